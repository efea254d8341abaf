package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the account's profile types (email, facebook, google) as a JSON array.
 */
class ProfileTypesConverter {

    @TypeConverter
    fun toProfileTypes(value: String): Set<String> =
        Gson().fromJson(value, object : TypeToken<Set<String>>() {}.type)

    @TypeConverter
    fun fromProfileTypes(types: Set<String>): String = Gson().toJson(types)
}
