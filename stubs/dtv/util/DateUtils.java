// Stand-in of the POS host: the date helpers that the plug-ins call.
package dtv.util;

import java.util.Date;

/**
 * Date helpers.
 */
public final class DateUtils {

  /** @return the current date and time */
  public static Date getNewDate() {
    return new Date();
  }

  private DateUtils() {}
}
