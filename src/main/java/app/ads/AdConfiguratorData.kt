package app.ads

/**
 * Targeting data for an ad request: keyword targeting key values and neighboring content URLs.
 * Each key can have 0-N associated values
 */
data class AdConfiguratorData(var keywordTargeting: Map<String, List<String>>, var neighboringContentUrls : List<String>)
