package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteActionCard

/**
 * Type token for a list of [RemoteActionCard.ShopWindow] or its subtypes.
 */
internal class RemoteActionCardShopWindowListToken
    : TypeToken<List<out RemoteActionCard.ShopWindow>>()
