/*
 * Supplies Gson with the RemoteFilter.LegacyLocationMap type through a TypeToken.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class LegacyLocationMapTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.LegacyLocationMap>()
