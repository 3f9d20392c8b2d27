/*
 * Handles the token re-initialisation that BaseObjectCallback.notifyError starts. A success saves
 * the token in the static RedPacket.sToken and persists it through RPPreferenceManager; a failure
 * is only logged.
 */
package com.easemob.redpacketsdk.request.network;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.utils.LogUtil;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

class ObjectTokenCallback implements RPValueCallback {
	
	final BaseObjectCallback outer;
	
	ObjectTokenCallback(BaseObjectCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(Object response) {
		// The presenter's result must be a String, or this cast throws a ClassCastException.
		saveToken((String) response);
	}
	@Override
	public void onError(String error, String errorMsg) {
		LogUtil.log("RPMoney", "init RPToken error :" + errorMsg);
	}
	public void saveToken(String token){
		LogUtil.log("RPMoney", "init RPToken success");
		RedPacket.sToken = token;
		RPPreferenceManager.getInstance().setLMToken(token);
	}

}
