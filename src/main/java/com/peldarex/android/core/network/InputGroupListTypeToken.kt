/*
 * Subclasses Gson's TypeToken so the InputGroupList type is available at runtime.
 */
package com.peldarex.android.core.network

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.InputGroupList

class InputGroupListTypeToken : TypeToken<InputGroupList>()
