/*
 * Mutable holder of four corner-size floats layered on ShapeAppearanceBase and marked Cloneable.
 */
package bottomappbar;

import shape.ShapeAppearanceBase;

public final class ShapeState extends ShapeAppearanceBase implements Cloneable {
    public float bottomCornerSize;
    public float endCornerSize;
    public float startCornerSize;
    public float topCornerSize;
}
