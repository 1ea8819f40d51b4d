/*
 * Lists the card-back styles with ids 1 to 16 and turns a stored id into a drawable resource id.
 * getBackDrawable looks the id up in byValue. For an unknown id it logs, writes HouseSilver's id
 * into the preferences record for the current game type, saves it, and then draws the HouseSilver
 * back.
 */
package app.model;

import android.util.Log;

import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import records.GameRecord;

import alnovio.danny.riverboatgambler.R;

import java.util.HashMap;

public enum CardBack {
    HouseGold(1),
    Black(2),
    MidnightBlue(3),
    SteelBlue(4),
    Blueberry(5),
    OceanBlue(6),
    Orange(7),
    Eggplant(8),
    Red(9),
    Maroon(10),
    Cayenne(11),
    Fern(12),
    Green(13),
    Mocha(14),
    HouseSilver(15),
    Steel(16);

    public final int value;
    /**
     * Maps Integer id to CardBack. Ids run from 1 to 16 with no gaps, so any other id returns
     * null.
     */
    public static final HashMap byValue = new HashMap();
    static {
        for (CardBack e : CardBack.values())
            byValue.put(e.value, e);
    }
    public static int getBackDrawable(final int themeID) {
        CardBack backType;
        try {
            // A null lookup is turned into an exception, so the unknown-id case and a failed cast
            // share the one recovery path in the catch block.
            backType = (CardBack)byValue.get(themeID);
            if (backType == null)
                throw new IllegalArgumentException("Unknown theme id " + themeID);
        } catch (final Exception e) {
            Log.e("Exception", e.getMessage());
            // Recovery reads BaseApplication.prefsStore.gameType, so this path needs the
            // preference store to be set up. Afterwards preferredDeckBackStyle holds 15.
            final GameRecord gameRecord = RiverboatDatabaseHelper.getOrCreatePreferences(BaseApplication.prefsStore.gameType);
            gameRecord.preferredDeckBackStyle = HouseSilver.value;
            gameRecord.save();
            backType = HouseSilver;
        }
        int imageID;
        switch (backType) {
            case HouseGold:
                imageID = R.drawable.back_housegold;
                break;
            // default shares the HouseSilver branch. Every constant has its own case, but the
            // compiler still needs a default for imageID to be definitely assigned. For example,
            // id 15 and an unknown id such as 99 both end up here.
            default:
            case HouseSilver:
                imageID = R.drawable.back_housesilver;
                break;
            case Black:
                imageID = R.drawable.back_black;
                break;
            case MidnightBlue:
                imageID = R.drawable.back_midnightblue;
                break;
            case SteelBlue:
                imageID = R.drawable.back_steelblue;
                break;
            case Blueberry:
                imageID = R.drawable.back_blueberry;
                break;
            case OceanBlue:
                imageID = R.drawable.back_oceanblue;
                break;
            case Orange:
                imageID = R.drawable.back_orange;
                break;
            case Eggplant:
                imageID = R.drawable.back_eggplant;
                break;
            case Red:
                imageID = R.drawable.back_red;
                break;
            case Maroon:
                imageID = R.drawable.back_maroon;
                break;
            case Cayenne:
                imageID = R.drawable.back_cayenne;
                break;
            case Fern:
                imageID = R.drawable.back_fern;
                break;
            case Green:
                imageID = R.drawable.back_green;
                break;
            case Mocha:
                imageID = R.drawable.back_mocha;
                break;
            case Steel:
                imageID = R.drawable.back_steel;
                break;
        }
        return imageID;
    }
    CardBack(int n) {
        this.value = n;
    }
}
