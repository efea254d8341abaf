/*
 * One row of the event log list, where a tap on the row root shows or hides the super-properties
 * text with a 300 ms height animation. The constructor runs the binder, which fills the four text
 * fields and sends root clicks to onClick. onClick picks collapse or expand from the text's
 * visibility. Both paths set layoutParams.height on every frame and share runningAnimator, so a
 * tap during an animation cancels it first. superPropertiesHeight and superPropertiesMeasuredText
 * cache the full height and the text it was taken for, so expand measures only when needed.
 */
package com.peldarex.android.shubi.bilogging;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EventLogLineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.timestamp)
    TextView                        timestampText;
    @BindView(R.id.text)
    TextView                        eventNameText;
    @BindView(R.id.properties)
    TextView                        propertiesText;
    @BindView(R.id.superProperties)
    TextView                        superPropertiesText;
    /**
     * Formats in 24-hour time with the default locale, for example 13:05:09.
     */
    DateFormat                      timeFormat           = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Zero means the full height is unknown, which makes expand measure before animating.
     */
    private int                     superPropertiesHeight = 0;
    /**
     * Text that superPropertiesHeight was measured for.
     */
    private CharSequence            superPropertiesMeasuredText;
    /**
     * Height animation that was started last, if any.
     */
    private ValueAnimator           runningAnimator;

    public EventLogLineViewHolder(View itemView) {
        super(itemView);
        new EventLogLineViewHolder$$ViewBinder<EventLogLineViewHolder>().bind(EventLogLineViewHolder.this, itemView);
    }

    @OnClick(R.id.root)
    void onClick() {
        // VISIBLE collapses the text, and both INVISIBLE and GONE expand it, so a row whose
        // collapse has finished (GONE) opens again on the next tap.
        if (superPropertiesText.getVisibility()==View.VISIBLE) {
            collapseSuperProperties();
        } else {
            expandSuperProperties();
        }
    }

    void collapseSuperProperties() {
        // A text that is already GONE needs no collapse, so the method does nothing in that case.
        if (superPropertiesText.getVisibility()!=View.GONE) {
            final int startHeight = superPropertiesText.getHeight();
            if (runningAnimator!=null && runningAnimator.isRunning()) {
                // A running animation leaves a partial height, so the full height is kept.
                runningAnimator.cancel();
            } else {
                // When nothing is animating, the current height is the fully shown height, and it
                // is saved so a later expand can return to it without measuring.
                superPropertiesHeight = startHeight;
            }
            // The collapse runs from whatever height is on screen down to zero, for example 120 px
            // to 0, or from 60 px if an expand was cut off halfway.
            final ValueAnimator animator = ValueAnimator.ofInt(startHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    final ViewGroup.LayoutParams layoutParams = superPropertiesText.getLayoutParams();
                    // The animated Integer becomes a fixed pixel height, and requestLayout makes
                    // the new height take effect on this frame.
                    layoutParams.height = (int) animation.getAnimatedValue();
                    superPropertiesText.requestLayout();
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {

                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    // The text switches to GONE only when the collapse finishes, and that GONE
                    // state is what makes the next onClick choose expand.
                    superPropertiesText.setVisibility(View.GONE);
                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            // Saving the animator lets a tap during the animation find it and cancel it.
            runningAnimator = animator;
            animator.start();
        }
    }

    void expandSuperProperties() {
        if (superPropertiesText.getVisibility()!=View.VISIBLE) {
            // The text is measured when no full height is known yet, or when the row's text
            // differs from the text the cached height was taken for.
            if (superPropertiesHeight==0 || !TextUtils.equals(superPropertiesText.getText(), superPropertiesMeasuredText)) {
                // Measure the full height when unknown or the text has changed, so the animation knows where to stop
                int widthSpec = View.MeasureSpec.makeMeasureSpec(superPropertiesText.getWidth(), View.MeasureSpec.EXACTLY);
                // The exact current width with an unspecified height gives the height the text
                // needs when wrapped at that width.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                superPropertiesText.measure(widthSpec, heightSpec);
                superPropertiesHeight = superPropertiesText.getMeasuredHeight();
                superPropertiesMeasuredText = superPropertiesText.getText();
            }
            // A collapse still running is cancelled so two animators do not write the same layout
            // height.
            if (runningAnimator!=null && runningAnimator.isRunning()) {
                runningAnimator.cancel();
            }
            // The expand always starts from 0, whatever height a cancelled collapse left, for
            // example 0 to 120 px.
            final ValueAnimator animator = ValueAnimator.ofInt(0, superPropertiesHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    // After the last frame the layout height stays at the fixed value
                    // superPropertiesHeight instead of wrapping its content.
                    Integer value = (Integer) animation.getAnimatedValue();
                    final ViewGroup.LayoutParams layoutParams = superPropertiesText.getLayoutParams();
                    layoutParams.height = value.intValue();
                    superPropertiesText.requestLayout();
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    // The text becomes visible when the animation starts, so the growing height is
                    // drawn from the first frame.
                    superPropertiesText.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onAnimationEnd(Animator animation) {

                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);
            runningAnimator = animator;
            animator.start();
        }
    }
}
