package app.dispatch

import android.location.Address
import app.util.CommonUtils
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.location.PlacesAutoCompleteResponse
import com.peldarex.android.core.common.entity.location.Suggestion
import geocoding.GeocodeBoundsCallable
import geocoding.GeocodeByNameCallable
import geocoding.LocationHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

/**
 * The select-location screen's suggestion work, chosen by [kind]:
 * - 4: the device geocoder as autocomplete service ("geocoder"); [primary] is the screen's
 *   LocationHelper, whose context holds the application-context helper the callables use.
 * - 3: maps geocoder addresses to suggestions; [primary] is the kind 4 handler.
 * - 11: maps a Places autocomplete response to suggestions; [primary] is the Places handler
 *   (MultiTaskHandler kind 9).
 */
class DispatchHandler(val primary: Any, val kind: Int) : Function<Any, Any>, LocationSuggestionApi {

    override fun apply(item: Any): Any {
        when (kind) {
            3 -> return ArrayList(toSuggestions(primary as DispatchHandler, item as List<*>))
            else -> {
                // Like the details mapper (ActionDispatcher kind 7): any status but "OK" is
                // reported, then fails as an unknown error.
                val response = item as PlacesAutoCompleteResponse
                if (response.status != "OK") {
                    MultiTaskHandler.reportPlacesError(primary as MultiTaskHandler, response.status)
                    MultiTaskHandler.throwUnknownError()
                }
                return ArrayList(response.predictions.orEmpty().map { prediction ->
                    Suggestion(
                        prediction.placeId,
                        MultiTaskHandler.termValueAt(prediction.terms, 0),
                        MultiTaskHandler.termValueAt(prediction.terms, 1),
                        prediction.description
                    )
                })
            }
        }
    }

    /**
     * Geocodes the query inside the box reaching 10 km (the Places search radius) from the
     * position in each direction; when nothing is found there, MultiTaskHandler kind 6 geocodes
     * it without bounds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun searchNearby(query: String, latitude: Double, longitude: Double): SingleFlatMap<*, *> {
        val helper = (primary as LocationHelper).context as LocationHelper
        val center = LatLng(latitude, longitude)
        val north = CommonUtils.computeDestination(center, 10000.0, 0.0)
        val east = CommonUtils.computeDestination(center, 10000.0, 90.0)
        val south = CommonUtils.computeDestination(center, 10000.0, 180.0)
        val west = CommonUtils.computeDestination(center, 10000.0, 270.0)
        val nearby = SingleFromCallable(
            GeocodeBoundsCallable(helper, query, south.latitude, west.longitude, north.latitude, east.longitude)
        )
        return SingleFlatMap(nearby, MultiTaskHandler(6, this, query) as Function<Any?, SingleSource<Any>>)
    }

    /**
     * The suggestion's full text is geocoded again; nothing found completes empty.
     */
    override fun resolveSuggestion(suggestion: Suggestion): MaybeMap<*, *> {
        val helper = (primary as LocationHelper).context as LocationHelper
        val address = Maybe.fromCallable<Any> {
            (GeocodeByNameCallable(helper, suggestion.fullText, 1).call() as List<*>).firstOrNull()
        }
        return MaybeMap(address, ActionDispatcher(this, 1))
    }

    companion object {
        /** One suggestion per address, its lines the address's title and subtitle. */
        @JvmStatic
        fun toSuggestions(handler: DispatchHandler, addresses: List<*>): List<Suggestion> =
            addresses.map { address ->
                val searchAddress = SearchAddress(address as Address)
                val firstLine = searchAddress.addressTitle.orEmpty()
                val secondLine = searchAddress.addressSubtitle.orEmpty()
                val fullText = listOf(firstLine, secondLine).filter { it.isNotEmpty() }.joinToString(", ")
                Suggestion(fullText, firstLine, secondLine, fullText)
            }
    }
}
