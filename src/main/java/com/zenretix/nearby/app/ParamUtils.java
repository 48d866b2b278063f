/*
 * Two static helpers. appendToBuilder adds text and then a suffix character to the caller's
 * builder and returns the whole builder as a string; a builder holding "a" with text "b" and
 * suffix ',' returns "ab,". buildRequest passes four flags to T in a fixed order and returns what
 * X yields.
 */
package com.zenretix.nearby.app;

import r1.d2_2;
import r1.m_2;

public class ParamUtils {
    public static String appendToBuilder(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    public static d2_2 buildRequest(m_2 composer, boolean conf, boolean can, boolean res, boolean result) {
        composer.T(conf);
        composer.T(can);
        composer.T(res);
        composer.T(result);
        return composer.X();
    }

}
