/*
 * Handles global layout passes for six different owners; mode picks the branch and the type that
 * owner is cast to, and a mode that does not match the owner's type throws ClassCastException.
 * Three branches check current view sizes or scroll state on every layout pass and then toggle
 * visibility or scroll to the bottom. Two branches do list setup: each unregisters a layout
 * listener from the RecyclerView's ViewTreeObserver, attaches an adapter and refreshes the owner.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;
import app.ui.binding3.StatsViewBinding;
import app.util.CommonUtils;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment;
import com.peldarex.android.proseller.ShopWindowItemsFragment;
import com.peldarex.android.ui.item.DelistItemActivity;
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity;
import com.peldarex.android.ui.profile.ShpUserProfileItemsFragment;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int mode;

    public GlobalLayoutHandler(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Object owner = this.owner;
        switch (mode) {
            case 0:
                ZalsaLorAddressFragment fragment = (ZalsaLorAddressFragment) owner;
                StatsViewBinding binding = fragment.getBinding();
                // getBinding can return null, and in that case this pass skips the update.
                if (binding != null) {
                    // Show the first view only while the scroll view can still scroll down
                    boolean canScrollDown = ((ScrollView) binding.twelfthView).canScrollVertically(1);
                    CommonUtils.setVisibleOrGone((View) binding.firstView, canScrollDown);
                }
                return;

            case 1:
                String[] strArr = DelistItemActivity.Companion.getCodes();
                Rect r = new Rect();
                DelistItemActivity activity = (DelistItemActivity) owner;
                activity.getBinding().rootLayout.getWindowVisibleDisplayFrame(r);
                // The hidden height is the root view's height minus the bottom of the visible
                // frame. For example, on a 2000 px screen with r.bottom at 1600, the hidden 400 px
                // exceeds 300 (15%), so the view scrolls.
                int screenHeight = activity.getBinding().rootLayout.getRootView().getHeight();
                // Scroll to the bottom once more than 15% of the screen is hidden
                if (((double) (screenHeight - r.bottom)) > ((double) screenHeight) * 0.15d) {
                    // 130 is View.FOCUS_DOWN, so fullScroll jumps to the bottom of the scroll
                    // view.
                    activity.getBinding().scrollView.fullScroll(130);
                    return;
                }
                return;
            case 2:
                ApsAdViewBase.a((ApsAdViewBase) this.owner);
                return;

            case 3:
                ShopWindowItemsFragment fragment3 = (ShopWindowItemsFragment) this.owner;
                RecyclerView recyclerView = fragment3.getRecyclerView();
                if (recyclerView != null) {
                    ViewTreeObserver observer = recyclerView.getViewTreeObserver();
                    if (observer != null) {
                        // Unregisters the listener that getLayoutListener() returns from the
                        // RecyclerView's observer before the adapter is attached.
                        observer.removeOnGlobalLayoutListener(fragment3.getLayoutListener());
                    }
                }
                RecyclerView recyclerView2 = fragment3.getRecyclerView();
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(fragment3.getItemsAdapter());
                }
                // Refreshes only when the storage exists and holds no item ids; a null storage, or
                // any stored id, skips the refresh.
                if (fragment3.itemsStorage != null && fragment3.itemsStorage.getItemIds().size() == 0) {
                    fragment3.refresh();
                    return;
                }
                return;
            case 4:
                ShpLoginEmailVerificationActivity activity4 = (ShpLoginEmailVerificationActivity) owner;
                Integer num = null;
                View rootView = activity4.getBinding().rootLayout.getRootView();
                if (rootView != null) {
                    // The difference between the root view's height and rootLayout's height. It
                    // stays null when getRootView returns null, and then no scroll happens.
                    num = Integer.valueOf(rootView.getHeight() - activity4.getBinding().rootLayout.getHeight());
                }
                // Scroll to the bottom when the layout is noticeably smaller than its root view
                if (num != null && num.intValue() > 100) {
                    // Example: a 2000 px root and a 1850 px layout give 150, which is over 100, so
                    // the view scrolls down; a difference of 60 leaves it where it is.
                    activity4.getBinding().scrollView.fullScroll(130);
                    return;
                }
                return;

            default:
                ShpUserProfileItemsFragment fragment5 = (ShpUserProfileItemsFragment) this.owner;
                RecyclerView recyclerView3 = fragment5.recyclerView;
                if (recyclerView3 != null) {
                    ViewTreeObserver observer = recyclerView3.getViewTreeObserver();
                    if (observer != null) {
                        // Removing this listener makes the setup below run once, on the first
                        // layout pass after it was registered.
                        observer.removeOnGlobalLayoutListener(this);
                    }
                }
                RecyclerView recyclerView4 = fragment5.recyclerView;
                if (recyclerView4 != null) {
                    recyclerView4.setAdapter(fragment5.adapter);
                }
                // Unlike mode 3, this branch refreshes whatever the list already holds.
                fragment5.refresh();
                return;
        }
    }
}
