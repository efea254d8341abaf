/*
 * Binds an already inflated details row: bind looks up five child views by id under the given root
 * and wraps them, together with the root, in one object. There is no inflate method, so the caller
 * inflates the row layout and passes its root in.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of list_item_item_details_content.xml under the names CategoryItemDetailsAdapter reads.
 */
public final class ListItemItemDetailsContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView label;
    public final TextView valueLabel;
    public final TextView value;
    public final TextView errorText;

    public ListItemItemDetailsContentBinding(LinearLayout rootView, LinearLayout container, TextView label, TextView valueLabel, TextView value, TextView errorText) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.valueLabel = valueLabel;
        this.value = value;
        this.errorText = errorText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ListItemItemDetailsContentBinding bind(View rootView) {
        // The order of ids fixes the index each view gets in views and the cast applied to it in
        // the constructor call.
        int[] ids = {R.id.container, R.id.label, R.id.valueLabel, R.id.value, R.id.errorText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first id not found stops the loop, and its resource name goes into the exception
            // message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView must itself be a LinearLayout, and views[0], the container, is also cast to
        // LinearLayout. The other four are cast to TextView.
        return new ListItemItemDetailsContentBinding((LinearLayout) rootView, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
