/*
 * Concrete form of ActivityFavoriteBinding; it only passes component and root to the abstract
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityFavoriteBindingImpl extends ActivityFavoriteBinding {
    public ActivityFavoriteBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
