/*
 * Captures InputSearchableList as a reflectable type by subclassing Gson's TypeToken.
 */
package com.peldarex.android.core.network

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.InputSearchableList

class InputSearchableListTypeToken : TypeToken<InputSearchableList>()
