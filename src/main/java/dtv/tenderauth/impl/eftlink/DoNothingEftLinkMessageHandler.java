package dtv.tenderauth.impl.eftlink;

/**
 * Sale request that does nothing.
 *
 */
public class DoNothingEftLinkMessageHandler extends EftLinkSaleRequestMessageHandler  {
  /**
   * Overrides the inherited sale request so that running this handler sends nothing and produces
   * no result.
   */
  @Override
  public void run() {}
}
