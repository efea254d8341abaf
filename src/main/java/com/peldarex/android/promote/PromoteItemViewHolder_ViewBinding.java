/*
 * Fills a PromoteItemViewHolder from its row view: seven view fields are looked up by id, and two
 * image dimensions are read as pixel sizes from the row's resources. unbind nulls the view fields
 * and the target, and throws if called a second time.
 */
package com.peldarex.android.promote;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class PromoteItemViewHolder_ViewBinding implements Unbinder {
    private PromoteItemViewHolder target;

    @UiThread
    public PromoteItemViewHolder_ViewBinding(PromoteItemViewHolder promoteItemViewHolder, View view) {
        this.target = promoteItemViewHolder;
        // findRequiredView needs no type because rootContainer and iapStatusBorderView are plain
        // View fields; the typed lookups also reject a view of the wrong class with an
        // IllegalStateException.
        promoteItemViewHolder.rootContainer = Utils.findRequiredView(view, R.id.container, "field 'rootContainer'");
        promoteItemViewHolder.title = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'title'", TextView.class);
        promoteItemViewHolder.price = Utils.findRequiredViewAsType(view, R.id.priceTextView, "field 'price'", TextView.class);
        promoteItemViewHolder.promoteButtonText = Utils.findRequiredViewAsType(view, R.id.promote_button_text, "field 'promoteButtonText'", TextView.class);
        promoteItemViewHolder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        promoteItemViewHolder.purchasedIapHolder = Utils.findRequiredViewAsType(view, R.id.purchased_iap_holder, "field 'purchasedIapHolder'", ViewGroup.class);
        promoteItemViewHolder.iapStatusBorderView = Utils.findRequiredView(view, R.id.iap_status_border, "field 'iapStatusBorderView'");
        // Resources come from the row's own context, so the dimensions follow that context's
        // configuration and density.
        Resources resources = view.getContext().getResources();
        // getDimensionPixelSize converts to whole pixels, e.g. 100dp at density 2.0 gives 200 and
        // 100dp at density 1.5 gives 150.
        promoteItemViewHolder.imageSizeHeight = resources.getDimensionPixelSize(R.dimen.promote_image_height);
        promoteItemViewHolder.imageSizeWidth = resources.getDimensionPixelSize(R.dimen.promote_image_width);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoteItemViewHolder promoteItemViewHolder = this.target;
        if (promoteItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The two int dimensions are left as they are; only view references are dropped.
        promoteItemViewHolder.rootContainer = null;
        promoteItemViewHolder.title = null;
        promoteItemViewHolder.price = null;
        promoteItemViewHolder.promoteButtonText = null;
        promoteItemViewHolder.image = null;
        promoteItemViewHolder.purchasedIapHolder = null;
        promoteItemViewHolder.iapStatusBorderView = null;
    }
}
