// Stand-in of the POS host: the configured host URLs, tried in turn.
package dtv.tenderauth;

import java.util.Arrays;
import java.util.List;

/**
 * The hosts of an authorization process.
 */
public class HostList {
  private final List<String> _hosts;
  private int _next;

  public HostList(String... argHosts) {
    _hosts = Arrays.asList(argHosts);
  }

  /** Starts again from the first host. */
  public void reset() {
    _next = 0;
  }

  public boolean hasNext() {
    return _next < _hosts.size();
  }

  public String next() {
    return _hosts.get(_next++);
  }

  /** @return how many hosts were handed out since the last reset */
  public int getTried() {
    return _next;
  }

  public int size() {
    return _hosts.size();
  }
}
