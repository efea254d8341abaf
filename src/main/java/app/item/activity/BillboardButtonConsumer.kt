/*
 * Handles a click on the coming-soon billboard screen as an Rx consumer. Kind 0 reports the top
 * button to the calling screen before closing it; every other kind only closes the screen.
 */
package app.item.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.peldarex.android.item.ComingSoonBillboardActivity
import io.reactivex.rxjava3.functions.Consumer

class BillboardButtonConsumer(
    @Suppress("UNUSED_PARAMETER") view: View,
    private val activity: ComingSoonBillboardActivity,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        // For kind 0, setResult runs before finish so the result is already set when the screen
        // closes. Other kinds set no result here.
        when (kind) {
            0 -> {
                val intent = Intent().putExtra("result_button_code", ComingSoonBillboardActivity.ClickedButton.TOP as Parcelable)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            else -> activity.finish()
        }
    }
}
