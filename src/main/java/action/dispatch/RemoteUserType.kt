/*
 * Gson type token for parsing JSON into a single RemoteUser.
 */
package action.dispatch

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteUser

class RemoteUserType : TypeToken<RemoteUser>()
