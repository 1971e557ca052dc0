// Stand-in of the POS host: the DAO of a sale or return line.
package dtv.xst.dao.trl;

/**
 * A sale or return line of an item.
 */
public interface ISaleReturnLineItem {
  String getItemId();
  void setItemId(String argItemId);
}
