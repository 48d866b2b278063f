/*
 * Provider that builds a PerformanceComponent from seven injected providers: the FirebaseApp, a
 * transport factory provider, an InstallationsClient, an analytics event logger provider, the
 * remote config manager, the gauge manager and the session manager. The constructor stores each
 * module as a field typed as a provider, and get resolves all seven and passes them to the
 * PerformanceComponent constructor. No result is cached.
 */
package app.perf;

import transport.TransportFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import providers.ProviderOfType;

import installations.InstallationsClient;

import analytics.AnalyticsLogger;

import injection.AppModule;
import injection.ConfigResolverModule;
import injection.EventFactory;
import injection.GaugeModule;
import injection.RemoteConfigModule;
import injection.SessionModule;
import injection.TransportModule;

import gauges.GaugeManager;

import inject.Provider;

public final class PerformanceComponentProvider implements Provider {
    public final Provider<FirebaseApp> appProvider;
    public final Provider<ProviderOfType<AnalyticsLogger>> eventLoggerProvider;
    public final Provider<GaugeManager> gaugeManagerProvider;
    public final Provider<InstallationsClient> configResolverProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<ProviderOfType<TransportFactory>> transportFactoryProvider;

    /**
     * Parameter order differs from get's argument order: transport comes second in both, but the
     * event factory is fourth here and fourth in get, while remote config, gauge and session
     * follow.
     */
    public PerformanceComponentProvider(AppModule appModule, TransportModule transportModule, ConfigResolverModule configResolverModule, EventFactory eventFactory, RemoteConfigModule remoteConfigModule, GaugeModule gaugeModule, SessionModule sessionModule) {
        this.appProvider = appModule;
        this.transportFactoryProvider = transportModule;
        this.configResolverProvider = configResolverModule;
        this.eventLoggerProvider = eventFactory;
        this.remoteConfigManagerProvider = remoteConfigModule;
        this.gaugeManagerProvider = gaugeModule;
        this.sessionManagerProvider = sessionModule;
    }

    @Override
    public final Object get() {
        // Each call asks every provider for a value and builds a new PerformanceComponent, so
        // repeated calls yield distinct components.
        return new PerformanceComponent(this.appProvider.get(), this.transportFactoryProvider.get(), this.configResolverProvider.get(), this.eventLoggerProvider.get(), this.remoteConfigManagerProvider.get(), this.gaugeManagerProvider.get(), this.sessionManagerProvider.get());
    }
}
