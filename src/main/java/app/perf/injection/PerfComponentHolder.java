/*
 * Holds the four dependencies given at construction for the performance provider classes, which
 * each read one of these fields. The two ProviderOfType fields keep their providers rather than
 * resolved values, so TransportFactoryProvider and AnalyticsLoggerProvider return those providers
 * as they are.
 */
package app.perf.injection;

import androidx.annotation.NonNull;

import dispatch.TransportFactory;

import com.google.firebase.FirebaseApp;

import inject.ProviderOfType;

import installations.InstallationsClient;

import analytics.AnalyticsLogger;

/**
 * Component Holder class to store dependencies for Firebase Performance Components
 */
public final class PerfComponentHolder {

    public final FirebaseApp app;
    public final InstallationsClient installations;
    public final ProviderOfType<TransportFactory> transportProvider;
    public final ProviderOfType<AnalyticsLogger> analyticsProvider;

    public PerfComponentHolder(
            @NonNull FirebaseApp app,
            @NonNull InstallationsClient installations,
            @NonNull ProviderOfType<TransportFactory> transportProvider,
            @NonNull ProviderOfType<AnalyticsLogger> analyticsProvider) {
        this.app = app;
        this.installations = installations;
        this.transportProvider = transportProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
