/*
 * Concrete form of AdUnifiedBinding; its constructor passes component and root up unchanged.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdUnifiedBindingImpl extends AdUnifiedBinding {
    public AdUnifiedBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
