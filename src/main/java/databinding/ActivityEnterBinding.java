/*
 * Exposes the enter screen's alarm button, ad container and ad divider view as final fields, and
 * sends the enter button's click to an EnterListener.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.benefits.usa.R;
import listener.EnterListener;

public abstract class ActivityEnterBinding extends BaseBinding {
    public final Button alarmButton;
    public final FrameLayout adContainer;
    public final View adDivider;
    protected EnterListener mListener;

    protected ActivityEnterBinding(DataBindingComponent component, View root) {
        super(component, root);
        alarmButton = root.findViewById(R.id.alarm_button);
        adContainer = root.findViewById(R.id.ad_container);
        adDivider = root.findViewById(R.id.ad_divider);
        // The listener is read when the click happens, not here, so setListener must be called
        // before the first tap.
        root.findViewById(R.id.enter_button).setOnClickListener(v -> mListener.openCategoriesList());
    }

    public void setListener(EnterListener listener) {
        mListener = listener;
    }
}
