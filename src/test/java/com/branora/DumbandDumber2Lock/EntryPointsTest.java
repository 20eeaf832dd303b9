package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVideoView;

// The app's other entry points: the alarm, the client's broadcasts, the home chooser, the video, the date picker
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest
{
	@Test
	public void alarmBringsUpTheAppWhichFiresOnAlarm()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		Intent oSetAlarm = new Intent(oHost.m_oApp.getPackageName() + ".General").putExtra("type", "SetAlarm")
				.putExtra("AlarmID", "Alarm1").putExtra("uniqueAlarmID", 7).putExtra("alarmtype", "NOREPEAT")
				.putExtra("alarmtime", Long.toString(System.currentTimeMillis() + 60000));
		oHost.m_oApp.sendBroadcast(oSetAlarm);
		// The lock is set: the app is dismissed, its service keeps running
		oHost.Tap("Image44");
		assertNull(oHost.Resumed());
		AndroidHost.Events oEvents = new AndroidHost.Events();

		ShadowAlarmManager oAlarms = shadowOf((AlarmManager) oHost.m_oApp.getSystemService(Context.ALARM_SERVICE));
		oAlarms.fireAlarm(oAlarms.peekNextScheduledAlarm());
		oHost.Idle();
		assertTrue(oHost.Resumed() instanceof DD2Lock);
		assertEquals("Screen9", Utils.g_strCurrentScreenID);
		assertEquals("7", oEvents.Arg("Alarm1:OnAlarm", "UniqueAlarmID"));
	}

	@Test
	public void alarmInANewProcessLaunchesTheAppThenFires()
	{
		AndroidHost oHost = new AndroidHost();
		oHost.NewProcess();
		oHost.CreateServices();
		AndroidHost.Events oEvents = new AndroidHost.Events();

		oHost.m_oApp.sendBroadcast(new Intent(oHost.m_oApp, AlarmReceiver.class).putExtra("alarmtime", "0")
				.putExtra("alarmID", "Alarm1").putExtra("uniqueAlarmID", 7));
		oHost.Idle();
		assertEquals("Screen9", Utils.g_strCurrentScreenID);
		assertEquals("7", oEvents.Arg("Alarm1:OnAlarm", "UniqueAlarmID"));
	}

	@Test
	public void broadcastMessageReachesTheAppUnlessItHasNoPackage()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		Intent oMessage = new Intent("com.branora.ACTION_BROADCAST_MESSAGE").putExtra("Signature", "Harry").putExtra("Message", "Hi");

		oHost.m_oApp.sendBroadcast(oMessage);
		oHost.Idle();
		assertFalse(oEvents.m_oEvents.containsKey("Application0:WhenBroadcastMessageReceived"));

		oHost.m_oApp.sendBroadcast(oMessage.putExtra("package", "com.branora.other"));
		oHost.Idle();
		assertEquals("Harry", oEvents.Arg("Application0:WhenBroadcastMessageReceived", "Signature"));
		assertEquals("Hi", oEvents.Arg("Application0:WhenBroadcastMessageReceived", "Message"));
	}

	@Test
	public void homeChooserListsTheOtherHomeAndRemembersIt() throws Exception
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		ComponentName oOtherHome = new ComponentName("com.example.home", "com.example.home.Launcher");
		ShadowPackageManager oPackages = shadowOf(oHost.m_oApp.getPackageManager());
		oPackages.addActivityIfNotPresent(oOtherHome).nonLocalizedLabel = "Other Home";
		IntentFilter oFilter = new IntentFilter(Intent.ACTION_MAIN);
		oFilter.addCategory(Intent.CATEGORY_HOME);
		oFilter.addCategory(Intent.CATEGORY_DEFAULT);
		oPackages.addIntentFilterForActivity(oOtherHome, oFilter);
		Intent oHome = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(oHost.m_oApp, LockActivity.class);

		oHost.Start(oHome);
		AlertDialog oDialog = ShadowAlertDialog.getLatestAlertDialog();
		GridView oGrid = (GridView) oDialog.findViewById(R.id.gridview);
		assertEquals(1, oGrid.getCount());
		assertEquals("Other Home", ((TextView) oGrid.getChildAt(0).findViewById(R.id.categoryText)).getText().toString());
		((CheckBox) oDialog.findViewById(R.id.alwaysuse)).performClick();
		oGrid.performItemClick(oGrid.getChildAt(0), 0, 0);
		oHost.Idle();
		assertEquals(oOtherHome, oHost.m_oOtherIntents.get(0).getComponent());
		SharedPreferences oPrefs = oHost.m_oApp.getSharedPreferences("FONECLAY", 0);
		assertEquals("com.example.home", oPrefs.getString("HomePackageName", null));
		assertEquals("com.example.home.Launcher", oPrefs.getString("HomeClassName", null));

		// Remembered: HOME goes straight to it
		oHost.Start(oHome);
		assertEquals(oOtherHome, oHost.m_oOtherIntents.get(1).getComponent());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(oHost.Resumed() instanceof DD2Lock);

		// Cleared by the app: HOME asks again
		((qz_Application) Utils.gObjStoreHash.get("Application0")).SetLockHome("NO_DATA");
		assertNull(oPrefs.getString("HomePackageName", null));
		oHost.Start(oHome);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void videoFiresOnPlayCompleteOnItsVideoID()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		ShadowVideoView oVideo = StartVideo(oHost, "VideoPath", "/sdcard/trailer.mp4");
		assertEquals("/sdcard/trailer.mp4", oVideo.getVideoPath());

		oVideo.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, oVideo.getCurrentVideoState());
		assertTrue(oEvents.m_oEvents.containsKey("Video1:OnPlayStarted"));
		oVideo.getOnCompletionListener().onCompletion(null);
		oHost.Idle();
		assertTrue(oEvents.m_oEvents.containsKey("Video1:OnPlayComplete"));
		assertTrue(oHost.Resumed() instanceof DD2Lock);
	}

	@Test
	public void videoPlaysItsUriOrFiresOnPlayErrorWithoutOne()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		assertEquals("content://media/video/1", StartVideo(oHost, "VideoURI", "content://media/video/1").getVideoURIString());
		assertFalse(oEvents.m_oEvents.containsKey("Video1:OnPlayError"));

		StartVideo(oHost, "VideoURI", "");
		assertTrue(oEvents.m_oEvents.containsKey("Video1:OnPlayError"));
	}

	private static ShadowVideoView StartVideo(AndroidHost n_oHost, String n_strKey, String n_strVideo)
	{
		ViewGroup oContent = (ViewGroup) n_oHost.Start(new Intent(n_oHost.m_oApp, FullscreenVideoViewActivity.class)
				.putExtra("VideoID", "Video1").putExtra(n_strKey, n_strVideo)).findViewById(android.R.id.content);
		return shadowOf((VideoView) ((ViewGroup) oContent.getChildAt(0)).getChildAt(0));
	}

	@Test
	public void datePickedReadsBackThroughDateTime()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		qz_DateTime oDateTime = (qz_DateTime) Utils.gObjStoreHash.get("DateTime93");
		oDateTime.LaunchDatePicker();
		oHost.Idle();

		DatePickerDialog oDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		oDialog.updateDate(2027, 2, 5);
		oDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		oHost.Idle();
		assertEquals("05/03/2027", oDateTime.GetPickedDate("DD/MM/YYYY"));
	}
}
