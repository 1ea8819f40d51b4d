/*
 * Extends WagerEngine with an integer variant fixed at construction. Each override switches on
 * that variant and either applies its own rules for placement, settlement, warnings, grouping or
 * bonus handling, or falls back to the WagerEngine behavior. Placement usually reads running
 * totals per bet type and picks a limit and a bankroll reserve for the type. It then settles the
 * type if the chip would pass the limit, warns and returns the old total if the bankroll cannot
 * cover chip plus reserve, or adds the chip and records it in state before calling computeResult.
 * Several variants keep two types level by placing the same chip on the partner type. Settlement
 * charges the active total to the primary hand, marks active wagers settled and notifies
 * listeners.
 */
package app.poker.threeshot;

import app.core.BaseApplication;
import app.casino.game.EnumMatchFilter;
import app.casino.game.IntExtractor;
import app.casino.game.Placement;
import app.casino.game.StateFilter;
import app.casino.game.WagerEngine;
import app.casino.game.WagerListener;
import app.state.BetState;
import app.state.GameEventListener;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.WagerEvent;
import belmetro.BelmetroFilter;
import app.model.BetType;
import app.model.GameType;
import money.MoneyFormat;
import app.fenrevex.CardFilter;
import roulette.BetZone;
import roulette.Odds;
import app.display.RiverboatDatabaseHelper;
import app.viewactions.ViewFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class WagerVariant extends WagerEngine{
	/**
	 * Picks the branch taken in every override; a value with no case in a given override falls
	 * through to the WagerEngine implementation.
	 */
	public final int variant;

	/**
	 * The variant field is assigned after the super call, so the WagerEngine constructor must not
	 * call any override that reads variant, because it would still see 0.
	 */
	public WagerVariant(int i, GameType gameType) {
		super(gameType);
		variant = i;
	}

	private final void reset2() {
	}

	/**
	 * In most variants the result is what computeResult gives for the chip. A failed bankroll
	 * check returns the prior total of the type instead. A zero chip, a type for which
	 * hasWagerType holds, or an unsupported ordinal returns 0.
	 */
	@Override
	public double placeWager(double value, BetType type, boolean repeat) {
		// wager types are selected by their ordinal in BetType
		switch (variant) {
			case 0: {
				// begin Three Shot
				double wagerTotal=getWagerTotal(type);
				BetType bonus=BetType.Bonus;
				double limit=type==bonus?unitValue:maxWager;
				double total=wagerTotal+value;
				BetType primaryType=BetType.ThreeShotFirst;
				double primaryTotal=getWagerTotal(primaryType);
				double multiplier=2.0;
				double baseOdds;
				// The primary reserve is twice the chip when no primary stake exists, and
				// otherwise twice the running total after the chip. Example: primary 10 plus a
				// chip of 5 gives total 15 and a reserve of 30.
				if (type==primaryType)
					baseOdds=primaryTotal==0?value*2:total*2;
				else
					if (type==bonus) {
						// With no primary stake, the Bonus reserve falls back to game.baseOdds()
						// times 3 instead of the primary total times 2. With a primary of 10 the
						// reserve is 20.
						if (primaryTotal==0) {
							primaryTotal=game.baseOdds();
							multiplier=3.0;
						}
						baseOdds=primaryTotal*multiplier;
					}
					else baseOdds=0;
				BetType shotTypes[]={BetType.ThreeShotSecond, BetType.ThreeShotThird};
				double shotWager;
				List<BetType> shotBets=Arrays.asList(shotTypes);
				// The second and third shots ignore the chip size. They stake the primary total,
				// are capped at it and reserve nothing. With a primary of 10, an empty second shot
				// and a chip of 5, the check is 0+5 ≤ 10 and 10 is staked. The next chip gives
				// 10+5 > 10 and triggers settlement.
				if (shotBets.contains(type)) {
					shotWager=getWagerTotal(primaryType);
					limit=getWagerTotal(primaryType);
					baseOdds=0;
				}
				else shotWager=value;
				if (value!=0&&!hasWagerType(type)) {
					if (total>limit) {
						// Passing the limit on either shot clears both shots together, so they are
						// never left half set.
						if (shotBets.contains(type)) {
							settleWagerType(BetType.ThreeShotSecond, false);
							settleWagerType(BetType.ThreeShotThird, false);
						}
						else settleWagerType(type, false);
					}
					else {
						// The bankroll after the stake must still cover the reserve. Otherwise the
						// current total is returned unchanged and nothing is added.
						if (getAvailableBankroll()-shotWager<baseOdds) {
							warnInsufficientBankroll();
							return wagerTotal;
						}
						addWager(shotWager, type);
					}
					// computeResult runs both after a settle and after an add, so the caller
					// always gets the refreshed figure.
					wagerTotal=computeResult(shotWager, type, repeat);
				}
				else wagerTotal=0;
				return wagerTotal;
				// end Three Shot
			}
			case 1: {
				BetType ante=BetType.Ante;
				double anteWager=getWagerTotal(ante);
				double sliderWager=getWagerTotal(type);
				double baseOdds=0;
				double limit;
				double anteValue;
				switch (type.ordinal()) {
					case 0:
						// The reserve is three times the ante after this chip. A 10 ante plus a 5
						// chip reserves 45.
						baseOdds=3*(anteWager+value);
						limit=maxWager;
						anteValue=value;
						break;
					case 16: case 17: case 18:
						// These three ordinals are capped at unitValue. They reserve three ante
						// totals, or a flat 15 when no ante is on the table.
						baseOdds=anteWager>0?3*anteWager:15;
						limit=unitValue;
						anteValue=value;
						break;
					// Each chip on these ordinals stakes exactly the ante total, and the type is
					// capped at three antes. A slider therefore holds 1x, 2x or 3x the ante, and a
					// fourth press settles it. The reserve starts at 0 here.
					case 39: case 40: case 41:
						limit=3*anteWager;
						anteValue=anteWager;
						break;
					default:
						logUnsupported(type);
						return 0;
				}
				BetType betTypes[]={ante, BetType.PocketBonus, BetType.LoBallBonus, BetType.BoardBonus};
				// For types outside the ante/bonus list, the reserve adds one ante for each street
				// type that has no wager yet, then drops one ante if this slider is still empty.
				// Example: ante 10 and no streets placed gives 0+10+10+10-10 = 20.
				if (!Arrays.asList(betTypes).contains(type)) {
					baseOdds+=(hasWager(BetType.ThirdStreet)?0:anteWager);
					baseOdds+=(hasWager(BetType.FourthStreet)?0:anteWager);
					baseOdds+=(hasWager(BetType.FifthStreet)?0:anteWager);
					if (sliderWager==0) {
						baseOdds-=anteWager;
					}
				}
				if (value!=0&&!hasWagerType(type)) {
					if (sliderWager+anteValue>limit)
						settleWagerType(type, false);
					else
						if (getAvailableBankroll()-anteValue<baseOdds) {
							warnInsufficientBankroll();
							return sliderWager;
						} else {
							addWager(anteValue, type);
							// state tracks the last type that actually received a chip; it is not
							// changed on settle or on a failed bankroll check.
							state=type;
						}
					sliderWager=computeResult(anteValue, type, repeat);
				}
				else sliderWager=0;
				return sliderWager;
			}
			case 2: {
				if (value==0||hasWagerType(type))
					return 0;
				double wagerTotal=getWagerTotal(type);
				BetType ante=BetType.Ante;
				double anteTotal=getWagerTotal(ante);
				BetType bonus=BetType.Bonus;
				double bonusTotal=getWagerTotal(bonus);
				double limit=maxWager;
				double baseOdds;
				switch (type.ordinal()) {
					case 0:
						// Both paired ordinals reserve from the absolute value Odds.evaluate
						// returns, with the roles of ante and bonus totals swapped between them,
						// doubled.
						baseOdds=2*Math.abs(Odds.evaluate(anteTotal, value, 2, bonusTotal));
						break;
					case 3:
						baseOdds=Math.abs(Odds.evaluate(bonusTotal, value, 2, anteTotal))*2;
						break;
					// These two ordinals are capped at the ante total; only the first also
					// reserves one ante.
					case 37:
						limit=anteTotal;
						baseOdds=anteTotal;
						break;
					case 38:
						limit=anteTotal;
						baseOdds=0;
						break;
					default:
						logUnsupported(type);
						return 0;
				}
				// Passing the limit on the ante or the bonus clears the partner as well, because
				// the two are kept equal.
				if (wagerTotal+value>limit) {
					settleWagerType(type, false);
					if (type==ante)
						settleWagerType(bonus, false);
					else if (type==bonus)
						settleWagerType(ante, false);
				}
				else {
					if (getAvailableBankroll()-value<baseOdds) {
						warnInsufficientBankroll();
						return wagerTotal;
					}
					addWager(value, type);
					state=type;
					// Raising one of the pair above the other places the same chip on the partner
					// through a recursive call. The call stops once the totals match. Example:
					// ante 10 and bonus 10, with 5 added to ante, gives 15 > 10, so 5 goes on
					// bonus. In that call bonus 15 is not greater than ante 15, so no further call
					// is made.
					if (type==ante) {
						if (anteTotal+value>bonusTotal)
							placeWager(value, bonus, repeat);
					}
					else if (type==bonus&&bonusTotal+value>anteTotal)
						placeWager(value, ante, repeat);
				}
				return computeResult(value, type, repeat);
			}
			case 4: {
				double wagerTotal=getWagerTotal(type);
				boolean isPrimary=hasWagerType(type);
				if (value!=0) {
					// A type for which hasWagerType holds is added without the maxWager check.
					// Otherwise a chip that would pass maxWager settles the type. The reserve is
					// zero, so the bankroll only needs to cover the chip.
					if (isPrimary||!(wagerTotal+value>maxWager)) {
						if (getAvailableBankroll()-value<0) {
							warn("Bankroll is insufficient for this wager.\r\n"+
									"Must be able to match Ante to Play.");
							return wagerTotal;
						}
						addWager(value, type);
						state=type;
						return computeResult(value, type, repeat);
					}
					settleWagerType(type, false);
				}
				return 0;
			}
			case 5: {
				// begin Cali Low Down Poker
				if (value == 0 || hasWagerType(type))
					return 0;
				double wagerTotal = getWagerTotal(type);
				BetType ante = BetType.Ante;
				double anteTotal = getWagerTotal(ante);
				BetType blind = BetType.Blind;
				double blindTotal = getWagerTotal(blind);
				// Only CaliLowDownBonus is capped at unitValue; the ordinal switch may lower the
				// cap further.
				double limit = type == BetType.CaliLowDownBonus ? unitValue : maxWager;
				double baseOdds;
				switch (type.ordinal()) {
				case 0: baseOdds = Math.abs(Odds.evaluate(anteTotal, value, 2, blindTotal)); break;
				case 5: baseOdds = Math.abs(Odds.evaluate(blindTotal, value, 2, anteTotal)); break;
				case 83: baseOdds = anteTotal>0 ? anteTotal : 15; break;
				// These two ordinals replace the chip with three antes or one ante, and set the
				// cap to that same amount. An empty type takes exactly that stake, and a second
				// press passes the cap and settles it. With ante 10, ordinal 37 stakes 30.
				case 37: baseOdds = 0; limit = 3*anteTotal; value = limit; break;
				case 38: baseOdds = 0; limit = anteTotal; value = limit; break;
				default: logUnsupported(type); return 0;
				}
				if (wagerTotal + value > limit) {
					settleWagerType(type, false);
					if (type == ante) {
						settleWagerType(blind, false);
					} else if (type == blind) {
						settleWagerType(ante, false);
					}
				} else {
					if (getAvailableBankroll() - value < baseOdds) {
						// The warning names the multiple of the ante that the chosen ordinal
						// needs; other types use the variant's generic message.
						switch (type.ordinal()) {
						case 37:
							warn(
								"Bankroll is insufficient for the wager.\n\nMust be able to match 3x Ante to Play.");
							break;
						case 38:
							warn(
								"Bankroll is insufficient for the wager.\n\nMust be able to match the Ante to Play.");
							break;
						default: warnInsufficientBankroll();
						}
						return wagerTotal;
					}
					addWager(value, type);
					state = type;
					// Ante and blind are kept level in the same way as the ante/bonus pair above,
					// through a recursive call with the same chip.
					if (type == ante) {
						if (anteTotal + value > blindTotal) {
							placeWager(value, blind, repeat);
						}
					} else if (type == blind) {
						if (blindTotal+ value > anteTotal) {
							placeWager(value, ante, repeat);
						}
					}
				}
				wagerTotal = computeResult(value, type, repeat);
				return wagerTotal;
				// end Cali Low Down Poker
			}
			case 6: {
				double result=0;
				if (!(value==0||hasWagerType(type))) {
					double limit=type!=BetType.Bonus&&type!=BetType.AceHighFenreVexBonus?maxWager:unitValue;
					double wagerTotal=getWagerTotal(type);
					double anteTotal=getWagerTotal(BetType.Ante);
					double baseOdds=0;
					if (Arrays.asList(BetType.Bonus, BetType.AceHighFenreVexBonus).contains(type)&&anteTotal==0)
						baseOdds=5;
					if (wagerTotal+value>limit)
						settleWagerType(type, false);
					else {
						if (getAvailableBankroll()-value<baseOdds) {
							warnInsufficientBankroll();
							return wagerTotal;
						}
						addWager(value, type);
						state=type;
					}
					result=computeResult(value, type, repeat);
				}
				return result;
			}
			case 7: { // begin Lunar Poker
				double wagerTotal = getWagerTotal(type);
				BetType ante = BetType.Ante;
				double anteTotal = getWagerTotal(ante);
				// newAnte is the ante as it would stand after this chip; it only differs from
				// anteTotal when the ante itself is being placed.
				double newAnte = type == ante ? anteTotal + value : anteTotal;
				BetType playerSuper = BetType.LunarPlayerSuper;
				double plyrSuper = getWagerTotal(playerSuper);
				double limit = maxWager;
				double wager;
				double baseOdds;
				switch (type.ordinal()) {
				case 0:
					// The ante reserve covers the shortfall of the player super against the new
					// ante, plus two new antes. Ante 10, chip 5 and super 10 give 15-10+30 = 35.
					baseOdds = newAnte-plyrSuper+2*newAnte;
					wager = value;
					break;
				case 6:
					baseOdds = anteTotal > 0 ? anteTotal*2:20;
					limit = unitValue;
					wager = value;
					break;
				case 7:
					baseOdds = anteTotal > 0 ? anteTotal*2:(plyrSuper + value)*3;
					// The stake is at least enough to bring the super up to the ante. With ante
					// 20, super 5 and a chip of 5, the stake is 15. With no ante, the reserve is
					// three times the super after the chip.
					wager = Math.max(value, anteTotal-plyrSuper);
					break;
				// These ordinals stake exactly one ante and are capped at it, while reserving two
				// antes. Ordinal 10 instead stakes and caps at two antes with no reserve.
				case 8: case 9:
					baseOdds = 2*anteTotal;
					wager = anteTotal;
					limit = wager;
					break;
				case 10:
					wager = anteTotal*2;
					limit = wager;
					baseOdds = 0;
					break;
				// An unsupported type does not return early. It keeps the chip with a cap of 0, so
				// any positive chip falls into the settle branch.
				default:
					logUnsupported(type);
					wager = value;
					baseOdds = 0;
					limit = 0;
					break;
				}
				// The zero test uses the computed stake, not the raw chip. An ante-derived stake
				// with no ante on the table is therefore rejected.
				if (wager != 0&&!hasWagerType(type)) {
					if (wagerTotal + value > limit) {
						settleWagerType(type, false);
					} else {
						if (getAvailableBankroll() - wager < baseOdds) {
							warnInsufficientBankroll();
							return wagerTotal;
						}
						addWager(wager, type);
						state = type;
						// Outside a repeat, raising the ante tops the super up to the new ante. A
						// super placed with no ante places the same stake on the ante. The repeat
						// flag skips both cascades.
						if (!repeat&&type==ante&&plyrSuper < newAnte) {
							placeWager(newAnte-plyrSuper, playerSuper, repeat);
						} else if (!repeat&&type == playerSuper&&anteTotal == 0) {
							placeWager(wager, ante, repeat);
						}
					}
					wagerTotal = computeResult(wager, type, repeat);
				} else {
					wagerTotal = 0;
				}
				return wagerTotal;
			}	//end Lunar Poker
			case 8: {
				double wagerTotal = getWagerTotal(type);
				double limit = type == BetType.Bonus ? unitValue : maxWager;
				// BadBeatBonus has a fixed cap of 25 regardless of unitValue or maxWager.
				if (type == BetType.BadBeatBonus)
					limit = 25;
				double baseOdds;
				switch (type.ordinal()) {
				case 0: baseOdds = getWagerTotal(BetType.Ante)+value; break;
				case 3: case 4: baseOdds = Math.max(getWagerTotal(BetType.Ante), game.baseOdds()*2); break;
				// This ordinal always stakes the ante total. Because the zero test follows the
				// switch, a missing ante makes it return 0; an unsupported type is logged even for
				// a zero chip.
				case 37: value = getWagerTotal(BetType.Ante); baseOdds = 0; break;
				default: logUnsupported(type); return 0;
				}
				if (value == 0||hasWagerType(type))
					return 0;
				if (wagerTotal + value > limit)
					settleWagerType(type, false);
				else if ((type == BetType.Ante &&
						(getAvailableBankroll()-value < baseOdds)) ||
						getAvailableBankroll()-value<baseOdds) {
					warnInsufficientBankroll();
					return wagerTotal;
				}
				else {
					addWager(value, type);
					state = type;
				}
				return computeResult(value, type, repeat);
			}
			case 9: {
				double result = 0;
				if (value != 0&&!hasWagerType(type)) {
					BetType primaryType = BetType.Ante;
					double primaryTotal = getWagerTotal(primaryType);
					BetType blind = BetType.Blind;
					double secondaryTotal = getWagerTotal(blind);
					double wagerTotal = getWagerTotal(type);
					double limit = type == BetType.Bonus ? unitValue : maxWager;
					double highOdds;
					switch (type.ordinal()) {
					case 0:
						highOdds = Math.abs(Odds.evaluate(primaryTotal, value, 2, secondaryTotal));
						break;
					case 3: highOdds = primaryTotal > 0 ? primaryTotal : 10; break;
					case 5:
						highOdds = Math.abs(Odds.evaluate(secondaryTotal, value, 2, primaryTotal));
						break;
					case 37: {
						BetType firstStreet = BetType.FirstStreet;
						// The first placement stakes three antes. When FirstStreet already holds
						// exactly three antes, one more ante is staked, up to a cap of four antes.
						// With ante 10, this gives 30 and then 10, total 40.
						if (getWagerTotal(firstStreet) == 0)
							value = primaryTotal*3;
						else if (getWagerTotal(firstStreet) == 3*primaryTotal)
							value = primaryTotal;
						limit = 4*primaryTotal;
						highOdds = 0;
						break;
					}
					case 38: value = primaryTotal*2; limit = value; highOdds = 0; break;
					case 39: value = primaryTotal; limit = value; highOdds = 0; break;
					default: logUnsupported(type); return result;
					}
					if (wagerTotal + value > limit) {
						settleWagerType(type, false);
						// The partner is settled only if it holds something, unlike the
						// unconditional pairing in the earlier variants.
						if (type == primaryType&&secondaryTotal > 0) {
							settleWagerType(blind, false);
						} else if (type == blind&&primaryTotal > 0) {
							settleWagerType(primaryType, false);
						}
					} else {
						if (getAvailableBankroll() - value < highOdds) {
							switch (type.ordinal()) {
							case 37: warn(
								"Bankroll is insufficient for the wager.\n\nMust be able to match 3x Ante to Play."); break;
							case 38: warn(
								"Bankroll is insufficient for the wager.\n\nMust be able to match 2x Ante to Play."); break;
							default: warnInsufficientBankroll();
							}
							return wagerTotal;
						}
						addWager(value, type);
						state = type;
						if (type == primaryType) {
							if (primaryTotal + value > secondaryTotal) {
								placeWager(value, blind, repeat);
							}
						} else if (type == blind && secondaryTotal + value > primaryTotal) {
							placeWager(value, primaryType, repeat);
						}
					}
					result = computeResult(value, type, repeat);
				}
				return result;
			}
			case 10: {
				BetType ante = BetType.Ante;
				double primaryTotal = getWagerTotal(ante);
				double wagerTotal = getWagerTotal(type);
				double baseOdds = 0;
				if (value != 0&&!hasWagerType(type)) {
					double limit;
					switch (type.ordinal()) {
					case 0: baseOdds = primaryTotal + value; limit = maxWager; break;
					case 3: baseOdds = primaryTotal > 0 ? primaryTotal:10; limit = unitValue; break;
					// This ordinal is capped at four antes and needs no reserve.
					case 39: limit = primaryTotal*4; break;
					default: logUnsupported(type); return 0;
					}
					if (wagerTotal + value > limit) {
						settleWagerType(type, false);
						if (type==ante) settleWagerType(BetType.Bonus, false);
					} else if (getAvailableBankroll() - value < baseOdds) {
						// ThirdStreet gets the variant's generic warning; every other type gets
						// the match-the-Ante text.
						if (type == BetType.ThirdStreet)	warnInsufficientBankroll();
						else		warn(
							"Bankroll is insufficient for the wager.\n\nMust be able to match Ante to Play.");
						return wagerTotal;
					} else {
						addWager(value, type);
						state = type;
					}
					return computeResult(value, type, repeat);
				}
				return 0;
			}
			case 11: {
				double result = 0;
				if (value != 0&&!hasWagerType(type)) {
					double anteTotal = getWagerTotal(BetType.Ante);
					double secondaryTotal = getWagerTotal(type);
					double baseOdds = 0;
					double limit;
					switch (type.ordinal()) {
					case 0:
						baseOdds = (anteTotal + value) * 2; limit = maxWager; break;
					case 2:
						baseOdds = anteTotal > 0 ? anteTotal * 2 : 15;
						// This ordinal is capped at exactly 1. It reserves two antes, or 15 when
						// there is no ante.
						limit = 1; break;
					case 5:
						// This ordinal is capped at two antes with no reserve.
						limit = anteTotal * 2;	break;
					default: logUnsupported(type); return result;
					}
					if (secondaryTotal + value > limit) {
						settleWagerType(type, false);
					} else if (getAvailableBankroll() - value < baseOdds) {
						warnInsufficientBankroll();
						return secondaryTotal;
					} else {
						addWager(value, type);
						state = type;
					}
					result = computeResult(value, type, repeat);
				}
				return result;
			}
			case 12: {
				double wagerTotal = getWagerTotal(type);
				if (value != 0&&!hasWagerType(type)) {
					// The bankroll is checked before the cap. A chip the bankroll cannot cover
					// only warns, even if it would also pass maxWager, and the current total is
					// returned.
					if (getAvailableBankroll() - value < 0){
						warnInsufficientBankroll();
					} else {
						if (wagerTotal + value <= maxWager) {
							addWager(value, type);
							state = type;
						} else {
							settleWagerType(type, false);
						}
						wagerTotal = computeResult(value, type, repeat);
					}
				} else {
					wagerTotal = 0;
				}
				return wagerTotal;
			}
			case 13: {
				// begin Tequila Poker
				double wagerTotal = getWagerTotal(type);
				double primaryTotal = getWagerTotal(BetType.Ante);
				BetType lowWager = BetType.LowTequilaWager;
				double secondaryTotal = getWagerTotal(lowWager);
				BetType highWager = BetType.HighTequilaWager;
				double tertiaryTotal = getWagerTotal(highWager);
				double limit;
				double baseOdds;
				// the result of a tequila wager is computed from the ante total
				double resultWager;
				switch (type.ordinal()) {
				case 0:
					limit = maxWager;
					baseOdds = primaryTotal + value;
					resultWager = value;
					break;
				// These two ordinals are capped at the ante total and reserve nothing;
				// computeResult receives the ante total rather than the chip.
				case 56: case 57:
					limit = primaryTotal;
					baseOdds = 0;
					resultWager = primaryTotal;
					break;
				default: logUnsupported(type); return 0;
				}
				// The low and high wagers exclude each other. Choosing one settles the other if it
				// holds anything, before any chip checks, so this happens even for a zero chip or
				// a held type.
				if (type==lowWager&&tertiaryTotal>0)
					settleWagerType(highWager, false);
				else
					if (type==highWager&&secondaryTotal>0)
						settleWagerType(lowWager, false);
				if (value != 0&&!hasWagerType(type)) {
					if (wagerTotal + value > limit)
						settleWagerType(type, false);
					else if (getAvailableBankroll() - value < baseOdds) {
						warnInsufficientBankroll();
						return wagerTotal;
					} else {
						addWager(value, type);
						state = type;
					}
					return computeResult(resultWager, type, repeat);
				}
				return 0;
			}
			case 14:{
				double result = 0;
				if (value != 0&&!hasWagerType(type)) {
					// The cap is five times the anteWagerIncrement preference for the current
					// game, read on each placement.
					double maxJackpot = RiverboatDatabaseHelper.getOrCreatePreferences(game).anteWagerIncrement*5;
					double wagerTotal = getWagerTotal(type);
					if (wagerTotal+value>maxJackpot)
						settleWagerType(type, false);
					else if (getAvailableBankroll()-value<0) {
						warn("Bankroll is insufficient for the wager.");
						return wagerTotal;
					} else {
						addWager(value, type);
						state = type;
					}
					result=computeResult(value, type, repeat);
				}
				return result;
			}
			case 15:{
				double result = 0;
				if (value!=0&&!hasWagerType(type)) {
					BetType ante=BetType.Ante;
					double primaryTotal=getWagerTotal(ante);
					double wagerTotal=getWagerTotal(type);
					// Only the ante uses maxWager; the other supported types fall back to
					// unitValue.
					double typeLimit=type==ante?maxWager:unitValue;
					double baseOdds=0;
					double limit;
					switch (type.ordinal()) {
						case 0:
							// The Ante reserve is the Ante total after this chip.
							baseOdds=primaryTotal+value;
							limit=typeLimit;
							break;
						case 3:
							baseOdds=primaryTotal>0?primaryTotal:10;
							limit=typeLimit;
							break;
						// Both ordinals are capped at the ante total and need no reserve.
						case 37:
						case 38:
							limit=primaryTotal;
							break;
						default:
							logUnsupported(type);
							return result;
					}
					if (wagerTotal+value>limit) {
						settleWagerType(type, false);
					}
					else
						if (getAvailableBankroll()-value<baseOdds) {
							warnInsufficientBankroll();
							return wagerTotal;
						}
						else {
							addWager(value, type);
							state=type;
						}
					result=computeResult(value, type, repeat);
				}
				return result;
			}
			case 16: {
				BetType ante = BetType.Ante;
				double primaryTotal = getWagerTotal(ante);
				double wagerTotal = getWagerTotal(type);
				double limit;
				double baseOdds;
				double wager;
				switch (type.ordinal()) {
				case 0:
					baseOdds = 3*(primaryTotal + value);
					limit = maxWager;
					wager = value;
					break;
				case 3:
					baseOdds = primaryTotal > 0 ? 3*primaryTotal:15;
					limit = unitValue;
					wager = value;
					break;
				// Each press stakes one ante, capped at three antes, as in the variant above that
				// uses ordinals 39 to 41. The street adjustment below works the same way there.
				case 39: case 40: case 41:
					limit = 3*primaryTotal;
					baseOdds = 0;
					wager = primaryTotal;
					break;
				default:	logUnsupported(type); return 0;
				}
				if (!Arrays.asList(ante, BetType.Bonus).contains(type)) {
					baseOdds += hasWager(BetType.ThirdStreet) ? 0:primaryTotal;
					baseOdds += hasWager(BetType.FourthStreet) ? 0:primaryTotal;
					baseOdds += hasWager(BetType.FifthStreet) ? 0:primaryTotal;
					if (wagerTotal==0)
						baseOdds-=primaryTotal;
				}
				if (value != 0&&!hasWagerType(type)) {
					// The cap is tested against the derived stake, not the raw chip, so the slider
					// steps through whole antes.
					if (wagerTotal + wager > limit)
						settleWagerType(type, false);
					else if (getAvailableBankroll() - wager < baseOdds) {
						warnInsufficientBankroll();
						return wagerTotal;
					} else {
						addWager(wager, type);
						state = type;
					}
					return computeResult(wager, type, repeat);
				}
				return 0;
			}
			case 17: {
				double wagerTotal=getWagerTotal(type);
				// FreeBetWager skips the bankroll check; every other type must be covered by the
				// bankroll. A zero chip is not rejected here.
				if (type!=BetType.FreeBetWager&&getAvailableBankroll()-value<0)
					warnInsufficientBankroll();
				else {
					double limit=maxWager;
					if (type == BetType.Ante) {
						// The ante is capped at maxWager for its first chip and at eight times
						// maxWager once hasWagerType reports it held.
						if (hasWagerType(BetType.Ante))
							limit *= 8;
					} else if (game == GameType.DoubleDownMadnessBlackjack && type == BetType.FirstStreet) {
						// In that game FirstStreet can reach the ante doubled seven times. Ante 5
						// gives a cap of 640.
						double doubling = getWagerTotal(BetType.Ante);
						limit = doubling * Math.pow(2, 7);
					} else if (type == BetType.FreeBetWager)
						limit *= 7;
					else limit = unitValue;
					if (wagerTotal+value<=limit) {
						addWager(value, type);
						state=type;
					}
					else settleWagerType(type, false);
					wagerTotal=computeResult(value, type, repeat);
				}
				return wagerTotal;
			}
			case 18: {
				double wagerTotal=getWagerTotal(type);
				switch (type.ordinal()) {
					// Only these six ordinals are accepted. A zero chip or a held type drops
					// through to the default and returns 0.
					case 62: case 63: case 64: case 65: case 66: case 67:
						if (value!=0&&!hasWagerType(type)) {
							if (wagerTotal+value>maxWager) {
								settleWagerType(type, false);
							} else if (getAvailableBankroll()-value<0) {
								warnInsufficientBankroll();
								// A failed bankroll check leaves the loop with the current total,
								// so it is returned without calling computeResult.
								break;
							} else {
								addWager(value, type);
								state=type;
							}
							wagerTotal=computeResult(value, type, repeat);
							break;
						}
					default:
						wagerTotal=0;
						break;
				}
				return wagerTotal;
			}
			case 19: {
				double wagerTotal = getWagerTotal(type);
				double primaryTotal = getWagerTotal(BetType.Ante);
				double highOdds = 0;
				if (value!=0) {
					// A Bonus chip needs an ante first. Otherwise a level-4 RoundResult is
					// broadcast and 0 is returned.
					if (type!=BetType.Bonus||primaryTotal!=0) {
						// Any type that keeps this default cap, in practice ordinal 37, is limited
						// to the ante total with no reserve.
						double limit = primaryTotal;
						switch(type.ordinal()) {
						case 0:
							highOdds = primaryTotal+value;
							limit = maxWager; break;
						case 3:
							highOdds = primaryTotal > 0 ? primaryTotal:10; limit = unitValue; break;
						case 37:
							break;
						default: logUnsupported(type); return 0;
						}
						if (wagerTotal + value > limit) {
							settleWagerType(type, false);
							if (type == BetType.Ante) {
								settleWagerType(BetType.Bonus, false);
							}
						} else if (getAvailableBankroll() - value < highOdds) {
							warnInsufficientBankroll();
							return wagerTotal;
						} else {
							addWager(value, type);
							state = type;
						}
						return computeResult(value, type, repeat);
					}
					RoundResult warning = new RoundResult("Please place an Ante wager before placing a Tie Bonus wager");
					warning.level = 4;
					broadcast(warning);
				}
				return 0;
			}
			case 20:
				if (value!=0&&!hasWagerType(type)) {
					BetType ante=BetType.Ante;
					double primaryTotal=getWagerTotal(ante);
					BetType blind=BetType.Blind;
					double blindTotal=getWagerTotal(blind);
					double wagerTotal=getWagerTotal(type);
					double limit=maxWager;
					double baseOdds;
					switch (type.ordinal()) {
						case 0:
							baseOdds=Math.abs(Odds.evaluate(primaryTotal, value, 2, blindTotal));
							break;
						case 5:
							baseOdds=Math.abs(Odds.evaluate(blindTotal, value, 2, primaryTotal));
							break;
						// The stake follows the same three-then-one ante progression as the
						// earlier variant, capped at four antes.
						case 37: {
							BetType firstStreet=BetType.FirstStreet;
							if (getWagerTotal(firstStreet)==0)
								value=primaryTotal*3;
							else if (getWagerTotal(firstStreet)==3*primaryTotal)
								value=primaryTotal;
							limit=4*primaryTotal;
							baseOdds=0;
							break;
						}
						case 38:
							value=primaryTotal*2; limit=value; baseOdds=0; break;
						case 39:
							value=primaryTotal; limit=value; baseOdds=0; break;
						default: logUnsupported(type);return 0;
					}
					// Unlike most variants, a passed limit does not call computeResult. It settles
					// the type, and the partner too if the partner holds anything, then returns 0.
					if (!(wagerTotal+value>limit)) {
						if (getAvailableBankroll()-value<baseOdds) {
							switch (type.ordinal()) {
								case 37:
									warn("Bankroll is insufficient for the wager.\n\nMust be able to match 3x Ante to Play.");
									break;
								case 38:
									warn("Bankroll is insufficient for the wager.\n\nMust be able to match 2x Ante to Play.");
									break;
								case 39:
									warn("Bankroll is insufficient for the wager.\n\nMust be able to match 1x Ante to Play.");
									break;
								default:
									warnInsufficientBankroll();
									break;
							}
							return wagerTotal;
						}
						addWager(value, type);
						state=type;
						if (type==ante) {
							if (primaryTotal+value>blindTotal)
								placeWager(value, blind, repeat);
						}
						else if (type==blind&&blindTotal+value>primaryTotal)
							placeWager(value, ante, repeat);
						return computeResult(value, type, repeat);
					}
					settleWagerType(type, false);
					if (type==ante&&blindTotal>0)
						settleWagerType(blind, false);
					else if (type==blind&&primaryTotal>0)
						settleWagerType(ante, false);
				}
				return 0;
			default:
				return super.placeWager(value, type, repeat);
		} // end switch variant
	}	// end place wager

	/**
	 * Only the variant with its own case changes seat placement; it applies a per-zone cap and a
	 * table-wide action cap.
	 */
	@Override
	public double placeSeatWager(double value, BetZone zone, boolean repeat) {
		switch (variant) {
			case 3: {
				// Roulette
				double totalBets=sumSeatWagersAll();
				double seatBets=sumSeatWagers(zone);
				GameType currentGame=game;
				// A 500 cap on combined seat wagers applies only to Roulette; 0 turns the
				// table-wide check off.
				double maxAction=currentGame==GameType.Roulette?500:0;
				// A chip is refused when any wager matches EnumMatchFilter(zone, 0), as well as
				// when it is zero.
				if (value!=0&&!wagers.stream().anyMatch(new EnumMatchFilter(zone, 0))) {
					if (seatBets+value>maxWager)
						settleSeat(zone);
					else {
						if (getAvailableBankroll()-value<0) {
							warnInsufficientBankroll();
							return seatBets;
						}
						if (maxAction>0&&totalBets+value>maxAction) {
							warn("Max Table Action is "+MoneyFormat.format(maxAction, currentGame)+" per spin");
							return seatBets;
						}
						super.placeSeatWager(value, zone, repeat);
					}
					// The BetState is built after either the settle or the add, so it carries the
					// updated zone sum. The returned value is its amount after notifyResult.
					BetState betState=new BetState(
							getWagerTotal(BetType.Ante),
							getAvailableBankroll(),
							getActiveTotal(),
							value,
							zone,
							sumSeatWagers(zone),
							repeat
					);
					notifyResult(betState);
					seatBets=betState.amount;
				}
				else seatBets=0;
				return seatBets;
			}
			default:
				return super.placeSeatWager(value, zone, repeat);
		} // end switch variant
	}	// end placeSeatWager

	@Override
	public void settle() {
		String message;
		RoundResult result;
		ResultEvent event;
		switch (variant) {
			case 1	: {
				message = "Wagers must be made in order and must be 1x, 2x, or 3x the Ante amount.";
				result = new RoundResult(message);
				// An empty table with no ante asks for the opening wagers. An empty table with an
				// ante, or streets placed out of order, gets the ordering rule instead.
				if (getActiveWagers().isEmpty()&&getWagerTotal(BetType.Ante)==0) {
					broadcast(new RoundResult("Place required Ante and optional Bonus wagers."));
				} else if (getActiveWagers().isEmpty()) {
					broadcast(result);
				} else if (getWagerTotal(BetType.FifthStreet) > 0 &&
						(getWagerTotal(BetType.FourthStreet) == 0 || getWagerTotal(BetType.ThirdStreet) == 0)) {
					broadcast(result);
				} else if (getWagerTotal(BetType.FourthStreet) > 0 && getWagerTotal(BetType.ThirdStreet) == 0) {
					broadcast(result);
				} else {
					// The wager with the highest IntExtractor(0) value defines the event type, and
					// the highest one among ViewFilter(24) matches defines the bonus type.
					Placement winningStyle = Collections.max(wagers,
							Comparator.comparingInt(new IntExtractor(0)));
					List<Placement> bonuses = (List<Placement>) wagers.stream()
							.filter(new ViewFilter(24))
							.collect(Collectors.toList());
					BetType bonusType = BetType.None;
					if (!bonuses.isEmpty()) {
						Placement bonusWinning = Collections.max(bonuses,
								Comparator.comparingInt(new IntExtractor(0)));
						bonusType = bonusWinning.slot;
					}
					event=new ResultEvent(winningStyle.slot);
					// amount counts how many ante multiples the winning slider represents, less
					// those already covered by the bonus type. For example, ordinal 41 with a
					// ThirdStreet bonus gives 2.
					switch (winningStyle.slot.ordinal()) {
						case 39:
							event.amount = 1;
							break;
						case 40:
							event.amount = bonusType == BetType.ThirdStreet ? 1:2;
							break;
						case 41:
							event.amount = bonusType == BetType.FourthStreet ? 1
									: bonusType == BetType.ThirdStreet ? 2 : 3;
							break;
						default: break;
					}
					// The loss is charged from getActiveTotal before the wagers are marked
					// settled, and listeners are notified only afterwards.
					BaseApplication.prefsStore.primaryHand.payout(getActiveTotal() * -1);
					for (Placement placement : getActiveWagers())
						placement.settled = true;
					for (GameEventListener listener : listeners)
						listener.onGameState(event);
				}
				return;
			}
			case 3	: {
				// All active stakes are charged as a loss, and listeners get an event with no bet
				// type.
				double thisLoss=getActiveTotal()*-1;
				BaseApplication.prefsStore.primaryHand.payout(thisLoss);
				event=new ResultEvent(BetType.None);
				for (Placement placement:getActiveWagers())
					placement.settled=true;
				for (GameEventListener listener : listeners)
					listener.onGameState(event);
				return;
			}
			case 10: {
				message = "Wagers must be made in order and must be 1x, 2x, or 3x the Ante amount.";
				result = new RoundResult(message);
				if (getActiveWagers().isEmpty()&&getWagerTotal(BetType.Ante)==0) {
					broadcast(new RoundResult("Place required Ante and optional Bonus wagers."));
				} else if (getActiveWagers().isEmpty()) {
					broadcast(result);
				} else {
					Placement winning = Collections.max(wagers,
							Comparator.comparingInt(new IntExtractor(0)));
					List<Placement> bonuses = (List<Placement>) wagers.stream()
							.filter(new CardFilter(17))
							.collect(Collectors.toList());
					if (!bonuses.isEmpty()) {
						BetType bonusType = Collections.max(bonuses,
								Comparator.comparingInt(new IntExtractor(0))).slot;
					}
					event=new ResultEvent(winning.slot);
					BaseApplication.prefsStore.primaryHand.payout(getActiveTotal() * -1);
					for (Placement placement : getActiveWagers())
						placement.settled = true;
					for (GameEventListener listener : listeners)
						listener.onGameState(event);
				}
				return;
			}
			case 16	: {
				message = "Wagers must be made in order and must be 1x, 2x, or 3x the Ante amount.";
				result = new RoundResult(message);
				if (getActiveWagers().isEmpty()&&getWagerTotal(BetType.Ante)==0) {
					broadcast(new RoundResult("Place required Ante and optional Bonus wagers."));
				} else if (getActiveWagers().isEmpty()) {
					broadcast(result);
				} else if (getWagerTotal(BetType.FifthStreet) > 0 &&
						(getWagerTotal(BetType.FourthStreet) == 0 || getWagerTotal(BetType.ThirdStreet) == 0)) {
					broadcast(result);
				} else if (getWagerTotal(BetType.FourthStreet) > 0 && getWagerTotal(BetType.ThirdStreet) == 0) {
					broadcast(result);
				} else {
					Placement winningStyle = Collections.max(wagers,
							Comparator.comparingInt(new IntExtractor(0)));
					List<Placement> surprises = (List<Placement>) wagers.stream()
							.filter(new BelmetroFilter(19))
							.collect(Collectors.toList());
					BetType surpriseType = BetType.None;
					if (!surprises.isEmpty()) {
						Placement surpriseWinning = Collections.max(surprises,
								Comparator.comparingInt(new IntExtractor(0)));
						surpriseType = surpriseWinning.slot;
					}
					event=new ResultEvent(winningStyle.slot);
					switch (winningStyle.slot.ordinal()) {
						case 39:
							event.amount = 1;
							break;
						case 40:
							event.amount = surpriseType == BetType.ThirdStreet ? 1:2;
							break;
						case 41:
							event.amount = surpriseType == BetType.FourthStreet ? 1
									: surpriseType == BetType.ThirdStreet ? 2 : 3;
							break;
						default: break;
					}
					BaseApplication.prefsStore.primaryHand.payout(getActiveTotal() * -1);
					for (Placement placement : getActiveWagers())
						placement.settled = true;
					for (GameEventListener listener : listeners)
						listener.onGameState(event);
				}
				return;
			}
			default: super.settle();
		}
	}

	@Override
	public void warnInsufficientBankroll() {
		// placeWager calls this, so each variant's reserve check shows its own text; unlisted
		// variants use the WagerEngine message.
		switch (variant) {
			case 2		:
				warn("Bankroll is insufficient for this wager.\r\n"+
						"Must be able to match Ante twice to Play.");
				break;
			case 7:		//	Lunar Poker
				warn("Bankroll is insufficient for this wager.\n"+
						"Double the Ante required to complete the hand.");
				break;
			case 9: warn("Bankroll is insufficient for this wager.\r\n"+
						"Must be able to match Ante to Play."); break;
			case 11: warn("Bankroll is insufficient for this wager.\n"+
					"Double the Ante required to complete the hand."); break;
			case 13		:	warn("Bankroll is insufficient for this wager."); break;
			case 15:	warn("Bankroll is insufficient for this wager."); break;
			case 17: warn("Bankroll is insufficient for this wager."); break;
			case 19: warn("Bankroll is insufficient for this wager.\n"+
					"Must be able to afford to wager war if necessary."); break;
			default:
				super.warnInsufficientBankroll();
		}
	}


	@Override
	public void groupWagers() {
		switch (variant) {
			// This variant skips the WagerEngine grouping step entirely.
			case 3	:
				break;
			default: super.groupWagers();
		}
	}

	@Override
	public void resolveBonus(BetType type, boolean repeat) {
		switch (variant) {
			case 19	: {
				// halve the matching wagers, then report the new total
				List<Placement> bonusWagers=(List<Placement>) wagers.stream().
						filter(new StateFilter(type, 12))
						.collect(Collectors.toList());
				// Each wager matching StateFilter(type, 12) has its amount halved in place. The
				// reported total is then read back through getWagerTotal.
				for (Placement place : bonusWagers) place.amount/=2;
				double value=getWagerTotal(type);
				WagerEvent event=new WagerEvent(value,type,repeat);
				// Every registered listener must be a WagerListener here, or the cast throws
				// ClassCastException.
				for (GameEventListener listener:listeners) ((WagerListener) listener).onWagerResolved(this, event);
				break;
			}
			default: super.resolveBonus(type, repeat);
		}
	}
}
