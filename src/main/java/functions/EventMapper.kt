package functions

import app.activity.flow.ActivityFlow
import io.reactivex.rxjava3.core.BackpressureStrategy
import org.reactivestreams.Publisher
import io.reactivex.rxjava3.functions.Function

/**
 * The purchase updates of [ActivityFlow] (kind 22) while its billing client is connected: every
 * state its purchases listener reports, none dropped.
 */
class EventMapper(private val flow: ActivityFlow, val kind: Int) : Function<Any, Publisher<Any>> {

    override fun apply(client: Any): Publisher<Any> = flow.purchaseUpdates.toFlowable(BackpressureStrategy.BUFFER)
}
