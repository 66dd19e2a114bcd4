package viewmodel;

import androidx.lifecycle.ViewModel;

import com.ixmevio.usa.main.data.source.AppDataSource;

/**
 * The Enter screen's view model: hands the stored push token on to the site.
 */
public class EnterViewModel extends ViewModel {

    private final AppDataSource mRepository;

    public EnterViewModel(AppDataSource repository) {
        mRepository = repository;
    }

    public void sendToken(String token) {
        mRepository.sendToken(token);
    }
}
