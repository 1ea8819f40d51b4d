/*
 * Defines every game and games-menu entry as a constant with its stored number, menu label and
 * parent sub-menu, and derives everything else from those three or from fixed switches. A stored
 * number leads back to its constant through byValue, which is filled once when the enum class
 * loads. Menu, rule, wager, statistics and setup questions are answered by small predicates, most
 * built on isSubMenu, isPlayable, isBlackjack or the menu value, so changing one core test shifts
 * many answers. Remote Config supplies the rebrand switch and each game's enabled flag, and assets
 * supply the instruction pages.
 */
package app.model;

import android.content.res.AssetManager;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness.DoubleDownMadnessBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.downunder.DownUnderBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.faceup.FaceUpBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.freebet.FreeBetBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.singledeck.SingleDeckBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.zombie.ZombieBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.threecardblackjack.views.ThreeCardBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.games.bigraisestudpoker.views.ZalvoNiaPokerVC;
import alnovio.danny.riverboatgambler.core.games.caribbeanstudpoker.views.DalviTraPokerVC;
import alnovio.danny.riverboatgambler.core.games.qualebex.views.QualeBexVC;
import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;
import alnovio.danny.riverboatgambler.core.games.reddog.views.RedDogBonusVC;
import alnovio.danny.riverboatgambler.core.games.casinooverunder.views.CasinoOverUnderVC;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.pick_the_winner.RBGU_PickTheWinnerVC;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.rank_a_hand.RBGU_RankAHandVC;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.make_a_hand.RBGU_CaldaToVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.ezbaccarat.views.EZZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.goldenfrogbaccarat.views.GoldenFrogZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;
import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import alnovio.danny.riverboatgambler.core.games.ultimatetexasholdem.views.UltimateTexasHoldemVC;
import alnovio.danny.riverboatgambler.core.games.texasholdembonus.views.TexasHoldemBonusVC;
import alnovio.danny.riverboatgambler.core.games.lannerix.views.LanneRixVC;
import alnovio.danny.riverboatgambler.core.games.ralvenia.views.RalveNiaVC;
import alnovio.danny.riverboatgambler.core.games.pelvelix.views.PelveLixVC;
import alnovio.danny.riverboatgambler.core.games.djwildpoker.views.DJGarraVelVC;
import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;
import alnovio.danny.riverboatgambler.core.games.talrevan.views.TalreVanVC;
import alnovio.danny.riverboatgambler.core.games.videopoker.variations.doubledoublebonus.VPDoubleDoubleBonusVC;
import alnovio.danny.riverboatgambler.core.games.videopoker.variations.jacksorbetter.VPJacksOrBetterVC;
import alnovio.danny.riverboatgambler.core.games.videopoker.variations.jokerpoker.VPJokerPokerVC;
import alnovio.danny.riverboatgambler.core.games.videopoker.variations.pelvovik.VPPelvoVikVC;
import alnovio.danny.riverboatgambler.core.games.videopoker.variations.royalflush.VPRoyalFlushVC;
import alnovio.danny.riverboatgambler.core.games.videopoker.variations.tripledoublebonus.VPTripleDoubleBonusVC;
import alnovio.danny.riverboatgambler.core.games.wildcardstud.views.WildCardStudVC;
import alnovio.danny.riverboatgambler.core.games.wildfivepoker.views.WildFivePokerVC;
import alnovio.danny.riverboatgambler.core.games.lornetro.views.LorneTroVC;
import alnovio.danny.riverboatgambler.core.games.dortano.views.DortaNoVC;
import alnovio.danny.riverboatgambler.core.games.crazyfourpoker.views.GarteRioPokerVC;
import alnovio.danny.riverboatgambler.core.games.sixcardpoker.views.SixCardPokerVC;
import alnovio.danny.riverboatgambler.core.games.tequilapoker.views.TequilaPokerVC;
import alnovio.danny.riverboatgambler.core.games.bostonfivepoker.views.BostonFivePokerVC;
import alnovio.danny.riverboatgambler.core.games.bonussixstudpoker.views.GalmeVelPokerVC;
import alnovio.danny.riverboatgambler.core.games.norribex.views.NorriBexVC;
import alnovio.danny.riverboatgambler.core.games.pelvovik.views.PelvoVikVC;
import alnovio.danny.riverboatgambler.core.games.deuceswildbonus.views.PelvoVikBonusVC;
import alnovio.danny.riverboatgambler.core.games.msstud.views.QuariMexVC;
import alnovio.danny.riverboatgambler.core.games.fourcardfrenzy.views.FourCardFrenzyVC;
import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;
import alnovio.danny.riverboatgambler.core.games.boule.views.BouleVC;
import alnovio.danny.riverboatgambler.core.games.obvilix.views.ObviLixVC;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import alnovio.danny.riverboatgambler.core.games.threecardsabotage.views.ThreeCardSabotageVC;
import alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views.ThreeCardDrawPokerVC;
import alnovio.danny.riverboatgambler.core.games.headsupholdem.views.HeadsUpHoldemVC;
import alnovio.danny.riverboatgambler.core.games.jackpotholdem.views.JackpotHoldemVC;
import alnovio.danny.riverboatgambler.core.games.paigowpoker.views.FenreVexPokerVC;
import alnovio.danny.riverboatgambler.core.games.faceuppaigowpoker.views.FaceUpFenreVexPokerVC;
import alnovio.danny.riverboatgambler.core.games.paigowtiles.views.FenreVexTilesVC;
import alnovio.danny.riverboatgambler.core.games.galnetro.views.GalneTroVC;
import alnovio.danny.riverboatgambler.core.games.fensato.views.FensaToVC;
import alnovio.danny.riverboatgambler.core.games.evlalia.views.EvlaLiaVC;
import alnovio.danny.riverboatgambler.core.games.threeshotpoker.views.ThreeShotPokerVC;
import alnovio.danny.riverboatgambler.core.games.highcardflush.views.HighCardFlushVC;
import alnovio.danny.riverboatgambler.core.games.threefiveseven.views.ThreeFiveSevenVC;
import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import alnovio.danny.riverboatgambler.core.games.threecardfury.views.ThreeCardFuryVC;

