/*
 * Tests the Epson TSE communicator's connection, both direct and through an HTTP proxy set by
 * system properties, and the signatures of the mock SE signature device. The direct test accepts
 * on a local server socket and matches ports. The proxy test plays the proxy on a background
 * thread and checks the CONNECT line it receives. The proxy properties are JVM-wide, so they are
 * cleared after every test, and a later test never connects through a proxy that is already
 * closed.
 */
package xst.countrypack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dtv.hardware.types.HardwareType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import oracle.retail.xstore.countrypack.hardware.fiscal.se.ISeSignatureDeviceCommunicator.ReceiptType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import xst.countrypack.de.tse.hardware.epson.XstEpsonTseDeviceCommunicator;
import xst.countrypack.se.MockSeSignatureDevice;

class TseAndSeSigningTest {

  @AfterEach
  void clearProxy() {
    System.clearProperty("browser.connection.UseHttpProxy");
    System.clearProperty("browser.connection.HttpProxyHost");
    System.clearProperty("browser.connection.HttpProxyPort");
  }

  @Test
  void tseConnectsStraightWithoutTheProxyFlag() throws Exception {
    // Port 0 lets the system choose a free port, read back with getLocalPort.
    try (ServerSocket device = new ServerSocket(0)) {
      XstEpsonTseDeviceCommunicator communicator = new XstEpsonTseDeviceCommunicator();
      communicator.connect("127.0.0.1", device.getLocalPort(), 2000);
      try (Socket accepted = device.accept()) {
        // The accepted socket's remote port equals the communicator's local port, which shows that
        // the communicator's own socket reached this server directly.
        assertEquals(communicator.getSocket().getLocalPort(), accepted.getPort());
      }
    }
  }

  @Test
  void tseConnectsThroughTheHttpProxy() throws Exception {
    try (ServerSocket proxy = new ServerSocket(0)) {
      // The fake proxy runs on another thread because connect waits for its answer. It reads only
      // the request line, then replies 200 so that connect can return.
      CompletableFuture<String> request = CompletableFuture.supplyAsync(() -> {
        try (Socket client = proxy.accept()) {
          String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII)).readLine();
          OutputStream out = client.getOutputStream();
          out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
          out.flush();
          return line;
        } catch (Exception ex) {
          return ex.toString();
        }
      });
      // Upper-case TRUE still turns the proxy on.
      System.setProperty("browser.connection.UseHttpProxy", "TRUE");
      System.setProperty("browser.connection.HttpProxyHost", "127.0.0.1");
      System.setProperty("browser.connection.HttpProxyPort", String.valueOf(proxy.getLocalPort()));

      // tse-device never has to resolve on this machine, because only the proxy is handed the
      // name.
      new XstEpsonTseDeviceCommunicator().connect("tse-device", 8009, 2000);
      // get() waits for the proxy thread. The request line carries the host and port exactly as
      // they were passed to connect.
      assertEquals("CONNECT tse-device:8009 HTTP/1.1", request.get());
    }
  }

  @Test
  void seDeviceSignsEachReceiptType() {
    MockSeSignatureDevice device = new MockSeSignatureDevice(new HardwareType<>("SE"));
    device.startup();
    assertEquals("DUMMYDEVICE001", device.getDeviceId());
    // Indexed by ordinal, so the order must follow ReceiptType's declaration. The last type has no
    // short code and gets UNKNOWN - followed by its name.
    String[] expected = {"SALE", "COPY", "TRAIN", "UNKNOWN - PROFORMA_RCPT"};
    for (ReceiptType type : ReceiptType.values()) {
      // Receipt number 42 is zero-padded to eight digits, so SALE gives
      // TSTSIGN_00000042_20261212T1015_SALE.
      assertEquals("TSTSIGN_00000042_20261212T1015_" + expected[type.ordinal()],
          device.signReceipt(type, "20261212T1015", "42", "10.00", "0.00", new String[0]));
    }
  }
}
