package parcels;

/**
 * The version of the parcel layouts written here; it is read before a parcel is written, and
 * nothing of it is written.
 */
public class ParcelHelper {
    public static final int version = 1;
}
