/*
 * Gives each tile position a fixed integer code: High and Low 1–4, pool 5–8, None 0.
 */
package app.gambling.hand;

public enum TileSlot {
    HighTile1(1),
    HighTile2(2),
    LowTile1(3),
    LowTile2(4),
    PoolTile1(5),
    PoolTile2(6),
    PoolTile3(7),
    PoolTile4(8),
    None(0);

    public final int value;

    private TileSlot(int value) {
        this.value = value;
    }
}
