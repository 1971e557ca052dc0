// Stand-in of the POS host: the answer of an authorization host.
package dtv.tenderauth.event;

import dtv.tenderauth.AuthProcess;

import java.util.Date;

/**
 * An authorization response.
 */
public interface IAuthResponse {
  void setAuthProcess(AuthProcess argAuthProcess);

  void setStartTimestamp(Date argStartTimestamp);

  void setEndTimestamp(Date argEndTimestamp);
}
