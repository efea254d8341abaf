/*
 * Sends the latest-search push setting as the fixed "uus" argument plus a flag built from
 * forceRefresh by the owner, then has the owner turn the reply into an Account.
 */
package account

import com.peldarex.android.core.common.entity.Account
import app.network.api.PeldarexApi as ApiService

class FetchUserBadges(
    private val owner: AccountRemoteSource,
    private val forceRefresh: Boolean
) {
    suspend fun fetch(): Account {
        val owner: AccountRemoteSource = this.owner
        val api: ApiService = owner.api
        val flag: String = owner.toFlag(forceRefresh)
        val response =
            api.updatePushLatestSearchSetting("uus", flag)
        return owner.toAccount(response)
    }
}
