/*
 * Plugs MockSeSigDevCommunicator into the base signature device. getCommunicator builds a new
 * instance on each call, so each returned communicator starts with no last signature.
 */
package xst.countrypack.se;

import dtv.hardware.types.HardwareType;

import oracle.retail.xstore.countrypack.hardware.fiscal.se.AbstractSeSignatureDevice;
import oracle.retail.xstore.countrypack.hardware.fiscal.se.ISeSignatureDeviceCommunicator;

/**
 * Mock SE receipt signing device.
 */
@SuppressWarnings("javadoc")
public class MockSeSignatureDevice extends AbstractSeSignatureDevice {
  
  public MockSeSignatureDevice(HardwareType<?> argHardwareType) {
    super(argHardwareType);
  }
  
  @Override
  protected ISeSignatureDeviceCommunicator getCommunicator() {
    return new MockSeSigDevCommunicator();
  }
  
}
