/*
 * One Rx consumer whose id picks its role. Id 0 takes a Throwable and shows its first error
 * message in a dialog. Any other id takes a Boolean result and shows a sent-email toast on
 * success.
 */
package action.dispatch

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.resources10.StringResources
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.ui.tab.MainActivity
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer
import reflect.proxy.RxViews

class ResultConsumer(
    val activity: Activity,
    val id: Int
) : Consumer<Any> {
    override fun accept(t: Any){
        when(id){
            0 -> {
                val throwable = t as Throwable
                // The dialog is shown only for a FragmentActivity; other activities drop the error
                // silently.
                if(activity is FragmentActivity) {
                    val error = CommonUtils.getErrors(throwable).firstOrNull()
                    // When getErrors returns no entries, the dialog shows an empty message.
                    RxViews.showMessageDialog(activity, error?.message ?: "")
                }
            }
            else -> {
                val isSuccess = t as Boolean
                // The foreground flag is cleared for both true and false results, before the
                // success check.
                MainActivity.isAppInForeground = false
                if (isSuccess) {
                    Toast
                        .makeText(
                            activity,
                            StringResources.Email_successfully_sent,
                            Toast.LENGTH_LONG
                        )
                        .show()
                }
            }
        }
    }
}
