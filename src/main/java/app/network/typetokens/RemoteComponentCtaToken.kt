/*
 * Gives Gson the RemoteComponentCta type for parsing one component CTA.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteComponentCta

internal class RemoteComponentCtaToken : TypeToken<RemoteComponentCta>()
