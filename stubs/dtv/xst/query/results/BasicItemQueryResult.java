// Stand-in of the POS host: a row of an item query.
package dtv.xst.query.results;

/**
 * An item found by a query.
 */
public class BasicItemQueryResult {
  private String _itemId;

  public String getItemId() {
    return _itemId;
  }

  public void setItemId(String argItemId) {
    _itemId = argItemId;
  }
}
