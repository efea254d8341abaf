/*
 * Holds the views of the profile picture screen as public final fields, with the ScrollView root
 * returned by getRoot. Unlike the bindings that inflate and bind themselves, it has only a public
 * constructor, so the caller does the lookups. The constructor checks nothing and stores each
 * argument as given, null included.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.facebook.login.widget.ProfilePictureView;
import com.peldarex.android.ui.customviews.CircularImageView;

/**
 * Views of activity_profile_picture.xml; ProfilePictureProvider looks them up and passes them in.
 */
public final class ActivityProfilePictureBinding implements ViewBinding {

    public final ScrollView rootView;

    public final FrameLayout avatarHolder;

    public final TextView avatarSubtitle;

    public final TextView avatarTitle;

    public final TextView buttonNotNow;

    public final CircularImageView cameraAvatar;

    public final ImageView closeButton;

    /**
     * Typed as plain View, so any kind of view in the layout can be passed for it.
     */
    public final View emptySpace;

    public final TextView errorSubtitle;

    /**
     * A ProfilePictureView from the login SDK, held apart from cameraAvatar and with its own
     * holder frame in facebookAvatarHolder.
     */
    public final ProfilePictureView facebookAvatar;

    public final FrameLayout facebookAvatarHolder;

    public final LinearLayout facebookButton;

    public final Button saveButton;

    public final FrameLayout subtitleHolder;

    /**
     * Argument order matches field order. Several arguments share a type (TextView, FrameLayout),
     * so swapped arguments still compile and go unnoticed.
     */
    public ActivityProfilePictureBinding(ScrollView rootView, FrameLayout avatarHolder, TextView avatarSubtitle, TextView avatarTitle, TextView buttonNotNow, CircularImageView cameraAvatar, ImageView closeButton, View emptySpace, TextView errorSubtitle, ProfilePictureView facebookAvatar, FrameLayout facebookAvatarHolder, LinearLayout facebookButton, Button saveButton, FrameLayout subtitleHolder) {
        this.rootView = rootView;
        this.avatarHolder = avatarHolder;
        this.avatarSubtitle = avatarSubtitle;
        this.avatarTitle = avatarTitle;
        this.buttonNotNow = buttonNotNow;
        this.cameraAvatar = cameraAvatar;
        this.closeButton = closeButton;
        this.emptySpace = emptySpace;
        this.errorSubtitle = errorSubtitle;
        this.facebookAvatar = facebookAvatar;
        this.facebookAvatarHolder = facebookAvatarHolder;
        this.facebookButton = facebookButton;
        this.saveButton = saveButton;
        this.subtitleHolder = subtitleHolder;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
