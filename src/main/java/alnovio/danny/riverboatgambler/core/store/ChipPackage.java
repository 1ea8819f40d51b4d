/*
 * A plain data holder with no methods: the constructor sets every field once, and every field
 * except title and description is final, so each alias always holds the value passed for its
 * partner.
 */
package alnovio.danny.riverboatgambler.core.store;

/**
 * One chip package of the local store catalog (RiverboatDatabaseHelper.getChipPackages): the
 * store product id, the title and description shown in the chip store, the catalog price and the
 * chips it adds.
 *
 * Some callers read the same values under other names: id is the product id, packageName and
 * packageDescription are the catalog title and description, chipCount is the chip amount. The
 * title and description may be changed for a special offer; packageName and packageDescription
 * keep the catalog text.
 */
public final class ChipPackage {
    public final String productId;
    public final String id;
    public String title;
    public String description;
    public final String packageName;
    public final String packageDescription;
    public final double price;
    public final int chipAmount;
    public final int chipCount;

    /**
     * No argument is checked: null texts, a negative price or a zero chip amount are stored as
     * given, and each alias receives the same reference or value.
     */
    public ChipPackage(String productId, String title, String description, double price, int chipAmount) {
        this.productId = productId;
        this.id = productId;
        this.title = title;
        this.description = description;
        this.packageName = title;
        this.packageDescription = description;
        this.price = price;
        this.chipAmount = chipAmount;
        this.chipCount = chipAmount;
    }
}
