/*
 * Gives Gson the RemoteDividerComponent type for parsing one divider component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteDividerComponent

internal class RemoteDividerComponentToken : TypeToken<RemoteDividerComponent>()
