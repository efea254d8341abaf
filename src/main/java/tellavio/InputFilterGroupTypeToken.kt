/*
 * Subclasses TypeToken so Gson can resolve the RemoteInput.FilterGroup type.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class InputFilterGroupTypeToken : com.google.gson.reflect.TypeToken<RemoteInput.FilterGroup>()
