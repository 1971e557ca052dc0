// Stand-in of the POS host: the JavaPOS service plumbing that its device services share.
package dtv.hardware.service;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.EventCallbacks;

/**
 * Base of a JavaPOS device service: its configuration, its open/claim/enable state, and no power
 * reporting.
 */
public abstract class AbstractDeviceService {
  private final DtvJposEntry _entry;
  private int _state = JposConst.JPOS_S_CLOSED;
  private boolean _claimed;
  private boolean _deviceEnabled;
  private boolean _freezeEvents;

  protected AbstractDeviceService(DtvJposEntry argEntry) {
    _entry = argEntry;
  }

  protected abstract String getActualHardwareDescription();

  protected abstract String getActualHardwareName();

  protected abstract String getActualServiceDescription();

  protected abstract String getDeviceType();

  /** @return the configured property, or the default when it is not configured */
  protected Object getProp(String argName, Object argDefault) {
    Object value = _entry.getProp(argName);
    return (value == null) ? argDefault : value;
  }

  protected JposException makeNotSupportedException() {
    return new JposException(JposConst.JPOS_E_ILLEGAL, 0, "not supported by the " + getDeviceType() + " service");
  }

  /** Releases what the service holds; called by {@link #close()}. */
  protected void doClose() throws Exception {}

  public void open(String argLogicalName, EventCallbacks argCallbacks) throws JposException {
    _state = JposConst.JPOS_S_IDLE;
  }

  public void claim(int argTimeout) throws JposException {
    checkOpen();
    _claimed = true;
  }

  public void release() throws JposException {
    checkOpen();
    _deviceEnabled = false;
    _claimed = false;
  }

  public void close() throws JposException {
    try {
      doClose();
    } catch (Exception ex) {
      throw new JposException(JposConst.JPOS_E_FAILURE, 0, "close failed", ex);
    }
    _deviceEnabled = false;
    _claimed = false;
    _state = JposConst.JPOS_S_CLOSED;
  }

  public boolean getClaimed() throws JposException {
    return _claimed;
  }

  public boolean getDeviceEnabled() throws JposException {
    return _deviceEnabled;
  }

  public void setDeviceEnabled(boolean argEnabled) throws JposException {
    if (!_claimed) {
      throw new JposException(JposConst.JPOS_E_NOTCLAIMED, 0, "device is not claimed");
    }
    _deviceEnabled = argEnabled;
  }

  public boolean getFreezeEvents() throws JposException {
    return _freezeEvents;
  }

  public void setFreezeEvents(boolean argFreezeEvents) throws JposException {
    _freezeEvents = argFreezeEvents;
  }

  public int getState() throws JposException {
    return _state;
  }

  public String getCheckHealthText() throws JposException {
    return "";
  }

  public void checkHealth(int argLevel) throws JposException {
    throw makeNotSupportedException();
  }

  public void directIO(int argCommand, int[] argData, Object argObject) throws JposException {
    throw makeNotSupportedException();
  }

  public String getDeviceServiceDescription() throws JposException {
    return getActualServiceDescription();
  }

  public String getPhysicalDeviceDescription() throws JposException {
    return getActualHardwareDescription();
  }

  public String getPhysicalDeviceName() throws JposException {
    return getActualHardwareName();
  }

  public int getCapPowerReporting() throws JposException {
    return JposConst.JPOS_PR_NONE;
  }

  public int getPowerNotify() throws JposException {
    return JposConst.JPOS_PN_DISABLED;
  }

  public void setPowerNotify(int argPowerNotify) throws JposException {
    throw makeNotSupportedException();
  }

  public int getPowerState() throws JposException {
    return JposConst.JPOS_PS_UNKNOWN;
  }

  public void deleteInstance() throws JposException {}

  private void checkOpen() throws JposException {
    if (_state == JposConst.JPOS_S_CLOSED) {
      throw new JposException(JposConst.JPOS_E_CLOSED, 0, "device is closed");
    }
  }
}
