package app.interactor

import app.account.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The account interactor that the social-account connect screens are injected with
 * (`AccountInteractor(io, accountRepository, 10)`, one per injection): the shared account
 * repository and the dispatcher its work runs on. [kind] tells which screen it was made for.
 */
class AccountInteractor(
    val dispatcher: CoroutineDispatcher,
    val accountRepository: AccountRepository,
    val kind: Int
)
