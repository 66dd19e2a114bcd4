/*
 * Exposes the stored reminders to the reminder screens as LiveData, and passes adds and deletes
 * straight to the repository.
 */
package reminder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.source.AppDataSource;

import java.util.List;

/**
 * The stored reminders, for the reminder screens.
 */
public class AlarmViewModel extends ViewModel {

    private final AppDataSource mRepository;

    private final MutableLiveData<List> alarms = new MutableLiveData<>();

    public AlarmViewModel(AppDataSource repository) {
        mRepository = repository;
    }

    public LiveData<List> getAlarms() {
        return alarms;
    }

    public void fetchAlarms() {
        // postValue can be called from any thread, so the result may arrive from a repository
        // worker. Adds and deletes do not refill alarms, so fetchAlarms must run again to show
        // them.
        mRepository.getAlarmList(alarms::postValue);
    }

    public void addAlarm(AlarmData alarmData) {
        mRepository.addAlarm(alarmData);
    }

    public void deleteAlarm(Integer alarmId) {
        mRepository.deleteAlarm(alarmId);
    }
}
