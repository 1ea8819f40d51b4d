/*
 * Runs one player's seat at a tile table: an ante wager, then a dealt round of four face-down
 * dealer tiles and four face-up pool tiles that the player arranges into two high-hand and two
 * low-hand slots. onTableUpdate maps each dealt tile to a view and queues its flight animation in
 * pendingBets, and the queue only runs once the tile for the fourth pool slot arrives. onTileDealt
 * on poolTile4 then puts the hand in play. From there, tapping two views (onTileTapped) or playing
 * the house way (onTileChanged) flies tiles between views, with moveInProgress blocking new moves.
 * dealActivities copies the arranged tiles into the round, checks them and finishes it. Shared
 * per-hand state is the two selections, the three house-way and move flags, nextTileZ and
 * pendingBets.
 */
package alnovio.danny.riverboatgambler.core.games.paigowtiles.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.error.ErrorReporter;
import app.anim.CardFlightQueue;
import app.anim.MessageDialog;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.core.ScreenMetrics;
import app.core.TileAnimation;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.gambling.hand.FenreVexRound;
import app.gambling.hand.Tile;
import app.gambling.hand.TileSlot;
import logging.Logger2;
import app.model.BetType;
import app.model.GameType;
import paigowtiles.FenreVexTilesGame;
import app.fenrevex.tiles.FenreVexTilesAction;
import records.GameRecord;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.state.SetEvent;
import app.state.TileListener;
import text.Strings;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;

import com.applovin.impl.v9_2;
import com.google.firebase.firestore.core.b_2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as the TileListener of every tile view it registers, so tile taps, landings and deals all
 * come back to this activity.
 */
public class FenreVexTilesVC extends TableActivity implements TileListener {
  public static final int DEFAULT_VALUE = 0;

  public BaseButton anteWagerButton;

  public FenreVexTileView playerHighHandTile1;
  public FenreVexTileView playerHighHandTile2;
  public FenreVexTileView playerLowHandTile1;

  public FenreVexTileView playerLowHandTile2;
  public FenreVexTileView dealerHighHandTile1;
  public FenreVexTileView dealerHighHandTile2;

  public FenreVexTileView dealerLowHandTile1;
  public FenreVexTileView dealerLowHandTile2;
  public FenreVexTileView poolTile1;

  public FenreVexTileView poolTile2;
  public FenreVexTileView poolTile3;
  public FenreVexTileView poolTile4;
  /**
   * Every view passed to registerTile, in onCreate's order: twelve tile views. dealTiles and
   * endHand walk it to clear tile refs. It has no duplicate check, so registering a view twice
   * lists it twice.
   */
  public final ArrayList tileViews = new ArrayList();
  public BaseButton dealButton2;

  public BaseButton playHouseWayButton;
  public FenreVexTileView selectedTile1;
  public FenreVexTileView selectedTile2;
  /**
   * Set by playHouseWay so that onTileChanged keeps moving tiles while moveInProgress is true.
   */
  public boolean houseWayActive  = false;
  public boolean moveInProgress  = false;
  /**
   * Cleared in enableWagerButtons; while true, setMoveInProgress keeps the house-way button off.
   */
  public boolean houseWayPlayed  = false;

  /**
   * Drawing height for the next dealt tile. It restarts at the logo's Z when the dealer tile with
   * ordinal 0 arrives and rises by 5 per tile, so later tiles draw above earlier ones: a logo at Z
   * 10 gives 15, 20, 25 and so on.
   */
  public float nextTileZ         = 0.0f;

