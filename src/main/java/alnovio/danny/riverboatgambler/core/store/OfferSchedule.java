/*
 * Immutable holder tying a product SKU to a date and an integer amount, all set once in the
 * constructor.
 */
package alnovio.danny.riverboatgambler.core.store;

import java.time.LocalDate;

public final class OfferSchedule {
    public final String sku;
    public final LocalDate date;
    public final int amount;

    public OfferSchedule(String sku, LocalDate date, int amount) {
        this.sku = sku;
        this.date = date;
        this.amount = amount;
    }
}
