// Stand-in of the POS host: a named boolean property kept beside data objects.
package dtv.data2.access;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reads and writes one boolean flag per data object.
 */
public class BooleanDataPropertyAccessor<T> {
  private final Class<T> _objectClass;
  private final String _propertyName;
  private final Map<T, Boolean> _values = new WeakHashMap<>();

  public BooleanDataPropertyAccessor(Class<T> argObjectClass, String argPropertyName) {
    _objectClass = argObjectClass;
    _propertyName = argPropertyName;
  }

  public void setValue(T argObject, Boolean argValue) {
    _values.put(_objectClass.cast(argObject), argValue);
  }

  /** @return the flag of the object, or null when it was never set */
  public Boolean getValue(T argObject) {
    return _values.get(argObject);
  }

  public String getPropertyName() {
    return _propertyName;
  }
}
