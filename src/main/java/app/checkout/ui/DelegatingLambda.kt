/*
 * A zero-argument function whose behaviour is chosen by caseId and applied to the single target it
 * holds. Depending on the case, it turns ACH direct debit output data into a state flow, or gets a
 * ViewModelStoreOwner by calling another function or DelegatingLambda. Other cases return
 * iterators over arrays or lists, refresh a refreshable status with debug logging, or cast the
 * target to a fragment or dialog or read its component. Each case casts target to a fixed type, so
 * a target of another type throws ClassCastException on invoke.
 */
package app.checkout.ui

import androidx.lifecycle.ViewModelStoreOwner
import bacs.BacsDirectDebitComponent
import card.CardComponent
import com.adyen.checkout.dropin.internal.ui.BacsDirectDebitDialogFragment
import com.adyen.checkout.dropin.internal.ui.CardComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.GooglePayComponentDialogFragment
import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment
import com.peldarex.android.core.common.cascader.CascaderFragment
import com.peldarex.android.core.common.color.ColorBottomSheet
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment
import components.StatusComponent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.stateIn
import com.adyen.checkout.core.AdyenLogger as LogConfig
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import qf.m0
import status.RefreshableState

/**
 * caseId values 0 through 28 each pick a branch. Any other value falls into the last branch, which
 * invokes target as a DelegatingLambda.
 */
class DelegatingLambda(
    val target: Any?,
    val caseId: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val delegate = target as AchDirectDebitDelegate
            // The state flow starts from delegate.outputData().state and holds it until the mapped
            // flow emits.
            MappingFlow(delegate.outputDataFlow, 0)
                .stateIn(delegate.scope(), m0.b, delegate.outputData().state)
        }
        1 -> {
            val holder = target as AchDirectDebitStateHolder
            val flow = MappingFlow(holder.outputDataFlow, 1)
            // requireNotNull throws IllegalArgumentException when the holder has no scope, so this
            // case needs the scope set before invoke.
            val scope = requireNotNull(holder.scope)
            flow.stateIn(scope, m0.b, holder.outputData().state)
        }
        // Cases 2 to 6, 14 and 23 run the target function and require its result to be a
        // ViewModelStoreOwner.
        2 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        3 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        4 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        5 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        6 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        // Cases 7 and 8 return a new iterator on every invoke.
        7 -> (target as Array<*>).iterator()
        8 -> (target as List<*>).iterator()
        9 -> {
            val status = (target as StatusComponent).statusDelegate
            // Only a RefreshableState status is refreshed. Any other status makes this case do
            // nothing but return Unit.
            if (status is RefreshableState) {
                val level = LogLevel.DEBUG
                // The tag is built only when DEBUG logging is enabled.
                if (LogConfig.logger.shouldLog(level)) {
                    // Log tag derived from the owning class name.
                    val fullClassName = StatusComponent::class.java.name
                    // For a class name such as x.y.FooKt$Bar, this keeps x.y.FooKt, the next line
                    // gives FooKt, and the tag becomes CO.Foo. If the simple part is empty, the
                    // full name is used instead.
                    val outerClassName = fullClassName.substringBefore('$')
                    val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
                    val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
                    LogConfig.logger.log(level, tag, "Refreshing status", null)
                }
                status.refresh()
            }
            Unit
        }
        // Cases such as 10, 12, 15, 17, 19 and 21 return the target itself, and the cast is the
        // whole result.
        10 -> target as MakeOfferBottomSheet
        11 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        12 -> target as EditProfileBioFragment
        13 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        14 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        15 -> target as EditProfileUsernameFragment
        16 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        17 -> target as CascaderFragment
        18 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        19 -> target as CategorySelectionBottomSheet
        20 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        21 -> target as ColorBottomSheet
        22 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        23 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
        // Cases 24 and 25 return the dialog's component, cast to its concrete component class.
        24 -> (target as BacsDirectDebitDialogFragment).component as BacsDirectDebitComponent
        25 -> (target as CardComponentDialogFragment).component as CardComponent
        26 -> target as GooglePayComponentDialogFragment
        27 -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
        28 -> target as PaymentMethodListDialogFragment
        else -> (target as DelegatingLambda).invoke() as ViewModelStoreOwner
    }
}
