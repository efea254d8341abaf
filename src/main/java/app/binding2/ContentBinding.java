package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final Button button;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView imageView;

    public final TextView detailsText;

    public final ImageView secondaryImageView;

    public final ProgressBar progressBar;

    public final ScrollView scrollView;

    public final TextView descriptionText;

    public final ImageView thumbnail;

    /**
     * The eleven arguments map to fields by position. Four TextViews and three ImageViews share
     * types, so a swapped pair compiles silently and binds the wrong view. No argument is checked
     * for null.
     */
    public ContentBinding(RelativeLayout rootView, Button button, TextView titleText,
            TextView subtitleText, ImageView imageView, TextView detailsText,
            ImageView secondaryImageView, ProgressBar progressBar, ScrollView scrollView,
            TextView descriptionText, ImageView thumbnail) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.detailsText = detailsText;
        this.secondaryImageView = secondaryImageView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.thumbnail = thumbnail;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
