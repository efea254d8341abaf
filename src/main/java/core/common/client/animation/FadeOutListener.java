package core.common.client.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a fade-out: once the animation is over the faded view is taken out of the layout (GONE).
 */
public class FadeOutListener extends AnimatorListenerAdapter {

    public final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
