/*
 * Binds an already inflated option-list sheet: bind looks up four views under the given root by id
 * and casts them into typed fields, with the clear action kept as a plain View. There is no
 * inflate here, so the caller inflates the layout and hands over its root, which must be a
 * LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of select_multi_list_bottom_sheet.xml: the option list, the clear action and the
 * submit button.
 */
public final class MultiSelectListBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final View clearButton;
    public final TextView submitLabelButton;
    public final TextView title;

    public MultiSelectListBottomSheetBinding(LinearLayout rootView, RecyclerView recyclerView, View clearButton, TextView submitLabelButton, TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.clearButton = clearButton;
        this.submitLabelButton = submitLabelButton;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MultiSelectListBottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.recyclerView, R.id.clearButton, R.id.submitLabelButton, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Throws NullPointerException naming the first id, in array order, that no child
            // carries; index 0 is the list, so a root without the list fails on recyclerView.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[1] goes in uncast, so the clear action may be any kind of View. The other casts
        // fail with ClassCastException if the layout's view types change.
        return new MultiSelectListBottomSheetBinding((LinearLayout) rootView, (RecyclerView) views[0], views[1], (TextView) views[2], (TextView) views[3]);
    }
}
