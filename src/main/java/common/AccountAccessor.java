package common;

/**
 * Access to the account a sign-in resolved to.
 */
public interface AccountAccessor {
}
