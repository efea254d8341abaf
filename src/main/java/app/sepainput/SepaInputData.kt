package app.sepainput

/**
 * What the shopper typed into the SEPA direct debit form: the account holder's name and the IBAN.
 */
class SepaInputData(
    var ownerName: String = "",
    var iban: String = "",
)
