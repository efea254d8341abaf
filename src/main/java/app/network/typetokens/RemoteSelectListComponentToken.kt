/*
 * Gives Gson the RemoteSelectListComponent type for parsing one select list component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteSelectListComponent

internal class RemoteSelectListComponentToken : TypeToken<RemoteSelectListComponent>()
