package app.helpcenter

import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity

internal class ActivityStoreProvider(
    private val activity: TransactionalHelpCenterActivity,
    private val kind: Int  // kind = 0, returns the ViewModelStore;  otherwise, returns the default CreationExtras
) : Function0<Any> {

    /**
     * Any kind other than 0, negatives included, yields the creation extras; both are read per
     * call.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
