/*
 * Copies six named animated values (left, right, top, bottom, width and height) into the fields of
 * the range seekbar's l0 on each animation frame, then calls invalidate so it redraws. Both
 * branches of the type switch run the same steps, so the type value does not change what happens.
 */
package app.ui.seekbar;

import android.animation.ValueAnimator;

import com.crystal.crystalrangeseekbar.widgets.BubbleThumbRangeSeekbar;

public final class RangeSeekbarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final BubbleThumbRangeSeekbar seekbar;

    public RangeSeekbarUpdateListener(BubbleThumbRangeSeekbar bubbleThumbRangeSeekbar, int i) {
        this.type = i;
        this.seekbar = bubbleThumbRangeSeekbar;
    }

    /* Copies the animated bubble bounds into the seekbar and redraws it. */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each name must match a property the animator holds; getAnimatedValue returns null for a
        // name it does not have.
        switch (this.type) {
            case 0:
                this.seekbar.l0.left = (Float) valueAnimator.getAnimatedValue("left");
                this.seekbar.l0.right = (Float) valueAnimator.getAnimatedValue("right");
                this.seekbar.l0.top = (Float) valueAnimator.getAnimatedValue("top");
                this.seekbar.l0.bottom = (Float) valueAnimator.getAnimatedValue("bottom");
                this.seekbar.l0.width = (Float) valueAnimator.getAnimatedValue("width");
                this.seekbar.l0.height = (Float) valueAnimator.getAnimatedValue("height");
                // Invalidation comes after all six writes, so the next draw sees one frame's full
                // set of bounds.
                this.seekbar.invalidate();
                return;
            default:
                this.seekbar.l0.left = (Float) valueAnimator.getAnimatedValue("left");
                this.seekbar.l0.right = (Float) valueAnimator.getAnimatedValue("right");
                this.seekbar.l0.top = (Float) valueAnimator.getAnimatedValue("top");
                this.seekbar.l0.bottom = (Float) valueAnimator.getAnimatedValue("bottom");
                this.seekbar.l0.width = (Float) valueAnimator.getAnimatedValue("width");
                this.seekbar.l0.height = (Float) valueAnimator.getAnimatedValue("height");
                this.seekbar.invalidate();
                return;
        }
    }
}
