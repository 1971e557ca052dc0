// Stand-in of the POS host: the base of the operations that start a transaction when there is none.
package dtv.pos.register;

import dtv.data2.access.DataFactory;
import dtv.pos.common.TransactionType;
import dtv.pos.framework.op.Operation;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * Holds the scope's transaction, created when there is none yet.
 */
public abstract class AbstractCreateTransactionAsNeededOp<T extends IPosTransaction> extends Operation {
  private final TransactionType _transactionType;

  protected AbstractCreateTransactionAsNeededOp(TransactionType argTransactionType) {
    _transactionType = argTransactionType;
  }

  @SuppressWarnings("unchecked")
  protected T getTransaction() {
    if (_transactionScope.getTransaction() == null) {
      _transactionScope.setTransaction(DataFactory.createObject(_transactionType.getDaoClass()));
    }
    return (T) _transactionScope.getTransaction();
  }
}
