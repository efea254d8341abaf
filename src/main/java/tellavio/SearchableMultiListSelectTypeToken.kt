/*
 * Gives Gson the RemoteFilter.SearchableMultiListSelect type through a TypeToken subclass.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class SearchableMultiListSelectTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.SearchableMultiListSelect>()
