package app.filter.mapper

import com.google.gson.reflect.TypeToken

// Keeps the generic type for Gson.
class StringListTypeToken : TypeToken<List<String>>()
