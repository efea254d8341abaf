package app.paypal.country

/**
 * The screen a CountryAdapter's rows answer to; CountryViewHolder hands the tapped country back
 * through it (CountrySelectionActivity).
 */
interface OnCountrySelectedListener
