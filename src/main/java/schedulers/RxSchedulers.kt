package schedulers

import app.compat.SchedulerProvider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Schedulers of a request: work on the io scheduler, results on the main thread.
 */
class RxSchedulers : SchedulerProvider {
    override fun getIoScheduler(): Scheduler = Schedulers.io()

    fun <T : Any> applySchedulers(): SingleTransformer<T, T> =
        SingleTransformer { upstream -> upstream.subscribeOn(io()).observeOn(ui()) }
}
