package report;

/**
 * Entry point of the fragment component for MessageReportFragment; it has no members.
 */
public interface ReportComponent {
}
