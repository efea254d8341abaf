/*
 * Callback given a loaded image resource and its Glide ImageViewTarget.
 */
package image.listener;

import com.bumptech.glide.request.target.ImageViewTarget;

public interface ImageRequestListener {
    boolean onResourceReady(Object resource, ImageViewTarget imageViewTarget);
}
