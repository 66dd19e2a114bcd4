/*
 * Binds one category row. setCategory shows the rendered title and picks the favorite icon, and
 * clicks on the row or on the icon go to the CategoryViewModel.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import categories.CategoryViewModel;
import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.CategoryData;

public abstract class RowCategoriesListBinding extends BaseBinding {
    public final TextView title;
    public final ImageView favorite;
    protected CategoryData mCategory;
    protected CategoryViewModel mViewModel;

    protected RowCategoriesListBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        favorite = root.findViewById(R.id.favorite);
        // Both listeners read mCategory and mViewModel when clicked, so a recycled row rebound
        // with setCategory reports its new item without new listeners. setViewModel must be called
        // before any click.
        root.setOnClickListener(v -> mViewModel.onCategoryClicked(mCategory));
        favorite.setOnClickListener(v -> mViewModel.onFavoriteCategoryClicked(mCategory));
    }

    public void setCategory(CategoryData category) {
        mCategory = category;
        title.setText(category.getTitle().getRendered());
        // The icon reflects isFavorite only when setCategory runs, so a toggle shows only after
        // the row is bound again.
        favorite.setImageResource(category.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