import achievements.AchievementTracker;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.poker.BonusPayout;
import errors.ErrorHandler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Every game and games-menu entry. The code switches on ordinals (TableActivity.setGame,
 * BaseGame, WagerEngine, GamesSubMenuVC and others), so the declaration order is fixed: each
 * constant's value is its ordinal, and the placeholders Unused22 and Unused23 only keep the
 * numbering. The last argument is the value of the sub-menu the game is listed in, 0 for the
 * main menu.
 */
public enum GameType {
    /**
     * Undefined has 0 both as value and as ordinal. A new constant belongs after RBGU_RankAHand
     * with 86, so that byValue stays one-to-one and no existing ordinal shifts.
     */
    Undefined(0, "Undefined", 0),
    QuariMex(1, "QuariMex", 0),
    /**
     * Its menu argument 66 is BlackjackSubMenu's value, so this game is listed there and counts as
     * blackjack for isBlackjack, deckCount and the dealing rules.
     */
    Blackjack(2, "Blackjack", 66),
    UltimateTexasHoldem(3, "Ultimate Texas Holdem", 69),
    TalreVan(4, "TalreVan", 69),
    SingleDeckBlackJack(5, "Single Deck Blackjack", 66),
    ThreeCardPoker(6, "Three Card Poker", 74),
    Keno(7, "Keno", 0),
    HighCardFlush(8, "High Card Flush", 0),
    GalneTro(9, "GalneTro", 0),
    NorriBex(10, "NorriBex", 0),
    CasinoWar(11, "Casino War", 0),
    TexasHoldemBonus(12, "Texas Holdem Bonus", 69),
    FenreVexPoker(13, "FenreVex Poker", 70),
    DalviTra(14, "DalviTra", 0),
    RedDog(15, "Red Dog", 0),
    TequilaPoker(16, "Tequila Poker", 0),
    Zenlarel(17, "Zenlarel", 80),
    GarteRioPoker(18, "GarteRio Poker", 0),
    DJGarraVel(19, "DJGarraVel", 69),
    /**
     * getActivityClass has no screen for this type, so it is playable but isPreview gives true.
     */
    QuasaNex(20, "QuasaNex", 70),
    FaceUpFenreVexPoker(21, "Face Up FenreVex Poker", 70),
    Unused22(22, "Unused", 0),
    Unused23(23, "Unused", 0),
    Spanish21(24, "Spanish 21", 66),
    FenreVexTiles(25, "FenreVex Tiles", 70),
    Roulette(26, "Roulette", 0),
    Craps(27, "Craps", 0),
    LanneRix(28, "LanneRix", 69),
    HeadsUpHoldem(29, "Heads Up Holdem", 69),
    /**
     * Like QuasaNex it has no screen in getActivityClass, so it is a preview, yet it still deals
     * two jokers and other players' hands.
     */
    TexasShootout(30, "Texas Shootout", 69),
    QualeBex(31, "QualeBex", 0),
    LorneTro(32, "LorneTro", 0),
    JackpotHoldem(33, "Jackpot Holdem", 69),
    FaceUpBlackjack(34, "Face Up Blackjack", 66),
    DownUnderBlackjack(35, "Down Under Blackjack", 66),
    ZombieBlackjack(36, "Zombie Blackjack", 66),
    CasinoOverUnder(37, "Casino Over Under", 0),
    EvlaLia(38, "EvlaLia", 74),
    ThreeFiveSeven(39, "Three Five Seven", 0),
    FensaTo(40, "FensaTo", 0),
    FourCardFrenzy(41, "Four Card Frenzy", 0),
    ZalvoNiaPoker(42, "ZalvoNia Poker", 0),
    /**
     * Listed under the three card sub-menu (74), not 66, so isBlackjack is false here: one deck,
     * no peek card, the landing flip, and amounts without cents.
     */
    ThreeCardBlackjack(43, "Three Card Blackjack", 74),
    PelvoVik(44, "PelvoVik", 0),
    ThreeCardDrawPoker(45, "Three Card Draw Poker", 74),
    Boule(46, "Boule", 0),
    MoneyWheel(47, "Money Wheel", 0),
    ThreeCardFury(48, "Three Card Fury", 74),
    Belmetro(49, "Belmetro", 0),
    GalmeVelPoker(50, "GalmeVel Poker", 0),
    ChaseTheFlush(51, "Chase The Flush", 0),
    ObviLix(52, "ObviLix", 0),
    WildFivePoker(53, "Wild Five Poker", 0),
    BostonFivePoker(54, "Boston Five Poker", 0),
    PelvoVikBonus(55, "PelvoVik Bonus", 0),
    SixCardPoker(56, "Six Card Poker", 0),
    PelveLix(57, "PelveLix", 69),
    RalveNia(58, "RalveNia", 69),
    /**
     * Sub-menu constants have menu 0 and so sit on the main list; the six games below that point
     * at 59 are its entries.
     */
    VideoPokerSubMenu(59, "Video Poker", 0),
    VPPelvoVik(60, "PelvoVik", 59),
    VPDoubleDoubleBonus(61, "Double Double Bonus", 59),
    VPJacksOrBetter(62, "Jacks or Better", 59),
    VPJokerPoker(63, "Joker Poker", 59),
    VPRoyalFlush(64, "Royal Flush", 59),
    VPTripleDoubleBonus(65, "Triple Double Bonus", 59),
    BlackjackSubMenu(66, "Blackjack Games", 0),
    ThreeShotPoker(67, "Three Shot Poker", 0),
    WildCardStud(68, "Wild Card Stud", 0),
    HoldemSubMenu(69, "Texas Holdem Games", 0),
    AsianPokerSubMenu(70, "Asian Poker Games", 0),
    ThreeCardSabotage(71, "Three Card Sabotage", 74),
    OmahaHoldem(72, "Omaha Holdem", 69),
    ThreeCardPrime(73, "Three Card Prime", 74),
    ThreeCardSubMenu(74, "Three Card Games", 0),
    FreeBetBlackjack(75, "Free Bet Blackjack", 66),
    DoubleDownMadnessBlackjack(76, "Double Down Madness", 66),
    DortaNo(77, "DortaNo", 0),
    EZZenlarel(78, "EZ Zenlarel", 80),
    GoldenFrogZenlarel(79, "Golden Frog Zenlarel", 80),
    ZenlarelSubMenu(80, "Zenlarel Games", 0),
    FiveTreasuresZenlarel(81, "Five Treasures Zenlarel", 80),
    /**
     * The three lessons after it point at 82, which makes them tutorials: no chips, no statistics
     * and no achievements.
     */
    AcademySubMenu(82, "RBG Academy", 0),
    RBGU_CaldaTo(83, "CaldaTo", 82),
    RBGU_PickTheWinner(84, "Pick The Winner", 82),
    RBGU_RankAHand(85, "Rank A Hand", 82);

