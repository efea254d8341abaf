/*
 * Holds a mutable geo position for a transfer location.
 */
package com.peldarex.elisa.core.entity.item

import com.peldarex.elisa.core.entity.PeldarexGeoPosition

class TransferLocation(var geoPosition: PeldarexGeoPosition)
