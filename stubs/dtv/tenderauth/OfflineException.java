// Stand-in of the POS host: no authorization host could be reached.
package dtv.tenderauth;

/**
 * Thrown when every host is offline.
 */
public class OfflineException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public OfflineException(String argMessage) {
    super(argMessage);
  }
}
