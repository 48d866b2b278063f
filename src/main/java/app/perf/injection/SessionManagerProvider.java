/*
 * Supplies the SessionManager singleton from SessionManager.getInstance; the stored component is
 * not read in get.
 */
package app.perf.injection;

import androidx.appcompat.widget.h_2;

import com.google.firebase.perf.session.SessionManager;

import di.Provider;

public final class SessionManagerProvider implements Provider {

    public final PerfComponentHolder component;

    public SessionManagerProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        SessionManager provided = SessionManager.getInstance();
        // The instance goes through h_2.a and is then returned unchanged.
        h_2.a(provided);
        return provided;
    }
}
