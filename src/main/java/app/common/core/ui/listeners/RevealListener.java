package app.common.core.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.peldarex.android.ui.customviews.ShpBottomNavigationBar;

/**
 * Ends the bottom bar's hide animation: once the circle has closed the bar's content is gone.
 */
public final class RevealListener extends AnimatorListenerAdapter {
    public final ShpBottomNavigationBar navigationBar;
    public final View bottomBar;

    public RevealListener(ShpBottomNavigationBar navigationBar, View bottomBar) {
        this.navigationBar = navigationBar;
        this.bottomBar = bottomBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bottomBar.setVisibility(View.GONE);
    }
}
