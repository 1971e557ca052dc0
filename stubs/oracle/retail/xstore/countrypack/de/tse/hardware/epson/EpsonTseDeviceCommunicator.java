// Stand-in of the POS host: connects to an Epson TSE device over a socket.
package oracle.retail.xstore.countrypack.de.tse.hardware.epson;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The connection to an Epson TSE device.
 */
public class EpsonTseDeviceCommunicator {
  private Socket _socket;

  /** @return the socket the connection is made with */
  protected Socket createSocket() {
    return new Socket();
  }

  /** Connects the socket from {@link #createSocket()} to the device. */
  public void connect(String argHost, int argPort, int argTimeoutMillis) throws IOException {
    Socket socket = createSocket();
    socket.connect(new InetSocketAddress(argHost, argPort), argTimeoutMillis);
    _socket = socket;
  }

  public Socket getSocket() {
    return _socket;
  }
}