  @Override
  public final void onTileTapped(FenreVexTileView fenreVexTileView) {
    // Taps are dropped while a flight runs and until onTileDealt sets handInPlay for the last pool
    // tile.
    if (this.moveInProgress || !this.handInPlay) {
      return;
    }
    // Tapping a selected view again deselects it. A third distinct tap while both slots are filled
    // matches no branch and changes nothing.
    if (this.selectedTile1 == fenreVexTileView) {
      this.selectedTile1 = null;
    } else if (this.selectedTile2 == fenreVexTileView) {
      this.selectedTile2 = null;
    } else if (this.selectedTile1 == null) {
      this.selectedTile1 = fenreVexTileView;
    } else if (this.selectedTile2 == null) {
      this.selectedTile2 = fenreVexTileView;
    }
    FenreVexTileView fenreVexTileView2 = this.selectedTile1;
    if (fenreVexTileView2 == null || this.selectedTile2 == null) {
      return;
    }
    // Two pool tiles, or two empty views, form no move and the selection is simply cleared below.
    // A pool tile plus an empty player slot, for example, does form a move.
    if ((!fenreVexTileView2.isPoolTile() || !this.selectedTile2.isPoolTile()) && (this.selectedTile1.getTileRef() != null || this.selectedTile2.getTileRef() != null)) {
      setMoveInProgress(true);
      Logger2.logEvent("FenreVexTileMove", "Move FenreVex Tile");
      pendingBets.clear();
      // The mover always starts from a view that holds a tile: when only the second view holds
      // one, the direction is reversed.
      if (this.selectedTile1.getTileRef() == null && this.selectedTile2.getTileRef() != null) {
        pendingBets.add(this.selectedTile2.createTileMover(this.selectedTile1));
      } else {
        pendingBets.add(this.selectedTile1.createTileMover(this.selectedTile2));
      }
      // Runs the queued flight and then the action with code 4 on this activity. moveInProgress
      // stays true from here until setMoveInProgress(false) is called.
      CardFlightQueue cardFlightQueue = new CardFlightQueue(pendingBets, this.rootLayout, this.gameType);
      FenreVexTilesAction action = new FenreVexTilesAction(this, 4);
      cardFlightQueue.runAfterFlights(action);
      return;
    }
    this.selectedTile1 = null;
    this.selectedTile2 = null;
  }

  @Override
  public final void resetWagersThen(Runnable runnable) {
    ArrayList grps = new ArrayList();
    // The ante is the only bet group this table replays.
    grps.add(new BetGroup(BetType.Ante, new ButtonState[] { new ButtonState(this.anteWagerButton), }));
    this.quickReplay((BetGroup[]) grps.toArray(new BetGroup[0]), runnable);
  }

  @Override
  public final boolean canStartDeal() {
    if (!super.canStartDeal()) {
      return false;
    }
    // The parent decides whether a deal may start; once it may, the second deal button is turned
    // off so it cannot be pressed again mid-deal.
    this.dealButton2.setEnabled(false);
    return true;
  }

