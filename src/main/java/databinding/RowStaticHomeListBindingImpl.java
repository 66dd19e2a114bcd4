/*
 * Concrete home list row binding; it adds nothing, so the parent constructor looks up its view and
 * sets its click.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RowStaticHomeListBindingImpl extends RowStaticHomeListBinding {
    public RowStaticHomeListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
