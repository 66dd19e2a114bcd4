/*
 * Concrete form of ActivityAlarmListBinding; it only passes component and root to the abstract
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAlarmListBindingImpl extends ActivityAlarmListBinding {
    public ActivityAlarmListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
