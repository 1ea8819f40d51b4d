/*
 * Binds a baccarat-style table with player, tie and banker bets plus five side bets onto the
 * ZenlarelVC base through overridden hooks. bindWagerButtons looks up the eight buttons, registers
 * each with a numeric code and enables them all. inflateTableLayout picks a left- or right-handed
 * layout from the stored preferences. resetWagersThen reads the button fields, so it needs
 * bindWagerButtons to have run first, or the fields are still null.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.goldenfrogbaccarat.views;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;

import app.base.BetGroup;
import app.base.ButtonState;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;

import java.util.ArrayList;
import java.util.List;

/**
 * Golden Frog zenlarel table: the main Player, Tie and Banker bets plus five side bets, each bound
 * to its own button.
 */
public class GoldenFrogZenlarelVC extends ZenlarelVC {
    /**
     * Each button field is assigned only in bindWagerButtons.
     */
    public BaseButton koiEightWagerButton;
    public BaseButton tieHandWagerButton;
    public BaseButton frogSevenWagerButton;
    public BaseButton naturalsNineOverSevenWagerButton;
    public BaseButton threeCardsNineOverSevenWagerButton;
    public BaseButton anyEightOverSixWagerButton;
    public BaseButton playerWagerButton;
    public BaseButton bankerWagerButton;
    @Override
    public final void resetWagersThen(Runnable resolve) {
        List<BetGroup> bets = new ArrayList<>();
        bets.add(new BetGroup(playerWagerButton.wagerType, new ButtonState[]{new ButtonState(playerWagerButton)}));
        bets.add(new BetGroup(tieHandWagerButton.wagerType, new ButtonState[]{new ButtonState(tieHandWagerButton)}));
        bets.add(new BetGroup(bankerWagerButton.wagerType, new ButtonState[]{new ButtonState(bankerWagerButton)}));
        bets.add(new BetGroup(koiEightWagerButton.wagerType, new ButtonState[]{new ButtonState(koiEightWagerButton)}));
        bets.add(new BetGroup(frogSevenWagerButton.wagerType, new ButtonState[]{new ButtonState(frogSevenWagerButton)}));
        bets.add(new BetGroup(naturalsNineOverSevenWagerButton.wagerType, new ButtonState[]{new ButtonState(naturalsNineOverSevenWagerButton)}));
        bets.add(new BetGroup(threeCardsNineOverSevenWagerButton.wagerType, new ButtonState[]{new ButtonState(threeCardsNineOverSevenWagerButton)}));
        bets.add(new BetGroup(anyEightOverSixWagerButton.wagerType, new ButtonState[]{new ButtonState(anyEightOverSixWagerButton)}));

        quickReplay(bets.toArray(new BetGroup[0]), resolve);
    }
    @Override
    public final void bindWagerButtons() {
        // These ids must exist in both layout variants, since either one may be inflated before
        // this lookup.
        koiEightWagerButton = findViewById(R.id.koiEightWagerButton);
        frogSevenWagerButton = findViewById(R.id.frogSevenWagerButton);
        playerWagerButton = findViewById(R.id.playerWagerButton);
        tieHandWagerButton = findViewById(R.id.tieHandWagerButton);
        bankerWagerButton = findViewById(R.id.bankerWagerButton);
        naturalsNineOverSevenWagerButton = findViewById(R.id.naturalsNineOverSevenWagerButton);
        threeCardsNineOverSevenWagerButton = findViewById(R.id.threeCardsNineOverSevenWagerButton);
        anyEightOverSixWagerButton = findViewById(R.id.anyEightOverSixWagerButton);

        // Each button gets its own numeric code, and the lookup order above does not have to match
        // this order.
        setupWagerButton(koiEightWagerButton, 141);
        setupWagerButton(frogSevenWagerButton, 139);
        setupWagerButton(playerWagerButton, 8);
        setupWagerButton(tieHandWagerButton, 9);
        setupWagerButton(bankerWagerButton, 10);
        setupWagerButton(naturalsNineOverSevenWagerButton, 143);
        setupWagerButton(threeCardsNineOverSevenWagerButton, 144);
        setupWagerButton(anyEightOverSixWagerButton, 142);

        // Every button is enabled unconditionally once bound.
        koiEightWagerButton.setEnabled(true);
        frogSevenWagerButton.setEnabled(true);
        playerWagerButton.setEnabled(true);
        tieHandWagerButton.setEnabled(true);
        bankerWagerButton.setEnabled(true);
        naturalsNineOverSevenWagerButton.setEnabled(true);
        threeCardsNineOverSevenWagerButton.setEnabled(true);
        anyEightOverSixWagerButton.setEnabled(true);
    }

    @Override
    public final GameType getGameType() {
        return GameType.GoldenFrogZenlarel;
    }
    @Override
    public final void inflateTableLayout() {
        // Preferences are read for the gameType field, and rightHandedMode selects between the two
        // layouts.
        if(RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(R.layout.view_golden_frog_bacarrat_right);
        else
            setLayout(R.layout.view_golden_frog_bacarrat_left);
    }
}
