/*
 * Mutable section model whose fields are all nullable vars, with topics held in an ArrayList.
 */
package com.peldarex.android.core.network.entity

data class RemoteSection(
        var title:String?,
        var id:String?,
        var showContact:Boolean?,
        var topics:ArrayList<RemoteTopic>?,
        var type:String?
)
