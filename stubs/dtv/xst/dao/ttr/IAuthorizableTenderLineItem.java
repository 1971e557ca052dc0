// Stand-in of the POS host: the DAO of a tender line that needs an authorization.
package dtv.xst.dao.ttr;

/**
 * A tender line with an authorization; it may be voided.
 */
public interface IAuthorizableTenderLineItem extends ITenderLineItem {
  boolean getVoid();
  void setVoid(boolean argVoid);
}
