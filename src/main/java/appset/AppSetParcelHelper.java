package appset;

import parcels.ParcelHelper;

/**
 * ParcelHelper for the app set ID parcels: the same version.
 */
public final class AppSetParcelHelper extends ParcelHelper {
}
