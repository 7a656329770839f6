/*
 * Stand-in for the Play services API manager's wrapper of one API client (d_2 in the files; it is
 * internal there, with no public equivalent). The files only hand it to TaskApiCall.doExecute.
 */
package com.google.android.gms.common.api.internal;

public final class d_2<O> {
}
