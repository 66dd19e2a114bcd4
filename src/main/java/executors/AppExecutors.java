package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One thread for the phone's store, so its reads and writes keep their order, and a pool for the
 * site's calls.
 */
public class AppExecutors {
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor networkExecutor = Executors.newFixedThreadPool(3);

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkExecutor() {
        return networkExecutor;
    }
}
