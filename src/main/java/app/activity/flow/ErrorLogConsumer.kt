/*
 * Logs a stream error at error level, tagged with the SubscriptionLifecycleObserver class name; a
 * value that is not a Throwable throws ClassCastException.
 */
package app.activity.flow

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        (value as Throwable).let { t ->
            Log.e(SubscriptionLifecycleObserver::class.simpleName, t.message, t)
        }
    }
}
