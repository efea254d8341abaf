// Stand-in for Cash App Pay Kit's analytics (app.cash.paykit:core, which no registry serves here): the local
// SQLite store of events waiting to be delivered (app.billing2.DeferredAction inserts into it). Nothing is sent.
package app.cash.paykit.analytics

class AnalyticsSQLiteDataSource(
    val versionProvider: AnalyticsVersionProvider,
    val databaseHelper: AnalyticsDatabaseHelper,
    val logger: AnalyticsLogger
)
