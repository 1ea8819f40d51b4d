/*
 * Defines the fixed set of achievements as an enum. Each constant carries an explicit integer key
 * and has three switch-based lookups that turn it into a reward amount, a display title and a
 * drawable resource ID. The static BY_KEY map is filled once during class initialization, after
 * every constant exists, and maps an integer key back to its constant. The lookups read only the
 * constant itself, so they need no setup and can be called in any order. Adding a constant means
 * choosing an unused key and adding a case to each of the three switches; otherwise it falls
 * through to that switch's default.
 */
package achievements;

import alnovio.danny.riverboatgambler.R;

import java.util.HashMap;

/**
 * Constants are declared with keys 1 through 92 in order, so each key currently equals ordinal() +
 * 1. Nothing here relies on that, because every lookup reads key, so constants can be reordered
 * without changing their keys. A new key must differ from all existing ones, since BY_KEY keeps
 * only the last constant put under a repeated key.
 */
public enum Achievement
{
    AceyDeucy  (1),
    BaskinRobbins  (2),
    Heinz57  (3),
    PocketAces  (4),
    Ducks  (5),
    Crabs  (6),
    DarthVadar  (7),
    HockeySticks  (8),
    Snowmen  (9),
    WayneGretzky  (10),
    PocketKings (11),
    VillagePeople  (12),
    Hooks  (13),
    Kojack  (14),
    FiveCardStraight (15),
    FiveCardFlush  (16),
    MiniRoyal  (17),
    Broadway  (18),
    Wheel  (19),
    MiniStraightFlush  (20),
    BigSlick  (21),
    None  (22), // Something went really wrong
    RoyalFlushClub  (23),
    FourOfAKindClub  (24),
    StraightFlushClub  (25),
    AllIn  (26),
    BonusTrips  (27),
    FullHouse (28),
    FiveAces  (29),
    Wins50  (30),
    Wins100  (31),
    Wins300  (32),
    Wins500  (33),
    Wins750  (34),
    Wins1000  (35),
    Wins1500  (36),
    Wins2000  (37),
    Wins2500  (38),
    Wins3000  (39),
    Wins4000  (40),
    Wins5000  (41),
    Played10Hands  (42),
    Played50Hands  (43),
    Played100Hands  (44),
    Played200Hands  (45),
    Played300Hands  (46),
    Played500Hands  (47),
    Played1000Hands  (48),
    Played1500Hands  (49),
    Played2000Hands  (50),
    Played3000Hands  (51),
    Played5000Hands  (52),
    Played7500Hands  (53),
    Played10000Hands  (54),
    HF3CardStraightFlush  (55),
    HF4CardStraightFlush  (56),
    HF5CardStraightFlush  (57),
    HF6CardStraightFlush  (58),
    HF7CardStraightFlush  (59),
    WarriorNinja (60),
    WarriorMusketeer (61),
    WarriorConquistador  (62),
    WarriorSpartan (63),
    WarriorCenturion (64),
    WarriorGladiator (65),
    WarriorViking (66),
    WarriorMingWarrior  (67),
    WarriorSamurai (68),
    WarriorNavySeal (69),
    WarriorMarine (70),
    FoldedFullHouse (71),
    FoldedQuads (72),
    FoldedStraightFlush  (73),
    FoldedRoyalFlush (74),
    SuperBonus (75),
    SpadesBlackjack (76),
    ThreeSevensSuited (77),
    ThreeSevensUnsuited (78),
    SixSevenEightSuited (79),
    SixSevenEightUnsuited (80),
    FiveWildCards  (81),
    FiveOfAKindClub  (82),
    NaturalSevenCardStraightFlush (83),
    WildSevenCardStraightFlush  (84),
    FenreVexRoyalWithDeuces  (85),
    QuadEightsAndTrips  (86),
    DoubleBlitz  (87),
    RoyalBlitz  (88),
    RoyalMatch  (89),
    RoyalDoubleDate  (90),
    QuadDeuces  (91),
    RagsToRiches  (92);
    
    /**
     * Set once by the constructor. Unlike ordinal() and name(), it stays the same when constants
     * are moved or renamed, and BY_KEY is indexed by it.
     */
    public final int key;

    // Lookup of achievements by their key
    public static final HashMap BY_KEY = new HashMap(); 