    /** Older name of EvlaLia, still used by its screen. */
    public static final GameType ThreeCardBlitz = EvlaLia;

    /**
     * The stored game type value: the key of the database rows, the Firestore field and the
     * activity result code. The four fields hold the same number.
     */
    public final int value;
    public final int id;
    public final int type;
    public final int resultCode;
    /**
     * The short name given to the constructor; getDisplayName may put a prefix in front of it.
     */
    private final String label;
    /**
     * The value of the sub-menu constant that lists this type, or 0 for the main menu; every
     * menu-based test below compares against it.
     */
    private final int menu;

    /**
     * Keyed by the boxed int value. Each value appears once, so no entry overwrites another.
     */
    private static final HashMap byValue = new HashMap();
    static {
        // A static block runs after all constants are built. byValue would still be null inside
        // the constructor, which is why the map is filled here. Keys are boxed from e.value, and
        // an int lookup boxes the same way, so Integer.equals matches them.
        for (GameType e : GameType.values())
            byValue.put(e.value, e);
    }

    /**
     * n is copied into all four number fields. menu must be 0 or the value of one of the seven
     * sub-menu constants, or no menu test will ever match the type.
     */
    GameType(int n, String label, int menu) {
        this.value = n;
        this.id = n;
        this.type = n;
        this.resultCode = n;
        this.label = label;
        this.menu = menu;
    }

    // region Lookup

    /**
     * Returns null for any number that has no game type.
     */
    public static GameType fromValue(int v) {
        // The int is boxed before the lookup to match the boxed keys. Example: fromValue(46) gives
        // Boule, while 86 or -1 give null, so callers must handle null.
        return (GameType) byValue.get(v);
    }

    /**
     * The same lookup under another name, since the constructor sets id equal to value.
     */
    public static GameType fromId(int id) {
        return fromValue(id);
    }

    /**
     * The constructor also sets resultCode equal to value, so this is again the byValue lookup.
     */
    public static GameType fromCode(int code) {
        return fromValue(code);
    }

    /**
     * The sub-menu entries, in declaration order. The games menu moves them to the top of the
     * list.
     */
    public static ArrayList<GameType> getAllTypes() {
        // Builds a new list on every call, so callers may change it. With the current constants it
        // holds the seven sub-menus in declaration order, VideoPokerSubMenu first and
        // AcademySubMenu last.
        ArrayList<GameType> types = new ArrayList<>();
        for (GameType type : values()) {
            if (type.isFeatured()) types.add(type);
        }
        return types;
    }

    // endregion

    // region Names and keys

    /** The name on the games menu buttons. Video poker names leave out "Video Poker". */
    public final String getName() {
        return label;
    }

    public final String getDisplayName() {
        // Only types whose menu is 59 get the prefix. Example: VPJokerPoker becomes "Video Poker
        // Joker Poker", while VideoPokerSubMenu itself, with menu 0, stays "Video Poker".
        return menu == VideoPokerSubMenu.value ? "Video Poker " + label : label;
    }

    public final String displayName() {
        return getDisplayName();
    }

    /** The search menu asks for the full name, the other menus for the short one. */
    public final String getLabel(boolean fullName) {
        // Example: for VPPelvoVik, true gives "Video Poker PelvoVik" and false gives "PelvoVik",
        // the same label as the main-menu game PelvoVik.
        return fullName ? getDisplayName() : getName();
    }

    /** Menu order is alphabetical. The display name is unique, so no entry hides another. */
    public final String getSortKey() {
        // Because video poker names carry the prefix, VPPelvoVik sorts under V and never ties with
        // PelvoVik.
        return getDisplayName();
    }

    /** Key of the game's documents in Firestore and of its tournament entries. */
    public final String getKey() {
        // name() is the constant's identifier, not its label, so renaming a constant changes the
        // stored key; ThreeCardBlitz gives "EvlaLia" because it is the same constant.
        return name();
    }

    public final String getId() {
        return getKey();
    }

    public final String getDocumentId() {
        return getKey();
    }

    /** The Remote Config flag that enables the game, for example "keno" + "IsEnabled". */
    public final String getFlagKey() {
        // Only the first character is lowered, so VPJokerPoker gives "vPJokerPokerIsEnabled" and
        // RBGU_CaldaTo gives "rBGU_CaldaToIsEnabled".
        return Character.toLowerCase(name().charAt(0)) + name().substring(1) + "IsEnabled";
    }

    /** Remote Config switch for the rebranded headers and the alternate game names. */
    public static boolean useRebrandAssets() {
        // Read from Remote Config on every call, so the answer follows the values activated most
        // recently.
        return FirebaseRemoteConfig.getInstance().getBoolean("useRebrandAssets");
    }

    /** The search matches the alternate game names whenever the rebrand is on. */
    public static boolean usesAltNames() {
        // Reads the same Remote Config key as useRebrandAssets, so the two always agree.
        return useRebrandAssets();
    }

    /**
     * Section 1 is the rules, 2 the about page and 4 the pay table of the game being played, read
     * base64-encoded from assets/instructions/<key>/<section>.html. A missing section gives "".
     */
    public static String getInstructionSection(int section) {
        // This method is static, so the key comes from the game saved in prefsStore, not from any
        // constant it is called on; getKey gives the enum name, such as "Keno".
        String key = BaseApplication.prefsStore.gameType.getKey();
        String file = section + ".html";
        try {
            AssetManager assets = BaseApplication.instance.getAssets();
            // The folder is listed first so that a missing section returns "" before loadAsset is
            // tried. A null listing, or any exception while listing, also gives "".
            String[] files = assets.list("instructions/" + key);
            if (files == null || !Arrays.asList(files).contains(file)) return "";
        } catch (Exception e) {
            return "";
        }
        // Example: section 4 while Keno is the current game loads "instructions/Keno/4.html".
        return ErrorHandler.loadAsset("instructions/" + key + "/" + file);
    }