  @Override
  public final void onTableUpdate(SetEvent setEvent) {
    FenreVexTileView fenreVexTileView = null;
    FenreVexRound fenreVexRound = (FenreVexRound) setEvent.uniques;
    Tile tile2 = (Tile) setEvent.items;
    int variant = fenreVexRound.variant;
    // Variant 1 places dealer tiles by placement ordinal: 0 and 1 go to the high slots, 2 and 3 to
    // the low slots. Any other ordinal leaves the view null, and the tile is not shown.
    if (variant == 1) {
      int ordinal = tile2.placement.ordinal();
      if (ordinal == 0) {
        this.nextTileZ = this.logoView.getZ();
        fenreVexTileView = this.dealerHighHandTile1;
      } else if (ordinal != 1) {
        fenreVexTileView = ordinal != 2 ? ordinal != 3 ? null : this.dealerLowHandTile2 : this.dealerLowHandTile1;
      } else {
        fenreVexTileView = this.dealerHighHandTile2;
      }
    } else if (variant == 2) {
      int i;
      if (tile2.placement == TileSlot.None) {
        // 1-based position of the tile in the round's list
        i = 0;
        Iterator it = fenreVexRound.tiles.iterator();
        while (it.hasNext()) {
          i++;
          if (((Tile) it.next()).uid == tile2.uid) {
            break;
          }
        }
      } else {
        // A placed tile uses the placement's own value as its pool position.
        i = tile2.placement.value;
      }
      // Positions outside 1 to 4 leave the view null, so that tile is skipped.
      if (i == 1) {
        fenreVexTileView = this.poolTile1;
        // position records which pool slot (1 to 4) the tile came from; onTileChanged reads it to
        // send the tile back to that slot.
        tile2.position = 1;
      } else if (i == 2) {
        fenreVexTileView = this.poolTile2;
        tile2.position = 2;
      } else if (i == 3) {
        fenreVexTileView = this.poolTile3;
        tile2.position = 3;
      } else if (i == 4) {
        fenreVexTileView = this.poolTile4;
        tile2.position = 4;
      }
    }
    if (fenreVexTileView != null) {
      float f = this.nextTileZ + 5.0f;
      this.nextTileZ = f;
      fenreVexTileView.setZ(f);
      int i2 = fenreVexRound.variant;
      // Variant 2 (pool) tiles are shown face up with a gold rounded border. Variant 1 (dealer)
      // tiles are face down with no background.
      boolean z = i2 == 2;
      boolean z2 = i2 == 2;
      fenreVexTileView.faceDown = !z;
      fenreVexTileView.setTileRef(tile2);

      if (!z) {
        fenreVexTileView.setImageDrawable(FenreVexTileView.createTileDrawable(fenreVexTileView.backResId));
      } else {
        fenreVexTileView.setImageDrawable(FenreVexTileView.createTileDrawable(fenreVexTileView.faceResId));
      }
      if (z2) {
        fenreVexTileView.setBackgroundResource(R.drawable.border_rounded_corners_riverboatgamblergold);
      } else {
        fenreVexTileView.setBackgroundResource(0);
      }
      fenreVexTileView.setVisibility(View.VISIBLE);
      v9_2 dealtInteractions = new v9_2(4, fenreVexTileView, z);
      // Each flight starts horizontally centred and one tile height above the top edge. On a
      // 1080-pixel-wide screen a 100-pixel tile starts at x 490.
      pendingBets.add(new TileAnimation(GameType.FenreVexTiles, fenreVexTileView, (ScreenMetrics.displayMetrics.widthPixels / 2) - (fenreVexTileView.getWidth() / 2), -fenreVexTileView.getHeight(), z, dealtInteractions));
      // Only the tile for the fourth pool slot launches the queue, so every earlier tile's
      // animation waits in pendingBets and all of them fly together.
      if (fenreVexRound.variant == 2 && tile2.placement == TileSlot.PoolTile4) {
        CardFlightQueue cardFlightQueue = new CardFlightQueue(pendingBets, this.rootLayout, this.gameType);
        FenreVexTilesAction action = new FenreVexTilesAction(this, 0);
        cardFlightQueue.runAfterFlights(action);
      }
    }
  }

  /**
   * Matches by identity against the round's hands. dealerHand maps to the player's low slots, the
   * same pairing dealActivities uses to fill it. Each hand must hold at least two tiles, or get
   * throws.
   */
  public final FenreVexTileView findViewForTile(Tile tile) {
    FenreVexRound fenreVexRound = ((FenreVexTilesGame) this.currentGame).round;
    if (fenreVexRound.playerHand.tiles.get(0) == tile) {
      return this.playerHighHandTile1;
    }
    if (fenreVexRound.playerHand.tiles.get(1) == tile) {
      return this.playerHighHandTile2;
    }
    if (fenreVexRound.dealerHand.tiles.get(0) == tile) {
      return this.playerLowHandTile1;
    }
    if (fenreVexRound.dealerHand.tiles.get(1) == tile) {
      return this.playerLowHandTile2;
    }
    return null;
  }

  /**
   * The flag decides whether taps are also reported. Dealer views are registered with false, so
   * they only report landings and deals.
   */
  public final void registerTile(FenreVexTileView fenreVexTileView, boolean z) {
    this.tileViews.add(fenreVexTileView);
    if (!fenreVexTileView.listeners.contains(this)) {
      fenreVexTileView.listeners.add(this);
    }
    if (z && !fenreVexTileView.clickListeners.contains(this)) {
      fenreVexTileView.clickListeners.add(this);
    }
  }