    static {
        // Runs after all enum constants are constructed, so values() already holds every one. The
        // constructor cannot register itself, because Java forbids an enum constructor from
        // reading a non-constant static field such as BY_KEY.
        for(Achievement eek: Achievement.values()){
             // eek.key is autoboxed to Integer, so lookups must also use int or Integer.
             // BY_KEY.get(21) returns BigSlick, while BY_KEY.get(21L) returns null because a Long
             // never equals an Integer.
             BY_KEY.put(eek.key, eek);
        }
    }
    /**
     * Enum constructors are implicitly private, so the constants declared above are the only
     * instances.
     */
    Achievement(int key) {
        this.key = key;
    }
    
    /**
     * Returns a fixed reward per constant through a switch expression, with constants that share
     * an amount grouped on one line; Wins1000 and Wins1500 both give 250.0. The same amount can
     * also appear on several lines, as 500.0 does for VillagePeople, FiveAces and Wins5000, so
     * changing an amount means finding every line that lists it.
     */
    public final double getReward() {
        return switch (this) {
            case AceyDeucy,Ducks,Crabs,DarthVadar,Broadway,BigSlick,RoyalMatch -> 50.0;
            case BaskinRobbins,Heinz57,FiveCardFlush,Wheel -> 75.0;
            case VillagePeople,FourOfAKindClub -> 500.0;
            case FiveCardStraight -> 75.0;
            case MiniRoyal,MiniStraightFlush -> 150.0;
            case RoyalFlushClub,QuadDeuces -> 1000.0;
            case StraightFlushClub -> 300.0;
            case AllIn,RagsToRiches -> 200.0;
            case FullHouse,RoyalDoubleDate -> 100.0;
            case FiveAces -> 500.0;
            // Win rewards never decrease as the win count grows, running from 50.0 for Wins50 to
            // 500.0 for Wins5000.
            case Wins50,Wins100 -> 50.0;
            case Wins300 -> 100.0;
            case Wins500 -> 150.0;
            case Wins750 -> 200.0;
            case Wins1000,Wins1500 -> 250.0;
            case Wins2000,Wins2500 -> 300.0;
            case Wins3000 -> 350.0;
            case Wins4000 -> 400.0;
            case Wins5000 -> 500.0;
            // Hand-count rewards never decrease either. Played10000Hands pays 1000.0, which ties
            // RoyalFlushClub and QuadDeuces for the largest amount in this switch.
            case Played10Hands,Played50Hands,Played100Hands,Played200Hands -> 50.0;
            case Played300Hands -> 75.0;
            case Played500Hands -> 125.0;
            case Played1000Hands,Played1500Hands -> 200.0;
            case Played2000Hands,Played3000Hands -> 250.0;
            case Played5000Hands-> 300.0;
            case Played7500Hands-> 400.0;
            case Played10000Hands-> 1000.0;
            // Rewards rise with card count from 50.0 to 150.0, with the 4 and 5 card constants
            // sharing 75.0.
            case HF3CardStraightFlush -> 50.0;
            case HF4CardStraightFlush,HF5CardStraightFlush -> 75.0;
            case HF6CardStraightFlush -> 100.0;
            case HF7CardStraightFlush -> 150.0;
            // 25.0 is the smallest non-zero reward here. Warrior rewards never decrease in
            // declaration order, up to 300.0 for WarriorMarine, with Spartan matching Conquistador
            // and NavySeal matching Samurai.
            case WarriorNinja -> 25.0;
            case  WarriorMusketeer-> 50.0;
            case  WarriorConquistador, WarriorSpartan-> 75.0;
            case  WarriorCenturion, WarriorGladiator-> 100.0;
            case WarriorViking -> 150.0;
            case WarriorMingWarrior -> 200.0;
            case WarriorSamurai,WarriorNavySeal -> 225.0;
            case  WarriorMarine-> 300.0;
            case ThreeSevensSuited,SixSevenEightSuited,DoubleBlitz,RoyalBlitz -> 100.0;
            case ThreeSevensUnsuited,SixSevenEightUnsuited -> 50.0;
            case FiveWildCards,FiveOfAKindClub,NaturalSevenCardStraightFlush,WildSevenCardStraightFlush,FenreVexRoyalWithDeuces -> 500.0;
            // Constants named in no case get 0.0; among them are PocketAces, None, BonusTrips, the
            // four Folded constants, SuperBonus and SpadesBlackjack. Because of this default, the
            // compiler does not demand a case for a new constant, which then also yields 0.0.
            default -> 0.0;
        };
    }
    
