/*
 * Handles events on the car brand search screen in one of two modes, fixed by which constructor
 * was used. Kind 0 clears the search input and empties the suggestion list. Kind 1 treats the
 * event as the typed text and queries the autocomplete service on the IO scheduler. It then passes
 * the results to SuggestionsHandler on the main thread.
 */
package app.factory

import android.widget.ImageButton
import app.resources.R
import com.peldarex.android.feature.listing.car.SelectCarBrandAndModelActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

internal class BrandSearchListener : Consumer<Any> {
    private val activity: SelectCarBrandAndModelActivity
    private val kind: Int

    constructor(button: ImageButton, activity: SelectCarBrandAndModelActivity) {
        kind = 0
        this.activity = activity
    }

    constructor(activity: SelectCarBrandAndModelActivity) {
        kind = 1
        this.activity = activity
    }

    @Throws(Exception::class)
    override fun accept(event: Any) {
        when (kind) {
            0 -> {
                activity.binding.searchInput.setText(R.string.empty_string)
                activity.showSuggestions(emptyArray())
            }

            else -> {
                // The cast throws ClassCastException if a kind 1 listener receives an event that
                // is not a CharSequence.
                val manufacturerId = (event as CharSequence).toString()

                val disposable =
                        activity
                        .carAutocompleteService.searchAddresses(
                            manufacturerId,
                            "",
                            null,
                        )
                        .subscribeOn(activity.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                SuggestionsHandler(activity),
                                EventTracker.onError,
                            )
                // The subscription joins the activity's CompositeDisposable, so disposing that
                // container also cancels any pending lookup.
                val disposables: CompositeDisposable = activity.disposables
                disposables.add(disposable)
            }
        }
    }
}
