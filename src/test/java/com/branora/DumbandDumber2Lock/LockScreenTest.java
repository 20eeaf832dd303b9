package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest
{
	private static final String JIM_SLIDER = "res_c1738ac8_42c7_11e4_9f95_aba63e7ef2f0_1096082_1411438643";
	private static final String JEFF_SLIDER = "res_c17825c4_42c7_11e4_868c_93b6d854791e_1096082_1411438643";
	private static final String LAUGH = "res_658acdae_3d20_11e4_a527_5b2bf42bf7bc_1096082_1410817007";

	private AndroidHost m_oHost;

	@Before
	public void setUp()
	{
		m_oHost = AndroidHost.LaunchFromIcon();
	}

	// Set tapped on the Settings screen, then the screen turns off
	private void LockAndTurnScreenOff()
	{
		m_oHost.Tap("Image44");
		m_oHost.Broadcast(Intent.ACTION_SCREEN_OFF);
	}

	// The slider's width in pixels for a distance on the design's 1080-wide screen
	private float Pixels(float n_fDesignX)
	{
		return n_fDesignX * Utils.g_fScaleX;
	}

	@Test
	public void screenOffShowsTheLockScreenWithTheCharactersCostume()
	{
		m_oHost.Tap("Image50");
		LockAndTurnScreenOff();

		assertTrue(m_oHost.Resumed() instanceof LockActivity);
		assertEquals("Screen10", Utils.g_strCurrentScreenID);
		assertSame(((qz_Screen) Utils.gObjStoreHash.get("Screen10")).GetMasterView(),
				((ViewGroup) m_oHost.Resumed().findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("res_98bcf6e2_6067_11e4_92f3_0f4fa0a57346_5805_1414695878", AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image58")));
		assertEquals("res_2e57b6e0_42d3_11e4_9325_bff90bde5c7d_1096082_1411443551", AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image57")));
		assertEquals(JIM_SLIDER, AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image59")));
	}

	@Test
	public void screenOffWithTheLockOffShowsNothing()
	{
		m_oHost.Broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(m_oHost.Resumed() instanceof DD2Lock);
		assertEquals(1, m_oHost.m_oStack.size());
		assertFalse(Utils.g_bIsLockActivityStarted);
	}

	@Test
	public void bottomSliderDraggedToTheEndUnlocksWithTheSoundBite()
	{
		LockAndTurnScreenOff();
		assertEquals(JEFF_SLIDER, AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image59")));

		m_oHost.Drag("Image58", Pixels(700));
		m_oHost.Lift();
		assertNull(m_oHost.Resumed());
		assertFalse(Utils.g_bIsLockActivityStarted);
		assertEquals(1, m_oHost.m_oPlayers.size());
		ShadowMediaPlayer oPlayer = shadowOf(m_oHost.m_oPlayers.get(0));
		assertEquals(m_oHost.m_oApp.getResources().getIdentifier(LAUGH, "raw", m_oHost.m_oApp.getPackageName()), oPlayer.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, oPlayer.getState());
	}

	@Test
	public void sliderReleasedShortOfTheEndGoesBack()
	{
		LockAndTurnScreenOff();
		qz_Image oSlider = (qz_Image) Utils.gObjStoreHash.get("Image58");
		m_oHost.Drag("Image58", Pixels(300));
		assertEquals(360, Utils.getValueOfString(oSlider.GetX()), 5);
		m_oHost.Lift();
		assertTrue(m_oHost.Resumed() instanceof LockActivity);
		assertEquals(60, Utils.getValueOfString(oSlider.GetX()), 1);
		assertTrue(m_oHost.m_oPlayers.isEmpty());
	}

	@Test
	public void topSliderDraggedToTheEndOpensTheGallerySilentlyWhenSoundIsOff()
	{
		LockAndTurnScreenOff();
		((qz_BooleanVariable) Utils.gObjStoreHash.get("BooleanVariable23")).Set("false");
		m_oHost.Drag("Image59", Pixels(900));
		assertEquals(734, Utils.getValueOfString(((qz_Image) Utils.gObjStoreHash.get("Image59")).GetX()), 1);
		m_oHost.Lift();
		assertTrue(m_oHost.Resumed() instanceof Screen11);
		assertEquals("Screen11", Utils.g_strCurrentScreenID);
		assertTrue(m_oHost.m_oPlayers.isEmpty());
	}

	@Test
	public void adMovesInAndItsCloseButtonMovesItOut()
	{
		LockAndTurnScreenOff();
		qz_ScrollView oAd = (qz_ScrollView) Utils.gObjStoreHash.get("ScrollView53");
		assertTrue(m_oHost.WaitFor(3000, () -> Utils.getValueOfString(oAd.GetY()) > -1));

		m_oHost.Tap("Image55");
		assertTrue(m_oHost.WaitFor(3000, () -> Utils.getValueOfString(oAd.GetY()) < -399));
		assertEquals("false", ((qz_BooleanVariable) Utils.gObjStoreHash.get("BooleanVariable34")).Get());
	}
}
