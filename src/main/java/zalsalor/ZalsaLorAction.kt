package zalsalor

import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity

/**
 * The toolbar's navigation action of [ZalsaLorActivity] (kind 1, the only one): it closes the
 * screen, like the other delivery screens' navigation actions.
 */
class ZalsaLorAction(private val activity: ZalsaLorActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
