/*
 * Tracks the wagers placed at one table and turns them into stakes, payouts and settlement events.
 * Most bet kinds have a multiplier field that starts at -1. A negative value leaves the kind out,
 * zero counts its stake without paying anything, and a positive value multiplies the kind's summed
 * wagers into its payout. getTotalReturn adds getTotalStake to cappedPayout, which adds
 * computeTotalWagers to sumAllPayouts, caps the sum at the game's table limit, and then adds the
 * uncapped jackpot and Wild 7 payouts. The settle, pay and resolve methods remove or flag
 * Placement entries in the shared wagers list and report each change to the registered listeners
 * as DeckEvent, BetState and WagerEvent objects.
 */
package app.casino.game;

import android.util.Log;

import app.core.BaseApplication;
import app.model.BetType;
import app.model.CrapsBet;
import app.model.GameType;
import app.craps.payout.PayoutResult;
import app.round.WagerFilter;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.GameEventListener;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.WagerEvent;
import roulette.BetZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Every total is recomputed from the wagers list on each call and nothing is cached, so a change
 * to a placement or a multiplier shows up in the next total that is read.
 */
public class WagerEngine {

    public final GameType game;
    /**
     * Set to Ante by the constructor and to None by reset; no other method in this class reads or
     * writes it.
     */
    public BetType state;
    /**
     * Holds every placement made through the add and place methods. The settle methods remove
     * entries by index or flip their settled flag. reset swaps in a new list, so a reference taken
     * earlier keeps the old entries.
     */
    public ArrayList<Placement> wagers;
    /**
     * Multiplies the round wagers in computeTotalWagers and also, when above zero, the
     * ZenlarelPlayerWager and ZenlarelBankerWager totals. At 0 or more it makes getTotalStake
     * count the round wagers together with the Blind.
     */
    public double zenlarelWager;
    public double bonus;
    public double blind;
    public double threeCardPrimeWager;
    /**
     * Read only in the WildCardStud branch of computeTotalWagers, where it multiplies the CallBet
     * total.
     */
    public double callBet;
    public double moneyWheel1Dollar;
    public double moneyWheel2Dollar;
    public double moneyWheel5Dollar;
    public double moneyWheel10Dollar;
    public double moneyWheel20Dollar;
    public double moneyWheelJoker;
    public double moneyWheelLogo;
    public double boardBonus;
    public double loBallBonus;
    public double caliLowDownBonus;
    public double pocketBonus;
    public double triLuxBonus;
    public double potOfGoldBonus;
    public double dealerMatchBonus;
    public double push22Bonus;
    public double luckyLuckyBonus;
    public double quickDrawBonus;
    public double shootoutAnte;
    public double shootoutBonus;
    public double secondaryShootoutAnte;
    public double secondaryShootoutBonus;
    public double fourCardBonus;
    public double primeBonus;
    public double flushBonus;
    public double straightBonus;
    public double straightFlushBonus;
    /**
     * Its payout sits outside both payout sums: cappedPayout adds it after the cap, and
     * getTotalStake never counts its stake.
     */
    public double progressiveJackpotBonus;
    public double aceHighFenreVexBonus;
    public double threeCardHandWager;
    public double fiveCardHandWager;
    public double sevenCardHandWager;
    public double wild5Bonus;
    /**
     * Like the progressive jackpot, its payout is added after the table-limit cap in cappedPayout,
     * while wild5Bonus is summed in sumAllPayouts and so is capped.
     */
    public double wild7Bonus;
    public double lowTequilaWager;
    public double highTequilaWager;
    public double fensaToWar;
    public double fensaToSixCardPoker;
    public double fortuneSevenBonus;
    /**
     * Multiplies the GoldenEightBonus total, both in sumAllPayouts and in the stake check of
     * getTotalStake.
     */
    public double sixCardWager;
    public double blazingSevensBonus;
    public double heavenlyNineBonus;
    public double fiveTreasuresBonus;
    public double dragonBonus;
    public double dragonSevenBonus;
    public double frogSevenBonus;
    public double pandaEightBonus;
    public double koiEightBonus;
    public double anyEightOverSixBonus;
    public double naturalNineOverSevenBonus;
    public double threeCardsNineOverSevenBonus;
    public double playerPairBonus;
    public double zenlarelTieWager;
    public double bankerPairWager;
    /**
     * Pays only when the ProgressiveBonus total is also above zero, and its stake is not part of
     * getTotalStake.
     */
    public double progressiveBonus;
    public double badBeatBonus;
    public double sixCardBonus;
    public double lanvoNorBonus;
    public double anteBet;
    public double fourCardRoyalBonus;
    public double threeCardMonster;
    public double threeShotFirst;
    public double threeShotSecond;
    public double threeShotThird;
    /**
     * The across and down multipliers for the criss-cross bets. The larger of the two also
     * multiplies the middle wager, so the middle pays when either side is above zero.
     */
    public double galneTroAcross;
    public double galneTroDown;
    public double lunarDealerSuper;
    public double lunarPlayerSuper;
    /**
     * Chosen in the constructor from the game type. The cap applied in computeTotalWagers and
     * cappedPayout reads game.getTableLimit() instead of this field.
     */
    public final double maxWager;
    /**
     * 20 for the GameType at ordinal 7 and 100 for every other game type.
     */
    public final double unitValue;
    /**
     * Receives every event this engine sends. broadcast, groupWagers, resolveBonus and
     * resolveWagerAmount cast each entry to BaseGame, so a listener of another class makes those
     * calls throw ClassCastException.
     */
    public final ArrayList<GameEventListener> listeners = new ArrayList<>();
    /**
     * Written only by computeTotalWagers, so it reflects the totals as of the last call to that
     * method or to cappedPayout.
     */
    public boolean overLimit;

