package app.account

import androidx.lifecycle.MutableLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.core.handlers.AccountDao
import app.core.handlers.RoomQueryCallable
import app.iap.handlers.CallbackAdapter
import app.scheduling.SchedulerHelper
import app.util.AccountCopier
import app.common.result.Failure
import app.common.result.Outcome
import app.common.result.Success
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class AccountRepository(
    val dispatcher: CoroutineDispatcher,
    val coroutineScope: CoroutineScope,
    val accountDao: AccountDao,
    val accountState: CallbackAdapter,
    val notificationSharedPreferencesManager: SchedulerHelper
) {

    init {
        // Loads the account when the repository is created; runCatching keeps a failed load from
        // reaching the scope.
        coroutineScope.launch {
            runCatching { loadAccount() }
        }
    }

    /**
     * The held account is used when present; the database is queried only when none is held.
     */
    suspend fun loadAccount() =
        (accountState.primary as Account?)?.let { AccountCopier.copyOf(it) }?.apply {
            notificationSharedPreferencesManager.scheduleEvent(isNotificationSoundEnabled)
        } ?: fetchAccount()


    /**
     * The signed-in user when the account has Facebook linked, an empty user (id "") when not; a
     * failed load is returned as the failure.
     */
    suspend fun fetchLinkedAccount(): Result<User> =
        runCatching { loadAccount().let { if (it.hasFacebook()) it.user else User() } }

    suspend fun fetchAccount(): Account {
        return withContext(dispatcher) {
            // LIMIT 1 means a single account row is expected, and only the first row is read.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM account LIMIT 1", 0)
            val signal = DBUtil.createCancellationSignal()
            // Passing false reads outside a transaction; the signal lets Room cancel the query
            // with the coroutine.
            val cachedAccount = CoroutinesRoom.execute(
                accountDao.database as RepositoryDatabase_Impl,
                false,
                signal!!,
                RoomQueryCallable(1, accountDao, query)
            ) as Account?
            if (cachedAccount != null) {
                notificationSharedPreferencesManager.scheduleEvent(cachedAccount.isNotificationSoundEnabled)
                val copy = AccountCopier.copyOf(cachedAccount)
                // primary is set synchronously, before the posted LiveData value reaches
                // observers.
                accountState.primary = copy
                (accountState.secondary as MutableLiveData<Account>).postValue(copy)
            }
            cachedAccount
        } ?: Account()
    }

    /**
     * Reads the stored account again, so the held copy and the account's observers get the
     * latest one.
     */
    suspend fun refreshUser() {
        fetchAccount()
    }

    /** The stored account, as [loadAccount] reads it, for the Rx view models. */
    fun getAccount(): Single<Account> = rxSingle(dispatcher) { loadAccount() }

    /** Stores the account as [updateAccount] does without forcing, in the repository's scope. */
    fun updateAccount(account: Account) {
        coroutineScope.launch { updateAccount(account, false) }
    }

    /**
     * When not forced, a held account with a null or empty user id blocks the update. account.user
     * must then be non-null, or !! throws.
     */
    suspend fun updateAccount(account: Account, force: Boolean) {
        notificationSharedPreferencesManager.scheduleEvent(account.isNotificationSoundEnabled)
        // Unless forced, only replace a stored account that belongs to the same user
        if (force || (!(accountState.primary as Account?)?.let { AccountCopier.copyOf(it) }?.user?.id.isNullOrEmpty()
                    && account.user!!.id == (accountState.primary as Account?)?.let { AccountCopier.copyOf(it) }?.user?.id)
        ) {
            // Memory and observers are updated before the database write, so they change even if
            // the write fails.
            val copy = AccountCopier.copyOf(account)
            accountState.primary = copy
            (accountState.secondary as MutableLiveData<Account>).postValue(copy)
            withContext(dispatcher) {
                // Passing true runs the write inside a Room transaction.
                CoroutinesRoom.execute(
                    accountDao.database as RepositoryDatabase_Impl,
                    true,
                    RoomQueryCallable(0, accountDao, account)
                )
            }
        }
    }

    /**
     * Stores the account as [updateAccount] does without forcing, and returns the avatars it
     * carries (the user's avatar when it has no list). A failed write comes back as a Failure.
     */
    suspend fun storeAccount(account: Account): Outcome<List<MediaItem>> = try {
        updateAccount(account, false)
        Success(account.avatars ?: listOfNotNull(account.user.avatar))
    } catch (e: Exception) {
        Failure(e)
    }
}
