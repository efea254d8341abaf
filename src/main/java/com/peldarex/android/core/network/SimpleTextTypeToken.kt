/*
 * A TypeToken subclass that hands Gson the SimpleText type.
 */
package com.peldarex.android.core.network

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.SimpleText

class SimpleTextTypeToken : TypeToken<SimpleText>()
