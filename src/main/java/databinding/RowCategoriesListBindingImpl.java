/*
 * Concrete form of RowCategoriesListBinding; it only passes component and root to the abstract
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RowCategoriesListBindingImpl extends RowCategoriesListBinding {
    public RowCategoriesListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
