// Stand-in for Cash App Pay Kit's analytics (app.cash.paykit:core, which no registry serves here): the event
// store whose last step app.billing2.DeferredAction (its last branch) runs: an event is written to the local
// "entries" table of [clickAction]. Nothing is sent anywhere.
package app.cash.paykit.analytics

class AnalyticsEventStore(val clickAction: AnalyticsSQLiteDataSource, val logger: AnalyticsLogger)
