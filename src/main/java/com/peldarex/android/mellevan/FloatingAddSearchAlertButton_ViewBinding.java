/*
 * Wires a FloatingAddSearchAlertButton to its child views. The constructor looks up the card,
 * content layout, progress bar layout and cancel view inside source and stores them in the
 * target's fields. It also routes clicks on the card to onCardClicked and clicks on the cancel
 * view to onCancelClicked. The binding keeps the target and both clickable views so that unbind
 * can later detach the listeners and null the target's fields. A missing view id makes the
 * constructor throw, and unbind may run only once.
 */
package com.peldarex.android.mellevan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FloatingAddSearchAlertButton_ViewBinding implements Unbinder {
   private FloatingAddSearchAlertButton target;
   private View viewCancel;
   private View viewCard;

   @UiThread
   public FloatingAddSearchAlertButton_ViewBinding(FloatingAddSearchAlertButton target) {
      this(target, target);
   }

   @UiThread
   public FloatingAddSearchAlertButton_ViewBinding(final FloatingAddSearchAlertButton target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, R.id.card, "field 'cardView' and method 'onCardClicked'");
      target.cardView = view;
      this.viewCard = view;
      // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
      // finished handling the first one, so a rapid double tap reaches onCardClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clickedView) {
            target.onCardClicked();
         }
      });
      target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
      target.progressBarLayout = Utils.findRequiredView(source, R.id.progressBarLayout, "field 'progressBarLayout'");
      View cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
      this.viewCancel = cancelView;
      cancelView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View clickedView) {
            target.onCancelClicked();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // Copying to a local and nulling this.target first means a second call hits the null check
      // and throws instead of touching cleared views.
      FloatingAddSearchAlertButton target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.cardView = null;
         target.contentLayout = null;
         target.progressBarLayout = null;
         this.viewCard.setOnClickListener(null);
         this.viewCard = null;
         this.viewCancel.setOnClickListener(null);
         this.viewCancel = null;
      }
   }
}
