/*
 * Gives Gson the RemoteShopWindowItem type for parsing one shop window item.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteShopWindowItem

internal class RemoteShopWindowItemToken : TypeToken<RemoteShopWindowItem>()
