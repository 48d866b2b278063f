// Stand-in for DRouter's generated service table: the app declares no DRouter services.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

public class ServiceLoader extends MetaLoader {
    @Override
    public void load(Map data) {
    }
}
