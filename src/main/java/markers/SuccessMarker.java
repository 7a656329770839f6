package markers;

/**
 * Only picks the success overload of a CallbackTask constructor (kind 12); never stored.
 */
public final class SuccessMarker {
}
