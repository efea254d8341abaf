/*
 * A VoucherStoreAction that carries a single download URL string.
 */
package app.payment.method

data class DownloadPdf(val downloadUrl: String) : VoucherStoreAction()