     /**
      * Maps each constant to its display text. Most titles are fixed literals that need not
      * resemble the constant name; for example, PocketKings shows as Cowboys and
      * FenreVexRoyalWithDeuces as Pai Gow Royal with Deuces.
      */
     public final String getTitle() {
        return switch (this) {
            case AceyDeucy -> "Acey-Deucy";
            case BaskinRobbins -> "Baskin Robbins";
            case Heinz57 -> "Heinz 57";
            case PocketAces -> "Pocket Aces";
            case Ducks -> "Ducks";
            case Crabs -> "Crabs";
            case DarthVadar -> "Darth Vadar";
            case HockeySticks -> "Hockey Sticks";
            case Snowmen -> "Snowmen";
            case WayneGretzky -> "Wayne Gretzky";
            case PocketKings -> "Cowboys"; 
            case VillagePeople -> "The Village People"; 
            case Hooks -> "Hooks";
            case Kojack -> "Kojack";
            case FiveCardStraight -> "5 Card Straight";
            case FiveCardFlush -> "5 Card Flush";
            case MiniRoyal -> "Mini Royal Club";
            case Broadway -> "Broadway";
            case Wheel -> "The Wheel";
            case MiniStraightFlush -> "Mini Straight Flush";
            case BigSlick -> "Big Slick!";
            case None -> "Invalid Achievement Type"; // Something went really wrong
            case RoyalFlushClub -> "Royal Flush Club";
            case FourOfAKindClub -> "Four of a Kind Club";
            case StraightFlushClub -> "Straight Flush Club";
            case AllIn -> "All In To Win";
            case BonusTrips -> "Trips Bonus";
            case FullHouse -> "Full House";
            case FiveAces -> "5 Aces Club";
            // Derives the title from the constant name instead of a literal. toString() returns
            // the enum name because this enum does not override it, and substring(4) drops the
            // four characters Wins. So Wins2500 becomes 2500 and the result is 2500 Wins. Renaming
            // one of these constants therefore changes its title.
            case Wins50, Wins100, Wins300, Wins500, Wins750, Wins1000, Wins1500, Wins2000,
                Wins2500, Wins3000, Wins4000, Wins5000 -> 
                    "" + this.toString().substring(4) + " Wins";
            case Played10Hands -> "Played 10 Hands";
            case Played50Hands -> "Played 50 Hands";
            case Played100Hands -> "Played 100 Hands";
            case Played200Hands -> "Played 200 Hands";
            case Played300Hands -> "Played 300 Hands";
            case Played500Hands -> "Played 500 Hands";
            case Played1000Hands -> "Played 1000 Hands";
            case Played1500Hands -> "Played 1500 Hands";
            case Played2000Hands -> "Played 2000 Hands";
            case Played3000Hands -> "Played 3000 Hands";
            case Played5000Hands -> "Played 5000 Hands";
            case Played7500Hands -> "Played 7500 Hands";
            case Played10000Hands -> "Played 10000 Hands";
            case HF3CardStraightFlush -> "3 Card Straight Flush";
            case HF4CardStraightFlush -> "4 Card Straight Flush";
            case HF5CardStraightFlush -> "5 Card Straight Flush";
            case HF6CardStraightFlush -> "6 Card Straight Flush";
            case HF7CardStraightFlush -> "7 Card Straight Flush";
            
            // Special Achievements for Warriors
            case WarriorNinja -> "Ninja";
            case WarriorMusketeer -> "Musketeer";
            case WarriorConquistador -> "Conquistador";
            case WarriorSpartan -> "Spartan";
            case WarriorCenturion -> "Centurion";
            case WarriorGladiator -> "Gladiator";
            case WarriorViking -> "Viking";
            case WarriorMingWarrior -> "Ming Warrior";
            case WarriorSamurai -> "Samurai";
            case WarriorNavySeal -> "Navy Seal";
            case WarriorMarine -> "US Marine";
            // Special Achievements For Folding
            case FoldedFullHouse -> "Folded a Full House!";
            case FoldedQuads -> "Folded Quads!";
            case FoldedStraightFlush -> "Folded Straight Flush!";
            case FoldedRoyalFlush -> "Folded Royal Flush!";
            case SuperBonus -> "Super Bonus";
            case SpadesBlackjack -> "Spades Blackjack";
            case ThreeSevensSuited -> "Suited 7s";
            case ThreeSevensUnsuited -> "Trip 7s";
            case SixSevenEightSuited -> "6-7-8 Suited";
            case SixSevenEightUnsuited -> "6-7-8";
            case FiveWildCards -> "5 Wild Cards";
            case FiveOfAKindClub -> "5 of a Kind Club";
            case NaturalSevenCardStraightFlush -> "NATURAL 7 Card SF!";
            case WildSevenCardStraightFlush -> "WILD 7 Card SF";
            case FenreVexRoyalWithDeuces -> "Pai Gow Royal with Deuces";
            case QuadEightsAndTrips -> "Quad 8s & Trips";
            case DoubleBlitz -> "Double Blitz";
            case RoyalBlitz -> "Royal Blitz";
            case RoyalMatch -> "Royal Match";
            case RoyalDoubleDate -> "Royal Double Date";
            case QuadDeuces -> "Quad Deuces";
            case RagsToRiches -> "From Rags To Riches";
            // A constant without a case here gets an empty title. Because of this default, the
            // compiler accepts new constants that are missing from this switch.
            default -> "";
        };
    }
     
