// Stand-in of the POS host: the DAO of an inventory document line.
package dtv.xst.dao.inv;

/**
 * A line of an inventory document.
 */
public interface IInventoryDocumentLineItem {
  String getInventoryItemId();
  void setInventoryItemId(String argInventoryItemId);
}
