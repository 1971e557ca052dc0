/*
 * Simulates a WebSocket conversation by polling every half second. The first step calls the
 * handler's connect callback, and later steps feed it scripted server messages from the subclass.
 * Any reply message is passed back to the subclass. The loop ends once a step yields response data
 * or stopping is flagged, and the connector is then marked stopped.
 */
package xst.countrypack.taxfreetest;

import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSEventHandler;
import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.TaxFreeWSMessageResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mock Tax Free WebSocket connector.
 */
@SuppressWarnings("javadoc")
public abstract class AbstractTaxFreeWebSocketMockConnector<T> {

  private static final Logger LOG = LogManager.getLogger(AbstractTaxFreeWebSocketMockConnector.class);
  
  /**
   * Volatile so a stop from another thread is seen by the polling loop; nothing here resets it, so
   * an instance runs one conversation.
   */
  protected volatile boolean isStopping_;
  private Object stopSync_ = new Object();
  
  public T startConnection(ITaxFreeWSEventHandler<T> argMsgHandler) {
    int curStep = 0;
    T result = null;
    
    if (argMsgHandler == null) {
      LOG.error("Null message handler for WebSocket connector!");
      return null;
    }
    
    do {
      // wait a bit...
      try {
        // An interrupt counts as a stop request, so the loop ends and null is returned.
        Thread.sleep(500);
      }catch (InterruptedException ex) {
        isStopping_ = true;
      }
      if (isStopping_) break;
      
      TaxFreeWSMessageResponse<T> handled = null;
      if (curStep == 0) {
        handled = argMsgHandler.handleConnect();
        curStep++;
      } else {
        // A null message means no server message yet; the step is retried on the next pass without
        // advancing, so a subclass that keeps returning null keeps the loop running until stop is
        // called.
        T message = getNextStep(curStep);
        if (message != null) {
          handled = argMsgHandler.handleMessage(message);
          curStep++;
        }
      }
      
      // pass on the response message, if any
      if (handled != null) {
        // A handled step with null response data keeps the loop going; the first non-null data
        // ends it.
        result = handled.getResponseData();
        handleMessage(handled.getResponseMessage());
      }
    }while (result == null);
    
    stop();
    return result;
  }
  
  public void stop() {
    // The lock lets only one caller flip the flag and log, even when several threads call stop
    // together.
    synchronized(stopSync_) {
      if (!isStopping_) {
        LOG.debug("WebSocket has been stopped");
        isStopping_ = true;
      }
    }
  }
  
  /** Returns next server message for specific step (1-based) */
  protected abstract T getNextStep(int argStep);
  
  /** Handles a response message produced by the message handler */
  protected abstract void handleMessage(T argMessage);
  
}
