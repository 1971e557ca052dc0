// Stand-in of the POS host: the authorization process a communicator serves.
package dtv.tenderauth;

/**
 * An authorization process, named by its method code.
 */
public class AuthProcess {
  private final String _authMethodCode;

  public AuthProcess(String argAuthMethodCode) {
    _authMethodCode = argAuthMethodCode;
  }

  public String getAuthMethodCode() {
    return _authMethodCode;
  }
}
