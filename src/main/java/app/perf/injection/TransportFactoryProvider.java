/*
 * Supplies the TransportFactory ProviderOfType held by a PerfComponentHolder, returning the
 * provider itself rather than a factory taken from it.
 */
package app.perf.injection;

import androidx.appcompat.widget.h_2;

import dispatch.TransportFactory;

import inject.ProviderOfType;

import di.Provider;

public final class TransportFactoryProvider implements Provider {

    public final PerfComponentHolder component;

    public TransportFactoryProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        ProviderOfType<TransportFactory> provided = component.transportProvider;
        // The provider goes through h_2.a and is then returned as the same reference.
        h_2.a(provided);
        return provided;
    }
}
