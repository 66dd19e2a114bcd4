/*
 * Hands screens their view models, and all of them share one repository. The first getInstance
 * call builds it from RemoteSource and LocalSource instances obtained with one new AppExecutors.
 * create matches the requested class against the three known view models and throws for any other
 * class.
 */
package factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixmevio.usa.main.data.source.AppDataSource;
import com.ixmevio.usa.main.data.source.AppRepository;
import com.ixmevio.usa.main.data.source.local.LocalSource;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;

import categories.CategoryViewModel;
import executors.AppExecutors;
import reminder.AlarmViewModel;
import viewmodel.EnterViewModel;

/**
 * Creates every view model the screens ask for, over the one repository.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile ViewModelFactory INSTANCE;

    private final AppDataSource mRepository;

    public static ViewModelFactory getInstance(Application application) {
        // The lock covers both the null check and the assignment, so two first callers cannot
        // build two factories; once INSTANCE exists, the application passed in is ignored.
        synchronized (ViewModelFactory.class) {
            if (INSTANCE == null) {
                AppExecutors appExecutors = new AppExecutors();
                INSTANCE = new ViewModelFactory(AppRepository.getInstance(
                        RemoteSource.getInstance(application, appExecutors),
                        LocalSource.getInstance(application, appExecutors)));
            }
            return INSTANCE;
        }
    }

    private ViewModelFactory(AppDataSource repository) {
        mRepository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Because of isAssignableFrom, asking for a supertype such as ViewModel itself also
        // matches, and this test runs first, so that request yields a CategoryViewModel.
        if (modelClass.isAssignableFrom(CategoryViewModel.class)) {
            return (T) new CategoryViewModel(mRepository);
        }
        if (modelClass.isAssignableFrom(EnterViewModel.class)) {
            return (T) new EnterViewModel(mRepository);
        }
        if (modelClass.isAssignableFrom(AlarmViewModel.class)) {
            return (T) new AlarmViewModel(mRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
