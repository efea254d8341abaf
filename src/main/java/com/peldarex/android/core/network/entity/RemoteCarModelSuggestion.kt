/*
 * Holds make and model text plus a ref map read by key.
 */
package com.peldarex.android.core.network.entity

data class RemoteCarModelSuggestion(
        val display: String?,
        val make: String?,
        val model: String?,
        val ref: Map<String, String>?) {

    /**
     * Empty string when ref is null or lacks the key.
     */
    fun getMakeId(): String = ref?.get("make_id") ?: ""

    fun getModelId(): String = ref?.get("model_id") ?: ""

    fun getString(key: String): String? = ref?.get(key)

    /**
     * Missing keys, a null map or text like "abc" all yield 0.
     */
    fun getInt(key: String): Int {
        return try {
            getString(key)?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
