/*
 * Builds one shared connection stream from a FlowSource, passing in a FlowListener that holds this
 * instance, and derives every request result from that stream. observeState, observeKey and
 * observeActivityResult each turn the pipeline's first value into a Single through a RequestMapper
 * and then stop listening. getEvents instead stays subscribed and maps every value.
 * purchaseUpdates is a hot subject, so items pushed to it reach only the subscribers present at
 * that moment.
 */
package app.activity.flow

import android.app.Activity
import com.android.billingclient.api.QueryProductDetailsParams as StateRequest
import functions.EventMapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import listeners.FlowListener
import mappers.RequestMapper
import com.android.billingclient.api.BillingFlowParams
import sources.FlowSource

class ActivityFlow(adRequestBuilderUtils: AdRequestBuilderUtils) {

    val purchaseUpdates = PublishSubject.create<Any>()

    val pipeline: Flowable<*>

    /**
     * Starting from an already-complete Completable observed on the io scheduler moves the
     * subscription to the source onto an io thread, and LATEST keeps only the newest value when
     * downstream falls behind.
     */
    init {
        val listener = FlowListener(this, 28)
        // Shared connection stream, resubscribed when it completes and replayed to late subscribers
        pipeline = Completable.complete()
            .observeOn(Schedulers.io())
            .andThen(
                Flowable.create(FlowSource(9, adRequestBuilderUtils, listener), BackpressureStrategy.LATEST)
                    .publish()
                    .refCount()
                    .repeat()
                    .replay()
                    .refCount()
            )
    }

    fun observeState(state: StateRequest): Single<*> = pipeline
        .flatMapSingle(RequestMapper(18, state, this))
        .firstOrError()

    fun observeKey(key: String): Single<*> = pipeline
        .flatMapSingle(RequestMapper(17, key, this))
        .firstOrError()

    /**
     * The first pipeline value, the activity and the params go to a RequestMapper, and
     * CompletionMapper then decides whether the returned Completable completes or fails.
     */
    fun observeActivityResult(activity: Activity, params: BillingFlowParams): Completable = pipeline
        .flatMapSingle(RequestMapper(19, activity, params))
        .firstOrError()
        .flatMapCompletable(CompletionMapper(this, 1))

    /**
     * Unlike the observe methods, this never stops after one value: each pipeline emission is
     * flattened through EventMapper for as long as the caller stays subscribed.
     */
    fun getEvents(): Flowable<*> = pipeline.flatMap(EventMapper(this, 22))
}
