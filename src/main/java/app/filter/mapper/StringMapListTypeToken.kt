package app.filter.mapper

import com.google.gson.reflect.TypeToken

// Keeps the generic type for Gson.
class StringMapListTypeToken : TypeToken<List<Map<String, String>>>()
