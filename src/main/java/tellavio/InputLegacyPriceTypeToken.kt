/*
 * Provides Gson with the RemoteInput.LegacyPrice type through a TypeToken subclass.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class InputLegacyPriceTypeToken: com.google.gson.reflect.TypeToken<RemoteInput.LegacyPrice>()
