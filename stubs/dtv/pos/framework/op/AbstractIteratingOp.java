// Stand-in of the POS host: the base of the operations that handle a list one object a call.
package dtv.pos.framework.op;

import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;

import java.util.List;

/**
 * Each call hands the next object to {@link #handleObject}; complete when none is left.
 */
public abstract class AbstractIteratingOp<T> extends Operation {
  private int _index = 0;

  protected abstract List<T> getObjects(IXstEvent argEvent);

  /** Asks to be called again for the next object. */
  protected IOpResponse handleObject(IXstEvent argEvent, T argObj) {
    return HELPER.waitResponse();
  }

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    List<T> objects = getObjects(argEvent);
    if (_index >= objects.size()) {
      return HELPER.completeResponse();
    }
    return handleObject(argEvent, objects.get(_index++));
  }
}
