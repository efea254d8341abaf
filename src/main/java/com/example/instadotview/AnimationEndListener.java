/*
 * Bridges Animator end events to an AnimationEndCallback: onAnimationEnd ignores the Animator it
 * is given and runs the callback's no-argument method, doing nothing when the callback is null.
 */
package com.example.instadotview;

import android.animation.Animator;

import androidx.annotation.NonNull;

import instadot.AnimationEndAdapter;
import instadot.AnimationEndCallback;

import java.util.Objects;

public final class AnimationEndListener extends AnimationEndAdapter {

   private final AnimationEndCallback callback;

   public AnimationEndListener(final AnimationEndCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onAnimationEnd(@NonNull final Animator animation) {
      if (Objects.nonNull(callback)) {
         callback.onAnimationEnd();
      }
   }
}
