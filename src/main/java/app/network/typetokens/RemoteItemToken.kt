/*
 * Gives Gson the RemoteItem type for parsing one remote item.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteItem

internal class RemoteItemToken : TypeToken<RemoteItem>()
