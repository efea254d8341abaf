package reporting;

/**
 * Entry point of the activity component; it has no members.
 */
public interface ReportingFlowComponent {
}
