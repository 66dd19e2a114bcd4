/*
 * Concrete form of ActivityStaticSubCategoryBinding; its constructor only passes component and
 * root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStaticSubCategoryBindingImpl extends ActivityStaticSubCategoryBinding {
    public ActivityStaticSubCategoryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
