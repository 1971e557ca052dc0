// Stand-in of the POS host: the action the host creates; its name is its key.
package dtv.pos.framework.event;

import dtv.pos.iframework.action.IXstAction;

/**
 * An action keyed by its name.
 */
public class XstAction extends XstEvent implements IXstAction {

  public XstAction(String argActionKey) {
    super(argActionKey, null);
  }

  @Override
  public Object getActionKey() {
    return getName();
  }
}
