/*
 * Authorization result of type 2. It writes the code, state and granted permission into a Bundle
 * under fixed keys after the base class's fields.
 */
package auth;

import android.os.Bundle;

import openapi.BaseResult;

public class AuthBundle extends BaseResult {

	public String authCode;

	public String state;

	public String grantedPermission;


	@Override
	public int getType() {
		return 2;
	}


	@Override
	public void toBundle(Bundle data) {
		super.toBundle(data);
		data.putString("_bytedance_params_authcode", authCode);
		data.putString("_bytedance_params_state", state);
		data.putString("_bytedance_params_granted_permission", grantedPermission);
	}

}
