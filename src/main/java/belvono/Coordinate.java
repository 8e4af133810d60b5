/*
 * Holds an unchangeable, serializable block position and measures the horizontal distance from it
 * to a chunk's lowest-x, lowest-z corner.
 */
package belvono;

import java.io.Serializable;

public class Coordinate implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int x;
    private final int y;
    private final int z;

    public Coordinate(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getZ()
    {
        return z;
    }

    // Horizontal distance in blocks to the corner block of the chunk
    public double distanceToChunk(int chunkX, int chunkZ)
    {
        // For (20, 64, 5) and chunk (1, 0): dx = 16 - 20 = -4 and dz = 0 - 5 = -5, so the distance
        // is √41 ≈ 6.4; y takes no part.
        double dx = chunkX * 16 - x;
        double dz = chunkZ * 16 - z;
        return Math.sqrt(dx * dx + dz * dz);
    }
}
