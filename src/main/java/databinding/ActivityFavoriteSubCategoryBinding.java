/*
 * A binding with no view fields or variables of its own; all it does is BaseBinding's root setup.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityFavoriteSubCategoryBinding extends BaseBinding {

    protected ActivityFavoriteSubCategoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
