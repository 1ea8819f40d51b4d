/*
 * Describes one tile, built from a Variant and a boolean flag. rank comes from
 * variant.getSortValue(flag), value from variant.code and weight from variant.getIndex(). An
 * upright and a horizontal drawable are chosen by the variant's ordinal, with the flag picking the
 * first or second image of each pair. Each instance gets a random UUID, so two tiles of the same
 * variant and flag can still be told apart; SameTileMatcher relies on this.
 */
package app.gambling.hand;

import alnovio.danny.riverboatgambler.R;

import java.util.UUID;

public final class Tile {
    /**
     * Mutable fields that start as TileSlot.None and 0; this class does not change them after
     * construction.
     */
    public TileSlot placement = TileSlot.None;
    public int position = 0;
    /**
     * The only field that differs between two tiles of the same variant and flag.
     */
    public final UUID uid = UUID.randomUUID();
    public final int faceResId;
    public final int horizontalResId;
    /**
     * kind can be reassigned, but rank, value, weight and both image ids are computed once in the
     * constructor, so they keep describing the variant that was passed in.
     */
    public Variant kind;
    public final int rank;
    /**
     * The constructor flag. It feeds the sort value, picks the image, and is tested by TileFilter
     * kind 15.
     */
    public final boolean status;
    public final int value;
    public final int weight;

