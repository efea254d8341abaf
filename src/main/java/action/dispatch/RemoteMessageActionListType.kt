/*
 * Gson type token for parsing a List of RemotePeldarexMessageAction.
 */
package action.dispatch

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemotePeldarexMessageAction

class RemoteMessageActionListType : TypeToken<List<RemotePeldarexMessageAction>>()
