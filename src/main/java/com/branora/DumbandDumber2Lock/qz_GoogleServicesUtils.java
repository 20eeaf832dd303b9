/*
 * Holds two request codes and two static fields, and its two methods have empty bodies, so calling
 * them has no effect.
 */
package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.content.Intent;

public class qz_GoogleServicesUtils {
    static final int RC_RESOLVE = 9001;
    static final int RC_UNUSED = 9002;

    public static Object mGameHelper = null;
    public static String gGoogleServicesID = null;

    public static void GameHelperStartResolutionForResult(Activity n_oActivity) {
    }

    public static void GameHelperOnActivityResult(int n_iRequestCode,
                                                  int n_iResultCode, Intent n_oIntent) {
    }
}
