package categories;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

/**
 * The rows of the favorite sub categories; a tap opens the row.
 */
public class FavoriteSubCategoryAdapter extends SubCategoryAdapter {

    public FavoriteSubCategoryAdapter(List<SubCategoryData> subCategories, CategoryViewModel viewModel) {
        super(subCategories, viewModel, R.layout.row_favorite_sub_category_list);
    }
}
