/*
 * Immutable pairing of RainParams with a token string, both fixed at construction.
 */
package app.party3;

import com.zenretix.nearby.party.entity.RainParams;

public final class RainRequest {
    public final RainParams params;
    public final String token;

    public RainRequest(RainParams rainParams, String token) {
        this.params = rainParams;
        this.token = token;
    }
}
