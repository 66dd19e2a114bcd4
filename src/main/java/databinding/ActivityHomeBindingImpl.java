/*
 * Concrete form of ActivityHomeBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    public ActivityHomeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
