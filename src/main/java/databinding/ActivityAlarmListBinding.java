/*
 * Binds the alarm list screen. The progress bar and list view are looked up once into final
 * fields, and the view model and handler are kept for later use.
 */
package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import com.benefits.usa.R;
import reminder.AlarmListHandler;
import reminder.AlarmViewModel;

public abstract class ActivityAlarmListBinding extends BaseBinding {
    public final ProgressBar progressBar;
    public final ListView alarmListView;
    protected AlarmViewModel mViewModel;
    protected AlarmListHandler mHandler;

    protected ActivityAlarmListBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = root.findViewById(R.id.progress_bar);
        alarmListView = root.findViewById(R.id.alarm_list_view);
        // The add button has no field of its own. Its click reads mHandler when the tap happens,
        // so setHandler must be called before the first tap.
        root.findViewById(R.id.add_alarm_button).setOnClickListener(v -> mHandler.onAddAlarmClick());
    }

    public void setViewModel(AlarmViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setHandler(AlarmListHandler handler) {
        mHandler = handler;
    }
}
