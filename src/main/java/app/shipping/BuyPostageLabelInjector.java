package app.shipping;

/**
 * Entry point of the activity component for BuyPostageLabelActivity; it has no members.
 */
public interface BuyPostageLabelInjector {
}
