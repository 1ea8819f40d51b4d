/*
 * Checks and records table-game wagers for many game layouts, taking the rules from the integer
 * variant given at construction. placeWager switches on variant and either handles the layout
 * inline or hands off to a private place...Wager helper. Each path tests a zero amount or a type
 * that hasWagerType reports, then the type's total against a cap, then the bankroll left after the
 * stake against a reserve; only after these checks does it call addWager, record the type in state
 * and return computeResult. Some layouts keep two wagers paired by calling placeWager again for
 * the partner type. settle, settleRound, warnInsufficientBankroll and resolveBonus replace the
 * WagerEngine behaviour for a few variants and defer to it for the rest.
 */
package app.games.acebonus;

import app.casino.game.IntExtractor;
import app.casino.game.Placement;
import app.casino.game.StateFilter;
import app.casino.game.WagerEngine;
import app.casino.game.WagerListener;

import app.core.BaseApplication;

import app.gambling.hand.RuleCheckPredicate;

import roulette.Odds;

import app.model.GameType;
import app.model.BetType;

import app.state.GameEventListener;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.WagerEvent;

import roulette.game.RouletteFieldExtractor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

// Wager types are matched by their BetType ordinal throughout this class.
public final class WagerTableGame extends WagerEngine {

	/**
	 * Chooses the layout in placeWager and in every override below. It is final and set once, so
	 * one instance applies the same layout for its whole life.
	 */
	public final int variant;

	/**
	 * The game type goes to WagerEngine and variant is stored as given, with no range check. A
	 * value no switch lists reaches each switch's default branch: the street logic in placeWager
	 * and the inherited behaviour elsewhere.
	 */
	public WagerTableGame(int variant, GameType gameType) {
		super(gameType);

		this.variant = variant;
	}

