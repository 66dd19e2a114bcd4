/*
 * Exposes the favorites screen's recycler view as a final field and keeps the CategoryViewModel
 * given to setViewModel. FavoriteActivity puts a new adapter on that recycler view for each
 * emitted list.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import categories.CategoryViewModel;
import com.benefits.usa.R;

public abstract class ActivityFavoriteBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    protected CategoryViewModel mViewModel;

    protected ActivityFavoriteBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
