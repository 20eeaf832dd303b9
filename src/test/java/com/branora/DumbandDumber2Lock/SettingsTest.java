package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	@Test
	public void characterChosenIsRestoredAtTheNextLaunch()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		// Nothing stored yet: CarreyTheme keeps its initial value
		assertEquals("false", Utils.gObjStoreHash.get("BooleanVariable18").GetProperty("initData"));
		assertEquals("false", ((qz_BooleanVariable) Utils.gObjStoreHash.get("BooleanVariable18")).Get());
		View oChoosePane = Utils.gObjStoreHash.get("ScrollView47").GetView();
		assertEquals(View.VISIBLE, oChoosePane.getVisibility());

		oHost.Tap("Image50");
		assertEquals(View.INVISIBLE, oChoosePane.getVisibility());
		assertEquals("true", ((qz_LocalStorage) Utils.gObjStoreHash.get("LocalStorage7")).Get("CarreyTheme"));

		oHost.Relaunch();
		assertEquals("true", ((qz_BooleanVariable) Utils.gObjStoreHash.get("BooleanVariable18")).Get());

		oHost.Tap("Image51");
		oHost.Relaunch();
		assertEquals("false", ((qz_BooleanVariable) Utils.gObjStoreHash.get("BooleanVariable18")).Get());
	}

	@Test
	public void setTurnsTheLockOnForGoodAndDismissesTheApp()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		assertFalse(UtilsFone.IsLockFunctionalityOn());

		oHost.Tap("Image44");
		assertTrue(UtilsFone.IsLockFunctionalityOn());
		assertNull(oHost.Resumed());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		oHost.Relaunch();
		assertTrue(UtilsFone.IsLockFunctionalityOn());
	}

	@Test
	public void terminateEndsActivitiesObjectsAndService()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		assertTrue(shadowOf(oHost.m_oApp).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));

		oHost.Tap("Image45");
		assertNull(oHost.Resumed());
		assertFalse(Utils.g_bAppStarted);
		assertFalse(shadowOf(oHost.m_oApp).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
		assertTrue(shadowOf(oHost.m_oService).isStoppedBySelf());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
