/*
 * Finds the eight views of a shop card under the given root, stores them in the holder's fields,
 * and clears them again on unbind. The ButterKnife.bind(this, view) call in the holder's
 * constructor runs this lookup, so the fields are set before the constructor reads rootContainer.
 */
package com.peldarex.android.shopcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;

public class ShopCollectionViewHolder_ViewBinding
implements Unbinder {
    private ShopCollectionViewHolder target;

    @UiThread
    public ShopCollectionViewHolder_ViewBinding(ShopCollectionViewHolder target, View view) {
        this.target = target;
        // rootContainer is looked up without a type check because it is used only as a View; each
        // other view must match its declared class or the lookup throws IllegalStateException.
        target.rootContainer = Utils.findRequiredView(view, R.id.itemContainer, "field 'rootContainer'");
        target.proSellerAvatar = Utils.findRequiredViewAsType(view, R.id.proseller_avatar, "field 'proSellerAvatar'", CircularImageView.class);
        target.itemsCountTextView = Utils.findRequiredViewAsType(view, R.id.itemCount_textView, "field 'itemsCountTextView'", TextView.class);
        target.proSellerName = Utils.findRequiredViewAsType(view, R.id.proseller_name, "field 'proSellerName'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.imageView2 = Utils.findRequiredViewAsType(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.imageView3 = Utils.findRequiredViewAsType(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.imageView4 = Utils.findRequiredViewAsType(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCollectionViewHolder target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rootContainer = null;
        target.proSellerAvatar = null;
        target.itemsCountTextView = null;
        target.proSellerName = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
    }
}
