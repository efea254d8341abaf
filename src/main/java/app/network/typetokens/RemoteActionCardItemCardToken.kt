/*
 * Gives Gson the nested RemoteActionCard.ItemCard type for parsing one item card.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteActionCard

internal class RemoteActionCardItemCardToken : TypeToken<RemoteActionCard.ItemCard>()
