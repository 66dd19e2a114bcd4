/*
 * Concrete form of ActivitySearchBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public ActivitySearchBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
