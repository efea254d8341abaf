package app.resources3;

/**
 * The companion object of SavingMode, the card button design; SavingMode.Companion holds the one
 * instance. The lookup by group name is done by its callers over SavingMode.getEntries().
 */
public final class ButtonDesignCompanion {
}
