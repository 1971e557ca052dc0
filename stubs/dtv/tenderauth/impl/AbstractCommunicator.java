// Stand-in of the POS host: the base of the communicators that send requests to authorization hosts.
package dtv.tenderauth.impl;

import dtv.hardware.auth.UserCancelledException;
import dtv.tenderauth.AuthProcess;
import dtv.tenderauth.HostList;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.ReceiveTimeoutException;
import dtv.tenderauth.event.IAuthResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sends a request through {@link #sendRequestImpl()}, with the hosts, process and converter that the
 * host configured.
 */
public abstract class AbstractCommunicator {
  private static final Logger LOG = LogManager.getLogger(AbstractCommunicator.class);

  private final CommCallback _commCallback = new CommCallback();
  private IAuthRequest _request;
  private HostList _hostList;
  private AuthProcess _authProcess;
  private IResponseConverter<? extends IAuthResponse> _responseConverter;

  protected abstract IAuthResponse sendRequestImpl() throws UserCancelledException, ReceiveTimeoutException;

  /** Keeps the request and sends it. */
  public IAuthResponse sendRequest(IAuthRequest argRequest) throws UserCancelledException, ReceiveTimeoutException {
    _request = argRequest;
    return sendRequestImpl();
  }

  protected IAuthRequest getRequest() {
    return _request;
  }

  protected CommCallback getCommCallback() {
    return _commCallback;
  }

  protected HostList getHostList() {
    return _hostList;
  }

  public void setHostList(HostList argHostList) {
    _hostList = argHostList;
  }

  protected AuthProcess getAuthProcess() {
    return _authProcess;
  }

  public void setAuthProcess(AuthProcess argAuthProcess) {
    _authProcess = argAuthProcess;
  }

  protected IResponseConverter<? extends IAuthResponse> getResponseConverter() {
    return _responseConverter;
  }

  public void setResponseConverter(IResponseConverter<? extends IAuthResponse> argResponseConverter) {
    _responseConverter = argResponseConverter;
  }

  /** @return the share of the hosts tried so far, in percent */
  protected int calculateProgressPercents() {
    return (_hostList.size() == 0) ? 100 : (100 * _hostList.getTried() / _hostList.size());
  }

  protected void log(String argMessage) {
    LOG.info(argMessage);
  }

  /** Shows the status of the request: its message, progress and timeout. */
  protected void setStatus(IAuthRequest argRequest, String argMessage, int argProgress, int argTimeout, int argElapsed) {
    LOG.info("status: {} ({}%)", argMessage, argProgress);
  }

  /** Whether the user cancelled the request in progress. */
  public static class CommCallback {
    private volatile boolean _cancelled;

    public void setNotCancelled() {
      _cancelled = false;
    }
  }
}
