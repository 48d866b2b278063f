/*
 * Holds a width-by-height grid of bytes addressed as (x, y) and stored row by row, so grid[y] is
 * one row and an x or y outside the bounds throws from the array access. Cells usually hold 0 or
 * 1, but setValue keeps only the low 8 bits of any int.
 */
package bitmatrix;

public final class BitMatrix {

    public final byte[][] grid;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return grid[y][x];
    }

    public final void setValue(int x, int y, int value) {
        grid[y][x] = (byte) value;
    }

    public final void setBit(int x, int y, boolean bit) {
        grid[y][x] = (byte) (bit ? 1 : 0);
    }

    @Override
    public String toString() {
        // Sized at two characters per cell plus two. The StringBuilder grows if the row newlines
        // need more.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = grid[y];
            for (int xj = 0; xj < width; xj++) {
                switch (row[xj]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two blanks, so a 3-by-1 matrix holding
                    // 1, 0, 5 prints " 1 0  " and a newline.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