    /**
     * Starts every multiplier at -1 so that no bet kind counts until the game sets its multiplier.
     * It begins in the Ante state with an empty wager list, and takes the table limit and unit
     * value from the game type.
     */
    public WagerEngine(GameType gameType) {
        this.zenlarelWager = -1.0d;
        this.bonus = -1.0d;
        this.blind = -1.0d;
        this.threeCardPrimeWager = -1.0d;
        this.callBet = -1.0d;
        this.moneyWheel1Dollar = -1.0d;
        this.moneyWheel2Dollar = -1.0d;
        this.moneyWheel5Dollar = -1.0d;
        this.moneyWheel10Dollar = -1.0d;
        this.moneyWheel20Dollar = -1.0d;
        this.moneyWheelJoker = -1.0d;
        this.moneyWheelLogo = -1.0d;
        this.boardBonus = -1.0d;
        this.loBallBonus = -1.0d;
        this.caliLowDownBonus = -1.0d;
        this.pocketBonus = -1.0d;
        this.triLuxBonus = -1.0d;
        this.potOfGoldBonus = -1.0d;
        this.dealerMatchBonus = -1.0d;
        this.push22Bonus = -1.0d;
        this.luckyLuckyBonus = -1.0d;
        this.quickDrawBonus = -1.0d;
        this.shootoutAnte = -1.0d;
        this.shootoutBonus = -1.0d;
        this.secondaryShootoutAnte = -1.0d;
        this.secondaryShootoutBonus = -1.0d;
        this.fourCardBonus = -1.0d;
        this.primeBonus = -1.0d;
        this.flushBonus = -1.0d;
        this.straightBonus = -1.0d;
        this.straightFlushBonus = -1.0d;
        this.progressiveJackpotBonus = -1.0d;
        this.aceHighFenreVexBonus = -1.0d;
        this.threeCardHandWager = -1.0d;
        this.fiveCardHandWager = -1.0d;
        this.sevenCardHandWager = -1.0d;
        this.wild5Bonus = -1.0d;
        this.wild7Bonus = -1.0d;
        this.lowTequilaWager = -1.0d;
        this.highTequilaWager = -1.0d;
        this.fensaToWar = -1.0d;
        this.fensaToSixCardPoker = -1.0d;
        this.fortuneSevenBonus = -1.0d;
        this.sixCardWager = -1.0d;
        this.blazingSevensBonus = -1.0d;
        this.heavenlyNineBonus = -1.0d;
        this.fiveTreasuresBonus = -1.0d;
        this.dragonBonus = -1.0d;
        this.dragonSevenBonus = -1.0d;
        this.frogSevenBonus = -1.0d;
        this.pandaEightBonus = -1.0d;
        this.koiEightBonus = -1.0d;
        this.anyEightOverSixBonus = -1.0d;
        this.naturalNineOverSevenBonus = -1.0d;
        this.threeCardsNineOverSevenBonus = -1.0d;
        this.playerPairBonus = -1.0d;
        this.zenlarelTieWager = -1.0d;
        this.bankerPairWager = -1.0d;
        this.progressiveBonus = -1.0d;
        this.badBeatBonus = -1.0d;
        this.sixCardBonus = -1.0d;
        this.lanvoNorBonus = -1.0d;
        this.anteBet = -1.0d;
        this.fourCardRoyalBonus = -1.0d;
        this.threeCardMonster = -1.0d;
        this.threeShotFirst = -1.0d;
        this.threeShotSecond = -1.0d;
        this.threeShotThird = -1.0d;
        this.galneTroAcross = -1.0d;
        this.galneTroDown = -1.0d;
        this.lunarDealerSuper = -1.0d;
        this.lunarPlayerSuper = -1.0d;
        this.wagers = new ArrayList<>();
        this.game = gameType;
        this.state = BetType.Ante;
        this.overLimit = false;

        // Table limit depends on the game's position in the GameType enum
        double tableLimit;
        // High-stakes games take the 125 limit before the ordinal is checked. For other games,
        // ordinal 26 gives 100, ordinal 13 gives 1000, and an ordinal not listed, such as 3, falls
        // to the default of 500.
        if (gameType.isHighStakes()) {
            tableLimit = 125.0d;
        } else {
            switch (gameType.ordinal()) {
                case 7:
                    tableLimit = 20.0d;
                    break;
                case 13:
                case 20:
                case 21:
                case 25:
                    tableLimit = 1000.0d;
                    break;
                case 26:
                case 27:
                case 47:
                    tableLimit = 100.0d;
                    break;
                default:
                    tableLimit = 500.0d;
                    break;
            }
        }
        this.maxWager = tableLimit;
        this.unitValue = gameType.ordinal() != 7 ? 100.0d : 20.0d;
    }

    /**
     * Logs under the WagerEngine tag. String.valueOf turns a null type into the text null instead
     * of throwing.
     */
    public static void logUnsupported(BetType type) {
        Log.e("WagerEngine", "Unsupported wager type used: " + String.valueOf(type));
    }

    /**
     * Has the same shape as the other single-kind payouts: the kind's summed wagers times its
     * multiplier when the multiplier is above zero, otherwise 0. For example, LanvoNorBonus wagers
     * of 5 and 15 with a multiplier of 4 return 80.
     */
    public final double lanvoNorPayout() {
        return lanvoNorBonus > 0.0
                ? getWagerTotal(BetType.LanvoNorBonus) * lanvoNorBonus
                : 0.0;
    }

    /**
     * Builds a new list on each call, so callers can walk it while the settle methods change the
     * wagers list or flag its entries.
     */
    public final List<Placement> getActiveWagers() {
        return (List<Placement>) wagers.stream()
                .filter(new WagerFilter(11))
                .collect(Collectors.toList());
    }

    /**
     * Filters the active list a second time with WagerFilter(13) before summing, so the result can
     * be smaller than a sum over getActiveWagers. It feeds getAvailableBankroll, canAfford and the
     * bankroll figures sent with each BetState.
     */
    public final double getActiveTotal() {
        return getActiveWagers().stream()
                .filter(new WagerFilter(13))
                .mapToDouble(new DoubleExtractor(6))
                .sum();
    }

    /**
     * Summed in sumAllPayouts, so it is capped together with the other side bets.
     */
    public final double playerPairPayout() {
        if (playerPairBonus > 0.0) {
            return getWagerTotal(BetType.PlayerPairBonusWager) * playerPairBonus;
        }
        return 0.0;
    }

    /**
     * Part of sumAllPayouts and therefore subject to the table-limit cap in cappedPayout.
     */
    public final double pocketPayout() {
        if (pocketBonus > 0.0) {
            return getWagerTotal(BetType.PocketBonus) * pocketBonus;
        }
        return 0.0;
    }

    /**
     * Sums the payouts of the main wagers and flags whether they, together with the
     * bonus payouts, exceed the game's table limit.
     */
    public final double computeTotalWagers() {
        double playWager;
        // For WildCardStud, zenlarelWager only acts as the on-switch. The play value is the Ante
        // total plus the call payout, with no multiplier on the Ante. Other games multiply the
        // round wagers by zenlarelWager.
        if (zenlarelWager > 0.0) {
            if (game == GameType.WildCardStud) {
                // With Ante wagers totaling 10, CallBet wagers totaling 20 and a callBet of 2,
                // playWager is 10 + 40 = 50. A callBet of -1 or 0 leaves it at 10, the Ante alone.
                double callPayout = callBet > 0.0 ? getWagerTotal(BetType.CallBet) * callBet : 0.0;
                playWager = getWagerTotal(BetType.Ante) + callPayout;
            } else {
                double roundWagers = sumRoundWagers();
                // For example, round wagers totaling 15 with zenlarelWager at 2 give a playWager
                // of 30.
                playWager = zenlarelWager * roundWagers;
            }
        } else {
            playWager = 0.0;
        }

        // Starts the running total of main-wager payouts. Each term is zero unless its multiplier
        // is above zero, so kinds left at -1 add nothing.
        double wagerTotal = threeCardPrimePayout() + playWager
                + (threeShotFirst > 0.0 ? getWagerTotal(BetType.ThreeShotFirst) * threeShotFirst : 0.0)
                + (threeShotSecond > 0.0 ? getWagerTotal(BetType.ThreeShotSecond) * threeShotSecond : 0.0)
                + (threeShotThird > 0.0 ? getWagerTotal(BetType.ThreeShotThird) * threeShotThird : 0.0)
                + (shootoutAnte > 0.0 ? getWagerTotal(BetType.ShootoutAnte) * shootoutAnte : 0.0)
                + (secondaryShootoutAnte > 0.0 ? getWagerTotal(BetType.SecondaryShootoutAnte) * secondaryShootoutAnte : 0.0);

        // The criss-cross payouts already include the returned antes. See galneTroAcrossPayout.
        wagerTotal = galneTroAcrossPayout() + wagerTotal;
        wagerTotal = galneTroDownPayout() + wagerTotal;
        // The middle bet uses the larger of the across and down multipliers, as
        // galneTroMiddlePayout computes.
        wagerTotal = galneTroMiddlePayout() + wagerTotal;

        wagerTotal = (moneyWheel1Dollar > 0.0 ? getWagerTotal(BetType.MoneyWheel1Dollar) * moneyWheel1Dollar : 0.0)
                + (moneyWheel2Dollar > 0.0 ? getWagerTotal(BetType.MoneyWheel2Dollar) * moneyWheel2Dollar : 0.0)
                + (moneyWheel5Dollar > 0.0 ? getWagerTotal(BetType.MoneyWheel5Dollar) * moneyWheel5Dollar : 0.0)
                + (moneyWheel10Dollar > 0.0 ? getWagerTotal(BetType.MoneyWheel10Dollar) * moneyWheel10Dollar : 0.0)
                + (moneyWheel20Dollar > 0.0 ? getWagerTotal(BetType.MoneyWheel20Dollar) * moneyWheel20Dollar : 0.0)
                + (moneyWheelJoker > 0.0 ? getWagerTotal(BetType.MoneyWheelJoker) * moneyWheelJoker : 0.0)
                + (moneyWheelLogo > 0.0 ? getWagerTotal(BetType.MoneyWheelLogo) * moneyWheelLogo : 0.0)
                + wagerTotal;

        wagerTotal = threeCardMonsterPayout() + wagerTotal;
        wagerTotal = (threeCardHandWager > 0.0 ? getWagerTotal(BetType.ThreeCardHandWager) * threeCardHandWager : 0.0) + wagerTotal;
        wagerTotal = (fiveCardHandWager > 0.0 ? getWagerTotal(BetType.FiveCardHandWager) * fiveCardHandWager : 0.0) + wagerTotal;
        wagerTotal = (sevenCardHandWager > 0.0 ? getWagerTotal(BetType.SevenCardHandWager) * sevenCardHandWager : 0.0) + wagerTotal;
        wagerTotal = (fensaToWar > 0.0 ? getWagerTotal(BetType.FensaToWar) * fensaToWar : 0.0) + wagerTotal;

        // zenlarelWager multiplies the player and banker totals here when it is above zero. This
        // comes in addition to its use on the round wagers in playWager.
        wagerTotal = fensaToSixCardPayout() + wagerTotal
                + (lowTequilaWager > 0.0 ? getWagerTotal(BetType.LowTequilaWager) * lowTequilaWager : 0.0)
                + (highTequilaWager > 0.0 ? getWagerTotal(BetType.HighTequilaWager) * highTequilaWager : 0.0)
                + (zenlarelWager > 0.0 ? getWagerTotal(BetType.ZenlarelPlayerWager) * zenlarelWager : 0.0)
                + (zenlarelWager > 0.0 ? getWagerTotal(BetType.ZenlarelBankerWager) * zenlarelWager : 0.0);

        wagerTotal = (zenlarelTieWager > 0.0 ? getWagerTotal(BetType.ZenlarelTieWager) * zenlarelTieWager : 0.0) + wagerTotal;

        // The limit test adds the side-bet payouts to this total, the same sum that cappedPayout
        // caps, so overLimit matches the cap decision made there. With a limit of 500, side
        // payouts of 300 and a total here of 250, the sum of 550 exceeds 500 and overLimit becomes
        // true. A limit of 0 or below turns the test off.
        double tableLimit = game.getTableLimit();
        if (tableLimit > 0.0 && sumAllPayouts() + wagerTotal > tableLimit) {
            overLimit = true;
        } else {
            overLimit = false;
        }

        // Returns only the main-wager payouts; the side-bet payouts from sumAllPayouts are left
        // out of this value.
        return wagerTotal;
    }

