/*
 * Gives Gson the InputList type through a TypeToken subclass.
 */
package com.peldarex.android.core.network

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.InputList

class InputListTypeToken : TypeToken<InputList>()
