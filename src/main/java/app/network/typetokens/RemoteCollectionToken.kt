/*
 * Gives Gson the RemoteCollection type for parsing one collection.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteCollection

internal class RemoteCollectionToken : TypeToken<RemoteCollection>()
