package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the bindings the data binding compiler would generate share, written once by hand: each
 * binding applies its variables as they are set, so there is nothing pending to execute.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