    public final int getLogoResource() {
        // Each game maps to its board logo drawable, and each sub-menu maps to its menu logo.
        switch (this) {
            case QuariMex:
                return R.drawable.board_logo_quarimex_svg;
            case Blackjack:
                return R.drawable.board_logo_blackjack_svg;
            case UltimateTexasHoldem:
                return R.drawable.board_logo_ultimate_texas_holdem_svg;
            case TalreVan:
                return R.drawable.board_logo_talrevan_svg;
            case SingleDeckBlackJack:
                return R.drawable.board_logo_single_deck_blackjack_svg;
            case ThreeCardPoker:
                return R.drawable.board_logo_three_card_poker_svg;
            case Keno:
                return R.drawable.board_logo_keno_svg;
            case HighCardFlush:
                return R.drawable.board_logo_high_card_flush_svg;
            case GalneTro:
                return R.drawable.board_logo_galnetro_svg;
            case NorriBex:
                return R.drawable.board_logo_norribex_svg;
            case CasinoWar:
                return R.drawable.board_logo_casino_war_svg;
            case TexasHoldemBonus:
                return R.drawable.board_logo_texas_holdem_bonus_svg;
            case FenreVexPoker:
                return R.drawable.board_logo_fenrevex_poker_svg;
            case DalviTra:
                return R.drawable.board_logo_dalvitra_svg;
            case RedDog:
                return R.drawable.board_logo_red_dog_svg;
            case TequilaPoker:
                return R.drawable.board_logo_tequila_poker_svg;
            case Zenlarel:
                return R.drawable.board_logo_zenlarel_svg;
            case GarteRioPoker:
                return R.drawable.board_logo_garterio_poker_svg;
            case DJGarraVel:
                return R.drawable.board_logo_djgarravel_svg;
            case QuasaNex:
                return R.drawable.board_logo_quasanex_svg;
            case FaceUpFenreVexPoker:
                return R.drawable.board_logo_face_up_fenrevex_poker_svg;
            case Spanish21:
                return R.drawable.board_logo_spanish_21_svg;
            case FenreVexTiles:
                return R.drawable.board_logo_fenrevex_tiles_svg;
            case Roulette:
                return R.drawable.board_logo_roulette_svg;
            case Craps:
                return R.drawable.board_logo_craps_svg;
            case LanneRix:
                return R.drawable.board_logo_lannerix_svg;
            case HeadsUpHoldem:
                return R.drawable.board_logo_heads_up_holdem_svg;
            case TexasShootout:
                return R.drawable.board_logo_texas_shootout_svg;
            case QualeBex:
                return R.drawable.board_logo_qualebex_svg;
            case LorneTro:
                return R.drawable.board_logo_lornetro_svg;
            case JackpotHoldem:
                return R.drawable.board_logo_jackpot_holdem_svg;
            case FaceUpBlackjack:
                return R.drawable.board_logo_face_up_blackjack_svg;
            case DownUnderBlackjack:
                return R.drawable.board_logo_down_under_blackjack_svg;
            case ZombieBlackjack:
                return R.drawable.board_logo_zombie_blackjack_svg;
            case CasinoOverUnder:
                return R.drawable.board_logo_casino_over_under_svg;
            case EvlaLia:
                return R.drawable.board_logo_evlalia_svg;
            case ThreeFiveSeven:
                return R.drawable.board_logo_three_five_seven_svg;
            case FensaTo:
                return R.drawable.board_logo_fensato_svg;
            case FourCardFrenzy:
                return R.drawable.board_logo_four_card_frenzy_svg;
            case ZalvoNiaPoker:
                return R.drawable.board_logo_zalvonia_poker_svg;
            case ThreeCardBlackjack:
                return R.drawable.board_logo_three_card_blackjack_svg;
            case PelvoVik:
                return R.drawable.board_logo_pelvovik_svg;
            case ThreeCardDrawPoker:
                return R.drawable.board_logo_three_card_draw_poker_svg;
            case Boule:
                return R.drawable.board_logo_boule_svg;
            case MoneyWheel:
                return R.drawable.board_logo_money_wheel_svg;
            case ThreeCardFury:
                return R.drawable.board_logo_three_card_fury_svg;
            case Belmetro:
                return R.drawable.board_logo_belmetro_svg;
            case GalmeVelPoker:
                return R.drawable.board_logo_galmevel_poker_svg;
            case ChaseTheFlush:
                return R.drawable.board_logo_chase_the_flush_svg;
            case ObviLix:
                return R.drawable.board_logo_obvilix_svg;
            case WildFivePoker:
                return R.drawable.board_logo_wild_five_poker_svg;
            case BostonFivePoker:
                return R.drawable.board_logo_boston_five_poker_svg;
            case PelvoVikBonus:
                return R.drawable.board_logo_pelvovik_bonus_svg;
            case SixCardPoker:
                return R.drawable.board_logo_six_card_poker_svg;
            case PelveLix:
                return R.drawable.board_logo_pelvelix_svg;
            case RalveNia:
                return R.drawable.board_logo_ralvenia_svg;
            case VideoPokerSubMenu:
                return R.drawable.video_poker_game_menu_logo_android;
            case VPPelvoVik:
                return R.drawable.board_logo_vp_deuces_wild_android;
            case VPDoubleDoubleBonus:
                return R.drawable.board_logo_vp_double_double_bonus_android;
            case VPJacksOrBetter:
                return R.drawable.board_logo_vp_jacks_or_better_android;
            case VPJokerPoker:
                return R.drawable.board_logo_vp_joker_poker_android;
            case VPRoyalFlush:
                return R.drawable.board_logo_vp_royal_flush_android;
            case VPTripleDoubleBonus:
                return R.drawable.board_logo_vp_triple_double_bonus_android;
            case BlackjackSubMenu:
                return R.drawable.blackjack_game_menu_logo_android;
            case ThreeShotPoker:
                return R.drawable.board_logo_three_shot_poker_svg;
            case WildCardStud:
                return R.drawable.board_logo_wild_card_stud_svg;
            case HoldemSubMenu:
                return R.drawable.texas_holdem_game_menu_logo;
            case AsianPokerSubMenu:
                return R.drawable.asian_poker_game_menu_logo_android;
            case ThreeCardSabotage:
                return R.drawable.board_logo_three_card_sabotage_svg;
            case OmahaHoldem:
                return R.drawable.board_logo_omaha_holdem_svg;
            case ThreeCardPrime:
                return R.drawable.board_logo_three_card_prime_svg;
            case ThreeCardSubMenu:
                return R.drawable.three_card_games_menu_logo;
            case FreeBetBlackjack:
                return R.drawable.board_logo_free_bet_blackjack_svg;
            case DoubleDownMadnessBlackjack:
                return R.drawable.board_logo_double_down_madness_svg;
            case DortaNo:
                return R.drawable.board_logo_keep_it_straight_svg;
            case EZZenlarel:
                return R.drawable.board_logo_ez_zenlarel_svg;
            case GoldenFrogZenlarel:
                return R.drawable.board_logo_golden_frog_zenlarel_svg;
            case ZenlarelSubMenu:
                return R.drawable.zenlarel_games_menu_logo_android;
            case FiveTreasuresZenlarel:
                return R.drawable.board_logo_five_treasures_zenlarel_svg;
            // The academy sub-menu and its three lessons share one logo.
            case AcademySubMenu:
            case RBGU_CaldaTo:
            case RBGU_PickTheWinner:
            case RBGU_RankAHand:
                return R.drawable.rbg_academy_games_menu_logo;
            default:
                // Only Undefined, Unused22 and Unused23 reach this, and 0 is not a valid Android
                // resource id.
                return 0;
        }
    }

