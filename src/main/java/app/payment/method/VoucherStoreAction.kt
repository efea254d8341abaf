package app.payment.method

/** What a voucher offers to store it; DownloadPdf fetches it from a URL. */
sealed class VoucherStoreAction
