/*
 * Supplies the inner views of a ShparkleButton layout. inflate always attaches the inflated layout
 * to the given parent and then calls bind. bind requires a progress bar and a text view and throws
 * NullPointerException naming whichever of the two it fails to find first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.peldarex.android.R;

/**
 * View binding of view_shparkle_button.xml inside its button: the progress bar and the text.
 */
public final class ShparkleButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ProgressBar buttonProgressBar;

    public final MaterialTextView buttonText;

    private ShparkleButtonBinding(ConstraintLayout rootView, ProgressBar buttonProgressBar, MaterialTextView buttonText) {
        this.rootView = rootView;
        this.buttonProgressBar = buttonProgressBar;
        this.buttonText = buttonText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout against the parent's layout parameters and adds it as the parent's last child.
     */
    public static ShparkleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // false makes inflate return the layout root instead of parent, which bind casts to
        // ConstraintLayout; with true the returned view, and so the cast, would be parent.
        View root = inflater.inflate(R.layout.view_shparkle_button, parent, false);
        // There is no attach flag here, so a null parent throws NullPointerException at this call.
        parent.addView(root);
        return bind(root);
    }

    public static ShparkleButtonBinding bind(View rootView) {
        // id is reassigned before each lookup; if the progress bar is missing it still holds
        // buttonProgressBar, so the shared throw below names that id.
        int id = R.id.buttonProgressBar;
        ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (buttonProgressBar != null) {
            id = R.id.buttonText;
            MaterialTextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText != null) {
                return new ShparkleButtonBinding((ConstraintLayout) rootView, buttonProgressBar, buttonText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
