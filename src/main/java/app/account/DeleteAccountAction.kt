/*
 * Runs AccountDeleteCallable against the repository DAO's database inside a Room transaction (the
 * true argument), suspending until it completes.
 */
package app.account

import androidx.room.CoroutinesRoom
import app.core.handlers.AccountDeleteCallable
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl

class DeleteAccountAction(private val repository: AccountRepository) {
    suspend operator fun invoke() {
        val accountDao = repository.accountDao
        CoroutinesRoom.execute(
            accountDao.database as RepositoryDatabase_Impl,
            true,
            AccountDeleteCallable(accountDao, 0)
        )
    }
}
