/*
 * Concrete sub-category row binding; the parent constructor looks up both views and sets both
 * click listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RowStaticSubCategoryListBindingImpl extends RowStaticSubCategoryListBinding {
    public RowStaticSubCategoryListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