    public final double primePayout() {
        if (primeBonus > 0.0) {
            return getWagerTotal(BetType.PrimeBonus) * primeBonus;
        }
        return 0.0;
    }

    /**
     * Not called by sumAllPayouts or computeTotalWagers; cappedPayout adds it after the cap.
     */
    public final double progressiveJackpotPayout() {
        if (progressiveJackpotBonus > 0.0) {
            return getWagerTotal(BetType.ProgressiveJackpotBonus) * progressiveJackpotBonus;
        }
        return 0.0;
    }

    public final double push22Payout() {
        if (push22Bonus > 0.0) {
            return getWagerTotal(BetType.Push22BonusWager) * push22Bonus;
        }
        return 0.0;
    }

    public final double sixCardPayout() {
        if (sixCardBonus > 0.0) {
            return getWagerTotal(BetType.SixCardBonus) * sixCardBonus;
        }
        return 0.0;
    }

    public final double straightPayout() {
        if (straightBonus > 0.0) {
            return getWagerTotal(BetType.StraightBonus) * straightBonus;
        }
        return 0.0;
    }

    public final double straightFlushPayout() {
        if (straightFlushBonus > 0.0) {
            return getWagerTotal(BetType.StraightFlushBonus) * straightFlushBonus;
        }
        return 0.0;
    }

    /**
     * Counted among the main payouts in computeTotalWagers, not in sumAllPayouts.
     */
    public final double threeCardMonsterPayout() {
        if (threeCardMonster > 0.0) {
            return getWagerTotal(BetType.ThreeCardMonster) * threeCardMonster;
        }
        return 0.0;
    }

    /**
     * Opens the main-wager total in computeTotalWagers and pays on ThreeCardPrimePlay entries.
     */
    public final double threeCardPrimePayout() {
        if (threeCardPrimeWager > 0.0) {
            return getWagerTotal(BetType.ThreeCardPrimePlay) * threeCardPrimeWager;
        }
        return 0.0;
    }

    /**
     * Sums the payouts of the side and bonus wagers.
     */
    public final double sumAllPayouts() {
        // Each term is the kind's summed wagers times its multiplier, or 0 when the multiplier is
        // not above zero. The progressive jackpot and Wild 7 are left out here because
        // cappedPayout adds them after capping.
        double payout = antePayout() + bonusPayout();
        payout = blindPayout() + payout;
        payout = triLuxPayout() + payout;
        payout = dealerMatchPayout() + payout;
        payout = push22Payout() + payout;
        payout = luckyLuckyPayout() + payout;
        payout = pocketPayout() + payout;
        payout = loBallPayout() + payout;
        payout = (caliLowDownBonus > 0.0 ? getWagerTotal(BetType.CaliLowDownBonus) * caliLowDownBonus : 0.0) + payout;
        payout = boardPayout() + payout
                + (quickDrawBonus > 0.0 ? getWagerTotal(BetType.QuickDrawBonus) * quickDrawBonus : 0.0)
                + (shootoutBonus > 0.0 ? getWagerTotal(BetType.ShootoutBonus) * shootoutBonus : 0.0);
        payout = aceHighFenreVexPayout() + payout;
        payout = flushPayout() + payout;
        payout = straightPayout() + payout;
        payout = straightFlushPayout() + payout;
        payout = primePayout() + payout;
        payout = fourCardPayout() + payout;
        payout = (wild5Bonus > 0.0 ? getWagerTotal(BetType.Wild5Bonus) * wild5Bonus : 0.0) + payout;
        payout = lunarDealerPayout() + payout;
        // ProgressiveBonus also needs a positive wager total, like badBeatPayout and bonusPayout
        // do.
        payout = payout + (getWagerTotal(BetType.ProgressiveBonus) > 0.0 && progressiveBonus > 0.0
                ? getWagerTotal(BetType.ProgressiveBonus) * progressiveBonus : 0.0);
        payout = badBeatPayout() + payout;
        payout = sixCardPayout() + payout;
        payout = lanvoNorPayout() + payout;
        payout = lunarPlayerPayout() + payout;
        payout = fourCardRoyalPayout() + payout;
        payout = (dragonBonus > 0.0 ? getWagerTotal(BetType.DragonBonusWager) * dragonBonus : 0.0) + payout;
        payout = (dragonSevenBonus > 0.0 ? getWagerTotal(BetType.DragonSevenBonusWager) * dragonSevenBonus : 0.0) + payout;
        payout = (frogSevenBonus > 0.0 ? getWagerTotal(BetType.FrogSevenBonusWager) * frogSevenBonus : 0.0) + payout;
        payout = (pandaEightBonus > 0.0 ? getWagerTotal(BetType.PandaEightBonusWager) * pandaEightBonus : 0.0) + payout;
        payout = (koiEightBonus > 0.0 ? getWagerTotal(BetType.KoiEightBonusWager) * koiEightBonus : 0.0) + payout;
        payout = (anyEightOverSixBonus > 0.0 ? getWagerTotal(BetType.AnyEightOverSixBonusWager) * anyEightOverSixBonus : 0.0) + payout;
        payout = (naturalNineOverSevenBonus > 0.0 ? getWagerTotal(BetType.NaturalNineOverSevenBonusWager) * naturalNineOverSevenBonus : 0.0) + payout;
        payout = (threeCardsNineOverSevenBonus > 0.0 ? getWagerTotal(BetType.ThreeCardsNineOverSevenBonusWager) * threeCardsNineOverSevenBonus : 0.0) + payout;
        payout = (fortuneSevenBonus > 0.0 ? getWagerTotal(BetType.FortuneSevenBonus) * fortuneSevenBonus : 0.0) + payout;
        // GoldenEightBonus wagers are paid at the sixCardWager multiplier, matching the stake term
        // in getTotalStake.
        payout = (sixCardWager > 0.0 ? getWagerTotal(BetType.GoldenEightBonus) * sixCardWager : 0.0) + payout;
        payout = (fiveTreasuresBonus > 0.0 ? getWagerTotal(BetType.FiveTreasuresCoverAllBonus) * fiveTreasuresBonus : 0.0) + payout;
        payout = playerPairPayout() + payout;
        return bankerPairPayout() + payout;
    }

