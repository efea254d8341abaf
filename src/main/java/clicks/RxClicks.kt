package clicks

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The view's clicks, keeping only the first one in each [timeout] window so that a double tap
 * acts once.
 */
fun View.rxClicks(timeout: Long, unit: TimeUnit): Observable<Any> =
    RxView.clicks(this).throttleFirst(timeout, unit)
