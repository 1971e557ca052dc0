// Stand-in of the POS host: reads a Planet WebSocket message from JSON.
package oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth;

import com.google.gson.Gson;

import dtv.tenderauth.IAuthRequest;

import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSResponseConverter;
import oracle.retail.xstore.countrypack.common.taxfree.fintrax.auth.json.PlanetWebSocketMessage;

/**
 * JSON to Planet message.
 */
public class PlanetWSJsonResponseConverter implements ITaxFreeWSResponseConverter<PlanetWebSocketMessage> {

  @Override
  public PlanetWebSocketMessage convertResponse(String argResponse, IAuthRequest argRequest) {
    return new Gson().fromJson(argResponse, PlanetWebSocketMessage.class);
  }
}