    /**
     * Stake plus payout: stakes of 40 and a capped payout of 120 return 160. For high-stakes games
     * getTotalStake is 0, so only the payout comes back.
     */
    public final double getTotalReturn() {
        double payout = cappedPayout();
        return getTotalStake() + payout;
    }

    public final double sumFilteredWagers() {
        return wagers.stream()
                .filter(new WagerFilter(14))
                .mapToDouble(new DoubleExtractor(7))
                .sum();
    }

    /**
     * Used as the round stake in getTotalStake and as the base that zenlarelWager multiplies in
     * computeTotalWagers.
     */
    public final double sumRoundWagers() {
        return wagers.stream()
                .filter(new WagerFilter(12))
                .mapToDouble(new DoubleExtractor(4))
                .sum();
    }

    /**
     * Sums every entry with no filter applied.
     */
    public final double sumSeatWagersAll() {
        return wagers.stream()
                .mapToDouble(new DoubleExtractor(3))
                .sum();
    }

    /**
     * Sums the stakes of every wager type that is in play; high stakes games return nothing.
     */
    public final double getTotalStake() {
        if (game.isHighStakes()) {
            return 0.0;
        }

        double roundStake;
        // The round wagers and the Blind are counted together when zenlarelWager is in play.
        // Otherwise the Blind counts only if it pays, which keeps it from being added twice.
        if (zenlarelWager >= 0.0) {
            double roundWagers = sumRoundWagers();
            roundStake = getWagerTotal(BetType.Blind) + roundWagers;
        } else {
            roundStake = 0.0;
        }

        // Each later term adds a kind's summed wagers when its multiplier is 0 or more. A kind at
        // 0 returns its stake without paying, while a kind at -1 is ignored. For example,
        // flushBonus at 0 with FlushBonus wagers of 10 adds 10 here and 0 in flushPayout.
        double totalStake = roundStake
                + (zenlarelWager < 0.0 && blindPayout() > 0.0 ? getWagerTotal(BetType.Blind) : 0.0)
                + (threeCardPrimeWager >= 0.0 ? getWagerTotal(BetType.ThreeCardPrimePlay) : 0.0)
                + (threeShotFirst >= 0.0 ? getWagerTotal(BetType.ThreeShotFirst) : 0.0)
                + (threeShotSecond >= 0.0 ? getWagerTotal(BetType.ThreeShotSecond) : 0.0)
                + (threeShotThird >= 0.0 ? getWagerTotal(BetType.ThreeShotThird) : 0.0)
                + (flushBonus >= 0.0 ? getWagerTotal(BetType.FlushBonus) : 0.0)
                + (straightBonus >= 0.0 ? getWagerTotal(BetType.StraightBonus) : 0.0)
                + (straightFlushBonus >= 0.0 ? getWagerTotal(BetType.StraightFlushBonus) : 0.0)
                + (lunarPlayerSuper >= 0.0 ? getWagerTotal(BetType.LunarPlayerSuper) : 0.0)
                + (lanvoNorBonus >= 0.0 ? getWagerTotal(BetType.LanvoNorBonus) : 0.0)
                + (sixCardBonus >= 0.0 ? getWagerTotal(BetType.SixCardBonus) : 0.0)
                + (lowTequilaWager >= 0.0 ? getWagerTotal(BetType.LowTequilaWager) : 0.0)
                + (highTequilaWager >= 0.0 ? getWagerTotal(BetType.HighTequilaWager) : 0.0)
                + (fortuneSevenBonus >= 0.0 ? getWagerTotal(BetType.FortuneSevenBonus) : 0.0)
                + (sixCardWager >= 0.0 ? getWagerTotal(BetType.GoldenEightBonus) : 0.0)
                + (blazingSevensBonus >= 0.0 ? getWagerTotal(BetType.BlazingSevensBonus) : 0.0)
                + (heavenlyNineBonus >= 0.0 ? getWagerTotal(BetType.HeavenlyNineBonus) : 0.0)
                + (fiveTreasuresBonus >= 0.0 ? getWagerTotal(BetType.FiveTreasuresCoverAllBonus) : 0.0)
                + (dragonBonus >= 0.0 ? getWagerTotal(BetType.DragonBonusWager) : 0.0)
                + (dragonSevenBonus >= 0.0 ? getWagerTotal(BetType.DragonSevenBonusWager) : 0.0)
                + (frogSevenBonus >= 0.0 ? getWagerTotal(BetType.FrogSevenBonusWager) : 0.0)
                + (pandaEightBonus >= 0.0 ? getWagerTotal(BetType.PandaEightBonusWager) : 0.0)
                + (koiEightBonus >= 0.0 ? getWagerTotal(BetType.KoiEightBonusWager) : 0.0)
                + (anyEightOverSixBonus >= 0.0 ? getWagerTotal(BetType.AnyEightOverSixBonusWager) : 0.0)
                + (naturalNineOverSevenBonus >= 0.0 ? getWagerTotal(BetType.NaturalNineOverSevenBonusWager) : 0.0)
                + (threeCardsNineOverSevenBonus >= 0.0 ? getWagerTotal(BetType.ThreeCardsNineOverSevenBonusWager) : 0.0)
                + (playerPairBonus >= 0.0 ? getWagerTotal(BetType.PlayerPairBonusWager) : 0.0)
                + (bankerPairWager >= 0.0 ? getWagerTotal(BetType.BankerPairBonusWager) : 0.0)
                + (zenlarelTieWager >= 0.0 ? getWagerTotal(BetType.ZenlarelTieWager) : 0.0)
                + (zenlarelWager >= 0.0 ? getWagerTotal(BetType.ZenlarelBankerWager) : 0.0)
                + (zenlarelWager >= 0.0 ? getWagerTotal(BetType.ZenlarelPlayerWager) : 0.0)
                + (bonus >= 0.0 ? getWagerTotal(BetType.Bonus) : 0.0)
                + (threeCardMonster >= 0.0 ? getWagerTotal(BetType.ThreeCardMonster) : 0.0)
                + (fourCardRoyalBonus >= 0.0 ? getWagerTotal(BetType.FourCardRoyalBonus) : 0.0)
                + (fourCardBonus >= 0.0 ? getWagerTotal(BetType.FourCardBonus) : 0.0)
                + (primeBonus >= 0.0 ? getWagerTotal(BetType.PrimeBonus) : 0.0)
                + (lunarDealerSuper >= 0.0 ? getWagerTotal(BetType.LunarDealerSuper) : 0.0)
                + (dealerMatchBonus >= 0.0 ? getWagerTotal(BetType.DealerMatchBonus) : 0.0)
                + (luckyLuckyBonus >= 0.0 ? getWagerTotal(BetType.LuckyLuckyBonus) : 0.0)
                + (triLuxBonus >= 0.0 ? getWagerTotal(BetType.TriLuxBonus) : 0.0)
                + (potOfGoldBonus >= 0.0 ? getWagerTotal(BetType.PotOfGoldBonusWager) : 0.0)
                + (push22Bonus >= 0.0 ? getWagerTotal(BetType.Push22BonusWager) : 0.0)
                + (aceHighFenreVexBonus >= 0.0 ? getWagerTotal(BetType.AceHighFenreVexBonus) : 0.0)
                + (threeCardHandWager >= 0.0 ? getWagerTotal(BetType.ThreeCardHandWager) : 0.0)
                + (fiveCardHandWager >= 0.0 ? getWagerTotal(BetType.FiveCardHandWager) : 0.0)
                + (sevenCardHandWager >= 0.0 ? getWagerTotal(BetType.SevenCardHandWager) : 0.0)
                + (fensaToWar >= 0.0 ? getWagerTotal(BetType.FensaToWar) : 0.0)
                + (fensaToSixCardPoker >= 0.0 ? getWagerTotal(BetType.FensaToSixCardPoker) : 0.0)
                + (pocketBonus >= 0.0 ? getWagerTotal(BetType.PocketBonus) : 0.0)
                + (loBallBonus >= 0.0 ? getWagerTotal(BetType.LoBallBonus) : 0.0)
                + (boardBonus >= 0.0 ? getWagerTotal(BetType.BoardBonus) : 0.0)
                + (caliLowDownBonus >= 0.0 ? getWagerTotal(BetType.CaliLowDownBonus) : 0.0)
                + (badBeatBonus >= 0.0 ? getWagerTotal(BetType.BadBeatBonus) : 0.0)
                + (wild5Bonus >= 0.0 ? getWagerTotal(BetType.Wild5Bonus) : 0.0)
                + (wild7Bonus >= 0.0 ? getWagerTotal(BetType.Wild7Bonus) : 0.0)
                + (quickDrawBonus >= 0.0 ? getWagerTotal(BetType.QuickDrawBonus) : 0.0)
                + (shootoutAnte >= 0.0 ? getWagerTotal(BetType.ShootoutAnte) : 0.0)
                + (shootoutBonus >= 0.0 ? getWagerTotal(BetType.ShootoutBonus) : 0.0)
                + (secondaryShootoutAnte >= 0.0 ? getWagerTotal(BetType.SecondaryShootoutAnte) : 0.0)
                + (secondaryShootoutBonus >= 0.0 ? getWagerTotal(BetType.SecondaryShootoutBonus) : 0.0);

        // Criss-cross bets
        double acrossStake;
        // Counted whenever galneTroAcross is 0 or more, whether or not an across wager exists. The
        // payout side also needs hasWager to find one.
        if (galneTroAcross >= 0.0) {
            double acrossWager = getWagerTotal(BetType.GalneTroAcrossWager);
            acrossStake = getWagerTotal(BetType.GalneTroAnteAcross) + acrossWager;
        } else {
            acrossStake = 0.0;
        }
        totalStake = totalStake + acrossStake;

        double downStake;
        // Follows the same rule as the across stake, for the down side. The middle wager is then
        // counted once if either side's multiplier is 0 or more.
        if (galneTroDown >= 0.0) {
            double downWager = getWagerTotal(BetType.GalneTroDownWager);
            downStake = getWagerTotal(BetType.GalneTroAnteDown) + downWager;
        } else {
            downStake = 0.0;
        }

        // Middle and money wheel bets at the end
        return totalStake + downStake
                + (Math.max(galneTroAcross, galneTroDown) >= 0.0 ? getWagerTotal(BetType.GalneTroMiddleWager) : 0.0)
                + (moneyWheel1Dollar >= 0.0 ? getWagerTotal(BetType.MoneyWheel1Dollar) : 0.0)
                + (moneyWheel2Dollar >= 0.0 ? getWagerTotal(BetType.MoneyWheel2Dollar) : 0.0)
                + (moneyWheel5Dollar >= 0.0 ? getWagerTotal(BetType.MoneyWheel5Dollar) : 0.0)
                + (moneyWheel10Dollar >= 0.0 ? getWagerTotal(BetType.MoneyWheel10Dollar) : 0.0)
                + (moneyWheel20Dollar >= 0.0 ? getWagerTotal(BetType.MoneyWheel20Dollar) : 0.0)
                + (moneyWheelJoker >= 0.0 ? getWagerTotal(BetType.MoneyWheelJoker) : 0.0)
                + (moneyWheelLogo >= 0.0 ? getWagerTotal(BetType.MoneyWheelLogo) : 0.0);
    }

