/*
 * Offers purchase, subscription and activity-result entry points that take no action: both launch
 * methods return at once without using their arguments, and HandleActivityResult returns false for
 * every request, reporting it as not handled.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.Intent;

public class qz_InAppBillingUtils {

	final public static int REQUEST_CODE = 1212;

	public static void LaunchPurchaseFlow(Context n_oContext, 
		final String n_strInAppBillingID, final String n_strProductID) { 

		return;
	}

	public static void LaunchSubscribeFlow(Context n_oContext, 
		final String n_strInAppBillingID, final String n_strProductID) { 
		
		return;
	}
 
	public static boolean HandleActivityResult(int requestCode, int resultCode, Intent data) {
		
		return false;
    }
}
