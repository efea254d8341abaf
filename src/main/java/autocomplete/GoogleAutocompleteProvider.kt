package autocomplete

import android.content.Context
import geocoding.LocationHelper

/**
 * Stand-in for the Google Places autocomplete provider, the default autocomplete service: the
 * Places SDK is not to be had here, so the suggestions come from the device geocoder, as with the
 * "geocoder" service.
 */
class GoogleAutocompleteProvider(context: Context) :
    LocationSuggestionProvider by AutoCompleteProvider(LocationHelper(context.applicationContext), 5)
