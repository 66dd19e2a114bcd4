/*
 * Exposes the alarm screen's container layout and its button to the alarm list as final fields,
 * each found by id in the root view once, while the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.benefits.usa.R;

public abstract class ActivityAlarmBinding extends BaseBinding {
    public final LinearLayout alarmLayout;
    public final Button alarmListButton;

    protected ActivityAlarmBinding(DataBindingComponent component, View root) {
        super(component, root);
        alarmLayout = root.findViewById(R.id.alarm_layout);
        alarmListButton = root.findViewById(R.id.alarm_list_button);
    }
}
