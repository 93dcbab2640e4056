/*
 * Requests an SMS verification code by sending the phone number as the mobile parameter to
 * userManage/msgVerification.action, with the listener passed to execute.
 */
package com.zenvetia.core.net;

import callback.JsonCallback;
import http.HttpRequest;

public class SmsVerification {

	public static void sendVerificationCode(String phone, JsonCallback listener) {
		HttpRequest.getInstance().url("mobile_um/userManage/msgVerification.action").addParam("mobile", phone).build().execute(listener);
	}
}
