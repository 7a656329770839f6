package appset;

/**
 * The app set ID client an app set ID request is made for; the request carries nothing of it.
 */
public final class AppSetIdClient {
}
