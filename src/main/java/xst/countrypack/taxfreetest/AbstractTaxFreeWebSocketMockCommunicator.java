/*
 * Sends a tax-free authorization request through a simulated WebSocket exchange instead of a
 * network connection. sendRequestImpl walks the configured hosts, turns each into a ws URL with
 * the request's post path, and asks the subclass for a connector. That connector plays a scripted
 * conversation in which the request itself acts as the message handler. The raw result is wrapped
 * in the request's response class and stamped with start and end times. A failure on one host is
 * logged and the next host is tried until none remain.
 */
package xst.countrypack.taxfreetest;

import dtv.hardware.auth.UserCancelledException;
import dtv.tenderauth.HostList;
import dtv.tenderauth.IAuthRequest;
import dtv.tenderauth.OfflineException;
import dtv.tenderauth.ReceiveTimeoutException;
import dtv.tenderauth.event.IAuthResponse;
import dtv.tenderauth.impl.AbstractCommunicator;
import dtv.util.DateUtils;
import dtv.util.ObjectUtils;
import dtv.util.config.ConfigException;

import java.util.Date;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSEventHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mock Tax Free WebSockets communicator.
 */
@SuppressWarnings("javadoc")
public abstract class AbstractTaxFreeWebSocketMockCommunicator<T> extends AbstractCommunicator {
  
  private static final String WS_PROTOCOL = "ws";
  private static final Logger logger_ = LogManager.getLogger(AbstractTaxFreeWebSocketMockCommunicator.class);
  
  /**
   * Holds the connector only while a conversation runs; it is cleared when startConnection returns
   * normally, but stays set if that call throws.
   */
  protected AbstractTaxFreeWebSocketMockConnector<T> connector_;
  
  protected abstract AbstractTaxFreeWebSocketMockConnector<T> getConnector(AbstractTaxFreeAuthRequest argRequest);
  
  protected String getFinalUrl(String argCurrentHost, String argPostPath) {
    String res;

    if (argCurrentHost.startsWith("http")) {
      res = argCurrentHost.replaceFirst("^http", WS_PROTOCOL);
    } else {
      res = argCurrentHost;
    }
    if (argPostPath != null) {
      res += "/" + argPostPath;
    }
    
    return res;
  }
  
  @SuppressWarnings({
    "unchecked"
  })
  @Override
  protected IAuthResponse sendRequestImpl() throws UserCancelledException, ReceiveTimeoutException{
    final IAuthRequest request = getRequest();
    
    getCommCallback().setNotCancelled();
    
    final HostList hosts = getHostList();
    
    // A missing host list is a configuration error, thrown at once rather than retried.
    if (hosts == null) {
      throw new ConfigException("No host defined");
    }
    
    // Every request starts again from the first host.
    hosts.reset();    
    while (true) {
      if (!hosts.hasNext()) {
        throw new OfflineException("no more hosts");
      }
      
      try {
        Date startTime = DateUtils.getNewDate();
        calculateProgressPercents();
        
        // The request must be an AbstractTaxFreeAuthRequest that also implements
        // ITaxFreeWSEventHandler for T; if either cast fails, the error is logged and the next
        // host is tried.
        AbstractTaxFreeAuthRequest taxFreeRequest = (AbstractTaxFreeAuthRequest) request;
        String currentHost = getFinalUrl(hosts.next(), taxFreeRequest.getPostPath());
        String connectingMessage = "AuthMethodCode='" + getAuthProcess().getAuthMethodCode() + "'::connecting to " + currentHost;
        log(connectingMessage);
        setStatus(request, taxFreeRequest.getInfoMessage(), 0, -1, 0);
        
        connector_ = getConnector(taxFreeRequest);
        T rawResponse = connector_.startConnection((ITaxFreeWSEventHandler<T>) taxFreeRequest);
        connector_ = null;
        
        // The response is built through a constructor found by the parameter types Object and
        // IAuthRequest, given the raw result and the request.
        IAuthResponse response = (IAuthResponse) ObjectUtils.createInstance((Class<?>) taxFreeRequest.getResponseClass(), 
                                        new Class<?>[] {Object.class, IAuthRequest.class}, new Object[] {rawResponse, request});
        
        response.setAuthProcess(getAuthProcess());
        response.setStartTimestamp(startTime);
        response.setEndTimestamp(DateUtils.getNewDate());
        
        return response;
      }catch (Exception ex) {
        logger_.error("Error", ex);
      }
    }
    
  }
  

  
}
