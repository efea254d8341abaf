/*
 * TypeToken subclass that provides Gson with the RemoteFilter.ListMultiSelect type.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class ListMultiSelectTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.ListMultiSelect>()
