// Stand-in of the POS host: the pricing flags of a transaction.
package dtv.pos.pricing;

import dtv.data2.access.BooleanDataPropertyAccessor;
import dtv.xst.dao.trl.IRetailTransaction;

/**
 * Extended price data.
 */
public final class ExtPriceDataHandler {
  /** Whether the discounts of the transaction are rolled up into one. */
  public static final BooleanDataPropertyAccessor<IRetailTransaction> DISCOUNT_ROLLUP =
      new BooleanDataPropertyAccessor<IRetailTransaction>(IRetailTransaction.class, "DISCOUNT_ROLLUP");

  private ExtPriceDataHandler() {}
}
