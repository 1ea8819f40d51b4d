/*
 * Packs many small tests into one Predicate and picks the test by caseIndex, which is fixed when
 * the object is built. The element must be the type that the chosen case casts to: Integer for
 * cases 0 to 5, GameType for 6 to 22, Card for 25 to 27, and a Map.Entry with a Long value for 23,
 * 24, 28 and every other index. Any other type throws ClassCastException.
 */
package app.model;

import app.poker.straight.Card;

import java.util.Map;
import java.util.function.Predicate;

public final class CardMatchPredicate implements Predicate<Object> {
    /**
     * Picks the branch in test. Indexes below 0 or above 28 are not rejected; they fall to the
     * default branch.
     */
    public final int caseIndex;

    public CardMatchPredicate(final int caseIndex) {
        this.caseIndex = caseIndex;
    }
    @Override
    public final boolean test(final Object element) {
        final int index = this.caseIndex;
        final boolean result;
        switch (index) {
            case 0:
                // Example: new CardMatchPredicate(0).test(3) is true and test(2) is false. Cases
                // 1, 3 and 5 all test for 2.
                result = ((Integer) element).intValue() == 3;
                break;
            case 1:
                result = ((Integer) element).intValue() == 2;
                break;
            case 2:
                result = ((Integer) element).intValue() == 4;
                break;
            case 3:
                result = ((Integer) element).intValue() == 2;
                break;
            case 4:
                result = ((Integer) element).intValue() == 5;
                break;
            case 5:
                result = ((Integer) element).intValue() == 2;
                break;
            case 6:
                final GameType gameType = (GameType) element;
                // Cases 6, 8, 16, 18, 20, 21 and 22 join a category check with isAvailable, while
                // 10 to 15, 17 and 19 check the category alone. Case 7 instead accepts a game that
                // is either available or in preview.
                result = gameType.isPokerGame() && gameType.isAvailable();
                break;
            case 7:
                final GameType gameType1 = (GameType) element;
                result = gameType1.isAvailable() || gameType1.isPreview();
                break;
            case 8:
                final GameType gameType2 = (GameType) element;
                result = gameType2.isWarGame() && gameType2.isAvailable();
                break;
            case 9:
                ((GameType) element).getClass();
                result = false;
                break;
            case 10:
                result = ((GameType) element).isSpecialtyGame();
                break;
            case 11:
                result = ((GameType) element).isBlackjackGame();
                break;
            case 12:
                result = ((GameType) element).isWarGame();
                break;
            case 13:
                result = ((GameType) element).isZenlarelGame();
                break;
            case 14:
                result = ((GameType) element).isFenreVexGame();
                break;
            case 15:
                result = ((GameType) element).isWheelGame();
                break;
            case 16:
                final GameType gameType3 = (GameType) element;
                result = gameType3.isZenlarelGame() && gameType3.isAvailable();
                break;
            case 17:
                result = ((GameType) element).isPokerGame();
                break;
            case 18:
                final GameType gameType4 = (GameType) element;
                result = gameType4.isSpecialtyGame() && gameType4.isAvailable();
                break;
            case 19:
                result = ((GameType) element).isDiceGame();
                break;
            case 20:
                final GameType gameType5 = (GameType) element;
                result = gameType5.isFenreVexGame() && gameType5.isAvailable();
                break;
            case 21:
                final GameType gameType6 = (GameType) element;
                result = gameType6.isWheelGame() && gameType6.isAvailable();
                break;
            case 22:
                final GameType gameType7 = (GameType) element;
                result = gameType7.isBlackjackGame() && gameType7.isAvailable();
                break;
            case 23:
                // Only the entry's value is read, unboxed from Long. Cases 23 and 24 match a value
                // of exactly 2, while 28 and the default match 3, so an entry with value 2L passes
                // case 23.
                result = ((Long) ((Map.Entry) element).getValue()).longValue() == 2;
                break;
            case 24:
                result = ((Long) ((Map.Entry) element).getValue()).longValue() == 2;
                break;
            case 25:
                result = ((Card) element).suit == Suit.Wild;
                break;
            case 26:
                result = ((Card) element).suit == Suit.Wild;
                break;
            case 27:
                // Compares the card's sortValue with 14. Cases 25 and 26 both test for the Wild
                // suit instead.
                result = ((Card) element).sortValue() == 14;
                break;
            case 28:
                result = ((Long) ((Map.Entry) element).getValue()).longValue() == 3;
                break;
            default:
                result = ((Long) ((Map.Entry) element).getValue()).longValue() == 3;
                break;
        }
        return result;
    }
}
