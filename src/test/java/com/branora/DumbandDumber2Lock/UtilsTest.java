package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	private final List<Message> m_oMessages = new ArrayList<Message>();
	private final Handler m_oHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message n_oMessage)
		{
			m_oMessages.add(Message.obtain(n_oMessage));
		}
	};

	@Before
	public void setUp()
	{
		Utils.g_oService = Robolectric.buildService(qz_HelperService.class).create().get();
	}

	@Test
	public void numbersParseLenientlyAndTruncate()
	{
		assertEquals(0, Utils.getIntValueOfString(""));
		assertEquals(0, Utils.getIntValueOfString("NO_DATA"));
		assertEquals(0, Utils.getIntValueOfString(null));
		assertEquals(3, Utils.getIntValueOfString("3.5"));
		assertEquals(-165, Utils.getIntValueOfString(" -165 "));
		assertEquals(3.5, Utils.getValueOfString("3.5"), 0);
		assertEquals(0, Utils.getValueOfString("NO_DATA"), 0);
		assertTrue(Utils.GetBooleanValueFor("2"));
		assertFalse(Utils.GetBooleanValueFor("0.0"));
		assertTrue(Utils.GetBooleanValueFor("TRUE"));
		assertFalse(Utils.GetBooleanValueFor("NO_DATA"));
	}

	@Test
	public void resourceNamesMapToTheRawResources()
	{
		String strName = Utils.GetAndroidResourceNameFromFileName("f0039584-42ba-11e4-8e5b-9bef74385b41_1096082_1411433138");
		assertEquals("res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138", strName);
		assertEquals(strName, Utils.GetAndroidResourceNameFromFileName(strName));
		assertEquals("", Utils.GetAndroidResourceNameFromFileName(""));
		assertEquals(R.raw.res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138,
				Utils.g_oService.getResources().getIdentifier(strName, "raw", Utils.g_oService.getPackageName()));
	}

	@Test
	public void serialisationRoundTripsWithoutSemicolons()
	{
		HashMap<Integer, HashMap<Integer, String>> oRows = new HashMap<Integer, HashMap<Integer, String>>();
		oRows.put(0, new HashMap<Integer, String>());
		oRows.get(0).put(1, "a;b");
		String strSerialized = Utils.SerializeObject(oRows);
		assertFalse(strSerialized.contains(";"));
		assertEquals(oRows, Utils.DeserializeObject(strSerialized));
		assertNull(Utils.DeserializeObject("NO_DATA"));
	}

	@Test
	public void decodedBitmapsAnswerThroughTheCallersHandler()
	{
		Bitmap oBitmap = Utils.GetBitmapFromResource(m_oHandler, R.raw.res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138, 40, 30, true);
		Utils.GetBitmapFromResource(m_oHandler, 0, 40, 30, true);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(40, oBitmap.getWidth());
		assertEquals(30, oBitmap.getHeight());
		assertEquals(2, m_oMessages.size());
		assertTrue(m_oMessages.get(0).getData().getBoolean("hasbitmap"));
		assertEquals(oBitmap, m_oMessages.get(0).getData().getParcelable("bitmap"));
		assertFalse(m_oMessages.get(1).getData().getBoolean("hasbitmap", true));
	}
}
