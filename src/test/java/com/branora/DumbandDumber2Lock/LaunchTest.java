package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launchFromIconShowsSettingsScreen()
	{
		Activity oActivity = AndroidHost.LaunchFromIcon().Resumed();

		assertEquals(96, Utils.gObjStoreHash.size());
		assertTrue(Utils.g_bAppStarted);
		// WhenLaunched's flow displayed Screen9, the first screen displayed, in the launcher activity
		assertEquals("Screen9", Utils.g_strMainScreenID);
		assertEquals("Screen9", Utils.g_strCurrentScreenID);
		assertTrue(oActivity instanceof DD2Lock);
		View oScreenView = ((qz_Screen) Utils.gObjStoreHash.get("Screen9")).GetMasterView();
		assertSame(oScreenView, ((ViewGroup) oActivity.findViewById(android.R.id.content)).getChildAt(0));
		// The Set button shows its costume, decoded from its raw resource
		assertEquals("res_bd4f81c6_5f97_11e4_9d86_ef07ab38e847_1096202_1414606604", AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image44")));
	}

	@Test
	public void launchKeepsTheBoundHelperService()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		assertSame(oHost.m_oHelper.get(), Utils.g_oHelperService);
	}

	@Test
	public void everyIdOfRIsTheResourceThatAaptBuilt() throws Exception
	{
		Activity oActivity = AndroidHost.LaunchFromIcon().Resumed();
		int iCount = 0;
		for(Class<?> oType : R.class.getDeclaredClasses())
		{
			for(Field oField : oType.getFields())
			{
				assertEquals(oType.getSimpleName() + "/" + oField.getName(), oField.getInt(null),
						oActivity.getResources().getIdentifier(oField.getName(), oType.getSimpleName(), oActivity.getPackageName()));
				iCount++;
			}
		}
		assertEquals(126, iCount);
	}
}
