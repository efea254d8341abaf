/*
 * Gives Gson the RemoteActionItem type for parsing one action item.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteActionItem

internal class RemoteActionItemToken : TypeToken<RemoteActionItem>()
