/*
 * Recursive message entry: each answer is itself a RemoteQAItem, so replies form a tree.
 */
package com.peldarex.android.core.network.entity

import org.joda.time.DateTime

data class RemoteQAItem(

    var answers: List<RemoteQAItem>? = null,
    var date: DateTime? = null,
    var id: String? = null,
    var message: String? = null,
    var user: RemoteUser? = null

) {

    /**
     * Recurses through every nested answer.
     */
    override fun toString(): String =
        "RemoteQAItem(answers=$answers, date=$date, id=$id, message=$message, user=$user)"
}
