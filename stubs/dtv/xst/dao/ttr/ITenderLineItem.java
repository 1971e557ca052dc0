// Stand-in of the POS host: the DAO of a tender line.
package dtv.xst.dao.ttr;

/**
 * A tender line: the tender it pays with, and its line type code.
 */
public interface ITenderLineItem {
  String getTenderId();
  void setTenderId(String argTenderId);

  String getLineItemTypeCode();
  void setLineItemTypeCode(String argLineItemTypeCode);
}
