package announcement

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the username announcement's button ([view]) opens the profile editor on its username
 * page (the editor's open_username request) and dismisses the [sheet].
 */
class ButtonClickConsumer(private val view: View, private val sheet: DialogFragment) : Consumer<Unit> {

    override fun accept(click: Unit) {
        view.context.startActivity(Intent(view.context, EditProfileActivity::class.java).putExtra("open_username", true))
        sheet.dismiss()
    }
}
