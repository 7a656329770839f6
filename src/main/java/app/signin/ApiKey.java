/*
 * Immutable map key that identifies a client by API, options and tag; equality and hashing both
 * use exactly these three values.
 */
package app.signin;

import java.util.Arrays;

import api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.Options> {
  
  public final int hash;
  public final Api<O> api;
  public final O options;
  public final String tag;
  
  public ApiKey(Api<O> api, O options, String tag) {
    this.api = api;
    this.options = options;
    this.tag = tag;
    // The hash is computed once and fixed at construction; equal keys hash alike because equals
    // compares the same three values.
    this.hash = Arrays.hashCode(new Object[] { this.api, this.options, this.tag });
  }
  
  @Override
  public final boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (object == this) {
      return true;
    }
    if (!(object instanceof ApiKey)) {
      return false;
    }
    ApiKey key = (ApiKey)object;
    return Objects.equal(this.api, key.api) && Objects.equal(this.options, key.options) && Objects.equal(this.tag, key.tag);
  }
  
  @Override
  public final int hashCode() {
    return this.hash;
  }
}
