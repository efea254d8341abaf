/*
 * Declares a file-private constant; JvmName fixes the Java facade class name.
 */
@file:JvmName("ComponentDiscoverItemKt")

package com.peldarex.elisa.core.entity.item

private const val EMPTY_STRING = ""
