/*
 * Function invoked with a fresh TokenBean that renews the RTC engine's token on the owning
 * RtcManager.
 */
package app.userinfo;

import com.litatom.libguard.LibGuard;
import com.zenretix.nearby.party.entity.TokenBean;

import io.agora.rtc.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import realtime.RtcManager;

public final class RtcTokenRenewer implements Function1<TokenBean, Unit> {
    public final RtcManager owner;

    public RtcTokenRenewer(RtcManager rtcManager) {
        owner = rtcManager;
    }

    @Override
    public final Unit invoke(TokenBean tokenBean) {
        final RtcEngine engine = owner.getRtcEngine();
        // Skipped when no engine exists or the bean is null.
        if (engine != null && tokenBean != null) {
            // The bean's rtc_token is passed through LibGuard.b().a before renewal, the same way
            // the room token is handled on RTM join.
            engine.renewToken(LibGuard.b().a(tokenBean.rtc_token));
        }

        // Returns Unit to satisfy the Function1 contract.
        return Unit.INSTANCE;
    }
}
