/*
 * Inflates or binds the gallery layout and keeps its root LinearLayout with five children: the dot
 * indicator, two image views, a progress bar and a ViewPager. Both inflate overloads inflate
 * unattached, optionally add the root to parent, then call bind. bind finds each view by id and
 * throws on the first id absent under the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.instadotview.InstaDotView;

/**
 * View binding of media_gallery.xml as the photo gallery screen uses it: the close arrow, the menu dots, the loading bar, the photo pager and its dot indicator.
 */
public final class MediaGalleryBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final InstaDotView instaDotView;

    public final ImageView ivCloseArrow;

    public final ProgressBar loadingBar;

    public final ViewPager mediaGalleryViewPager;

    public final ImageView threeDots;

    public MediaGalleryBinding(LinearLayout rootView, InstaDotView instaDotView, ImageView ivCloseArrow, ProgressBar loadingBar, ViewPager mediaGalleryViewPager, ImageView threeDots) {
        this.rootView = rootView;
        this.instaDotView = instaDotView;
        this.ivCloseArrow = ivCloseArrow;
        this.loadingBar = loadingBar;
        this.mediaGalleryViewPager = mediaGalleryViewPager;
        this.threeDots = threeDots;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached, so the caller adds getRoot() where it is shown.
     */
    public static MediaGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_gallery, parent, false);
        // Adding the view here instead of inflating attached still lets parent supply the root's
        // layout params, while the method returns the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are snake_case and fields camelCase, so insta_dot_view becomes instaDotView. The order
     * is dot view, close arrow, loading bar, pager, then three dots.
     */
    public static MediaGalleryBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.insta_dot_view;
        // InstaDotView is a custom class. The view with this id must be that class or a subclass,
        // or the assignment throws ClassCastException.
        InstaDotView instaDotView = ViewBindings.findChildViewById(rootView, id);
        if (instaDotView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iv_close_arrow;
        ImageView ivCloseArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivCloseArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loading_bar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.media_gallery_view_pager;
        // This is the androidx.viewpager ViewPager, so the layout must use that class and not
        // ViewPager2.
        ViewPager mediaGalleryViewPager = ViewBindings.findChildViewById(rootView, id);
        if (mediaGalleryViewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.three_dots;
        ImageView threeDots = ViewBindings.findChildViewById(rootView, id);
        if (threeDots == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to LinearLayout only after all five children are found.
        return new MediaGalleryBinding((LinearLayout) rootView, instaDotView, ivCloseArrow, loadingBar, mediaGalleryViewPager, threeDots);
    }
}
