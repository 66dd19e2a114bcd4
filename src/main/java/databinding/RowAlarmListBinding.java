/*
 * Shows one alarm row: the time text view is found once, and setAlarm stores the AlarmData and
 * writes its time into that view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.AlarmData;

public abstract class RowAlarmListBinding extends BaseBinding {
    public final TextView alarmTime;
    protected AlarmData mAlarm;

    protected RowAlarmListBinding(DataBindingComponent component, View root) {
        super(component, root);
        alarmTime = root.findViewById(R.id.alarm_time);
    }

    public void setAlarm(AlarmData alarm) {
        mAlarm = alarm;
        // The alarm must be non-null; its time string is shown as given.
        alarmTime.setText(alarm.getTime());
    }
}
