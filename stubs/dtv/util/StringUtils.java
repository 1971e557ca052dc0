// Stand-in of the POS host: the string helpers that the plug-ins call.
package dtv.util;

/**
 * String helpers.
 */
public final class StringUtils {

  /** @return true when the value is null or has no characters */
  public static boolean isEmpty(String argValue) {
    return argValue == null || argValue.isEmpty();
  }

  /** @return the value with zeros added on its left up to the length; a longer value is kept whole */
  public static String leftPadZeros(String argValue, int argLength) {
    StringBuilder result = new StringBuilder(argValue);
    while (result.length() < argLength) {
      result.insert(0, '0');
    }
    return result.toString();
  }

  private StringUtils() {}
}
