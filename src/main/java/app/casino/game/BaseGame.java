/*
 * Runs the shared part of a casino table game. It builds the hands, a per-game dealer and a wager
 * engine chosen by game type. It deals cards into those hands and passes dealer, engine, hand and
 * achievement callbacks on to its GameCallbacks listeners in list order. Player hands are rebuilt
 * from saved seat preferences by setupHands, which runs in the constructor and again on each deal,
 * so the primary hand object changes every deal. Round results go out through updateStatistics,
 * recordWinnings and saveHistory into saved stats, the player profile, cloud sync and a history
 * list, while subclasses supply onRoundStart and onRoundEnd.
 */
package app.casino.game;

import android.os.Bundle;

import achievements.AchievementTracker;
import achievements.ActionRequest;

import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;

import app.display.RiverboatDatabaseHelper;

import app.gambling.hand.Tile;
import app.gambling.hand.Variant;

import app.games.acebonus.WagerTableGame;

import app.game.round.BettingRound;

import app.model.BetType;
import app.model.CrapsBet;
import app.model.GameType;

import app.payout.BankrollBetController;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;
import app.poker.straight.Hand;

import app.poker.threeshot.WagerVariant;

import app.render.CubeTextures;

import app.state.GameCallbacks;
import app.state.BetState;
import app.state.CounterState;
import app.state.DealListener;
import app.state.EmitWrapper;
import app.state.EmptyListener;
import app.state.EventSink;
import app.state.GameContext;
import app.state.GameEventListener;
import app.state.ObjectEvent;
import app.state.ReportListener;
import app.state.ReshuffleEvent;
import app.state.RoundResult;
import app.state.SetEvent;
import app.state.StatsEvent;
import app.state.UpdateListener;
import app.state.WagerEvent;
import app.state.DeckEvent;
import app.state.PayoutEvent;

import text.Strings;

import app.debug.DevTools;

import craps.CrapsGame;

import events.DealEvent;

import belmetro.BelmetroBankroll;

import firestore.sync.FirestoreDatabaseManager;

import game.rules.BankrollBet;

import crazyfourgame.GameTable;

import records.GameRecord;
import records.GameStats;
import records.PlayerProfile;

import round.RoundStage;

import logging.Logger2;

