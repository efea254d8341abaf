/*
 * Holds three static lists of payment method type strings, named for available methods, instant
 * methods and voucher methods.
 */
package app.payments;

import app.converters.ArrayConverter;

import java.util.List;

public abstract class PaymentMethodGroups {

    public static final List<String> availablePaymentMethods = ArrayConverter.asList(new String[]{"ach", "directdebit_GB", "bcmc", "blik", "boletobancario", "boletobancario_bancodobrasil", "boletobancario_bradesco", "boletobancario_hsbc", "boletobancario_itau", "boletobancario_santander", "primeiropay_boleto", "cashapp", "teltelio", "duitnow", "econtext_atm", "econtext_online", "econtext_seven_eleven", "econtext_stores", "entercash", "eps", "giftcard", "googlepay", "paywithgoogle", "ideal", "zenlerio", "molpay_ebanking_fpx_MY", "molpay_ebanking_TH", "molpay_ebanking_VN", "onlineBanking_CZ", "onlineBanking_PL", "onlineBanking_SK", "openbanking_UK", "paybybank", "paynow", "pix", "promptpay", "scheme", "sepadirectdebit", "twint", "upi", "wechatpaySDK"});

    /**
     * Every entry except multibanco also appears in availablePaymentMethods; multibanco is listed
     * only here.
     */
    public static final List<String> instantPaymentMethods = ArrayConverter.asList(new String[]{"duitnow", "paynow", "pix", "promptpay", "twint", "wechatpaySDK", "multibanco"});

    /**
     * No entry here appears in either list above; for example upi_intent, upi_collect and upi_qr
     * are distinct strings from the plain upi in availablePaymentMethods, and wechatpayQR differs
     * from wechatpaySDK.
     */
    public static final List<String> availableVoucherPaymentMethods = ArrayConverter.asList(new String[]{"afterpay_default", "bcmc_mobile_QR", "doku", "doku_alfamart", "doku_atm_mandiri_va", "doku_bca_va", "doku_bni_va", "doku_bri_va", "doku_cimb_va", "doku_danamon_va", "doku_indomaret", "doku_mandiri_va", "doku_permata_lite_atm", "doku_sinarmas_va", "doku_wallet", "dragonpay_ebanking", "dragonpay_otc_banking", "dragonpay_otc_non_banking", "dragonpay_otc_philippines", "oxxo", "wechatpayMiniProgram", "wechatpayQR", "wechatpayWeb", "upi_intent", "upi_collect", "upi_qr"});
}
