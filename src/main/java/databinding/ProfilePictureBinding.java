/*
 * Gives typed access to the twelve child views of the profile picture screen, which sit under a
 * ScrollView root. inflate builds the layout and passes its root to bind. bind looks up each child
 * by id in alphabetical order and throws a NullPointerException naming the first id not found.
 * Only then does it cast the root and call the private constructor. Fields are final, so each one
 * keeps pointing at the same view for the binding's lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.facebook.login.widget.ProfilePictureView;
import com.peldarex.android.ui.customviews.CircularImageView;

/**
 * View binding of profile_picture.xml: the greeting, the avatar with its progress, hint and error
 * texts, the Facebook picture with its linked label, and the camera, Facebook, upload, continue and
 * skip buttons.
 */
public final class ProfilePictureBinding implements ViewBinding {

    /**
     * bind casts the given view to ScrollView, so the layout's root must be one.
     */
    public final ScrollView rootView;

    public final CircularImageView avatarView;

    public final Button cameraButton;

    public final Button continueButton;

    public final TextView errorText;

    public final Button facebookButton;

    public final TextView greetingText;

    public final TextView hintText;

    /**
     * Profile picture widget from the Facebook login SDK, separate from avatarView, which is the
     * app's own CircularImageView.
     */
    public final ProfilePictureView imageProfilePicture;

    public final TextView linkFacebook;

    public final ProgressBar progressView;

    public final Button skipButton;

    public final Button uploadButton;

    /**
     * Private, so instances come only from bind. Five Button and four TextView parameters share
     * types, so their order must match the parameter list or views get swapped without a compile
     * error.
     */
    private ProfilePictureBinding(ScrollView rootView, CircularImageView avatarView, Button cameraButton, Button continueButton, TextView errorText, Button facebookButton, TextView greetingText, TextView hintText, ProfilePictureView imageProfilePicture, TextView linkFacebook, ProgressBar progressView, Button skipButton, Button uploadButton) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cameraButton = cameraButton;
        this.continueButton = continueButton;
        this.errorText = errorText;
        this.facebookButton = facebookButton;
        this.greetingText = greetingText;
        this.hintText = hintText;
        this.imageProfilePicture = imageProfilePicture;
        this.linkFacebook = linkFacebook;
        this.progressView = progressView;
        this.skipButton = skipButton;
        this.uploadButton = uploadButton;
    }

    /**
     * Returns ScrollView rather than View, so callers can scroll the root without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater drops the root's layout attributes, and the root is not added
     * anywhere.
     */
    public static ProfilePictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and adds the root by hand, so bind receives the layout root
     * rather than the parent. When attachToParent is true, parent must be non-null.
     */
    public static ProfilePictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if only skipButton and uploadButton are missing, skipButton is looked up first and
     * is the one named. If every child exists but the root is not a ScrollView, the cast at the
     * end throws ClassCastException instead.
     */
    public static ProfilePictureBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.avatarView;
        CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cameraButton;
        Button cameraButton = ViewBindings.findChildViewById(rootView, id);
        if (cameraButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueButton;
        Button continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.errorText;
        TextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.facebookButton;
        Button facebookButton = ViewBindings.findChildViewById(rootView, id);
        if (facebookButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.greetingText;
        TextView greetingText = ViewBindings.findChildViewById(rootView, id);
        if (greetingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.hintText;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imageProfilePicture;
        // The result is assigned to ProfilePictureView. A view of an unrelated class carrying this
        // id would therefore throw ClassCastException here rather than fail the null check.
        ProfilePictureView imageProfilePicture = ViewBindings.findChildViewById(rootView, id);
        if (imageProfilePicture == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.linkFacebook;
        TextView linkFacebook = ViewBindings.findChildViewById(rootView, id);
        if (linkFacebook == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressView;
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.skipButton;
        Button skipButton = ViewBindings.findChildViewById(rootView, id);
        if (skipButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.uploadButton;
        Button uploadButton = ViewBindings.findChildViewById(rootView, id);
        if (uploadButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Arguments follow the same alphabetical order as the lookups and the constructor's
        // parameters.
        return new ProfilePictureBinding((ScrollView) rootView, avatarView, cameraButton, continueButton, errorText, facebookButton, greetingText, hintText, imageProfilePicture, linkFacebook, progressView, skipButton, uploadButton);
    }
}