	/**
	 * Rules for variant 22. wager_limit is the cap on the type's total and collision_amount is the
	 * bankroll that must still be left after the stake. Ordinals 0 and 3 cap at bonus_limit.
	 * Ordinal 37 keeps the Ante total as its cap, and ordinal 38 widens that cap by the
	 * FirstStreet total. Every other ordinal is logged and refused with 0.0.
	 */
	private final double placeAnteStyleWager(double wager_amount, BetType wager_type, boolean rebet) {
		// A zero amount, or a type that hasWagerType already reports, falls through to return 0.0
		// without touching the wagers.
		if (wager_amount != 0.0 && !hasWagerType(wager_type)) {
			final double wager_total = getWagerTotal(wager_type);
			// starts as the Ante total and becomes the wager limit
			double wager_limit = getWagerTotal(BetType.Ante);
			// The Bonus type is held to unitValue and any other type to maxWager, but only
			// ordinals 0 and 3 switch to this limit.
			double bonus_limit = (wager_type == BetType.Bonus) ? this.unitValue : this.maxWager;
			double collision_amount;

			switch (wager_type.ordinal()) {
			case 0: {
				// The reserve is three times the Ante total after this stake. Example: Ante 10 and
				// a new 5 give (10 + 5) * 3 = 45, so the bankroll must be at least 50 for the 5 to
				// be taken.
				collision_amount = (wager_limit + wager_amount) * 3.0;
				wager_limit = bonus_limit;
				break;
			}
			case 3: {
				// With no Ante yet there is nothing to triple, so a fixed reserve of 15 is used
				// instead.
				collision_amount = (wager_limit > 0.0) ? wager_limit * 3.0 : 15.0;
				wager_limit = bonus_limit;
				break;
			}
			case 37: {
				// The reserve is twice the Ante, and the cap stays at the Ante total. With Ante 10
				// the type may total at most 10, and 20 must remain after it.
				collision_amount = getWagerTotal(BetType.Ante) * 2.0;
				break;
			}
			case 38: {
				// The cap is the Ante plus the FirstStreet total, and no reserve is needed. Ante
				// 10 and FirstStreet 10 allow up to 20.
				wager_limit += getWagerTotal(BetType.FirstStreet);
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			// Over the cap, the type is passed to settleWagerType and nothing is added. This
			// branch does not return, so computeResult still runs below with the requested amount.
			if ((wager_total + wager_amount) > wager_limit) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				// Ordinals 37 and 38 name the multiple of the Ante the player must be able to
				// match; other types get the variant's general message.
				switch (wager_type.ordinal()) {
				case 37: {
					warn("Bankroll is insufficient for the wager.\n\n" + "Must be able to match 2x Ante to Play.");
					break;
				}
				case 38: {
					warn("Bankroll is insufficient for the wager.\n\n" + "Must be able to match 1x Ante to Play.");
					break;
				}
				default: {
					warnInsufficientBankroll();
					break;
				}
				}

				// A short bankroll returns the type's unchanged total rather than 0.0, and neither
				// addWager nor computeResult runs.
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				// state takes the type that was just added, so it names the most recent wager
				// accepted through this path.
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		return 0.0;
	}

	/**
	 * Rules for variant 24. The guard differs from the other helpers: it does not test
	 * hasWagerType, and FirstStreet is only considered once hasWagerType reports an Ante. Ordinals
	 * 0, 3 and 37 are handled, and anything else is logged and refused.
	 */
	private final double placeFirstStreetWager(double wager_amount, BetType wager_type, boolean rebet) {
		double collision_amount = 0.0;

		// Any type other than FirstStreet passes this guard whenever the amount is nonzero.
		if (wager_amount != 0.0 && (wager_type != BetType.FirstStreet || hasWagerType(BetType.Ante))) {
			final double wager_total = getWagerTotal(wager_type);
			// starts as the Ante total and becomes the wager limit
			double ante_max = this.getWagerTotal(BetType.Ante);

			switch (wager_type.ordinal()) {
			case 0: {
				// The reserve is the new Ante total. With Ante 10 and a new 5, at least 15 must
				// remain, so the bankroll must be at least 20.
				collision_amount = ante_max + wager_amount;
				ante_max = maxWager;
				break;
			}
			case 3: {
				// A reserve of 10 stands in when no Ante exists, and the cap becomes unitValue.
				collision_amount = (ante_max > 0.0) ? ante_max : 10.0;
				ante_max = unitValue;
				break;
			}
			case 37: {
				// The caller's amount is replaced by the Ante total, and the cap stays at that
				// same Ante total. With Ante 10 the stake is 10, and it is accepted only while the
				// type's own total is still 0.
				wager_amount = ante_max;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			// ante_max here is the cap worked out above, not the Ante total, unless the case was
			// ordinal 37.
			if ((wager_total + wager_amount) > ante_max) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		return 0.0;
	}

	/**
	 * Rules for variant 25. All three types are capped at maxWager. wager_aggregate is the
	 * reserve: 5 by default, and dropped to 0 once the complementary wager is already down.
	 * Ordinal 52 is refused outright until a five-card wager exists.
	 */
	private final double placeThreeAndFiveCardWager(double wager_amount, BetType wager_type, boolean rebet) {
		if (wager_amount != 0.0 && !hasWagerType(wager_type)) {
			final double wager_total = getWagerTotal(wager_type);
			double three_card = getWagerTotal(BetType.ThreeCardHandWager);
			double five_card = getWagerTotal(BetType.FiveCardHandWager);
			// The default reserve of 5 keeps room for the other hand's wager, which this layout
			// expects alongside this one.
			double wager_aggregate = 5.0;

			switch (wager_type.ordinal()) {
			// Once a five-card wager exists, this type no longer needs to leave anything in
			// reserve.
			case 50: {
				if (five_card != 0.0) {
					wager_aggregate = 0.0;
				}
				break;
			}
			// Likewise, an existing three-card wager removes the reserve for this type.
			case 51: {
				if (three_card != 0.0) {
					wager_aggregate = 0.0;
				}
				break;
			}
			// The refusal goes out as a RoundResult with severity 4 through broadcast, not through
			// warn, and the method returns before any cap or bankroll check.
			case 52: {
				if (five_card == 0.0) {
					RoundResult r = new RoundResult("A 5 Card wager must be made first.");
					r.severity = 4;
					broadcast(r);

					return 0.0;
				}

				// Past the check above, five_card is nonzero, so the second term is 0. The sum is
				// therefore 5 when there is no three-card wager and 0 when there is. Example:
				// three 0 and five 10 give a reserve of 5.
				wager_aggregate = (three_card == 0.0 ? 5 : 0) + (five_card != 0.0 ? 0 : 5);
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if ((wager_total + wager_amount) > maxWager) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < wager_aggregate) {
				// When both hand wagers are already down, the shortfall is a plain one; otherwise
				// the message tells the player that both wagers must be placed.
				if (five_card > 0.0 && three_card > 0.0) {
					warnInsufficientBankroll();
				} else {
					warn("Bankroll is insufficient for the wager.\n\n" + "Must place 3 Card & 5 Card Wagers");
				}

				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		return 0.0;
	}

	/**
	 * Zenlarel side bets are capped at unitValue when listed in bonus_wagers and at maxWager
	 * otherwise. Each bonus is refused with a message unless the main hand it depends on has a
	 * wager.
	 */
	private final double placeZenlarelSideBetWager(double wager_amount, BetType wager_type, boolean rebet) {
		double wager_total = getWagerTotal(wager_type);
		BetType[] bonus_wagers = { BetType.FortuneSevenBonus, BetType.GoldenEightBonus, BetType.BlazingSevensBonus,
				BetType.HeavenlyNineBonus, BetType.FiveTreasuresCoverAllBonus, BetType.DragonBonusWager,
				BetType.DragonSevenBonusWager, BetType.FrogSevenBonusWager, BetType.PandaEightBonusWager,
				BetType.KoiEightBonusWager, BetType.AnyEightOverSixBonusWager, BetType.NaturalNineOverSevenBonusWager,
				BetType.ThreeCardsNineOverSevenBonusWager, BetType.PlayerPairBonusWager, BetType.BankerPairBonusWager };

		// Bonus types in the list above are capped at unitValue. Any other Zenlarel type,
		// including the three main hands, is capped at maxWager.
		double wager_aggregate = Arrays.asList(bonus_wagers).contains(wager_type) ? unitValue : maxWager;

		double banker_total = getWagerTotal(BetType.ZenlarelBankerWager);
		double player_total = getWagerTotal(BetType.ZenlarelPlayerWager);
		double tie_total = getWagerTotal(BetType.ZenlarelTieWager);

		// Any positive total on Player, Banker or Tie satisfies the bonuses that only need some
		// main hand wagered.
		double hand_total = tie_total + (player_total + banker_total);

		// Each dependency refusal sends a plain message through broadcastMessage and returns 0.0
		// before the cap or bankroll is looked at. Golden Eight needs a Player wager and Fortune
		// Seven a Banker wager. The other listed bonuses accept any main hand.
		if (wager_type == BetType.GoldenEightBonus && player_total <= 0.0) {
			broadcastMessage("The Golden Eight Bonus requires that the Player Hand be wagered.");
			return 0.0;
		} else if (wager_type == BetType.FortuneSevenBonus && banker_total <= 0.0) {
			broadcastMessage("The Fortune Seven Bonus requires that the Banker Hand be wagered.");
			return 0.0;
		} else if (wager_type == BetType.BlazingSevensBonus && hand_total <= 0.0) {
			broadcastMessage(
					"The Blazing Sevens Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.HeavenlyNineBonus && hand_total <= 0.0) {
			broadcastMessage(
					"The Heavenly Nine Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.FiveTreasuresCoverAllBonus && hand_total <= 0.0) {
			broadcastMessage("The Cover All Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.DragonBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Dragon Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.PlayerPairBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Player Pair Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.BankerPairBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Banker Pair Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.DragonSevenBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Dragon 7 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.PandaEightBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Panda 8 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.FrogSevenBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Frog 7 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.KoiEightBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Koi 8 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.AnyEightOverSixBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Any 8/6 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.NaturalNineOverSevenBonusWager && hand_total <= 0.0) {
			broadcastMessage("The Naturals 9/7 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		} else if (wager_type == BetType.ThreeCardsNineOverSevenBonusWager && hand_total <= 0.0) {
			broadcastMessage("The 3 Cards 9/7 Bonus requires either the Player or Banker Hand or a Tie be wagered.");
			return 0.0;
		}

		// This method has no zero-amount or hasWagerType guard, so the cap is tested directly on
		// the existing total plus the new amount.
		double new_total = wager_total + wager_amount;

		if (new_total > wager_aggregate) {
			settleWagerType(wager_type, false);
		} else if ((getAvailableBankroll() - wager_amount) < 0.0) {
			warnInsufficientBankroll();
			return wager_total;
		} else if (new_total <= wager_aggregate) {
			addWager(wager_amount, wager_type);
			this.state = wager_type;

			// After the wager is added, ordinals 104 and 105 also pass the Player and the Banker
			// main wager to settleWagerType. The other listed ordinals need nothing more. An
			// unlisted ordinal is logged and returns 0.0 even though addWager has already run.
			switch (wager_type.ordinal()) {
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
				break;
			case 104: {
				settleWagerType(BetType.ZenlarelPlayerWager, false);
				break;
			}
			case 105: {
				settleWagerType(BetType.ZenlarelBankerWager, false);
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}
		}

		// The over-cap branch also reaches this line, so computeResult runs for every path that
		// did not return early.
		wager_total = computeResult(wager_amount, wager_type, rebet);

		return wager_total;
	}

	/**
	 * Rules for variant 27. The switch runs before the zero-amount guard, so an unsupported type
	 * is logged even when the amount is zero. wager_placed is what is actually staked, and it
	 * differs from the caller's amount only for ordinal 37. collision_amount is the reserve that
	 * must remain afterwards.
	 */
	private final double placeBlindWager(double wager_amount, BetType wager_type, boolean rebet) {
		final double wager_total = getWagerTotal(wager_type);
		final double ante_total = getWagerTotal(BetType.Ante);
		final double blind_total = getWagerTotal(BetType.Blind);
		double wager_placed;
		double collision_amount;
		// maxWager is the cap unless a case below narrows it.
		double ante_aggregate = maxWager;

		switch (wager_type.ordinal()) {
		case 0: {
			// The reserve comes from Odds.evaluate with a multiplier of 3, taken as an
			// absolute value so that it is never negative.
			collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 3.0, blind_total));
			wager_placed = wager_amount;
			break;
		}
		// The cap is a fixed 25. The reserve is the Ante total, or 20 when no Ante has been
		// placed.
		case 3: {
			collision_amount = 20.0;
			if (ante_total > 0.0) {
				collision_amount = ante_total;
			}
			ante_aggregate = 25.0;
			wager_placed = wager_amount;
			break;
		}
		// Same reserve as ordinal 3, but capped at unitValue instead of 25.
		case 4: {
			collision_amount = 20.0;
			if (ante_total > 0.0) {
				collision_amount = ante_total;
			}
			ante_aggregate = unitValue;
			wager_placed = wager_amount;
			break;
		}
		case 5: {
			// This mirrors ordinal 0 with the Blind and Ante totals swapped in the Odds.evaluate
			// call.
			collision_amount = Math.abs(Odds.evaluate(blind_total, wager_amount, 3.0, ante_total));
			wager_placed = wager_amount;
			break;
		}
		case 37: {
			// The stake is always twice the Ante, and the cap is set to that same figure. The cap
			// test below still adds the caller's amount: with Ante 10 a request of 5 stakes 20,
			// while a request of 25 exceeds the cap of 20 and is settled instead.
			wager_placed = ante_total * 2.0;
			ante_aggregate = wager_placed;
			collision_amount = 0.0;
			break;
		}
		default: {
			logUnsupported(wager_type);
			return 0.0;
		}
		}

		if (wager_amount == 0.0 || hasWagerType(wager_type)) {
			return 0.0;
		} else if ((wager_total + wager_amount) > ante_aggregate) {
			settleWagerType(wager_type, false);

			if (wager_type == BetType.Ante) {
				settleWagerType(BetType.Blind, false);
			} else if (wager_type == BetType.Blind) {
				settleWagerType(BetType.Ante, false);
			}
		} else if ((getAvailableBankroll() - wager_placed) < collision_amount) {
			warnInsufficientBankroll();
			return wager_total;
		} else {
			addWager(wager_placed, wager_type);
			this.state = wager_type;

			// Placing one half of the Ante and Blind pair places the same amount on the other half
			// through placeWager when the other is behind. Example: Ante 10 with Blind 0 places 10
			// on the Blind. If that call reaches its add step, its own test (0 + 10 > 10) fails,
			// so it does not call back into the Ante.
			if (wager_type == BetType.Ante) {
				if ((ante_total + wager_placed) > blind_total) {
					placeWager(wager_placed, BetType.Blind, rebet);
				}
			} else if (wager_type == BetType.Blind) {
				if ((blind_total + wager_placed) > ante_total) {
					placeWager(wager_placed, BetType.Ante, rebet);
				}
			}
		}

		return computeResult(wager_placed, wager_type, rebet);
	}

	/**
	 * Rules for variant 28. Only ordinals 68 to 82 are accepted. Each is capped at maxWager and
	 * needs no reserve beyond the stake itself. Any other ordinal is logged and refused.
	 */
	private final double placeProgressiveBonusWager(double wager_amount, BetType wager_type, boolean rebet) {
		final double wager_total = getWagerTotal(wager_type);
		final double wager_aggregate = maxWager;

		switch (wager_type.ordinal()) {
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
			break;
		default: {
			logUnsupported(wager_type);
			return 0.0;
		}
		}

		// The type check comes before this guard, so an unsupported type is logged even when the
		// amount is zero.
		if (wager_amount == 0.0 || hasWagerType(wager_type)) {
			return 0.0;
		}

		// For ordinals 68 to 76, the existing placements that StateFilter(wager_type, 9) keeps are
		// mapped by RouletteFieldExtractor(0) to BetType values. These are deduplicated, and each
		// is passed to settleWagerType before the new wager is checked. The cast through the raw
		// List relies on the extractor yielding BetType values.
		switch (wager_type.ordinal()) {
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76: {
			List<BetType> rows = (List<BetType>) (List) wagers.stream().filter(new StateFilter(wager_type, 9))
					.map(new RouletteFieldExtractor(0)).distinct().collect(Collectors.toList());

			for (BetType row : rows) {
				settleWagerType(row, false);
			}
			break;
		}
		default:
			break;
		}

		// The settling above has already happened by this point, so it stands even if the cap or
		// bankroll check then fails.
		if ((wager_total + wager_amount) > wager_aggregate) {
			settleWagerType(wager_type, false);
		} else if ((getAvailableBankroll() - wager_amount) < 0.0) {
			warnInsufficientBankroll();
			return wager_total;
		} else {
			addWager(wager_amount, wager_type);
			this.state = wager_type;
		}

		return computeResult(wager_amount, wager_type, rebet);
	}

	/**
	 * Rules for variant 19. The guard comes first, so a zero amount or an existing type returns
	 * before any totals are read. Ordinals 0, 5, 28 and 29 each set their own cap and reserve.
	 */
	private final double placeDoubleAnteWager(double wager_amount, BetType wager_type, boolean rebet) {
		double collision_amount;
		double ante_aggregate;

		if (wager_amount == 0.0 || hasWagerType(wager_type)) {
			return 0.0;
		}

		final double ante_total = getWagerTotal(BetType.Ante);
		final double wager_total = getWagerTotal(wager_type);

		switch (wager_type.ordinal()) {
		case 0: {
			// The reserve is twice the new Ante total. Ante 10 plus a new 5 needs 30 left after
			// the stake, so the bankroll must be at least 35.
			collision_amount = 2 * (ante_total + wager_amount);
			ante_aggregate = maxWager;
			break;
		}
		case 5: {
			collision_amount = 0.0;
			// The cap is four times the Ante and no reserve is needed. With Ante 10 the type may
			// total up to 40.
			ante_aggregate = ante_total * 4.0;
			break;
		}
		case 28:
		case 29: {
			// These two ordinals reserve twice the Ante. With no Ante they reserve three times the
			// game's minimum wager instead, and they are capped at unitValue.
			if (ante_total > 0.0) {
				collision_amount = 2 * ante_total;
			} else {
				collision_amount = 3 * game.getMinimumWager();
			}
			ante_aggregate = unitValue;
			break;
		}
		// The default branch does not return. Its cap of 0 sends any positive amount to the
		// over-cap branch, which settles the type and still calls computeResult.
		default: {
			logUnsupported(wager_type);
			collision_amount = 0.0;
			ante_aggregate = 0.0;
			break;
		}
		}

		if ((wager_total + wager_amount) > ante_aggregate) {
			settleWagerType(wager_type, false);
		} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
			// Every type in this layout gets the same shortfall message about covering twice an
			// Ante.
			warn("Bankroll is insufficient for the wager.\n\n"
					+ "Must be able to place 2x an Ante wager.");
			return wager_total;
		} else {
			addWager(wager_amount, wager_type);
			this.state = wager_type;
		}

		return computeResult(wager_amount, wager_type, rebet);
	}

	/**
	 * LanvoNorBonus is capped at unitValue and CallBet at twice the Ante. Anything else is capped
	 * at maxWager.
	 */
	private final double placeLanvoNorWager(double wager_amount, BetType wager_type, boolean rebet) {
		final double wager_total = getWagerTotal(wager_type);
		final double ante_total = getWagerTotal(BetType.Ante);
		double wager_aggregate = wager_type == BetType.LanvoNorBonus
				? unitValue
				: wager_type == BetType.CallBet ? (ante_total * 2) : maxWager;

		// anteMax is the reserve that must remain after the stake, and it starts at 0.
		double anteMax = 0.0;

		// An Ante with nothing yet on the Ante reserves its own new total.
		if (wager_type == BetType.Ante) {
			anteMax = ante_total + wager_amount;
		}

		// Once an Ante exists, every type except CallBet reserves the Ante total, plus the new
		// amount when the type is the Ante itself. Example: Ante 10 and a Bonus of 5 need 10 left,
		// so the bankroll must be at least 15. A CallBet never reserves anything.
		if (ante_total > 0.0 && wager_type != BetType.CallBet) {
			anteMax = ante_total + (wager_type == BetType.Ante ? wager_amount : 0.0);
		}

		// The reserve is worked out before this guard, but nothing is changed until the guard
		// passes.
		if (wager_amount == 0.0 || hasWagerType(wager_type)) {
			return 0.0;
		} else if ((wager_total + wager_amount) > wager_aggregate) {
			settleWagerType(wager_type, false);
		} else if ((getAvailableBankroll() - wager_amount) < anteMax) {
			warnInsufficientBankroll();
			return wager_total;
		} else {
			addWager(wager_amount, wager_type);
			this.state = wager_type;
		}

		return computeResult(wager_amount, wager_type, rebet);
	}

	/**
	 * Rules for variant 21. The Blind is tied to the Ante: it is refused until an Ante exists, its
	 * stake is computed from the Ante, and adding an Ante places the Blind automatically.
	 */
	private final double placeBlindAnteWager(double wager_amount, BetType wager_type, boolean rebet) {
		final double ante_total = getWagerTotal(BetType.Ante);
		final double blind_total = getWagerTotal(BetType.Blind);
		final double wager_total = getWagerTotal(wager_type);
		double collision_amount;
		double ante_aggregate = maxWager;

		// This refusal comes before the ordinal switch, so it applies to the Blind whatever
		// ordinal it has.
		if (wager_type == BetType.Blind && ante_total == 0.0) {
			warn("Blinds will post when Ante wagers are placed.");
			return 0.0;
		}

		switch (wager_type.ordinal()) {
		case 0: {
			// The reserve is four times the new Ante total. Ante 0 and a stake of 10 need 40 left,
			// so the bankroll must be at least 50.
			collision_amount = 4.0 * wager_amount + ante_total * 4.0;
			break;
		}
		case 3: {
			// With an Ante, the reserve is four times the Ante minus whatever Blind is already
			// down. With no Ante it is 25. The cap is unitValue.
			collision_amount = ante_total > 0.0 ? (4 * ante_total) - blind_total : 25.0;
			ante_aggregate = unitValue;
			break;
		}
		case 5: {
			// The caller's amount is replaced by the gap between twice the Ante and the current
			// Blind. The reserve then works out to twice the Ante. Example: Ante 10, Blind 0 gives
			// a stake of 20 and a reserve of 40 - 0 - 20 = 20. The cap is doubled to twice
			// maxWager.
			wager_amount = (2 * ante_total) - blind_total;
			collision_amount = (4 * ante_total) - blind_total - wager_amount;
			ante_aggregate *= 2.0;
			break;
		}
		case 58: {
			// The stake is twice the Ante and the cap equals it, so only a type with no existing
			// total can take it.
			wager_amount = ante_total * 2.0;
			ante_aggregate = wager_amount;
			collision_amount = 0.0;
			break;
		}
		default: {
			logUnsupported(wager_type);
			return 0.0;
		}
		}

		if (wager_amount == 0.0 || hasWagerType(wager_type)) {
			return 0.0;
		} else if ((wager_total + wager_amount) > ante_aggregate) {
			// Over the cap on the Ante also settles the Blind. Over the cap on the Blind leaves
			// the Ante alone.
			settleWagerType(wager_type, false);

			if (wager_type == BetType.Ante) {
				settleWagerType(BetType.Blind, false);
			}
		} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
			warnInsufficientBankroll();
			return wager_total;
		} else {
			addWager(wager_amount, wager_type);
			this.state = wager_type;

			if (wager_type == BetType.Ante) {
				// After an Ante is added, the Blind target is twice the new Ante total minus the
				// Blind read before the add. Example: Ante 0 to 10 gives b = 20 - 0 = 20, which is
				// placed on the Blind through placeWager under this same variant. If b is not
				// positive, nothing more is placed.
				double b = (2 * getWagerTotal(BetType.Ante)) - blind_total;

				if (b > 0.0) {
					placeWager(b, BetType.Blind, rebet);
				}
			}
		}

		return computeResult(wager_amount, wager_type, rebet);
	}

	@Override
	public final double placeWager(double wager_amount, BetType wager_type, boolean rebet) {
		switch (variant) {
		// Variant 0 reuses ante_total as the cap once the case has read it, and ante_aggregate
		// holds the reserve.
		case 0: {
			final double wager_total = getWagerTotal(wager_type);
			// starts as the Ante total and becomes the wager limit
			double ante_total = getWagerTotal(BetType.Ante);
			double ante_aggregate;

			switch (wager_type.ordinal()) {
			case 0: {
				// The reserve is the new Ante total and the cap becomes maxWager. Ante 10 plus 5
				// reserves 15, so the bankroll must reach 20.
				ante_total += wager_amount;
				ante_aggregate = ante_total;
				ante_total = maxWager;
				break;
			}
			case 3: {
				// The reserve is the Ante, or 10 with none, and the cap is unitValue.
				ante_aggregate = ante_total > 0.0 ? ante_total : 10;
				ante_total = unitValue;
				break;
			}
			case 58: {
				// The cap stays at the Ante total and no reserve is needed.
				ante_aggregate = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				// An unlisted ordinal gets a cap of 0 and does not return, so any nonzero amount
				// reaches the over-cap branch.
				ante_total = 0.0;
				ante_aggregate = 0.0;
				break;
			}
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((wager_total + wager_amount) > ante_total) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < ante_aggregate) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 1 has no zero-amount or hasWagerType guard. Ordinals 37, 38 and 39 replace the
		// caller's amount with three, two or one times the Ante, and each sets the cap to that
		// same stake, so they are taken only while the type's total is 0. The Bonus type is capped
		// at unitValue and everything else at maxWager.
		case 1: {
			final double wager_total = getWagerTotal(wager_type);
			final double ante_total = getWagerTotal(BetType.Ante);
			final double blind_total = getWagerTotal(BetType.Blind);
			double collision_amount;

			double ante_aggregate = wager_type == BetType.Bonus ? unitValue
					: maxWager;

			switch (wager_type.ordinal()) {
			case 0: {
				// The Ante reserve comes from Odds.evaluate with multiplier 2.0, made non-negative
				// by Math.abs. Ordinal 5 swaps the Ante and Blind totals in the same call.
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, blind_total));
				break;
			}
			case 3: {
				collision_amount = ante_total > 0.0 ? ante_total : 15;
				break;
			}
			case 5: {
				collision_amount = Math.abs(Odds.evaluate(blind_total, wager_amount, 2.0, ante_total));
				break;
			}
			case 37: {
				wager_amount = 3.0 * ante_total;
				ante_aggregate = wager_amount;
				collision_amount = 0.0;
				break;
			}
			case 38: {
				wager_amount = ante_total * 2.0;
				ante_aggregate = wager_amount;
				collision_amount = 0.0;
				break;
			}
			case 39: {
				wager_amount = ante_total;
				ante_aggregate = wager_amount;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			// Going over the cap on either half of the Ante and Blind pair settles both halves.
			if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Blind, false);
				} else if (wager_type == BetType.Blind) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				// For the forced-stake ordinals, the message names the multiple of the Ante that
				// could not be covered.
				switch (wager_type.ordinal()) {
				case 37: {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match 3x Ante to Play.");
					break;
				}
				case 38: {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match 2x Ante to Play.");
					break;
				}
				default: {
					warnInsufficientBankroll();
					break;
				}
				}

				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				// Adding one half of the pair places the same amount on the other half whenever it
				// is behind. Example: Ante 10, Blind 0 places 10 on the Blind. If that call
				// reaches its add step, its own test (0 + 10 > 10) fails, so it does not call
				// back.
				if (wager_type == BetType.Ante) {
					if ((ante_total + wager_amount) > blind_total) {
						placeWager(wager_amount, BetType.Blind, rebet);
					}
				} else if (wager_type == BetType.Blind) {
					if ((blind_total + wager_amount) > ante_total) {
						placeWager(wager_amount, BetType.Ante, rebet);
					}
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 2 supports ordinals 0, 3 and 37 with no partner wager.
		case 2: {
			final double ante_total = getWagerTotal(BetType.Ante);
			final double wager_total = getWagerTotal(wager_type);
			double collision_amount;
			double ante_aggregate;

			switch (wager_type.ordinal()) {
			case 0: {
				// The reserve is the new Ante total. With Ante 10 and a new 5, the bankroll must
				// be at least 20.
				collision_amount = ante_total + wager_amount;
				ante_aggregate = maxWager;
				break;
			}
			case 3: {
				collision_amount = ante_total > 0.0 ? ante_total : 10.0;
				ante_aggregate = unitValue;
				break;
			}
			case 37: {
				// Here the caller's amount is kept, and the cap allows the type to reach three
				// times the Ante. With Ante 10 any total up to 30 is accepted, with no reserve.
				ante_aggregate = ante_total * 3.0;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 3 pairs Ante and Blind like variant 1. Only FlushBonus is capped at unitValue.
		// Ordinal 26 reserves the Ante or 15, and ordinal 37 stakes exactly the Ante.
		case 3: {
			final double ante_total = getWagerTotal(BetType.Ante);
			final double blind_total = getWagerTotal(BetType.Blind);
			final double wager_total = getWagerTotal(wager_type);
			double ante_aggregate = wager_type == BetType.FlushBonus ? unitValue : maxWager;
			double collision_amount;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, blind_total));
				break;
			}
			case 5: {
				collision_amount = Math.abs(Odds.evaluate(blind_total, wager_amount, 2.0, ante_total));
				break;
			}
			case 26: {
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				break;
			}
			case 37: {
				// The caller's amount becomes the Ante total, so the type can match the Ante once.
				wager_amount = ante_total;
				ante_aggregate = wager_amount;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Blind, false);
				}
				if (wager_type == BetType.Blind) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				if (wager_type == BetType.Ante) {
					if ((ante_total + wager_amount) > blind_total) {
						placeWager(wager_amount, BetType.Blind, rebet);
					}
				} else if (wager_type == BetType.Blind) {
					if ((blind_total + wager_amount) > ante_total) {
						placeWager(wager_amount, BetType.Ante, rebet);
					}
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variants 4, 10 and 16 share one rule set and accept any type without an ordinal switch.
		// The Bonus is capped at unitValue and everything else at maxWager.
		case 4:
		case 10:
		case 16: {
			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			}

			double ante_aggregate = wager_type == BetType.Bonus ? unitValue : maxWager;
			double ante_total = getWagerTotal(BetType.Ante);
			double wager_total = getWagerTotal(wager_type);
			// The only reserve is 5, and it applies only when a Bonus is placed with no Ante down.
			// Every other case needs just the stake itself.
			double collision_amount = wager_type == BetType.Bonus && ante_total == 0.0 ? 5.0 : 0.0;

			if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// In variant 5, wager_amount_orig is what is staked, passed to partners and given to
		// computeResult. The guard and the cap test still use the caller's amount.
		case 5: {
			final double wager_total = getWagerTotal(wager_type);
			final double ante_total = getWagerTotal(BetType.Ante);
			final double blind_total = getWagerTotal(BetType.Blind);
			double ante_aggregate = maxWager;
			double wager_amount_orig;
			double collision_amount;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, blind_total));
				wager_amount_orig = wager_amount;
				break;
			}
			case 3: {
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				ante_aggregate = unitValue;
				wager_amount_orig = wager_amount;
				break;
			}
			case 5: {
				collision_amount = Math.abs(Odds.evaluate(blind_total, wager_amount, 2.0, ante_total));
				wager_amount_orig = wager_amount;
				break;
			}
			// The stake is always the Ante total, and the cap is twice the Ante. With Ante 10 a
			// request of 5 passes the cap test (0 + 5 <= 20) and stakes 10, while a request of 25
			// is settled.
			case 10: {
				wager_amount_orig = ante_total;
				ante_aggregate = ante_total * 2.0;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Blind, false);
				} else if (wager_type == BetType.Blind) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount_orig) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount_orig, wager_type);
				this.state = wager_type;

				if (wager_type == BetType.Ante) {
					if ((ante_total + wager_amount_orig) > blind_total) {
						placeWager(wager_amount_orig, BetType.Blind, rebet);
					}
				} else if (wager_type == BetType.Blind) {
					if ((blind_total + wager_amount_orig) > ante_total) {
						placeWager(wager_amount_orig, BetType.Ante, rebet);
					}
				}
			}

			return computeResult(wager_amount_orig, wager_type, rebet);
		}

		// Variant 6 caps Bonus and PocketBonus at unitValue. Ordinals 37, 38 and 39 stake three,
		// two or one times the Ante, with the cap equal to that stake.
		case 6: {
			final double ante_total = getWagerTotal(BetType.Ante);
			final double blind_total = getWagerTotal(BetType.Blind);
			final double wager_total = getWagerTotal(wager_type);
			double ante_aggregate = (wager_type != BetType.Bonus && wager_type != BetType.PocketBonus)
					? maxWager
					: unitValue;
			double wager_amount_orig;
			double collision_amount;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, blind_total));
				wager_amount_orig = wager_amount;
				break;
			}
			case 3:
			case 16: {
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				wager_amount_orig = wager_amount;
				break;
			}
			case 5: {
				collision_amount = Math.abs(Odds.evaluate(blind_total, wager_amount, 2.0, ante_total));
				wager_amount_orig = wager_amount;
				break;
			}
			case 37: {
				wager_amount_orig = 3.0 * ante_total;
				ante_aggregate = wager_amount_orig;
				collision_amount = 0.0;
				break;
			}
			case 38: {
				wager_amount_orig = ante_total * 2.0;
				ante_aggregate = wager_amount_orig;
				collision_amount = 0.0;
				break;
			}
			case 39: {
				wager_amount_orig = ante_total;
				ante_aggregate = wager_amount_orig;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((wager_total + wager_amount_orig) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Blind, false);
				} else if (wager_type == BetType.Blind) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount_orig) < collision_amount) {
				switch (wager_type.ordinal()) {
				case 37: {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match 3x Ante to Play.");
					break;
				}
				case 38: {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match 2x Ante to Play.");
					break;
				}
				default: {
					warnInsufficientBankroll();
					break;
				}
				}

				return wager_total;
			} else {
				addWager(wager_amount_orig, wager_type);
				this.state = wager_type;

				if (wager_type == BetType.Ante) {
					if ((ante_total + wager_amount_orig) > blind_total) {
						placeWager(wager_amount_orig, BetType.Blind, rebet);
					}
				} else if (wager_type == BetType.Blind) {
					if ((blind_total + wager_amount_orig) > ante_total) {
						placeWager(wager_amount_orig, BetType.Ante, rebet);
					}
				}
			}

			return computeResult(wager_amount_orig, wager_type, rebet);
		}

		// Variant 7 has no partner wagers. Ordinals 37 and 38 are capped at the Ante and need no
		// reserve.
		case 7: {
			final double ante_total = getWagerTotal(BetType.Ante);
			final double wager_total = getWagerTotal(wager_type);
			double wager_amount_orig;
			double collision_amount;
			double ante_aggregate;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = ante_total + wager_amount;
				ante_aggregate = maxWager;
				wager_amount_orig = wager_amount;
				break;
			}
			case 3: {
				collision_amount = ante_total > 0.0 ? ante_total : 10.0;
				ante_aggregate = unitValue;
				wager_amount_orig = wager_amount;
				break;
			}
			case 37:
			case 38: {
				// wager_amount_orig becomes the Ante total, and the cap equals the Ante.
				wager_amount_orig = ante_total;
				collision_amount = 0.0;
				ante_aggregate = ante_total;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			// Unlike the other variants, going over the cap here settles the type and returns 0.0
			// instead of calling computeResult. addWager records the caller's amount, while
			// computeResult is given wager_amount_orig.
			if (wager_amount != 0.0 && !hasWagerType(wager_type)) {
				if (!((wager_total + wager_amount) > ante_aggregate)) {
					if ((getAvailableBankroll() - wager_amount) < collision_amount) {
						warnInsufficientBankroll();
						return wager_total;
					}

					addWager(wager_amount, wager_type);
					this.state = wager_type;

					return computeResult(wager_amount_orig, wager_type, rebet);
				}

				settleWagerType(wager_type, false);
			}

			return 0.0;
		}

		// Variant 8 pairs the Ante with the Bonus type rather than the Blind.
		case 8: {
			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			}

			final double ante_total = getWagerTotal(BetType.Ante);
			final double bonus_total = getWagerTotal(BetType.Bonus);
			final double wager_total = getWagerTotal(wager_type);
			// This default reserve (the Ante total, or 15 without one) is kept only by types the
			// switch does not override. That includes unlisted types, because the default case
			// logs without returning.
			double collision_amount = (hasWager(BetType.Ante) ? getWagerTotal(BetType.Ante) : 15.0) + 0.0;
			double ante_aggregate = maxWager;

			switch (wager_type.ordinal()) {
			case 0: {
				// The Ante reserve comes from Odds.evaluate with multiplier 2.0 against the Bonus
				// total. Ordinal 3 swaps the two totals.
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, bonus_total));
				break;
			}
			case 3: {
				collision_amount = Math.abs(Odds.evaluate(bonus_total, wager_amount, 2.0, ante_total));
				break;
			}
			case 25: {
				// The stake is forced to 1.0 and the cap to 1.0, so this type can hold a single
				// unit and any further request is settled.
				wager_amount = 1.0;
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				ante_aggregate = 1.0;
				break;
			}
			case 27: {
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				ante_aggregate = unitValue;
				break;
			}
			case 37: {
				// The stake becomes the Ante total, and the cap is three times the Ante.
				ante_aggregate = ante_total * 3.0;
				wager_amount = ante_total;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				break;
			}
			}

