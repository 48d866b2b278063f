/*
 * Process-wide Properties loaded from ConfigFile once, when Holder is first accessed, and exposed
 * as Holder.INSTANCE.
 */
package config;

import storage.ConfigFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class AppProperties {
    public Properties properties;

    public static final class Holder {
        public static final AppProperties INSTANCE;

        static {
            AppProperties instance = new AppProperties();
            instance.properties = null;
            try {
                // The Properties object is created before the file is opened. If opening or
                // loading throws, INSTANCE still holds it, empty or partly loaded, and the error
                // is only printed.
                instance.properties = new Properties();
                try (InputStream in = ConfigFile.open()) {
                    instance.properties.load(in);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            INSTANCE = instance;
        }
    }

}
