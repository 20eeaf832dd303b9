package com.branora.DumbandDumber2Lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// -------------------------------------------------------------------------------------------------------------------------
// AlarmReceiver
// An alarm set by qz_Activity.SetAlarm rang: it brings up the app's main screen, whose new activity fires OnAlarm on
// the alarm's ID with its UniqueAlarmID (qz_Activity.StoreExtraFields, CheckAndFireAlarm).
// -------------------------------------------------------------------------------------------------------------------------

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context n_oContext, Intent n_oIntent)
	{
		Intent oIntent = n_oContext.getPackageManager().getLaunchIntentForPackage(n_oContext.getPackageName());
		oIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// No ID in a new process: the launch shows the main screen, then fires the alarm
		oIntent.putExtra("ID", Utils.g_strMainScreenID);
		oIntent.putExtra("AlarmID", n_oIntent.getStringExtra("alarmID"));
		oIntent.putExtra("UniqueAlarmID", n_oIntent.getIntExtra("uniqueAlarmID", 0));
		n_oContext.startActivity(oIntent);
	}
}