    /**
     * Main and bonus payouts capped at the table limit, plus the progressive jackpot
     * and Wild 7 payouts, which are not capped.
     */
    public final double cappedPayout() {
        double tableLimit = game.getTableLimit();
        // Calling computeTotalWagers also refreshes overLimit, so the flag agrees with the cap
        // chosen just below.
        double wagerTotal = computeTotalWagers();
        double payout = sumAllPayouts() + wagerTotal;

        // If there is a limit and the payout exceeds it, use the limit
        if (tableLimit > 0.0 && payout > tableLimit) {
            // With a limit of 500, a sum of 550 becomes 500, while a sum of 480 stays 480.
            payout = tableLimit;
        }

        double jackpot = progressiveJackpotPayout();
        // Wild 7 and the jackpot are added after capping, so the result can exceed the table
        // limit. A capped 500 plus a jackpot of 1000, with no Wild 7, returns 1500.
        return (wild7Bonus > 0.0 ? getWagerTotal(BetType.Wild7Bonus) * wild7Bonus : 0.0) + jackpot + payout;
    }

    public final double triLuxPayout() {
        if (triLuxBonus > 0.0) {
            return getWagerTotal(BetType.TriLuxBonus) * triLuxBonus;
        }
        return 0.0;
    }

    /**
     * Added with the other main-wager payouts in computeTotalWagers.
     */
    public final double fensaToSixCardPayout() {
        if (fensaToSixCardPoker > 0.0) {
            return getWagerTotal(BetType.FensaToSixCardPoker) * fensaToSixCardPoker;
        }
        return 0.0;
    }

    public final double potOfGoldPayout() {
        if (potOfGoldBonus > 0.0) {
            return getWagerTotal(BetType.PotOfGoldBonusWager) * potOfGoldBonus;
        }
        return 0.0;
    }

    /**
     * Uses StateFilter code 1, while hasWagerType uses code 0. The across, down and middle payouts
     * all gate on this method.
     */
    public final boolean hasWager(BetType wagerType) {
        return wagers.stream().anyMatch(new StateFilter(wagerType, 1));
    }

    /**
     * Appends without checking the amount, unlike placeWager, which skips zero.
     */
    public final void addWager(double amount, BetType wagerType) {
        wagers.add(new Placement(amount, wagerType));
    }

    /**
     * Zero amounts are not recorded and return 0. Any other amount, negative included, is appended
     * and returned unchanged.
     */
    public double addZoneWager(double amount, CrapsBet bet) {
        if (amount == 0.0d) {
            return 0.0d;
        }
        wagers.add(new Placement(bet, amount, 0));
        return amount;
    }

    /**
     * Every payout and stake helper goes through this sum. A kind with no matching entries yields
     * 0, and then its payout is 0 whatever its multiplier is.
     */
    public final double getWagerTotal(BetType wagerType) {
        return wagers.stream()
                .filter(new StateFilter(wagerType, 4))
                .mapToDouble(new DoubleExtractor(9))
                .sum();
    }

    /**
     * Returns the amount actually recorded: 0 when nothing was added, otherwise the amount passed
     * in.
     */
    public double placeWager(double amount, BetType wagerType, boolean forceSettle) {
        if (amount == 0.0) {
            return 0.0;
        }
        addWager(amount, wagerType);
        return amount;
    }

    /**
     * Used by settleSeat to report what is still on the seat after its wagers are removed.
     */
    public final double sumSeatWagers(BetZone betZone) {
        return wagers.stream()
                .filter(new EnumMatchFilter(betZone, 1))
                .mapToDouble(new DoubleExtractor(2))
                .sum();
    }

