// Stand-in of the POS host: the communicator of a Swedish receipt signing device.
package oracle.retail.xstore.countrypack.hardware.fiscal.se;

/**
 * Signs receipts on the device.
 */
public interface ISeSignatureDeviceCommunicator {
  /** The kinds of receipt. */
  enum ReceiptType { SALE_RCPT, COPY_RCPT, TRAINING_RCPT, PROFORMA_RCPT }

  void startup();

  void shutdown();

  String getDeviceId();

  String getLastSignature();

  void signReceipt(ReceiptType argRcptType, String argRcptDateTime, String argRcptNum, String argRcptTotal,
      String argRcptNegativeTotal, int argVatValuesCount, String[] argRcptVat);
}