  public final void setMoveInProgress(boolean z) {
    this.moveInProgress = z;
    // The house-way button is on only when no move runs, a hand is in play and the house way has
    // not yet been used this hand.
    this.playHouseWayButton.setEnabled(!z && this.handInPlay && !this.houseWayPlayed);
  }

  @Override
  public final void updateHandsRemaining() {
    super.updateHandsRemaining();
    // After the parent updates its count, action code 2 is posted to run 1.5 seconds later.
    BaseApplication.postDelayed2(new FenreVexTilesAction(this, 2), 1500L);
  }

  @Override
  public void dealActivities(View view) {
    // Role 74 is set in onRound, and while it holds, this button submits the player's arrangement
    // instead of dealing.
    if (this.dealButton2.getButtonRole() == 74) {
      FenreVexTilesGame fenreVexTilesGame = (FenreVexTilesGame) this.currentGame;
      // Both hands are rebuilt from the views in a fixed order: the high slots feed playerHand,
      // the low slots feed dealerHand.
      fenreVexTilesGame.round.playerHand.tiles.clear();
      fenreVexTilesGame.round.dealerHand.tiles.clear();
      fenreVexTilesGame.round.playerHand.tiles.add(this.playerHighHandTile1.getTileRef());
      fenreVexTilesGame.round.playerHand.tiles.add(this.playerHighHandTile2.getTileRef());
      fenreVexTilesGame.round.dealerHand.tiles.add(this.playerLowHandTile1.getTileRef());
      fenreVexTilesGame.round.dealerHand.tiles.add(this.playerLowHandTile2.getTileRef());
      FenreVexRound fenreVexRound = fenreVexTilesGame.round;
      FenreVexRound.decideWinner(fenreVexRound.playerHand, fenreVexRound.dealerHand);
      // A player score of 2 whose label lacks "Tie" rejects the arrangement. A dialog is shown and
      // both buttons are re-enabled so the tiles can be rearranged; the round is not finished.
      if (fenreVexTilesGame.round.playerHand.score == 2 && !fenreVexTilesGame.round.playerHand.label.contains("Tie")) {
        String stringById = BaseApplication.getStringById(R.string.check_hands_message_title);
        String stringById2 = BaseApplication.getStringById(R.string.invalid_pai_gow_hand_message_body);
        new MessageDialog(this, stringById, stringById2).show();
        this.dealButton2.setEnabled(true);
        this.playHouseWayButton.setEnabled(true);
        return;
      }
      fenreVexTilesGame.finishRound2();
      return;
    }
    super.dealActivities(view);
  }

  public void dealTiles(View view) {
    b_2 startDealRunner = new b_2(22, this, view);
    clearResults();
    // Tile refs are cleared only between hands. The deal runner then starts directly when ads are
    // removed or the ad tracker is not connected, and otherwise goes through
    // maybeShowInterstitial.
    if (!this.handInPlay) {
      Iterator it = this.tileViews.iterator();
      while (it.hasNext()) {
        ((FenreVexTileView) it.next()).setTileRef((Tile) null);
      }
      if (BaseApplication.prefsStore.adsRemoved || !BaseApplication.adTracker.connected) {
        startDealRunner.run();
      } else {
        maybeShowInterstitial(startDealRunner);
      }
    } else {
      startDealRunner.run();
    }

  }

  public void incrementWager(@NonNull View v) {
    if (v instanceof BaseButton) {
      BaseButton b = (BaseButton)v;
      super.onWagerCancelled(b);
      BetType bt = b.wagerType;
      // Only the ante passes minWager; any other bet type passes 0.
      double amount = bt == BetType.Ante ? this.minWager : 0.0d;
      this.currentGame.getPayout(amount, bt);
    }
  }

