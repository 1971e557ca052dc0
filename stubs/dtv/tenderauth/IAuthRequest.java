// Stand-in of the POS host: a request to an authorization host.
package dtv.tenderauth;

/**
 * An authorization request.
 */
public interface IAuthRequest {
}
