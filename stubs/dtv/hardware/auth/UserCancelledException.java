// Stand-in of the POS host: the user cancelled an authorization.
package dtv.hardware.auth;

/**
 * Thrown when the user cancels.
 */
public class UserCancelledException extends Exception {
  private static final long serialVersionUID = 1L;

  public UserCancelledException(String argMessage) {
    super(argMessage);
  }
}
