package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.Intent;

// -------------------------------------------------------------------------------------------------------------------------
// UtilsFone
// State of a Fone (a view-based app): its lock functionality, lock mode and lock screens.
// -------------------------------------------------------------------------------------------------------------------------

public class UtilsFone
{
	public static boolean g_bLockScreenActivated = false;
	public static boolean g_bLockScreenDismissedByHomeIntent = false;

	private static boolean m_bLockMode = false;
	private static String m_strLockScreenID = null;
	private static String m_strFixedLockScreenID = null;

	public static boolean IsFone()
	{
		return true;
	}

	public static void EnableLockScreen()
	{
		g_bLockScreenActivated = true;
	}

	public static void DisableLockScreen()
	{
		g_bLockScreenActivated = false;
	}

	public static boolean IsLockScreenActivated()
	{
		return g_bLockScreenActivated;
	}

	public static void SetLockScreenID(String n_strScreenID)
	{
		m_strLockScreenID = n_strScreenID;
	}

	// The screen whose screenType is lockScreen: LockActivity shows it
	public static void SetFixedLockScreenID(String n_strScreenID)
	{
		m_strFixedLockScreenID = n_strScreenID;
	}

	public static String GetFixedLockScreenID()
	{
		return m_strFixedLockScreenID;
	}

	// On from the screen turning off until the lock screen is dismissed
	public static void SetLockMode(boolean n_bLockMode)
	{
		m_bLockMode = n_bLockMode;
	}

	public static boolean GetLockMode()
	{
		return m_bLockMode;
	}

	// The user's setting, kept across restarts of the service
	public static void SetLockFunctionality(boolean n_bOn)
	{
		Utils.g_oService.getSharedPreferences("FONECLAY", Context.MODE_PRIVATE).edit().putBoolean("LockFunctionality", n_bOn).commit();
	}

	public static boolean IsLockFunctionalityOn()
	{
		return Utils.g_oService.getSharedPreferences("FONECLAY", Context.MODE_PRIVATE).getBoolean("LockFunctionality", false);
	}

	public static void LaunchLockActivity()
	{
		Intent oIntent = new Intent(Utils.g_oService, LockActivity.class);
		oIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Utils.g_oService.startActivity(oIntent);
	}

	public static String GetDeviceWidth()
	{
		return Integer.toString((int) Utils.g_fScreenResolutionX);
	}

	public static String GetDeviceHeight()
	{
		return Integer.toString((int) Utils.g_fScreenResolutionY);
	}
}
