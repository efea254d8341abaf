/*
 * Builds the typed view holder for slider_view.xml inside a given parent. inflate always adds the
 * new root to parent and then looks up the name label, seek bar and value label in turn. If all
 * three are found, it returns the binding. Otherwise it throws, naming the id that was missing.
 */
package listingforms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of slider_view.xml as the listing forms' SliderView uses it: the property name, the
 * seek bar and the value label.
 */
public final class PhotosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView propertyName;
    public final SeekBar seekBar;
    public final TextView valueLabel;

    public PhotosBinding(ConstraintLayout rootView, TextView propertyName, SeekBar seekBar, TextView valueLabel) {
        this.rootView = rootView;
        this.propertyName = propertyName;
        this.seekBar = seekBar;
        this.valueLabel = valueLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and adds it to parent.
     */
    public static PhotosBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated unattached and then added by hand on the next line, so parent
        // must not be null.
        View root = inflater.inflate(R.layout.slider_view, parent, false);
        // The root is added before the lookups, so if a lookup throws, the root is already in
        // parent.
        parent.addView(root);
        // id always holds the id being looked up, so the throw below can name the one that failed.
        int id;
        // Each break leaves this labelled block and skips the return. For example, if the slider
        // is missing, id is R.id.slider when the break runs, and the message names it.
        missingId: {
            id = R.id.propertyTextView;
            TextView propertyName = ViewBindings.findChildViewById(root, id);
            if (propertyName == null) {
                break missingId;
            }
            id = R.id.slider;
            SeekBar seekBar = ViewBindings.findChildViewById(root, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.valueTextView;
            TextView valueLabel = ViewBindings.findChildViewById(root, id);
            if (valueLabel == null) {
                break missingId;
            }
            return new PhotosBinding((ConstraintLayout) root, propertyName, seekBar, valueLabel);
        }
        // This line runs only after a break, because a successful pass returns from inside the
        // block.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