    public final int getLogoRes() {
        return getLogoResource();
    }

    public final int getLogoResId() {
        return getLogoResource();
    }

    // endregion

    // region Games menu

    private boolean isSubMenu() {
        // Lists the seven sub-menus, values 59, 66, 69, 70, 74, 80 and 82. The screen choice,
        // playability, counts, featuring and launch mode all depend on this list, so a new
        // sub-menu has to be added here as well.
        return this == VideoPokerSubMenu || this == BlackjackSubMenu || this == HoldemSubMenu || this == AsianPokerSubMenu
                || this == ThreeCardSubMenu || this == ZenlarelSubMenu || this == AcademySubMenu;
    }

    /**
     * The screen that plays the type. Only the screens that are part of the build are named;
     * the others give null and are not offered.
     */
    public final Class<?> getActivityClass() {
        // Checked before the switch, so every sub-menu opens the same GamesSubMenuVC screen.
        if (isSubMenu()) return GamesSubMenuVC.class;
        switch (this) {
            case Blackjack: return ClassicBlackjackVC.class;
            case SingleDeckBlackJack: return SingleDeckBlackjackVC.class;
            case Spanish21: return Spanish21VC.class;
            case DownUnderBlackjack: return DownUnderBlackjackVC.class;
            case FreeBetBlackjack: return FreeBetBlackjackVC.class;
            case ZombieBlackjack: return ZombieBlackjackVC.class;
            case FaceUpBlackjack: return FaceUpBlackjackVC.class;
            case DoubleDownMadnessBlackjack: return DoubleDownMadnessBlackjackVC.class;
            case ThreeCardBlackjack: return ThreeCardBlackjackVC.class;
            case CasinoWar: return CasinoWarVC.class;
            case ThreeCardPoker: return ThreeCardPokerVC.class;
            case RedDog: return RedDogBonusVC.class;
            case CasinoOverUnder: return CasinoOverUnderVC.class;
            case RBGU_PickTheWinner: return RBGU_PickTheWinnerVC.class;
            case RBGU_RankAHand: return RBGU_RankAHandVC.class;
            case RBGU_CaldaTo: return RBGU_CaldaToVC.class;
            case Zenlarel: return ZenlarelVC.class;
            case EZZenlarel: return EZZenlarelVC.class;
            case GoldenFrogZenlarel: return GoldenFrogZenlarelVC.class;
            case FiveTreasuresZenlarel: return FiveTreasuresZenlarelVC.class;
            case Roulette: return RouletteVC.class;
            case Keno: return KenoVC.class;
            case Craps: return CrapsVC.class;
            case ThreeCardPrime: return ThreeCardPrimeVC.class;
            case UltimateTexasHoldem: return UltimateTexasHoldemVC.class;
            case ZalvoNiaPoker: return ZalvoNiaPokerVC.class;
            case DalviTra: return DalviTraPokerVC.class;
            case QualeBex: return QualeBexVC.class;
            case VPPelvoVik: return VPPelvoVikVC.class;
            case VPDoubleDoubleBonus: return VPDoubleDoubleBonusVC.class;
            case VPJacksOrBetter: return VPJacksOrBetterVC.class;
            case VPJokerPoker: return VPJokerPokerVC.class;
            case VPRoyalFlush: return VPRoyalFlushVC.class;
            case VPTripleDoubleBonus: return VPTripleDoubleBonusVC.class;
            case WildCardStud: return WildCardStudVC.class;
            case WildFivePoker: return WildFivePokerVC.class;
            case LorneTro: return LorneTroVC.class;
            case DortaNo: return DortaNoVC.class;
            case NorriBex: return NorriBexVC.class;
            case PelvoVik: return PelvoVikVC.class;
            case PelvoVikBonus: return PelvoVikBonusVC.class;
            case QuariMex: return QuariMexVC.class;
            case FourCardFrenzy: return FourCardFrenzyVC.class;
            case MoneyWheel: return MoneyWheelVC.class;
            case Boule: return BouleVC.class;
            case ObviLix: return ObviLixVC.class;
            case Belmetro: return BelmetroVC.class;
            case ThreeCardSabotage: return ThreeCardSabotageVC.class;
            case ThreeCardDrawPoker: return ThreeCardDrawPokerVC.class;
            case HeadsUpHoldem: return HeadsUpHoldemVC.class;
            case JackpotHoldem: return JackpotHoldemVC.class;
            case FenreVexPoker: return FenreVexPokerVC.class;
            case FaceUpFenreVexPoker: return FaceUpFenreVexPokerVC.class;
            case FenreVexTiles: return FenreVexTilesVC.class;
            case GalneTro: return GalneTroVC.class;
            case FensaTo: return FensaToVC.class;
            case TexasHoldemBonus: return TexasHoldemBonusVC.class;
            case LanneRix: return LanneRixVC.class;
            case RalveNia: return RalveNiaVC.class;
            case PelveLix: return PelveLixVC.class;
            case DJGarraVel: return DJGarraVelVC.class;
            case OmahaHoldem: return OmahaHoldemVC.class;
            case TalreVan: return TalreVanVC.class;
            case EvlaLia: return EvlaLiaVC.class;
            case ThreeShotPoker: return ThreeShotPokerVC.class;
            case HighCardFlush: return HighCardFlushVC.class;
            case ThreeFiveSeven: return ThreeFiveSevenVC.class;
            case ChaseTheFlush: return ChaseTheFlushVC.class;
            case ThreeCardFury: return ThreeCardFuryVC.class;
            case GarteRioPoker: return GarteRioPokerVC.class;
            case SixCardPoker: return SixCardPokerVC.class;
            case TequilaPoker: return TequilaPokerVC.class;
            case BostonFivePoker: return BostonFivePokerVC.class;
            case GalmeVelPoker: return GalmeVelPokerVC.class;
            // Reached by Undefined, Unused22, Unused23, QuasaNex and TexasShootout; the last two
            // are the previews.
            default: return null;
        }
    }

