// Stand-in of the POS host: creates the plain data objects behind the DAO interfaces.
package dtv.data2.access;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates data objects: a getX/isX/setX reads or writes property X of a map, a default method runs,
 * and equals/hashCode are those of the object's identity.
 */
public final class DataFactory {

  @SuppressWarnings("unchecked")
  public static <T> T createObject(Class<T> argInterface) {
    Map<String, Object> values = new HashMap<>();
    InvocationHandler handler = (proxy, method, args) -> {
      String name = method.getName();
      if (method.isDefault()) {
        return InvocationHandler.invokeDefault(proxy, method, args);
      } else if ("equals".equals(name)) {
        return proxy == args[0];
      } else if ("hashCode".equals(name)) {
        return System.identityHashCode(proxy);
      } else if ("toString".equals(name)) {
        return argInterface.getSimpleName() + values;
      } else if (name.startsWith("set")) {
        values.put(name.substring(3), args[0]);
        return null;
      }
      Object value = values.get(name.substring(name.startsWith("is") ? 2 : 3));
      Class<?> type = method.getReturnType();
      // an unset primitive reads as its zero value
      return (value == null && type.isPrimitive()) ? Array.get(Array.newInstance(type, 1), 0) : value;
    };
    return (T) Proxy.newProxyInstance(argInterface.getClassLoader(), new Class<?>[] {argInterface}, handler);
  }

  private DataFactory() {}
}