    /**
     * Zero amounts are skipped. Otherwise the placement is built field by field with no craps bet
     * and an empty PayoutResult tally, and then gets the zone and amount.
     */
    public double placeSeatWager(double amount, BetZone betZone, boolean forceSettle) {
        if (amount == 0.0) {
            return 0.0;
        }
        Placement placement = new Placement();
        placement.phase = BetZone.None;
        placement.zone = CrapsBet.None;
        placement.amount = 0.0;
        placement.settled = false;
        UUID.randomUUID().toString();
        placement.tally = new PayoutResult();
        placement.phase = betZone;
        placement.amount = amount;
        placement.settled = false;
        wagers.add(placement);
        return amount;
    }

    /**
     * Allows a wager that brings the available bankroll to exactly zero. With a bankroll of 100
     * and an active total of 70, an amount of 30 passes. An amount of 40 fails and, when warn is
     * set, sends the insufficient-bankroll warning.
     */
    public final boolean canAfford(double amount, boolean warn) {
        if (getAvailableBankroll() - amount < 0.0) {
            if (warn) {
                warnInsufficientBankroll();
            }
            return false;
        }
        return true;
    }

    /**
     * The settle and pay methods call this after each removal, before the matching BetState goes
     * out through notifyResult.
     */
    public final void notifyEvent(DeckEvent event) {
        for (GameEventListener listener : listeners) {
            listener.onGameStart(this, event);
        }
    }

    /**
     * Settles with the listener notification turned on.
     */
    public void settle() {
        settleRound(true);
    }

    /**
     * Sends the message with severity 4. warn takes the same path with severity 3.
     */
    public final void broadcastMessage(String message) {
        RoundResult roundResult = new RoundResult(message);
        roundResult.severity = 4;
        broadcast(roundResult);
    }

    public void settleRound(boolean update) {
        // When no wager is active, nothing is charged and nothing is reported.
        List<Placement> activeWagers = getActiveWagers();
        if (activeWagers.isEmpty()) {
            return;
        }

        // The early return above guarantees that wagers is not empty, because the active list
        // comes from it, so Collections.max cannot throw here. The maximum is taken over all
        // wagers, not only the active ones.
        Placement topWager = Collections.max(wagers, Comparator.comparingInt(new IntExtractor(0)));
        if (topWager == null) {
            return;
        }

        ResultEvent resultEvent = new ResultEvent(topWager.slot);
        // The active total is read before the flags below are set, so the charge passed to
        // primaryHand.payout covers the wagers as they stood at settlement.
        double activeTotal = getActiveTotal();
        BaseApplication.prefsStore.primaryHand.payout(-activeTotal);

        // A fresh active list is fetched. Marking its entries settled changes the Placement
        // objects, not the wagers list itself.
        Iterator<Placement> iterator = getActiveWagers().iterator();
        while (iterator.hasNext()) {
            Placement wager = iterator.next();
            wager.settled = true;
        }

        // When update is false, the wagers are still charged and marked settled; only the
        // onGameState calls are skipped.
        if (update) {
            for (GameEventListener listener : listeners) {
                listener.onGameState(resultEvent);
            }
        }
    }

    public void warnInsufficientBankroll() {
        warn("Bankroll is insufficient for the wager.");
    }

    /**
     * Unlike settleWagerType, this flags the matching entries settled and leaves them in the list.
     * The active total passed to settle is read after the flagging.
     */
    public final void resolveWager(BetType betType) {
        double totalToRemove = 0.0;
        List<Placement> matchingWagers = (List<Placement>) wagers.stream()
                .filter(new StateFilter(betType, 6))
                .collect(Collectors.toList());

        for (Placement wager : matchingWagers) {
            totalToRemove += wager.amount;
            wager.settled = true;
        }

        BaseApplication.prefsStore.primaryHand.settle(-totalToRemove, getActiveTotal());
    }

    public final void warn(String message) {
        RoundResult roundResult = new RoundResult(message);
        roundResult.severity = 3;
        broadcast(roundResult);
    }

    public final double aceHighFenreVexPayout() {
        double wagerTotal = this.aceHighFenreVexBonus;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.AceHighFenreVexBonus) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * Requires every listener to be a BaseGame, since the cast throws for any other class.
     */
    public final void broadcast(RoundResult result) {
        for (GameEventListener listener : listeners) {
            ((BaseGame) listener).handleError(this, result);
        }
    }

    /**
     * Pays on the Ante total at anteBet. This is separate from the WildCardStud branch of
     * computeTotalWagers, which adds the Ante total there without a multiplier.
     */
    public final double antePayout() {
        double wagerTotal = this.anteBet;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.Ante) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * Every listener is given the same EntryHolder, so the per-type totals are shared rather than
     * copied for each listener.
     */
    public void groupWagers() {
        Map<BetType, Double> totals = (Map<BetType, Double>) wagers.stream()
                .collect(Collectors.groupingBy(new ColorSchemeMapper(0),
                        Collectors.summingDouble(new DoubleExtractor(0))));
        EntryHolder holder = new EntryHolder();
        holder.entries = totals;

        for (GameEventListener gameEventListener : listeners) {
            BaseGame baseGame = (BaseGame) gameEventListener;
            baseGame.betResults = holder;
        }
    }

    /**
     * A profile bankroll of 200 with an active total of 50 gives 150. The result goes negative if
     * the active total exceeds the bankroll.
     */
    public final double getAvailableBankroll() {
        return BaseApplication.getProfile().bankroll - getActiveTotal();
    }

    /**
     * Sends a BetState built from the current totals. It returns the state's amount as it stands
     * after the listeners have run, so a listener that changes that field changes the result.
     */
    public final double computeResult(double amount, BetType betType, boolean isSettled) {
        BetState betState = new BetState(
                getWagerTotal(BetType.Ante),
                getAvailableBankroll(),
                getActiveTotal(),
                amount,
                betType,
                getWagerTotal(betType),
                isSettled,
                0
        );
        notifyResult(betState);
        return betState.amount;
    }

    /**
     * Requires both a positive BadBeatBonus total and a positive multiplier.
     */
    public final double badBeatPayout() {
        if (getWagerTotal(BetType.BadBeatBonus) > 0.0d && this.badBeatBonus > 0.0d) {
            return getWagerTotal(BetType.BadBeatBonus) * this.badBeatBonus;
        }
        return 0.0d;
    }

    /**
     * Any wagerTotal the caller set on the state is replaced by a sum over every entry in wagers
     * before the listeners see it.
     */
    public final void notifyResult(BetState betState) {
        // Store the total of all wagers on the state, then notify listeners
        betState.wagerTotal = wagers.stream()
                .mapToDouble(new DoubleExtractor(5))
                .sum();

        for (GameEventListener listener : listeners) {
            listener.onGameResult(this, betState);
        }
    }

    /**
     * Final term of sumAllPayouts.
     */
    public final double bankerPairPayout() {
        double wagerTotal = this.bankerPairWager;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.BankerPairBonusWager) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * The total is read before settleWagerType removes the entries; read afterward it would be 0,
     * so the WagerEvent carries the stake that was on the table. Listeners get the DeckEvent and
     * BetState from settleWagerType first and the WagerEvent last. The WagerEvent is still sent
     * when nothing was removed.
     */
    public void resolveBonus(BetType betType, boolean isSettled) {
        double totalWagered = getWagerTotal(betType);
        settleWagerType(betType, isSettled);
        WagerEvent wagerEvent = new WagerEvent(totalWagered, betType, isSettled);
        for (GameEventListener listener : listeners) {
            ((BaseGame) listener).onWager(this, wagerEvent);
        }
    }

