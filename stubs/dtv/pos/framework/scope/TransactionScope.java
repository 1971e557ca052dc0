// Stand-in of the POS host: the scope that the ops of a chain share.
package dtv.pos.framework.scope;

import dtv.xst.dao.trn.IPosTransaction;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * The current transaction and the values ops hand on to each other.
 */
@Singleton
public class TransactionScope {
  private IPosTransaction _transaction;
  private final Map<String, Object> _values = new HashMap<>();

  public IPosTransaction getTransaction() {
    return _transaction;
  }

  public void setTransaction(IPosTransaction argTransaction) {
    _transaction = argTransaction;
  }

  public Object getValue(String argKey) {
    return _values.get(argKey);
  }

  public void setValue(String argKey, Object argValue) {
    _values.put(argKey, argValue);
  }
}
