/*
 * Converts between the loaded KYC and the editable TransferKYC form, in both directions.
 * toTransferKyc wraps each value in a NamedValue under its request-field key constant. toKyc reads
 * each field back from the NamedValue's tag and rebuilds the bank account only from the uuid, sort
 * code, account number, iban, label and status fields. Neither direction keeps any state, so the
 * calls can run in any order.
 */
package mapping

import com.peldarex.android.core.common.entity.wallet.ACCOUNT_NUMBER
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.BankAccountStatus
import com.peldarex.android.core.common.entity.wallet.CITY
import com.peldarex.android.core.common.entity.wallet.COUNTRY
import com.peldarex.android.core.common.entity.wallet.COUNTRY_CODE
import com.peldarex.android.core.common.entity.wallet.DATE_OF_BIRTH
import com.peldarex.android.core.common.entity.wallet.EMAIL
import com.peldarex.android.core.common.entity.wallet.FIRST_NAME
import com.peldarex.android.core.common.entity.wallet.HOUSE_NUMBER
import com.peldarex.android.core.common.entity.wallet.IBAN
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.entity.wallet.LABEL
import com.peldarex.android.core.common.entity.wallet.LAST_NAME
import com.peldarex.android.core.common.entity.wallet.PHONE_COUNTRY_CODE
import com.peldarex.android.core.common.entity.wallet.PHONE_NUMBER
import com.peldarex.android.core.common.entity.wallet.POST_CODE
import com.peldarex.android.core.common.entity.wallet.SORT_CODE
import com.peldarex.android.core.common.entity.wallet.STATUS
import com.peldarex.android.core.common.entity.wallet.STREET
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import com.peldarex.android.core.common.entity.wallet.UUID
import app.listing2.NamedValue

/**
 * Copies KYC data between the loaded KYC and the form's TransferKYC, whose fields are
 * NamedValues keyed like the request fields. The bank account travels in the form's uuid,
 * sort code, account number, iban, label and status fields.
 */
object AccountCopier {

    /**
     * The messages and the lists of valid bank accounts and valid countries are passed on as they
     * are, not mapped.
     */
    @JvmStatic
    fun toTransferKyc(kyc: KYC): TransferKYC {
        // This may be null. The safe calls below then give six account fields with null values, so
        // the form still has every account field.
        val account = kyc.bankAccount
        // Only email, first and last name, street, house number, postcode and city go through
        // field(), so only these seven are flagged for filling when empty. Date of birth, country,
        // country code, both phone values and the account fields use the shorter NamedValue
        // constructor.
        return TransferKYC(
            email = field(kyc.email, EMAIL),
            firstName = field(kyc.firstName, FIRST_NAME),
            lastName = field(kyc.lastName, LAST_NAME),
            street = field(kyc.street, STREET),
            houseNumber = field(kyc.houseNumber, HOUSE_NUMBER),
            dateOfBirth = NamedValue(kyc.dateOfBirth, DATE_OF_BIRTH),
            postcode = field(kyc.postcode, POST_CODE),
            city = field(kyc.city, CITY),
            country = NamedValue(kyc.country, COUNTRY),
            countryCode = NamedValue(kyc.countryCode, COUNTRY_CODE),
            phoneNumber = NamedValue(kyc.phoneNumber, PHONE_NUMBER),
            phoneCountryCode = NamedValue(kyc.phoneCountryCode, PHONE_COUNTRY_CODE),
            uuid = NamedValue(account?.uuid, UUID),
            sortCode = NamedValue(account?.sortCode, SORT_CODE),
            accountNumber = NamedValue(account?.accountNumber, ACCOUNT_NUMBER),
            iban = NamedValue(account?.iban, IBAN),
            label = NamedValue(account?.label, LABEL),
            status = NamedValue(account?.status, STATUS),
            messages = kyc.kycMessages,
            validBankAccounts = kyc.validBankAccounts,
            validCountries = kyc.validCountries
        )
    }

    /**
     * Empty form fields become "". A bank account is carried over only when the form holds its
     * uuid; the form has no account holder, so that stays empty.
     */
    @JvmStatic
    fun toKyc(transferKyc: TransferKYC): KYC {
        // The uuid alone decides whether an account exists. If it is null, empty or only
        // whitespace, all account fields are dropped: a form with a sort code and an iban but a
        // uuid of "  " gives bankAccount null. A missing label becomes "" and a missing status
        // becomes BankAccountStatus.NONE. A tag of another type than String or BankAccountStatus
        // throws a ClassCastException.
        val uuid = transferKyc.uuid.tag as String?
        val account = if (uuid.isNullOrBlank()) null else BankAccount(
            uuid = uuid,
            sortCode = transferKyc.sortCode.tag as String?,
            accountNumber = transferKyc.accountNumber.tag as String?,
            iban = transferKyc.iban.tag as String?,
            label = (transferKyc.label.tag as String?) ?: "",
            status = (transferKyc.status.tag as BankAccountStatus?) ?: BankAccountStatus.NONE
        )
        // Every text field goes through text(). A null tag gives "", and a non-String tag gives
        // its toString form. The messages and the valid-account and valid-country lists return as
        // the same references.
        return KYC(
            firstName = text(transferKyc.firstName),
            lastName = text(transferKyc.lastName),
            email = text(transferKyc.email),
            phoneNumber = text(transferKyc.phoneNumber),
            phoneCountryCode = text(transferKyc.phoneCountryCode),
            dateOfBirth = text(transferKyc.dateOfBirth),
            street = text(transferKyc.street),
            houseNumber = text(transferKyc.houseNumber),
            postcode = text(transferKyc.postcode),
            city = text(transferKyc.city),
            country = text(transferKyc.country),
            countryCode = text(transferKyc.countryCode),
            kycMessages = transferKyc.messages,
            bankAccount = account,
            validBankAccounts = transferKyc.validBankAccounts,
            validCountries = transferKyc.validCountries
        )
    }

    /**
     * This uses toString instead of a cast, so a field whose tag is not a String still converts
     * and does not throw.
     */
    private fun text(value: NamedValue): String = value.tag?.toString() ?: ""

    /** A form field: a missing value is an empty field for the user to fill in, a given one is shown as it is. */
    private fun field(value: String, key: String) = NamedValue(value, key, 0, value.isEmpty())
}
