package reportdetails;

/**
 * Entry point of the fragment component for ReportItemFragment; it has no members.
 */
public interface ReportComponent2 {
}
