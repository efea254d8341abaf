package profilecompletion

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.peldarex.android.ui.dialogs.ShpDialogProfileEmail
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import java.util.TimeZone

/**
 * Opens the editor of a profile completion row: [kind] 0 the email dialog, 1 the date of birth
 * picker, any other kind the SMS verification.
 */
class ProfileRowClickConsumer(
    private val view: View,
    private val activity: ProfileCompletionActivity,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        when (kind) {
            0 -> ShpDialogProfileEmail()
                .apply { arguments = bundleOf("initialEmail" to this@ProfileRowClickConsumer.activity.account?.email) }
                .show(activity.supportFragmentManager, "emailDialog")
            1 -> {
                // The picker starts at the stored date of birth, or today when none is stored. The
                // date is read in GMT, as onDateSet writes it.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                if (activity.dateOfBirthMillis != 0L) {
                    calendar.timeInMillis = activity.dateOfBirthMillis
                }
                DatePickerDialog(
                    activity,
                    activity,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).show()
            }
            else -> {
                // A verified number is not verified again.
                if (activity.account?.isVerifiedBySMS != true) {
                    val intent = Intent(activity, SMSVerificationRequestActivity::class.java)
                    intent.putExtra("extra_is_signup_flow", false)
                    activity.activityResultLauncher.launch(intent)
                }
            }
        }
    }
}
