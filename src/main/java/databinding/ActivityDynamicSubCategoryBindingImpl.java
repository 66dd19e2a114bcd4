/*
 * Concrete form of ActivityDynamicSubCategoryBinding; its constructor only passes component and
 * root up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityDynamicSubCategoryBindingImpl extends ActivityDynamicSubCategoryBinding {
    public ActivityDynamicSubCategoryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
