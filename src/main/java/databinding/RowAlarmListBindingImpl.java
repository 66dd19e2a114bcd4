/*
 * Concrete form of RowAlarmListBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RowAlarmListBindingImpl extends RowAlarmListBinding {
    public RowAlarmListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
