/*
 * Captures RemoteFilter.StringMap as a Gson TypeToken for use in conversion.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class StringMapTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.StringMap>()
