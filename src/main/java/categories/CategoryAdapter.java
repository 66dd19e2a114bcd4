/*
 * Feeds a RecyclerView from one list and one shared CategoryViewModel, with every row inflated
 * from a single layout fixed when the adapter is built. The public constructors pick that layout.
 * onBindViewHolder works out which generated binding the layout produced and casts the items to
 * match: plain strings plus their index for the label rows, and CategoryData for the two post
 * layouts. Each row receives the shared view model.
 */
package categories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.models.CategoryData;

import java.util.List;

import databinding.RowCategoriesListBinding;
import databinding.RowFavoriteListBinding;
import databinding.RowStaticHomeListBinding;

/**
 * Rows of the group labels of the first screen, or of posts.
 */
public class CategoryAdapter extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {
    /**
     * Raw list that holds Strings for the label layout and CategoryData for the post layouts; the
     * casts in onBindViewHolder must match the constructor used, or a ClassCastException follows.
     */
    private final List mItems;
    private final CategoryViewModel mViewModel;
    /**
     * Layout resource used for every row; there is one view type, so viewType is ignored.
     */
    private final int mLayout;

    /**
     * The group labels; a tap posts the row's index.
     */
    public CategoryAdapter(List labels, CategoryViewModel viewModel) {
        this(labels, viewModel, R.layout.row_static_home_list);
    }

    /**
     * Posts, in the favorites screen's rows when favorites is true.
     */
    public CategoryAdapter(List categories, CategoryViewModel viewModel, boolean favorites) {
        this(categories, viewModel, favorites ? R.layout.row_favorite_list : R.layout.row_categories_list);
    }

    /**
     * The list is kept by reference, so later changes to it show only after a notify call on the
     * adapter.
     */
    private CategoryAdapter(List items, CategoryViewModel viewModel, int layout) {
        mItems = items;
        mViewModel = viewModel;
        mLayout = layout;
    }

    @Override
    public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        // The binding class follows from mLayout, so an adapter always takes the same branch; the
        // final else covers row_favorite_list.
        if (holder.binding instanceof RowStaticHomeListBinding) {
            RowStaticHomeListBinding row = (RowStaticHomeListBinding) holder.binding;
            row.setViewModel(mViewModel);
            // The index is the adapter position at bind time, so the third label gets 2.
            row.setIndex(position);
            row.setLabel((String) mItems.get(position));
        } else if (holder.binding instanceof RowCategoriesListBinding) {
            RowCategoriesListBinding row = (RowCategoriesListBinding) holder.binding;
            row.setViewModel(mViewModel);
            row.setCategory((CategoryData) mItems.get(position));
        } else {
            RowFavoriteListBinding row = (RowFavoriteListBinding) holder.binding;
            row.setViewModel(mViewModel);
            row.setCategory((CategoryData) mItems.get(position));
        }
        // Applies the new variables now rather than on the next frame, so a recycled row is never
        // measured with the previous item's values.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
