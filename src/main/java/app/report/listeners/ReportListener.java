package app.report.listeners;

/** The name the activity component lists for ReportComponent. */
public interface ReportListener extends report.ReportComponent {
}
