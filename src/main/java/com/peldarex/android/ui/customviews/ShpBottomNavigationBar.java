/*
 * A bottom bar with three tabs, identified by the int constants, that tracks which tab is
 * selected, restyles tabs through the icon's selected state, text color and padding, and hides or
 * shows itself with a circular reveal. The constructors inflate the layout, and onFinishInflate
 * looks up the tab views and the badge, selects home and applies the message indicator strategy,
 * so the selection and listener methods depend on it having run. Listeners installed by
 * setMenuItemOnClickListener pass through onItemClicked, which moves the selection before calling
 * the caller's listener. show resets the selection to home, and both hide and show notify the
 * optional VisibilityListener.
 */
package com.peldarex.android.ui.customviews;

import app.common.core.ui.listeners.RevealListener;
import app.compat.ViewUtils2;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peldarex.android.R;

public class ShpBottomNavigationBar extends FrameLayout {

    /**
     * Tab ids accepted by selectItem, deselectItem and setMenuItemOnClickListener; other values
     * are ignored by the first two and only logged by the third.
     */
    public static final int MENU_ITEM_HOME = 0;
    public static final int MENU_ITEM_SELL = 1;
    public static final int MENU_ITEM_MY_PELDAREX = 2;

    public interface MessageIndicatorStrategy {
        void updateIndicator(TextView badgeCount);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Hides the badge.
     */
    public static final MessageIndicatorStrategy DEFAULT_INDICATOR
            = view -> view.setVisibility(GONE);

    /**
     * Stays null in the layout editor, where inflation is skipped.
     */
    public View inflatedView;
    /**
     * The tab that onItemClicked deselects before selecting the clicked one.
     */
    public int selectedItem = MENU_ITEM_HOME;
    /**
     * Set by hide and cleared by show; showIfHidden reads it.
     */
    public boolean hidden = false;
    /**
     * The reveal animation last started; cancelAnimation ends it if it is still running.
     */
    public Animator revealAnimator;

    public RelativeLayout homeItem;
    public RelativeLayout sellItem;
    public RelativeLayout myPeldarexItem;

    public TextView badgeCount;

    public final Handler handler = new Handler();
    /**
     * Despite its name, this runs showIfHidden; cancelPendingHide removes any pending run of it
     * from the handler.
     */
    public final Runnable hideRunnable = this::showIfHidden;

    /* default strategy (hide); can be replaced */
    public MessageIndicatorStrategy messageIndicatorStrategy = DEFAULT_INDICATOR;
    public VisibilityListener visibilityListener;

    public ShpBottomNavigationBar(@NonNull Context context) {
        super(context);
        if (!isInEditMode()) {
            // Because a root is given, inflate attaches the layout to this bar and returns the
            // root, so inflatedView refers to this bar.
            inflatedView = inflate(context, R.layout.shp_fixed_bottom_navigation, this);
        }
    }

