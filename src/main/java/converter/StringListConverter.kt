package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of strings as its JSON array text, e.g. ["DE","AT"].
 */
object StringListConverter {

    @JvmStatic
    @TypeConverter
    fun toStringList(value: String): List<String> =
        Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)

    @JvmStatic
    @TypeConverter
    fun fromStringList(list: List<String>): String = Gson().toJson(list)
}
