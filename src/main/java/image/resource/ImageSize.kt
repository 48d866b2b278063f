/*
 * Holds an image width and height, and checks both when the object is built.
 */
package image.resource

import util.isValidDimension

data class ImageSize constructor(val width: Int, val height: Int) {
    init {
        // Each dimension must pass isValidDimension, or construction throws
        // IllegalArgumentException.
        require(width.isValidDimension())
        require(height.isValidDimension())
    }

    override fun toString(): String = "Size(width=$width, height=$height)"
}
