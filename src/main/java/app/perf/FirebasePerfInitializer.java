/*
 * Cold-start listener that fetches the performance component from the default FirebaseApp, logging
 * a warning if Firebase is not initialized.
 */
package app.perf;

import appstate.AppLifecycleMonitor;

import com.google.firebase.FirebaseApp;

import logging.PerfLogger;

public final class FirebasePerfInitializer implements AppLifecycleMonitor.ColdStartListener {
    public static final PerfLogger logger = PerfLogger.instance();

    @Override
    public final void initialize() {
        try {
            // Reading the static logger makes sure the component class is initialized
            PerfLogger componentPerf = PerformanceComponent.logger;
            // Looks up the component in the default app's registry; getInstance throws
            // IllegalStateException when no default app exists.
            FirebaseApp.getInstance().get(PerformanceComponent.class);
        } catch (IllegalStateException e) {
            // The exception is logged, not rethrown, so startup continues without performance
            // metrics.
            logger.warn("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", e);
        }
    }
}