    /** Sub-menus return the chosen game as their result code. */
    public final boolean isLaunchedForResult() {
        return isSubMenu();
    }

    public final boolean isAvailable() {
        // True for every sub-menu and every game with a screen; false for the three placeholders
        // and the two previews.
        return getActivityClass() != null;
    }

    /** A game, as opposed to a sub-menu or a placeholder. */
    public final boolean isPlayable() {
        // Lists exclusions rather than games, so any new constant that is not a sub-menu counts as
        // playable unless it is excluded here.
        return this != Undefined && this != Unused22 && this != Unused23 && !isSubMenu();
    }

    /** A game whose screen is not in the build yet. */
    public final boolean isPreview() {
        // With the current screens this is true only for QuasaNex and TexasShootout.
        return isPlayable() && !isAvailable();
    }

    /** The preview of the type is over. */
    public final boolean isOver() {
        // Also true for sub-menus and placeholders, since those are never previews.
        return !isPreview();
    }

    /** Remote Config has switched the type off. */
    public final boolean isPaused() {
        // getBoolean returns false for a key without a value, so a type with no configured flag
        // counts as paused. Sub-menus have flags too, such as "videoPokerSubMenuIsEnabled".
        return !FirebaseRemoteConfig.getInstance().getBoolean(getFlagKey());
    }

    /** Types that never get a menu button. */
    public final boolean isHidden() {
        // Works out to Undefined, Unused22 and Unused23 only.
        return !isPlayable() && !isSubMenu();
    }

    /** The sub-menu entries are moved to the top of the games menu. */
    public final boolean isFeatured() {
        return isSubMenu();
    }

    /** The number of menu entries the type stands for: its games for a sub-menu, else 1. */
    public final int getCount() {
        // A type that is not a sub-menu counts as one entry. Example: BlackjackSubMenu counts the
        // eight types with menu 66, HoldemSubMenu eleven, ThreeCardSubMenu seven,
        // VideoPokerSubMenu six, AsianPokerSubMenu and ZenlarelSubMenu four each, and
        // AcademySubMenu three; previews such as TexasShootout are counted too.
        if (!isSubMenu()) return 1;
        int count = 0;
        for (GameType type : values()) {
            if (type.menu == value) count++;
        }
        return count;
    }

    /** Games of the poker sub-menus (video poker, hold'em, Asian poker, three card, academy). */
    public final boolean isPoker() {
        // Goes only by the parent menu, so the three card games, ThreeCardBlackjack included, and
        // the academy lessons give true. TequilaPoker, listed on the main menu, gives false.
        return menu == VideoPokerSubMenu.value || menu == HoldemSubMenu.value || menu == AsianPokerSubMenu.value
                || menu == ThreeCardSubMenu.value || menu == AcademySubMenu.value;
    }

    /** The blackjack sub-menu's games, which share the blackjack rules. */
    public final boolean isBlackjack() {
        // The blackjack rules below (decks, peek card, card flight, cents, pairs column) all rest
        // on this one menu test.
        return menu == BlackjackSubMenu.value;
    }

    public final boolean isZenlarel() {
        // True for the four games with menu 80; the ZenlarelSubMenu constant itself has menu 0 and
        // gives false.
        return menu == ZenlarelSubMenu.value;
    }

    /** No sub-menu holds craps or slots games, so none is kept off the main list for it. */
    /** No sub-menu holds slots or keno games, so none is kept off the main list for it. */
    public final boolean isCraps() {
        return this == Craps;
    }

    public final boolean isSlots() {
        // Always false, so no type is treated as a slots game.
        return false;
    }

    /** Keno is kept off the main list unless it is a favourite. */
    public final boolean isKeno() {
        return this == Keno;
    }

    // The GamesSubMenuVC lists: each test picks the games of one sub-menu.

    /** Video poker sub-menu. */
    public final boolean isSpecialtyGame() {
        return menu == VideoPokerSubMenu.value;
    }

    /** Blackjack sub-menu. */
    public final boolean isBlackjackGame() {
        return menu == BlackjackSubMenu.value;
    }

    /** Hold'em sub-menu. */
    public final boolean isWarGame() {
        return menu == HoldemSubMenu.value;
    }

    /** Asian poker sub-menu. */
    public final boolean isZenlarelGame() {
        return menu == AsianPokerSubMenu.value;
    }

    /** Three card sub-menu. */
    public final boolean isFenreVexGame() {
        return menu == ThreeCardSubMenu.value;
    }

    /** Zenlarel sub-menu. */
    public final boolean isPokerGame() {
        return menu == ZenlarelSubMenu.value;
    }

    /** RBG Academy sub-menu. */
    public final boolean isWheelGame() {
        return menu == AcademySubMenu.value;
    }

    public final boolean isDiceGame() {
        // Craps plus ObviLix, whereas isCraps covers Craps alone.
        return this == Craps || this == ObviLix;
    }

    // endregion

    // region Table rules

    /** The RBG Academy lessons: played alone, without wagers or chips. */
    public final boolean isTutorial() {
        // The same menu test as isWheelGame; isWagerFree, isSolitaire and usesChips all follow
        // from it.
        return menu == AcademySubMenu.value;
    }

    public final boolean isWagerFree() {
        return isTutorial();
    }

    public final boolean isSolitaire() {
        return isTutorial();
    }

    public final boolean usesChips() {
        // False only for the three academy lessons.
        return !isWagerFree();
    }

    /** Games of pure chance: the player only bets, so there is no left or right handed table. */
    public final boolean isLuckOfTheDraw() {
        // Sub-menus and placeholders fall through to default and give false.
        switch (this) {
            case Keno:
            case Zenlarel:
            case Roulette:
            case Craps:
            case CasinoOverUnder:
            case Boule:
            case MoneyWheel:
            case Belmetro:
            case ObviLix:
            case EZZenlarel:
            case GoldenFrogZenlarel:
            case FiveTreasuresZenlarel:
                return true;
            default:
                return false;
        }
    }

