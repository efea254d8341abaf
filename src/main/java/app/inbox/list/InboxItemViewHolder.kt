/*
 * Binds one inbox list row and loads its icon with a crop that depends on the item's media style.
 * bindIcon hands the asset's icon id, URL and the view height to the ImageLoader stored as
 * timeFormatter, passing one callback that loads a given URL and a fallback that loads an empty
 * URL. Both callbacks end in loadImage, which uses the second ImageLoader with the default
 * notification drawable as placeholder and error image. Fonts, the relative-time formatter and the
 * view binding are created once per holder.
 */
package app.inbox.list

import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.compat.ViewUtils
import app.resources10.R
import app.ui.binding3.LayoutInboxItemBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.inbox.InboxCta
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.inbox.ItemMediaStyle
import com.peldarex.android.core.common.util.icons.ImageAsset
import app.image.ImageLoader
import java.util.Locale
import org.ocpsoft.prettytime.PrettyTime as RelativeTimeFormatter

class InboxItemViewHolder(
    view: View,
    val onItemSelected: (InboxItem) -> Unit,
    val onCtaClicked: (InboxCta) -> Unit
) : RecyclerView.ViewHolder(view) {

    var colorFilter: ColorMatrixColorFilter? = null

    val timeFormatter = ImageLoader(3)

    /**
     * The locale comes from a string resource, so relative times follow the app's translated
     * resources rather than the device default.
     */
    val dateFormatter = RelativeTimeFormatter().apply {
        setLocale(Locale(view.context.resources.getString(R.string.pretty_time_locale)))
    }

    val imageHelper = ImageLoader(19)

    val binding = LayoutInboxItemBinding.bind(view)

    /**
     * getFont can return null when the font is not available, so both fonts are nullable and users
     * must handle that.
     */
    val regularFont: Typeface? = ResourcesCompat.getFont(itemView.context, R.font.mabry_regular)

    val boldFont: Typeface? = ResourcesCompat.getFont(itemView.context, R.font.mabry_bold)

    companion object {
        const val UNSET = 0
    }

    /**
     * CIRCLE gives a circular crop; any other style gets 6dp rounded corners, converted to pixels
     * against this row's view.
     */
    fun buildRequestOptions(mediaStyle: ItemMediaStyle) = RequestOptions().centerCrop()
            .transform(
                    if (mediaStyle == ItemMediaStyle.CIRCLE) CircleCrop() else
                        RoundedCorners(ViewUtils.dpToPx(itemView, 6))
            ) as RequestOptions

    fun bindIcon(asset: ImageAsset, style: ItemMediaStyle, view: ImageView) {
        timeFormatter.loadIcon(asset.assetIconId(),
                asset.assetUrl(), view, { url -> loadImage(url, style, view) }, view.height
        ) { loadImage("", style, view) }
    }

    /**
     * An empty URL, as sent by bindIcon's fallback, still goes through the same placeholder, error
     * drawable and style crop.
     */
    fun loadImage(url: String, style: ItemMediaStyle, view: ImageView) {
        imageHelper.with(view).load(url).placeholder(R.drawable.ic_notification_default)
                .error(R.drawable.ic_notification_default).apply(buildRequestOptions(style)).into(view)
    }
}
