/*
 * Runs a money wheel: a spin picks one fixed slot, and the round then pays and reports by that
 * slot's coin type. The constructor fills slots with 54 CoinType entries, and their order is the
 * wheel layout. onGameState picks slotIndex at random, sets spinSteps, tells every listener to
 * reset and then gives each one the chosen coin in an ObjectEvent. resetRound reads the coin at
 * slotIndex to set one moneyWheel multiplier and credits any positive total return, and
 * onRoundStart builds the result text from the same slot and cappedPayout.
 */
package game.wheel;

import text.Strings;

import app.casino.game.BaseGame;

import app.model.CoinType;
import app.model.GameType;

import app.state.ObjectEvent;
import app.state.GameCallbacks;
import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import money.MoneyFormat;

public final class WheelRound extends BaseGame {
    /**
     * Wheel layout from the constructor; slotIndex refers to indices 0 to 53. Repeated coin types
     * weight the odds, for example 24 of the 54 entries are OneDollar.
     */
    public final ArrayList slots = new ArrayList();
    /**
     * Index of the landed slot, written by onGameState. It starts at 0, the Logo entry, so a
     * resetRound or onRoundStart before any spin reads that slot.
     */
    public int slotIndex = 0;
    /**
     * Set on each spin to 720 plus a value below 3600, so it ranges from 720 to 4319.
     */
    public int spinSteps = 0;

    @Override public final void resetRound() {
        super.resetRound();

        // Update winner
        switch (((CoinType) this.slots.get(this.slotIndex)).ordinal()) {
            case 0:
                this.gameLogic.moneyWheel1Dollar = 1.0;
                break;
            case 1:
                this.gameLogic.moneyWheel2Dollar = 2.0;
                break;
            case 2:
                this.gameLogic.moneyWheel5Dollar = 5.0;
                break;
            case 3:
                this.gameLogic.moneyWheel10Dollar = 10.0;
                break;
            case 4:
                this.gameLogic.moneyWheel20Dollar = 20.0;
                break;
            case 5:
                this.gameLogic.moneyWheelJoker = 40.0;
                break;
            case 6:
                this.gameLogic.moneyWheelLogo = 40.0;
        }

        // Credits the winning stake and its payout to the player whenever they are positive.
        double totalStake = super.gameLogic.getTotalReturn();
        // A zero or negative return credits nothing.
        if (totalStake > 0.0) {
            super.primaryHand.payout(totalStake);
        }
    }

    /**
     * The slot's description from getSlice().describe(3) is followed by the formatted capped
     * payout when cappedPayout is positive, or by "Not a Winner" when it is not.
     */
    @Override public final void onRoundStart() {
        RoundResult result = new RoundResult();
        String denomination = ((CoinType) this.slots.get(this.slotIndex)).getSlice().describe(3);

        if (super.gameLogic.cappedPayout() > 0.0) {
            result.resultText = Strings.joinWith(denomination, ": Winner Paid ",
                    MoneyFormat.format(super.gameLogic.cappedPayout(), super.gameType));
        } else {
            result.resultText = denomination + ": Not a Winner";
        }

        this.handleError(this, result);
    }

    /**
     * Nothing to do here; the payout happens in resetRound.
     */
    @Override public final void onRoundEnd() {}

    /**
     * Each slot has an equal chance, so a coin's odds follow its count in slots: TwentyDollar
     * lands 2 times in 54 and Joker 1 time in 54. A new Random is created on each call.
     */
    @Override public final void onGameState(ResultEvent result) {
        Random random = new Random();
        ArrayList slots1 = this.slots;
        int slotIndex1 = random.nextInt(slots1.size());
        CoinType coinType = (CoinType) slots1.get(slotIndex1);

        this.slotIndex = slotIndex1;

        this.spinSteps = 720 + random.nextInt(3600);
        ObjectEvent event = new ObjectEvent(coinType);
        ArrayList listeners = super.listeners;

        Iterator iterator = listeners.iterator();
        // Every listener gets onReset before any listener gets onObject, because the two passes
        // over the list run one after the other.
        while (iterator.hasNext()) {
            ((GameCallbacks) iterator.next()).onReset();
        }

        iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((GameCallbacks) iterator.next()).onObject(event);
        }
    }

    /**
     * Fixes the game type to MoneyWheel and adds the slots in wheel order: 24 OneDollar, 15
     * TwoDollar, 7 FiveDollar, 4 TenDollar, 2 TwentyDollar, one Joker and one Logo. Changing the
     * order moves which coin each index lands on.
     */
    public WheelRound() {
        super(GameType.MoneyWheel);

        ArrayList slots1;
        slots1 = this.slots;
        slots1.add(CoinType.Logo);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TenDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwentyDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TenDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.Joker);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TenDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwentyDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TenDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.FiveDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
        slots1 = this.slots;
        slots1.add(CoinType.TwoDollar);
        slots1 = this.slots;
        slots1.add(CoinType.OneDollar);
    }
}
