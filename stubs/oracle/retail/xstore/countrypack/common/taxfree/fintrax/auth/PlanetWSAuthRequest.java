// Stand-in of the POS host: a Planet tax-free request, which holds the WebSocket conversation.
package oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth;

import oracle.retail.xstore.countrypack.common.taxfree.auth.AbstractTaxFreeAuthRequest;
import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSEventHandler;
import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.TaxFreeWSMessageResponse;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.json.PlanetWebSocketMessage;

/**
 * Sends its operation on connect and is finished on the answer.
 */
public class PlanetWSAuthRequest extends AbstractTaxFreeAuthRequest
    implements ITaxFreeWSEventHandler<PlanetWebSocketMessage> {
  private final String _operation;

  /** @param argOperation the operation, such as "SetTaxFree" */
  public PlanetWSAuthRequest(String argOperation) {
    _operation = argOperation;
  }

  @Override
  public String getPostPath() {
    return null;
  }

  @Override
  public String getInfoMessage() {
    return "Planet tax-free " + _operation;
  }

  @Override
  public TaxFreeWSMessageResponse<PlanetWebSocketMessage> handleConnect() {
    return new TaxFreeWSMessageResponse<>(new PlanetWebSocketMessage(_operation), null);
  }

  @Override
  public TaxFreeWSMessageResponse<PlanetWebSocketMessage> handleMessage(PlanetWebSocketMessage argMessage) {
    return new TaxFreeWSMessageResponse<>(null, argMessage);
  }
}
