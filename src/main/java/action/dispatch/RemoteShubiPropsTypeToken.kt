/*
 * Carries the RemoteShubiProps type for Gson's fromJson in GoToItemActionHandler.
 */
package action.dispatch

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteShubiProps

internal class RemoteShubiPropsTypeToken: TypeToken<RemoteShubiProps>()
