// Stand-in of the POS host: the reflection helpers that the plug-ins call.
package dtv.util;

/**
 * Reflection helpers.
 */
public final class ObjectUtils {

  /**
   * Creates an instance through the constructor with the given parameter types.
   * @throws IllegalArgumentException when the class has no such constructor or it fails
   */
  public static Object createInstance(Class<?> argClass, Class<?>[] argParamTypes, Object[] argParams) {
    try {
      return argClass.getConstructor(argParamTypes).newInstance(argParams);
    } catch (ReflectiveOperationException ex) {
      throw new IllegalArgumentException("cannot create " + argClass.getName(), ex);
    }
  }

  private ObjectUtils() {}
}
