/*
 * Tests one object against a fixed int operand, with caseId choosing the test and, with it, the
 * type the object must have. Cases 0, 2, 3, 4 and 28 expect a Card, case 1 a Map.Entry with
 * Integer keys and Long values, cases 5 through 27 a Placement whose bet zone is examined, and
 * every other caseId, negatives included, a RollCount. An object of the wrong type for the chosen
 * case throws ClassCastException at the cast. Both fields are final, so one instance always
 * applies the same test.
 */
package app.casino.game;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;

import app.model.CrapsBet;
import app.model.Suit;
import app.poker.straight.Card;
import records.RollCount;

public final class BetPredicate implements Predicate<Object> {

    /**
     * Selects the branch in test; ids 0 to 28 each have their own branch.
     */
    public final int caseId;
    /**
     * Value each test compares against: a hash code, map key, sort value, bet number, point number
     * or roll counter, depending on caseId.
     */
    public final int operand;

    public BetPredicate(int operand, int caseId) {
        this.caseId = caseId;
        this.operand = operand;
    }

    @Override
    public final boolean test(Object o1) {
        switch (caseId) {
            case 0:
                Card d = (Card) o1;
                // Matches only when the card's hashCode equals operand exactly.
                return d.hashCode() == operand;
            case 1:
                Map.Entry<Integer, Long> entry = (Map.Entry<Integer, Long>) o1;
                // Both sides unbox, so a null key or value throws NullPointerException; with
                // operand 9, an entry 7 to 2 matches while 9 to 2 and 7 to 3 do not.
                return entry.getValue() == 2 && entry.getKey() != operand;
            case 2:
                Card pCard = (Card) o1;
                // Wild cards never match, even with the right sort value; case 4 applies the same
                // test.
                return pCard.sortValue() == operand && pCard.suit != Suit.Wild;
            case 3:
                // Unlike case 2, wild cards match here; case 28 returns the exact opposite.
                return ((Card) o1).sortValue() == operand;
            case 4:
                Card realCard = (Card) o1;
                return realCard.sortValue() == operand && realCard.suit != Suit.Wild;
            case 5:
                Placement placement = (Placement) o1;
                // Accepts numbered zones other than operand's that are not hard, lay, place, come,
                // don't come, their odds, Big Six or Big Eight; cases 8 and 24 apply the same
                // test, and cases 10, 12 and 25 also exclude Field. Each case is separate code, so
                // editing one leaves its twins unchanged.
                return placement.zone.getNumber() > 0 && !placement.zone.isHard() && !placement.zone.isLay() && !placement.zone.isPlace() && !placement.zone.isDontCome()
                        && !placement.zone.isDontComeOdds() && !placement.zone.isCome() && !placement.zone.isComeOdds() && placement.zone.getNumber() != operand &&
                        !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(placement.zone);
            case 6:
                Placement plc = (Placement) o1;
                // Matches Come, Don't Come, Big Six or any zone numbered operand; case 9 swaps Big
                // Six for Big Eight, and case 27 drops both.
                return plc.zone == CrapsBet.Come || plc.zone == CrapsBet.DontCome || plc.zone == CrapsBet.BigSix || plc.zone.getNumber() == operand;
            case 7:
                Placement place = (Placement) o1;
                // Narrows to one-roll zones numbered other than operand, leaving out Horn, Any
                // Craps, C and E, horn-high, hard, lay, place, buy, odds, all-bet, Big Six, Big
                // Eight and Field; case 15 repeats this test.
                return place.zone.isOneRoll() && place.zone.getNumber() > 0 && place.zone.getNumber() != operand &&
                        place.zone != CrapsBet.Horn && place.zone != CrapsBet.AnyCraps && place.zone != CrapsBet.CandE &&
                        !place.zone.isHornHigh() && !place.zone.isHard() && !place.zone.isLay() && !place.zone.isPlace() && !place.zone.isBuy() &&
                        !place.zone.isComeOdds() && !place.zone.isDontComeOdds() && !place.zone.isAllBet() &&
                        !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(place.zone) &&
                        place.zone != CrapsBet.Field;
            case 8:
                Placement plc3 = (Placement) o1;
                return plc3.zone.getNumber() > 0 && plc3.zone.getNumber() != operand && !plc3.zone.isHard() &&
                        !plc3.zone.isLay() && !plc3.zone.isPlace() && !plc3.zone.isDontCome() && !plc3.zone.isDontComeOdds() && !plc3.zone.isCome() &&
                        !plc3.zone.isComeOdds() && !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(plc3.zone);
            case 9:
                Placement plc2 = (Placement) o1;
                return plc2.zone == CrapsBet.Come || plc2.zone == CrapsBet.DontCome || plc2.zone.getNumber() == operand || plc2.zone == CrapsBet.BigEight;
            case 10:
                Placement plc4 = (Placement) o1;
                return plc4.zone.getNumber() > 0 && !plc4.zone.isHard() && !plc4.zone.isLay() && !plc4.zone.isPlace() && !plc4.zone.isDontCome() &&
                        !plc4.zone.isDontComeOdds() && !plc4.zone.isCome() && !plc4.zone.isComeOdds() && !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(plc4.zone) &&
                        plc4.zone.getNumber() != operand && plc4.zone != CrapsBet.Field;
            case 11:
                Placement plc5 = (Placement) o1;
                // Cases 11, 13 and 26 share this test: Come, Don't Come, Field or the zone
                // numbered operand.
                return plc5.zone == CrapsBet.Come || plc5.zone == CrapsBet.DontCome || plc5.zone.getNumber() == operand || plc5.zone == CrapsBet.Field;
            case 12:
                Placement f = (Placement) o1;
                return f.zone.getNumber() > 0 && !f.zone.isHard() && !f.zone.isLay() && !f.zone.isPlace() && !f.zone.isDontCome() &&
                        !f.zone.isDontComeOdds() && !f.zone.isCome() && !f.zone.isComeOdds() && f.zone.getNumber() != operand &&
                        !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(f.zone) && f.zone != CrapsBet.Field;
            case 13:
                Placement plc6 = (Placement) o1;
                return plc6.zone == CrapsBet.Come || plc6.zone == CrapsBet.DontCome || plc6.zone.getNumber() == operand || plc6.zone == CrapsBet.Field;
            case 14:
                Placement roll = (Placement) o1;
                // Unlike case 16, this accepts Come and Pass Line but not Any Craps.
                return (roll.zone == CrapsBet.Field || roll.zone == CrapsBet.CandE || roll.zone == CrapsBet.Horn || roll.zone == CrapsBet.Come || roll.zone == CrapsBet.PassLine || roll.zone.isHornHigh() || roll.zone.getNumber() == operand);
            case 15:
                Placement rollOp = (Placement) o1;
                return rollOp.zone.isOneRoll() && rollOp.zone.getNumber() > 0 && rollOp.zone.getNumber() != operand && rollOp.zone != CrapsBet.Horn &&
                        rollOp.zone != CrapsBet.AnyCraps && rollOp.zone != CrapsBet.CandE && !rollOp.zone.isHornHigh() && !rollOp.zone.isHard() && !rollOp.zone.isLay() &&
                        !rollOp.zone.isPlace() && !rollOp.zone.isBuy() && !rollOp.zone.isComeOdds() && !rollOp.zone.isDontComeOdds() &&
                        !rollOp.zone.isAllBet() && !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(rollOp.zone) && rollOp.zone != CrapsBet.Field;
            case 16:
                Placement rollOld = (Placement) o1;
                return rollOld.zone == CrapsBet.Field || rollOld.zone == CrapsBet.Horn || rollOld.zone == CrapsBet.AnyCraps || rollOld.zone == CrapsBet.CandE || rollOld.zone.isHornHigh() || rollOld.zone.getNumber() == operand;
            case 17:
                Placement rollBelOld = (Placement) o1;
                // Case 16's set widened with Don't Come and Don't Pass Line.
                return rollBelOld.zone == CrapsBet.Field || rollBelOld.zone == CrapsBet.Horn || rollBelOld.zone == CrapsBet.AnyCraps || rollBelOld.zone == CrapsBet.CandE
                        || rollBelOld.zone == CrapsBet.DontCome || rollBelOld.zone == CrapsBet.DontPassLine || rollBelOld.zone.isHornHigh() || rollBelOld.zone.getNumber() == operand;
            case 18:
                Placement dc = (Placement) o1;
                // Cases 18, 19, 21 and 22 pair one zone flag with getNumber, while cases 20 and 23
                // compare getPointNumber instead.
                return dc.zone.isDontComeOdds() && dc.zone.getNumber() == operand;
            case 19:
                return ((Placement) o1).zone.isDontCome() && ((Placement) o1).zone.getNumber() == operand;
            case 20:
                Placement dcBet = (Placement) o1;
                return dcBet.zone.getPointNumber() == operand && dcBet.zone.isLay();
            case 21:
                Placement co = (Placement) o1;
                return co.zone.isComeOdds() && co.zone.getNumber() == operand;
            case 22:
                Placement cb = (Placement) o1;
                return cb.zone.isCome() && cb.zone.getNumber() == operand;
            case 23:
                Placement pb = (Placement) o1;
                // Place and buy zones both count, so either kind on point operand matches.
                return pb.zone.getPointNumber() == operand && (pb.zone.isPlace() || pb.zone.isBuy());
            case 24:
                Placement nonP4 = (Placement) o1;
                return nonP4.zone.getNumber() > 0 && !nonP4.zone.isHard() && !nonP4.zone.isLay() && !nonP4.zone.isPlace() && !nonP4.zone.isDontCome() &&
                        !nonP4.zone.isDontComeOdds() && !nonP4.zone.isCome() && !nonP4.zone.isComeOdds() && !Arrays.asList(CrapsBet.BigSix, CrapsBet.BigEight).contains(nonP4.zone) &&
                        nonP4.zone.getNumber() != operand;
            case 25:
                Placement nonP = (Placement) o1;
                return nonP.zone.getNumber() > 0 && nonP.zone.getNumber() != operand && !nonP.zone.isHard() && !nonP.zone.isLay() && !nonP.zone.isPlace() &&
                        !nonP.zone.isDontCome() && !nonP.zone.isDontComeOdds() && !nonP.zone.isCome() && !nonP.zone.isComeOdds() &&
                        !Arrays.asList(CrapsBet.BigEight, CrapsBet.BigSix).contains(nonP.zone) && nonP.zone != CrapsBet.Field;
            case 26:
                Placement plc7 = (Placement) o1;
                return plc7.zone == CrapsBet.Come || plc7.zone == CrapsBet.DontCome || plc7.zone.getNumber() == operand || plc7.zone == CrapsBet.Field;
            case 27:
                Placement plc8 = (Placement) o1;
                return plc8.zone == CrapsBet.Come || plc8.zone == CrapsBet.DontCome || plc8.zone.getNumber() == operand;
            case 28:
                // Negation of case 3, wild cards included.
                return ((Card) o1).sortValue() != operand;
            default:
                // Any caseId outside 0 to 28 reaches this, so such an id runs the roll-counter
                // test and needs a RollCount.
                return ((RollCount) o1).counter == operand;
        }
    }
}
