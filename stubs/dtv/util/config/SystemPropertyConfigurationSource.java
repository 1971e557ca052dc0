// Stand-in of the POS host: the configuration source backed by the JVM's system properties.
package dtv.util.config;

import java.util.Properties;

/**
 * Configuration read from the system properties.
 */
public final class SystemPropertyConfigurationSource {
  private static final SystemPropertyConfigurationSource INSTANCE = new SystemPropertyConfigurationSource();

  public static SystemPropertyConfigurationSource getInstance() {
    return INSTANCE;
  }

  /** @return the JVM's system properties */
  public Properties getProperties() {
    return System.getProperties();
  }

  private SystemPropertyConfigurationSource() {}
}
