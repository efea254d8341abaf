/*
 * Empty interface in the report-issue package; it declares no members.
 */
package app.reportissue2;

public interface ReportIssueMarker {
}
