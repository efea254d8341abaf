/*
 * TypeToken subclass that hands Gson the RemoteFilter.SimpleString type for parsing.
 */
package tellavio

import com.peldarex.android.core.network.entity.filters.RemoteFilter

class SimpleStringTypeToken : com.google.gson.reflect.TypeToken<RemoteFilter.SimpleString>()
