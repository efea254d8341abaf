package com.peldarex.android.ui.item;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.b.ad;
import com.b.b.u;
import com.peldarex.android.utils.Logger;

import uk.co.senab.photoview.PhotoView;

/**
 * Load result for one gallery page. Success and failure both mark the page as loaded.
 */
final class ImageLoadCallback implements ad {

    private ShpMediaGallery.PhotoPagerAdapter owner;

    private int position;

    private PhotoView photoView;

    ImageLoadCallback(ShpMediaGallery.PhotoPagerAdapter owner, int position, PhotoView photoView) {
        super();
        this.owner = owner;
        this.position = position;
        this.photoView = photoView;
    }

    @Override
    public final void a(Bitmap bitmap, u.c_2 from) {
        this.owner.loadedPages.add(this.position);
        if (bitmap != null) {
            this.photoView.setImageBitmap(bitmap);
        }

        // Loads for neighbouring pages can finish while another page is visible. They must not
        // hide that page's spinner.
        if (this.position == this.owner.gallery.viewPager.getCurrentItem()) {
            this.owner.gallery.hideLoading();
        }
    }

    @Override
    public final void a(Drawable drawable) {
        // On failure the placeholder stays, and later selecting this page shows no spinner.
        this.owner.loadedPages.add(this.position);

        Logger.warn("Picasso onBitmapFailed");
    }
}
