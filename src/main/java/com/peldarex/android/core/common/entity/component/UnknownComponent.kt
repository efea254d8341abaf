/*
 * Component subclass holding only a type string, empty by default.
 */
package com.peldarex.android.core.common.entity.component

class UnknownComponent (val type: String = "") : Component()
