/*
 * Turns an Achievement and a super-bonus flag into what the achievements list displays: a label
 * picked by the constant's ordinal and an icon resource id. All the work happens once in the
 * constructor, in a fixed order. The ordinal switch sets the label, a second pass blanks four of
 * the labels when the flag is false, and the flag then picks between the achievement's own icon
 * and that of Achievement.None. Callers such as AchievementsVC read the resulting public fields
 * directly.
 */
package achievements;

/**
 * Works out the display label and icon for an achievement from its ordinal.
 */
public final class AchievementResult {
    /**
     * The achievement passed in, kept as is even when its label is blanked or its icon falls back
     * to Achievement.None.
     */
    public final Achievement achievement;
    /**
     * The flag exactly as the caller passed it; it decides both whether ordinals 70 to 73 are
     * blanked and which icon rewardType holds.
     */
    public final Boolean withBonus;
    /**
     * Not final because the constructor may overwrite it after the ordinal switch; nothing else in
     * this class changes it.
     */
    public String label;
    /**
     * A drawable resource id taken from getIconResId, which callers hand to setImageResource; it
     * is not a numeric kind.
     */
    public final int rewardType;

    /**
     * The steps run in a fixed order: label from the ordinal, then the flag check that may blank
     * it, then the icon. Each step reads only the arguments, never a field set by an earlier step.
     */
    public AchievementResult(Achievement achievement, Boolean superBonusAchieved) {
        // Assigned on every path of the switch, including default, so the compiler accepts its
        // later use without an initial value.
        String str;
        this.achievement = achievement;
        this.withBonus = superBonusAchieved;
        // The switch is keyed on ordinal, so reordering the Achievement constants changes which
        // label each one gets. Ordinals 21 and 85, and anything above 91, get the empty label.
        switch (achievement.ordinal()) {
            // Each case maps one ordinal to a fixed string; for example, an achievement at ordinal
            // 3 gets "Pocket Aces" whatever its constant is named.
            case 0:
                str = "Acey-Deucy";
                break;
            case 1:
                str = "Baskin Robbins";
                break;
            case 2:
                str = "Heinz 57";
                break;
            case 3:
                str = "Pocket Aces";
                break;
            case 4:
                str = "Ducks";
                break;
            case 5:
                str = "Crabs";
                break;
            case 6:
                str = "Darth Vadar";
                break;
            case 7:
                str = "Hockey Sticks";
                break;
            case 8:
                str = "Snowmen";
                break;
            case 9:
                str = "Wayne Gretzky";
                break;
            case 10:
                str = "Cowboys";
                break;
            case 11:
                str = "The Village People";
                break;
            case 12:
                str = "Hooks";
                break;
            case 13:
                str = "Kojack";
                break;
            case 14:
                str = "5 Card Straight";
                break;
            case 15:
                str = "5 Card Flush";
                break;
            case 16:
                str = "Mini Royal Club";
                break;
            case 17:
                str = "Broadway";
                break;
            case 18:
                str = "The Wheel";
                break;
            case 19:
                str = "Mini Straight Flush";
                break;
            case 20:
                str = "Big Slick!";
                break;
            case 22:
                str = "Royal Flush Club";
                break;
            case 23:
                str = "Four of a Kind Club";
                break;
            case 24:
                str = "Straight Flush Club";
                break;
            case 25:
                str = "All In To Win";
                break;
            case 26:
                str = "Trips Bonus";
                break;
            case 27:
                str = "Full House";
                break;
            case 28:
                str = "5 Aces Club";
                break;
            case 29:
                str = "50 Wins";
                break;
            // Ordinals 29 to 40 hold the win milestones in rising order, from "50 Wins" to "5000
            // Wins". A constant inserted before ordinal 40 would move every later one onto the
            // next count's label.
            case 30:
                str = "100 Wins";
                break;
            case 31:
                str = "300 Wins";
                break;
            case 32:
                str = "500 Wins";
                break;
            case 33:
                str = "750 Wins";
                break;
            case 34:
                str = "1000 Wins";
                break;
            case 35:
                str = "1500 Wins";
                break;
            case 36:
                str = "2000 Wins";
                break;
            case 37:
                str = "2500 Wins";
                break;
            case 38:
                str = "3000 Wins";
                break;
            case 39:
                str = "4000 Wins";
                break;
            case 40:
                str = "5000 Wins";
                break;
            // Ordinals 41 to 53 hold the hands-played milestones, from 10 up to 10000 hands, under
            // the same ordering rule as the win labels.
            case 41:
                str = "Played 10 Hands";
                break;
            case 42:
                str = "Played 50 Hands";
                break;
            case 43:
                str = "Played 100 Hands";
                break;
            case 44:
                str = "Played 200 Hands";
                break;
            case 45:
                str = "Played 300 Hands";
                break;
            case 46:
                str = "Played 500 Hands";
                break;
            case 47:
                str = "Played 1000 Hands";
                break;
            case 48:
                str = "Played 1500 Hands";
                break;
            case 49:
                str = "Played 2000 Hands";
                break;
            case 50:
                str = "Played 3000 Hands";
                break;
            case 51:
                str = "Played 5000 Hands";
                break;
            case 52:
                str = "Played 7500 Hands";
                break;
            case 53:
                str = "Played 10000 Hands";
                break;
            // Ordinals 54 to 58 step the straight-flush length from 3 to 7 cards, one card per
            // ordinal, so ordinal 56 reads "5 Card Straight Flush".
            case 54:
                str = "3 Card Straight Flush";
                break;
            case 55:
                str = "4 Card Straight Flush";
                break;
            case 56:
                str = "5 Card Straight Flush";
                break;
            case 57:
                str = "6 Card Straight Flush";
                break;
            case 58:
                str = "7 Card Straight Flush";
                break;
            case 59:
                str = "Ninja";
                break;
            case 60:
                str = "Musketeer";
                break;
            case 61:
                str = "Conquistador";
                break;
            case 62:
                str = "Spartan";
                break;
            case 63:
                str = "Centurion";
                break;
            case 64:
                str = "Gladiator";
                break;
            case 65:
                str = "Viking";
                break;
            case 66:
                str = "Ming Warrior";
                break;
            case 67:
                str = "Samurai";
                break;
            case 68:
                str = "Navy Seal";
                break;
            case 69:
                str = "US Marine";
                break;
            // These four labels survive only when superBonusAchieved is true; ordinal 71 with
            // false ends with an empty label, not "Folded Quads!".
            case 70:
                str = "Folded a Full House!";
                break;
            case 71:
                str = "Folded Quads!";
                break;
            case 72:
                str = "Folded Straight Flush!";
                break;
            case 73:
                str = "Folded Royal Flush!";
                break;
            // Ordinal 74 is not among those blanked below, so this label stays whatever the flag.
            case 74:
                str = "Super Bonus";
                break;
            case 75:
                str = "Spades Blackjack";
                break;
            case 76:
                str = "Suited 7s";
                break;
            case 77:
                str = "Trip 7s";
                break;
            case 78:
                str = "6-7-8 Suited";
                break;
            case 79:
                str = "6-7-8";
                break;
            case 80:
                str = "5 Wild Cards";
                break;
            case 81:
                str = "5 of a Kind Club";
                break;
            case 82:
                str = "NATURAL 7 Card SF!";
                break;
            case 83:
                str = "WILD 7 Card SF";
                break;
            case 84:
                str = "Pai Gow Royal w/ Deuces";
                break;
            case 86:
                str = "Double Blitz";
                break;
            case 87:
                str = "Royal Blitz";
                break;
            case 88:
                str = "Royal Match";
                break;
            case 89:
                str = "Royal Double Date";
                break;
            case 90:
                str = "Quad Deuces";
                break;
            case 91:
                // The newline splits this label over two lines.
                str = "From Rags\nTo Riches";
                break;
            default:
                // A newly added Achievement constant shows no label until a case for its ordinal
                // is written here.
                str = "";
                break;
        }
        // Set before the flag check so that the check can overwrite it; with the flag true, this
        // is the final label.
        this.label = str;
        // superBonusAchieved is unboxed here, so it must not be null. Without the super bonus, the
        // folded-hand achievements (70–73) get an empty label; all others keep theirs.
        if (!superBonusAchieved.booleanValue()) {
            // The same ordinal is read again. Only 70 to 73 match; every other ordinal falls to
            // the empty default and keeps its label.
            switch (achievement.ordinal()) {
                case 70:
                case 71:
                case 72:
                case 73:
                    this.label = "";
                    break;
                default:
                    break;
            }
        }
        // Only with the super bonus is the achievement's own icon used; otherwise the icon of
        // Achievement.None is shown.
        this.rewardType = (superBonusAchieved.booleanValue() ? achievement : Achievement.None).getIconResId();
    }
}
