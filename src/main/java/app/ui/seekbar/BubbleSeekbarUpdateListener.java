/*
 * Copies six named animated values (left, right, top, bottom, width and height) into the fields of
 * the seekbar's T on each animation frame, then calls invalidate so the seekbar redraws. Both
 * branches of the type switch run the same steps, so the type value does not change what happens.
 */
package app.ui.seekbar;

import android.animation.ValueAnimator;

import com.crystal.crystalrangeseekbar.widgets.BubbleThumbSeekbar;

public final class BubbleSeekbarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final BubbleThumbSeekbar seekbar;

    public BubbleSeekbarUpdateListener(BubbleThumbSeekbar bubbleThumbSeekbar, int i) {
        this.type = i;
        this.seekbar = bubbleThumbSeekbar;
    }

    /* Copies the animated bubble bounds into the seekbar and redraws it. */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each name must match a property the animator holds; getAnimatedValue returns null for a
        // name it does not have.
        switch (this.type) {
            case 0:
                this.seekbar.T.left = (Float) valueAnimator.getAnimatedValue("left");
                this.seekbar.T.right = (Float) valueAnimator.getAnimatedValue("right");
                this.seekbar.T.top = (Float) valueAnimator.getAnimatedValue("top");
                this.seekbar.T.bottom = (Float) valueAnimator.getAnimatedValue("bottom");
                this.seekbar.T.width = (Float) valueAnimator.getAnimatedValue("width");
                this.seekbar.T.height = (Float) valueAnimator.getAnimatedValue("height");
                // The redraw is requested only after all six values are written, so the next draw
                // sees one frame's full set of bounds.
                this.seekbar.invalidate();
                return;
            default:
                this.seekbar.T.left = (Float) valueAnimator.getAnimatedValue("left");
                this.seekbar.T.right = (Float) valueAnimator.getAnimatedValue("right");
                this.seekbar.T.top = (Float) valueAnimator.getAnimatedValue("top");
                this.seekbar.T.bottom = (Float) valueAnimator.getAnimatedValue("bottom");
                this.seekbar.T.width = (Float) valueAnimator.getAnimatedValue("width");
                this.seekbar.T.height = (Float) valueAnimator.getAnimatedValue("height");
                this.seekbar.invalidate();
                return;
        }
    }
}
