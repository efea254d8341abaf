/*
 * Stores and reads one set of buy-now settings through Room on the dao's database. saveSettings
 * replaces the stored row inside a transaction, loadSettings reads it back as BuyNowSettings, and
 * buyNowSettingsData repeats that load each time the table changes. The other loaders each call
 * loadSettings again and pick one field or article, so every call queries the database.
 */
package app.resources5

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.withTransaction
import app.core.handlers.AccountDeleteCallable
import app.core.handlers.ActionHandler
import app.core.handlers.RoomQueryCallable
import app.repository.schema.RoomBuyNowSettings
import com.peldarex.android.core.common.entity.buynow.BuyNowCategory
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings
import com.peldarex.android.core.common.entity.buynow.toRoomBuyNowSettings
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BuyNowSettingsRepository(buyNowSettingsDao: ActionHandler) {

    val dao: ActionHandler = buyNowSettingsDao

    suspend fun saveSettings(buyNowSettings: BuyNowSettings) {
        // Replace the stored settings: delete the old row, then insert the new one
        (dao.database as RepositoryDatabase_Impl).withTransaction {
            // The boolean is Room's inTransaction flag; inside withTransaction the callable joins
            // the outer transaction.
            CoroutinesRoom.execute(dao.database as RepositoryDatabase_Impl, true, AccountDeleteCallable(dao, 1))
            val roomSettings = buyNowSettings.toRoomBuyNowSettings()
            // The delete and this insert run in one transaction, so a read never sees the table
            // without stored settings.
            CoroutinesRoom.execute(dao.database as RepositoryDatabase_Impl, true, RoomQueryCallable(2, dao, roomSettings))
        }
    }

    /**
     * Runs a query outside any transaction that the cancellation signal can stop. The result must
     * be a RoomBuyNowSettings, or the cast throws.
     */
    suspend fun loadSettings(): BuyNowSettings {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM buy_now_settings", 0)
        // When createCancellationSignal returns null, a new CancellationSignal is used instead.
        val cancellationSignal: CancellationSignal = DBUtil.createCancellationSignal() ?: CancellationSignal()
        val roomSettings = CoroutinesRoom.execute(
            dao.database as RepositoryDatabase_Impl,
            false,
            cancellationSignal,
            RoomQueryCallable(3, dao, query)
        ) as RoomBuyNowSettings
        // Only these three fields are copied from the row into the returned settings.
        return BuyNowSettings(roomSettings.enabled, roomSettings.articleIds, roomSettings.deliveryAddressCountries)
    }

    /** The stored settings, loaded again each time the buy_now_settings table changes. */
    val buyNowSettingsData: Flow<BuyNowSettings>
        get() = CoroutinesRoom.createFlow(dao.database as RepositoryDatabase_Impl, false, arrayOf("buy_now_settings"), Callable { })
            .map { loadSettings() }

    suspend fun loadCategory(): BuyNowCategory {
        // Each loader below runs a full loadSettings, so reading several fields queries the table
        // once per field.
        return BuyNowCategory(loadSettings().enabled)
    }

    suspend fun isEnabled(): Boolean {
        return loadSettings().enabled
    }

    suspend fun loadDeliveryCountries(): List<String> {
        return loadSettings().deliveryAddressCountries
    }

    suspend fun loadWalletSetupArticle(): String {
        return loadSettings().getArticleValue("wallet_setup")
    }

    suspend fun loadKycTier2Article(): String {
        return loadSettings().getArticleValue("kyc_tier_2")
    }

    suspend fun loadPayoutFailedArticle(): String {
        return loadSettings().getArticleValue("payout_failed")
    }

    suspend fun getArticle(key: String): String {
        return loadSettings().getArticleValue(key)
    }

    // Throws NoSuchElementException when no article has the given key
    fun BuyNowSettings.getArticleValue(key: String): String {
        return articles.first { it.key == key }.value
    }
}