    public Tile(Variant variant, boolean z) {
        this.kind = variant;
        this.status = z;
        // getRank returns this value, and TileFilter and TileMatcher compare against it.
        this.rank = variant.getSortValue(z);
        int i;
        int i2;
        // Maps ordinals 0 to 15 to pairs of image resources, so these cases depend on the
        // declaration order of Variant. Reordering its constants changes which image a tile shows.
        switch (this.kind.ordinal()) {
            case 0:
                i = R.drawable.pai_gow_tile_gee_joon_1;
                i2 = R.drawable.pai_gow_tile_gee_joon_2;
                break;
            case 1:
                i = R.drawable.pai_gow_tile_teen_1;
                i2 = R.drawable.pai_gow_tile_teen_2;
                break;
            case 2:
                i = R.drawable.pai_gow_tile_day_1;
                i2 = R.drawable.pai_gow_tile_day_2;
                break;
            case 3:
                i = R.drawable.pai_gow_tile_yun_1;
                i2 = R.drawable.pai_gow_tile_yun_2;
                break;
            case 4:
                i = R.drawable.pai_gow_tile_gor_1;
                i2 = R.drawable.pai_gow_tile_gor_2;
                break;
            case 5:
                i = R.drawable.pai_gow_tile_mooy_1;
                i2 = R.drawable.pai_gow_tile_mooy_2;
                break;
            case 6:
                i = R.drawable.pai_gow_tile_chong_1;
                i2 = R.drawable.pai_gow_tile_chong_2;
                break;
            case 7:
                i = R.drawable.pai_gow_tile_bon_1;
                i2 = R.drawable.pai_gow_tile_bon_2;
                break;
            case 8:
                i = R.drawable.pai_gow_tile_foo_1;
                i2 = R.drawable.pai_gow_tile_foo_2;
                break;
            case 9:
                i = R.drawable.pai_gow_tile_ping_1;
                i2 = R.drawable.pai_gow_tile_ping_2;
                break;
            case 10:
                i = R.drawable.pai_gow_tile_tit_1;
                i2 = R.drawable.pai_gow_tile_tit_2;
                break;
            case 11:
                i = R.drawable.pai_gow_tile_look_1;
                i2 = R.drawable.pai_gow_tile_look_2;
                break;
            case 12:
                i = R.drawable.pai_gow_tile_chop_gow_1;
                i2 = R.drawable.pai_gow_tile_chop_gow_2;
                break;
            case 13:
                i = R.drawable.pai_gow_tile_chop_bot_1;
                i2 = R.drawable.pai_gow_tile_chop_bot_2;
                break;
            case 14:
                i = R.drawable.pai_gow_tile_chop_chit_1;
                i2 = R.drawable.pai_gow_tile_chop_chit_2;
                break;
            case 15:
                i = R.drawable.pai_gow_tile_chop_ng_1;
                i2 = R.drawable.pai_gow_tile_chop_ng_2;
                break;
            // Any ordinal above 15 gets resource id 0 for both images.
            default:
                i = 0;
                i2 = 0;
                break;
        }
        // the first image of a pair is used when status is set, else the second
        int index = !z ? 1 : 0;
        int[] iArr = new int[]{i, i2};
        // The same index is used for the horizontal lookup below, so both orientations show the
        // same face.
        this.faceResId = iArr[index];
        int i3;
        int i4;
        // Must stay aligned case by case with the upright switch above; each ordinal picks the
        // horizontal counterpart of the same pair.
        switch (this.kind.ordinal()) {
            case 0:
                i3 = R.drawable.pai_gow_tile_gee_joon_1_horizontal;
                i4 = R.drawable.pai_gow_tile_gee_joon_2_horizontal;
                break;
            case 1:
                i3 = R.drawable.pai_gow_tile_teen_1_horizontal;
                i4 = R.drawable.pai_gow_tile_teen_2_horizontal;
                break;
            case 2:
                i3 = R.drawable.pai_gow_tile_day_1_horizontal;
                i4 = R.drawable.pai_gow_tile_day_2_horizontal;
                break;
            case 3:
                i3 = R.drawable.pai_gow_tile_yun_1_horizontal;
                i4 = R.drawable.pai_gow_tile_yun_2_horizontal;
                break;
            case 4:
                i3 = R.drawable.pai_gow_tile_gor_1_horizontal;
                i4 = R.drawable.pai_gow_tile_gor_2_horizontal;
                break;
            case 5:
                i3 = R.drawable.pai_gow_tile_mooy_1_horizontal;
                i4 = R.drawable.pai_gow_tile_mooy_2_horizontal;
                break;
            case 6:
                i3 = R.drawable.pai_gow_tile_chong_1_horizontal;
                i4 = R.drawable.pai_gow_tile_chong_2_horizontal;
                break;
            case 7:
                i3 = R.drawable.pai_gow_tile_bon_1_horizontal;
                i4 = R.drawable.pai_gow_tile_bon_2_horizontal;
                break;
            case 8:
                i3 = R.drawable.pai_gow_tile_foo_1_horizontal;
                i4 = R.drawable.pai_gow_tile_foo_2_horizontal;
                break;
            case 9:
                i3 = R.drawable.pai_gow_tile_ping_1_horizontal;
                i4 = R.drawable.pai_gow_tile_ping_2_horizontal;
                break;
            case 10:
                i3 = R.drawable.pai_gow_tile_tit_1_horizontal;
                i4 = R.drawable.pai_gow_tile_tit_2_horizontal;
                break;
            case 11:
                i3 = R.drawable.pai_gow_tile_look_1_horizontal;
                i4 = R.drawable.pai_gow_tile_look_2_horizontal;
                break;
            case 12:
                i3 = R.drawable.pai_gow_tile_chop_gow_1_horizontal;
                i4 = R.drawable.pai_gow_tile_chop_gow_2_horizontal;
                break;
            case 13:
                i3 = R.drawable.pai_gow_tile_chop_bot_1_horizontal;
                i4 = R.drawable.pai_gow_tile_chop_bot_2_horizontal;
                break;
            case 14:
                i3 = R.drawable.pai_gow_tile_chop_chit_1_horizontal;
                i4 = R.drawable.pai_gow_tile_chop_chit_2_horizontal;
                break;
            case 15:
                i3 = R.drawable.pai_gow_tile_chop_ng_1_horizontal;
                i4 = R.drawable.pai_gow_tile_chop_ng_2_horizontal;
                break;
            default:
                // Ordinals without a case get id 0 here too.
                i3 = 0;
                i4 = 0;
                break;
        }
        int[] iArr2 = new int[]{i3, i4};
        this.horizontalResId = iArr2[index];
        // isPair compares this code between the two tiles.
        this.value = variant.code;
        // ValueMatcher modes 0 and 1 compare this weight against their target.
        this.weight = variant.getIndex();
    }

    /**
     * Returns the sort value fixed at construction. Every rank test in the predicate classes goes
     * through this getter.
     */
    public final int getRank() {
        return this.rank;
    }
}
