// Stand-in of the POS host: a Swedish receipt signing device.
package oracle.retail.xstore.countrypack.hardware.fiscal.se;

import dtv.hardware.types.HardwareType;

import oracle.retail.xstore.countrypack.hardware.fiscal.se.ISeSignatureDeviceCommunicator.ReceiptType;

/**
 * Takes one communicator when it starts and signs receipts through it.
 */
public abstract class AbstractSeSignatureDevice {
  private ISeSignatureDeviceCommunicator _communicator;

  /** The stand-in does not read the hardware type again. */
  protected AbstractSeSignatureDevice(HardwareType<?> argHardwareType) {}

  protected abstract ISeSignatureDeviceCommunicator getCommunicator();

  public void startup() {
    _communicator = getCommunicator();
    _communicator.startup();
  }

  public void shutdown() {
    _communicator.shutdown();
  }

  public String getDeviceId() {
    return _communicator.getDeviceId();
  }

  /** @return the signature of the receipt */
  public String signReceipt(ReceiptType argRcptType, String argRcptDateTime, String argRcptNum, String argRcptTotal,
      String argRcptNegativeTotal, String[] argRcptVat) {
    _communicator.signReceipt(argRcptType, argRcptDateTime, argRcptNum, argRcptTotal, argRcptNegativeTotal,
        argRcptVat.length, argRcptVat);
    return _communicator.getLastSignature();
  }
}
