// Stand-in of the POS host: the kinds of transaction and the data object each is.
package dtv.pos.common;

import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * Transaction types.
 */
public enum TransactionType {
  RETAIL_SALE(IRetailTransaction.class);

  private final Class<? extends IPosTransaction> _daoClass;

  TransactionType(Class<? extends IPosTransaction> argDaoClass) {
    _daoClass = argDaoClass;
  }

  public Class<? extends IPosTransaction> getDaoClass() {
    return _daoClass;
  }
}
