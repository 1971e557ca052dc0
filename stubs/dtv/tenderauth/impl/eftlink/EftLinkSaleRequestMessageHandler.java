// Stand-in of the POS host: the sale request to the EFT server; this stand-in records and logs it.
package dtv.tenderauth.impl.eftlink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sends a sale request to the EFT server.
 */
public class EftLinkSaleRequestMessageHandler implements Runnable {
  private static final Logger LOG = LogManager.getLogger(EftLinkSaleRequestMessageHandler.class);
  private boolean _requestSent;

  @Override
  public void run() {
    _requestSent = true;
    LOG.info("EFT sale request sent");
  }

  /** @return whether a sale request was sent */
  public boolean isRequestSent() {
    return _requestSent;
  }
}
