/*
 * Function that maps a pu.e_2 to the result of its n() method.
 */
package ys;

import java.util.function.Function;

public final class c_2 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((pu.e_2) obj).n();
    }
}
