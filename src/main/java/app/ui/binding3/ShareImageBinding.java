/*
 * Holds the share-image dialog's views exactly as passed to its constructor: a close button that
 * is a FrameLayout, the thumbnail, an error view with its status text, and a retry image. getRoot
 * returns the FrameLayout around them; nothing is looked up or checked here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_dialog_share_image.xml for the views that DialogShareImageLazyProvider
 * looks up, under the names DialogShareImageActivity reads.
 */
public final class ShareImageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout closeButton;
    public final ImageView thumbnail;
    public final View errorView;
    public final TextView statusText;
    public final ImageView retryButton;

    public ShareImageBinding(FrameLayout rootView, FrameLayout closeButton, ImageView thumbnail, View errorView, TextView statusText, ImageView retryButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.thumbnail = thumbnail;
        this.errorView = errorView;
        this.statusText = statusText;
        this.retryButton = retryButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
