package session

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.filter.Filter

/**
 * Type token giving Gson the runtime type of a list of legacy filter groups.
 */
internal class LegacyFilterGroupListType : TypeToken<ArrayList<Filter.Value.LegacyFilterGroup>>()
