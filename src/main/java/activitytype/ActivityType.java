package activitytype;

/**
 * The kind of an item activity, as PeldarexActivity's type field holds it. Nothing sets or reads
 * a kind yet (activities carry their kind as typeString), so no constant is listed.
 */
public enum ActivityType {
}
