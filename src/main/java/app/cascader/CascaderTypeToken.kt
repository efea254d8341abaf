/*
 * Gives Gson the Cascader type for parsing stored JSON.
 */
package app.cascader

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.Cascader

internal class CascaderTypeToken : TypeToken<Cascader>()
