package app.filter.mapper

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.filters.RemoteFilter

// Keeps the generic type for Gson.
class RemoteFilterType : TypeToken<RemoteFilter>()
