/*
 * Base for the component items: passes the title up and reports one fixed type value.
 */
package com.peldarex.elisa.component.discoverItem

import com.peldarex.android.entity.PeldarexDiscoverItem

abstract class ComponentDiscoverItem(componentTitle: String) :
    PeldarexDiscoverItem(componentTitle) {

    override fun getType() = 8
}
