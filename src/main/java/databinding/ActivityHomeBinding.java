/*
 * Exposes the home screen's progress bar, pull-to-refresh layout, recycler view and ad container
 * as final fields, each looked up by id in the root view once. It also keeps the CategoryViewModel
 * passed to setViewModel.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import categories.CategoryViewModel;
import com.benefits.usa.R;

public abstract class ActivityHomeBinding extends BaseBinding {
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final FrameLayout adContainer;
    protected CategoryViewModel mViewModel;

    /**
     * An id missing from the inflated layout leaves its field null rather than failing here.
     */
    protected ActivityHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = root.findViewById(R.id.progress_bar);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
