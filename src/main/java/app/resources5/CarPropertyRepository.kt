/*
 * Supplies car attribute choices as CarProperty entries with labels from the Context's string
 * resources: body, fuel, transmission and seller types, plus distance units with their labels.
 * Body types are served from the bodyTypes cache, or else loaded through the dispatcher with a
 * built-in list as fallback. The fuel, transmission and distance lists start empty and are filled
 * by their load methods, so the find methods return null before those run.
 */
package app.resources5

import android.content.Context
import app.helpers.createUnsafeLazy
import app.core.handlers.RestrictionHandler
import app.iap.handlers.CallbackAdapter
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.CarProperty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CarPropertyRepository(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
    val carPropertyDao: RestrictionHandler
) {

    var bodyTypes: ArrayList<CarProperty> = arrayListOf()
    var fuelTypes: ArrayList<CarProperty> = arrayListOf()
    var transmissionTypes: ArrayList<CarProperty> = arrayListOf()
    var cachedTypes: ArrayList<CarProperty> = arrayListOf()

    val distanceUnits = arrayListOf<String>()
    val distanceUnitLabels = hashMapOf<String, String>()
    val lazyCategories = createUnsafeLazy { CallbackAdapter(context).distanceUnit() }

    suspend fun getBodyTypes(): ArrayList<CarProperty> {
        // A non-empty cache is returned as is; an empty one counts as not yet set, so the list is
        // loaded.
        if (bodyTypes.isNotEmpty()) {
            return bodyTypes
        }

        // Any failure while loading falls back to the built-in body types
        return try {
            val loaded = withContext(dispatcher) {
                loadBodyTypes()
            }
            // An empty load also yields the defaults, so this method never returns an empty list.
            if (loaded.isEmpty()) {
                defaultBodyTypes()
            } else {
                loaded
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            defaultBodyTypes()
        }
    }

    /**
     * Null when no id matches or the list has not been filled by loadFuelTypes; with duplicate ids
     * the first entry wins.
     */
    fun findFuelTypeById(id: String) = fuelTypes.firstOrNull { it.id == id }

    fun findTransmissionById(id: String) = transmissionTypes.firstOrNull { it.id == id }

    suspend fun setBodyTypes(bodyTypes: List<CarProperty>) {
        // The save runs on the dispatcher, and this call suspends until it finishes.
        withContext(dispatcher) {
            saveCarProperties(bodyTypes)
        }

        // Cached only after the save returns, so a failing save leaves the old list. A list that
        // is not an ArrayList is copied into one.
        this.bodyTypes = bodyTypes as? ArrayList<CarProperty> ?: ArrayList(bodyTypes)
    }

    /**
     * Eight entries, each labelled from a string resource, with the id repeated as the third
     * value.
     */
    fun defaultBodyTypes() = arrayListOf(
        CarProperty("convertible", context.getString(R.string.convertible), "convertible"),
        CarProperty("coupe", context.getString(R.string.coupe), "coupe"),
        CarProperty("estate", context.getString(R.string.estate), "estate"),
        CarProperty("hatchback", context.getString(R.string.hatchback), "hatchback"),
        CarProperty("saloon", context.getString(R.string.saloon), "saloon"),
        CarProperty("mpv", context.getString(R.string.mpv), "mpv"),
        CarProperty("suv", context.getString(R.string.suv), "suv"),
        CarProperty("other", context.getString(R.string.other), "other")
    )

    fun loadFuelTypes() {
        // Replaces the list rather than adding to it, so repeated calls still leave four entries.
        fuelTypes =
            arrayListOf(
                CarProperty("gas", context.getString(R.string.petrol)),
                CarProperty("diesel", context.getString(R.string.diesel)),
                CarProperty("electric", context.getString(R.string.electric)),
                CarProperty("other", context.getString(R.string.other))
            )
    }

    /**
     * The seller types a car search can be limited to, built on each read: private sellers and car
     * dealers, under the ids the item screen uses for a seller ("private", "professional").
     */
    val sellerTypes: ArrayList<CarProperty>
        get() = arrayListOf(
            CarProperty("private", context.getString(R.string.Private)),
            CarProperty("professional", context.getString(R.string.car_dealer))
        )

    fun loadTransmissionTypes() {
        transmissionTypes =
            arrayListOf(
                CarProperty("manual", context.getString(R.string.manual)),
                CarProperty("automatic", context.getString(R.string.automatic)),
                CarProperty("other", context.getString(R.string.other))
            )
    }

    /**
     * Appends to distanceUnits, so a second call lists km and mi twice; the label map is keyed by
     * unit and is only overwritten.
     */
    fun loadDistanceUnits() {
        distanceUnits.add("km")
        distanceUnits.add("mi")

        val countryCode = context.pingSettings().settingsProvider.combinedSettings?.countryCode
        // A null country code, as when combinedSettings is null, leaves only km and mi.
        if ("NO" == countryCode || "SE" == countryCode) {
            distanceUnits.add("mil")
        }

        // Each unit gets the label for its code; a unit outside these three cases would get none.
        for (unit in distanceUnits) {
            when (unit) {
                "km" -> distanceUnitLabels[unit] = context.getString(R.string.kilometers)
                "mi" -> distanceUnitLabels[unit] = context.getString(R.string.mileage)
                "mil" ->
                    distanceUnitLabels[unit] = context.getString(R.string.scandinavian_mile)
            }
        }
    }
}
