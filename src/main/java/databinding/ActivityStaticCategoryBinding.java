/*
 * Exposes the static category screen's recycler view and ad container as final fields, found by id
 * in the root view during construction. It also stores the CategoryViewModel handed to
 * setViewModel.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import categories.CategoryViewModel;
import com.benefits.usa.R;

public abstract class ActivityStaticCategoryBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout adContainer;
    protected CategoryViewModel mViewModel;

    protected ActivityStaticCategoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
