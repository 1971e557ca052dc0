// Stand-in of the POS host: the base of the operations of a chain; the host injects its fields.
package dtv.pos.framework.op;

import dtv.i18n.FormattableFactory;
import dtv.pos.common.StationState;
import dtv.pos.framework.scope.TransactionScope;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

import javax.inject.Inject;

/**
 * An operation: handles an event, or null on its first call, and tells the host what to do next.
 */
public abstract class Operation {
  protected static final OpResponseHelper HELPER = new OpResponseHelper();

  @Inject
  protected TransactionScope _transactionScope;
  @Inject
  protected StationState _stationState;
  @Inject
  protected FormattableFactory _formattables;

  public abstract IOpResponse handleOpExec(IXstEvent argEvent);

  protected Object getScopedValue(String argKey) {
    return _transactionScope.getValue(argKey);
  }

  protected void setScopedValue(String argKey, Object argValue) {
    _transactionScope.setValue(argKey, argValue);
  }
}
