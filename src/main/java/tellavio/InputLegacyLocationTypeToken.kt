/*
 * Captures RemoteInput.LegacyLocation as a Gson TypeToken for use during parsing.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class InputLegacyLocationTypeToken : com.google.gson.reflect.TypeToken<RemoteInput.LegacyLocation>()
