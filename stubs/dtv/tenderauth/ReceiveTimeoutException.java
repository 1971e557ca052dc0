// Stand-in of the POS host: an authorization host did not answer in time.
package dtv.tenderauth;

/**
 * Thrown when no answer came in time.
 */
public class ReceiveTimeoutException extends Exception {
  private static final long serialVersionUID = 1L;

  public ReceiveTimeoutException(String argMessage) {
    super(argMessage);
  }
}
