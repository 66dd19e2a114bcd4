/*
 * Concrete form of ActivityFavoriteSubCategoryBinding; its constructor only passes component and
 * root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFavoriteSubCategoryBindingImpl extends ActivityFavoriteSubCategoryBinding {
    public ActivityFavoriteSubCategoryBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
