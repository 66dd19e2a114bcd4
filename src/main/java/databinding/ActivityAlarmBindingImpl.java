/*
 * Concrete form of ActivityAlarmBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAlarmBindingImpl extends ActivityAlarmBinding {
    public ActivityAlarmBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
