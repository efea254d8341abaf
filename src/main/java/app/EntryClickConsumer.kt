package app

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.FullScreenImageActivity
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.feature.wallet.melvirio.MelviRioButton
import io.reactivex.rxjava3.functions.Consumer
import melvirio.MelviRioEntryViewHolder

/**
 * A tap on a deal summary row, by [kind]: 7 the row's media, opened full screen; 8 the row's call
 * to action, handed to the screen as a timeline button.
 */
class EntryClickConsumer(
    private val view: View,
    private val kind: Int,
    private val holder: MelviRioEntryViewHolder,
    private val payload: Any
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        val activity = holder.activity
        when (kind) {
            7 -> activity.startActivity(
                Intent(activity, FullScreenImageActivity::class.java)
                    .putExtras(bundleOf(FullScreenImageActivity.EXTRA_MEDIA_ITEM to (payload as MediaItem)))
            )
            else -> activity.onButtonClicked.invoke(MelviRioButton.TimelineButtonClicked(payload as FBSButton))
        }
    }
}
