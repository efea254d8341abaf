package app.paymentsuccess.ui;

/**
 * Entry point of the activity component; it has no members.
 */
public interface AdRequestService {
}
