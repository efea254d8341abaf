/*
 * Describes one taxonomy property: name, label, current selection, mandatory flag and input.
 */
package com.peldarex.android.core.network.entity

data class RemoteTaxonomyProperty (
    val name : String?,
    val label : String?,
    val selected : RemoteTaxonomyPropertySelected?, // id & label
    val mandatory: Boolean?,
    val input : RemoteInput?
)
