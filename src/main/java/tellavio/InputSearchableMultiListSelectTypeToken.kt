/*
 * TypeToken subclass that hands Gson the RemoteInput.SearchableMultiListSelect type.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class InputSearchableMultiListSelectTypeToken : com.google.gson.reflect.TypeToken<RemoteInput.SearchableMultiListSelect>()
