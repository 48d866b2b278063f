package report;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.app.report.Hilt_ReportActivity;

/** Injects ReportActivity as soon as it has a context, before onCreate. */
public final class ReportContextListener implements OnContextAvailableListener {
    public final Hilt_ReportActivity activity;

    public ReportContextListener(Hilt_ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