    /**
     * Also decides in getTotalStake whether the Blind stake counts when zenlarelWager is negative.
     */
    public final double blindPayout() {
        double wagerTotal = this.blind;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.Blind) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * The totals are collected into a map before any payWager call, because payWager removes
     * entries from wagers and the stream must not run over a list that is being changed.
     */
    public final void settleGroupedWagers() {
        // Total the amount per bet type, then resolve each type with its total
        Map<BetType, Double> betTypeAmountMap = (Map<BetType, Double>) wagers.stream()
                .filter(new WagerFilter(16))
                .collect(
                        Collectors.groupingBy(
                                new ColorSchemeMapper(0),
                                Collectors.summingDouble(new DoubleExtractor(0))
                        )
                );

        for (Map.Entry<BetType, Double> entry : betTypeAmountMap.entrySet()) {
            BetType betType = entry.getKey();
            double wagerAmount = entry.getValue();
            // resolveWagerAmount pays out this amount through payWager and then sends a WagerEvent
            // with settled set to false.
            resolveWagerAmount(wagerAmount, betType);
        }
    }

    public final double boardPayout() {
        double wagerTotal = this.boardBonus;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.BoardBonus) * wagerTotal;
        }
        return 0.0d;
    }

    public final void resolveWagerAmount(double amount, BetType wagerType) {
        payWager(amount, wagerType);

        WagerEvent event = new WagerEvent(amount, wagerType, false);
        for (GameEventListener listener : listeners) {
            ((BaseGame) listener).onWager(this, event);
        }
    }

    /**
     * Requires a positive Bonus total as well as a positive multiplier.
     */
    public final double bonusPayout() {
        if (getWagerTotal(BetType.Bonus) > 0.0d && this.bonus > 0.0d) {
            return getWagerTotal(BetType.Bonus) * this.bonus;
        }
        return 0.0d;
    }

    /**
     * Collects the matches first and then removes each one with remove(Object). No event is sent
     * and the bankroll is not touched.
     */
    public final void removeWagers(BetType wagerType) {
        List<Placement> wagersToRemove = (List<Placement>) wagers.stream()
                .filter(new StateFilter(wagerType, 7))
                .collect(Collectors.toList());

        for (Placement wager : wagersToRemove) {
            wagers.remove(wager);
        }
    }

    /**
     * Across wagers of 10 at a multiplier of 3, plus an across ante of 5, give 10 times 3 plus 5,
     * or 35. The ante comes back only when an across wager exists and the multiplier is above
     * zero.
     */
    public final double galneTroAcrossPayout() {
        if (hasWager(BetType.GalneTroAcrossWager) && this.galneTroAcross > 0.0d) {
            return (getWagerTotal(BetType.GalneTroAcrossWager) * this.galneTroAcross) + getWagerTotal(BetType.GalneTroAnteAcross);
        }
        return 0.0d;
    }

    /**
     * Sets state to None, not the Ante state the constructor uses, and puts every multiplier back
     * to -1. The listeners and overLimit are kept.
     */
    public void reset() {
        // Reset wagers list for a new game
        wagers = new ArrayList<>();
        state = BetType.None;
        clearWagerFlags();
    }

    /**
     * The down-side twin of galneTroAcrossPayout: the down wager times galneTroDown, plus the down
     * ante.
     */
    public final double galneTroDownPayout() {
        if (hasWager(BetType.GalneTroDownWager) && this.galneTroDown > 0.0d) {
            return (getWagerTotal(BetType.GalneTroDownWager) * this.galneTroDown) + getWagerTotal(BetType.GalneTroAnteDown);
        }
        return 0.0d;
    }

    /**
     * Settles each distinct played type in turn. Unlike settleWagerType, the events go out even
     * when the removed sum is 0.
     */
    public final void settleAllWagers() {
        List<BetType> playedWagers = (List<BetType>) wagers.stream()
                .filter(new WagerFilter(17))
                .map(new ColorSchemeMapper(1))
                .distinct()
                .collect(Collectors.toList());

        for (BetType type : playedWagers) {
            double sum = 0.0;
            List<Placement> matches = (List<Placement>) wagers.stream()
                    .filter(new StateFilter(type, 5))
                    .collect(Collectors.toList());

            for (Placement p : matches) {
                // The index is looked up again for each entry because earlier removals shift
                // positions in wagers.
                int idx = wagers.indexOf(p);
                sum += p.amount;
                wagers.remove(idx);
            }

            notifyEvent(new DeckEvent(type));
            // The BetState is built after removal, so its bankroll, active and type totals show
            // what is left on the table.
            notifyResult(new BetState(
                    getWagerTotal(BetType.Ante),
                    BaseApplication.getProfile().bankroll - getActiveTotal(),
                    getActiveTotal(),
                    sum,
                    type,
                    getWagerTotal(type)));
        }
    }

    /**
     * With across at 2 and down at -1 the multiplier is 2, so middle wagers of 10 pay 20. With
     * both sides at -1 or 0 it pays nothing.
     */
    public final double galneTroMiddlePayout() {
        if (hasWager(BetType.GalneTroMiddleWager) && Math.max(this.galneTroAcross, this.galneTroDown) > 0.0d) {
            return Math.max(this.galneTroAcross, this.galneTroDown) * getWagerTotal(BetType.GalneTroMiddleWager);
        }
        return 0.0d;
    }

    /**
     * Three wagers of 10 with an amount of 25 remove the first two and cut the third to 5, for a
     * totalPaid of 25. If the wagers total less than the amount, all are removed and totalPaid is
     * their sum.
     */
    public void payWager(double amount, BetType wagerType) {
        // Removes wagers of the type until the amount is covered; the last one is only reduced
        double totalPaid = 0.0;
        List<Placement> relevantWagers = (List<Placement>) wagers.stream()
                .filter(new StateFilter(wagerType, 3))
                .collect(Collectors.toList());

        for (Placement wager : relevantWagers) {
            int index = wagers.indexOf(wager);
            // Skips an entry that can no longer be found in wagers.
            if (index < 0) continue;

            double wagerAmount = wager.amount;
            if (totalPaid + wagerAmount <= amount) {
                wagers.remove(index);
                totalPaid += wagerAmount;
            } else {
                double remaining = amount - totalPaid;
                wager.amount -= remaining;
                totalPaid += remaining;
            }

            // Stops as soon as the paid total reaches the amount, leaving the later entries
            // untouched.
            if (totalPaid == amount) break;
        }

        DeckEvent event = new DeckEvent(wagerType);
        notifyEvent(event);

        // The BetState reports totalPaid, which can be less than the amount asked for.
        notifyResult(new BetState(getWagerTotal(BetType.Ante), getAvailableBankroll(), getActiveTotal(), totalPaid, wagerType, getWagerTotal(wagerType)));
    }

    public final double dealerMatchPayout() {
        double wagerTotal = this.dealerMatchBonus;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.DealerMatchBonus) * wagerTotal;
        }
        return 0.0d;
    }

    public final void settleZone(CrapsBet bet) {
        // Remove every wager on the bet
        double totalToRemove = 0.0;
        List<Placement> activeWagers = (List<Placement>) wagers.stream()
                .filter(new BetFilter(bet, 0))
                .collect(Collectors.toList());

        for (Placement wager : activeWagers) {
            int index = wagers.indexOf(wager);
            totalToRemove += wager.amount;
            wagers.remove(index);
        }

        // A removal that totals zero ends here, with no events and no change to any other entry.
        if (totalToRemove == 0.0) {
            return;
        }

        // For these bets the first remaining matching wager is no longer settled
        if (bet.isDontComeOdds()) {
            Optional<Placement> dontWagerPlacement = wagers.stream()
                    .filter(new BetFilter(bet, 1))
                    .findFirst();

            if (dontWagerPlacement.isPresent()) {
                dontWagerPlacement.get().settled = false;
            }
        }

        // The event starts with every field cleared and then carries only the craps bet.
        DeckEvent event = new DeckEvent();
        event.crapsBet = CrapsBet.None;
        event.zone = BetZone.None;
        event.type = BetType.None;
        event.flagged = false;
        event.crapsBet = bet;

        notifyEvent(event);

        // The total still on the bet after removal, reported as the type total in the BetState.
        double wagerTotal = wagers.stream()
                .filter(new BetFilter(bet, 2))
                .mapToDouble(new DoubleExtractor(8))
                .sum();

        notifyResult(new BetState(
                getWagerTotal(BetType.Ante),
                BaseApplication.getProfile().bankroll - getActiveTotal(),
                getActiveTotal(),
                totalToRemove,
                bet,
                wagerTotal));
    }

    public final double flushPayout() {
        double wagerTotal = this.flushBonus;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.FlushBonus) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * won becomes the DeckEvent's flagged field. Entries whose amounts sum to zero are removed
     * without any event.
     */
    public final void settleWagerType(BetType wagerType, boolean won) {
        // Remove every wager of the type
        double totalToRemove = 0.0;

        List<Placement> currentWagers = (List<Placement>) wagers.stream()
                .filter(new StateFilter(wagerType, 2))
                .collect(Collectors.toList());

        for (Placement wager : currentWagers) {
            int index = wagers.indexOf(wager);
            totalToRemove += wager.amount;
            wagers.remove(index);
        }

        if (totalToRemove == 0.0) {
            return;
        }

        DeckEvent event = new DeckEvent(wagerType);
        event.flagged = won;
        notifyEvent(event);

        notifyResult(new BetState(
                getWagerTotal(BetType.Ante),
                BaseApplication.getProfile().bankroll - getActiveTotal(),
                getActiveTotal(),
                totalToRemove,
                wagerType,
                getWagerTotal(wagerType),
                false,
                0
        ));
    }

    public final double fourCardPayout() {
        double wagerTotal = this.fourCardBonus;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.FourCardBonus) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * Follows the same flow as settleWagerType for a BetZone, taking the remaining seat total from
     * sumSeatWagers.
     */
    public final void settleSeat(BetZone betZone) {
        // Remove every wager on the seat
        double totalToRemove = 0.0;

        List<Placement> currentWagers = (List<Placement>) wagers.stream()
                .filter(new EnumMatchFilter(betZone, 3))
                .collect(Collectors.toList());

        for (Placement wager : currentWagers) {
            int index = wagers.indexOf(wager);
            totalToRemove += wager.amount;
            wagers.remove(index);
        }

        if (totalToRemove == 0.0) {
            return;
        }

        notifyEvent(new DeckEvent(betZone));

        notifyResult(new BetState(
                getWagerTotal(BetType.Ante),
                BaseApplication.getProfile().bankroll - getActiveTotal(),
                getActiveTotal(),
                totalToRemove,
                betZone,
                sumSeatWagers(betZone),
                false
        ));
    }

    public final double fourCardRoyalPayout() {
        double wagerTotal = this.fourCardRoyalBonus;
        if (wagerTotal > 0.0d) {
            return getWagerTotal(BetType.FourCardRoyalBonus) * wagerTotal;
        }
        return 0.0d;
    }

    /**
     * Leaves wagers, state and overLimit unchanged; reset calls it after replacing the list.
     */
    public final void clearWagerFlags() {
        this.threeShotFirst = -1.0d;
        this.threeShotSecond = -1.0d;
        this.threeShotThird = -1.0d;
        this.fourCardRoyalBonus = -1.0d;
        this.threeCardMonster = -1.0d;
        this.wild5Bonus = -1.0d;
        this.wild7Bonus = -1.0d;
        this.lowTequilaWager = -1.0d;
        this.highTequilaWager = -1.0d;
        this.fortuneSevenBonus = -1.0d;
        this.sixCardWager = -1.0d;
        this.blazingSevensBonus = -1.0d;
        this.heavenlyNineBonus = -1.0d;
        this.fiveTreasuresBonus = -1.0d;
        this.dragonBonus = -1.0d;
        this.dragonSevenBonus = -1.0d;
        this.frogSevenBonus = -1.0d;
        this.pandaEightBonus = -1.0d;
        this.koiEightBonus = -1.0d;
        this.anyEightOverSixBonus = -1.0d;
        this.naturalNineOverSevenBonus = -1.0d;
        this.threeCardsNineOverSevenBonus = -1.0d;
        this.playerPairBonus = -1.0d;
        this.bankerPairWager = -1.0d;
        this.zenlarelTieWager = -1.0d;
        this.fourCardBonus = -1.0d;
        this.primeBonus = -1.0d;
        this.moneyWheel1Dollar = -1.0d;
        this.moneyWheel2Dollar = -1.0d;
        this.moneyWheel5Dollar = -1.0d;
        this.moneyWheel10Dollar = -1.0d;
        this.moneyWheel20Dollar = -1.0d;
        this.moneyWheelJoker = -1.0d;
        this.moneyWheelLogo = -1.0d;
        this.zenlarelWager = -1.0d;
        this.bonus = -1.0d;
        this.blind = -1.0d;
        this.boardBonus = -1.0d;
        this.callBet = -1.0d;
        this.caliLowDownBonus = -1.0d;
        this.loBallBonus = -1.0d;
        this.pocketBonus = -1.0d;
        this.triLuxBonus = -1.0d;
        this.push22Bonus = -1.0d;
        this.dealerMatchBonus = -1.0d;
        this.luckyLuckyBonus = -1.0d;
        this.potOfGoldBonus = -1.0d;
        this.quickDrawBonus = -1.0d;
        this.shootoutAnte = -1.0d;
        this.shootoutBonus = -1.0d;
        this.secondaryShootoutAnte = -1.0d;
        this.secondaryShootoutBonus = -1.0d;
        this.straightBonus = -1.0d;
        this.flushBonus = -1.0d;
        this.straightFlushBonus = -1.0d;
        this.progressiveJackpotBonus = -1.0d;
        this.aceHighFenreVexBonus = -1.0d;
        this.progressiveBonus = -1.0d;
        this.badBeatBonus = -1.0d;
        this.sixCardBonus = -1.0d;
        this.lanvoNorBonus = -1.0d;
        this.anteBet = -1.0d;
        this.galneTroAcross = -1.0d;
        this.galneTroDown = -1.0d;
        this.lunarDealerSuper = -1.0d;
        this.lunarPlayerSuper = -1.0d;
        this.fensaToWar = -1.0d;
        this.fensaToSixCardPoker = -1.0d;
        this.threeCardHandWager = -1.0d;
        this.fiveCardHandWager = -1.0d;
        this.sevenCardHandWager = -1.0d;
        this.threeCardPrimeWager = -1.0d;
    }

    /**
     * Summed in sumAllPayouts, so it is capped together with the other side bets.
     */
    public final double loBallPayout() {
        if (loBallBonus > 0.0) {
            return getWagerTotal(BetType.LoBallBonus) * loBallBonus;
        }
        return 0.0;
    }

    public final boolean hasWagerType(BetType wagerType) {
        return wagers.stream().anyMatch(new StateFilter(wagerType, 0));
    }

    public final double luckyLuckyPayout() {
        if (luckyLuckyBonus > 0.0) {
            return getWagerTotal(BetType.LuckyLuckyBonus) * luckyLuckyBonus;
        }
        return 0.0;
    }

    /**
     * Part of sumAllPayouts and therefore limited by the table cap in cappedPayout.
     */
    public final double lunarDealerPayout() {
        if (lunarDealerSuper > 0.0) {
            return getWagerTotal(BetType.LunarDealerSuper) * lunarDealerSuper;
        }
        return 0.0;
    }

    /**
     * Summed in sumAllPayouts. Its stake counts in getTotalStake whenever lunarPlayerSuper is 0 or
     * more.
     */
    public final double lunarPlayerPayout() {
        if (lunarPlayerSuper > 0.0) {
            return getWagerTotal(BetType.LunarPlayerSuper) * lunarPlayerSuper;
        }
        return 0.0;
    }
}
