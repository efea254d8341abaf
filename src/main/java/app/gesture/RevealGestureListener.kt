/*
 * Handles touch gestures for two kinds of target: kind 0 an AdComponentContent, and kind 1 an
 * AdyenSwipeToRevealLayout showing a stored payment method. For the swipe layout, onDown clears c,
 * while onScroll and onFling set it. onScroll also stops the parent from intercepting the rest of
 * the touch stream. A confirmed tap inside mainView either calls b() or, in reverse mode, looks up
 * the tapped stored payment through the drop-in fragment, builds its component and emits a
 * selection or confirmation event. A long press forwards to the ad's listener, or calls a(layout)
 * on the swipe layout.
 */
package app.gesture

import app.billing.BillingQueryFunction
import com.adyen.checkout.core.AdyenLogLevel as LogLevel2
import com.adyen.checkout.core.AdyenLogger as Logger
import app.parcel2.ChunkBuilder
import app.payment.dropin.StoredPaymentConfirmationRequested
import app.payment.dropin.StoredPaymentSelected
import app.payment.dropin.TrackingDataMapper
import app.text.StringUtils
import app.util.ContextUtils
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment
import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout
import android.view.GestureDetector
import android.view.MotionEvent

class RevealGestureListener(
    val target: Any,
    val kind: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        val layout = target
        // Only kind 1 reacts to scrolling; every other kind gets the default result, which is
        // false.
        if (kind == 1) {
            layout as AdyenSwipeToRevealLayout
            layout.c = true
            if (layout.parent != null) {
                // Without this, a scrolling parent could take over the horizontal swipe part-way
                // through.
                layout.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        } else {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val layout = target
        if (kind == 1) {
            layout as AdyenSwipeToRevealLayout
            // Reverse mode means mainView's right edge lines up with f's right edge.
            val isInReverseMode = layout.mainView.right == layout.f.right
            // A tap outside mainView's bounds is not handled here and returns the default false.
            if (e.x < layout.mainView.left || e.x > layout.mainView.right || e.y < layout.mainView.top || e.y > layout.mainView.bottom) {
                return super.onSingleTapConfirmed(e)
            }
            // When not in reverse mode the tap only calls b() and is consumed.
            if (!isInReverseMode) {
                layout.b()
                return true
            }

            val currentStoredPayment = layout.n
            if (currentStoredPayment != null) {
                currentStoredPayment as BillingQueryFunction
                // n carries the drop-in interface as target and the tapped item as payload; if
                // either n or the target is null, the tap is still consumed without emitting
                // anything.
                val dropInInterface = currentStoredPayment.target as TrackingDataMapper?
                val storedPaymentMethod = currentStoredPayment.payload as ChunkBuilder
                if (dropInInterface != null) {
                    val fragment = dropInInterface as PaymentMethodListDialogFragment
                    val logLevel = LogLevel2.DEBUG
                    // The tag string is only built when debug logging is on, so no string work is
                    // done otherwise.
                    if (Logger.logger.shouldLog(logLevel)) {
                        // Tag is "CO." followed by the outer class's simple name without a "Kt" suffix
                        val className = PaymentMethodListDialogFragment::class.java.name
                        // For a name such as a.b.Outer$Inner, only a.b.Outer is kept, and the tag
                        // becomes CO.Outer.
                        val outerClassName = StringUtils.substringBefore(className, '$')
                        val simpleName = StringUtils.substringAfterLast('.', outerClassName, outerClassName)
                        val tag = "CO." + if (simpleName.length != 0) StringUtils.removeSuffix(simpleName, "Kt") else className
                        Logger.logger.log(logLevel, tag, "onStoredPaymentMethodSelected", null)
                    }
                    val listModel = fragment.A()
                    val id = storedPaymentMethod.id()
                    // The first stored method whose id matches wins; with no match an empty
                    // StoredPaymentMethod is used, so name falls back to "".
                    val selectedMethod = listModel.storedPaymentMethods().firstOrNull { it.id == id }
                        ?: StoredPaymentMethod()
                    ContextUtils.createComponent(
                        fragment,
                        selectedMethod,
                        fragment.A().configuration,
                        fragment.A().overrideParams(),
                        fragment.E(),
                        fragment.A().analytics,
                        fragment.protocol::onRedirect
                    )
                    // Component state and events are read from E() only after createComponent has
                    // run.
                    val eventHandler = fragment.E()
                    val componentState = eventHandler.componentState
                    val events = eventHandler.events
                    // A null state is treated as not needing confirmation, so
                    // StoredPaymentSelected is emitted.
                    if (componentState != null && componentState.isConfirmationRequired()) {
                        events.tryEmit(StoredPaymentConfirmationRequested(selectedMethod.name ?: "", storedPaymentMethod))
                    } else {
                        events.tryEmit(StoredPaymentSelected(selectedMethod))
                    }
                }
            }
            // The tap is reported as handled in every reverse-mode path inside mainView.
            return true
        } else {
            return super.onSingleTapConfirmed(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        val layout = target
        // Unlike onScroll, any kind other than 0 is cast to AdyenSwipeToRevealLayout here.
        if (kind == 0) {
            layout as AdComponentContent
            val listener = layout.onLongClickListener
            if (listener != null) {
                listener.onLongClick(layout.view)
            }
        } else {
            layout as AdyenSwipeToRevealLayout
            val isInReverseMode = layout.mainView.right == layout.f.right
            val isInsideMainView =
                e.x >= layout.mainView.left && e.x <= layout.mainView.right && e.y >= layout.mainView.top && e.y <= layout.mainView.bottom

            // a(layout) runs only in reverse mode, for a press inside mainView's bounds (edges
            // included), and while d is false.
            if (isInReverseMode && isInsideMainView && !layout.d) {
                AdyenSwipeToRevealLayout.a(layout)
            }
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        val layout = target
        if (kind == 1) {
            layout as AdyenSwipeToRevealLayout
            // Clearing c at the start of each gesture, and returning true, lets the later scroll,
            // fling and tap callbacks follow.
            layout.c = false
            return true
        } else {
            return super.onDown(e)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        val layout = target
        // A fling is never consumed; only the swipe layout records it, by setting c.
        if (kind == 0) {
            layout as AdComponentContent
            return false
        } else {
            layout as AdyenSwipeToRevealLayout
            layout.c = true
            return false
        }
    }
}
