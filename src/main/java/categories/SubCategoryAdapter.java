package categories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

import databinding.RowStaticSubCategoryListBinding;

/**
 * The rows of a fixed list or of a category's children, each with its favorite control.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<BindingViewHolder<RowStaticSubCategoryListBinding>> {
    private final List<SubCategoryData> mSubCategories;
    private final CategoryViewModel mViewModel;

    public SubCategoryAdapter(List<SubCategoryData> subCategories, CategoryViewModel viewModel) {
        mSubCategories = subCategories;
        mViewModel = viewModel;
    }

    @Override
    public BindingViewHolder<RowStaticSubCategoryListBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_static_sub_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<RowStaticSubCategoryListBinding> holder, int position) {
        holder.binding.setViewModel(mViewModel);
        holder.binding.setSubCategory(mSubCategories.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mSubCategories.size();
    }
}
