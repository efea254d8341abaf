/*
 * Builds two circular, bordered avatar views and the animations that drive them, then loads both
 * avatar images once the view has a size. Construction inflates the layout and prepares the scale
 * and slide animations. onSizeChanged reads the first avatar's measured height into avatarHeight
 * and calls loadImages. loadImages requests both images at that square size and hands each one to
 * a target object that also receives this view. Both image URLs must be set before a size change,
 * or nothing is loaded.
 */
package com.peldarex.android.ui.customviews;

import app.compat.ViewUtils2;

import viewhelpers.RatingProfileFirstAvatarTarget;
import viewhelpers.RatingProfileFirstSlideListener;
import viewhelpers.RatingProfileSecondAvatarTarget;
import viewhelpers.RatingProfileSecondSlideListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;

import executors.CallbackExecutors;

import app.image.ImageLoader;

/**
 * A rating profile view which animates the images for avatars.
 */
public class ShpRatingProfileView extends FrameLayout {

  public volatile boolean firstAnimationRunning = false;
  public volatile boolean secondAnimationRunning = false;

  public CircularImageView firstImageView;
  public CircularImageView secondImageView;

  public String firstImageUrl;
  public String secondImageUrl;

  public ScaleAnimation firstScaleAnimation;
  public ScaleAnimation secondScaleAnimation;

  public TranslateAnimation firstTranslateAnimation;
  public TranslateAnimation secondTranslateAnimation;

  public int avatarHeight;

  /**
   * Each constructor skips initViews in the layout editor, so the view and animation fields stay
   * null there.
   */
  public ShpRatingProfileView(final Context context) {
    super(context);
    if (!isInEditMode()) {
      this.initViews();
    }
  }

  public ShpRatingProfileView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      this.initViews();
    }
  }

  public ShpRatingProfileView(
      final Context context,
      final AttributeSet attrs,
      final int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      this.initViews();
    }
  }

  public final void initViews() {
    LayoutInflater.from(this.getContext()).inflate(2131558916, this);
    this.firstImageView = (CircularImageView) this.findViewById(2131364454);
    this.secondImageView = (CircularImageView) this.findViewById(2131363104);
    this.firstImageView.setInnerBorderWidth(3);
    this.secondImageView.setInnerBorderWidth(3);
    this.firstImageView.setInnerBorderColor(ContextCompat.getColor(this.getContext(), 2131100475));
    this.secondImageView.setInnerBorderColor(ContextCompat.getColor(this.getContext(), 2131100475));

    // Shrinks from full to half size about the view's centre over one second; fillAfter keeps the
    // shrunken state once it ends instead of snapping back.
    this.firstScaleAnimation =
        new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    this.firstScaleAnimation.setDuration(1000);
    this.firstScaleAnimation.setFillAfter(true);

    // Mirrors the first scale: it grows from half to full size about the centre and holds the end
    // state.
    this.secondScaleAnimation =
        new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    this.secondScaleAnimation.setDuration(1000);
    this.secondScaleAnimation.setFillAfter(true);

    // Starts one full parent width to the left (-1.0 of the parent) and ends at the view's own
    // position, so the avatar slides in from past the left edge; the overshoot interpolator
    // carries it slightly beyond before it settles.
    this.firstTranslateAnimation =
        new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    this.firstTranslateAnimation.setInterpolator(new OvershootInterpolator());
    this.firstTranslateAnimation.setDuration(1000);
    this.firstTranslateAnimation.setAnimationListener(new RatingProfileFirstSlideListener(this));

    // Makes the same slide from one parent width to the right, delayed 100 ms after it is started
    // so the second avatar trails the first.
    this.secondTranslateAnimation =
        new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    this.secondTranslateAnimation.setDuration(1000);
    this.secondTranslateAnimation.setInterpolator(new OvershootInterpolator());
    this.secondTranslateAnimation.setStartOffset(100);
    this.secondTranslateAnimation.setAnimationListener(new RatingProfileSecondSlideListener(this));
    // Both animations were just created, so these checks pass; cancel and reset leave each slide
    // in its unstarted state before anything starts it.
    if (this.firstTranslateAnimation != null) {
      this.firstTranslateAnimation.cancel();
      this.firstTranslateAnimation.reset();
    }
    if (this.secondTranslateAnimation != null) {
      this.secondTranslateAnimation.cancel();
      this.secondTranslateAnimation.reset();
    }
  }

  public final void loadImages() {
    // Nothing is requested unless both URLs are set, so this method never loads one avatar without
    // the other.
    if (this.secondImageUrl != null && this.firstImageUrl != null) {

      // Each request asks for a square of avatarHeight on each side; before onSizeChanged has run,
      // avatarHeight is still 0.
      String firstImageAlreadyScaled = ViewUtils2.resizeUrl(
          this.avatarHeight, this.avatarHeight,
          this.firstImageUrl);
      String secondImageAlreadyScaled = ViewUtils2.resizeUrl(
          this.avatarHeight, this.avatarHeight,
          this.secondImageUrl);

      if (this.firstImageView != null) {
        RequestBuilder requestBuilder = ImageLoader.with(getContext())
            .l(firstImageAlreadyScaled);
        // The target receives this view as well as the image view it fills.
        requestBuilder.L(new RatingProfileFirstAvatarTarget(this, this.firstImageView), null, requestBuilder,
            CallbackExecutors.DEFAULT);
      }

      if (this.secondImageView != null) {
        RequestBuilder requestBuilder = ImageLoader.with(getContext()).l(
            secondImageAlreadyScaled);
        requestBuilder.L(new RatingProfileSecondAvatarTarget(this, this.secondImageView), null, requestBuilder,
            CallbackExecutors.DEFAULT);
      }
    }
  }

  @Override
  public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // initViews did not run in edit mode, so firstImageView is null and must not be touched.
    if (isInEditMode()) {
      return;
    }
    // The first avatar's measured height sizes both requests; for example, 120 px tall avatars
    // lead to 120x120 images. Loading runs again on every size change.
    this.avatarHeight = this.firstImageView.getMeasuredHeight();
    this.loadImages();
  }

}
