/*
 * Concrete form of RowFavoriteSubCategoryListBinding; its constructor only passes component and
 * root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RowFavoriteSubCategoryListBindingImpl extends RowFavoriteSubCategoryListBinding {
    public RowFavoriteSubCategoryListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
