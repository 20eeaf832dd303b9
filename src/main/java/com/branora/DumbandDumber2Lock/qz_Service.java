package com.branora.DumbandDumber2Lock;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.util.Hashtable;

// -------------------------------------------------------------------------------------------------------------------------
// qz_Service
// Holds the app: it builds the objects, keeps receiving broadcasts while no activity is shown, and ends the Fone.
// -------------------------------------------------------------------------------------------------------------------------

public class qz_Service extends Service
{
	private final IBinder m_oBinder = new LocalBinder();
	private LaunchActivityReceiver m_oLaunchActivityReceiver = null;

	public class LocalBinder extends Binder
	{
		qz_Service getService()
		{
			return qz_Service.this;
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		Utils.g_oService = this;
		Utils.g_oBaseContext = getBaseContext();

		// The device in its default (portrait) orientation
		DisplayMetrics oMetrics = getResources().getDisplayMetrics();
		Utils.g_fScreenResolutionX = Math.min(oMetrics.widthPixels, oMetrics.heightPixels);
		Utils.g_fScreenResolutionY = Math.max(oMetrics.widthPixels, oMetrics.heightPixels);

		Utils.gObjStoreHash = new Hashtable<String, qz_Base>();
		Utils.g_oCustomEventManager = new qz_CustomEventManager();
		new qz_CreateObjects().createObjects();
		Utils.g_bAppStarted = true;

		// Stay started when the activities unbind, to keep receiving broadcasts (screen off)
		startService(new Intent(this, qz_Service.class));
	}

	@Override
	public int onStartCommand(Intent n_oIntent, int n_iFlags, int n_iStartId)
	{
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent n_oIntent)
	{
		return m_oBinder;
	}

	// Ends the Fone: its activities finish, the objects release their resources, the service stops, the process ends
	public void FinishFone(boolean n_bFinishFone)
	{
		Intent oIntent = new Intent(getPackageName() + ".FinishQzActivity");
		oIntent.putExtra("FinishFone", true);
		sendBroadcast(oIntent);
		sendBroadcast(new Intent(getPackageName() + ".FinishLockActivity"));

		Utils.g_bAppStarted = false;
		UnregisterLaunchActivityReceiver();
		qz_Base oApplication = Utils.gObjStoreHash.get(Utils.gAppID);
		if(oApplication != null)
			oApplication.ReleaseResources();
		Utils.gObjStoreHash = new Hashtable<String, qz_Base>();
		Utils.g_oCustomEventManager = null;

		stopSelf();

		// The released statics can't serve another start: the process ends, once the activities have finished
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public boolean isMyServiceRunning()
	{
		ActivityManager oManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for(ActivityManager.RunningServiceInfo oService : oManager.getRunningServices(Integer.MAX_VALUE))
		{
			if(qz_Service.class.getName().equals(oService.service.getClassName()))
				return true;
		}
		return false;
	}

	// While no activity is resumed, the service launches the screens that are displayed
	public void RegisterLaunchActivityReceiver()
	{
		if(m_oLaunchActivityReceiver == null && Utils.g_bAppStarted)
		{
			m_oLaunchActivityReceiver = new LaunchActivityReceiver();
			registerReceiver(m_oLaunchActivityReceiver, new IntentFilter(getPackageName() + ".LaunchQzActivity"), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	public void UnregisterLaunchActivityReceiver()
	{
		if(m_oLaunchActivityReceiver != null)
		{
			unregisterReceiver(m_oLaunchActivityReceiver);
			m_oLaunchActivityReceiver = null;
		}
	}

	private class LaunchActivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent)
		{
			removeStickyBroadcast(n_oIntent);
			qz_Activity.LaunchActivity(qz_Service.this, n_oIntent,
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
					Intent.FLAG_ACTIVITY_NO_ANIMATION);
		}
	}
}