import history.HistoryRecord;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class BaseGame implements EventSink, GameEventListener, DealListener, EmptyListener, UpdateListener, ReportListener, WagerListener, RoundStage {
   /**
    * Wager engine picked by the constructor from the game type; most betting, settlement and
    * payout figures in this class are read from it.
    */
   public WagerEngine gameLogic;
   /**
    * The dealer and community hands are built once in the constructor, while primaryHand is
    * swapped for a new tracker each time setupHands runs.
    */
   public CreditTracker dealerHand, communityHand, primaryHand;
   /**
    * May be null when the game type has no achievement tracker; submitRequest calls it without a
    * null check.
    */
   public AchievementTracker table;
   /**
    * When true, dealInitialCards returns before any analytics or in-app message step, and
    * recordWinnings and submitRequest do nothing.
    */
   public boolean isLocked = false;
   /** Ads are removed for this game: deals skip the interstitial. Unlike isLocked, it is not auto play. */
   public boolean adsRemoved = false;

   static public boolean debugMode = false;
   /**
    * Map from bet type to amount, read by getBetResult; the constructor replaces its entries map
    * with an empty HashMap.
    */
   public EntryHolder betResults = new EntryHolder();
   /**
    * Each game owns its dealer, but the full deck it draws from is static and shared by all games.
    */
   public DealerEngine dealer;

   /**
    * Rebuilt from scratch by setupHands; it holds exactly one non-bonus hand, which is also
    * primaryHand.
    */
   public final ArrayList<CreditTracker> playerHands = new ArrayList<>();
   /**
    * Every notification method below loops over this list in insertion order and hands each
    * listener the same event object.
    */
   public final ArrayList<GameCallbacks> listeners = new ArrayList<>();

   public final GameType gameType;

   /**
    * Pending history entry: onWager writes the outcome into it, and saveHistory fills it, appends
    * it and replaces it with a fresh one.
    */
   public HistoryRecord bankrollSnapshot;

   /**
    * dealInitialCards still logs the deal event for these games but skips the in-app message
    * counter and trigger.
    */
   static public final GameType[] excludedGames = {GameType.ObviLix, GameType.Craps, GameType.Boule, GameType.Roulette, GameType.MoneyWheel, GameType.Keno};

   /**
    * The order of steps matters: rules and tables are prepared before setupHands reads seat
    * preferences for the type, and the shared deck is filled before the first shuffle. The game
    * registers itself with the dealer, the achievement tracker and the engine, so their callbacks
    * reach this class.
    */
   public BaseGame(GameType type) {
      this.betResults.entries = new HashMap<>();
      this.gameType = type;
      // Prepared before setupHands, which reads the type's seat rules such as isMultiHand and
      // requiresSixSeats.
      gameType.prepareRules();
      gameType.prepareTables();
      this.setupHands();
      this.communityHand = new CreditTracker(3, false, this.gameType);
      this.dealerHand = new CreditTracker(1, false, this.gameType);
      this.dealer = new DealerEngine(this.gameType);
      // DealerEngine.fullDeck is static, so only the first game created fills it; later games
      // reuse the same deck.
      if (DealerEngine.fullDeck.isEmpty()) {
         DealerEngine.initDeck();
      }
      this.dealer.shuffleShoe();
      DealerEngine dealer = this.dealer;
      // The contains check stops this game from being registered twice and then getting each
      // dealer callback twice.
      if (!dealer.listeners.contains(this)) {
         dealer.listeners.add(this);
      }
      AchievementTracker tracker = this.gameType.getAchievementTracker();
      this.table = tracker;
      // The tracker is optional per game type; without one the game does not subscribe to
      // achievement events.
      if (tracker != null) {
         this.table.listeners.add(this);
      }
      // Pick the wager engine that matches the game type
      if (this.gameType.isSpecialVariant()) {
         this.gameLogic = new WagerVariant(14, this.gameType);
      } else {
         // Types without a matching case get a plain WagerEngine. The numbers given to
         // WagerVariant and WagerTableGame are passed as is for each ordinal, so adding or
         // reordering GameType constants changes which engine a type receives.
         switch (this.gameType.ordinal()) {
            case 1:
               this.gameLogic = new WagerVariant(16, this.gameType);
               break;
            case 2:
            case 5:
            case 24:
            case 34:
            case 35:
            case 36:
            case 75:
            case 76:
               this.gameLogic = new WagerVariant(17, this.gameType);
               break;
            case 3:
               this.gameLogic = new WagerVariant(9, this.gameType);
               break;
            case 4:
               this.gameLogic = new WagerTableGame(29, this.gameType);
               break;
            case 6:
               this.gameLogic = new WagerTableGame(12, this.gameType);
               break;
            case 7:
               this.gameLogic = new WagerTableGame(23, this.gameType);
               break;
            case 8: {
               BettingRound bettingRound = new BettingRound(this.gameType);
               this.gameLogic = bettingRound;
               // Set after construction, so the engine must not depend on handCount inside its
               // constructor.
               bettingRound.handCount = 2;
               break;
            }
            case 9:
               this.gameLogic = new WagerTableGame(13, this.gameType);
               break;
            case 10:
               this.gameLogic = new WagerVariant(2, this.gameType);
               break;
            case 11:
               this.gameLogic = new WagerVariant(19, this.gameType);
               break;
            case 12: {
               BankrollBet bankrollBet = new BankrollBet(this.gameType);
               this.gameLogic = bankrollBet;
               bankrollBet.bankrollWarning = "Bankroll is insufficient for this wager.\nDouble the Ante required for The Flop.";
               break;
            }
            case 13:
               this.gameLogic = new WagerTableGame(4, this.gameType);
               break;
            case 14:
               this.gameLogic = new WagerVariant(11, this.gameType);
               break;
            case 15:
               this.gameLogic = new WagerTableGame(24, this.gameType);
               break;
            case 16:
               this.gameLogic = new WagerVariant(13, this.gameType);
               break;
            case 17:
            case 78:
            case 79:
            case 81:
               this.gameLogic = new WagerTableGame(26, this.gameType);
               break;
            case 18: {
               GameTable amountBet = new GameTable(this.gameType);
               this.gameLogic = amountBet;
               amountBet.raiseMultiple = 0;
               break;
            }
            case 19:
               this.gameLogic = new WagerTableGame(27, this.gameType);
               break;
            case 20:
               this.gameLogic = new WagerTableGame(16, this.gameType);
               break;
            case 21:
               this.gameLogic = new WagerVariant(6, this.gameType);
               break;
            case 25:
               this.gameLogic = new WagerTableGame(10, this.gameType);
               break;
            case 26:
               this.gameLogic = new WagerVariant(3, this.gameType);
               break;
            case 27:
               this.gameLogic = new CrapsGame(this.gameType);
               break;
            case 28:
               this.gameLogic = new WagerVariant(1, this.gameType);
               break;
            case 29:
               this.gameLogic = new WagerTableGame(6, this.gameType);
               break;
            case 31:
               this.gameLogic = new WagerTableGame(2, this.gameType);
               break;
            case 32:
               this.gameLogic = new WagerVariant(7, this.gameType);
               break;
            case 33:
               this.gameLogic = new WagerTableGame(11, this.gameType);
               break;
            case 37:
               this.gameLogic = new WagerVariant(15, this.gameType);
               break;
            case 38:
               this.gameLogic = new WagerTableGame(3, this.gameType);
               break;
            case 39:
               this.gameLogic = new WagerTableGame(25, this.gameType);
               break;
            case 40:
               this.gameLogic = new WagerVariant(4, this.gameType);
               break;
            case 41: {
               BankrollBetController controller = new BankrollBetController(this.gameType);
               this.gameLogic = controller;
               controller.maxPayoutFactor = 0.0;
               break;
            }
            case 42:
               this.gameLogic = new WagerVariant(10, this.gameType);
               break;
            case 43:
               this.gameLogic = new WagerTableGame(0, this.gameType);
               break;
            case 44:
               this.gameLogic = new WagerTableGame(18, this.gameType);
               break;
            case 45:
               this.gameLogic = new WagerTableGame(7, this.gameType);
               break;
            case 46:
               this.gameLogic = new WagerTableGame(28, this.gameType);
               break;
            case 47:
               this.gameLogic = new WagerVariant(12, this.gameType);
               break;
            case 48:
               this.gameLogic = new WagerTableGame(9, this.gameType);
               break;
            case 49: {
               BelmetroBankroll belmetro = new BelmetroBankroll(this.gameType);
               this.gameLogic = belmetro;
               belmetro.cardBets = new HashMap<>();
               belmetro.resetCardBets();
               break;
            }
            case 50:
               this.gameLogic = new WagerTableGame(17, this.gameType);
               break;
            case 51:
               this.gameLogic = new WagerTableGame(1, this.gameType);
               break;
            case 52:
               this.gameLogic = new WagerVariant(18, this.gameType);
               break;
            case 53:
               this.gameLogic = new WagerTableGame(8, this.gameType);
               break;
            case 54:
               this.gameLogic = new WagerTableGame(21, this.gameType);
               break;
            case 55:
               this.gameLogic = new WagerTableGame(22, this.gameType);
               break;
            case 56:
               this.gameLogic = new WagerVariant(8, this.gameType);
               break;
            case 57:
               this.gameLogic = new WagerTableGame(14, this.gameType);
               break;
            case 58:
               this.gameLogic = new WagerVariant(5, this.gameType);
               break;
            case 67:
               this.gameLogic = new WagerVariant(0, this.gameType);
               break;
            case 68:
               this.gameLogic = new WagerTableGame(5, this.gameType);
               break;
            case 71:
               this.gameLogic = new WagerTableGame(20, this.gameType);
               break;
            case 72:
               this.gameLogic = new WagerVariant(20, this.gameType);
               break;
            case 73:
               this.gameLogic = new WagerTableGame(15, this.gameType);
               break;
            case 77:
               this.gameLogic = new WagerTableGame(19, this.gameType);
               break;
            default:
               this.gameLogic = new WagerEngine(this.gameType);
         }
      }

      WagerEngine wagerEngine = this.gameLogic;
      // Same duplicate guard as the dealer registration, so onGameResult and onWager are not
      // delivered twice.
      if (!wagerEngine.listeners.contains(this)) {
         wagerEngine.listeners.add(this);
      }

      DevTools.attach(this);
      String nameA = gameType.getName();

      // Tags crash reports with the current game name; any failure here is ignored so that
      // building the game never fails because of crash reporting.
      try {
         String nameB = nameA;
         FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
         String key = "Current Game";
         String value = nameB;
         crashlytics.setCustomKey(key, value);
      } catch (Exception ex) {
      }
   }

   @Override
   public final void onReport(SetEvent setEvent) {
      Set values = (Set)setEvent.uniques;
      values.contains(gameType.getFlagKey());
   }

   /**
    * Builds one GameContext from the dealer and community hand trackers plus the callback, and
    * gives that same object to every listener's onBroadcast.
    */
   public void broadcastEvent(Runnable onComplete) {
      GameContext ctx = new GameContext(
              this.dealerHand.tracker,
              this.communityHand.tracker,
              onComplete
      );
      for (final GameCallbacks listener : listeners) {
         listener.onBroadcast(ctx);
      }
   }

   public void resetRound() {
      WagerEngine wagerEngine = this.gameLogic;
      wagerEngine.clearWagerFlags();
   }

   public void endRound() {
      WagerEngine wagerEngine = this.gameLogic;
      wagerEngine.settle();
   }

   /**
    * Despite the parameter names, communityCount cards go to dealerHand, delayMs cards go to each
    * player hand, and deckCount cards go to communityHand; a zero or negative count skips that
    * hand. For example, dealCards on the fast path calls (2, n, 0): two dealer cards, n cards per
    * player and no community cards.
    */
   public final void dealInitialCards(final int communityCount, final int delayMs, final int deckCount) {
      Logger2.trace();
      final GameType type = this.gameType;
      Logger2.log("DealtCard", "Dealing Hands for: " + type.toString());
      // Wagers are grouped before setupHands replaces the player hands and before the shoe is
      // reshuffled.
      this.gameLogic.groupWagers();
      this.setupHands();
      this.dealer.shuffleShoe();
      if (deckCount > 0) {
         this.dealer.dealHand(this.communityHand, deckCount);
      }

      if (communityCount > 0) {
         this.dealer.dealHand(this.dealerHand, communityCount);
      }

      if (delayMs > 0) {
         Iterator playerHandsIter = this.playerHands.iterator();

         while(playerHandsIter.hasNext()) {
            CreditTracker c = (CreditTracker)playerHandsIter.next();
            this.dealer.dealHand(c, delayMs);

            // Bonus hands get a fixed bits value after their cards are dealt.
            if (c.isBonus) {
               c.tracker.bits = 16;
            }
         }
      }

      Logger2.trace();
      Bundle params = new Bundle();
      params.putString("game", type.getName());
      params.putString("UserID", AppConfig.getUserId());
      // Locked games return here, so they never send the DealHand event or count toward in-app
      // messages.
      if (this.isLocked) {
         return;
      }

      // Authorized testers are left out of the DealHand analytics event but still count toward the
      // in-app message trigger below.
      if (!AppConfig.isAuthorizedTester()) {
         BaseApplication.logEvent(params, "DealHand");
      }

      if (Arrays.asList(excludedGames).contains(type)) {
         return;
      }

      // The counter is static app state and only rises for games not in excludedGames, so deals
      // across all eligible games add to one running total.
      ++AppConfig.userBlockLevel;
      long IAMThreshold = FirebaseRemoteConfig.getInstance().getLong("inAppMessagesThreshold");

      // The message fires only when the running count is an exact multiple of the remote
      // threshold; with a threshold of 5 it fires on the 5th, 10th and 15th eligible deal.
      if (AppConfig.userBlockLevel % IAMThreshold != 0L) {
         return;
      }

      try {
         FirebaseInAppMessaging.getInstance().triggerEvent("TriggerInAppMessage");
      } catch (Exception ex) {
         Logger2.error("FirebaseIAM", "Error triggering FIAM message", ex, false);
         // The failure is logged and then thrown again, so the caller of dealInitialCards sees it.
         throw ex;
      }

   }

   /**
    * With Flags.fastDeal set, the work goes to dealInitialCards. Otherwise the method draws every
    * card first, then resets the hands, then hands the cards out in turn, so the listeners see the
    * cards one at a time.
    */
   public final void dealCards(int deckCount) {
      if (Flags.fastDeal) {
         this.dealInitialCards(2, deckCount, 0);
      } else {
         this.setupHands();
         this.gameLogic.groupWagers();
         int deckCountValue = deckCount;
         // Serves as both the number of dealer cards drawn up front and the state of the hand-out
         // loop below: 2 means the next card goes to a player hand, 1 means it goes to the dealer.
         int communityIndex = 2;
         CreditTracker communityTracker = null;
         int dealIndex = 0;
         this.dealer.shuffleShoe();
         DealerEngine dealerEngine = this.dealer;
         CreditTracker communityTrack = this.communityHand;
         CreditTracker dealerTrack = this.dealerHand;
         Logger2.trace();
         Logger2.log("DealtCard", "Dealing Hands for: " + dealerEngine.gameType.toString());
         ArrayList arrayList = new ArrayList();
         // Throwaway tracker passed to dealCard only for drawing; the drawn cards are placed into
         // the real hands later.
         CreditTracker dealerHand = new CreditTracker(2, false, dealerEngine.gameType);

         int cardCount;
         // A failed deal stops drawing any further cards
         dealing:
         {
            // Draws two cards for the dealer, then deckCount cards per eligible player hand; a
            // draw failure is reported through notifyError and stops all further drawing, so the
            // hand-out loop may get fewer cards than planned.
            for(cardCount = 0; cardCount < communityIndex; ++cardCount) {
               try {
                  arrayList.add(dealerEngine.dealCard(dealerHand));
               } catch (Exception ex) {
                  dealerEngine.notifyError(new RoundResult(ex.getMessage() + " [DealerEngine.dealCard()]"));
                  break dealing;
               }
            }

            if (deckCountValue > 0) {
               Iterator playerHandsIter = this.playerHands.iterator();

               playerDealing:
               while(playerHandsIter.hasNext()) {
                  CreditTracker track = (CreditTracker)playerHandsIter.next();
                  // In a single-hand game, bonus hands get no cards drawn for them; in a
                  // multi-hand game, every player hand does.
                  if (!track.isBonus || dealerEngine.gameType.isMultiHand()) {
                     cardCount = 0;

                     while(true) {
                        if (cardCount >= deckCountValue) {
                           continue playerDealing;
                        }

                        try {
                           arrayList.add(dealerEngine.dealCard(dealerHand));
                           ++cardCount;
                        } catch (Exception ex) {
                           dealerEngine.notifyError(new RoundResult(ex.getMessage() + " [DealerEngine.dealCard()]"));
                           break playerDealing;
                        }
                     }
                  }
               }
            }
         }

         // All hands are cleared only after drawing, so a failed draw still leaves them empty and
         // ready for the hand-out loop. Hand-start notices go to the dealer and to non-bonus
         // player hands only.
         Hand dealerTr = dealerTrack.tracker;
         dealerTr.reset();
         dealerEngine.notifyHandStart(dealerTr);
         communityTrack.tracker.reset();
         Iterator playerTrackIter = this.playerHands.iterator();

         while(playerTrackIter.hasNext()) {
            CreditTracker track = (CreditTracker)playerTrackIter.next();
            track.tracker.reset();
            if (!track.isBonus) {
               dealerEngine.notifyHandStart(track.tracker);
            }
         }

         // Hand out the drawn cards one per player hand in turn, then to the dealer
         String handLabel = "Player";
         Iterator cardIter = arrayList.iterator();

         while(cardIter.hasNext()) {
            Card card = (Card)cardIter.next();
            // Worked example with one player hand and deckCount 2, so four cards are drawn: card 1
            // goes to the player and, because the dealer holds 0 cards, the state switches to
            // dealer. Card 2 goes to the dealer and, because the player holds 1 card, the state
            // switches back. Card 3 goes to the player, and card 4 goes to the dealer. The result
            // alternates player, dealer, player, dealer.
            if (communityIndex != 3) {
               if (communityIndex == 1) {
                  CreditTracker splitTrack = (CreditTracker)this.playerHands.get(0);
                  int splitCount = splitTrack.tracker.communityCards.size();
                  communityTracker = dealerTrack;
                  handLabel = "Dealer";
                  if (splitCount < deckCountValue) {
                     communityIndex = 2;
                  }
               } else if (communityIndex == 2) {
                  communityTracker = this.playerHands.get(dealIndex);
                  handLabel = "Player";
                  ++dealIndex;
                  if (dealIndex == this.playerHands.size()) {
                     handLabel = "Player";
                     dealIndex = 0;
                     // The dealer's count is checked before this player card is placed, so the
                     // switch to the dealer happens after each full pass over the player hands
                     // while the dealer holds fewer than two cards.
                     if (dealerTr.communityCards.size() < 2) {
                        communityIndex = 1;
                     }
                  }
               }
            } else {
               communityTracker = communityTrack;
               handLabel = "Community";
               if (communityTrack.tracker.communityCards.size() == -1) {
                  communityIndex = 2;
               }
            }

            // Bonus hands receive their cards silently: the cards are added to both lists, but
            // notifyBeforeDeal and notifyCardListeners are not called.
            if (communityTracker != null) {
               boolean isBonus = communityTracker.isBonus;
               Hand handTarget = communityTracker.tracker;
               Logger2.logCard(handLabel, card);
               if (!isBonus) {
                  dealerEngine.notifyBeforeDeal(handTarget, card);
               }

               handTarget.communityCards.add(card);
               handTarget.usedCards.add(card);
               if (!isBonus) {
                  dealerEngine.notifyCardListeners(handTarget, card);
               }
            }
         }

         // The dealer's hand is reported as dealHand reports a dealt hand, so the table marks the
         // hand in play (blackjack's hit then deals a card instead of a new round).
         this.onSinkUpdate(dealerEngine, dealerTr);
         Logger2.trace();
      }
   }

   public final void refreshDisplay() {
      // Passing a null runnable means only the primary hand's individual deal happens and nothing
      // is posted.
      this.scheduleAction(null, 0L);
   }

   public final void scheduleAction(final Runnable runnable, final long delayMillis) {
      DealerEngine dealerEngine = this.dealer;
      CreditTracker playerTracker = this.primaryHand;
      // The individual card for the primary hand is dealt at once; only the runnable, if any, is
      // delayed.
      dealerEngine.dealIndividualCard(playerTracker);

      if (runnable != null) {
         // The runnable is wrapped and posted through the application after delayMillis.
         DelegatingRunnable delegatingRunnable = new DelegatingRunnable(runnable, 0);
         BaseApplication.postDelayed2(delegatingRunnable, delayMillis);
      }
   }

   /**
    * The winnings are recorded first. If the community hand has cards, only a broadcast with the
    * step-0 runnable follows; otherwise an empty broadcast is followed by a notify that carries
    * the step-1 runnable.
    */
   public void finishRound2() {
      this.recordWinnings();
      if (!this.communityHand.tracker.communityCards.isEmpty()) {
         broadcastEvent(new GameStepRunnable(this, 0));
         return;
      }
      broadcastEvent(null);
      notifyListenersWith(new GameStepRunnable(this, 1));
   }

   /**
    * Removes the first runnable from the caller's list, so the list itself shrinks, and wraps it
    * with the remaining list in one dispatch object that is given to each listener. An empty list
    * does nothing.
    */
   public final void runQueue(ArrayList queue) {
      if (!queue.isEmpty()) {
         Runnable first = (Runnable) queue.get(0);
         queue.remove(0);
         DispatchRunnable dispatch = new DispatchRunnable(this, 0, first, queue);
         for (final GameCallbacks listener : listeners) {
            listener.onDispatch(dispatch);
         }
      }
   }

   /**
    * Searches used cards in a fixed order: the dealer first, then each player hand in seat order,
    * then the community hand. It returns the first card that matches the predicate built from
    * cardId, or null when none match.
    */
   public final Card findCardById(int cardId) {
      ArrayList searchPool = new ArrayList(dealerHand.tracker.usedCards);
      Iterator playerIter = playerHands.iterator();
      while (playerIter.hasNext()) {
         CreditTracker playerTrack = (CreditTracker) playerIter.next();
         searchPool.addAll(playerTrack.tracker.usedCards);
      }
      searchPool.addAll(communityHand.tracker.usedCards);

      return (Card) searchPool.stream().filter(
              new BetPredicate(cardId, 0)
      ).findFirst().orElse(null);
   }

   public void resetBet() {
      // Wagers are settled before the primary hand's bits and payout are set, and finishRound2
      // runs last, after the engine value below is changed.
      gameLogic.settleAllWagers();
      CreditTracker pTracker = primaryHand;
      Hand hand = pTracker.tracker;
      hand.bits = 16;
      pTracker.payout(0.0);
      // -1 sets the zenlarel wager to a negative amount before the round is finished.
      gameLogic.zenlarelWager = -1.0;
      finishRound2();
   }

   /**
    * A bet type with no entry reads as 0.0, not null.
    */
   public final Double getBetResult(BetType type) {
      Double stored = 0.0;
      if (betResults.entries.containsKey(type)) {
         stored = (Double) betResults.entries.get(type);
      }

      return stored;
   }

   public final String getNetWinText() {
      String text = "";
      // Net win is the capped payout minus all seat wagers plus the total stake. For example, a
      // payout of 30 on 20 wagered with no stake gives 10, which is formatted after "Net Win: ". A
      // result of zero or less gives an empty string.
      double calculatedNetWin = gameLogic.cappedPayout() - gameLogic.sumSeatWagersAll();
      double startNetWin = calculatedNetWin + gameLogic.getTotalStake();
      if (startNetWin > 0.00) {
         text = androidx.constraintlayout.core.a_2.l(startNetWin, gameType, new StringBuilder("Net Win: "));
         // The suffix is only added when there is a positive net win to show.
         if (gameLogic.overLimit) {
            text = Strings.append(text, " (Table Max Applied)");
         }
      }

      return text;
   }

   /**
    * Resets the static deck state, records the card found by the name "ac" (any failure there is
    * ignored), and clears every running card tally in Flags. These are static, so the reset
    * reaches all games.
    */
   public void resetStatistics() {
      DealerEngine.resetDeckState();
      try {
         DealerEngine.recordCard(
                 DealerEngine.findCardByName("ac")
         );

      } catch (Exception exception) {
      }

      Flags.seenRanks.clear();
      Flags.seenCount = 0;
      Flags.roundCards = new ArrayList<>();
      Flags.roundCount = 0;
      Flags.sequenceCards.clear();


      Flags.sequenceCount = 0;
      Flags.cardLog.clear();
   }

   /**
    * Refills the scripted Pai Gow tiles with one set of every tile kind, each in both faces, in
    * declaration order.
    */
   public final void reloadPresetTiles() {
      for (Variant kind : Variant.values()) {
         if (kind != Variant.Blank) {
            Flags.presetTiles.add(new Tile(kind, false));
            Flags.presetTiles.add(new Tile(kind, true));
         }
      }
   }

   /**
    * Runs only for authorized testers and only while the remote flag allows sending history. It
    * needs bankrollSnapshot to be non-null, because it writes into it directly.
    */
   public final void saveHistory() {
      if (!AppConfig.isAuthorizedTester()) {
         return;
      }
      else if (!FirebaseRemoteConfig.getInstance().getBoolean("allowUsersToSendHistoryData")) {
         return;
      }

      ObjectEvent eventA = getBankrollLabel();
      double bankroll = BaseApplication.getProfile().bankroll;
      HistoryRecord history = bankrollSnapshot;
      double stake = gameLogic.getTotalStake();
      // Hands are copied so that later rounds, which reset these trackers, do not change the saved
      // record.
      history.communityHand = Hand.copy(communityHand.tracker);
      history.dealerHand = Hand.copy(dealerHand.tracker);
      history.playerHand = Hand.copy(primaryHand.tracker);
      history.label = (String)eventA.value;
      history.bankroll = bankroll;
      history.stake = stake;
      history.time = LocalDateTime.now();
      // Wager amounts are summed into one total per key, using the key mapper and amount extractor
      // passed to groupingBy.
      history.counts = (Map) this.gameLogic.wagers.stream().collect(
              Collectors.groupingBy(
                      new ColorSchemeMapper(0),
                      Collectors.summingDouble(new DoubleExtractor(0))
              ));
      // The filled snapshot is appended and then replaced by a new record, so onWager and later
      // saves never change an entry that is already in the history list.
      Logger2.history.add(bankrollSnapshot);
      bankrollSnapshot = new HistoryRecord(gameType, bankroll, (String)
              eventA.value);
   }

   public final double getPayout(double betAmount, BetType type) {
      // Passes false as the third argument to placeWager and returns its result unchanged.
      return this.gameLogic.placeWager(betAmount, type, false);
   }

   /** Adds the wager to the engine as it stands, with no table rule, and reports the new total. */
   public final void addWager(double amount, BetType type) {
      this.gameLogic.addWager(amount, type);
      this.gameLogic.computeResult(amount, type, false);
   }

   public final void checkStatsOverflow() {
      GameStats stat = RiverboatDatabaseHelper.getGameStats(this.gameType);
      // Any total above 99,000,000 in size (netBankrollChange is checked in both directions)
      // resets every counter, including the blackjack counts, which are not checked themselves. So
      // one large value clears the whole record.
      if (stat.totalWagersMade > 9.9E7D || stat.totalWagersRefunded > 9.9E7D || stat.totalWinnings > 9.9E7D || stat.netBankrollChange > 9.9E7D || stat.netBankrollChange < -9.9E7D || stat.handsWon > 99000000 || stat.handsPushed > 99000000 || stat.handsLost > 99000000 || stat.handsFolded > 99000000) {
         stat.handsFolded = 0;
         stat.handsWon = 0;
         stat.handsPushed = 0;
         stat.handsLost = 0;
         stat.totalWagersMade = 0.0D;
         stat.totalWagersRefunded = 0.0D;
         stat.totalWinnings = 0.0D;
         stat.netBankrollChange = 0.0D;
         stat.playerBlackjackCount = 0;
         stat.dealerBlackjackCount = 0;
         stat.save();
      }
   }

   /**
    * Listeners may overwrite value; whichever listener writes last sets the label, and with no
    * listener writing, the default text is returned.
    */
   public final ObjectEvent getBankrollLabel() {
      ObjectEvent eventA = new ObjectEvent();
      eventA.value = "No bankroll label found";

      ObjectEvent eventB = eventA;
      for (final GameCallbacks listener : listeners) {
         listener.onBankrollLabel(eventB);
      }

      return eventA;
   }

   /**
    * Same context as broadcastEvent, but it is delivered through onNotify.
    */
   public void notifyListenersWith(Runnable onComplete) {
      GameContext ctx = new GameContext(
              this.dealerHand.tracker,
              this.communityHand.tracker,
              onComplete
      );
      for (final GameCallbacks listener : listeners) {
         listener.onNotify(ctx);
      }
   }

   @Override
   public void onSinkStart(DealerEngine sink, ReshuffleEvent event) {
      // With no loaded profile, the event's bankroll is left as the dealer set it.
      if (BaseApplication.getProfile() != null) {
         event.bankroll = BaseApplication.getProfile().bankroll;
      }

      for (final GameCallbacks listener : listeners) {
         listener.onSinkStart(sink, event);
      }


   }

   public final void notifyListenersOf(DealEvent event) {
      for (final GameCallbacks listener : listeners) {
         listener.onDealEvent(event);
      }
   }

   @Override
   public void onSinkUpdate(Object source, final Hand hand) {
      for (final GameCallbacks listener : listeners) {
         listener.onSinkUpdate(source, hand);
      }
   }

   @Override
   public void onSinkEnd(Object source, PayoutEvent event) {
      for (final GameCallbacks listener : listeners) {
         listener.onSinkEnd(source, event);
      }
   }

   /**
    * Listeners receive this game as the source, not the object passed in as type.
    */
   @Override
   public void onGameStart(Object type, DeckEvent deckEvent) {
      for (final GameCallbacks listener : listeners) {
         listener.onGameStart(this, deckEvent);
      }
   }

   public abstract void onRoundEnd();

   @Override
   public void onDealt(Object source, CounterState state) {
   }

   public abstract void onRoundStart();

   /**
    * Does nothing for locked games or when the engine holds no wagers. Otherwise it bumps the
    * profile's hand counters, stamps the last hand time, saves the profile and then starts a
    * loyalty bonus sync.
    */
   public final void recordWinnings() {
      if (isLocked || gameLogic.wagers.stream().count() <= 0L) {
         return;
      }

      PlayerProfile profile = BaseApplication.getProfile();
      profile.dailyBonusLastHandPlayedDateTime = LocalDateTime.now();
      profile.dailyBonusHandsPlayedCounter += 1;
      profile.gamesPlayedLifetimeCount += 1;
      profile.loyaltyBonusGameHandCount += 1;
      profile.save();

      FirestoreDatabaseManager archive = FirestoreDatabaseManager.instance;
      archive.syncLoyaltyBonus();
   }

   /**
    * Nothing is recorded when the engine holds no wagers. For example, 10 wagered with a capped
    * payout of 25 and no stake adds 10 to totalWagersMade, 15 to netBankrollChange and 25 to
    * totalWinnings. Result codes 1, 2, 4 and 16 count as won, lost, pushed and folded; any other
    * code changes only the money totals.
    */
   public void updateStatistics(int gameResultCode) {

      if (gameLogic.wagers.stream().count() == 0L) {
         return;
      }

      GameType gtype = gameType;
      GameStats stat = RiverboatDatabaseHelper.getGameStats(gameType);

      double value = stat.totalWagersMade;
      stat.totalWagersMade = (value + gameLogic.sumSeatWagersAll());
      value = stat.netBankrollChange;
      stat.netBankrollChange = (gameLogic.cappedPayout() - gameLogic.sumSeatWagersAll() + gameLogic.getTotalStake()) + value;
      value = stat.totalWagersRefunded;
      stat.totalWagersRefunded = value + gameLogic.getTotalStake();
      value = stat.totalWinnings + gameLogic.cappedPayout();
      stat.totalWinnings = value;
      switch (gameResultCode) {
         case 0:
            break;
         case 1:
            ++stat.handsWon;
            break;
         case 2:
            ++stat.handsLost;
            break;
         case 4:
            ++stat.handsPushed;
            break;
         case 16:
            ++stat.handsFolded;
            break;
         default:
            break;
      }

      // Saved before the overflow check, which may then clear these values, and before the cloud
      // sync, which only happens for types that sync.
      stat.save();
      checkStatsOverflow();
      if (gtype.syncsToCloud()) {
         FirestoreDatabaseManager.instance.
                 syncGame(gtype, false);
      }
   }

   @Override
   public void onDealFinished(CubeTextures textures, EmitWrapper wrapper) {

   }

   /**
    * Any preference outside 1 to 6 is replaced: the seat by 2 for multi-hand games or 1 otherwise,
    * and the player count by 4 or 1. Six-seat types are forced to 6 players, and single-hand types
    * to one player in seat 1, with each change saved. After these fixes, exactly one hand is
    * non-bonus.
    */
   public final void setupHands() {
      if (this.primaryHand != null) {
         // Removes all listeners from the old primary hand so that it no longer calls back into
         // this game once it is replaced.
         this.primaryHand.listeners.clear();
      }

      this.playerHands.clear();
      GameType type = this.gameType;
      GameRecord prefs = RiverboatDatabaseHelper.getOrCreatePreferences(type);

      int safeMax;
      if (prefs.preferredSeat < 1 || prefs.preferredSeat > 6) {
         safeMax = type.isMultiHand() ? 2 : 1;
         prefs.preferredSeat = safeMax;
         prefs.save();
      }

      safeMax = prefs.playerCount;
      if (safeMax < 1 || safeMax > 6) {
         prefs.playerCount = type.isMultiHand() ? 4 : 1;
         prefs.save();
      }

      if (type.requiresSixSeats() && prefs.playerCount != 6) {
         prefs.playerCount = 6;
         prefs.save();
      }

      if (!type.isMultiHand() && (prefs.playerCount != 1 || prefs.preferredSeat != 1)) {
         prefs.playerCount = 1;
         prefs.preferredSeat = 1;
         prefs.save();
      }

      safeMax = prefs.playerCount;
      // The primary seat is capped at the player count; with 4 players and a preferred seat of 6,
      // the fourth hand becomes the primary one.
      int actualMinHands = Math.min(prefs.preferredSeat, safeMax);

      for(int i = 1; i <= safeMax; ++i) {
         boolean needsBonus = i != actualMinHands;
         CreditTracker trk = new CreditTracker(2, needsBonus, type);
         // Shared-bet games and Belmetro keep only the non-bonus hand.
         if (!type.hasSharedBets() || !trk.isBonus) {
            if (type != GameType.Belmetro || !trk.isBonus) {
               if (!this.playerHands.contains(trk)) {
                  this.playerHands.add(trk);
               }

               if (!trk.isBonus) {
                  this.primaryHand = trk;
               }
            }
         }
      }

      // primaryHand is always set by the loop, because the non-bonus hand is never filtered out.
      this.primaryHand.listeners.add(this);
   }

   public void onContextEvent(Object source, GameContext context) {
      for (final GameCallbacks listener : listeners) {
         listener.onContextEvent(source, context);
      }
   }

   public void settleWagers() {
      gameLogic.settleAllWagers();
   }

   @Override
   public void onGameUpdate(StatsEvent event) {
      for (final GameCallbacks listener : listeners) {
         listener.onStats(event);
      }
   }

   public void applyCrapsBet(CrapsBet bet) {
      gameLogic.settleZone(bet);
   }

   @Override
   public void onGameResult(WagerEngine sink, BetState state) {

      for (final GameCallbacks listener : listeners) {
         listener.onGameResult(sink, state);
      }
   }

   public final void placeBet(BetType type) {
      WagerEngine wagerEngine = gameLogic;
      wagerEngine.settleWagerType(type, false);
   }

   public boolean checkBankroll() {
      // The remote flag is read under the game type's flag key. Test devices pass even when the
      // flag is false.
      boolean allowInsufficient = FirebaseRemoteConfig.getInstance().getBoolean(gameType.getFlagKey());
      if (!allowInsufficient && !AppConfig.isTestDevice()) {
         // When blocked, grouped wagers are settled and each listener is told through
         // onBankrollBlocked; the hands are reset only on the allowed path.
         this.gameLogic.settleGroupedWagers();

         for (final GameCallbacks listener : listeners) {
            listener.onBankrollBlocked();
         }

         return false;
      } else {
         this.primaryHand.tracker.reset();
         this.dealerHand.tracker.reset();
         this.communityHand.tracker.reset();
         return true;
      }
   }

   /**
    * Fatal results go only to onFatalError and all others only to onError, so a listener never
    * sees the same result twice.
    */
   public final void handleError(Object source, RoundResult result) {
      if (result.isFatal()) {

         for (final GameCallbacks listener : listeners) {
            listener.onFatalError(result);
         }

      } else {

         for (final GameCallbacks listener : listeners) {
            listener.onError(source, result);
         }

      }
   }

   public final void submitRequest(ActionRequest request) {
      if (isLocked) {
         return;
      }

      // Forwarded to the achievement tracker, which the constructor sets only when the game type
      // provides one.
      this.table.processHand(request);
   }

   public final void onWager(Object source, WagerEvent event) {
      // The event amount is paid to the primary hand before listeners are told, so they see the
      // updated hand.
      primaryHand.payout(event.amount);

      // The outcome is stored only while a pending history snapshot exists.
      if (bankrollSnapshot != null) {
         bankrollSnapshot.outcome = event.result;
      }

      for (final GameCallbacks obs : this.listeners) {
         obs.onWager(source, event);
      }
   }
}
