/*
 * Sends the Enoc setting as the fixed "uus" argument plus the owner's flag for forceRefresh, and
 * returns the Account the owner builds from the reply.
 */
package account

import com.peldarex.android.core.common.entity.Account
import app.network.api.PeldarexApi as ApiService

class FetchUserRatings(
    private val owner: AccountRemoteSource,
    private val forceRefresh: Boolean
) {
    suspend fun fetch(): Account {
        val owner: AccountRemoteSource = this.owner
        val api: ApiService = owner.api
        val flag: String = owner.toFlag(forceRefresh)
        val response =
            api.updateEnocSetting("uus", flag)
        return owner.toAccount(response)
    }
}
