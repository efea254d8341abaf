/*
 * Outcomes of checking a card number: valid, or why it failed.
 */
package app.comparator;

import kotlin.enums.EnumEntries;

public enum CardValidationResult {
  VALID,
  INVALID_ILLEGAL_CHARACTERS,
  INVALID_LUHN_CHECK,
  INVALID_TOO_SHORT,
  INVALID_TOO_LONG,
  INVALID_UNSUPPORTED_BRAND;

  /**
   * Kotlin entries list, built once from values().
   */
  private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  private CardValidationResult() {
  }
}
