/*
 * Stands in for a receipt signing device. Startup and shutdown do nothing, and the device ID is
 * fixed. Signing a receipt only builds a readable test signature, which getLastSignature returns
 * until the next signReceipt call.
 */
package xst.countrypack.se;

import dtv.util.StringUtils;

import oracle.retail.xstore.countrypack.hardware.fiscal.se.ISeSignatureDeviceCommunicator;

/**
 * Mock SE receipt signing device communicator.
 */
@SuppressWarnings("javadoc")
public class MockSeSigDevCommunicator implements ISeSignatureDeviceCommunicator {
  
  /**
   * Null until the first receipt is signed.
   */
  protected String lastSignature_ = null;
  
  @Override
  public void startup() {
    // nothing to do, just already started
  }
  
  @Override
  public void shutdown() {
    // nothing to do
  }
  
  @Override
  public String getDeviceId() {
    return "DUMMYDEVICE001";
  }
  
  @Override
  public String getLastSignature() {
    return lastSignature_;
  }
  
  @Override
  public void signReceipt(ReceiptType argRcptType, String argRcptDateTime, String argRcptNum,
      String argRcptTotal, String argRcptNegativeTotal, int vatValuesCount, String[] argRcptVat) {

    // The signature depends only on type, receipt number and date-time: for a SALE_RCPT it is
    // TSTSIGN_, the number passed through leftPadZeros with width 8, an underscore, the date-time
    // string, an underscore, then SALE.
    String signature = "TSTSIGN_" + StringUtils.leftPadZeros(argRcptNum, 8) + "_" + argRcptDateTime + "_";

    if (ReceiptType.SALE_RCPT.equals(argRcptType)) {
      lastSignature_ = signature + "SALE";
    } else if (ReceiptType.COPY_RCPT.equals(argRcptType)) {
      lastSignature_ = signature + "COPY";
    } else if (ReceiptType.TRAINING_RCPT.equals(argRcptType)) {
      lastSignature_ = signature + "TRAIN";
    } else {
      // Any other type, including null, gets UNKNOWN - followed by the type's string form.
      lastSignature_ = signature + "UNKNOWN - " + argRcptType;
    }
  }
  
}
