/*
 * Inflates the item screen layout and binds its toolbar, refresh layout, scroll view, photo
 * container, progress indicator and six action buttons into final fields. inflate looks the views
 * up by id in a fixed order and hands them to the constructor by position, so the id array and the
 * casts in the constructor call must stay aligned. Lookup stops at the first id not found under
 * the root and throws, so a binding is never returned with a null child view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

import app.resources10.Layout2;
import app.resources10.ViewIds;

/**
 * Binding of shp_item_activity, the item screen. swipeRefresh is pullRefreshItem, scrollView is
 * pullRefreshScroll and pager is the itemImageFragment container that holds the photos.
 */
public final class ItemScreenBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final MaterialToolbar toolbar;

    public final SwipeRefreshLayout swipeRefresh;

    public final ScrollView scrollView;

    public final FrameLayout pager;

    public final CircularProgressIndicator progressIndicator;

    public final ShparkleButton chatButton;

    public final ShparkleButton callButton;

    public final ShparkleButton makeOfferButton;

    public final ShparkleButton buyButton;

    public final ShparkleButton watchButton;

    public final ShparkleButton shareButton;

    public ItemScreenBinding(RelativeLayout rootLayout, MaterialToolbar toolbar,
            SwipeRefreshLayout swipeRefresh, ScrollView scrollView, FrameLayout pager,
            CircularProgressIndicator progressIndicator, ShparkleButton chatButton,
            ShparkleButton callButton, ShparkleButton makeOfferButton, ShparkleButton buyButton,
            ShparkleButton watchButton, ShparkleButton shareButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.pager = pager;
        this.progressIndicator = progressIndicator;
        this.chatButton = chatButton;
        this.callButton = callButton;
        this.makeOfferButton = makeOfferButton;
        this.buyButton = buyButton;
        this.watchButton = watchButton;
        this.shareButton = shareButton;
    }

    @Override
    public final RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Most ids come from ViewIds and three from R.id. All are plain int resource ids, and the
     * lookup treats them alike.
     */
    public static ItemScreenBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and the caller adds it where it is
        // shown.
        View root = inflater.inflate(Layout2.shp_item_activity, null, false);
        int[] ids = {ViewIds.toolbar, ViewIds.pullRefreshItem, ViewIds.pullRefreshScroll,
                ViewIds.itemImageFragment, ViewIds.progress_indicator, ViewIds.messageSellerButton,
                R.id.callSellerButton, R.id.makeOfferButton, ViewIds.buyButton, R.id.watchButton,
                ViewIds.shareButton};
        // views[i] holds the view for ids[i]: index 0 is the toolbar and index 10 the share
        // button. Adding a view means adding its id and its cast at the same index.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches only below root, so an id defined in another layout also
            // ends in the exception below.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The resource name is looked up only on failure, to make the message name the
                // missing view instead of a bare number.
                String missingId = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast must match the view's real class in the layout, or a ClassCastException is
        // thrown here. For example, views[3], the itemImageFragment container, must be a
        // FrameLayout.
        return new ItemScreenBinding((RelativeLayout) root, (MaterialToolbar) views[0],
                (SwipeRefreshLayout) views[1], (ScrollView) views[2], (FrameLayout) views[3],
                (CircularProgressIndicator) views[4], (ShparkleButton) views[5],
                (ShparkleButton) views[6], (ShparkleButton) views[7], (ShparkleButton) views[8],
                (ShparkleButton) views[9], (ShparkleButton) views[10]);
    }
}
