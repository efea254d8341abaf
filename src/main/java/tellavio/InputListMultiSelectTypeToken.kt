/*
 * Supplies Gson a TypeToken that captures the RemoteInput.ListMultiSelect type.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class InputListMultiSelectTypeToken: com.google.gson.reflect.TypeToken<RemoteInput.ListMultiSelect>()
