/*
 * Feeds a RecyclerView of SubCategoryData rows bound to the shared CategoryViewModel. The layout
 * is fixed for each instance: the public constructor uses the static sub category row, and the
 * protected one lets a subclass supply its own layout. onBindViewHolder tells the two row types
 * apart by their generated binding class, so any other layout passed in must also be handled
 * there.
 */
package categories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

import databinding.RowFavoriteSubCategoryListBinding;
import databinding.RowStaticSubCategoryListBinding;

/**
 * The rows of a fixed list or of a category's children, each with its favorite control.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {
    private final List<SubCategoryData> mSubCategories;
    private final CategoryViewModel mViewModel;
    /**
     * One layout serves every row; viewType is ignored.
     */
    private final int mLayout;

    public SubCategoryAdapter(List<SubCategoryData> subCategories, CategoryViewModel viewModel) {
        this(subCategories, viewModel, R.layout.row_static_sub_category_list);
    }

    /**
     * The list is kept by reference; changes to it need a notify call before they show.
     */
    protected SubCategoryAdapter(List<SubCategoryData> subCategories, CategoryViewModel viewModel, int layout) {
        mSubCategories = subCategories;
        mViewModel = viewModel;
        mLayout = layout;
    }

    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        if (holder.binding instanceof RowStaticSubCategoryListBinding) {
            RowStaticSubCategoryListBinding row = (RowStaticSubCategoryListBinding) holder.binding;
            row.setViewModel(mViewModel);
            row.setSubCategory(mSubCategories.get(position));
        } else {
            RowFavoriteSubCategoryListBinding row = (RowFavoriteSubCategoryListBinding) holder.binding;
            row.setViewModel(mViewModel);
            row.setSubCategory(mSubCategories.get(position));
        }
        // Binds at once so a recycled row shows its new sub category before layout.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mSubCategories.size();
    }
}
