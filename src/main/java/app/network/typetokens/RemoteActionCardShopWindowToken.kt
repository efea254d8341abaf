/*
 * Gives Gson the nested RemoteActionCard.ShopWindow type for parsing one shop window.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteActionCard

internal class RemoteActionCardShopWindowToken : TypeToken<RemoteActionCard.ShopWindow>()
