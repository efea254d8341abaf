package follownotification;

/**
 * Entry point of the application component; it has no members.
 */
public interface FollowNotificationComponent2 {
}
