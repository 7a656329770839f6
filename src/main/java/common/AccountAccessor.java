package common;

/**
 * Access to the account a sign-in resolved to; the files only pass it on.
 */
public interface AccountAccessor {
}
