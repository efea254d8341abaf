/*
 * Wraps an already inflated bottom-container view as a binding that exposes the root
 * RelativeLayout and its title text view.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.R;

/**
 * View binding for the bottom container of the item dialog.
 */
public final class DialogBottomContainerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView titleText;

    public DialogBottomContainerBinding(RelativeLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogBottomContainerBinding bind(View view) {
        // The view itself must be a RelativeLayout or the cast throws; titleText is found with
        // findViewById and is left null if no view has that id, since nothing checks it.
        return new DialogBottomContainerBinding((RelativeLayout) view, view.findViewById(R.id.title_text));
    }
}
