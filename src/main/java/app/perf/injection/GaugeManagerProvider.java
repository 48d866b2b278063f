/*
 * Supplies the process-wide GaugeManager from GaugeManager.getInstance; the held component is
 * never read.
 */
package app.perf.injection;

import gauges.GaugeManager;

import androidx.appcompat.widget.h_2;

import di.Provider;

public final class GaugeManagerProvider implements Provider {

    public final PerfComponentHolder component;

    public GaugeManagerProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        GaugeManager provided = GaugeManager.getInstance();
        // The instance goes through h_2.a and is then returned unchanged.
        h_2.a(provided);
        return provided;
    }
}
