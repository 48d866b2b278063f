// Stand-in for DRouter's generated interceptor table: the app's global route interceptors, trust check first.
package com.didi.drouter.loader.host;

import app.router.interceptor.BackendInterceptor;
import app.router.interceptor.BasicSafetyInterceptor;
import app.router.interceptor.BusinessInterceptor;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InterceptorLoader extends MetaLoader {
    @Override
    public void load(Map data) {
        data.put(BasicSafetyInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(BasicSafetyInterceptor.class, null, 3, true, 0));
        data.put(BackendInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(BackendInterceptor.class, null, 2, true, 0));
        data.put(BusinessInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR).assembleInterceptor(BusinessInterceptor.class, null, 1, true, 0));
    }
}
