// Stand-in of the POS host: what a WebSocket handler answers to an event.
package oracle.retail.xstore.countrypack.common.taxfree.auth.websocket;

/**
 * The message to send, if any, and the data when the conversation is finished.
 */
public class TaxFreeWSMessageResponse<T> {
  private final T _responseMessage;
  private final T _responseData;

  public TaxFreeWSMessageResponse(T argResponseMessage, T argResponseData) {
    _responseMessage = argResponseMessage;
    _responseData = argResponseData;
  }

  public T getResponseMessage() {
    return _responseMessage;
  }

  public T getResponseData() {
    return _responseData;
  }
}
