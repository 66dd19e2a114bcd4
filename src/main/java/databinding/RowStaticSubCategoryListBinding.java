/*
 * Binds one sub-category row. setSubCategory shows the item's name and picks the filled or empty
 * favorite icon from isFavorite. It also keeps the item, so a tap on the row passes it to the view
 * model's click handler and a tap on the icon passes it to the favorite handler.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import categories.CategoryViewModel;
import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;

public abstract class RowStaticSubCategoryListBinding extends BaseBinding {
    public final TextView name;
    public final ImageView favorite;
    protected SubCategoryData mSubCategory;
    protected CategoryViewModel mViewModel;

    protected RowStaticSubCategoryListBinding(DataBindingComponent component, View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        favorite = root.findViewById(R.id.favorite);
        // Both listeners read mSubCategory when tapped, so on a reused row they follow the item
        // that was set last.
        root.setOnClickListener(v -> mViewModel.onSubCategoryClicked(mSubCategory));
        favorite.setOnClickListener(v -> mViewModel.onFavoriteSubCategoryClicked(mSubCategory));
    }

    public void setSubCategory(SubCategoryData subCategory) {
        mSubCategory = subCategory;
        name.setText(subCategory.getName());
        favorite.setImageResource(subCategory.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
