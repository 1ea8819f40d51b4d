/*
 * Matches cards, map entries or grid cells against the key of one stored map entry, the comparison
 * chosen by kind. The entry's value is never read, only its key, whose expected type depends on
 * kind.
 */
package dalnotro;

import app.model.Suit;
import app.poker.straight.Card;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.belmetro.ui.BelmetroCell;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryPredicate implements Predicate<Object> {
    public final Map.Entry entry;
    public final int kind;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 5 onward unbox the key as an Integer, so a null or non-Integer
                // key throws.
                if (((Card) obj).sortValue() == ((Integer) this.entry.getKey()).intValue()) {
                    z = true;
                }
                return z;
            case 1:
                Card card = (Card) obj;
                // Like kind 0, but a wild card never matches even when its sort value equals the
                // key.
                return (card.sortValue() == ((Integer) this.entry.getKey()).intValue()) && (card.suit != Suit.Wild);
            case 2:
                // Keys are compared with ==, not equals, so they match only when they are the same
                // object, such as the same enum constant.
                return ((Map.Entry) obj).getKey() == this.entry.getKey();
            case 3:
                // Kinds 3 and 4 split cards by suit, keeping those off or on the key's suit.
                return ((Card) obj).suit != this.entry.getKey();
            case 4:
                return ((Card) obj).suit == this.entry.getKey();
            case 5:
                BelmetroCell belmetroCell = (BelmetroCell) obj;
                int i = BelmetroVC.zeroConstant;
                // Kinds 5 to 7 and the default all compare the cell's card reference rank with the
                // key.
                return belmetroCell.card.cardRef.rank == ((Integer) this.entry.getKey()).intValue();
            case 6:
                BelmetroCell belmetroCell2 = (BelmetroCell) obj;
                int i2 = BelmetroVC.zeroConstant;
                return belmetroCell2.card.cardRef.rank == ((Integer) this.entry.getKey()).intValue();
            case 7:
                BelmetroCell belmetroCell3 = (BelmetroCell) obj;
                int i3 = BelmetroVC.zeroConstant;
                return belmetroCell3.card.cardRef.rank == ((Integer) this.entry.getKey()).intValue();
            default:
                BelmetroCell belmetroCell4 = (BelmetroCell) obj;
                int i4 = BelmetroVC.zeroConstant;
                return belmetroCell4.card.cardRef.rank == ((Integer) this.entry.getKey()).intValue();
        }
    }

    public EntryPredicate(Map.Entry entry, int i) {
        this.kind = i;
        this.entry = entry;
    }
}
