/*
 * Supplies the FirebaseApp stored in a PerfComponentHolder, reading the holder's field on each get
 * call.
 */
package app.perf.injection;

import androidx.appcompat.widget.h_2;

import com.google.firebase.FirebaseApp;

import di.Provider;

public final class FirebaseAppProvider implements Provider {

    public final PerfComponentHolder component;

    public FirebaseAppProvider(PerfComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        FirebaseApp provided = component.app;
        // The value goes through h_2.a and is then returned as the same reference.
        h_2.a(provided);
        return provided;
    }
}
