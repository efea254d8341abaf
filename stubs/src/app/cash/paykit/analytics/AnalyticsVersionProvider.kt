// Stand-in for Cash App Pay Kit's analytics (app.cash.paykit:core, which no registry serves here): the version
// stamped on each stored event.
package app.cash.paykit.analytics

class AnalyticsVersionProvider(val version: Int)
