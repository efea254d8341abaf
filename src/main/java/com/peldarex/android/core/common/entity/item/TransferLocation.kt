/*
 * Holds a single geo position that can be reassigned after construction.
 */
package com.peldarex.android.core.common.entity.item

import com.peldarex.android.core.common.entity.PeldarexGeoPosition

class TransferLocation(var geoPosition: PeldarexGeoPosition)
