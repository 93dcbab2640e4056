/*
 * Offers a static dispatch entry point keyed by a context, a type string and an API name.
 */
package com.zenvetia.core.net;

import android.content.Context;

public class NetHelper {

	public static void dispatch(Context ctx, String curType, String apiName) {
	}

}
