/*
 * Names each pocket of the wheel and works out which layout bets it wins by matching bet zone
 * names: zones() tries every BetZone through covers, which reads the pocket's numbers out of the
 * zone's name. byNumber is filled once, when the enum loads, for lookup by wheel number.
 */
package roulette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The 38 pockets of an American roulette wheel. The wheel number runs from 0 (single zero) through
 * 1-36 to 37 (double zero), the same as the ordinal.
 */
public enum Pocket {
    Single0(0),
    Red1(1),
    Black2(2),
    Red3(3),
    Black4(4),
    Red5(5),
    Black6(6),
    Red7(7),
    Black8(8),
    Red9(9),
    Black10(10),
    Black11(11),
    Red12(12),
    Black13(13),
    Red14(14),
    Black15(15),
    Red16(16),
    Black17(17),
    Red18(18),
    Red19(19),
    Black20(20),
    Red21(21),
    Black22(22),
    Red23(23),
    Black24(24),
    Red25(25),
    Black26(26),
    Red27(27),
    Black28(28),
    Black29(29),
    Red30(30),
    Black31(31),
    Red32(32),
    Black33(33),
    Red34(34),
    Black35(35),
    Red36(36),
    Double0(37);

    /**
     * Maps each wheel number to its pocket.
     */
    public static final HashMap byNumber = new HashMap();

    // Number words as they appear in the Space and Street bet zone names.
    private static final List<String> NUMBER_WORDS = Arrays.asList("Zero", "One", "Two", "Three", "Four",
            "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen",
            "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen", "Twenty", "TwentyOne", "TwentyTwo",
            "TwentyThree", "TwentyFour", "TwentyFive", "TwentySix", "TwentySeven", "TwentyEight",
            "TwentyNine", "Thirty", "ThirtyOne", "ThirtyTwo", "ThirtyThree", "ThirtyFour", "ThirtyFive",
            "ThirtySix");

    static {
        // Runs after all constants exist and byNumber is created, since enum static fields
        // initialise after the constants in declaration order; keys are boxed Integer numbers, 0
        // to 37.
        for (Pocket pocket : values()) {
            byNumber.put(pocket.number, pocket);
        }
    }

    public final int number;

    Pocket(int number) {
        this.number = number;
    }

    /**
     * The number shown for the pocket: "0", "00" or 1 to 36.
     */
    public String label() {
        // The zeros need their own text; 37 would otherwise print for double zero.
        if (this == Single0) {
            return "0";
        }
        if (this == Double0) {
            return "00";
        }
        return String.valueOf(number);
    }

    /**
     * Every bet zone on the layout that wins when the ball lands in this pocket.
     */
    public List<BetZone> zones() {
        // A new list each call, in BetZone declaration order; None is never included.
        ArrayList<BetZone> zones = new ArrayList<>();
        for (BetZone zone : BetZone.values()) {
            if (zone != BetZone.None && covers(zone.name())) {
                zones.add(zone);
            }
        }
        return zones;
    }

    private boolean isZero() {
        return this == Single0 || this == Double0;
    }

    private boolean isRed() {
        // Colour comes from the constant's name prefix, so renaming a constant changes its colour.
        return name().startsWith("Red");
    }

    /**
     * Reads the numbers a zone covers from its name: Space, Split, Trio and Corners zones list
     * their spaces, Street zones are rows of three, DoubleStreet zones join two rows, and the
     * outside bets cover ranges of 1 to 36.
     */
    private boolean covers(String zoneName) {
        switch (zoneName) {
            // These names are checked first because SpaceSingleZero and SpaceDoubleZero would
            // otherwise reach the Space rule below and match nothing.
            case "SpaceSingleZero":
                return this == Single0;
            case "SpaceDoubleZero":
                return this == Double0;
            case "SplitZeroes":
                return isZero();
            case "TopLine":
                return isZero() || number <= 3;
            default:
                break;
        }
        if (zoneName.startsWith("Split_") || zoneName.startsWith("Trio_") || zoneName.startsWith("Corners_")) {
            // Compares label text, not numbers, so 00 matches only double zero: a name Split_0_00
            // would split into 0 and 00.
            String[] spaces = zoneName.substring(zoneName.indexOf('_') + 1).split("_");
            for (String space : spaces) {
                if (label().equals(space)) {
                    return true;
                }
            }
            return false;
        }
        if (zoneName.startsWith("DoubleStreet_")) {
            String[] rows = zoneName.substring("DoubleStreet_".length()).split("_");
            // Rows are numbered from 1 in groups of three: a zone DoubleStreet_4_5 would cover 10
            // to 15, since 10 > (4 - 1) * 3 = 9 and 15 <= 5 * 3.
            return !isZero() && number > (Integer.parseInt(rows[0]) - 1) * 3 && number <= Integer.parseInt(rows[1]) * 3;
        }
        if (zoneName.startsWith("Space")) {
            // The word after Space must sit at this pocket's number in NUMBER_WORDS; an unknown
            // word gives -1 and matches nothing.
            return !isZero() && NUMBER_WORDS.indexOf(zoneName.substring("Space".length())) == number;
        }
        // From here on the zeros lose every bet.
        if (isZero()) {
            return false;
        }
        switch (zoneName) {
            case "OneToEighteen":
                return number <= 18;
            case "NineteenToThirtySix":
                return number >= 19;
            case "FirstDozen":
                return number <= 12;
            case "SecondDozen":
                return number > 12 && number <= 24;
            case "ThirdDozen":
                return number > 24;
            case "Red":
                return isRed();
            case "Black":
                return !isRed();
            case "Even":
                return number % 2 == 0;
            case "Odd":
                return number % 2 == 1;
            // The three columns; the first holds 1, 4, 7 and so on.
            case "FirstStreet":
                return number % 3 == 1;
            case "SecondStreet":
                return number % 3 == 2;
            case "ThirdStreet":
                return number % 3 == 0;
            default:
                break;
        }
        if (zoneName.startsWith("Street")) {
            // A word not in the list gives -1 and Zero gives 0, both rejected by row > 0.
            int row = NUMBER_WORDS.indexOf(zoneName.substring("Street".length()));
            // (number + 2) / 3 gives the row: 7 gives 9 / 3 = 3, so 7 is in StreetThree.
            return row > 0 && (number + 2) / 3 == row;
        }
        // Any other name covers nothing.
        return false;
    }
}
