/*
 * Defines the wager kinds as enum constants, each with a fixed int code, and a static map from
 * code back to constant so that a stored or received code can be turned into a BetType.
 * getCategory gives a small number to six of the constants and 0 to all the others.
 */
package app.model;

import java.util.HashMap;

/**
 * Values are neither contiguous nor in declaration order. For example, ShootoutAnte is 151 but is
 * declared before AceHighFenreVexBonus at 53. A new value must not repeat an existing one, or it
 * replaces that entry in byValue.
 */
public enum BetType {
    Ante(2),
    ProgressiveBonus(4),
    ProgressiveJackpotBonus(5),
    Bonus(6),
    BadBeatBonus(7),
    Blind(8),
    LunarDealerSuper(10),
    LunarPlayerSuper(12),
    LunarDraw(14),
    LunarBuy(16),
    CallBet(18),
    DealerMatchBonus(20),
    Push22BonusWager(21),
    TriLuxBonus(22),
    PotOfGoldBonusWager(23),
    LuckyLuckyBonus(24),
    PocketBonus(26),
    LoBallBonus(28),
    BoardBonus(30),
    ShootoutBonus(32),
    QuickDrawBonus(34),
    ThreeCardMonster(35),
    LanvoNorBonus(36),
    FourCardRoyalBonus(37),
    SixCardBonus(38),
    Wild7Bonus(39),
    FlushBonus(40),
    Wild5Bonus(41),
    StraightFlushBonus(42),
    StraightBonus(43),
    ShootoutAnte(151),
    SecondaryShootoutAnte(152),
    SecondaryShootoutBonus(153),
    AceHighFenreVexBonus(53),
    FourCardBonus(54),
    PrimeBonus(55),
    BonusSixInsurance(56),
    FirstStreet(140),
    SecondStreet(142),
    ThirdStreet(144),
    FourthStreet(146),
    FifthStreet(148),
    DalviTraBet(150),
    MoneyWheel1Dollar(160),
    MoneyWheel2Dollar(161),
    MoneyWheel5Dollar(162),
    MoneyWheel10Dollar(163),
    MoneyWheel20Dollar(164),
    MoneyWheelJoker(165),
    MoneyWheelLogo(166),
    ThreeCardHandWager(167),
    FiveCardHandWager(168),
    SevenCardHandWager(169),
    FensaToWar(170),
    FensaToBlackjack(171),
    FensaToSixCardPoker(172),
    LowTequilaWager(173),
    HighTequilaWager(174),
    RaiseWager(175),
    FaroHighWin(177),
    FaroHighLose(178),
    NonRefundable(176),
    Coin(259),
    Crab(260),
    Fish(261),
    Rooster(262),
    Calabash(263),
    Prawn(264),
    BouleWager1(265),
    BouleWager2(266),
    BouleWager3(267),
    BouleWager4(268),
    BouleWager5(269),
    BouleWager6(270),
    BouleWager7(271),
    BouleWager8(272),
    BouleWager9(273),
    BouleWagerHigh(274),
    BouleWagerEven(275),
    BouleWagerBlack(276),
    BouleWagerRed(277),
    BouleWagerLow(278),
    BouleWagerOdd(279),
    CaliLowDownBonus(280),
    ThreeCardPrimePlay(290),
    ThreeShotFirst(65600),
    ThreeShotSecond(65601),
    ThreeShotThird(65602),
    GalneTroAnteAcross(76001),
    GalneTroAnteDown(76002),
    GalneTroAcrossWager(76003),
    GalneTroDownWager(76004),
    GalneTroMiddleWager(76005),
    FreeBetWager(76015),
    DragonBonusWager(76030),
    DragonSevenBonusWager(76031),
    FrogSevenBonusWager(76032),
    PandaEightBonusWager(76033),
    KoiEightBonusWager(76034),
    AnyEightOverSixBonusWager(76035),
    NaturalNineOverSevenBonusWager(76036),
    ThreeCardsNineOverSevenBonusWager(76037),
    PlayerPairBonusWager(76038),
    BankerPairBonusWager(76039),
    ZenlarelBankerWager(76040),
    ZenlarelPlayerWager(76041),
    ZenlarelTieWager(76042),
    FortuneSevenBonus(76043),
    GoldenEightBonus(76044),
    BlazingSevensBonus(76045),
    HeavenlyNineBonus(76046),
    FiveTreasuresCoverAllBonus(76047),
    None(100);

    /**
     * The int code for this constant, set once by the constructor and used as the key in byValue.
     */
    public final int value;
    /**
     * Raw map from Integer code to BetType, so callers must cast what get returns. get returns
     * null for a code that no constant uses, such as 0 or 99.
     */
    public static final HashMap byValue = new HashMap();
    static {
        // This block runs after every constant has been constructed and after byValue has been
        // created above it, so the loop sees the full values() array and a non-null map. Each int
        // code is autoboxed to an Integer key.
        for (BetType e : BetType.values())
            byValue.put(e.value, e);
    }
    BetType(int n) {
        this.value = n;
    }
    /**
     * Switches on the constant itself, not on value. Calabash gives 1, Coin 2, Crab 3, Fish 4,
     * Rooster 5 and Prawn 6, so the numbers do not follow declaration order, and every other
     * constant, None included, gives 0. For example, Crab (code 260) yields 3 and Ante yields 0.
     */
    public final int getCategory() {
        final int cat;
        switch (this) {
            case Coin:
                cat = 2;
                break;
            case Crab:
                cat = 3;
                break;
            case Fish:
                cat = 4;
                break;
            case Rooster:
                cat = 5;
                break;
            case Calabash:
                cat = 1;
                break;
            case Prawn:
                cat = 6;
                break;
            default:
                cat = 0;
                break;
        }
        return cat;
    }
}
