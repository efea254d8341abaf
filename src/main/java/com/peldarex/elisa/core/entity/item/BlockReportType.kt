/*
 * Two plain constants, BLOCK and REPORT, with no attached data.
 */
package com.peldarex.elisa.core.entity.item

enum class BlockReportType {
    BLOCK,
    REPORT
}
