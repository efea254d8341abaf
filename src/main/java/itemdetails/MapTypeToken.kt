package itemdetails

import com.google.gson.reflect.TypeToken
import selection.SelectedItem

// Keeps the generic type for Gson: selected items by property name.
class MapTypeToken : TypeToken<Map<String, SelectedItem>>()
