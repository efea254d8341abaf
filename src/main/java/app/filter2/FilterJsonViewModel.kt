/*
 * Keeps a filter value and the preselected list indices as LiveData, and turns a Filter.Value into
 * a Gson JsonElement.
 */
package app.filter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.peldarex.android.core.common.entity.filter.Filter

public class FilterJsonViewModel(public val gson: Gson) : ViewModel() {
    private val _value: MutableLiveData<Filter.Value> = MutableLiveData<Filter.Value>()

    /**
     * Observers get a read-only view; only this class can write through _value.
     */
    public val value: LiveData<Filter.Value> = this._value

    /** Indices of the list items that a filter's current value preselects. */
    public val selectedIndices: MutableLiveData<List<Int>> = MutableLiveData<List<Int>>()
    
    /**
     * Map values become JSON objects through gson.toJsonTree, a SimpleString becomes a JSON string
     * primitive, and both array kinds become JSON arrays. A StringMap whose map is null matches
     * none of the later checks, so it returns JsonNull, as does any other kind of value. For
     * example, SimpleString("red") gives the primitive "red".
     */
    public fun toJsonElement(filter: Filter.Value): JsonElement {
        if (filter is Filter.Value.StringMap) {
            val _cond = filter.value
            if (_cond != null) {
                return gson.toJsonTree(_cond)
            }
        }
        if (filter is Filter.Value.IntMap) {
            val _cond = filter.value
            if (_cond != null) {
                return gson.toJsonTree(_cond)
            }
        }
        if (filter is Filter.Value.SimpleString) {
            val _cond = filter.value
            if (_cond != null) {
                return JsonPrimitive(_cond)
            }
        }
        if (filter is Filter.Value.StringArray) {
            return gson.toJsonTree(filter.value)
        } else if (filter is Filter.Value.MapArray) {
            return gson.toJsonTree(filter.value)
        } else return JsonNull.INSTANCE
    }
    
}
