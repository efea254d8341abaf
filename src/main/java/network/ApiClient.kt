/*
 * Holds shared networking state: an IO scheduler, a single OkHttp client, a CompositeDisposable
 * for subscriptions, and mutable connection settings that start out null.
 */
package network

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient

class ApiClient {

    val scheduler: Scheduler = Schedulers.io()
    val httpClient = OkHttpClient()

    val disposables = CompositeDisposable()
    var baseUrl: String? = null
    var authToken: String? = null
    var userId: String? = null
}
