/*
 * Keeps one process-wide holder, created on the first getInstance call with double-checked locking
 * on the class and a volatile field. Its getConfig builds a MelteTec on first use and then returns
 * that same object.
 */
package app.meltetec;

import com.zenretix.nearby.third.sea.config.MelteTec;

public final class MelteTecHolder {

    public static volatile MelteTecHolder instance;

    public MelteTec config;

    public static MelteTecHolder getInstance() {
        if (instance == null) {
            synchronized (MelteTecHolder.class) {
                if (instance == null) {
                    instance = new MelteTecHolder();
                }
            }
        }
        return instance;
    }

    public MelteTec getConfig() {
        if (config == null) {
            config = new MelteTec();
        }
        return config;
    }
}
