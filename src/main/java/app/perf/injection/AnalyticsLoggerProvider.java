/*
 * Supplies the analytics ProviderOfType held by a PerfComponentHolder, returning the provider
 * itself, not an AnalyticsLogger taken from it.
 */
package app.perf.injection;

import androidx.appcompat.widget.h_2;

import inject.ProviderOfType;

import analytics.AnalyticsLogger;

import di.Provider;

public final class AnalyticsLoggerProvider implements Provider {

    public final PerfComponentHolder component;

    public AnalyticsLoggerProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        ProviderOfType<AnalyticsLogger> provided = component.analyticsProvider;
        // The reference goes through h_2.a and is then returned as the same object.
        h_2.a(provided);
        return provided;
    }
}
