/*
 * Supplies the RemoteConfigManager singleton from RemoteConfigManager.getInstance; the held
 * component is not used in get.
 */
package app.perf.injection;

import androidx.appcompat.widget.h_2;

import com.google.firebase.perf.config.RemoteConfigManager;

import di.Provider;

public final class RemoteConfigManagerProvider implements Provider {

    public final PerfComponentHolder component;

    public RemoteConfigManagerProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        RemoteConfigManager provided = RemoteConfigManager.getInstance();
        // The singleton goes through h_2.a before the same reference is returned.
        h_2.a(provided);
        return provided;
    }
}
