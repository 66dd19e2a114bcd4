/*
 * Concrete form of RowFavoriteListBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RowFavoriteListBindingImpl extends RowFavoriteListBinding {
    public RowFavoriteListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
