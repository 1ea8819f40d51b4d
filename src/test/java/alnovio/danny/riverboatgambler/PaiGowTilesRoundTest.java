/*
 * Plays Pai Gow Tiles rounds from the Asian submenu with the dealt tiles fixed through the static
 * Flags. With simulated on, presetTiles supplies the dealer's four tiles first and then the
 * player's four. The house-way tests press the house-way button; the refusal test moves tiles by
 * taps and submits with the deal button, and the round stays in play until the arrangement is
 * accepted. Every round wins both hands, so the bankroll goes from 995 after the $5 ante to
 * 1004.75: the ante back plus $5 less 5%, that is $4.75.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import alnovio.danny.riverboatgambler.core.games.paigowtiles.views.FenreVexTilesVC;
import alnovio.danny.riverboatgambler.core.instructions.FenreVexTileHandsVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.gambling.hand.Tile;
import app.gambling.hand.Variant;
import app.model.GameType;
import app.poker.straight.Flags;

/**
 * Pai Gow Tiles from the Asian submenu: four tiles each, the house way sets the player's two
 * pairs against the dealer's plain tiles, both win and the ante pays less the 5% commission; the
 * tile chart opens from the table's drawer. A hand set by taps with the lower pair high is refused,
 * and set again it settles.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class PaiGowTilesRoundTest extends AppRun {

    @Test
    public void theHouseWayWinsBothHandsLessTheCommission() throws Exception {
        FenreVexTilesVC table = openFromSubMenu(GameType.AsianPokerSubMenu, "FenreVex Tiles", FenreVexTilesVC.class);

        // $5 ante. The dealer draws Bon, Foo, Ping and Tit; the player two Teen and two Day.
        table.anteWagerButton.performClick();
        Flags.simulated = true;
        // presetTiles is static, so entries left by another test are cleared first.
        Flags.presetTiles.clear();
        for (Variant kind : new Variant[]{Variant.Bon, Variant.Foo, Variant.Ping, Variant.Tit}) {
            Flags.presetTiles.add(new Tile(kind, false));
        }
        for (Variant kind : new Variant[]{Variant.Teen, Variant.Teen, Variant.Day, Variant.Day}) {
            // The flag on each tile is true at even positions in the list.
            Flags.presetTiles.add(new Tile(kind, Flags.presetTiles.size() % 2 == 0));
        }
        table.dealButton2.performClick();
        idle(8);
        // Only the $5 ante is off the bankroll once the tiles are dealt.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        assertTrue(table.playHouseWayButton.isEnabled());
        table.playHouseWayButton.performClick();
        idle(8);
        assertEquals(1004.75, BaseApplication.getProfile().bankroll, 0.001);

        // The tile chart is reached from the table's drawer and opens as its own activity.
        chooseInDrawer(table, R.id.menuOptionFenreVexTiles);
        assertEquals(FenreVexTileHandsVC.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDealersTwoPairsPutTheHigherPairHigh() throws Exception {
        FenreVexTilesVC table = openFromSubMenu(GameType.AsianPokerSubMenu, "FenreVex Tiles", FenreVexTilesVC.class);

        // $5 ante. The dealer draws two Mooy and two Yun; the player two Gor and two Teen.
        anteAndDeal(table, Variant.Mooy, Variant.Yun, Variant.Mooy, Variant.Yun,
                Variant.Gor, Variant.Teen, Variant.Gor, Variant.Teen);

        // The house way sets each side's higher pair high, Yun over Mooy, Teen over Gor: Teen
        // beats Yun and Gor beats Mooy (set the other way, Yun would beat Gor: a push).
        tap(table.playHouseWayButton);
        idle(8);
        // The high comparison sits at handResults index 0 and the low one at index 1.
        assertEquals("High Hand: Player Bo (Teen) \nbeats Dealer Bo (Yun)", ((SavedState) table.handResults.get(0)).label);
        assertEquals("Low Hand: Player Bo (Gor) \nbeats Dealer Bo (Mooy)", ((SavedState) table.handResults.get(1)).label);
        assertEquals(1004.75, BaseApplication.getProfile().bankroll, 0.001);
        // The bankroll view shows the same total with currency formatting.
        assertEquals("$1,004.75", table.bankrollView.getText().toString());
    }

    @Test
    public void aRefusedArrangementSetAgainSettlesTheRound() throws Exception {
        FenreVexTilesVC table = openFromSubMenu(GameType.AsianPokerSubMenu, "FenreVex Tiles", FenreVexTilesVC.class);

        // $5 ante. The dealer draws Bon, Foo, Ping and Tit; the player two Teen and two Day.
        anteAndDeal(table, Variant.Bon, Variant.Foo, Variant.Ping, Variant.Tit,
                Variant.Teen, Variant.Teen, Variant.Day, Variant.Day);

        // The Teen pair set low under the Day pair is refused; the hand stays in play.
        move(table.poolTile1, table.playerLowHandTile1);
        move(table.poolTile2, table.playerLowHandTile2);
        move(table.poolTile3, table.playerHighHandTile1);
        move(table.poolTile4, table.playerHighHandTile2);
        tap(table.dealButton2);
        idle(8);
        // The hand is still in play after the refusal, so no payout has been made and the tiles
        // can be moved again.
        assertTrue(table.handInPlay);
        // Swapped, the Teen pair high and the Day pair low win both hands less the commission.
        move(table.playerHighHandTile1, table.playerLowHandTile1);
        // Moving a high tile onto a low tile trades the two, so two moves swap the pairs.
        move(table.playerHighHandTile2, table.playerLowHandTile2);
        tap(table.dealButton2);
        idle(8);
        assertEquals(1004.75, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals("$1,004.75", table.bankrollView.getText().toString());
    }

    /** Taps the $5 ante, then Deal with the dealer's four tiles and the player's four, in order. */
    private static void anteAndDeal(FenreVexTilesVC table, Variant... kinds) {
        tap(table.anteWagerButton);
        Flags.simulated = true;
        Flags.presetTiles.clear();
        for (Variant kind : kinds) {
            Flags.presetTiles.add(new Tile(kind, Flags.presetTiles.size() % 2 == 0));
        }
        tap(table.dealButton2);
        // idle(8) lets the deal finish before the caller taps tiles or plays.
        idle(8);
    }

    /** Taps one tile, then the other: the tile flies there (two tiles trade places). */
    private static void move(FenreVexTileView from, FenreVexTileView to) {
        tap(from);
        tap(to);
        // A short idle lets the tile's flight end before the next tap.
        idle(2);
    }
}
