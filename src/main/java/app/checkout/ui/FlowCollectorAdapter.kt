/*
 * Forwards each emitted value to delegate after a transformation chosen by caseId. The
 * transformations are validity checks, casts, a positive-count test, unwrapping nullable values, a
 * default character limit, flattening an inner flow, or mapping list items to their values. A
 * value of the wrong type throws ClassCastException inside emit.
 */
package app.checkout.ui

import app.di.AchDirectDebitOutputData
import cardform.CardFormData
import com.adyen.checkout.sessions.core.SessionModel
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.profile.Profile
import items.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import payment.FlowEmitValue

class FlowCollectorAdapter(
    val delegate: FlowCollector<Any?>,
    val caseId: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> delegate.emit((value as AchDirectDebitOutputData).isValid())
            1 -> delegate.emit((value as AchDirectDebitOutputData).isValid())
            2 -> delegate.emit(value as Profile)
            // Example: 0 emits false and 3 emits true; negative counts also give false.
            3 -> delegate.emit((value as Number).toInt() > 0)
            // Cases 4 and 7 emit nothing when sessionData or the value is null, so those items are
            // dropped downstream.
            4 -> (value as SessionModel).sessionData?.let { sessionData ->
                delegate.emit(sessionData)
            }
            5 -> delegate.emit((value as FlowEmitValue).state)
            6 -> collectFlow(value as Flow<Any?>)
            7 -> value?.let { entry ->
                delegate.emit(entry)
            }
            // If combinedSettings or the limit is missing, 500 is emitted.
            8 -> delegate.emit((value as PingData).combinedSettings?.itemDescriptionCharacterLimit ?: 500)
            9 -> delegate.emit((value as CardFormData).state)
            else -> delegate.emit((value as List<ListItem>).map(ListItem::value))
        }
    }

    /**
     * Emits every value of the inner flow before returning, so inner flows passed to case 6 are
     * forwarded one after another.
     */
    suspend fun collectFlow(flow: Flow<Any?>) {
        delegate.emitAll(flow)
    }
}
