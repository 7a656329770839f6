/*
 * Stand-in for the Play services API manager's wrapper of one API client (internal there, with no
 * public equivalent). The files only hand it to TaskApiCall.doExecute.
 */
package playservices;

public final class ApiClientWrapperStandIn<O> {
}
