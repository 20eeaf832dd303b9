/*
 * Holds Twitter OAuth constants: a callback URL, an activity request code and a settable callback
 * Uri.
 */
package com.branora.DumbandDumber2Lock;

import android.net.Uri;

public class UtilsTwitter
{
    public  static final String TWITTER_CALLBACK_URL = "oauth://t4jsample";
    public  final static int REQUEST_TWITTER_OUTH = 10;
    public  static Uri TWITTER_CALL_BACK_URI = null;
	
	public static void SaveTwitterAccessToken() 
    {
    }
}
