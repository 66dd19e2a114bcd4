package categories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

import databinding.RowFavoriteSubCategoryListBinding;

/**
 * The rows of the favorite sub categories; a tap opens the row.
 */
public class FavoriteSubCategoryAdapter extends RecyclerView.Adapter<BindingViewHolder<RowFavoriteSubCategoryListBinding>> {
    private final List<SubCategoryData> mSubCategories;
    private final CategoryViewModel mViewModel;

    public FavoriteSubCategoryAdapter(List<SubCategoryData> subCategories, CategoryViewModel viewModel) {
        mSubCategories = subCategories;
        mViewModel = viewModel;
    }

    @Override
    public BindingViewHolder<RowFavoriteSubCategoryListBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_favorite_sub_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<RowFavoriteSubCategoryListBinding> holder, int position) {
        holder.binding.setViewModel(mViewModel);
        holder.binding.setSubCategory(mSubCategories.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mSubCategories.size();
    }
}
