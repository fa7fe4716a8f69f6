// Stand-in for Firebase Installations' token result (renamed in the build; not served).
package reporting;

public class ReportResult {
}
