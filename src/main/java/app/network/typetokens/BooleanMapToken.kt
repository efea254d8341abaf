/*
 * Lets Gson deserialize a JSON object into a string-to-Boolean map.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken

internal class BooleanMapToken : TypeToken<Map<String, out Boolean>>()
