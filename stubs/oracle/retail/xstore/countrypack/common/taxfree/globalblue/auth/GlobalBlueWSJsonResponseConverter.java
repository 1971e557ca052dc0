// Stand-in of the POS host: reads a Global Blue WebSocket message from JSON.
package oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth;

import com.google.gson.Gson;

import dtv.tenderauth.IAuthRequest;

import oracle.retail.xstore.countrypack.common.taxfree.auth.websocket.ITaxFreeWSResponseConverter;
import oracle.retail.xstore.countrypack.common.taxfree.globalblue.auth.ic2.GlobalBlueWebSocketMessage;

/**
 * JSON to Global Blue message.
 */
public class GlobalBlueWSJsonResponseConverter implements ITaxFreeWSResponseConverter<GlobalBlueWebSocketMessage> {

  @Override
  public GlobalBlueWebSocketMessage convertResponse(String argResponse, IAuthRequest argRequest) {
    return new Gson().fromJson(argResponse, GlobalBlueWebSocketMessage.class);
  }
}
