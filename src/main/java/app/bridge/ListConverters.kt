package app.bridge

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.ping.Property

// kind selects which of the combined implementations an instance provides
class ListConverters(val kind: Int) {

    companion object {

        /** A category's properties are stored as their JSON array text. */
        @JvmStatic
        @TypeConverter
        fun stringToList(value: String): List<Property> =
            Gson().fromJson(value, object : TypeToken<List<Property>>() {}.type)

        @JvmStatic
        @TypeConverter
        fun listToString(properties: List<Property>): String = Gson().toJson(properties)
    }
}
