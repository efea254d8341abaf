/*
 * Extends the base message binding with the one extra image view. The constructor runs the base
 * lookups first, then its own. unbind clears its own field before delegating the rest to the base
 * unbind.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.peldarex.android.R;

public class ImageMessageViewHolder_ViewBinding extends BaseMessageViewHolder_ViewBinding {

    private ImageMessageViewHolder target;

    @UiThread
    public ImageMessageViewHolder_ViewBinding(ImageMessageViewHolder target, View view) {

        super(target, view);
        this.target = target;
        target.imageViewSentImage = butterknife.a.c_2.b(view, R.id.activity_detail_sent_image_view,
                "field 'imageViewSentImage'", ImageView.class);
    }

    @Override
    public void unbind() {

        ImageMessageViewHolder target = this.target;
        // A repeated unbind throws here, before reaching super.unbind, so the base binding is
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageViewSentImage = null;
            super.unbind();
        }
    }
}
