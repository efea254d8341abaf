/*
 * Gives Gson the RemoteFilter.IntMap type by subclassing its TypeToken.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class IntMapTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.IntMap>()
