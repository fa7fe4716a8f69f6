// Stand-in for Crashlytics' report with its session id and file as the build renamed it.
package reports;

import java.io.File;

public class ReportResult {
  private final String sessionId;
  private final File reportFile;

  public ReportResult(String sessionId, File reportFile) {
    this.sessionId = sessionId;
    this.reportFile = reportFile;
  }

  public String getSessionId() { return sessionId; }

  public File getReportFile() { return reportFile; }
}
