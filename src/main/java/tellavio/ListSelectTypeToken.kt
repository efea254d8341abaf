/*
 * Captures RemoteFilter.ListSelect as a Type that Gson can resolve.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class ListSelectTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.ListSelect>()
