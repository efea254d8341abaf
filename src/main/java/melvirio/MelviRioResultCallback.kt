/*
 * Handles results of activities started from the MelviRio screen, with behaviour picked by the
 * resultMode given at construction. In every mode, RESULT_OK reloads the MelviRio data. Any mode
 * other than 0 also reads a list of PeldarexError returned under result code 5 and passes it to
 * the activity's error handling, while other codes are ignored.
 */
package melvirio

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity

class MelviRioResultCallback(
    private val activity: MelviRioActivity,
    private val resultMode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (resultMode) {

            0 -> {
                if (RESULT_OK == result.resultCode) {
                    activity.viewModel.loadMelviRio()
                }
            }

            else -> {
                when (result.resultCode) {
                    RESULT_OK -> {
                        activity.viewModel.loadMelviRio()
                    }

                    // Result code of a dialog that failed with errors
                    5 -> {
                        // Nothing happens when the result has no data, no extras or no list under
                        // that key. BundleCompat picks the typed or the older lookup according to
                        // the API level.
                        result.data?.extras?.let { extras ->
                            BundleCompat.getParcelableArrayList(
                                extras,
                                "intent_extra_dialog_error",
                                PeldarexError::class.java
                            )
                        }?.let { errors ->
                            activity.handleErrors(errors)
                        }
                    }
                }
            }
        }
    }
}
