/*
 * Holds a banner card's views once a caller has found them. There is no inflate or bind, so the
 * public constructor is the only way to make one.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_banner_card.xml: the texts and icons of a banner card, looked up by its view.
 */
public final class ViewBannerCardBinding implements ViewBinding {

    /**
     * Private, unlike the other fields, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * These NonNull annotations are read by tools, not checked at run time, so the constructor
     * accepts null without complaint.
     */
    @NonNull
    public final TextView aboveTitleTextView;
    @NonNull
    public final LinearLayout group;
    @NonNull
    public final ImageView leftImageView;
    @NonNull
    public final ImageView rightImageView;
    @NonNull
    public final TextView titleTextView;

    public ViewBannerCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboveTitleTextView,
                                 @NonNull LinearLayout group, @NonNull ImageView leftImageView,
                                 @NonNull ImageView rightImageView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.aboveTitleTextView = aboveTitleTextView;
        this.group = group;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
