package api;

/**
 * The handle an app uses an API through; the files only name the type.
 */
public class ApiHandle<O extends Api.Options> {
}
