package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	@Rule
	public TemporaryFolder m_oFolder = new TemporaryFolder();
	private Path m_oServed;
	private FoneclayServer m_oServer;

	// The project server's replacement serves a copy of the test data: version 1.1 and its APK
	@Before
	public void setUp() throws Exception
	{
		m_oServed = m_oFolder.newFolder("action", "qzproject", "android", "20111015").toPath();
		for(String strFile : new String[] {"getversion", "getapk"})
			Files.copy(Paths.get("src/test/resources/server/action/qzproject/android/20111015", strFile), m_oServed.resolve(strFile));
		m_oServer = new FoneclayServer(m_oFolder.getRoot().getPath(), 8089);
	}

	@After
	public void tearDown()
	{
		m_oServer.Stop();
	}

	@Test
	public void newerVersionIsDownloadedAndItsNotificationOpensTheInstaller() throws Exception
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		oHost.StartedServices();
		File oApk = new File(oHost.m_oApp.getFilesDir(), "DD2Lock.apk");
		assertArrayEquals(Files.readAllBytes(m_oServed.resolve("getapk")), Files.readAllBytes(oApk.toPath()));
		Notification oNotification = Notifications(oHost).getNotification(oHost.m_oApp.getSharedPreferences("FONECLAY", 0).getInt("DD2Lock", 0));
		assertEquals(oHost.m_oApp.getString(R.string.update_downloaded), shadowOf(oNotification).getContentText());

		oHost.Start(shadowOf(oNotification.contentIntent).getSavedIntent());
		Intent oInstaller = oHost.m_oOtherIntents.get(0);
		assertEquals(Intent.ACTION_VIEW, oInstaller.getAction());
		assertEquals(Uri.fromFile(oApk), oInstaller.getData());
		assertEquals("application/vnd.android.package-archive", oInstaller.getType());
		assertEquals(0, Notifications(oHost).size());
	}

	@Test
	public void sameVersionServedDownloadsNothing() throws Exception
	{
		Files.write(m_oServed.resolve("getversion"), "1.0".getBytes());
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		oHost.StartedServices();
		assertFalse(new File(oHost.m_oApp.getFilesDir(), "DD2Lock.apk").exists());
		assertEquals(0, Notifications(oHost).size());
	}

	@Test
	public void failedDownloadOpensNoInstaller() throws Exception
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		// An APK left by an earlier update stays; this one is no longer served
		Files.move(m_oServed.resolve("getapk"), oHost.m_oApp.getFileStreamPath("DD2Lock.apk").toPath());
		oHost.StartedServices();
		Notification oNotification = Notifications(oHost).getAllNotifications().get(0);
		assertEquals(oHost.m_oApp.getString(R.string.update_download_failed), shadowOf(oNotification).getContentText());

		oHost.Start(shadowOf(oNotification.contentIntent).getSavedIntent());
		assertTrue(oHost.m_oOtherIntents.isEmpty());
		assertEquals(0, Notifications(oHost).size());
	}

	private static ShadowNotificationManager Notifications(AndroidHost n_oHost)
	{
		return shadowOf((NotificationManager) n_oHost.m_oApp.getSystemService(Context.NOTIFICATION_SERVICE));
	}
}
