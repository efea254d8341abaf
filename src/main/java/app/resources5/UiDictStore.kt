/*
 * Serves the UiDict from JSON in SharedPreferences, caching it in memory after the first parse;
 * saving updates the cache first and writes asynchronously.
 */
package app.resources5

import android.content.SharedPreferences
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.UiDict

class UiDictStore(private val preferences: SharedPreferences) : UiDictProvider {

    private var cachedUiDict: UiDict? = null

    override fun getUiDict(): UiDict = loadUiDict()

    fun loadUiDict(): UiDict {
        if (cachedUiDict == null)
            cachedUiDict = Gson().fromJson(preferences.getString("ui_dict_json", "{}"), UiDict::class.java)

        // If parsing gives null, a fresh UiDict is returned without being cached, so the next call
        // parses again.
        return cachedUiDict ?: UiDict()
    }

    fun saveUiDict(uiDict: UiDict) {
        cachedUiDict = uiDict
        preferences.edit().putString("ui_dict_json", Gson().toJson(uiDict)).apply()
    }

}
