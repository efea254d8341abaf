/*
 * Carries a type, a status, a string id array and a non-null action; equals and hashCode are
 * overridden because the generated ones would compare the array by reference.
 */
package com.peldarex.android.core.network.entity

data class RemoteRestrictionDetails(
    val type: String?,
    val id: Array<String>?,
    val status: String?,
    val action: RemotePeldarexActionStack
) {

    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RemoteRestrictionDetails

        if (type != other.type) return false
        // Two null arrays count as equal here.
        if (!id.contentEquals(other.id)) return false
        if (status != other.status) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // Works out to type*31^3 + id*31^2 + status*31 + action, with null fields as 0; e.g. all
        // nulls and an action hash of 5 give 5.
        var result = (type?.hashCode() ?: 0) * 31
        result = (result + (id?.contentHashCode() ?: 0)) * 31
        result = (result + (status?.hashCode() ?: 0)) * 31
        return action.hashCode() + result
    }

    override fun toString(): String {
        return super.toString()
    }
}
