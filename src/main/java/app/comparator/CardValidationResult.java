package app.comparator;

import enums.EnumEntries;

/**
 * Outcome of card number validation; VALID is the only success value.
 */
public enum CardValidationResult {
  VALID,
  INVALID_ILLEGAL_CHARACTERS,
  INVALID_LUHN_CHECK,
  INVALID_TOO_SHORT,
  INVALID_TOO_LONG,
  INVALID_UNSUPPORTED_BRAND;

  private static final EnumEntries entries = com.bumptech.glide.b_2.d(values());

  private CardValidationResult() {
  }
}
