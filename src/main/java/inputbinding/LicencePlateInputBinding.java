/*
 * Builds the typed view holder for activity_licence_plate_input.xml. inflate inflates the layout
 * and passes it to bind. bind looks up every required child id under the root and stops at the
 * first one it cannot find. It then casts each found view into a public final field. Callers work
 * through those fields, and getRoot returns the RelativeLayout root.
 */
package inputbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_licence_plate_input.xml: the confirm and clear buttons, the heading and
 * the plate field with its layout. The input wrapper must be present but is not kept.
 */
public final class LicencePlateInputBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShparkleButton confirmButton;
    public final ImageView clearButton;
    public final TextView titleText;
    public final TextInputEditText licencePlateText;
    public final TextInputLayout licencePlateLayout;

    public LicencePlateInputBinding(RelativeLayout rootView, ShparkleButton confirmButton, ImageView clearButton,
            TextView titleText, TextInputEditText licencePlateText, TextInputLayout licencePlateLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.clearButton = clearButton;
        this.titleText = titleText;
        this.licencePlateText = licencePlateText;
        this.licencePlateLayout = licencePlateLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LicencePlateInputBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and no attaching leaves the root detached, so the caller
        // must add it to a window or container itself.
        return bind(inflater.inflate(R.layout.activity_licence_plate_input, null, false));
    }

    public static LicencePlateInputBinding bind(View rootView) {
        // The position of each id here sets its index in views, and the constructor call below
        // depends on those indexes: 0 is the apply button and 4 is the input layout.
        int[] ids = {R.id.applyButton, R.id.clearLicencePlateButton, R.id.enterLicencePlateTextView,
                R.id.licencePlateEditText, R.id.licencePlateInputLayout, R.id.relativeLayoutLicencePlateInputWrapper};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing id, so ids after it are never checked; the
            // message gives that id's full resource name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the layout's view class. If a view in the XML changes to another
        // class, this line throws ClassCastException instead of the NullPointerException above.
        return new LicencePlateInputBinding((RelativeLayout) rootView, (ShparkleButton) views[0], (ImageView) views[1],
                (TextView) views[2], (TextInputEditText) views[3], (TextInputLayout) views[4]);
    }
}
