/*
 * Wraps a drawable as a Glide resource whose class is the drawable's own runtime class.
 */
package image.decode;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableBitmapResource extends DrawableResource
{
    public DrawableBitmapResource(final Drawable drawable) {
        super(drawable);
    }
    
    @Override
    public final Class getResourceClass() {
        return drawable.getClass();
    }
    
    // Estimated byte size, assuming 4 bytes per pixel
    @Override
    public final int getSize() {
        final Drawable drawable = this.drawable;
        // A 100 by 50 drawable gives 20000; with one side reported as -1 the product is negative,
        // and max returns 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }
    
    @Override
    public final void recycle() {
    }
}
