/*
 * Base for discover items that pass their component title to DiscoverItem and report type 8.
 */
package com.peldarex.elisa.core.entity.item

abstract class ComponentDiscoverItem(
  open val componentTitle: String
) : DiscoverItem(componentTitle) {

  override fun getType() = 8
}
