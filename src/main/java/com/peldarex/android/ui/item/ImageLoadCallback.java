/*
 * Receives the result of one gallery page's image load and updates the page and the gallery's
 * loading overlay. Success and failure both add the page position to the adapter's loadedPages
 * set, so selecting that page later hides the overlay instead of showing it. The overlay is hidden
 * only when the finished page is the one currently on screen.
 */
package com.peldarex.android.ui.item;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.peldarex.android.utils.Logger;

import uk.co.senab.photoview.PhotoView;

final class ImageLoadCallback implements Target {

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
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.owner.loadedPages.add(this.position);
        if (bitmap != null) {
            this.photoView.setImageBitmap(bitmap);
        }

        // A load finishing for an off-screen neighbour page must not hide the overlay of the page
        // being viewed.
        if (this.position == this.owner.gallery.viewPager.getCurrentItem()) {
            this.owner.gallery.hideLoading();
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable drawable) {
        this.owner.loadedPages.add(this.position);
        if (this.position == this.owner.gallery.viewPager.getCurrentItem()) {
            this.owner.gallery.hideLoading();
        }

        Logger.warn("Picasso onBitmapFailed");
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        // The page already shows its placeholder; nothing to do before loading.
    }
}
