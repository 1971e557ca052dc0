/*
 * Answers tax-free authorization requests from local files instead of over HTTPS. sendRequestImpl
 * builds each host URL with the request's post path. When the URL starts with one of two
 * configured host system properties, it picks an answer file, lets the request extract the message
 * content, and converts that content with the response converter. A URL with no answer file yields
 * a failed response with CONNECTION_ERROR without trying other hosts. Exceptions are logged and
 * the next host is tried until none remain.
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
import dtv.util.config.ConfigException;

import java.util.Date;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.TaxFreeFailedAuthResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mock Tax Free HTTPS communicator.
 * Returns a test answer file for specific tests.
 */
@SuppressWarnings("javadoc")
public class TaxFreeHttpsMockCommunicator extends AbstractCommunicator {
  
  private static final Logger logger_ = LogManager.getLogger(TaxFreeHttpsMockCommunicator.class);
  
  protected String getAnswerFile(String argHost) {
    
    if (isMatchingHost(argHost, "oracle.retail.xstore.taxfree.globalblue.host")) {
      String postPath = getPostPath(argHost);
      return postPath == null ? null : TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, postPath);
    } else
    if (isMatchingHost(argHost, "oracle.retail.xstore.taxfree.globalblue.ws.host")) {
      String postPath = getPostPath(argHost);
      return postPath == null ? null : TaxFreeMockUtils.getAnswerFile(TaxFreeMockUtils.GB_PROVIDER, postPath);
    }
    
    return null;
  }

  protected String getPostPath(String argHost) {
    int pos = argHost.lastIndexOf('/');
    // Gives the text after the last slash, which is empty when the host ends with a slash; null
    // only when there is no slash at all.
    return pos == -1 ? null : argHost.substring(pos + 1);
  }
  
  protected boolean isMatchingHost(String argHost, String argConfigParam) {
    String cfgHost = System.getProperty(argConfigParam);
    // An unset or empty property never matches, so unconfigured hosts are skipped.
    return cfgHost != null && !cfgHost.isEmpty() && argHost.startsWith(cfgHost);
  }
  
  @Override
  @SuppressWarnings({
    "unchecked", "rawtypes"
  })
  protected IAuthResponse sendRequestImpl()
                                            throws UserCancelledException, ReceiveTimeoutException {
    final IAuthRequest request = getRequest();
    AbstractTaxFreeAuthRequest taxFreeRequest = (AbstractTaxFreeAuthRequest) request;
    
    getCommCallback().setNotCancelled();
    
    final HostList hosts = getHostList();
    
    if (hosts == null) {
      throw new ConfigException("No host defined");
    }
    
    hosts.reset();    
    while (true) {
      if (!hosts.hasNext()) {
        throw new OfflineException("no more hosts");
      }
      
      try {
        Date startTime = DateUtils.getNewDate();
        calculateProgressPercents();
        
        String currentHost = hosts.next();
        // Unlike the WebSocket mock, the host is used as given, with no change of scheme.
        if (taxFreeRequest.getPostPath() != null) {
          currentHost += "/" + taxFreeRequest.getPostPath();
        }
        
        // The URL passes through the request's masker before it is logged.
        String connectingMessage = "AuthMethodCode='" + getAuthProcess().getAuthMethodCode() + "'::connecting to " + taxFreeRequest.getMasker().handleSensitiveString(currentHost);
        log(connectingMessage);
        setStatus(request, taxFreeRequest.getInfoMessage(), 0, -1, 0);
        
        String rawResponse = getAnswerFile(currentHost);
        // A missing answer returns a failed response at once, so the remaining hosts are not
        // tried.
        if (rawResponse == null) {
          logger_.error("Cannot find mock answer");
          return new TaxFreeFailedAuthResponse(request, "CONNECTION_ERROR");
        }
        
        // The request extracts from the raw file the part the converter expects.
        String responseContent = taxFreeRequest.getMessageContent(rawResponse);
        
        @SuppressWarnings("unchecked")
        IAuthResponse response = getResponseConverter().convertResponse(responseContent, request);
        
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
