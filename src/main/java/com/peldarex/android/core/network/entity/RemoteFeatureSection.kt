/*
 * Holds an optional id, a title and a mutable ArrayList of string items.
 */
package com.peldarex.android.core.network.entity

data class RemoteFeatureSection(
        val id: String?,
        val title: String?,
        val items: ArrayList<String>?)
