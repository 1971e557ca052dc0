// Stand-in of the POS host: the plain event the host creates.
package dtv.pos.framework.event;

import dtv.pos.iframework.event.IXstEvent;

/**
 * An event with a name and data.
 */
public class XstEvent implements IXstEvent {
  private final String _name;
  private final Object _data;

  public XstEvent(String argName, Object argData) {
    _name = argName;
    _data = argData;
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public Object getData() {
    return _data;
  }
}
