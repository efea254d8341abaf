/*
 * Looks up the header's gradient, text holder, count, title and background image views by id,
 * stores them on the header's fields, and also reads the background image height in pixels. Each
 * lookup goes through Butter Knife's required-view helpers, which throw if the id is absent; the
 * quoted field name is used in that error. unbind nulls the view fields, and a second call throws.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ViewSelectionsHeader_ViewBinding implements Unbinder {
  private ViewSelectionsHeader target;
  
  @UiThread
  public ViewSelectionsHeader_ViewBinding(ViewSelectionsHeader target) {
    // Passing the header as both arguments makes it the root that every id is searched under.
    this(target, target);
  }
  
  @UiThread
  public ViewSelectionsHeader_ViewBinding(ViewSelectionsHeader target, View source) {
    this.target = target;
    target.gradientBackgroundView = Utils.findRequiredView(source, R.id.collections_list_header_gradient_background, "field 'gradientBackgroundView'");
    target.selectionsItemCountTextView = Utils.findRequiredViewAsType(source, R.id.collections_item_count, "field 'selectionsItemCountTextView'", TextView.class);
    target.selectionsImageView = Utils.findRequiredViewAsType(source, R.id.collections_item_background, "field 'selectionsImageView'", ImageView.class);
    target.selectionsTitleTextView = Utils.findRequiredViewAsType(source, R.id.collections_item_title, "field 'selectionsTitleTextView'", TextView.class);
    target.textHolderView = Utils.findRequiredView(source, R.id.collections_list_header_text_holder, "field 'textHolderView'");
    // The height is stored as a plain pixel int, so unbind leaves it in place.
    target.backgroundImageHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.collection_header_image_height);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ViewSelectionsHeader viewSelectionsHeader = this.target;
    if (viewSelectionsHeader != null) {
      // Clearing target first means a repeated unbind finds null and reaches the throw below.
      this.target = null;
      viewSelectionsHeader.gradientBackgroundView = null;
      viewSelectionsHeader.selectionsItemCountTextView = null;
      viewSelectionsHeader.selectionsImageView = null;
      viewSelectionsHeader.selectionsTitleTextView = null;
      viewSelectionsHeader.textHolderView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
