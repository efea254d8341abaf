/*
 * Captures RemoteInput.ListSelect as a Type that Gson can use for conversion.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class InputListSelectTypeToken : com.google.gson.reflect.TypeToken<RemoteInput.ListSelect>()
