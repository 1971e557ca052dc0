// Stand-in of the POS host: the configured properties of a JavaPOS device.
package dtv.hardware.service;

import java.util.HashMap;
import java.util.Map;

/**
 * A device's configuration entry.
 */
public class DtvJposEntry {
  private final Map<String, Object> _props = new HashMap<>();

  public Object getProp(String argName) {
    return _props.get(argName);
  }

  public void setProp(String argName, Object argValue) {
    _props.put(argName, argValue);
  }
}
