package bioannouncement

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.peldarex.android.feature.profile.edit.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the bio announcement's button ([view]) opens the profile editor on its bio page (the
 * editor's open_bio request) and dismisses the [sheet].
 */
class OpenBioClickHandler(private val view: View, private val sheet: DialogFragment) : Consumer<Unit> {

    override fun accept(click: Unit) {
        view.context.startActivity(Intent(view.context, EditProfileActivity::class.java).putExtra("open_bio", true))
        sheet.dismiss()
    }
}
