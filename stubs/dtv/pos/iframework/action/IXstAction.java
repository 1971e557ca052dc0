// Stand-in of the POS host: an event raised by a menu or prompt action.
package dtv.pos.iframework.action;

import dtv.pos.iframework.event.IXstEvent;

/**
 * An action; its key's {@code toString()} names it.
 */
public interface IXstAction extends IXstEvent {
  Object getActionKey();
}
