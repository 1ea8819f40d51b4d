/*
 * Enum of thirty-one seat slots, Undefined plus ten each of player, dealer and community
 * positions, each carrying an int value equal to its ordinal.
 */
package app.view;

import java.util.HashMap;

public enum SeatPosition {
    Undefined(0),
    PlayerOne(1),
    PlayerTwo(2),
    PlayerThree(3),
    PlayerFour(4),
    PlayerFive(5),
    PlayerSix(6),
    PlayerSeven(7),
    PlayerEight(8),
    PlayerNine(9),
    PlayerTen(10),
    DealerOne(11),
    DealerTwo(12),
    DealerThree(13),
    DealerFour(14),
    DealerFive(15),
    DealerSix(16),
    DealerSeven(17),
    DealerEight(18),
    DealerNine(19),
    DealerTen(20),
    CommunityOne(21),
    CommunityTwo(22),
    CommunityThree(23),
    CommunityFour(24),
    CommunityFive(25),
    CommunitySix(26),
    CommunitySeven(27),
    CommunityEight(28),
    CommunityNine(29),
    CommunityTen(30);

    /**
     * Raw map from boxed int value to constant, filled once at class load; values are unique, so
     * no entry is overwritten, and lookups need a cast.
     */
    public static final HashMap VALUE_MAP = new HashMap();
    public final int value;
    static {
        for (SeatPosition seat : values()) {
            VALUE_MAP.put(seat.value, seat);
        }
    }

    SeatPosition(int i) {
        this.value = i;
    }
}
