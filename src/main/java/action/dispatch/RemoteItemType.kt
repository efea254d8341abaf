/*
 * Gson type token for parsing JSON into a single RemoteItem.
 */
package action.dispatch

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteItem

class RemoteItemType : TypeToken<RemoteItem>()
