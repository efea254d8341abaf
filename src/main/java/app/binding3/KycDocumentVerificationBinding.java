/*
 * Binds the document verification layout. The factories get its root LinearLayout, and the private
 * constructor resolves every child through find, which throws at once if an id is absent. inflate
 * attaches the new view to parent itself and then hands off to bind, while bind only casts and
 * constructs. KycTierDocumentsBinding calls bind on the view it nests, so one instance exists per
 * tier section.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of view_kyc_document_verification.xml: the titles, the front and back photo slots (container,
 * placeholder background with its image and label, the photo and its remove button) and the error text.
 */
public final class KycDocumentVerificationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView addPhotoErrorTextView;
    public final View backPhotoBackground;
    public final ImageView backPhotoBackgroundImage;
    public final TextView backPhotoBackgroundLabel;
    public final View backPhotoContainer;
    public final ImageView backPhotoImageView;
    public final ImageView backPhotoRemoveButton;
    public final View frontPhotoBackground;
    public final ImageView frontPhotoBackgroundImage;
    public final TextView frontPhotoBackgroundLabel;
    public final View frontPhotoContainer;
    public final ImageView frontPhotoImageView;
    public final ImageView frontPhotoRemoveButton;
    public final TextView sectionTitleTextView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * Looks up all sixteen children once, in field order. The first absent id aborts construction
     * with a NullPointerException, so a binding that was built never holds a null field.
     */
    private KycDocumentVerificationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.addPhotoErrorTextView = find(rootView, R.id.addPhotoErrorTextView);
        this.backPhotoBackground = find(rootView, R.id.backPhotoBackground);
        this.backPhotoBackgroundImage = find(rootView, R.id.backPhotoBackgroundImage);
        this.backPhotoBackgroundLabel = find(rootView, R.id.backPhotoBackgroundLabel);
        this.backPhotoContainer = find(rootView, R.id.backPhotoContainer);
        this.backPhotoImageView = find(rootView, R.id.backPhotoImageView);
        this.backPhotoRemoveButton = find(rootView, R.id.backPhotoRemoveButton);
        this.frontPhotoBackground = find(rootView, R.id.frontPhotoBackground);
        this.frontPhotoBackgroundImage = find(rootView, R.id.frontPhotoBackgroundImage);
        this.frontPhotoBackgroundLabel = find(rootView, R.id.frontPhotoBackgroundLabel);
        this.frontPhotoContainer = find(rootView, R.id.frontPhotoContainer);
        this.frontPhotoImageView = find(rootView, R.id.frontPhotoImageView);
        this.frontPhotoRemoveButton = find(rootView, R.id.frontPhotoRemoveButton);
        this.sectionTitleTextView = find(rootView, R.id.sectionTitleTextView);
        this.subtitleTextView = find(rootView, R.id.subtitleTextView);
        this.titleTextView = find(rootView, R.id.titleTextView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to parent, the view that shows it. */
    public static KycDocumentVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent.
        // Parent is still used to build the root's layout params from its XML attributes.
        View root = inflater.inflate(R.layout.view_kyc_document_verification, parent, false);
        // Adding the view here has the same effect as attachToRoot true, while keeping the
        // inflated root available for bind. Parent is used directly, so it must not be null.
        parent.addView(root);
        return bind(root);
    }

    public static KycDocumentVerificationBinding bind(View rootView) {
        // The cast throws ClassCastException if rootView is not a LinearLayout, for example when a
        // child view is passed instead of the layout's root.
        return new KycDocumentVerificationBinding((LinearLayout) rootView);
    }

    /**
     * T is inferred from the field being assigned. A view whose class does not match its field
     * fails with ClassCastException at that assignment in the constructor, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id) {
        // The search covers the descendants of rootView, each child's subtree in turn, but not
        // rootView itself.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its full name, of the form
            // package:id/titleTextView, for the message. For an id unknown to the resources it
            // throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
