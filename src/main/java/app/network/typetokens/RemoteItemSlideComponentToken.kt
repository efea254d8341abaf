/*
 * Gives Gson the RemoteItemSlideComponent type for parsing one item slide component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteItemSlideComponent

internal class RemoteItemSlideComponentToken : TypeToken<RemoteItemSlideComponent>()
