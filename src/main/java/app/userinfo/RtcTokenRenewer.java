package app.userinfo;

import com.litatom.libguard.LibGuard;
import com.zenretix.nearby.party.entity.TokenBean;

import io.agora.rtc.RtcEngine;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin callback that renews the RTC engine token from a freshly delivered token bean.
 */
public final class RtcTokenRenewer implements Function1 {
    public final ContactListKt owner;

    public RtcTokenRenewer(ContactListKt contactListKt) {
        owner = contactListKt;
    }

    @Override
    public final Object invoke(Object obj) {
        final TokenBean tokenBean = (TokenBean) obj;
        final RtcEngine engine = owner.getRtcEngine();
        // Skipped when no engine exists or the bean is null; the callback always returns null.
        if (engine != null && tokenBean != null) {
            engine.renewToken(LibGuard.b().a(tokenBean.rtc_token));
        }

        return null;
    }
}
