// Stand-in of the POS host: turns an authorization host's raw answer into a response.
package dtv.tenderauth.impl;

import dtv.tenderauth.IAuthRequest;

/**
 * Converts a raw answer.
 */
public interface IResponseConverter<T> {
  T convertResponse(String argResponse, IAuthRequest argRequest);
}
