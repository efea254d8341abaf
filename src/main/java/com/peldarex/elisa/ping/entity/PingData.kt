/*
 * Models a ping response and exposes its filter sets and merged settings through derived
 * properties. Its hash code covers array contents, not array identity.
 */
package com.peldarex.elisa.ping.entity

data class PingData(
  val success: Boolean? = null,
  val settings: Settings? = null,
  val userSettings: Settings? = null,
  private val filters: Array<FilterSet>? = null,
  private val tags: Array<FilterSet>? = null
) {

  val filterSetList: List<FilterSet>
    get() = filters?.asList() ?: emptyList()

  /**
   * Null whenever settings is null; userSettings is passed on unchanged and may itself be null.
   */
  val combinedSettings: Settings?
    get() = settings?.overrideValues(userSettings)

  override fun hashCode(): Int {
    var result = success?.hashCode() ?: 0
    result = 31 * result + (settings?.hashCode() ?: 0)
    result = 31 * result + (userSettings?.hashCode() ?: 0)
    // contentHashCode hashes the array's elements, so two arrays holding equal filter sets give
    // the same hash.
    result = 31 * result + (filters?.contentHashCode() ?: 0)
    result = 31 * result + (tags?.contentHashCode() ?: 0)
    return result
  }

}
