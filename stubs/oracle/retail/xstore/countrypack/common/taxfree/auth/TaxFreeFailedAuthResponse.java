// Stand-in of the POS host: the response to a tax-free request that failed.
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.tenderauth.IAuthRequest;

/**
 * A failed tax-free response; its data is the reason code.
 */
public class TaxFreeFailedAuthResponse extends TaxFreeAuthResponse {

  public TaxFreeFailedAuthResponse(IAuthRequest argRequest, String argReasonCode) {
    super(argReasonCode, argRequest);
  }
}
