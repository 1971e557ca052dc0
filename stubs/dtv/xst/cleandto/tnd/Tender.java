// Stand-in of the POS host: a configured tender and its options.
package dtv.xst.cleandto.tnd;

import java.util.ArrayList;
import java.util.List;

/**
 * A tender with its options.
 */
public class Tender {
  private String _tenderId;
  private final List<TenderOptions> _tenderOptions = new ArrayList<>();

  public String getTenderId() {
    return _tenderId;
  }

  public void setTenderId(String argTenderId) {
    _tenderId = argTenderId;
  }

  public List<TenderOptions> getTenderOptions() {
    return _tenderOptions;
  }

  /** The options of a tender. */
  public static class TenderOptions {
    private boolean _authRequired;

    public boolean getAuthRequired() {
      return _authRequired;
    }

    public void setAuthRequired(boolean argAuthRequired) {
      _authRequired = argAuthRequired;
    }
  }
}
