/*
 * Concrete form of ActivityEnterBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityEnterBindingImpl extends ActivityEnterBinding {
    public ActivityEnterBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
