/*
 * Concrete form of ActivityProductDetailBinding; it only passes component and root to the abstract
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding {
    public ActivityProductDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
