/*
 * Captures RemoteFilter.LegacyFilterGroup as a Gson TypeToken for use in deserialization.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class LegacyFilterGroupTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.LegacyFilterGroup>()
