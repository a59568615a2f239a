/*
 * Plain holder of authorization fields; it adds no behavior to BaseParams.
 */
package auth;

import openapi.BaseParams;

public class AuthParams extends BaseParams {

	public String authCode;

	public String state;

	public String grantedPermission;

	public String clientKey;

	public String redirectUri;

	public String scope;
}
