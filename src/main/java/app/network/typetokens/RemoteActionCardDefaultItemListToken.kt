package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteActionCard

/**
 * Type token for a list of [RemoteActionCard.DefaultItem] or its subtypes.
 */
internal class RemoteActionCardDefaultItemListToken :
    TypeToken<List<out RemoteActionCard.DefaultItem>>()