    /** The wagers lie on the table and not on a hand, so extra hands get none. */
    public final boolean hasSharedBets() {
        // Example: Roulette is in isLuckOfTheDraw, so this is true; Blackjack is not, so it gives
        // false.
        return isLuckOfTheDraw();
    }

    /** Hold'em games that deal hole cards to the other players at the table. */
    public final boolean hasOtherPlayerHands() {
        switch (this) {
            case UltimateTexasHoldem:
            case TexasHoldemBonus:
            case HeadsUpHoldem:
            case TexasShootout:
            case JackpotHoldem:
                return true;
            default:
                return false;
        }
    }

    public final boolean dealsSimulatedHands() {
        // Returns the same answer as hasOtherPlayerHands, for the same five hold'em types.
        return hasOtherPlayerHands();
    }

    /** More than one seat is dealt: the blackjack seats or the other hold'em players. */
    public final boolean isMultiHand() {
        // Example: ZombieBlackjack is true through its menu and JackpotHoldem through
        // hasOtherPlayerHands, while ThreeCardBlackjack and OmahaHoldem give false.
        return isBlackjack() || hasOtherPlayerHands();
    }

    public final boolean isSeatedGame() {
        return isMultiHand();
    }

    /** Jackpot Holdem is always dealt to a full table of six hands. */
    public final boolean isHandCountGame() {
        return this == JackpotHoldem;
    }

    public final boolean requiresSixSeats() {
        return isHandCountGame();
    }

    public final boolean isVariant() {
        // The same test as isZenlarel and isPokerGame.
        return menu == ZenlarelSubMenu.value;
    }

    /** Video poker takes one to five units of the ante increment. */
    public final boolean isSpecialVariant() {
        // Example: VPRoyalFlush gives true, while PelvoVik on the main menu gives false even
        // though pelvoVik() is true for both.
        return menu == VideoPokerSubMenu.value;
    }

    /** Video poker pay tables include the stake, so its stake is not counted again. */
    public final boolean isHighStakes() {
        return isSpecialVariant();
    }

    /** Decks in the shoe. */
    public final int deckCount() {
        // The single deck check must come first, because SingleDeckBlackJack also has menu 66 and
        // would otherwise get 6. Example: Spanish21 gives 6, GoldenFrogZenlarel 8, and
        // ThreeCardBlackjack, like every other type, 1.
        if (this == SingleDeckBlackJack) return 1;
        if (isBlackjack()) return 6;
        if (isZenlarel()) return 8;
        return 1;
    }

    /** 0 deals no joker, 1 one joker, 2 both jokers. */
    public final int jokerMode() {
        // Types not listed, sub-menus and placeholders included, get 0. Example: WildCardStud
        // gives 2 and VPJokerPoker gives 1.
        switch (this) {
            case NorriBex:
            case FenreVexPoker:
            case DJGarraVel:
            case QuasaNex:
            case FaceUpFenreVexPoker:
            case VPJokerPoker:
            case WildFivePoker:
                return 1;
            case TexasShootout:
            case WildCardStud:
                return 2;
            default:
                return 0;
        }
    }

    public final boolean isJokerGame() {
        return jokerMode() != 0;
    }

    /** Deuces are wild. */
    public final boolean pelvoVik() {
        // Five types; DJGarraVel is also a one-joker game, so it has both kinds of wild card.
        return this == DJGarraVel || this == PelvoVik || this == PelvoVikBonus || this == VPPelvoVik
                || this == WildFivePoker;
    }

    public final boolean hasWildCards() {
        // True for the five deuces-wild types and the nine joker types; DJGarraVel is in both
        // sets, so thirteen types give true.
        return pelvoVik() || isJokerGame();
    }

    public final boolean hasFiveOfAKind() {
        // Any wild card makes five of a kind possible, so the same thirteen types give true.
        return hasWildCards();
    }

    /** A lone wild card only counts for the ranks it can really make. */
    public final boolean restrictsWilds() {
        return this == WildCardStud;
    }

    /** Low hands: straights and flushes do not count. */
    public final boolean ranksStraights() {
        return this != RalveNia;
    }

    public final boolean ranksFlushes() {
        return this != RalveNia;
    }

    /** Keep It Straight ranks its straights among themselves. */
    public final boolean ranksSpecialStraights() {
        return this == DortaNo;
    }

    /** The dealer also hits a soft seventeen. */
    public final boolean hitsSoftSeventeen() {
        // All three are in menu 66; the other five blackjack-menu games give false.
        return this == Spanish21 || this == FaceUpBlackjack || this == FreeBetBlackjack;
    }

    /** The dealer peeks at a ten or an ace; with both dealer cards face up there is no peek. */
    public final boolean hasPeekCard() {
        // FaceUpBlackjack is the one blackjack-menu game without a peek, and ThreeCardBlackjack,
        // outside menu 66, gives false as well.
        return isBlackjack() && this != FaceUpBlackjack;
    }

    /** The test deck gets one more ace, for the card the resurrection draws. */
    public final boolean requiresExtraAce() {
        return this == ZombieBlackjack;
    }

    public final boolean highlightsFaceUpCards() {
        // Exactly two types, one from the blackjack menu and one from the Asian poker menu;
        // isHighlighted returns the same answer.
        return this == FaceUpBlackjack || this == FaceUpFenreVexPoker;
    }

    public final boolean isHighlighted() {
        return highlightsFaceUpCards();
    }

    /** Blackjack cards land face up; the other games turn a face up card over when it lands. */
    public final boolean usesDealFlip() {
        // Also true for sub-menus, placeholders and ThreeCardBlackjack, since none of them is in
        // menu 66.
        return !isBlackjack();
    }

    /** Blackjack hands sit in fragments, so their cards fly inside their own parent. */
    public final boolean usesPlainCardFlight() {
        return isBlackjack();
    }

    public final boolean isParentRelative() {
        // Returns the same as usesPlainCardFlight, so for every type it is the exact opposite of
        // usesDealFlip.
        return usesPlainCardFlight();
    }

