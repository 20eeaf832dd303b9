package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	private static String GAUserID()
	{
		return ((qz_StringVariable) Utils.gObjStoreHash.get("StringVariable38")).Get();
	}

	@Test
	public void launchTakesTheAccountAndReportsTheScreenShown()
	{
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("jim@example.com", "com.google"));
		AndroidHost.LaunchFromIcon();
		assertEquals("jim@example.com", GAUserID());

		List<Map<String, String>> oHits = GoogleAnalytics.getInstance(Utils.g_oBaseContext).getTracker("UA-00000000-0").getSentHits();
		assertEquals(1, oHits.size());
		assertEquals("appview", oHits.get(0).get("&t"));
		assertEquals("Settings", oHits.get(0).get("&cd"));
	}

	@Test
	public void launchWithNoAccountLeavesTheUserEmpty()
	{
		AndroidHost.LaunchFromIcon();
		assertEquals("", GAUserID());
	}
}
