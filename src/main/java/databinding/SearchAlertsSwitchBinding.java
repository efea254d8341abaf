package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * The push notification switch row of the search alerts settings screen: its title and toggle.
 * The row's own root is the container.
 */
public final class SearchAlertsSwitchBinding implements ViewBinding {

    public final View container;

    public final TextView title;

    public final CompoundButton toggle;

    private SearchAlertsSwitchBinding(View container, TextView title, CompoundButton toggle) {
        this.container = container;
        this.title = title;
        this.toggle = toggle;
    }

    @Override
    public View getRoot() {
        return container;
    }

    public static SearchAlertsSwitchBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.toggle;
            CompoundButton toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle != null) {
                return new SearchAlertsSwitchBinding(rootView, title, toggle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
