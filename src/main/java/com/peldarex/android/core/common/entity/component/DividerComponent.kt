/*
 * A divider component that carries only a template string.
 */
package com.peldarex.android.core.common.entity.component

data class DividerComponent(val template: String) : Component()
