/*
 * Declares a Gson type token so JSON can be parsed as List<Property>.
 */
package app.buynow.tokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.ping.Property

class PropertyListToken : TypeToken<List<Property>>()
