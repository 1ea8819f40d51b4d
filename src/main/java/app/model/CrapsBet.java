/*
 * Enumerates the craps wagers, each with a fixed integer code that the static byCode map resolves
 * back to its constant. calculatePayout writes winnings into a Placement's tally in one of three
 * ways. Some bets price themselves directly. Combination bets (C and E, horn, horn high) split the
 * wager, hand each part to a single-number bet, then subtract the losing parts. All other bets
 * take a multiplier from one table. After pricing, lay bets lose a 5% commission on the win, buy
 * bets lose 5% of the wager, and one-roll bets record the wager as returnAmount. The classifier
 * methods (isBuy, isOneRoll, isHop and the rest) and the mapping methods (getOddsBet, getComeBet,
 * getBuyBet, getPlaceBet) drive that routing and let callers move between linked bets.
 */
package app.model;

import app.casino.game.Placement;
import app.craps.payout.PayoutResult;
import craps.CrapsTable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public enum CrapsBet
{
	/**
	 * None is the fallback that the mapping methods return; calculatePayout prices it at the
	 * default multiplier of 1, and getNumber gives it -1.
	 */
	None(-1),
	HardSix(1),
	HardEight(2),
	HardFour(3),
	HardTen(4),
	AnySeven(5),
	SnakeEyes(6),
	Midnight(7),
	CrapsThree(8),
	Eleven(9),

	HornHighTwo(10),
	HornHighMidnight(11),
	HornHighThree(12),
	HornHighEleven(13),
	Horn(14),

	AnyCraps(15),
	ComeFour(16),
	ComeFive(17),
	ComeSix(18),
	ComeEight(19),
	ComeNine(20),
	ComeTen(21),
	DontCome(22),
	Come(23),
	Field(24),
	DontPassLine(25),
	PassLine(26),
	BigSix(27),
	BigEight(28),
	PassLineOdds(29),
	
	DontComeFour(32),
	DontComeFive(33),
	DontComeSix(34),
	DontComeEight(35),
	DontComeNine(36),
	DontComeTen(37),

	LayFour(38),
	LayFive(39),
	LaySix(40),
	LayEight(41),
	LayNine(42),
	LayTen(43),

	PlaceFour(44),
	PlaceFive(45),
	PlaceSix(46),
	PlaceEight(47),
	PlaceNine(48),
	PlaceTen(49),

	DontPassLineOdds(50),
	ComeFourOdds(51),
	ComeFiveOdds(52),
	ComeSixOdds(53),
	ComeEightOdds(54),
	ComeNineOdds(55),
	ComeTenOdds(56),
	
	DontComeFourOdds(63),
	DontComeFiveOdds(64),
	DontComeSixOdds(65),
	DontComeEightOdds(66),
	DontComeNineOdds(67),
	DontComeTenOdds(68),	
	CandE(75),
	BoardHeader(76),
	
	HopSnakeEyes(77),
	HopAceDeuce(78),
	HopAceThree(79),
	HopAceFour(80),
	HopAceFive(81),
	HopAceSix(82),
	HopHardFour(83),
	HopTwoThree(84),
	HopTwoFour(85),
	HopTwoFive(86),
	HopTwoSix(87),
	HopHardSix(88),
	HopThreeFour(89),
	HopThreeFive(90),
	HopThreeSix(91),
	HopHardEight(92),
	HopFourFive(93),
	HopFourSix(94),
	HopHardTen(95),
	HopFiveSix(96),
	HopMidnight(97),

	AllSmalls(98),
	AllTalls(99),
	MakeEmAll(100),

	BuyFour(101),
	BuyFive(102),
	BuySix(103),
	BuyEight(104),
	BuyNine(105),
	BuyTen(106),
	PlaceTwo(107),
	PlaceThree(108),
	PlaceEleven(109),
	PlaceTwelve(110),
	BuyTwo(111),
	BuyThree(112),
	BuyEleven(113),
	BuyTwelve(114),
	
	ComeTwo(115),
	ComeThree(116),
	ComeEleven(117),
	ComeTwelve(118),
	ComeTwoOdds(119),
	ComeThreeOdds(120),
	ComeElevenOdds(121),
	ComeTwelveOdds(122),
	
	
	;

	private CrapsBet(final int code) {
		this.code = code;
	}

	/**
	 * The code is an external id, not the ordinal, and the values are not contiguous, so 30, 31
	 * and several other gaps belong to no constant.
	 */
	final public int code;
	/**
	 * Raw map from boxed code to constant, filled once by the static block below; a code with no
	 * constant, such as 30, is absent, so get returns null for it.
	 */
	final public static HashMap byCode = new HashMap();
	
	static {
		// Enum static fields initialize after the constants, in text order, so values() is
		// complete and byCode already exists when this loop runs; a duplicate code would keep only
		// the later constant.
		for (CrapsBet b: values()) {
			byCode.put(b.code,  b);
		}
	}

	/** Return corresponding Buy Bet for a Place bet, or this bet otherwise. */
	public final CrapsBet getBuyBet() {
		// Bets that are not place bets, buy bets included, map to themselves, so applying this
		// twice gives the same result; getPlaceBet goes the other way but yields None instead of
		// this.
		return switch (this) {
			case PlaceFour:
				yield BuyFour;
			case PlaceFive:
				yield BuyFive;
			case PlaceSix:
				yield BuySix;
			case PlaceEight:
				yield BuyEight;
			case PlaceNine:
				yield BuyNine;
			case PlaceTen:
				yield BuyTen;
			case PlaceTwo:
				yield BuyTwo;
			case PlaceThree:
				yield BuyThree;
			case PlaceEleven:
				yield BuyEleven;
			case PlaceTwelve:
				yield BuyTwelve;
			default:
				yield this;
		};
	}

	/** Computes the winnings of this bet for the given roll and point and stores them in the placement's payout. */
	public final void calculatePayout(Placement placement, double amount, int roll, int point) {
		// baseAmount starts as the full wager; the split bets overwrite it with their share, and
		// the buy commission at the end is 5% of it, floored.
		double baseAmount = amount;
		switch (this) {
			case PassLineOdds: {
				CrapsBet comeBet = None;
				// The roll, not the point, picks the come bet: roll 6 gives ComeSix, then
				// ComeSixOdds, priced at 1.2 times the amount, so 10 pays 12. A roll outside 4 to
				// 10 leaves None, whose odds bet is None again, priced at the default multiplier
				// of 1.
				switch (roll) {
					case 4:
						comeBet = ComeFour;
						break;
					case 5:
						comeBet = ComeFive;
						break;
					case 6:
						comeBet = ComeSix;
						break;
					case 8:
						comeBet = ComeEight;
						break;
					case 9:
						comeBet = ComeNine;
						break;
					case 10:
						comeBet = ComeTen;
						break;
					default:
						break;
				}
				comeBet.getOddsBet().calculatePayout(placement, amount, roll, point);
				break;
			}
			case DontPassLineOdds:
				// Pays by the table point: 30 at point 6 gives 25, 30 at point 4 gives 15, and any
				// other point value gives 0.
				switch (point) {
					case 4, 10:
						placement.tally.payAmount = amount / 2.0;
						break;
					case 5, 9:
						placement.tally.payAmount = amount / 3.0 * 2.0;
						break;
					case 6, 8:
						placement.tally.payAmount = amount / 6.0 * 5.0;
						break;
					default:
						placement.tally.payAmount = 0.0;
						break;
				}
				break;
			case CandE:
				// half the bet rides on eleven, the other half on any craps
				baseAmount = amount / 2.0;
				if (roll == 11) {
					Eleven.calculatePayout(placement, baseAmount, roll, point);
				} else {
					AnyCraps.calculatePayout(placement, baseAmount, roll, point);
				}
				// Subtracting the other half keeps the losing side out of the win: 10 on roll 11
				// prices 5 through Eleven at 15 for 75, less 5 gives 70. Any other roll goes
				// through AnyCraps, 5 times 7 less 5 gives 30. The nested call sets returnAmount
				// to the half, and the one-roll step at the end resets it to the full wager.
				placement.tally.payAmount -= baseAmount;
				break;
			case PlaceSix, PlaceEight:
				// Pays 7 for 6: 12 gives 14.
				placement.tally.payAmount = amount / 6.0 * 7.0;
				break;
			case HornHighTwo, HornHighMidnight, HornHighThree, HornHighEleven: {
				// a quarter on each horn number, the remainder goes to the high number
				double share = (int) (amount / 4.0);
				// The cast truncates the share, and the remainder is whatever four equal shares
				// leave: 25 gives share 6 and remainder 1.
				double remainder = amount - 4.0 * share;
				// Nested ternaries map 2, 3, 11 and 12 to SnakeEyes, CrapsThree, Eleven and
				// Midnight; any other roll gives None.
				CrapsBet rolledBet = roll != 2 ? roll != 3 ? roll != 11 ? roll != 12 ? None : Midnight : Eleven : CrapsThree : SnakeEyes;
				// The remainder joins the share only when the roll hits this bet's own number.
				// HornHighTwo for 25 on a 2 prices 7 at 30 for 210, then loses the other 18 for
				// 192; on a 3 it prices 6 at 15 for 90, less 19 for 71.
				baseAmount = share + (getNumber().intValue() == roll ? remainder : 0.0);
				rolledBet.calculatePayout(placement, baseAmount, roll, point);
				placement.tally.payAmount -= amount - baseAmount;
				break;
			}
			case Horn:
				baseAmount = amount / 4.0;
				if (roll == 2) {
					SnakeEyes.calculatePayout(placement, baseAmount, roll, point);
				} else if (roll == 3) {
					CrapsThree.calculatePayout(placement, baseAmount, roll, point);
				} else if (roll == 11) {
					Eleven.calculatePayout(placement, baseAmount, roll, point);
				} else if (roll == 12) {
					Midnight.calculatePayout(placement, baseAmount, roll, point);
				}
				// Three of the four quarters lose: 20 on a 12 prices 5 through Midnight at 30 for
				// 150, less 15 gives 135.
				placement.tally.payAmount -= baseAmount * 3.0;
				break;
			case LayFive, LayNine, DontComeFiveOdds, DontComeNineOdds:
				// Pays 2 for 3: 30 gives 20; for a lay bet the commission below then takes
				// floor(1.0), which is 1, leaving 19.
				placement.tally.payAmount = amount / 3.0 * 2.0;
				break;
			case LaySix, LayEight, DontComeSixOdds, DontComeEightOdds:
				// Pays 5 for 6: 60 gives 50, and a lay bet then loses floor(2.5), which is 2, for
				// 48; the don't come odds bets here are not lay bets and keep the full 50.
				placement.tally.payAmount = amount / 6.0 * 5.0;
				break;
			case PlaceTwo, PlaceTwelve:
				// Pays 11 for 2: 2 gives 11.
				placement.tally.payAmount = amount / 2.0 * 11.0;
				break;
			case PlaceThree, PlaceEleven:
				// Pays 11 for 4: 4 gives 11.
				placement.tally.payAmount = amount / 4.0 * 11.0;
				break;
			default: {
				double multiplier;
				// isHop also covers AllSmalls, AllTalls and MakeEmAll, so they are priced here:
				// pairs and the two all bets at 30, MakeEmAll at 150, and every hop on two
				// different faces at 15.
				if (isHop()) {
					switch (this) {
						case HopSnakeEyes, HopHardFour, HopHardSix, HopHardEight, HopHardTen, HopMidnight, AllSmalls, AllTalls:
							multiplier = 30.0;
							break;
						case MakeEmAll:
							multiplier = 150.0;
							break;
						default:
							multiplier = 15.0;
							break;
					}
				} else {
					switch (this) {
						// A 2 pays double, a 12 triple and any other roll even money: 10 on a 12
						// gives 30.
						case Field:
							if (roll == 2) {
								multiplier = 2.0;
							} else if (roll == 12) {
								multiplier = 3.0;
							} else {
								multiplier = 1.0;
							}
							break;
						case HardSix, HardEight:
							multiplier = 9.0;
							break;
						case HardFour, HardTen, AnyCraps:
							multiplier = 7.0;
							break;
						case AnySeven:
							multiplier = 4.0;
							break;
						case SnakeEyes, Midnight, HornHighTwo, HornHighMidnight:
							multiplier = 30.0;
							break;
						case CrapsThree, Eleven, HornHighThree, HornHighEleven:
							multiplier = 15.0;
							break;
						case Horn:
							multiplier = roll != 2 && roll != 12 ? 15.0 : 30.0;
							break;
						case LayFour, LayTen, DontComeFourOdds, DontComeTenOdds:
							multiplier = 0.5;
							break;
						case LayFive, LayNine, DontComeFiveOdds, DontComeNineOdds:
							multiplier = 0.67;
							break;
						case LaySix, LayEight, DontComeSixOdds, DontComeEightOdds:
							multiplier = 0.83;
							break;
						case PlaceFour, PlaceTen:
							multiplier = 1.8;
							break;
						case PlaceFive, PlaceNine:
							multiplier = 1.4;
							break;
						case PlaceSix, PlaceEight:
							multiplier = 1.17;
							break;
						case DontPassLineOdds:
							switch (roll) {
								case 4, 10:
									multiplier = 0.5;
									break;
								case 5, 9:
									multiplier = 0.67;
									break;
								case 6, 8:
									multiplier = 0.83;
									break;
								default:
									multiplier = 1.0;
									break;
							}
							break;
						// For BuyFour, 20 gives 40, and the buy step below floors it and takes
						// floor(1.0), which is 1, for 39.
						case ComeFourOdds, ComeTenOdds, BuyFour, BuyTen:
							multiplier = 2.0;
							break;
						case ComeFiveOdds, ComeNineOdds, BuyFive, BuyNine:
							multiplier = 1.5;
							break;
						case ComeSixOdds, ComeEightOdds, BuySix, BuyEight:
							multiplier = 1.2;
							break;
						case CandE:
							if (roll == 2 || roll == 3 || roll == 12) {
								multiplier = 7.0;
							} else if (roll == 11) {
								multiplier = 15.0;
							} else {
								multiplier = 0.0;
							}
							break;
						case BuyTwo, BuyTwelve, ComeTwoOdds, ComeTwelveOdds:
							multiplier = 6.0;
							break;
						case BuyThree, BuyEleven, ComeThreeOdds, ComeElevenOdds:
							multiplier = 3.0;
							break;
						default:
							multiplier = 1.0;
							break;
					}
				}
				// Every path through this default branch overwrites payAmount with wager times
				// multiplier.
				placement.tally.payAmount = amount * multiplier;
				break;
			}
		}
		// 5% commission: on the win for lay bets, on the bet for buy bets
		if (isLay()) {
			// Only the six lay bets take this path; the floor keeps the commission a whole number.
			double commission = Math.floor(placement.tally.payAmount * 0.05);
			placement.tally.payAmount -= commission;
		} else if (isBuy()) {
			PayoutResult result = placement.tally;
			// Buy winnings are floored before the commission: BuyFive for 15 gives 22.5, floored
			// to 22, less floor(0.75), which is 0.
			result.payAmount = Math.floor(result.payAmount);
			double commission = Math.floor(baseAmount * 0.05);
			placement.tally.payAmount -= commission;
		}
		// The wager is recorded only for one-roll bets. Other bets leave placement.tally.returnAmount
		// untouched.
		if (isOneRoll()) {
			placement.tally.returnAmount = amount;
		}
	}
	
	/**
	 * Reads the static CrapsTable.point for DontPassLineOdds and PassLineOdds, so the result
	 * depends on the table state at call time. With no point set, both fall back to 1. The lists
	 * are checked in order, and the first match wins.
	 */
	public final double getPayout() {
		// The order of these checks matters: BuySix and BuyEight match this first list and return
		// 6 before the buy lists below are reached.
		if (Arrays.asList(PlaceSix, PlaceEight, LaySix, LayEight, DontComeSixOdds, DontComeEightOdds, BuySix, BuyEight).contains(this)) {
			return 6;
		}

		if (Arrays.asList(LayFive, LayNine, DontComeFiveOdds, DontComeNineOdds).contains(this)) {
			return 3;
		}
		
		if (Arrays.asList(PlaceThree, PlaceEleven).contains(this)) {
			return 4;
		}
        if (Arrays.asList(ComeFourOdds, ComeTenOdds).contains(this)) {
        	return 1;
        }
		if (Arrays.asList(PlaceTwo, PlaceTwelve, DontComeFourOdds, DontComeTenOdds, ComeFiveOdds, ComeNineOdds).contains(this)) {
			return 2;
		}

		// The four horn-high bets and the buy bets on 4, 5, 9 and 10 return 5.
		if (Arrays.asList(HornHighTwo, HornHighMidnight, HornHighThree, HornHighEleven, BuyFour, BuyFive, BuyNine, BuyTen).contains(this)) {
			return 5;
		}
		
    	if (Arrays.asList(BuyTwo, BuyThree, BuyEleven, BuyTwelve).contains(this)) {
			return 20;
		}
    	
		if (this == DontPassLineOdds) {
			switch (CrapsTable.point) {
				case 4,10: 
					return 2;
				case 5,9: 
					return 3;
				case 6,8: 
					return 6;
			}
			return 1;
		}

		if (this == PassLineOdds) {
			switch (CrapsTable.point) {
				case 4,10: 
					return 1;
				case 5,9: 
					return 2;
				case 6,8: 
					return 5;
			}
			return 1;
		}
		
    	if (this == Horn) {
			return 4;
		}
    	
		// Horn is one-roll but already returned 4 above; CandE, Field, the props, the hard ways,
		// the big bets and the hops give 1, and everything else, such as PassLine or Come, falls
		// to 5.
		if (isOneRoll() || isHard() || this == BigSix || this == BigEight || isHop() ) {
			return 1;
		}
		return 5;
	}
	
	/**
	 * Returns a per-bet number by first match in a fixed order, like getPayout but with its own
	 * values and without reading table state. BuySix and BuyEight return 30 here, while the other
	 * buy bets reach 20 or 25 at the end.
	 */
	public final double getLayPayout() {
		if (Arrays.asList(BuySix, BuyEight, LayFour, LayTen, LayFive, LayNine, LaySix, LayEight).contains(this)) {
			return 30;
		}
		// isDontComeOdds covers all six don't come odds bets, so each of them returns 6.
		if (isDontComeOdds() || Arrays.asList(PlaceTwo, PlaceTwelve, PlaceSix, PlaceEight, DontPassLineOdds, ComeFiveOdds, ComeNineOdds).contains(this)) {
			return 6;
		}
		if (Arrays.asList(PlaceThree, PlaceEleven).contains(this)) {
			return 8;
		}
		if (Arrays.asList(HornHighTwo, HornHighMidnight, HornHighThree, HornHighEleven).contains(this)) {
			return 5;
		}
    	if (this == Horn) {
			return 4;
		}
		// No buy bet is one-roll, hard, big or hop, so the buy bets pass this check and reach the
		// lists below; an unlisted bet such as PassLine gives 5.
		if (isOneRoll() || isHard() || this == BigSix || this == BigEight || isHop()) {
			return 1;
		}
		if (Arrays.asList(BuyFour, BuyTen, BuyTwo, BuyThree, BuyEleven, BuyTwelve).contains(this)) {
			return 20;
		}
		if (Arrays.asList(BuyFive, BuyNine).contains(this)) {
			return 25;
		}
		return 5;
	}
    
	public final boolean isBuy() {
		return Arrays.asList(BuyTwo, BuyThree, BuyFour, BuyFive, BuySix, BuyEight, BuyNine, BuyTen, BuyEleven, BuyTwelve).contains(this);
	}
	
	public final boolean isComeOdds() {
		return Arrays.asList(ComeTwoOdds, ComeThreeOdds, ComeFourOdds, ComeFiveOdds, ComeSixOdds, ComeEightOdds, ComeNineOdds, ComeTenOdds, ComeElevenOdds, ComeTwelveOdds).contains(this);
	}
	public final boolean isCome() {
		return Arrays.asList(ComeTwo, ComeThree, ComeFour, ComeFive, ComeSix, ComeEight, ComeNine, ComeTen, ComeEleven, ComeTwelve).contains(this);
	}
	/**
	 * Covers the lay bets, the don't pass line, the numbered don't come bets and every don't odds
	 * bet; the plain DontCome constant is not in the list.
	 */
	public final boolean isDontBet() {
		return Arrays.asList(LayFour, LayFive, LaySix, LayEight, LayNine, LayTen, DontPassLine, DontPassLineOdds, DontComeFour, DontComeFive, DontComeSix, DontComeEight, DontComeNine, DontComeTen,
		DontComeFourOdds, DontComeFiveOdds, DontComeSixOdds,  DontComeEightOdds, DontComeNineOdds, DontComeTenOdds).contains(this);
	}
	public final boolean isDontComeOdds() {
		return Arrays.asList(DontComeFourOdds, DontComeFiveOdds, DontComeSixOdds, DontComeEightOdds, DontComeNineOdds, DontComeTenOdds).contains(this);
	}
	
	public final boolean isDontCome() {
		return Arrays.asList(DontComeFour, DontComeFive, DontComeSix, DontComeEight, DontComeNine, DontComeTen).contains(this);
	}

	public final boolean isHard() {
		return Arrays.asList(HardSix, HardEight, HardFour, HardTen).contains(this);
	}
	public final boolean isAllBet() {
		return Arrays.asList(AllSmalls, AllTalls, MakeEmAll).contains(this);
	}
	
	
	
	/**
	 * Also lists the three all bets, which isOneRoll leaves out, so they count as hop but not
	 * one-roll, and calculatePayout sets no returnAmount for them.
	 */
	public final boolean isHop() {
		return Arrays.asList(HopSnakeEyes, HopAceDeuce, HopAceThree, HopAceFour, HopAceFive, HopAceSix, HopHardFour, HopTwoThree, HopTwoFour, HopTwoFive,
		HopTwoSix, HopHardSix, HopThreeFour, HopThreeFive, HopThreeSix, HopHardEight, HopFourFive, HopFourSix, HopHardTen, HopMidnight, HopFiveSix, 
		AllSmalls, AllTalls, MakeEmAll).contains(this);
	}
	
	/**
	 * Only the four horn-high constants are true; Horn itself gives false, which is why
	 * isHopOrHorn tests it separately.
	 */
	public final boolean isHornHigh() {
		return switch (this) {
			case HornHighTwo:
				yield true;
			case HornHighMidnight:
				yield true;
			case HornHighEleven:
				yield true;
			case HornHighThree:
				yield true;
			default:
				yield false;
		};
	}

	public final boolean isLay() {
		return Arrays.asList(LayFour, LayTen, LayFive, LayNine, LaySix, LayEight).contains(this);
	}
	
	/**
	 * True for the pass and don't pass odds and for every come and don't come odds bet.
	 */
	public final boolean isOdds() {
		return Arrays.asList(PassLineOdds, DontPassLineOdds, ComeTwoOdds, ComeThreeOdds, ComeFourOdds, ComeFiveOdds, ComeSixOdds, ComeEightOdds,
		ComeNineOdds, ComeTenOdds, DontComeFourOdds, DontComeFiveOdds, DontComeSixOdds, DontComeEightOdds, DontComeNineOdds, 
		DontComeTenOdds, ComeElevenOdds, ComeTwelveOdds,
		DontPassLineOdds).contains(this);
	}
	
	/**
		One roll bets.
	*/
	public final boolean isOneRoll() {
		// Field, C and E, the single-number props, AnyCraps, AnySeven, the horn and horn-high bets
		// and the 21 two-dice hops; the all bets are not listed.
		return Arrays.asList(Field, CandE, Midnight, SnakeEyes, CrapsThree, Eleven, AnyCraps, AnySeven, HornHighEleven, HornHighTwo, HornHighThree, HornHighMidnight, Horn,
			HopSnakeEyes, HopAceDeuce, HopAceThree, HopAceFour, HopAceFive, HopAceSix, HopHardFour, HopTwoThree, HopTwoFour, HopTwoFive,
		HopTwoSix, HopHardSix, HopThreeFour, HopThreeFive, HopThreeSix, HopHardEight, HopFourFive, HopFourSix, HopHardTen, HopMidnight, HopFiveSix
		
		).contains(this);
	}

	public final boolean isPlace() {
		return Arrays.asList(PlaceTwo, PlaceThree, PlaceFour, PlaceFive, PlaceSix, PlaceEight, PlaceNine, PlaceTen, PlaceEleven, PlaceTwelve).contains(this);
	}

	/**
	 * Maps come, come odds, place, buy, lay and hard bets to their number; every other bet,
	 * including the don't come bets, the line bets and None, yields 0, where getNumber gives None
	 * -1.
	 */
	public final Integer getPointNumber() {
		return switch (this) {
			case ComeFour, ComeFourOdds:
				yield 4;
			case ComeFive, ComeFiveOdds:
				yield 5;
			case ComeSix, ComeSixOdds:
				yield 6;
			case ComeEight, ComeEightOdds:
				yield 8;
			case ComeNine, ComeNineOdds:
				yield 9;
			case ComeTen, ComeTenOdds:
				yield 10;
			case PlaceFour, BuyFour:
				yield 4;
			case PlaceFive, BuyFive:
				yield 5;
			case PlaceSix, BuySix:
				yield 6;
			case PlaceEight, BuyEight:
				yield 8;
			case PlaceNine, BuyNine:
				yield 9;
			case PlaceTen, BuyTen:
				yield 10;
			case LayFour:
				yield 4;
			case LayFive:
				yield 5;
			case LaySix:
				yield 6;
			case LayEight:
				yield 8;
			case LayNine:
				yield 9;
			case LayTen:
				yield 10;
			case ComeTwo, ComeTwoOdds, PlaceTwo, BuyTwo:
				yield 2;
			case ComeThree, ComeThreeOdds, PlaceThree, BuyThree:
				yield 3;
			case ComeEleven, ComeElevenOdds, PlaceEleven, BuyEleven:
				yield 11;
			case ComeTwelve, ComeTwelveOdds, PlaceTwelve, BuyTwelve:
				yield 12;
			case HardFour:
				yield 4;
			case HardSix:
				yield 6;
			case HardTen:
				yield 10;
			case HardEight:
				yield 8;
			default:
                yield 0;
		};
	}
    
	/**
	 * Pairs each line or come bet with its odds bet, the inverse of getComeBet; anything else,
	 * odds bets included, gives None, which calculatePayout relies on when PassLineOdds sees a
	 * roll that is not a point number.
	 */
	public final CrapsBet getOddsBet() {
		return switch (this) {
			case PassLine:
				yield PassLineOdds;
			case ComeTwo:
				yield ComeTwoOdds;
			case ComeThree:
				yield ComeThreeOdds;
			case ComeFour:
				yield ComeFourOdds;
			case ComeFive:
				yield ComeFiveOdds;
			case ComeSix:
				yield ComeSixOdds;
			case ComeEight:
				yield ComeEightOdds;
			case ComeNine:
				yield ComeNineOdds;
			case ComeTen:
				yield ComeTenOdds;
			case ComeEleven:
				yield ComeElevenOdds;
			case ComeTwelve:
				yield ComeTwelveOdds;
			
			case DontPassLine        :
				yield DontPassLineOdds;
			case DontComeFour        :
				yield DontComeFourOdds;
			case DontComeFive        :
				yield DontComeFiveOdds;
			case DontComeSix         :
				yield DontComeSixOdds;
			case DontComeEight       :
				yield DontComeEightOdds;
			case DontComeNine        :
				yield DontComeNineOdds;
			case DontComeTen         :
				yield DontComeTenOdds;
			
			default:
				yield None;
		};
	}
	
	/** Return corresponding Place Bet for a Buy bet. */
    public final CrapsBet getPlaceBet() {
		return switch(this) {
			case BuyFour:        
				yield PlaceFour;
			case BuyFive:        
				yield PlaceFive;
			case BuySix:          
				yield PlaceSix;
			case BuyEight:      
				yield PlaceEight;
			case BuyNine:         
				yield PlaceNine;
			case BuyTen:          
				yield PlaceTen;
			case BuyTwo:         
				yield PlaceTwo;
			case BuyThree:         
				yield PlaceThree;
			case BuyEleven:         
				yield PlaceEleven;
			case BuyTwelve:         
				yield PlaceTwelve;
			default:
				yield None;
			};
    }
    
	/** Return the line or come bet an odds bet belongs to. */
    public final CrapsBet getComeBet() {
		// Any bet that is not an odds bet yields None.
		return switch(this) {
			case PassLineOdds:
				yield PassLine;
			case DontPassLineOdds:
				yield DontPassLine;
			case ComeFourOdds:
				yield ComeFour;
			case ComeFiveOdds:
				yield ComeFive;
			case ComeSixOdds:
				yield ComeSix;
			case ComeEightOdds:
				yield ComeEight;
			case ComeNineOdds:
				yield ComeNine;
			case ComeTenOdds:
				yield ComeTen;
			case DontComeFourOdds:
				yield DontComeFour;
			case DontComeFiveOdds:
				yield DontComeFive;
			case DontComeSixOdds:
				yield DontComeSix;
			case DontComeEightOdds:
				yield DontComeEight;
			case DontComeNineOdds:
				yield DontComeNine;
			case DontComeTenOdds:
				yield DontComeTen;
			case ComeTwoOdds:
				yield ComeTwo;
			case ComeThreeOdds:
				yield ComeThree;
			case ComeElevenOdds:
				yield ComeEleven;
			case ComeTwelveOdds:
				yield ComeTwelve;
			default:
				yield None;
			};
    }

	/** The dice total this bet is tied to; 13 for bets on several totals, 0 for bets without a fixed total. */
	public final Integer getNumber() {
		// The switch expression has no default, so it compiles only while every constant has a
		// case, and a new constant must be added here. Hop bets give the total of their two faces:
		// HopAceFive gives 6.
		return switch (this) {
			case None:
				yield -1;
			case HardSix, ComeSix, BigSix, DontComeSix, LaySix, PlaceSix, ComeSixOdds, DontComeSixOdds, HopAceFive, HopTwoFour, HopHardSix, BuySix:
				yield 6;
			case HardEight, ComeEight, BigEight, DontComeEight, LayEight, PlaceEight, ComeEightOdds, DontComeEightOdds, HopTwoSix, HopThreeFive, HopHardEight, BuyEight:
				yield 8;
			case HardFour, ComeFour, DontComeFour, LayFour, PlaceFour, ComeFourOdds, DontComeFourOdds, HopAceThree, HopHardFour, BuyFour:
				yield 4;
			case HardTen, ComeTen, DontComeTen, LayTen, PlaceTen, ComeTenOdds, DontComeTenOdds, HopFourSix, HopHardTen, BuyTen:
				yield 10;
			case AnySeven, HopAceSix, HopTwoFive, HopThreeFour:
				yield 7;
			case SnakeEyes, HornHighTwo, HopSnakeEyes, PlaceTwo, BuyTwo, ComeTwo, ComeTwoOdds:
				yield 2;
			case Midnight, HornHighMidnight, HopMidnight, PlaceTwelve, BuyTwelve, ComeTwelve, ComeTwelveOdds:
				yield 12;
			case CrapsThree, HornHighThree, HopAceDeuce, PlaceThree, BuyThree, ComeThree, ComeThreeOdds:
				yield 3;
			case Eleven, HornHighEleven, HopFiveSix, PlaceEleven, BuyEleven, ComeEleven, ComeElevenOdds:
				yield 11;
			case Horn, AnyCraps, Field, CandE:
				yield 13;
			case ComeFive, DontComeFive, LayFive, PlaceFive, ComeFiveOdds, DontComeFiveOdds, HopAceFour, HopTwoThree, BuyFive:
				yield 5;
			case ComeNine, DontComeNine, LayNine, PlaceNine, ComeNineOdds, DontComeNineOdds, HopThreeSix, HopFourFive, BuyNine:
				yield 9;
			case DontCome, Come, DontPassLine, PassLine, PassLineOdds, DontPassLineOdds, BoardHeader, AllSmalls, AllTalls, MakeEmAll:
				yield 0;
		};
	}
	public final boolean isHopOrHorn() {
		return isHop() || isHornHigh() || this == Horn;
	}
	
	/**
	 * Counts the list elements equal to each face as an Integer. A hop on two different faces
	 * needs exactly one of each, and a pair hop needs exactly two of its face, so [3, 3] matches
	 * HopHardSix but not HopThreeFour. The three all bets match any dice, and bets that are not
	 * hops never match.
	 */
	public final boolean matches(final List dice) {
		if (isHop()) {
			switch (this) {
				case HopSnakeEyes:
					if (dice.stream().filter(die -> die.equals(1)).count() == 2) {
						return true;
					}
					return false;
				case HopAceDeuce:
					if (dice.stream().filter(die -> die.equals(1)).count() == 1 && dice.stream().filter(die -> die.equals(2)).count() == 1) {
						return true;
					}
					return false;
				case HopAceThree:
					if (dice.stream().filter(die -> die.equals(1)).count() == 1 && dice.stream().filter(die -> die.equals(3)).count() == 1) {
						return true;
					}
					return false;
				case HopAceFour:
					if (dice.stream().filter(die -> die.equals(1)).count() == 1 && dice.stream().filter(die -> die.equals(4)).count() == 1) {
						return true;
					}
					return false;
				case HopAceFive:
					if (dice.stream().filter(die -> die.equals(1)).count() == 1 && dice.stream().filter(die -> die.equals(5)).count() == 1) {
						return true;
					}
					return false;
				case HopAceSix:
					if (dice.stream().filter(die -> die.equals(1)).count() == 1 && dice.stream().filter(die -> die.equals(6)).count() == 1) {
						return true;
					}
					return false;
				case HopHardFour:
					if (dice.stream().filter(die -> die.equals(2)).count() == 2) {
						return true;
					}
					return false;
				case HopTwoThree:
					if (dice.stream().filter(die -> die.equals(2)).count() == 1 && dice.stream().filter(die -> die.equals(3)).count() == 1) {
						return true;
					}
					return false;
				case HopTwoFour:
					if (dice.stream().filter(die -> die.equals(2)).count() == 1 && dice.stream().filter(die -> die.equals(4)).count() == 1) {
						return true;
					}
					return false;
				case HopTwoFive:
					if (dice.stream().filter(die -> die.equals(2)).count() == 1 && dice.stream().filter(die -> die.equals(5)).count() == 1) {
						return true;
					}
					return false;
				case HopTwoSix:
					if (dice.stream().filter(die -> die.equals(2)).count() == 1 && dice.stream().filter(die -> die.equals(6)).count() == 1) {
						return true;
					}
					return false;
				case HopHardSix:
					if (dice.stream().filter(die -> die.equals(3)).count() == 2) {
						return true;
					}
					return false;
				case HopThreeFour:
					if (dice.stream().filter(die -> die.equals(3)).count() == 1 && dice.stream().filter(die -> die.equals(4)).count() == 1) {
						return true;
					}
					return false;
				case HopThreeFive:
					if (dice.stream().filter(die -> die.equals(3)).count() == 1 && dice.stream().filter(die -> die.equals(5)).count() == 1) {
						return true;
					}
					return false;
				case HopThreeSix:
					if (dice.stream().filter(die -> die.equals(3)).count() == 1 && dice.stream().filter(die -> die.equals(6)).count() == 1) {
						return true;
					}
					return false;
				case HopHardEight:
					if (dice.stream().filter(die -> die.equals(4)).count() == 2) {
						return true;
					}
					return false;
				case HopFourFive:
					if (dice.stream().filter(die -> die.equals(4)).count() == 1 && dice.stream().filter(die -> die.equals(5)).count() == 1) {
						return true;
					}
					return false;
				case HopFourSix:
					if (dice.stream().filter(die -> die.equals(4)).count() == 1 && dice.stream().filter(die -> die.equals(6)).count() == 1) {
						return true;
					}
					return false;
				case HopHardTen:
					if (dice.stream().filter(die -> die.equals(5)).count() == 2) {
						return true;
					}
					return false;
				case HopFiveSix:
					if (dice.stream().filter(die -> die.equals(5)).count() == 1 && dice.stream().filter(die -> die.equals(6)).count() == 1) {
						return true;
					}
					return false;
				case HopMidnight:
					if (dice.stream().filter(die -> die.equals(6)).count() == 2) {
						return true;
					}
					return false;
	
				case AllSmalls:
				case AllTalls:
				case MakeEmAll:
					return true;
				default:
					return false;
			}
		}
		return false;
	}
	
}
