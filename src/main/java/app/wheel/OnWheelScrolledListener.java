/*
 * Declares a single-method callback that receives one int value.
 */
package app.wheel;

public interface OnWheelScrolledListener {
    void onWheelScrolled(int i);
}