    /**
     * Returns the drawable resource ID for the constant's icon using a statement switch in which
     * every case returns directly, so no case falls through to the next. The IDs come from the
     * app's generated R class, so a case naming a drawable that does not exist fails to compile.
     * None is given a drawable of its own, so even that constant has an icon.
     */
    public final int getIconResId(){ 
        switch (this) {
            case AceyDeucy:
                return R.drawable.achievement_acey_deucy;
            case BaskinRobbins:
                return R.drawable.achievement_baskin_robbins;
            case Heinz57:
                return R.drawable.achievement_heinz_57;
            case PocketAces:
                return R.drawable.achievement_pocket_aces;
            case Ducks:
                return R.drawable.achievement_ducks;
            case Crabs:
                return R.drawable.achievement_crabs;
            case DarthVadar:
                return R.drawable.achievement_darth_vadar;
            case HockeySticks:
                return R.drawable.achievement_hockey_sticks;
            case Snowmen:
                return R.drawable.achievement_snowmen;
            case WayneGretzky:
                return R.drawable.achievement_wayne_gretzky;
            case PocketKings:
                return R.drawable.achievement_pocket_kings;
            case VillagePeople:
                return R.drawable.achievement_village_people;
            case Hooks:
                return R.drawable.achievement_hooks;
            case Kojack:
                return R.drawable.achievement_kojack;
            case FiveCardStraight:
                return R.drawable.achievement_5_card_straight;
            case FiveCardFlush:
                return R.drawable.achievement_5_card_flush;
            case MiniRoyal:
                return R.drawable.achievement_mini_royal;
            case Broadway:
                return R.drawable.achievement_broadway;
            case Wheel:
                return R.drawable.achievement_the_wheel;
            case MiniStraightFlush:
                return R.drawable.achievement_mini_straight_flush;
            case BigSlick:
                return R.drawable.achievement_big_slick;
            case None:  // Something went really wrong
                return R.drawable.achievement_gray_ribbon_t;
            case RoyalFlushClub:
                return R.drawable.achievement_royal_flush;
            case FourOfAKindClub:
                return R.drawable.achievement_four_of_a_kind;
            case StraightFlushClub:
                return R.drawable.achievement_straight_flush;
            case AllIn:
                return R.drawable.achievement_all_in_to_win;
            case BonusTrips:
                return R.drawable.achievement_trips_on_top;
            case FullHouse:
                return R.drawable.achievement_fullhouse;
            case FiveAces:
                return R.drawable.achievement_five_aces;
            case Wins50:
                return R.drawable.achievement_50_wins;
            case Wins100:
                return R.drawable.achievement_100_wins;
            case Wins300:
                return R.drawable.achievement_300_wins;
            case Wins500:
                return R.drawable.achievement_500_wins;
            case Wins750:
                return R.drawable.achievement_750_wins;
            case Wins1000:
                return R.drawable.achievement_1000_wins;
            case Wins1500:
                return R.drawable.achievement_1500_wins;
            case Wins2000:
                return R.drawable.achievement_2000_wins;
            case Wins2500:
                return R.drawable.achievement_2500_wins;
            case Wins3000:
                return R.drawable.achievement_3000_wins;
            case Wins4000:
                return R.drawable.achievement_4000_wins;
            case Wins5000:
                return R.drawable.achievement_5000_wins;
            case Played10Hands:
                return R.drawable.achievement_played_10_hands;
            case Played50Hands:
                return R.drawable.achievement_played_50_hands;
            case Played100Hands:
                return R.drawable.achievement_played_100_hands;
            case Played200Hands:
                return R.drawable.achievement_played_200_hands;
            case Played300Hands:
                return R.drawable.achievement_played_300_hands;
            case Played500Hands:
                return R.drawable.achievement_played_500_hands;
            case Played1000Hands:
                return R.drawable.achievement_played_1000_hands;
            case Played1500Hands:
                return R.drawable.achievement_played_1500_hands;
            case Played2000Hands:
                return R.drawable.achievement_played_2000_hands;
            case Played3000Hands:
                return R.drawable.achievement_played_3000_hands;
            case Played5000Hands:
                return R.drawable.achievement_played_5000_hands;
            case Played7500Hands:
                return R.drawable.achievement_played_7500_hands;
            case Played10000Hands:
                return R.drawable.achievement_played_10000_hands;
            case HF3CardStraightFlush:
                return R.drawable.achievement_hf_3_card_straight_flush;
            case HF4CardStraightFlush:
                return R.drawable.achievement_hf_4_card_straight_flush;
            case HF5CardStraightFlush:
                return R.drawable.achievement_hf_5_card_straight_flush;
            case HF6CardStraightFlush:
                return R.drawable.achievement_hf_6_card_straight_flush;
            case HF7CardStraightFlush:
                return R.drawable.achievement_hf_7_card_straight_flush;
            case WarriorNinja:
                return R.drawable.achievement_warrior_ninja;
            case WarriorMusketeer:
                return R.drawable.achievement_warrior_musketeer;
            case WarriorConquistador:
                return R.drawable.achievement_warrior_conquistador;
            case WarriorSpartan:
                return R.drawable.achievement_warrior_spartan;
            case WarriorCenturion:
                return R.drawable.achievement_warrior_centurion;
            case WarriorGladiator:
                return R.drawable.achievement_warrior_gladiator;
            case WarriorViking:
                return R.drawable.achievement_warrior_viking;
            case WarriorMingWarrior:
                return R.drawable.achievement_warrior_ming_warrior;
            case WarriorSamurai:
                return R.drawable.achievement_warrior_samurai;
            case WarriorNavySeal:
                return R.drawable.achievement_warrior_navy_seal;
            case WarriorMarine:
                return R.drawable.achievement_warrior_marine;
            case FoldedFullHouse:
                return R.drawable.achievement_folded_fullhouse;
            case FoldedQuads:
                return R.drawable.achievement_folded_quads;
            case FoldedStraightFlush:
                return R.drawable.achievement_folded_straight_flush;
            case FoldedRoyalFlush:
                return R.drawable.achievement_folded_royal_flush;
            case SuperBonus:
                return R.drawable.achievement_super_bonus;
            case SpadesBlackjack:
                return R.drawable.achievement_spades_blackjack;
            case ThreeSevensSuited:
                return R.drawable.achievement_three_sevens_suited;
            case ThreeSevensUnsuited:
                return R.drawable.achievement_three_sevens;
            case SixSevenEightSuited:
                return R.drawable.achievement_6_7_8_suited;
            case SixSevenEightUnsuited:
                return R.drawable.achievement_6_7_8;
            case FiveWildCards:
                return R.drawable.achievement_five_wild_cards;
            case FiveOfAKindClub:
                return R.drawable.achievement_five_of_a_kind;
            case NaturalSevenCardStraightFlush:
                return R.drawable.achievement_natural_7_card_straight_flush;
            case WildSevenCardStraightFlush:
                return R.drawable.achievement_wild_7_card_straight_flush;
            case FenreVexRoyalWithDeuces:
                return R.drawable.achievement_pai_gow_royal_with_deuces;
            case DoubleBlitz:
                return R.drawable.double_blitz;
            case RoyalBlitz:
                return R.drawable.royal_blitz;
            case RoyalMatch:
                return R.drawable.achievement_royal_match;
            case RoyalDoubleDate:
                return R.drawable.achievement_royal_double_date;
            case QuadDeuces:
                return R.drawable.achievement_quad_deuces;
            case RagsToRiches:
                return R.drawable.achievement_rags_to_riches;
            // Constants with no case return 0, which Android never assigns as a resource ID, so a
            // caller can test for 0 before loading an icon.
            default:
                return 0;
        }        
    }
    
}
