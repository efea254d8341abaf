package app.core.base.shared.images.icons

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.peldarex.elisa.core.util.icons.ImageAsset

/**
 * Loads the icon of an image asset from its URL into an image view; an asset without a URL clears
 * the view.
 */
class IconLoader {
    fun loadIcon(imageView: ImageView, asset: ImageAsset) {
        val url = asset.assetUrl()
        if (url.isEmpty()) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
        } else {
            Glide.with(imageView).load(url).into(imageView)
        }
    }
}
