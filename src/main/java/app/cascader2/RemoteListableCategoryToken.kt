/*
 * Captures the network RemoteCascader listable-category details type for Gson.
 */
package app.cascader2

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteCascader

internal class RemoteListableCategoryToken : TypeToken<RemoteCascader.Item.Details.ListableCategory>()
