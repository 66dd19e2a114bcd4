/*
 * Exposes the page screen's WebView as a final field; ProductDetailActivity sets a client on it
 * and loads the link.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import com.benefits.usa.R;

public abstract class ActivityProductDetailBinding extends BaseBinding {
    public final WebView webView;

    protected ActivityProductDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        webView = root.findViewById(R.id.web_view);
    }
}
