/*
 * Binds one favorite row. setCategory stores the CategoryData and shows its rendered title, and a
 * tap anywhere on the row is reported to the CategoryViewModel.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import categories.CategoryViewModel;
import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.CategoryData;

public abstract class RowFavoriteListBinding extends BaseBinding {
    public final TextView title;
    protected CategoryData mCategory;
    protected CategoryViewModel mViewModel;

    protected RowFavoriteListBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        // mCategory and mViewModel are read when the tap happens, so both setters must have run
        // before the first tap.
        root.setOnClickListener(v -> mViewModel.onCategoryClicked(mCategory));
    }

    public void setCategory(CategoryData category) {
        mCategory = category;
        title.setText(category.getTitle().getRendered());
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
