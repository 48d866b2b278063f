package report;

import com.zenretix.nearby.app.report.ReportActivity;

/** Injector of ReportActivity: the activity component implements it; the activity has no injected members. */
public interface ReportComponent {
    default void injet(ReportActivity activity) {
    }
}
