// Stand-in for the LibGuard token step (not served): the backend stand-in hands out tokens in the clear, so the step
// gives each token back as it came.
package com.litatom.libguard;

public final class LibGuard {
    private static final LibGuard INSTANCE = new LibGuard();

    public static LibGuard b() {
        return INSTANCE;
    }

    public String a(String token) {
        return token;
    }
}
