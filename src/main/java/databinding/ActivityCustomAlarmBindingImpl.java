/*
 * Concrete form of ActivityCustomAlarmBinding; construction is forwarded to the abstract binding
 * unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCustomAlarmBindingImpl extends ActivityCustomAlarmBinding {
    public ActivityCustomAlarmBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
