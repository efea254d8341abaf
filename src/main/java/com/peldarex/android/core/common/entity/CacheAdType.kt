/*
 * Enumerates four cached ad categories, with no data attached.
 */
package com.peldarex.android.core.common.entity

enum class CacheAdType {
    BANNER,
    DFP_MIXED,
    PHOTO,
    MY_PELDAREX
}
