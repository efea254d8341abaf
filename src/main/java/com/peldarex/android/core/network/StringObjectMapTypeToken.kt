/*
 * Keeps the generic Map<String, Any> type, which a class literal would erase.
 */
package com.peldarex.android.core.network

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
