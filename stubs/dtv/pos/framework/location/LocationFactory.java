// Stand-in of the POS host: the store lookup over the store the host configured.
package dtv.pos.framework.location;

import dtv.pos.iframework.ILocationFactory;
import dtv.xst.dao.loc.IRetailLocation;

import javax.inject.Singleton;

/**
 * Knows the store the host configured.
 */
@Singleton
public class LocationFactory implements ILocationFactory {
  private IRetailLocation _store;

  public void setStore(IRetailLocation argStore) {
    _store = argStore;
  }

  /** @return the configured store when it has this id, else null */
  @Override
  public IRetailLocation getStoreById(long argRetailLocationId) {
    return (_store != null && _store.getRetailLocationId() == argRetailLocationId) ? _store : null;
  }
}
