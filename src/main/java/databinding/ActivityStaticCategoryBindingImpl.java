/*
 * Concrete form of ActivityStaticCategoryBinding; it only passes component and root to the
 * abstract constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStaticCategoryBindingImpl extends ActivityStaticCategoryBinding {
    public ActivityStaticCategoryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