			if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Bonus, false);
				} else if (wager_type == BetType.Bonus) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				// FirstStreet gets the general shortfall text. Every other type is told it must be
				// able to match the Ante.
				if (wager_type == BetType.FirstStreet) {
					warnInsufficientBankroll();
				} else {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match Ante to Play.");
				}

				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				// Pairing here fires whenever the totals differ, not only when one is behind. Ante
				// 10 with Bonus 0 places 10 on the Bonus. As long as that call keeps the amount,
				// its own test (0 + 10 != 10) is false, so it does not call back into the Ante.
				if (wager_type == BetType.Ante && (ante_total + wager_amount) != bonus_total) {
					placeWager(wager_amount, BetType.Bonus, rebet);
				} else if (wager_type == BetType.Bonus && (bonus_total + wager_amount) != ante_total) {
					placeWager(wager_amount, BetType.Ante, rebet);
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 9 pairs the Ante with ThreeCardMonster; bonus_total here is the ThreeCardMonster
		// total. The Bonus type starts with a cap of unitValue.
		case 9: {
			final double ante_total = getWagerTotal(BetType.Ante);
			final double bonus_total = getWagerTotal(BetType.ThreeCardMonster);
			final double wager_total = getWagerTotal(wager_type);
			double ante_aggregate = wager_type == BetType.Bonus ? unitValue : maxWager;
			double collision_amount;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, bonus_total));
				break;
			}
			case 21: {
				collision_amount = Math.abs(Odds.evaluate(bonus_total, wager_amount, 2.0, ante_total));
				break;
			}
			case 23: {
				// The cap is unitValue, and the reserve is the Ante or 15 without one.
				ante_aggregate = unitValue;
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				break;
			}
			case 37: {
				// The cap is set to the caller's own amount, so the cap test passes whenever the
				// type has no existing total. Nothing is reserved.
				ante_aggregate = wager_amount;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.ThreeCardMonster, false);
				}
				if (wager_type == BetType.ThreeCardMonster) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				// The same catch-up pairing as the Blind variants, applied to ThreeCardMonster.
				if (wager_type == BetType.Ante) {
					if ((ante_total + wager_amount) > bonus_total) {
						placeWager(wager_amount, BetType.ThreeCardMonster, rebet);
					}
				} else if (wager_type == BetType.ThreeCardMonster) {
					if ((bonus_total + wager_amount) > ante_total) {
						placeWager(wager_amount, BetType.Ante, rebet);
					}
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 11 follows variant 1 but runs the guard first. Its forced-stake ordinals 37, 38
		// and 39 keep the initial reserve of 0.
		case 11: {
			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			}

			final double ante_total = getWagerTotal(BetType.Ante);
			final double blind_total = getWagerTotal(BetType.Blind);
			final double wager_total = getWagerTotal(wager_type);
			double collision_amount = 0.0;
			double ante_aggregate = wager_type == BetType.Bonus ? unitValue : maxWager;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = Math.abs(Odds.evaluate(ante_total, wager_amount, 2.0, blind_total));
				break;
			}
			case 3: {
				collision_amount = ante_total > 0.0 ? ante_total : 15.0;
				break;
			}
			case 5: {
				collision_amount = Math.abs(Odds.evaluate(blind_total, wager_amount, 2.0, ante_total));
				break;
			}
			case 37: {
				// The stakes are three, two or one times the Ante, and each cap equals its stake,
				// so a second request for the same type is settled.
				wager_amount = 3.0 * ante_total;
				ante_aggregate = wager_amount;
				break;
			}
			case 38: {
				wager_amount = ante_total * 2.0;
				ante_aggregate = wager_amount;
				break;
			}
			case 39: {
				wager_amount = ante_total;
				ante_aggregate = wager_amount;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Blind, false);
				}
				if (wager_type == BetType.Blind) {
					settleWagerType(BetType.Ante, false);
				}
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				switch (wager_type.ordinal()) {
				case 37: {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match 3x Ante to Play.");
					break;
				}
				case 38: {
					warn("Bankroll is insufficient for the wager.\n\nMust be able to match 2x Ante to Play.");
					break;
				}
				default: {
					warnInsufficientBankroll();
					break;
				}
				}

				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				if (wager_type == BetType.Ante) {
					if ((ante_total + wager_amount) > blind_total) {
						placeWager(wager_amount, BetType.Blind, rebet);
					}
				} else if (wager_type == BetType.Blind) {
					if ((blind_total + wager_amount) > ante_total) {
						placeWager(wager_amount, BetType.Ante, rebet);
					}
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 12 has no partner pairing. The Six Card Bonus needs an Ante or a LanvoNorBonus
		// wager first.
		case 12: {
			final double wager_total = getWagerTotal(wager_type);
			final double ante_total = getWagerTotal(BetType.Ante);
			final double bonus_total = getWagerTotal(BetType.LanvoNorBonus);
			// LanvoNorBonus and SixCardBonus are capped at unitValue, FirstStreet at the Ante
			// total, and everything else at maxWager.
			double wager_aggregate = wager_type != BetType.LanvoNorBonus && wager_type != BetType.SixCardBonus
					? (wager_type == BetType.FirstStreet ? ante_total : maxWager)
					: unitValue;
			// wager_amount_orig is used only as the reserve. An Ante reserves its new total. Once
			// an Ante exists, every type except FirstStreet reserves the Ante. Example: Ante 10
			// and a LanvoNorBonus of 5 need 10 left, so the bankroll must be at least 15.
			// FirstStreet never reserves anything.
			double wager_amount_orig = wager_type == BetType.Ante ? ante_total + wager_amount : 0.0;

			if (ante_total > 0.0 && wager_type != BetType.FirstStreet) {
				wager_amount_orig = ante_total + (wager_type == BetType.Ante ? wager_amount : 0.0);
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if (wager_type == BetType.SixCardBonus && ante_total == 0.0 && bonus_total == 0.0) {
				RoundResult r = new RoundResult(
						"Playing the Six Card Bonus requires that an Ante or Pair Plus wager be placed first.");
				r.severity = 4;

				broadcast(r);

				return 0.0;
			} else if ((wager_total + wager_amount) > wager_aggregate) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < wager_amount_orig) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 13 keeps two antes, Across and Down, level with each other. The follow-on
		// ordinals 90, 91 and 92 are staked from those ante totals. newTotal is fixed from the
		// caller's amount before any case replaces it.
		case 13: {
			final double wager_total = getWagerTotal(wager_type);
			final double acrossTotal = getWagerTotal(BetType.GalneTroAnteAcross);
			final double downTotal = getWagerTotal(BetType.GalneTroAnteDown);
			final double newTotal = wager_total + wager_amount;
			double wager_aggregate;
			double recurring_amount;

			if (wager_type.ordinal() == 3) {
				// The reserve is three times the larger of the two antes, or 25 when neither is
				// down, and the cap is unitValue. Across 10 and Down 5 give a reserve of 30.
				recurring_amount = Math.max(acrossTotal, downTotal) > 0.0 ? Math.max(acrossTotal, downTotal) * 3.0 : 25.0;
				wager_aggregate = unitValue;
			} else {
				wager_aggregate = maxWager;

				switch (wager_type.ordinal()) {
				case 88: {
					// The reserve is the gap to the other ante plus three times the new total.
					// With the other ante at 0 and a new total of 10, it is 10 + 30 = 40.
					recurring_amount = Math.abs(newTotal - downTotal) + (3.0 * newTotal + 0.0);
					break;
				}
				case 89: {
					recurring_amount = Math.abs(newTotal - acrossTotal) + (3.0 * newTotal + 0.0);
					break;
				}
				case 90: {
					// Stake and cap come from the Across ante: the stake equals it, the cap is
					// three times it, and the reserve is twice it.
					wager_aggregate = getWagerTotal(BetType.GalneTroAnteAcross) * 3.0;
					recurring_amount = getWagerTotal(BetType.GalneTroAnteAcross) * 2.0;
					wager_amount = acrossTotal;
					break;
				}
				case 91: {
					// The same pattern as ordinal 90, built on the Down ante, with a reserve of
					// one Down ante.
					wager_aggregate = getWagerTotal(BetType.GalneTroAnteDown) * 3.0;
					recurring_amount = getWagerTotal(BetType.GalneTroAnteDown);
					wager_amount = downTotal;
					break;
				}
				case 92: {
					// The stake equals the Across ante, the cap is three times it, and there is no
					// reserve.
					wager_aggregate = getWagerTotal(BetType.GalneTroAnteAcross) * 3.0;
					wager_amount = acrossTotal;
					recurring_amount = 0.0;
					break;
				}
				default: {
					logUnsupported(wager_type);
					return 0.0;
				}
				}
			}

			// The zero test sees the replaced amount, so ordinals 90 to 92 are refused while the
			// ante they copy is still 0.
			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((newTotal) > wager_aggregate) {
				settleWagerType(wager_type, false);

				// Over the cap, one ante also settles the other ante when it is down. For
				// follow-on wagers, Across over the cap settles Down, and Down over the cap
				// settles Middle when they exist.
				if (wager_type == BetType.GalneTroAnteAcross && downTotal > 0.0) {
					settleWagerType(BetType.GalneTroAnteDown, false);
				} else if (wager_type == BetType.GalneTroAnteDown && acrossTotal > 0.0) {
					settleWagerType(BetType.GalneTroAnteAcross, false);
				} else {
					if (wager_type == BetType.GalneTroAcrossWager && getWagerTotal(BetType.GalneTroDownWager) > 0.0) {
						settleWagerType(BetType.GalneTroDownWager, false);
					} else if (wager_type == BetType.GalneTroDownWager
							&& getWagerTotal(BetType.GalneTroMiddleWager) > 0.0) {
						settleWagerType(BetType.GalneTroMiddleWager, false);
					}
				}
			} else if ((getAvailableBankroll() - wager_amount) < recurring_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				// Outside a rebet, adding one ante tops up the other to the same total. Example:
				// Across rises to 10 with Down at 4, so 6 is placed on Down. In that call Across
				// (10) is no longer below Down's new total of 10, so the top-up stops there.
				if (!rebet && wager_type == BetType.GalneTroAnteAcross && downTotal < newTotal) {
					double l = newTotal - downTotal;

					placeWager(l, BetType.GalneTroAnteDown, rebet);
				} else if (!rebet && wager_type == BetType.GalneTroAnteDown && acrossTotal < newTotal) {
					double l = newTotal - acrossTotal;

					placeWager(l, BetType.GalneTroAnteAcross, rebet);
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 14 keeps the Bonus level with the Ante. When an Ante is added, the Bonus is
		// topped up to match it.
		case 14: {
			final double wager_total = getWagerTotal(wager_type);
			final double ante_total = getWagerTotal(BetType.Ante);
			final double bonus_total = getWagerTotal(BetType.Bonus);
			double wager_amount_orig;
			double collision_amount;
			double ante_aggregate;

			switch (wager_type.ordinal()) {
			case 0: {
				collision_amount = ante_total + wager_amount;
				ante_aggregate = maxWager;
				wager_amount_orig = wager_amount;
				break;
			}
			case 9: {
				// The stake, cap and reserve all equal the Ante total.
				ante_aggregate = ante_total;
				collision_amount = ante_total;
				wager_amount_orig = ante_total;
				break;
			}
			case 37: {
				// This type stakes exactly the Ante with no reserve.
				ante_aggregate = ante_total;
				collision_amount = 0.0;
				wager_amount_orig = ante_total;
				break;
			}
			case 3: {
				// The Bonus is refused until an Ante exists. The stake is then the gap between the
				// Ante and the current Bonus, so Ante 10 with Bonus 0 stakes 10, and with Bonus 10
				// stakes 0.
				if (ante_total == 0.0) {
					RoundResult r = new RoundResult("The optional Bonus wager must match an Ante wager.");
					r.severity = 4;
					broadcast(r);

					return 0.0;
				}

				// With an Ante down, the reserve is the Ante. The 10 applies only if hasWager and
				// getWagerTotal disagree about the Ante.
				collision_amount = hasWager(BetType.Ante) ? ante_total : 10.0;
				ante_aggregate = ante_total;
				wager_amount_orig = ante_total - bonus_total;
				break;
			}
			case 4: {
				collision_amount = hasWager(BetType.Ante) ? ante_total : 10.0;
				// The cap is unitValue, with the same reserve as the Bonus.
				ante_aggregate = unitValue;
				wager_amount_orig = wager_amount;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			final double newTotal = wager_total + wager_amount_orig;

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if (wager_total > 0.0 && wager_amount_orig == 0.0) {
				settleWagerType(wager_type, false);
			} else if (newTotal > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.Bonus, false);
				}
			} else if ((getAvailableBankroll() - wager_amount_orig) < collision_amount) {
				// LunarBuy's message tells the player the stake must cover both its own cost and
				// the Ante match.
				if (wager_type == BetType.LunarBuy) {
					warn("Insufficient bankroll for the wager.\n\nMust Pay for the Rabbit & Match the Ante wager.");
				} else {
					warnInsufficientBankroll();
				}

				return wager_total;
			} else {
				addWager(wager_amount_orig, wager_type);
				this.state = wager_type;

				// Outside a rebet, raising the Ante tops up an existing Bonus by the difference.
				// Ante 10 plus 5 with Bonus 10 places 5 more on the Bonus.
				if (!rebet && wager_type == BetType.Ante && bonus_total > 0.0) {
					placeWager(newTotal - bonus_total, BetType.Bonus, false);
				}
			}

			return computeResult(wager_amount_orig, wager_type, rebet);
		}

		// Variant 15 extends variant 12 with PrimeBonus, and uses ThreeCardPrimePlay where variant
		// 12 uses FirstStreet.
		case 15: {
			final double wager_total = getWagerTotal(wager_type);
			final double ante_total = getWagerTotal(BetType.Ante);
			final double bonus_total = getWagerTotal(BetType.LanvoNorBonus);
			// ThreeCardPrimePlay is capped at the Ante, and LanvoNor, SixCard and Prime bonuses at
			// unitValue. Both side bonuses need an Ante or Pair Plus first.
			double wager_aggregate = wager_type != BetType.LanvoNorBonus
					&& wager_type != BetType.SixCardBonus
					&& wager_type != BetType.PrimeBonus
							? (wager_type == BetType.ThreeCardPrimePlay ? ante_total : maxWager)
							: unitValue;
			// This is the reserve, built as in variant 12. ThreeCardPrimePlay reserves nothing
			// unless it is the Ante itself. Example: Ante 10 and a PrimeBonus of 5 need 10 left.
			double wager_amount_orig = wager_type == BetType.Ante ? ante_total + wager_amount : 0.0;

			if (ante_total > 0.0 && wager_type != BetType.ThreeCardPrimePlay) {
				wager_amount_orig = ante_total + (wager_type == BetType.Ante ? wager_amount : 0.0);
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if (wager_type == BetType.SixCardBonus && ante_total == 0.0 && bonus_total == 0.0) {
				warn("Playing the Six Card Bonus requires that an Ante or Pair Plus wager be placed first.");

				return 0.0;
			} else if (wager_type == BetType.PrimeBonus && ante_total == 0.0 && bonus_total == 0.0) {
				RoundResult r = new RoundResult(
						"Playing the Prime Bonus requires that an Ante or Pair Plus wager be placed first.");
				r.severity = 4;

				broadcast(r);

				return 0.0;
			} else if ((wager_total + wager_amount) > wager_aggregate) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < wager_amount_orig) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 17 ties BonusSixInsurance to half the Ante. The insurance stake is recomputed
		// from the Ante rather than taken from the caller.
		case 17: {
			final double wager_total = getWagerTotal(wager_type);
			final double ante_total = getWagerTotal(BetType.Ante);
			final double insurance_total = getWagerTotal(BetType.BonusSixInsurance);
			double ante_aggregate;
			double collision_amount;

			switch (wager_type.ordinal()) {
			case 0: {
				// The reserve is twice the new Ante. When insurance exists, half the new Ante is
				// added and the insurance already placed is taken off. Ante 10 plus 10 with
				// insurance 5 gives 40 + 10 - 5 = 45.
				double new_ante = ante_total + wager_amount;
				collision_amount = new_ante * 2.0;
				ante_aggregate = maxWager;

				if (insurance_total > 0.0) {
					collision_amount = new_ante / 2.0 + collision_amount - insurance_total;
				}
				break;
			}
			case 36: {
				// The cap is half the Ante, and the reserve is twice the Ante, or 0 without one.
				ante_aggregate = ante_total / 2.0;
				collision_amount = ante_total > 0.0 ? ante_total * 2.0 : 0.0;
				break;
			}
			case 37: {
				// Both the cap and the reserve are the Ante total.
				ante_aggregate = ante_total;
				collision_amount = ante_aggregate;
				break;
			}
			case 38:
			case 61: {
				// These two ordinals are capped at the Ante and need no reserve.
				ante_aggregate = ante_total;
				collision_amount = 0.0;
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			}

			if ((wager_total + wager_amount) > ante_aggregate) {
				settleWagerType(wager_type, false);

				if (wager_type == BetType.Ante) {
					settleWagerType(BetType.BonusSixInsurance, false);
				}
			} else if ((getAvailableBankroll() - wager_amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else if (wager_type == BetType.BonusSixInsurance) {
				// insurance covers half of the Ante
				wager_amount = (ante_total / 2.0) - insurance_total;
			}

			// Insurance with nothing left to add, either a zero stake or a total already at half
			// the Ante, is settled instead of added.
			if (wager_type == BetType.BonusSixInsurance && (wager_amount == 0.0 || insurance_total == ante_aggregate)) {
				settleWagerType(BetType.BonusSixInsurance, false);
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;

				// Raising the Ante re-sizes existing insurance to half the new Ante total, read
				// back after the add.
				if (wager_type == BetType.Ante && insurance_total > 0.0) {
					placeWager((getWagerTotal(BetType.Ante) / 2.0) - insurance_total, BetType.BonusSixInsurance, false);
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// Variant 18 reuses ante_max as the cap once the case has read it, and wager_aggregate
		// holds the reserve.
		case 18: {
			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			}

			final double wager_total = getWagerTotal(wager_type);
			// starts as the Ante total and becomes the wager limit
			double ante_max = getWagerTotal(BetType.Ante);
			double wager_aggregate = 0.0;

			switch (wager_type.ordinal()) {
			case 0: {
				// The reserve is three times the new Ante. Ante 10 plus 5 needs 45 left, so the
				// bankroll must be at least 50.
				wager_aggregate = 3.0 * (ante_max + wager_amount);
				ante_max = maxWager;
				break;
			}
			case 37: {
				// The cap and the reserve are both the Ante total.
				wager_aggregate = ante_max;
				break;
			}
			case 38: {
				// The cap is the Ante plus FirstStreet, and the reserve stays 0.
				ante_max += getWagerTotal(BetType.FirstStreet);
				break;
			}
			default: {
				logUnsupported(wager_type);
				return 0.0;
			}
			}

			if ((wager_total + wager_amount) > ante_max) {
				settleWagerType(wager_type, false);
			} else if ((getAvailableBankroll() - wager_amount) < wager_aggregate) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
			}

			return computeResult(wager_amount, wager_type, rebet);
		}

		// These variants have their rules in the private helpers above, so each case just forwards
		// the request.
		case 19:
			return placeDoubleAnteWager(wager_amount, wager_type, rebet);
		case 20:
			return placeLanvoNorWager(wager_amount, wager_type, rebet);
		case 21:
			return placeBlindAnteWager(wager_amount, wager_type, rebet);
		case 22:
			return placeAnteStyleWager(wager_amount, wager_type, rebet);
		case 23: {
			// Variant 23 applies only the maxWager cap and the stake itself to every type. There
			// is no zero-amount or hasWagerType guard, and going over the cap settles the type and
			// returns 0.0.
			final double wager_total = getWagerTotal(wager_type);

			if ((wager_total + wager_amount) > maxWager) {
				settleWagerType(wager_type, false);
				return 0.0;
			} else if ((getAvailableBankroll() - wager_amount) < 0.0) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);
				this.state = wager_type;
				return computeResult(wager_amount, wager_type, rebet);
			}
		}
		case 24:
			return placeFirstStreetWager(wager_amount, wager_type, rebet);
		case 25:
			return placeThreeAndFiveCardWager(wager_amount, wager_type, rebet);
		case 26:
			return placeZenlarelSideBetWager(wager_amount, wager_type,
					rebet);
		case 27:
			return placeBlindWager(wager_amount, wager_type,
					rebet);
		case 28:
			return placeProgressiveBonusWager(wager_amount, wager_type,
					rebet);

		default: {
			// The default branch serves every variant not listed, built around three street wagers
			// kept at one amount. The Bonus is capped at unitValue, ProgressiveJackpotBonus at
			// 1.0, and anything else at maxWager.
			final double wager_total = getWagerTotal(wager_type);
			double first_total = getWagerTotal(BetType.FirstStreet);
			// These are running sums, so fifth_total is the total across all five streets. It is 0
			// only when no street holds a wager.
			double second_total = getWagerTotal(BetType.SecondStreet) + first_total;
			double third_total = getWagerTotal(BetType.ThirdStreet) + second_total;
			double fourth_total = getWagerTotal(BetType.FourthStreet) + third_total;
			double fifth_total = getWagerTotal(BetType.FifthStreet) + fourth_total;
			double ante_aggregate = wager_type == BetType.Bonus ? unitValue
					: wager_type == BetType.ProgressiveJackpotBonus ? 1.0 : maxWager;
			double collision_amount;
			double street_total;
			double amount;

			BetType[] street = { BetType.FirstStreet, BetType.SecondStreet, BetType.ThirdStreet };

			if (Arrays.asList(street).contains(wager_type)) {
				// the three street wagers are kept at the same amount
				street_total = wager_total + wager_amount;
				// amount is the cumulative shortfall against the street target, used only for the
				// bankroll check. Placing 10 on SecondStreet with First 10, Second 0 and Third 0
				// gives first_missing 0, second_missing 10 and amount 10 - 0 + 10 = 20.
				double first_missing = street_total - getWagerTotal(BetType.FirstStreet) + 0.0;
				double second_missing = street_total - getWagerTotal(BetType.SecondStreet) + first_missing;
				amount = street_total - getWagerTotal(BetType.ThirdStreet) + second_missing;
				collision_amount = 0.0;
			} else if (fifth_total == 0.0) {
				collision_amount = game.getMinimumWager() * 3.0;
				amount = wager_amount;
				street_total = 0.0;
			} else {
				amount = wager_amount;
				collision_amount = 0.0;
				street_total = 0.0;
			}

			if (wager_amount == 0.0 || hasWagerType(wager_type)) {
				return 0.0;
			} else if ((wager_total + wager_amount) > ante_aggregate) {
				// Over the cap on any one street settles all three, keeping the streets in step.
				if (Arrays.asList(street).contains(wager_type)) {
					settleWagerType(BetType.FirstStreet, false);
					settleWagerType(BetType.SecondStreet, false);
					settleWagerType(BetType.ThirdStreet, false);
				} else {
					settleWagerType(wager_type, false);
				}
			} else if ((getAvailableBankroll() - amount) < collision_amount) {
				warnInsufficientBankroll();
				return wager_total;
			} else {
				addWager(wager_amount, wager_type);

				// After a street is added, each other street below the target is placed through
				// placeWager with the caller's amount. In those calls the remaining streets are no
				// longer below the target, so the chain ends after one pass.
				if (Arrays.asList(street).contains(wager_type)) {
					if (wager_type != BetType.FirstStreet && getWagerTotal(BetType.FirstStreet) < street_total) {
						placeWager(wager_amount, BetType.FirstStreet, rebet);
					}
					if (wager_type != BetType.SecondStreet && getWagerTotal(BetType.SecondStreet) < street_total) {
						placeWager(wager_amount, BetType.SecondStreet, rebet);
					}
					if (wager_type != BetType.ThirdStreet && getWagerTotal(BetType.ThirdStreet) < street_total) {
						placeWager(wager_amount, BetType.ThirdStreet, rebet);
					}
				}
			}

			return computeResult(wager_amount, wager_type, rebet);
		}
		}

	}

	@Override
	public void settle() {
		switch (variant) {
		case 29: {
			// Pays only when all three street wagers are for the same amount.
			RoundResult r = new RoundResult("All game wagers must be for the same amount.");

			// An empty round, a ThirdStreet of 0, or any street that differs from ThirdStreet all
			// get the same broadcast, and nothing is paid or settled.
			if (getActiveWagers().isEmpty()) {
				broadcast(r);
			} else if (getWagerTotal(BetType.ThirdStreet) == 0.0
					|| getWagerTotal(BetType.ThirdStreet) != getWagerTotal(BetType.SecondStreet)
					|| getWagerTotal(BetType.ThirdStreet) != getWagerTotal(BetType.FirstStreet)) {
				broadcast(r);
			} else {
				// The result slot is taken from the placement with the largest IntExtractor(0)
				// value among all wagers.
				Placement size = Collections.max(wagers, Comparator.comparingInt(new IntExtractor(0)));
				BetType slot = size.slot;
				ResultEvent result = new ResultEvent(slot);

				// The negated active total is passed to primaryHand.payout before the placements
				// are marked settled and before listeners hear the result.
				BaseApplication.prefsStore.primaryHand.payout(getActiveTotal() * -1.0);

				List<Placement> placements = getActiveWagers();

				for (Placement x : placements) {
					x.settled = true;
				}

				for (GameEventListener l : listeners) {
					l.onGameState(result);
				}
			}

			break;
		}
		case 13: {
			// Wagers must be made in order and be 1x, 2x or 3x the Ante wager.
			RoundResult r = new RoundResult("Wagers must be made in order and must be 1x, 2x, or 3x the Ante amount.");

			// With no active wagers and no Across ante, the bankroll warning is shown instead of
			// the ordering message.
			if (getActiveWagers().isEmpty() && (getWagerTotal(BetType.GalneTroAnteAcross) == 0.0)) {
				warnInsufficientBankroll();
			} else if (getActiveWagers().isEmpty()) {
				broadcast(r);
			} else if (getWagerTotal(BetType.GalneTroMiddleWager) > 0.0
					&& (getWagerTotal(BetType.GalneTroDownWager) == 0.0
							|| getWagerTotal(BetType.GalneTroAcrossWager) == 0.0)) {
				broadcast(r);
			} else if (getWagerTotal(BetType.GalneTroDownWager) > 0.0
					&& getWagerTotal(BetType.GalneTroAcrossWager) == 0.0) {
				broadcast(r);
			} else {
				Placement size = Collections.max(wagers, Comparator.comparingInt(new IntExtractor(0)));

				// The drop slot is the highest placement, by IntExtractor(0), among those
				// RuleCheckPredicate(26) keeps. When none match it stays None, which gives the 4
				// results for ordinals 91 and 92.
				List<Placement> down = (List<Placement>) (List) wagers.stream().filter(new RuleCheckPredicate(26)).collect(Collectors.toList());
				BetType dropSlot = BetType.None;

				if (!down.isEmpty()) {
					Placement drop = Collections.max(down, Comparator.comparingInt(new IntExtractor(0)));
					dropSlot = drop.slot;
				}

				BetType slot = size.slot;
				ResultEvent result = new ResultEvent(slot);

				// amount depends on the top slot and the drop slot. Ordinal 90 always gives 2.
				// Ordinal 91 gives 2 when the drop is the Across wager, otherwise 4. Ordinal 92
				// gives 1 for a drop on Down, 2 for a drop on Across, otherwise 4.
				switch (slot.ordinal()) {
				case 90: {
					result.amount = 2;
					break;
				}
				case 91: {
					result.amount = dropSlot == BetType.GalneTroAcrossWager ? 2 : 4;
					break;
				}
				case 92: {
					result.amount = dropSlot == BetType.GalneTroDownWager ? 1 : (dropSlot == BetType.GalneTroAcrossWager ? 2 : 4);
					break;
				}
				default:
					break;
				}

				// As in variant 29, the negated active total goes to payout first, then the active
				// placements are marked settled and the result is sent.
				BaseApplication.prefsStore.primaryHand.payout(getActiveTotal() * -1.0);

				List<Placement> placements = getActiveWagers();

				for (Placement x : placements) {
					x.settled = true;
				}

				for (GameEventListener l : listeners) {
					l.onGameState(result);
				}
			}

			break;
		}

		default:
			super.settle();
		}
	}

	@Override
	public void settleRound(boolean bulkUpdate) {
		switch (variant) {
		case 26: {
			// An empty round still tells every listener, with a ResultEvent for BetType.None, and
			// nothing is paid.
			if (getActiveWagers().isEmpty()) {
				ResultEvent result = new ResultEvent(BetType.None);

				for (GameEventListener l : listeners) {
					l.onGameState(result);
				}
			} else {
				Placement size = Collections.max(wagers,
						Comparator.comparingInt(new IntExtractor(0)));

				if (size == null) {
					return;
				}

				ResultEvent result = new ResultEvent(size.slot);

				BaseApplication.prefsStore.primaryHand.payout(getActiveTotal() * -1.0);

				List<Placement> placements = getActiveWagers();

				for (Placement x : placements) {
					x.settled = true;
				}

				// Payout and settling always happen, but listeners are told only when bulkUpdate
				// is true.
				if (bulkUpdate) {
					for (GameEventListener l : listeners) {
						l.onGameState(result);
					}
				}
			}

			break;
		}

		default:
			super.settleRound(bulkUpdate);
		}
	}

	@Override
	public void warnInsufficientBankroll() {
		switch (variant) {
		case 2:
		case 17:
		case 23: {
			warn("Bankroll is insufficient for this wager.");
			break;
		}
		case 6: {
			warn("Bankroll is insufficient for this wager.\r\n"
					+ "Must be able to match Ante to Play.");
			break;
		}
		case 18:
		case 22: {
			warn("Bankroll is insufficient for this wager.\r\n"
					+ "Must be able to match Ante twice to Play.");
			break;
		}
		case 11: {
			warn("Bankroll is insufficient for this wager.\r\n"
					+ "Must be able to match Ante to Play.");
			break;
		}
		case 5:
		case 27:
		case 21: {
			warn("Bankroll is insufficient for this wager.\n" + "Double the Ante required to complete the hand.");
			break;
		}
		case 24: {
			warn("Bankroll is insufficient for this wager.");
			break;
		}
		default:
			super.warnInsufficientBankroll();
		}
	}

	@Override
	public void resolveBonus(BetType firstWagerBonusType, boolean rebet) {
		switch (variant) {
		case 25: {
			final BetType slot = firstWagerBonusType;
			// Every placement that StateFilter(slot, 8) keeps has its amount halved in place, so
			// the slot total read next already reflects the halving. Slot 20 split over two
			// placements of 10 becomes 10.
			List<Placement> wagers_ = (List<Placement>) (List) wagers.stream().filter(new StateFilter(slot, 8)).collect(Collectors.toList());

			for (Placement p : wagers_) {
				p.amount /= 2.0;
			}

			double wonAmount = getWagerTotal(slot);

			WagerEvent updateEvent = new WagerEvent(wonAmount, slot, rebet);

			// Each listener is cast to WagerListener, so every registered listener must implement
			// it here, or the cast throws ClassCastException.
			for (GameEventListener l : listeners) {
				((WagerListener) l).onWagerChanged(this, updateEvent);
			}

			break;
		}

		default:
			super.resolveBonus(firstWagerBonusType, rebet);
		}
	}

}
