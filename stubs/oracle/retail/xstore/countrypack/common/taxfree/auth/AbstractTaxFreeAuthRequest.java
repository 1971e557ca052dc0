// Stand-in of the POS host: the base of the tax-free requests.
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.tenderauth.IAuthRequest;

/**
 * A tax-free request: the path it posts to, its status message, and how its answer is read.
 */
public abstract class AbstractTaxFreeAuthRequest implements IAuthRequest {
  private final Masker _masker = new Masker();

  public abstract String getPostPath();

  public abstract String getInfoMessage();

  public Masker getMasker() {
    return _masker;
  }

  /** @return the message content of a raw answer; the stand-in's answers are their content */
  public String getMessageContent(String argRawResponse) {
    return argRawResponse;
  }

  /** @return the response class, with an (Object, IAuthRequest) constructor */
  public Class<?> getResponseClass() {
    return TaxFreeAuthResponse.class;
  }

  /** Hides the values of the query parameters in a text that is logged. */
  public static class Masker {
    public String handleSensitiveString(String argValue) {
      return argValue.replaceAll("=[^&]*", "=***");
    }
  }
}