    public ShpBottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            inflatedView = inflate(context, R.layout.shp_fixed_bottom_navigation, this);
        }
    }

    public ShpBottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inflatedView = inflate(context, R.layout.shp_fixed_bottom_navigation, this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            homeItem = inflatedView.findViewById(R.id.bottom_navigation_item_discover);
            sellItem = inflatedView.findViewById(R.id.bottom_navigation_item_sell);
            myPeldarexItem = inflatedView.findViewById(R.id.bottom_navigation_item_my_peldarex);
            badgeCount = inflatedView.findViewById(R.id.shp_badge_count);
            selectItem(MENU_ITEM_HOME);
            updateMessageIndicator();
        }
    }

    /**
     * Marks the tab's icon selected, sets dark_green_100 text and 12/6/12/7 dp padding. It does
     * not change selectedItem, and an unknown id changes nothing.
     */
    public final void selectItem(int itemId) {

        RelativeLayout view = null;
        TextView itemText = null;

        switch (itemId) {
            case MENU_ITEM_HOME:
                view = homeItem;
                itemText = (TextView)view.findViewById(R.id.bottom_navigation_item_text_home);
                view.findViewById(R.id.bottom_navigation_item_icon_home).setSelected(true);
                break;
            case MENU_ITEM_SELL:
                view = sellItem;
                itemText = (TextView)view.findViewById(R.id.bottom_navigation_item_text_sell);
                view.findViewById(R.id.bottom_navigation_item_icon_sell).setSelected(true);
                break;
            case MENU_ITEM_MY_PELDAREX:
                view = myPeldarexItem;
                itemText = (TextView)view.findViewById(R.id.bottom_navigation_item_text_my_peldarex);
                view.findViewById(R.id.bottom_navigation_item_icon_my_peldarex).setSelected(true);
                break;
        }

        // view is non-null whenever itemText is, since both are set in the same case.
        if (itemText != null) {
            itemText.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_green_100));
            view.setPadding(
                    (int)ViewUtils2.dpToPx(12f),
                    (int)ViewUtils2.dpToPx(6f),
                    (int)ViewUtils2.dpToPx(12f),
                    (int)ViewUtils2.dpToPx(7f)
            );
        }

    }

    /**
     * Mirrors selectItem: clears the icon's selected state, sets dark_green_75 text and 12/8/12/8
     * dp padding.
     */
    public final void deselectItem(int itemId) {

        RelativeLayout view = null;
        TextView itemText = null;

        switch(itemId){
            case MENU_ITEM_HOME:
                view = homeItem;
                itemText = (TextView) view.findViewById(R.id.bottom_navigation_item_text_home);
                homeItem.findViewById(R.id.bottom_navigation_item_icon_home).setSelected(false);
                break;
            case MENU_ITEM_SELL:
                view = sellItem;
                itemText = (TextView) view.findViewById(R.id.bottom_navigation_item_text_sell);
                sellItem.findViewById(R.id.bottom_navigation_item_icon_sell).setSelected(false);
                break;
            case MENU_ITEM_MY_PELDAREX:
                view = myPeldarexItem;
                itemText = (TextView) view.findViewById(R.id.bottom_navigation_item_text_my_peldarex);
                myPeldarexItem.findViewById(R.id.bottom_navigation_item_icon_my_peldarex).setSelected(false);
                break;
        }

        if (itemText != null) {
            itemText.setTextColor(getResources().getColor(R.color.dark_green_75));
            view.setPadding(
                    (int)ViewUtils2.dpToPx(12f),
                    (int)ViewUtils2.dpToPx(8f),
                    (int)ViewUtils2.dpToPx(12f),
                    (int)ViewUtils2.dpToPx(8f)
            );
        }
    }

    /**
     * Updates the message badge using the current strategy
     */
    public void updateMessageIndicator() {
        // badgeCount is null before onFinishInflate, and the strategy receives it as it is.
        messageIndicatorStrategy.updateIndicator(badgeCount);
    }

    /**
     * Passing null restores DEFAULT_INDICATOR, so the strategy is never null.
     */
    public void setMessageIndicatorStrategy(@Nullable MessageIndicatorStrategy messageIndicatorStrategy) {
        if (messageIndicatorStrategy == null) {
            this.messageIndicatorStrategy = DEFAULT_INDICATOR;
        } else {
            this.messageIndicatorStrategy = messageIndicatorStrategy;
        }
    }

    /**
     * Sets listener for bottom nav visibility
     *
     * @param visibilityListener Listener or null for none notification
     */
    public void setVisibilityListener(@Nullable VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Replaces any earlier listener on that tab; the lambda captures menuId so onItemClicked knows
     * which tab was tapped.
     */
    public void setMenuItemOnClickListener(int menuId, final OnClickListener menuItemListener) {
        switch (menuId) {
            case MENU_ITEM_HOME:
                homeItem.setOnClickListener(view -> onItemClicked(view, menuId, menuItemListener));
                break;
            case MENU_ITEM_SELL:
                sellItem.setOnClickListener(view -> onItemClicked(view, menuId, menuItemListener));
                break;
            case MENU_ITEM_MY_PELDAREX:
                myPeldarexItem.setOnClickListener(view -> onItemClicked(view, menuId, menuItemListener));
                break;
            default:
                android.util.Log.e("ShpBottomNavigationBar", "Passed unknown menuItemId to ShpBottomNavigationBar. Please use the constants defined in the class");
        }
    }

    /**
     * Restyles before notifying, so the listener sees selectedItem already updated; tapping the
     * selected tab deselects and reselects it and still calls the listener.
     */
    public final void onItemClicked(View view, int menuId, OnClickListener listener) {
        deselectItem(selectedItem);
        selectedItem = menuId;
        selectItem(menuId);
        listener.onClick(view);
    }

    /** The host screen came back to the front: home is selected again and the badge brought up to date. */
    public void onHostResume() {
        reset();
        updateMessageIndicator();
    }

    /**
     * Home is selected without being deselected first, and the other two tabs are always
     * deselected.
     */
    public void reset() {
        deselectItem(MENU_ITEM_SELL);
        deselectItem(MENU_ITEM_MY_PELDAREX);
        selectItem(MENU_ITEM_HOME);
        selectedItem = MENU_ITEM_HOME;
    }

    /**
     * If the bar is already hidden, showIfHidden first runs show, which resets the selection and
     * reports visible, before the collapse starts. The circle shrinks from half the width to 0, so
     * a width of 1080 starts at radius 540.
     */
    public void hide() {
        final View bottomBar = findViewById(R.id.bottom_navigation_bar_ll);

        // make sure the bar is shown before hiding it
        showIfHidden();

        int centerX = bottomBar.getMeasuredWidth() / 2;
        int centerY = bottomBar.getMeasuredHeight() / 2;
        int finalRadius = bottomBar.getWidth() / 2;
        // The animation only runs when the bar is attached to a window; otherwise only the flag
        // and the listener are updated.
        if(bottomBar.isAttachedToWindow()) {
            cancelAnimation();
            revealAnimator = ViewAnimationUtils.createCircularReveal(bottomBar, centerX, centerY, finalRadius, 0);
            revealAnimator.addListener(new RevealListener(this, bottomBar));
            revealAnimator.start();
        }
        hidden = true;
        VisibilityListener visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    /**
     * The reveal grows to half the larger side: 1080 by 168 gives radius 540. The bar is made
     * visible before start so that the growing circle can be seen.
     */
    public void show() {
        final View bottomBar = findViewById(R.id.bottom_navigation_bar_ll);
        int centerX = bottomBar.getMeasuredWidth() / 2;
        int centerY = bottomBar.getMeasuredHeight() / 2;
        int finalRadius = Math.max(bottomBar.getWidth(), bottomBar.getHeight()) / 2;
        if(bottomBar.isAttachedToWindow()) {
            cancelAnimation();
            revealAnimator = ViewAnimationUtils.createCircularReveal(bottomBar, centerX, centerY,
                    0, finalRadius);
            bottomBar.setVisibility(VISIBLE);
            revealAnimator.start();
        }

        hidden = false;
        // Every show returns the selection to home.
        reset();
        VisibilityListener visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * end() jumps the animation to its final state; a finished animator is not running and so
     * stays referenced.
     */
    public final void cancelAnimation() {
        if(revealAnimator != null && revealAnimator.isRunning()){
            revealAnimator.end();
            revealAnimator = null;
        }
    }

    public void showIfHidden() {
        if (hidden) {
            show();
        }
    }

    public void cancelPendingHide() {
        // Drops a queued hideRunnable that has not yet run.
        handler.removeCallbacks(hideRunnable);
    }
}