  @Override
  public final void onRoundResult(Object obj, RoundResult roundResult) {
    // Without a message, three result rows are built: high hand, low hand and overall result. Each
    // hand row gets 1 when its score is 2 and 2 otherwise. The result row gets 1 when its text
    // contains "Push" or "Player".
    if (!roundResult.hasMessage()) {
      ArrayList res = new ArrayList();
      res.add(new SavedState(roundResult.highHandText, roundResult.round.playerHand.score == 2 ? 1 : 2));
      res.add(new SavedState(roundResult.lowHandText, roundResult.round.dealerHand.score == 2 ? 1 : 2));
      res.add(new SavedState(roundResult.resultText, (roundResult.resultText.contains("Push") || roundResult.resultText.contains("Player")) ? 1 : 2));
      showResults(res, roundResult.resultText, false);
      return;
    }
    showRoundMessage(roundResult);
  }

  /** A tile selected is a tile tapped. */
  @Override
  public final void onTileSelected(FenreVexTileView tileView) {
    onTileTapped(tileView);
  }

  /** A moved tile has landed: the table checks whether the hands are set. */
  @Override
  public final void onTileReset() {
    onIdle();
  }

  @Override
  public final void onIdle() {
    // Deal is enabled only when all four player slots hold a tile; any empty slot disables it.
    this.dealButton2.setEnabled((this.playerHighHandTile1.getTileRef() == null || this.playerHighHandTile2.getTileRef() == null || this.playerLowHandTile1.getTileRef() == null || this.playerLowHandTile2.getTileRef() == null) ? false : true);
  }

  @Override
  public final void onBetResolved(BetState betState) {
    // A zero wager total disables dealing.
    setDealEnabled(betState.wagerTotal > 0.0d);
  }

  @Override
  public final void acknowledge(GameContext payoutEvent) {
    // All four dealer tiles start flipping, and the event is completed right away rather than
    // after the flips end.
    this.dealerHighHandTile1.animateFlip();
    this.dealerHighHandTile2.animateFlip();
    this.dealerLowHandTile1.animateFlip();
    this.dealerLowHandTile2.animateFlip();
    payoutEvent.complete();
  }

  @Override
  public final void enableWagerButtons() {
    super.enableWagerButtons();
    // Resets the per-hand flags and sets the deal button's role back to 62 before the next wager.
    this.houseWayPlayed = false;
    this.moveInProgress = false;
    this.dealButton2.setButtonRole(62);
    this.playHouseWayButton.setEnabled(false);
    setDealEnabled(true);
    setFoldEnabled(false);
    this.table.reset();
  }

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setGame(GameType.FenreVexTiles);
    // One layout serves both hands.
    setLayout(R.layout.view_pai_gow_tiles);

