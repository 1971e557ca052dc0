package xst.countrypack.de.tse.hardware.epson;

import dtv.util.config.SystemPropertyConfigurationSource;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

import oracle.retail.xstore.countrypack.de.tse.hardware.epson.EpsonTseDeviceCommunicator;

/**
 * Xstore extension for Epson TSE device communicator.<br>
 * Supports HTTP Proxy, if {@link SystemPropertyConfigurationSource#getProperties()} 
 * property {@code browser.connection.UseHttpProxy} == true then
 * connect through proxy using following properties :<br>
 *  {@code browser.connection.HttpProxyHost} : host name or IP address<br>
 *  {@code browser.connection.HttpProxyPort} : proxy port<br>
 */
@SuppressWarnings("javadoc")
public class XstEpsonTseDeviceCommunicator extends EpsonTseDeviceCommunicator {
  
  @Override
  protected Socket createSocket() {
    // check proxy
    String useProxy = SystemPropertyConfigurationSource.getInstance()
        .getProperties().getProperty("browser.connection.UseHttpProxy", "false");
    
    // Boolean.valueOf is true only for "true" in any letter case; a missing property falls back to
    // "false" and uses the direct socket.
    if (Boolean.valueOf(useProxy)) {
      // Integer.valueOf throws NumberFormatException when the port property is missing or not
      // numeric, so both host and port must be set once the proxy is enabled.
      Proxy httpProxy = new Proxy(
          Proxy.Type.HTTP,
          new InetSocketAddress(
              SystemPropertyConfigurationSource.getInstance()
                  .getProperties().getProperty("browser.connection.HttpProxyHost"),
              Integer.valueOf(SystemPropertyConfigurationSource.getInstance().getProperties()
                  .getProperty("browser.connection.HttpProxyPort"))));

      return new Socket(httpProxy);
    }
    
    // Without the proxy flag the base communicator builds its usual socket.
    return super.createSocket();
  }
  
}
