/*
 * Sealed base for component data classes, enabling exhaustive when checks.
 */
package com.peldarex.android.core.common.entity.component

sealed class Component
