/*
 * Exposes the custom alarm screen's time picker and save button as final fields, both found by id
 * in the root view while the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import androidx.databinding.DataBindingComponent;
import com.benefits.usa.R;

public abstract class ActivityCustomAlarmBinding extends BaseBinding {
    public final TimePicker timePicker;
    public final Button saveButton;

    protected ActivityCustomAlarmBinding(DataBindingComponent component, View root) {
        super(component, root);
        timePicker = root.findViewById(R.id.time_picker);
        saveButton = root.findViewById(R.id.save_button);
    }
}
