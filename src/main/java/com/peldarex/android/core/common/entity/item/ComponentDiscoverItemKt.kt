/*
 * Sets the JVM class name that holds this file's private empty-string constant.
 */
@file:JvmName("ComponentDiscoverItemKt")

package com.peldarex.android.core.common.entity.item

private const val EMPTY_STRING: String = ""
