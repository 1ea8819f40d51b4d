/*
 * Holds one long value and a kind; kind 0 keeps cards whose sort value equals that value.
 */
package dalnotro;

import app.poker.straight.Card;
import com.slack.api.rate_limits.WaitTimeCalculator;

import java.util.function.Predicate;

public final class ValuePredicate implements Predicate<Object> {
    public final int kind;
    public final long value;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Card) obj).sortValue() == this.value;
            default:
                // Every other kind casts the argument to Long and returns WaitTimeCalculator.a on
                // the value and that Long.
                return WaitTimeCalculator.a(this.value, (Long) obj);
        }
    }

    public ValuePredicate(long j, int i) {
        this.kind = i;
        this.value = j;
    }
}
