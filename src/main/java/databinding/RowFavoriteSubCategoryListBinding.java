/*
 * Binds one favorite sub-category row. setSubCategory stores the SubCategoryData and shows its
 * name, and a tap on the row reports that item to the CategoryViewModel.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import categories.CategoryViewModel;
import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;

public abstract class RowFavoriteSubCategoryListBinding extends BaseBinding {
    public final TextView name;
    protected SubCategoryData mSubCategory;
    protected CategoryViewModel mViewModel;

    protected RowFavoriteSubCategoryListBinding(DataBindingComponent component, View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        // The listener reads the fields when tapped, so a rebound row reports its current item;
        // setViewModel must be called before the first tap.
        root.setOnClickListener(v -> mViewModel.onSubCategoryClicked(mSubCategory));
    }

    public void setSubCategory(SubCategoryData subCategory) {
        mSubCategory = subCategory;
        name.setText(subCategory.getName());
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
