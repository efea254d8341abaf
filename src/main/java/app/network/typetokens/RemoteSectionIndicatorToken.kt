/*
 * Gives Gson the RemoteSectionIndicator type for parsing one section indicator.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteSectionIndicator

internal class RemoteSectionIndicatorToken : TypeToken<RemoteSectionIndicator>()
