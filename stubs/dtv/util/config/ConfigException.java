// Stand-in of the POS host: the error of a missing or wrong configuration.
package dtv.util.config;

/**
 * Thrown when the configuration lacks what the code needs.
 */
public class ConfigException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public ConfigException(String argMessage) {
    super(argMessage);
  }
}
