/*
 * Captures the generic Map<String, SelectedItemContent> type so Gson can deserialize despite
 * erasure.
 */
package taxonomy

import app.obritor.SelectedItemContent
import com.google.gson.reflect.TypeToken

class PropertyMapTypeToken : TypeToken<Map<String, SelectedItemContent>>()
