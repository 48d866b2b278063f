// Stand-in for the Play Billing Library (com.android.billingclient:billing 7.1.1, not to be had without Play): the
// account id the app gave the purchase flow, as a purchase carries it back.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
