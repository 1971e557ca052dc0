// Stand-in of the POS host: turns a raw WebSocket text into a message.
package oracle.retail.xstore.countrypack.common.taxfree.auth.websocket;

import dtv.tenderauth.impl.IResponseConverter;

/**
 * Converts WebSocket messages.
 */
public interface ITaxFreeWSResponseConverter<T> extends IResponseConverter<T> {
}