    this.anteWagerButton = (BaseButton) findViewById(R.id.anteWagerButton);
    setupBetButton(this.anteWagerButton, BetType.Ante, 57, true, true);
    this.dealerHighHandTile1 = (FenreVexTileView) findViewById(R.id.dealerHighHandTile1);
    this.dealerHighHandTile2 = (FenreVexTileView) findViewById(R.id.dealerHighHandTile2);
    this.dealerLowHandTile1 = (FenreVexTileView) findViewById(R.id.dealerLowHandTile1);
    this.dealerLowHandTile2 = (FenreVexTileView) findViewById(R.id.dealerLowHandTile2);
    this.poolTile1 = (FenreVexTileView) findViewById(R.id.poolTile1);
    this.poolTile2 = (FenreVexTileView) findViewById(R.id.poolTile2);
    this.poolTile3 = (FenreVexTileView) findViewById(R.id.poolTile3);
    this.poolTile4 = (FenreVexTileView) findViewById(R.id.poolTile4);
    this.playerHighHandTile1 = (FenreVexTileView) findViewById(R.id.playerHighHandTile1);
    this.playerHighHandTile2 = (FenreVexTileView) findViewById(R.id.playerHighHandTile2);
    this.playerLowHandTile1 = (FenreVexTileView) findViewById(R.id.playerLowHandTile1);
    this.playerLowHandTile2 = (FenreVexTileView) findViewById(R.id.playerLowHandTile2);
    this.dealButton2 = (BaseButton) findViewById(R.id.dealButton);
    this.playHouseWayButton = (BaseButton) findViewById(R.id.playHousewayButton);
    // Pool and player views take taps; dealer views, registered with false, do not.
    registerTile(this.poolTile1, true);
    registerTile(this.poolTile2, true);
    registerTile(this.poolTile3, true);
    registerTile(this.poolTile4, true);
    registerTile(this.playerHighHandTile1, true);
    registerTile(this.playerHighHandTile2, true);
    registerTile(this.playerLowHandTile1, true);
    registerTile(this.playerLowHandTile2, true);
    registerTile(this.dealerHighHandTile1, false);
    registerTile(this.dealerHighHandTile2, false);
    registerTile(this.dealerLowHandTile1, false);
    registerTile(this.dealerLowHandTile2, false);
    // All four low-hand views, dealer and player, are laid out horizontally.
    this.dealerLowHandTile1.setIsHorizontal(true);
    this.dealerLowHandTile2.setIsHorizontal(true);
    this.playerLowHandTile1.setIsHorizontal(true);
    this.playerLowHandTile2.setIsHorizontal(true);
    // Dealer and player views share the same high and low slot tags; pool views carry their own
    // pool slot tags.
    this.dealerHighHandTile1.tileType = TileSlot.HighTile1;
    this.dealerHighHandTile2.tileType = TileSlot.HighTile2;
    this.dealerLowHandTile1.tileType = TileSlot.LowTile1;
    this.dealerLowHandTile2.tileType = TileSlot.LowTile2;
    this.playerHighHandTile1.tileType = TileSlot.HighTile1;
    this.playerHighHandTile2.tileType = TileSlot.HighTile2;
    this.playerLowHandTile1.tileType = TileSlot.LowTile1;
    this.playerLowHandTile2.tileType = TileSlot.LowTile2;
    this.poolTile1.tileType = TileSlot.PoolTile1;
    this.poolTile2.tileType = TileSlot.PoolTile2;
    this.poolTile3.tileType = TileSlot.PoolTile3;
    this.poolTile4.tileType = TileSlot.PoolTile4;
    // Calls the parent's game setup directly, after every view is wired and tagged.
    super.initGame(savedInstanceState);
    this.anteWagerButton.setEnabled(true);
    // Starts with an empty table and dealing disabled until a wager exists.
    endHand();


  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // After a restore, the house-way button follows only whether a hand was in play.
    this.playHouseWayButton.setEnabled(this.handInPlay);
  }

  public void playHouseWay(View v) {
    FenreVexRound round = ((FenreVexTilesGame) this.currentGame).round;
    // With no round there is nothing to arrange, so the error is reported and the screen is
    // closed.
    if (round == null) {
      ErrorReporter.report("Closed Pai Gow Tiles from HouseWay - No active Player hand exists!", true);
      finish();
      return;
    }
    this.playHouseWayButton.setEnabled(false);
    this.houseWayPlayed = true;
    // The first onTileChanged call sets moveInProgress. Without this flag, the next three calls
    // would return at its first check and leave their tiles in place.
    this.houseWayActive = true;
    // Each player slot sends its tile back to the pool slot it came from. Action code 1 then runs
    // 500 ms later.
    onTileChanged(this.playerHighHandTile1);
    onTileChanged(this.playerHighHandTile2);
    onTileChanged(this.playerLowHandTile1);
    onTileChanged(this.playerLowHandTile2);
    FenreVexTilesAction houseWayDelayAction = new FenreVexTilesAction(this, 1);
    BaseApplication.postDelayed2(houseWayDelayAction, 500L);
  }

  @Override
  public final void onTileChanged(FenreVexTileView fenreVexTileView) {
    FenreVexTileView fenreVexTileView2;
    Tile tileRef = fenreVexTileView.getTileRef();
    // Outside the house way, a landing reported during a move is ignored.
    if (this.moveInProgress && !this.houseWayActive) {
      return;
    }
    if (tileRef != null && this.handInPlay) {
      // Reads the pool slot recorded in onTableUpdate. A tile from pool slot 3 sitting in
      // playerLowHandTile1 is sent to poolTile3.
      int i = fenreVexTileView.getTileRef().position;
      if (i == 1) {
        fenreVexTileView2 = this.poolTile1;
      } else if (i == 2) {
        fenreVexTileView2 = this.poolTile2;
      } else if (i != 3) {
        fenreVexTileView2 = i != 4 ? null : this.poolTile4;
      } else {
        fenreVexTileView2 = this.poolTile3;
      }
      // A tile already in its home pool view, or one with a position outside 1 to 4, is left
      // alone.
      if (fenreVexTileView == fenreVexTileView2 || fenreVexTileView2 == null) {
        return;
      }
      setMoveInProgress(true);
      // The list is cleared on each call, so each call flies just one tile in its own queue.
      pendingBets.clear();
      pendingBets.add(fenreVexTileView.createTileMover(fenreVexTileView2));
      CardFlightQueue cardFlightQueue = new CardFlightQueue(pendingBets, this.rootLayout, this.gameType);
      FenreVexTilesAction action = new FenreVexTilesAction(this, 5);
      cardFlightQueue.runAfterFlights(action);
    }
  }

  @Override
  public final void endHand() {
    View next;
    clearResults();
    Iterator it = this.tileViews.iterator();
    while (it.hasNext()) {
      next = (FenreVexTileView) it.next();
      // Faded views are returned to full opacity and shown again before the next hand.
      if (next.getAlpha() != 1.0d) {
        next.setAlpha(1.0f);
        next.setVisibility(View.VISIBLE);
      }
    }
    this.canRepeat = false;
    clearActiveButtons();
    this.clearResults();
    Iterator it2 = this.tileViews.iterator();
    while (it2.hasNext()) {
      ((FenreVexTileView) it2.next()).setTileRef((Tile) null);
    }
    this.setDealEnabled(false);
  }

  @Override
  public final void onTileDealt(FenreVexTileView fenreVexTileView) {
    // The pool tile in slot 4 lands last in a deal, so its arrival opens play and the peek step.
    if (fenreVexTileView == this.poolTile4) {
      onPeekRequired();
      this.handInPlay = true;
    }
  }

  @Override
  public final void onRound(FenreVexRound fenreVexRound) {
    // A variant 1 round turns the deal button into a submit button (role 74), locks the ante and
    // gives pendingBets a fresh list for the coming tile flights.
    if (fenreVexRound.variant == 1) {
      setDealEnabled(false);
      this.dealButton2.setButtonRole(74);
      this.anteWagerButton.setEnabled(false);
      pendingBets = new ArrayList();
    }
  }

  @Override
  public final void onPeekRequired() {
    this.playHouseWayButton.setEnabled(true);
    GameRecord pref = RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType);
    // The instructions dialog shows at most three times, using a counter saved in the preferences,
    // and never when the game is locked. At counter 0 it becomes 1 and the value 2 is appended
    // through Strings.concat.
    if (pref.fenreVexInstructionsCounter < 3 && !this.currentGame.isLocked) {
      pref.fenreVexInstructionsCounter++;
      pref.save();
      new MessageDialog(this, BaseApplication.getStringById(R.string.pai_gow_instructions_message_title), BaseApplication.getStringById(R.string.pai_gow_tiles_instruction_message_body) + (pref.fenreVexInstructionsCounter < 3 ? Strings.concat(3 - pref.fenreVexInstructionsCounter, "\n\n") : "")).show();
    }
    onRevealRequired();
    // A locked game plays the house way automatically instead of waiting for the player.
    if (this.currentGame.isLocked) {
      playHouseWay(this.playHouseWayButton);
    }
  }

  @Override
  public final void initGame(Bundle bundle) {
    throw null;
  }
}
