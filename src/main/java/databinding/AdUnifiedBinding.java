/*
 * A binding for an ad layout, with no fields of its own beyond BaseBinding's root setup.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public abstract class AdUnifiedBinding extends BaseBinding {

    protected AdUnifiedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
