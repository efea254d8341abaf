/*
 * Gives Gson the RemotePaginationComponent type for parsing one pagination component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemotePaginationComponent

internal class RemotePaginationComponentToken : TypeToken<RemotePaginationComponent>()
