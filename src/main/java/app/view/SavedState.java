package app.view;

import android.os.Bundle;

import logging.Logger;

public final class SavedState {

    public static final Logger logger = Logger.getInstance();
    public final Bundle bundle;

    public SavedState() {
        this(new Bundle());
    }

    /**
     * Constructs a {@link SavedState} holding a copy of an existing Bundle.
     */
    public SavedState(Bundle bundle) {
        // Shallow clone, so later puts into the caller's bundle do not reach this one.
        this.bundle = (Bundle) bundle.clone();
    }
}
