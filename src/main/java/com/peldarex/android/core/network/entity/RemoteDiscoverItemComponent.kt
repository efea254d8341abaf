/*
 * Open class with no members that serves as the element type of discover item lists.
 */
package com.peldarex.android.core.network.entity

open class RemoteDiscoverItemComponent
