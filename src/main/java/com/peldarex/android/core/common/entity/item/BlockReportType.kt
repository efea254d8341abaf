/*
 * Two plain choices, BLOCK and REPORT, with no data attached.
 */
package com.peldarex.android.core.common.entity.item

enum class BlockReportType { BLOCK, REPORT }
