/*
 * Supplies the InstallationsClient stored in a PerfComponentHolder, reading the field again on
 * each get call.
 */
package app.perf.injection;

import androidx.appcompat.widget.h_2;

import installations.InstallationsClient;

import di.Provider;

public final class InstallationsClientProvider implements Provider {

    public final PerfComponentHolder component;

    public InstallationsClientProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        InstallationsClient provided = component.installations;
        // The client goes through h_2.a and is then returned as the same reference.
        h_2.a(provided);
        return provided;
    }
}
