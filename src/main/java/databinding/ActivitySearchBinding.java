/*
 * Exposes the search screen's input box, progress bar and recycler view as final fields, and keeps
 * the CategoryViewModel given to setViewModel. SearchActivity attaches its editor listener to
 * searchInput and shows or hides progressBar around each search.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import categories.CategoryViewModel;
import com.benefits.usa.R;

public abstract class ActivitySearchBinding extends BaseBinding {
    public final EditText searchInput;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    protected CategoryViewModel mViewModel;

    protected ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each view is found by id once; a missing id leaves its field null.
        searchInput = root.findViewById(R.id.search_input);
        progressBar = root.findViewById(R.id.progress_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