    /** Blackjack pays 3 to 2 and zenlarel takes a commission, so their amounts keep the cents. */
    public final int getDollarsValue() {
        // The eight blackjack-menu games and the four zenlarel games give 2, and everything else
        // 0. Example: Spanish21 and EZZenlarel give 2, ThreeCardBlackjack and Craps give 0;
        // getMode returns the same number.
        return isBlackjack() || isZenlarel() ? 2 : 0;
    }

    public final int getMode() {
        return getDollarsValue();
    }

    public final boolean showPairsColumn() {
        // The same test as isBlackjack, so the column follows the blackjack menu.
        return isBlackjack();
    }

    // endregion

    // region Wagers

    /** The smallest ante increment. */
    public final double getMinimumWager() {
        // The same 5.0 for every type, sub-menus included.
        return 5.0d;
    }

    public final double minimumBet() {
        return getMinimumWager();
    }

    /** The ante a side wager is measured against while no ante is placed. */
    public final double baseOdds() {
        // Equals getMinimumWager, so it is also 5.0 for every type.
        return getMinimumWager();
    }

    /** Cap on the total payout; 0 means no cap. */
    public final double getTableLimit() {
        // Always 0, so no type caps its payout; getMaxPayout below is 0 as well.
        return 0.0d;
    }

    public final double getMaxPayout() {
        return 0.0d;
    }

    // endregion

    // region Statistics and achievements

    /** Every game keeps statistics except the lessons. */
    public final boolean supportsGameStats() {
        // True for every playable type except the three lessons, and false for sub-menus and
        // placeholders. hasStats, isSyncable, syncsToCloud and hasAchievements return this same
        // answer.
        return isPlayable() && !isTutorial();
    }

    public final boolean hasStats() {
        return supportsGameStats();
    }

    public final boolean isSyncable() {
        return supportsGameStats();
    }

    public final boolean syncsToCloud() {
        return supportsGameStats();
    }

    public final boolean hasAchievements() {
        return supportsGameStats();
    }

    /** Kind 0 keeps the awards every game shares; Casino War adds its wars-won awards (kind 28). */
    public final AchievementTracker getAchievementTracker() {
        // Each call builds a new BonusPayout, so two calls never share a tracker; types without
        // achievements, sub-menus included, get null.
        return hasAchievements() ? new BonusPayout(this == CasinoWar ? 28 : 0, this) : null;
    }

    /** No game has a super bonus. */
    public final int getSuperBonusCount() {
        return 0;
    }

    /**
     * 0.0 for every type, matching the zero super bonus count.
     */
    public final double getSuperBonusAmount() {
        return 0.0d;
    }

    /** Fold awards: poker games played against the dealer with a fold. */
    public final boolean allowsFold() {
        // Types not listed give false, among them the blackjack and zenlarel games, the table
        // games, FenreVexPoker and all video poker games.
        switch (this) {
            case QuariMex:
            case UltimateTexasHoldem:
            case ThreeCardPoker:
            case HighCardFlush:
            case GalneTro:
            case NorriBex:
            case TexasHoldemBonus:
            case DalviTra:
            case TequilaPoker:
            case GarteRioPoker:
            case DJGarraVel:
            case FaceUpFenreVexPoker:
            case LanneRix:
            case HeadsUpHoldem:
            case TexasShootout:
            case QualeBex:
            case LorneTro:
            case JackpotHoldem:
            case FourCardFrenzy:
            case ZalvoNiaPoker:
            case PelvoVik:
            case ThreeCardDrawPoker:
            case ThreeCardFury:
            case GalmeVelPoker:
            case ChaseTheFlush:
            case WildFivePoker:
            case BostonFivePoker:
            case PelvoVikBonus:
            case SixCardPoker:
            case PelveLix:
            case RalveNia:
            case ThreeShotPoker:
            case WildCardStud:
            case ThreeCardSabotage:
            case OmahaHoldem:
            case ThreeCardPrime:
            case DortaNo:
                return true;
            default:
                return false;
        }
    }

    /** Games with two hole cards, where pocket-card awards apply. */
    public final boolean hasPocketCards() {
        // TexasShootout is a preview but still counts here.
        switch (this) {
            case UltimateTexasHoldem:
            case TexasHoldemBonus:
            case LanneRix:
            case HeadsUpHoldem:
            case TexasShootout:
            case JackpotHoldem:
            case OmahaHoldem:
                return true;
            default:
                return false;
        }
    }

    /** Three card bonus awards (mini royal, trips, three card straight flush). */
    public final boolean hasThreeCardBonus() {
        // EvlaLia also answers here under its older name ThreeCardBlitz, which is the same
        // constant.
        switch (this) {
            case TalreVan:
            case ThreeCardPoker:
            case EvlaLia:
            case ThreeCardDrawPoker:
            case ThreeCardFury:
            case ThreeCardSabotage:
            case ThreeCardPrime:
                return true;
            default:
                return false;
        }
    }

    /** Games ranking five card poker hands. */
    public final boolean hasFiveCardHands() {
        // This filter runs first, so blackjack-menu and zenlarel games, lessons, sub-menus and
        // placeholders never reach the switch. ThreeCardBlackjack sits in menu 74 and is therefore
        // listed in the switch.
        if (!isPlayable() || isBlackjack() || isZenlarel() || isTutorial()) return false;
        switch (this) {
            case Keno:
            case CasinoWar:
            case RedDog:
            case FenreVexTiles:
            case Roulette:
            case Craps:
            case CasinoOverUnder:
            case EvlaLia:
            case ThreeCardBlackjack:
            case ThreeCardDrawPoker:
            case Boule:
            case MoneyWheel:
            case ThreeCardFury:
            case Belmetro:
            case ChaseTheFlush:
            case ObviLix:
            case ThreeCardSabotage:
            case ThreeCardPrime:
                return false;
            default:
                // Example: VPJokerPoker and TequilaPoker pass the filter and are not listed, so
                // both give true.
                return true;
        }
    }

    // endregion

    // region Setup

    /** Makes sure the game's rows exist in the preferences and gamestats tables. */
    public final void prepareTables() {
        // Sub-menus and placeholders return before the database is touched. For games, the
        // preferences row is handled before the statistics row.
        if (!isPlayable()) return;
        RiverboatDatabaseHelper.getOrCreatePreferences(this);
        RiverboatDatabaseHelper.getGameStats(this);
    }

    /** Every rule of a type is fixed in this enum, so there is nothing to load. */
    public final void prepareRules() {
    }

    // endregion
}
