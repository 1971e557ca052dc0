// Stand-in of the POS host: a named type of hardware.
package dtv.hardware.types;

/**
 * A hardware type.
 */
public class HardwareType<T> {
  private final String _name;

  public HardwareType(String argName) {
    _name = argName;
  }

  public String getName() {
    return _name;
  }
}
