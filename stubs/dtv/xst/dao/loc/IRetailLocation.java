// Stand-in of the POS host: the DAO of a store.
package dtv.xst.dao.loc;

/**
 * A store and its country.
 */
public interface IRetailLocation {
  long getRetailLocationId();
  void setRetailLocationId(long argRetailLocationId);

  String getCountry();
  void setCountry(String argCountry);
}
