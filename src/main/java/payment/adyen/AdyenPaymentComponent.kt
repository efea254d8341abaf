package payment.adyen

import app.account.AccountRepository
import app.core.handlers.ActionHandler
import app.mapper2.RemoteEntityMapper
import app.support.ItemActionHelper
import com.peldarex.android.core.common.entity.profile.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import profile.AccountProfileLoader

/**
 * The user's profile repository, under the shrunk name its users import. [buildStateFlow] loads
 * the account afresh and emits it as a [Profile] ([AccountProfileLoader] reads the parts through
 * the getters); [observeUpdates] emits the stored account as a [Profile].
 */
class AdyenPaymentComponent(
    private val accountLoader: ActionHandler,
    private val accountRepository: AccountRepository,
    private val profileMapper: RemoteEntityMapper,
    private val itemActionHelper: ItemActionHelper,
) {

    fun getConfiguration(): Any = accountLoader

    fun getPaymentMethod(): Any = accountRepository

    fun getAnalytics(): Any = profileMapper

    fun getItemActionHelper(): Any = itemActionHelper

    fun buildStateFlow(): Flow<Profile> = flow { AccountProfileLoader(this@AdyenPaymentComponent).collect(this) }

    fun observeUpdates(): Flow<Profile> = flow {
        emit(profileMapper.map(accountRepository.loadAccount()) as Profile)
    }
}
