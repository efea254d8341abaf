package app.ping

import com.google.gson.reflect.TypeToken

// Gson type token for SettingsHolder
internal class SettingsTypeToken : TypeToken<SettingsHolder>()
