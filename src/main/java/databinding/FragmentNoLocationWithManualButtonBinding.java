/*
 * Holds the no-location screen's button, header image and three text views in final fields. The
 * public constructor sets them once without checks, and getRoot returns the outer RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton;

/**
 * Views of fragment_no_location_with_manual_button.xml; ShpErrorLocationFragment looks them up and passes them in.
 */
public final class FragmentNoLocationWithManualButtonBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * This ShparkleButton is imported from com.peldarex.elisa, so it is a different type from the
     * ShparkleButton in core.customviews.buttons used by the other bindings in this package.
     */
    public final ShparkleButton buttonNoLocation;

    public final ImageView noLocationHeaderImage;

    public final TextView tvDescriptionManualLocation;

    public final TextView tvDescriptionNoLocation;

    public final TextView tvTitleNoLocation;

    /**
     * The three TextView parameters share a type, so swapping the two descriptions or the title
     * would compile.
     */
    public FragmentNoLocationWithManualButtonBinding(RelativeLayout rootView, ShparkleButton buttonNoLocation, ImageView noLocationHeaderImage, TextView tvDescriptionManualLocation, TextView tvDescriptionNoLocation, TextView tvTitleNoLocation) {
        this.rootView = rootView;
        this.buttonNoLocation = buttonNoLocation;
        this.noLocationHeaderImage = noLocationHeaderImage;
        this.tvDescriptionManualLocation = tvDescriptionManualLocation;
        this.tvDescriptionNoLocation = tvDescriptionNoLocation;
        this.tvTitleNoLocation = tvTitleNoLocation;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
