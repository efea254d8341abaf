/*
 * Acts as the RxJava consumer for both steps of blocking a user, and the constructor used sets the
 * kind. The constructor that takes a button gives kind 1, which is the submit step: it maps the
 * checked reason to a FenreTraReason, shows loading, and calls blockUser on the io scheduler,
 * observing on the main thread. Success goes to a new kind-0 consumer and errors go to
 * ActivityActionConsumer. Kind 0 hides loading and shows the success dialog.
 */
package app.fenretra

import acceptoffer.ActivityActionConsumer
import app.callbacks.DialogClickListener
import app.dispatch.ResponseMapper
import app.resources10.StringResources
import app.resources10.ViewIds
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.FenreTraReason
import com.peldarex.android.core.customviews.CustomDialogFragment
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.fenretra.BlockUserActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class BlockUserConsumer private constructor(
    private val kind: Int,
    private val activity: BlockUserActivity
) : Consumer<Any> {

    constructor(
        activity: BlockUserActivity
    ) : this(0, activity)

    constructor(
        button: ShparkleButton,
        activity: BlockUserActivity
    ) : this(1, activity)

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                BlockUserActivity.VERSION
                showBlockedSuccess(activity)
            }
            else -> {
                // Without an other-user id, the submit step stops silently.
                val userId = activity.bundle?.otherUserId ?: return
                // When no button is checked or the id is unknown, reason is null and the method
                // returns before loading is shown.
                val reason = when (activity.getBinding().reasonsGroup.checkedRadioButtonId) {
                    ViewIds.abusive -> FenreTraReason.ABUSIVE_BEHAVIOR
                    ViewIds.indecent -> FenreTraReason.INDECENT_BEHAVIOR
                    ViewIds.spam -> FenreTraReason.SPAM
                    ViewIds.unserious_offer -> FenreTraReason.UNSERIOUS_OFFER
                    else -> null
                }

                reason ?: return

                CommonUtils.setVisibleOrGone(activity.getBinding().loadingView, true)
                // The reason is sent as its lowercased enum name; for example, ABUSIVE_BEHAVIOR
                // becomes "abusive_behavior", and Locale.ROOT keeps the casing independent of the
                // device locale.
                activity.fenreTraService.api.blockUser(
                    userId, reason.name.lowercase(Locale.ROOT)
                )
                    .map(ResponseMapper.checkSuccessDelete)
                    .subscribeOn(activity.schedulerProvider.ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BlockUserConsumer(activity), ActivityActionConsumer(activity, 6))
                    .also { activity.compositeDisposable.add(it) }
            }
        }
    }

    /**
     * Shows a dialog tagged "UserBlockedAlert" naming the blocked user, and DialogClickListener
     * kind 8 handles its OK button.
     */
    private fun showBlockedSuccess(activity: BlockUserActivity) {
        CommonUtils.setVisibleOrGone(activity.getBinding().loadingView, false)
        CustomDialogFragment().apply {
            title = activity.getString(StringResources.Blocked)
            message = activity.getString(StringResources.You_successfully_blocked_user, activity.bundle?.otherUserName)
            positiveText = activity.getString(android.R.string.ok)
            positiveListener = DialogClickListener(activity, 8)
        }.show(activity.supportFragmentManager, "UserBlockedAlert")
    }

}
