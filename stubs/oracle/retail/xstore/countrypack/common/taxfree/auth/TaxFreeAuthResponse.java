// Stand-in of the POS host: the response to a tax-free request.
package oracle.retail.xstore.countrypack.common.taxfree.auth;

import dtv.tenderauth.AuthProcess;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.event.IAuthResponse;

import java.util.Date;

/**
 * A tax-free response holding the answer it was made from.
 */
public class TaxFreeAuthResponse implements IAuthResponse {
  private final Object _data;
  private AuthProcess _authProcess;
  private Date _startTimestamp;
  private Date _endTimestamp;

  /** The stand-in keeps the answer; the request is not read again. */
  public TaxFreeAuthResponse(Object argData, IAuthRequest argRequest) {
    _data = argData;
  }

  public Object getData() {
    return _data;
  }

  @Override
  public void setAuthProcess(AuthProcess argAuthProcess) {
    _authProcess = argAuthProcess;
  }

  @Override
  public void setStartTimestamp(Date argStartTimestamp) {
    _startTimestamp = argStartTimestamp;
  }

  @Override
  public void setEndTimestamp(Date argEndTimestamp) {
    _endTimestamp = argEndTimestamp;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[" + (_authProcess == null ? null : _authProcess.getAuthMethodCode())
        + ", " + (_endTimestamp == null ? 0 : _endTimestamp.getTime() - _startTimestamp.getTime()) + " ms] " + _data;
  }
}
