/*
 * Gives Gson a reusable Type token for RemoteInput.Cascader deserialization.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteInput

class CascaderTypeToken : com.google.gson.reflect.TypeToken<RemoteInput.Cascader>()
