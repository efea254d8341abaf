/*
 * Gives Gson the full Location type for parsing the stored default.
 */
package app.resources5

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.settings.Location

class LocationTypeToken : TypeToken<Location>() {
}
