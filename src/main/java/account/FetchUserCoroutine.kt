/*
 * Sends update type "uus" with type through updateNLevelSetting, then converts the response with
 * toAccount, with repository as receiver.
 */
package account

import com.peldarex.android.core.common.entity.Account

class FetchUserCoroutine(private val repository: AccountRepository, private val type: String) {
    suspend operator fun invoke(): Account {
        val remoteUserResponse = repository.peldarexApi.updateNLevelSetting("uus", type)
        return with(repository) { remoteUserResponse.toAccount() }
    }
}
