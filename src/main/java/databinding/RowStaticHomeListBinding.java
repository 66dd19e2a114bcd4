/*
 * Binds one row of the fixed home list: setLabel shows the label in the name text, and a tap
 * anywhere on the row sends the stored index to the view model.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import categories.CategoryViewModel;
import com.benefits.usa.R;

public abstract class RowStaticHomeListBinding extends BaseBinding {
    public final TextView name;
    protected String mLabel;
    protected int mIndex;
    protected CategoryViewModel mViewModel;

    protected RowStaticHomeListBinding(DataBindingComponent component, View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
        // The listener reads mViewModel and mIndex when the click happens, not when it is set, so
        // a reused row reports the index last given to setIndex.
        root.setOnClickListener(v -> mViewModel.onCategorySelected(mIndex));
    }

    public void setLabel(String label) {
        mLabel = label;
        name.setText(label);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setViewModel(CategoryViewModel viewModel) {
        mViewModel = viewModel;
    }
}
