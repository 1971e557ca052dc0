// Stand-in of the POS host: finds the stores.
package dtv.pos.iframework;

import com.google.inject.ImplementedBy;

import dtv.pos.framework.location.LocationFactory;
import dtv.xst.dao.loc.IRetailLocation;

/**
 * Looks up stores.
 */
@ImplementedBy(LocationFactory.class)
public interface ILocationFactory {
  IRetailLocation getStoreById(long argRetailLocationId);
}
