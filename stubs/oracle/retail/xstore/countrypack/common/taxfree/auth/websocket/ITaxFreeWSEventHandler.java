// Stand-in of the POS host: the side of a tax-free request that holds a WebSocket conversation.
package oracle.retail.xstore.countrypack.common.taxfree.auth.websocket;

/**
 * Answers the connect and each server message.
 */
public interface ITaxFreeWSEventHandler<T> {
  TaxFreeWSMessageResponse<T> handleConnect();

  TaxFreeWSMessageResponse<T> handleMessage(T argMessage);
}
