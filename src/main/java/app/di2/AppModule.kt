/*
 * Dagger module whose companion functions build shared app objects, with Dagger filling each
 * parameter from the other bindings. Several bindings chain together. The unqualified
 * CoroutineDispatcher (Dispatchers.Default) feeds the CoroutineScope, and both feed
 * AccountRepository. AccountRepository, SettingsManager, TransferItemStorage and
 * SellProcessTracking then go into SessionManager2's logout listeners. Context and Application
 * both come from ContextHolder, so every SharedPreferences-backed provider depends on it.
 */
package app.di2

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.lifecycle.MutableLiveData
import com.peldarex.android.core.common.entity.Account
import app.account.AccountRepository
import app.account.SessionManager2
import app.action2.ActionParser
import app.billing.ServerClock
import app.cache.EventDispatcher
import app.callbacks.LogoutContextListener
import app.callbacks.LogoutHandler
import app.callbacks.TransferCleanup
import app.compat.IoSchedulerProvider
import app.compat.PrefsStore
import app.compat.SchedulerProvider
import dagger.hilt.android.internal.Contexts as ContextUtils
import kotlinx.coroutines.SupervisorJob
import app.core.handlers.ItemRepository
import app.ralrozo.DynamicPopupManager
import app.iap.handlers.CallbackAdapter
import app.mapper2.RemoteEntityMapper2
import app.repository.schema.TrackingEvents as DatabaseMigrations
import app.profile.helper.ContextHolder
import app.resources2.LocationProvider
import app.resources2.ManualLocationStore
import app.scheduling.SchedulerHelper
import app.ping.SettingsManager
import app.sync.SellProcessTracking
import app.sync.TrackingId
import app.policy.ThreadPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.peldarex.android.core.common.entity.item.TransferItemStorage
import com.peldarex.android.core.common.persistence.RepositoryDatabase
import com.peldarex.android.core.network.NetworkGsonFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
abstract class AppModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideGson(): Gson {
            // serializeNulls makes this Gson write null fields as explicit JSON nulls instead of
            // leaving them out. This is the unqualified Gson, so providePingSettings receives it,
            // while @Named("network") requests get the separate network instance.
            return GsonBuilder()
                .serializeNulls()
                .create()
        }

        @Provides
        @JvmStatic
        fun provideRequestLimiter(): ThreadPolicy {
            return ThreadPolicy(20)
        }

        @Provides
        @JvmStatic
        fun provideNotificationManager(
            authenticator: CoroutineDispatcher,
            coroutineScope: CoroutineScope,
            repositoryDatabase: RepositoryDatabase,
            notificationSharedPreferencesManager: SchedulerHelper
        ): AccountRepository {
            // Builds AccountRepository on the unqualified dispatcher and scope, reading accounts
            // through the database's accountDao. The CallbackAdapter is created fresh here around
            // a MutableLiveData<Account> that has no value set yet.
            return AccountRepository(
                authenticator,
                coroutineScope,
                repositoryDatabase.accountDao(),
                CallbackAdapter(10, null, MutableLiveData<Account>()),
                notificationSharedPreferencesManager
            )
        }

        @Provides
        @JvmStatic
        fun provideDispatcherScope(dispatcher: CoroutineDispatcher): CoroutineScope {
            // SupervisorJob keeps one failing child coroutine from cancelling the scope and its
            // other children. Launches run on the unqualified dispatcher, which is
            // Dispatchers.Default from provideDefaultDispatcher.
            return CoroutineScope(SupervisorJob() + dispatcher)
        }

        @Provides
        @JvmStatic
        fun provideDefaultDispatcher(): CoroutineDispatcher {
            // Unqualified binding: any CoroutineDispatcher injected without @Named gets Default,
            // including the one in provideDispatcherScope and AccountRepository.
            return Dispatchers.Default
        }

        @Provides
        @JvmStatic
        fun provideDynamicUrlPrefs(context: Context): PrefsStore {
            val preferences = context.getSharedPreferences("dynamic_url", Context.MODE_PRIVATE)
            return PrefsStore(preferences)
        }

        @Provides
        @JvmStatic
        @Named("network")
        fun provideNetworkGson(): Gson = NetworkGsonFactory.createGson()

        @Provides
        @JvmStatic
        @Named("io")
        fun provideIoDispatcher(): CoroutineDispatcher {
            // Only injection points qualified with @Named("io") receive this dispatcher.
            return Dispatchers.IO
        }

        @Provides
        @JvmStatic
        fun provideManualLocation(
            context: Context,
            manualLocation: ManualLocationStore
        ): LocationProvider {
            return LocationProvider(context, manualLocation)
        }

        @Provides
        @JvmStatic
        @Named("main")
        fun provideEventTracker(): CoroutineDispatcher {
            // Main runs work on the Android main thread; only @Named("main") requests get it.
            return Dispatchers.Main
        }

        @Provides
        @JvmStatic
        fun provideNotificationPreferences(context: Context, schedulerProvider: SchedulerProvider): SchedulerHelper {
            val preference = context.getSharedPreferences(
                "shared_preferences_notification",
                Context.MODE_PRIVATE
            )
            // Same app.compat.PrefsStore type as provideDynamicUrlPrefs uses, but over its own
            // preferences file, so notification keys stay apart from the dynamic URL keys.
            val prefsStore = app.compat.PrefsStore(preference)

            return SchedulerHelper(prefsStore, schedulerProvider)
        }

        @Provides
        @JvmStatic
        fun providePingSettings(context: Context, gson: Gson): SettingsManager {
            // A different PrefsStore class, from app.ping, which also takes the unqualified Gson
            // from provideGson.
            val prefsStore = app.ping.PrefsStore(
                context.getSharedPreferences("pref_ping_settings", Context.MODE_PRIVATE),
                gson
            )
            return SettingsManager(prefsStore)
        }

        @Provides
        @JvmStatic
        fun provideConnectivity(context: Context): DynamicPopupManager {
            return DynamicPopupManager(context)
        }

        @Provides
        @JvmStatic
        fun provideDatabase(context: Context): RepositoryDatabase {
            // Room applies these migrations as a chain when the database is first opened. For
            // example, a database stored at 335 runs RANGE_335_336, then RANGE_336_337, and so on
            // in order, until it reaches the version RepositoryDatabase declares. No destructive
            // fallback is configured, so a stored version with no path through this list makes
            // Room throw rather than wipe the data. Each new schema version needs its migration
            // appended here.
            return Room
                .databaseBuilder(context, RepositoryDatabase::class.java, "repository-database")
                .addMigrations(
                    DatabaseMigrations.RANGE_300_330,
                    DatabaseMigrations.RANGE_330_331,
                    DatabaseMigrations.RANGE_331_332,
                    DatabaseMigrations.RANGE_332_333,
                    DatabaseMigrations.RANGE_333_334,
                    DatabaseMigrations.RANGE_334_335,
                    DatabaseMigrations.RANGE_335_336,
                    DatabaseMigrations.RANGE_336_337,
                    DatabaseMigrations.RANGE_337_338,
                    DatabaseMigrations.RANGE_338_339,
                    DatabaseMigrations.RANGE_339_340,
                    DatabaseMigrations.RANGE_340_341,
                    DatabaseMigrations.RANGE_341_342,
                    DatabaseMigrations.RANGE_342_343,
                    DatabaseMigrations.RANGE_343_344,
                    DatabaseMigrations.RANGE_344_345,
                    DatabaseMigrations.RANGE_345_346,
                    DatabaseMigrations.RANGE_346_347,
                    DatabaseMigrations.RANGE_347_348,
                    DatabaseMigrations.RANGE_348_349,
                    DatabaseMigrations.RANGE_349_350,
                    DatabaseMigrations.RANGE_350_351,
                    DatabaseMigrations.RANGE_351_352,
                    DatabaseMigrations.RANGE_352_353,
                    DatabaseMigrations.RANGE_353_354,
                    DatabaseMigrations.RANGE_354_355,
                    DatabaseMigrations.RANGE_355_356,
                    DatabaseMigrations.RANGE_356_357,
                    DatabaseMigrations.RANGE_357_358,
                    DatabaseMigrations.RANGE_358_359,
                    DatabaseMigrations.TYPE_359_360,
                    DatabaseMigrations.TYPE_360_361,
                    DatabaseMigrations.TYPE_361_362,
                    DatabaseMigrations.TYPE_362_363,
                    DatabaseMigrations.TYPE_363_364,
                    DatabaseMigrations.TYPE_364_365,
                    DatabaseMigrations.TYPE_365_366,
                    DatabaseMigrations.TYPE_366_367,
                    DatabaseMigrations.TYPE_367_368,
                    DatabaseMigrations.TYPE_368_369,
                    DatabaseMigrations.TYPE_369_370
                )
                .build()
        }

        @Provides
        @JvmStatic
        fun provideApplication(contextHolder: ContextHolder): Application {
            // Resolves the Application from the holder's context through Hilt's Contexts helper,
            // so Application and Context injections share one source.
            return ContextUtils.getApplication(contextHolder.context)
        }

        @Provides
        @JvmStatic
        fun provideContext(contextHolder: ContextHolder): Context {
            // Hands out the holder's context as is; the database, LocationProvider and every
            // preferences-backed store here are built from it.
            return contextHolder.context
        }

        @Provides
        @JvmStatic
        fun provideDefaults(): IoSchedulerProvider = IoSchedulerProvider()

        @Provides
        @JvmStatic
        fun provideSessionManager(
            application: Context,
            coroutineScope: CoroutineScope,
            pingSettings: SettingsManager,
            accountRepository: AccountRepository,
            transferItemStorage: TransferItemStorage,
            sellProcessTracking: SellProcessTracking
        ): SessionManager2 {
            // Three preference sources feed the session. pref_login_state backs the
            // EventDispatcher, pref_session is passed first to SessionManager2, and the app-wide
            // default preferences are passed second.
            val prefs = application.getSharedPreferences(
                "pref_login_state",
                Context.MODE_PRIVATE
            )
            val dispatcher = EventDispatcher(prefs)
            val sharedAuth = application.getSharedPreferences(
                "pref_session",
                Context.MODE_PRIVATE
            )
            val sharedPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(application)
            return SessionManager2(sharedAuth, sharedPrefs, dispatcher).apply {
                // Listeners are appended in this order after construction. LogoutHandler shares
                // the unqualified scope, AccountRepository and SettingsManager,
                // LogoutContextListener holds the context, and TransferCleanup holds the item
                // storage and sell tracking.
                listeners.add(LogoutHandler(coroutineScope, accountRepository, pingSettings))
                listeners.add(LogoutContextListener(application))
                listeners.add(TransferCleanup(transferItemStorage, sellProcessTracking))
            }
        }

        @Provides
        @JvmStatic
        fun provideUserDao(repositoryDatabase: RepositoryDatabase): ItemRepository {
            // The ItemRepository binding is the settingsDao of whichever RepositoryDatabase
            // instance Dagger passes in.
            return repositoryDatabase.settingsDao()
        }

        @Provides
        @JvmStatic
        fun provideEventBus(): ActionParser {
            // With no scope annotation on this provider, each injection gets a new ActionParser.
            return ActionParser()
        }

        @Provides
        @JvmStatic
        fun provideRetryPolicy(): RemoteEntityMapper2 {
            return RemoteEntityMapper2(2)
        }

        @Provides
        @JvmStatic
        fun provideCounter(): ServerClock {
            // offsetSeconds is set explicitly to 0 before the clock is handed out, whatever value
            // the constructor leaves in it.
            val counter = ServerClock()
            counter.offsetSeconds = 0L
            return counter
        }

        @Provides
        @JvmStatic
        fun provideTrackingIdStore(context: Context): TrackingId {
            val prefs = context.getSharedPreferences("trackingId", Context.MODE_PRIVATE)
            return TrackingId(context, prefs)
        }

        @Provides
        @JvmStatic
        fun provideItemStorage(context: Context): TransferItemStorage {
            // Item storage gets its own preferences file; provideSessionManager passes this same
            // TransferItemStorage type to TransferCleanup.
            return TransferItemStorage(
                context.getSharedPreferences("com.peldarex.android.item_storage", Context.MODE_PRIVATE)
            )
        }

        /** The item screen's configuration: Hilt_ShpItemActivity sets it on ShpItemActivity, which reads none of it. */
        @JvmStatic
        fun provideItemConfig(): Any = Any()
    }
}
