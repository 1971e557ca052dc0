// Stand-in of the POS host: the register's configuration.
package dtv.pos.common;

/**
 * Configuration values of the register.
 */
public final class ConfigurationMgr {

  /** @return the organization, from the system property {@code dtv.pos.organizationId}, default 1 */
  public static long getOrganizationId() {
    return Long.getLong("dtv.pos.organizationId", 1L);
  }

  private ConfigurationMgr() {}
}
