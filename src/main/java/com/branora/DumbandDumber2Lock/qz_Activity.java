/*
 * Hosts one screen of the larger program inside an Android activity. It reads the screen ID and
 * alarm extras from the launch intent, then builds that screen's UI from Utils.gObjStoreHash
 * either at once, when qz_Service is already running, or after the service binds. Instances talk
 * to each other and to the service through package-prefixed broadcasts: reset, finish, recreate,
 * resume (process-local), background, launch, and a general channel whose "type" extra picks a
 * handler. Lifecycle callbacks forward display, resume, hide, foreground and background events to
 * qz_ApplicationLogic. While resumed, this activity takes over launch requests from the service,
 * and it hands them back on pause.
 */
package com.branora.DumbandDumber2Lock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Each instance shows at most one screen, named by m_strScreenID. A three-second finish timer lets
 * an instance close itself after another screen resumes, unless its screen is kept in memory.
 */
public class qz_Activity extends Activity 
{

	/**
	 * A null receiver field means that receiver is not registered, and every register or
	 * unregister site checks and resets it. The finish, reset, recreate, resume and background
	 * receivers live from onCreate to onDestroy. The launch and general receivers live only from
	 * onResume to onPause.
	 */
	private LaunchActivityReceiver	m_oLaunchActivityReceiver 	= null;
	private ResetActivityReceiver 	m_oResetActivityReceiver 	= null;
	private FinishActivityReceiver	m_oFinishActivityReceiver 	= null;
	private RecreateActivityReceiver m_oRecreateActivityReceiver = null;
	private ResumeActivityReceiver	m_oResumeActivityReceiver 	= null;
	private BringTaskToBackgroundReceiver                   m_oBringToBackgroundReceiver            = null;
	private GeneralReceiver m_oGeneralReceiver = null;

	/**
	 * Set when the main service connection reports connected and published to Utils.g_oService.
	 * Cleared when the connection drops.
	 */
	private qz_Service 				m_oBoundService 			= null;
	private qz_HelperService		m_oBoundHelperService	    = null;

	/**
	 * True from doBindService until doUnbindService. It keeps the activity from binding twice or
	 * unbinding while not bound.
	 */
	private boolean					m_bIsBound					= false;
	/**
	 * True once Init has built the screen's views and set them as content. Init does nothing while
	 * this is true, so StoreExtraFields and onNewIntent clear it when the screen must be rebuilt.
	 */
	private boolean					m_bIsIntialized				= false;
	/**
	 * Created unstarted by Init and started only by ResumeActivityReceiver. Init and DeInit cancel
	 * it.
	 */
	private CountDownTimer			m_oFinishTimer				= null;

	/**
	 * Key into Utils.gObjStoreHash for the screen shown here. Null means no screen is assigned,
	 * for example after ResetActivityReceiver gave the screen to another activity.
	 */
	private String					m_strScreenID				= null;
	/**
	 * Copied from the "LockScreen" intent extra. When true, the options menu is neither rebuilt
	 * nor handled.
	 */
	private boolean                 m_bIsLockScreen                        = false;
	/**
	 * True when onCreate found the service not running. The first service connection then sends
	 * the launch event instead of calling Init.
	 */
	private boolean                         m_bIsFreshLaunch                       = false;

	private Window 					m_oWindow 		= null;

	/**
	 * Taken from the launch intent by StoreExtraFields. CheckAndFireAlarm uses them once, after
	 * the UI exists.
	 */
	String            			  	m_strAlarmID                          = null;
	int               			  	m_iUniqueAlarmID                      = 0;

	PowerManager    				m_oPowerManager  					 = null;
	PowerManager.WakeLock   		m_oWakeLock  						 = null;

	/**
	 * Set from the screen in Init. onConfigurationChanged writes it into every incoming
	 * configuration.
	 */
	int								m_iOrientation = Utils.g_iDefaultScreenOrientation;
	/**
	 * Set by RecreateActivityReceiver below Honeycomb. onDestroy then starts the same intent
	 * again.
	 */
	boolean                 		m_bRestart                      = false;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// This must run before the window flags are set, because the alarm ID it stores decides
		// whether the window may appear over the keyguard.
		StoreExtraFields(getIntent());

		m_oWindow = getWindow();
		m_oWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		m_oWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// When an alarm started the activity, or an external lock screen is active, the window
		// dismisses the keyguard, shows above it and turns the screen on.
		if (m_strAlarmID != null || Utils.g_bExternalLockScreenActivated)
		{   
			m_oWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			m_oWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			m_oWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}

		// If the service already runs, the screens in Utils already exist and Init can build the
		// UI now. Otherwise the build waits for onServiceConnected, which sends the launch event
		// instead, because the fresh-launch flag is set.
		if(isMyServiceRunning())
		{
			m_bIsFreshLaunch=false;

			Init(m_strScreenID);
		}
		else
		{
			m_bIsFreshLaunch=true;
		}

		// These receivers stay registered for the activity's whole life, so a paused or stopped
		// instance can still be finished, reset, recreated or sent to the background.
		if(m_oFinishActivityReceiver == null)
		{
			m_oFinishActivityReceiver = new FinishActivityReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".FinishQzActivity");
			registerReceiver(m_oFinishActivityReceiver, intentFilter);
		}

		if(m_oRecreateActivityReceiver == null)
		{
			m_oRecreateActivityReceiver = new RecreateActivityReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".RecreateActivity");
			registerReceiver(m_oRecreateActivityReceiver, intentFilter);
		}

		if(m_oResetActivityReceiver == null)
		{
			m_oResetActivityReceiver = new ResetActivityReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".ResetQzActivity");
			registerReceiver(m_oResetActivityReceiver, intentFilter);
		}

		// Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
		// it, such as the one each onResume sends.
		if(m_oResumeActivityReceiver == null)
		{
			m_oResumeActivityReceiver = new ResumeActivityReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".ResumeQzActivity");
			LocalBroadcastManager.getInstance(this).registerReceiver(m_oResumeActivityReceiver, intentFilter);
		}

		if(m_oBringToBackgroundReceiver == null) 
		{
			m_oBringToBackgroundReceiver = new BringTaskToBackgroundReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".BringTaskToBackground");
			registerReceiver(m_oBringToBackgroundReceiver, intentFilter);
		}
	}

	@Override
	public void onStart() 
	{
		super.onStart();

		// Only the main screen is moved here. Its master view may still hang under an earlier
		// parent, and Android lets a view have just one parent, so it is detached before becoming
		// this activity's content.
		if(m_strScreenID != null)
		{
			if(Utils.g_strMainScreenID != null && Utils.g_strMainScreenID.equalsIgnoreCase(m_strScreenID))
			{
				qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
				if(oScreen != null)
				{
					AbsoluteLayout oLayout = (AbsoluteLayout)oScreen.GetMasterView();
					((ViewManager)oLayout.getParent()).removeView(oLayout);
					setContentView(oLayout);
				}
			}
		}

		// Runs before the launcher check below, which reads the external lock screen flag this
		// call may set.
		CheckIfLockScreenExists();

		// The project type comes from this package's "projecttype" meta-data. If the package
		// lookup fails, onStart returns before the launcher checks.
		String strProjectType = "none";
		ApplicationInfo ai = null;

		try {
			ai = getPackageManager().getApplicationInfo(
					getPackageName(),PackageManager.GET_META_DATA);
			strProjectType = ai.metaData.getString("projecttype");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return;
		}

		// For launcher builds, this asks whether any preferred home activity is recorded for this
		// package and which package the home intent currently resolves to.
		if(strProjectType.equalsIgnoreCase("launcher"))
		{
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_HOME);

			List<IntentFilter> filters = new ArrayList<IntentFilter>();
			filters.add(filter);
			String strPackage = getPackageName();


			List<ComponentName> preferredActivities = new ArrayList<ComponentName>();

			PackageManager packageManager = getPackageManager();
			packageManager.getPreferredActivities(filters, preferredActivities, strPackage);


			// Find current default launcher
			Intent oIntent = new Intent(Intent.ACTION_MAIN);
			oIntent.addCategory(Intent.CATEGORY_HOME);
			ResolveInfo info = getPackageManager().resolveActivity(oIntent, PackageManager.MATCH_DEFAULT_ONLY);
			String selectedLauncherPackageName = info.activityInfo.packageName;


			// Recorded preferred activities, or a home intent that resolves to the system package
			// "android", lead only to a log line.
			if((preferredActivities != null && preferredActivities.size() > 0) || selectedLauncherPackageName.equalsIgnoreCase("android"))
			{
				Log.d("FONE", "Fone is default launcher.");
			}
			else if(Utils.g_bExternalLockScreenActivated == false)
			{
				// Otherwise, unless an external lock screen is active, the EmptyHome component is
				// enabled around the start of a home intent and then disabled again. DONT_KILL_APP
				// keeps this process alive across both setting changes.
				ComponentName cn = new ComponentName(getPackageName(), EmptyHome.class.getName());
				packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

				Intent selector = new Intent(Intent.ACTION_MAIN);
				selector.addCategory(Intent.CATEGORY_HOME);
				startActivity(selector);

				packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}
		}
	}

	@Override
	public void onStop() 
	{
		super.onStop();
	}

	/**
	 * Builds the screen at most once per initialization. It resolves a null ID, tells other
	 * instances to drop the screen, rebuilds the views here, fires OnDisplay and prepares the
	 * finish timer. A running finish timer is cancelled first, so a screen that comes back into
	 * view is not closed by a timer started earlier.
	 */
	void Init(String n_strScreenID )
	{
		if(m_oFinishTimer != null)
		{
			m_oFinishTimer.cancel();
			m_oFinishTimer = null;
		}

		if(!m_bIsIntialized)
		{
			// A null ID is accepted only when this class is the package's launch activity; any
			// other class finishes. With no main screen yet, or with the main screen marked for
			// recreation, only the launch event is sent, and the screen is built on a later call.
			if(n_strScreenID == null)
			{
				Intent oIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
				ComponentName oComponentName = oIntent.getComponent();
				if(!oComponentName.getClassName().equalsIgnoreCase(getClass().getName()))
				{
					finish();
					return;
				}
				else
				{
					if(Utils.g_strMainScreenID == null  || Utils.g_bRecreateMainScreen)
					{
						SendLaunchEvent();
						return;
					}
					else
						n_strScreenID = Utils.g_strMainScreenID;
				}
			}

			// An ID that is already stored is kept; only an empty field takes the new one.
			if(m_strScreenID == null && n_strScreenID != null)
				m_strScreenID = n_strScreenID;

			// Any other instance showing this same ID under a different class name gives the
			// screen up (see ResetActivityReceiver). Instances of this class ignore it, including
			// this one.
			Intent oIntent = new Intent(getPackageName() + ".ResetQzActivity");
			oIntent.putExtra("ID", n_strScreenID);
			oIntent.putExtra("Class", getClass().getName());
			sendBroadcast(oIntent);

			// The views are released before CreateUI, so a screen last built by another activity
			// is rebuilt here. The orientation is stored for onConfigurationChanged.
			qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(n_strScreenID);
			if(oScreen != null)
			{
				oScreen.ReleaseUI();
				m_iOrientation = oScreen.GetScreenOrientation();
				setRequestedOrientation(m_iOrientation);
				Utils.gCurrentActivity = this;
				Utils.gCurrentActivity2 = this;
				oScreen.CreateUI(getBaseContext());

				setContentView(oScreen.GetMasterView());
				
				// Set before OnDisplay fires, so any Init call made while that event runs returns
				// at once.
				m_bIsIntialized = true;

				qz_ApplicationLogic.HandleCustomEvents(n_strScreenID, "OnDisplay", null);

                // The low-memory notice is sent through the service context as an "OnLowMemory"
                // broadcast.
                if(Utils.isMemoryLow())
                {
                	Intent oMemIntent = new Intent("OnLowMemory");
                	Utils.g_oService.sendBroadcast(oMemIntent);
                }

				// The timer is only created here. It runs only if ResumeActivityReceiver starts it
				// after another screen resumes.
				CreateFinishTimer();

				// Fired only now, after the screen and its views exist, so the alarm's handlers
				// run against a built screen.
				CheckAndFireAlarm();
			}
		}
	}

	/**
	 * Replaces any existing timer with an unstarted one-shot of 3000 ms. Its tick interval equals
	 * its length, so onTick does no work. When it finishes, the activity closes without animation
	 * unless qz_WidgetUtils.g_oResizerView is set.
	 */
	private void CreateFinishTimer()
	{
		if(m_oFinishTimer != null)
		{
			m_oFinishTimer.cancel();
			m_oFinishTimer = null;
		}
		m_oFinishTimer = new CountDownTimer(3000, 3000)
		{

			@Override
			public void onTick(long arg0) 
			{

			}

			@Override
			public void onFinish() 
			{
				if(qz_WidgetUtils.g_oResizerView == null)
				{
					finish();
					overridePendingTransition(0, 0);
				}
			}
		};
	}

	/**
	 * Cancels the timer and releases the screen's views. The initialized flag is cleared only when
	 * the screen is found in the object store.
	 */
	void DeInit(String n_strScreenID)
	{
		if(m_oFinishTimer != null)
		{
			m_oFinishTimer.cancel();
			m_oFinishTimer = null;
		}
		if(m_bIsIntialized)
		{
			qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(n_strScreenID);
			if(oScreen != null)
			{
				oScreen.ReleaseUI();
				m_bIsIntialized = false;
			}
		}
	}

	/**
	 * Overwrites the orientation of every incoming configuration with the one requested in Init
	 * before the framework handles it.
	 */
	public void onConfigurationChanged(Configuration newConfig) 
	{
		// Ignore orientation change
		newConfig.orientation = m_iOrientation;
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() 
	{
		super.onResume();

		// The local resume broadcast reaches every living instance. Each one showing a different
		// screen may then start its finish timer.
		if(m_strScreenID != null)
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnResume", null);
			Intent oIntent = new Intent(getPackageName() + ".ResumeQzActivity");
	        oIntent.putExtra("strResumedScreenId", m_strScreenID);
	        LocalBroadcastManager.getInstance(this).sendBroadcast(oIntent);
		}

		// Both globals now name this screen. StoreExtraFields falls back to g_strLastScreenID when
		// a later intent carries no ID.
		Utils.g_strCurrentScreenID = m_strScreenID;
		Utils.g_strLastScreenID = m_strScreenID;

                qz_WidgetUtils.StartListening();

                // Reads the top activity of the foreground task. The foreground event fires when
                // onPause set the paused flag, when a LockScreen class is on top while this class
                // is not one, or when a home intent dismissed the lock screen. Both flags are
                // cleared so the event fires once per return.
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ComponentName componentInfo = activityManager.getRunningTasks(1).get(0).topActivity;
                String strClassName = componentInfo.getClassName();
                String strSelfClassName = getClass().getName();

                if(Utils.g_bIsActivityPaused || (strClassName.contains("LockScreen") && !strSelfClassName.contains("LockScreen")) || UtilsFone.g_bLockScreenDismissedByHomeIntent)
                {
                	Utils.g_bIsActivityPaused = false;
                	UtilsFone.g_bLockScreenDismissedByHomeIntent = false;
            		qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenBroughtToForeground", null);
                }
		// The service connection callbacks continue the start-up: a fresh launch sends the launch
		// event, otherwise the screen is built.
		doBindService();

		// The launch and general receivers require the package's own permission, so only senders
		// that hold it are delivered.
		if(m_oLaunchActivityReceiver == null)
		{
			m_oLaunchActivityReceiver = new LaunchActivityReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".LaunchQzActivity");
			registerReceiver(m_oLaunchActivityReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}

		if(m_oGeneralReceiver == null)
		{
			m_oGeneralReceiver = new GeneralReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName() + ".General");
			registerReceiver(m_oGeneralReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		
		

		// Launch requests are handled by this activity while it is resumed, so the service's
		// receiver is unregistered. onPause registers it again.
		if(Utils.g_oService != null)
			((qz_Service) Utils.g_oService).UnregisterLaunchActivityReceiver();

		// Memory figures are in MiB. For example, a maxMemory of 268435456 bytes gives 256.0, and
		// remaining is max minus (total minus free).
		double max = Runtime.getRuntime().maxMemory()/1024.0/1024.0;
		double heapSize =  (Runtime.getRuntime().totalMemory()/1024.0/1024.0);
		double heapRemaining = (Runtime.getRuntime().freeMemory()/1024.0/1024.0);
		double heapUsed = heapSize - heapRemaining;
		double remaining = max - heapUsed;

		Log.i("TRACE", "Resuming " + m_strScreenID + ". App Memory = " + max + ", Remaining Memory = " + remaining);
	}

	@Override
	public void onPause() 
	{
		super.onPause();

                // Listening stops before OnHide, mirroring StartListening in onResume and
                // onNewIntent.
                qz_WidgetUtils.StopListening();

		if(m_strScreenID != null)
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnHide", null);

                // The background event fires when Utils.IsSamePackage returns false, or when this
                // is a LockScreen class. The paused flag set here is what onResume checks to fire
                // the foreground event.
                String strSelfClassName = getClass().getName();
                if(Utils.IsSamePackage(this) == false || strSelfClassName.contains("LockScreen"))
                {
                	Utils.g_bIsActivityPaused = true;
        			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenGoesToBackground", null);
                }

		if(Utils.g_oService != null)
			doUnbindService();

		// This activity's launch and general receivers are removed before the service's launch
		// receiver is registered again, which hands launch handling back to the service.
		if(m_oLaunchActivityReceiver != null)
		{
			unregisterReceiver(m_oLaunchActivityReceiver);
			m_oLaunchActivityReceiver = null;
		}

		if(m_oGeneralReceiver != null)
		{
			unregisterReceiver(m_oGeneralReceiver);
			m_oGeneralReceiver = null;
		}
		
		if(Utils.g_oService != null)
			((qz_Service) Utils.g_oService).RegisterLaunchActivityReceiver();

		// Suppresses the pause transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy() 
	{
		// Releases the screen's views before the receivers go away.
		if(m_strScreenID != null)
			DeInit(m_strScreenID);

		if(m_oFinishActivityReceiver != null)
		{
			unregisterReceiver(m_oFinishActivityReceiver);
			m_oFinishActivityReceiver = null;
		}

		if(m_oRecreateActivityReceiver != null)
		{
			unregisterReceiver(m_oRecreateActivityReceiver);
			m_oRecreateActivityReceiver = null;
		}

		if(m_oFinishActivityReceiver != null)
		{
			unregisterReceiver(m_oFinishActivityReceiver);
			m_oFinishActivityReceiver = null;
		}

		if(m_oResetActivityReceiver != null)
		{
			unregisterReceiver(m_oResetActivityReceiver);
			m_oResetActivityReceiver = null;
		}

		if(m_oResumeActivityReceiver != null)
		{
			LocalBroadcastManager.getInstance(this).unregisterReceiver(m_oResumeActivityReceiver);
			m_oResumeActivityReceiver = null;
		}

		if(m_oBringToBackgroundReceiver != null) 
		{
			unregisterReceiver(m_oBringToBackgroundReceiver);
			m_oBringToBackgroundReceiver = null;
		}

		// The restart below runs after super.onDestroy. The saved intent is started from the
		// service context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is required.
		// setFlags replaces all earlier flags.
		super.onDestroy();
		
		if(m_bRestart)
		{
			Intent oIntent = getIntent();
			oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Utils.g_oService.startActivity(oIntent);
			m_bRestart = false;
		}
	}

	/**
	 * Returns false for every key, so the framework's default handling still runs after the custom
	 * event. Back first removes the widget resizer when one is showing, and fires WhenBackClicked
	 * only when none is.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) 
	{
		boolean bRetValue = false;
		if (keycode == KeyEvent.KEYCODE_MENU) 
		{
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenMenuClicked", null);
			bRetValue = false;
		}
		if (keycode == KeyEvent.KEYCODE_BACK) 
		{

			if(qz_WidgetUtils.g_oResizerView != null)
				qz_WidgetUtils.RemoveResizer();
			else
				qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenBackClicked", null);
			bRetValue = false;
		}
		if (keycode == KeyEvent.KEYCODE_HOME) 
		{
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenHomeClicked", null);

		}
		return bRetValue;
	}

	/**
	 * Picks the screen ID for an intent and returns whether the caller should run Init.
	 * Home-category intents are ignored and return false. Order of choice: the "ID" extra, then
	 * g_strLastScreenID unless it is "NO_DATA", then g_strMainScreenID, else nothing.
	 */
	private boolean StoreExtraFields(Intent n_oIntent)
	{
		Set<String> categories = n_oIntent.getCategories();
        if (categories == null || !categories.contains(Intent.CATEGORY_HOME)) 
        {
        	Bundle oExtras = n_oIntent.getExtras(); 
        	// With an ID extra, the ID and lock-screen flag come from the intent. The method then
        	// falls through to the alarm extras and returns true.
        	if(oExtras != null && oExtras.getString("ID") != null)
        	{
        		String strScreenID =  oExtras.getString("ID"); 
        		if(strScreenID == null
        				&& Utils.g_strMainScreenID != null 
        				&& !m_strScreenID.equalsIgnoreCase(Utils.g_strMainScreenID))
        		{
        			strScreenID = Utils.g_strMainScreenID;
        			m_bIsIntialized = false;
        		}
        		m_strScreenID = strScreenID;
        		m_bIsLockScreen = oExtras.getBoolean("LockScreen");
        	}
        	else if (Utils.g_strLastScreenID != null && !Utils.g_strLastScreenID.equals("NO_DATA"))
        	{
        		// The comparison ignores case. For example, current "Home" and last "home" match,
        		// so the method returns false and nothing is rebuilt.
        		if(m_strScreenID == null || !m_strScreenID.equalsIgnoreCase(Utils.g_strLastScreenID))
        		{
        			m_bIsIntialized = false;
        			m_strScreenID = Utils.g_strLastScreenID;
        			return true;
        		}
        		else
        		{
        			return false;
        		}
        	}
        	else if (Utils.g_strMainScreenID != null )
        	{
        		if(m_strScreenID == null || !m_strScreenID.equalsIgnoreCase(Utils.g_strMainScreenID))
        		{
        			m_bIsIntialized = false;
        			m_strScreenID = Utils.g_strMainScreenID;
        			return true;
        		}
        		else
        		{
        			return false;
                }
            }
            else 
            {
            	m_strScreenID = null;
                m_bIsLockScreen = false;
            }

            // Only an AlarmID containing "Alarm" is kept. Both extras are removed from the current
            // intent, so a later pass over getIntent does not pick up the same alarm again.
            if(oExtras != null) 
            {
       			String strID = oExtras.getString("AlarmID");
       			if(strID != null && strID.contains("Alarm")) 
       			{
                            m_strAlarmID      = oExtras.getString("AlarmID");
                            m_iUniqueAlarmID  = oExtras.getInt("UniqueAlarmID");
                            getIntent().removeExtra("AlarmID");
                            getIntent().removeExtra("UniqueAlarmID");
       			}
            }
            return true;
        }  
        return false;
	}

	/**
	 * Sets g_bExternalLockScreenActivated when the stored package name is installed. It never
	 * clears the flag, so a missing package leaves the earlier value in place.
	 */
	private void CheckIfLockScreenExists()
	{
		SharedPreferences oPrefs = getSharedPreferences("FONECLAY", MODE_PRIVATE);
		String strLockScreenPackageName = oPrefs.getString("LockScreenPackage", null);
		
		if(strLockScreenPackageName != null)
		{
			boolean bExists = false;
			
			PackageManager packageManager = getPackageManager();
			
			try
			{
				packageManager.getPackageInfo(strLockScreenPackageName, PackageManager.GET_ACTIVITIES);
				bExists = true;
			}
			catch(PackageManager.NameNotFoundException e)
			{
				
			}
			
			if(bExists)
				Utils.g_bExternalLockScreenActivated = true;
		}
	}
	
	

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		
		// A non-LockScreen instance that receives an intent while the lock screen is active
		// disables it. It also records the dismissal, which onResume turns into the foreground
		// event.
		if(UtilsFone.g_bLockScreenActivated && getClass().getName().contains("LockScreen") == false)
		{
			UtilsFone.DisableLockScreen();
			UtilsFone.g_bLockScreenDismissedByHomeIntent = true;
		}
		
		// Stored before StoreExtraFields, whose alarm step removes extras through getIntent.
		setIntent(intent);
		// The instance stays initialized when "IsInitialized" is absent or true, or when the ID
		// equals the current one. The ID is read only when the flag is false. LaunchActivity puts
		// false for main-screen launches, so those rebuild unless the ID is unchanged.
		m_bIsIntialized = intent.getBooleanExtra("IsInitialized", true) || intent.getStringExtra("ID").equals(m_strScreenID);
		// Init runs only when StoreExtraFields reports a different screen.
		if(StoreExtraFields(intent))
		{
		        if(m_strScreenID != null)
		        	Init(m_strScreenID);
		}
                qz_WidgetUtils.StartListening();
		// An intent without extras is treated as a home press.
		if(intent.getExtras() == null)
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenHomeClicked", null);
	}

	/**
	 * Starts the activity for a launch request and returns whether it went out as a screen launch.
	 * An "ACTIVITY_URI" extra takes precedence and returns false even after starting. An "ID"
	 * extra names the screen. With neither, the main screen is used. Start failures fire
	 * OnApplicationLaunchFailed on the "FONE_ID" object and return false.
	 */
	public static boolean LaunchActivity(Context n_oContext, Intent n_oIntent, int n_iFlags)
	{
		boolean bRetValue = true;

		Bundle oBundle = n_oIntent.getExtras();
		String strScreenID = null;
		String strActivityName = null;
		String strURI = null;
		boolean bLockScreen = false;

		if((oBundle != null)&&(oBundle.getString("ACTIVITY_URI") != null))
		{
			strURI = oBundle.getString("ACTIVITY_URI");
		}
		else if((oBundle != null)&&(oBundle.getString("ID") != null))
		{
			strScreenID = oBundle.getString("ID");
			strActivityName = strScreenID;
			bLockScreen = oBundle.getBoolean("LockScreen");

			// A lock-screen request keeps its screen ID but targets the LockScreen class. For
			// example, ID "Settings" with LockScreen true starts
			// com.branora.DumbandDumber2Lock.LockScreen carrying ID "Settings".
			if(bLockScreen)
				strActivityName = "LockScreen";
		}
		else if((Utils.g_strMainScreenID != null))
		{
			strScreenID = Utils.g_strMainScreenID;
		}

		Intent oIntent = null;
		if(strURI != null)
		{
			try 
			{
				// The URI is parsed with Intent.getIntent. On a parse failure only the stack trace
				// is printed.
				oIntent = Intent.getIntent(strURI);
			} catch (URISyntaxException e) {e.printStackTrace();}

			bRetValue = false;
		}
		else if(Utils.g_strMainScreenID != null && strScreenID.equalsIgnoreCase(Utils.g_strMainScreenID))
		{
			// The main screen goes through the package's launch intent with IsInitialized false,
			// which makes onNewIntent rebuild it unless the ID is unchanged.
			oIntent = n_oContext.getPackageManager().getLaunchIntentForPackage(n_oContext.getPackageName());  
			oIntent.putExtra("ID", strScreenID);
			oIntent.putExtra("LockScreen", bLockScreen);
			oIntent.putExtra("IsInitialized", false);
			oIntent.setFlags(n_iFlags);

			bRetValue = true;
		}
		else
		{
			oIntent = new Intent();
			// Other screens map to a class named after the ID. For example, ID "Gallery" becomes
			// com.branora.DumbandDumber2Lock.Gallery.
			oIntent.setComponent(new ComponentName(n_oContext.getPackageName() , n_oContext.getPackageName() + "." + strActivityName));
			oIntent.putExtra("ID", strScreenID);
			oIntent.putExtra("LockScreen", bLockScreen);
			oIntent.setFlags(n_iFlags);

			bRetValue = true;
		}
		
		// Both catch blocks read FONE_ID from the request's extras and report the failure the same
		// way.
		try
		{
			n_oContext.startActivity(oIntent);
		}
		catch(SecurityException e)
		{
			String strID = oBundle.getString("FONE_ID");
			if(strID != null)
				qz_ApplicationLogic.HandleCustomEvents(strID, "OnApplicationLaunchFailed", null);
			bRetValue = false;
		}
		catch(Exception e)
		{
			String strID = oBundle.getString("FONE_ID");
			if(strID != null)
				qz_ApplicationLogic.HandleCustomEvents(strID, "OnApplicationLaunchFailed", null);
			bRetValue = false;
		}

		return bRetValue;
	}

	/**
	 * Reads the uri and X/Y position from the broadcast, and acts only when this activity's own
	 * intent has extras. An ID of null or "MainActivity" is mapped to the main screen, and that
	 * mapping is stored in m_strScreenID.
	 */
	private void CreateSystemUtility(Bundle n_oExtras)
	{
		String strUri = n_oExtras.getString("uri");
		int iX = n_oExtras.getInt("X");
		int iY = n_oExtras.getInt("Y");

		Bundle oIntentExtras = getIntent().getExtras();
		if(oIntentExtras != null)
		{
			if(m_strScreenID == null || m_strScreenID.equalsIgnoreCase("MainActivity"))
				m_strScreenID = Utils.g_strMainScreenID;
			qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
			if(oScreen != null)
			{
				qz_WidgetUtils.CreateSystemUtilityInUO(strUri, oScreen, iX, iY);
			}
		}
	}

	private void SystemUtilityAlertDialog(Bundle n_oExtras)
	{
		// Row 0 opens the widget picker and row 1 the shortcut picker; any other row does nothing.
		AlertDialog.Builder oDialog = new AlertDialog.Builder(this);
		oDialog.setTitle("Add");
		qz_WidgetUtils.ListAdapter oListAdapter=new qz_WidgetUtils.ListAdapter(getBaseContext());
		oDialog.setAdapter(oListAdapter,new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				switch(which)
				{
				case 0:
					qz_WidgetUtils.LaunchWidgetPicker();
					break;
				case 1:
					qz_WidgetUtils.LaunchShortcutPicker();
					break;
				}
			}
		});
		oDialog.create().show();
	}

	/**
	 * Adds the shared overlay view to the screen's GetView layout, using the same null or
	 * "MainActivity" mapping as the other overlay methods.
	 */
	private void AddOverlayView()
	{
		if(m_strScreenID == null || m_strScreenID.equalsIgnoreCase("MainActivity"))
			m_strScreenID = Utils.g_strMainScreenID;

		qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
		if(oScreen != null)
		{
			if(qz_WidgetUtils.g_oOverlayView != null)
				((AbsoluteLayout)oScreen.GetView()).addView(qz_WidgetUtils.g_oOverlayView);
		}
	}

	private void AddFolderOverlayView()
	{
		if(m_strScreenID == null || m_strScreenID.equalsIgnoreCase("MainActivity"))
			m_strScreenID = Utils.g_strMainScreenID;

		qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
		if(oScreen != null)
		{
			if(qz_WidgetUtils.g_oFolderOverlayView != null)
				((AbsoluteLayout)oScreen.GetView()).addView(qz_WidgetUtils.g_oFolderOverlayView);
		}
	}

	/**
	 * Removes the shared overlay view but leaves qz_WidgetUtils.g_oOverlayView set.
	 */
	private void RemoveOverlayView()
	{
		if(m_strScreenID == null || m_strScreenID.equalsIgnoreCase("MainActivity"))
			m_strScreenID = Utils.g_strMainScreenID;

		qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
		if(oScreen != null)
		{
			((AbsoluteLayout)oScreen.GetView()).removeView(qz_WidgetUtils.g_oOverlayView);
		}
	}

	/**
	 * The container ID and folder ID are read before the overlay is removed. The container is then
	 * restored to full alpha with its folder icon flag off. The global is nulled so
	 * AddFolderOverlayView has nothing to add until a new overlay is set.
	 */
	private void RemoveFolderOverlayView()
	{
		if(m_strScreenID == null || m_strScreenID.equalsIgnoreCase("MainActivity"))
			m_strScreenID = Utils.g_strMainScreenID;

		qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
		if(oScreen != null)
		{
			String strContainerId = qz_WidgetUtils.GetFolderOverlayViewContainerId(); 
			int iFolderId = qz_WidgetUtils.GetFolderOverlayViewFolderId();

			((AbsoluteLayout)oScreen.GetView()).removeView(qz_WidgetUtils.g_oFolderOverlayView);

			qz_Container oContainer = (qz_Container)Utils.gObjStoreHash.get(strContainerId);
			if(oContainer != null)
			{
				oContainer.SetContainerAlpha(1.0f);
				oContainer.SetFolderIcon(iFolderId, false);
			}

			qz_WidgetUtils.g_oFolderOverlayView = null;
		}
	}

	private void LaunchColorPicker(Bundle n_oExtras)
	{
		UtilsDialog.LaunchColorPicker(this, n_oExtras.getString("ColorPickerID"));
	}

	private void LaunchDatePicker(Bundle n_oExtras)
	{
		UtilsDialog.LaunchDatePicker(this, n_oExtras.getString("DateTimeID"));
	}

	private void LaunchTimePicker(Bundle n_oExtras)
	{
		UtilsDialog.LaunchTimePicker(this, n_oExtras.getString("DateTimeID"));
	}

	/**
	 * The "category" extra must be present. "Legacy" shows a title and content dialog; any other
	 * value shows a custom dialog by CustomID.
	 */
	private void LaunchDialog(Bundle n_oExtras)
	{
		String strCategory = n_oExtras.getString("category");
		String strDialogID = n_oExtras.getString("DialogID");

		if(strCategory.equalsIgnoreCase("Legacy"))
		{
			String strTitle   = n_oExtras.getString("Title");
			String strContent = n_oExtras.getString("Content");
			UtilsDialog.LaunchDialog(this, strTitle, strContent, strDialogID);
		}
		else
		{
			String strCustomID = n_oExtras.getString("CustomID");
			
			UtilsDialog.LaunchCustomDialog(this, strDialogID, strCustomID);
		}
	}

	/**
	 * Schedules an RTC_WAKEUP broadcast to AlarmReceiver at the epoch-millisecond time in the
	 * string. An unparsable time is treated as 0. A time already past is moved forward by one day,
	 * once. For example, with the time now 10:00 and an alarm at 07:00 today, it fires at 07:00
	 * tomorrow.
	 */
	private void SetAlarmGeneral(String n_strAlarmID, int n_iUniqueAlarmID, String n_strAlarmTime, boolean n_bIsRepeat)
	{
		Date oDateNow                       = new Date ();
		Calendar oCalendarForAlarm          = Calendar.getInstance();
		Calendar oCalendarForNow            = Calendar.getInstance();

		oCalendarForNow.setTime(oDateNow);

		long lAlarmTime = 0;
		try 
		{
			lAlarmTime = Long.parseLong(n_strAlarmTime);
		} 
		catch (NumberFormatException e){}

		oCalendarForAlarm.setTimeInMillis(lAlarmTime);

		if(oCalendarForAlarm.before(oCalendarForNow))
		{
			oCalendarForAlarm.add(Calendar.DATE, 1);
		}

		AlarmManager oAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		Intent oIntent = new Intent(this, AlarmReceiver.class);

		oIntent.putExtra("alarmtime", n_strAlarmTime);
		oIntent.putExtra("alarmID", n_strAlarmID);
		oIntent.putExtra("uniqueAlarmID", n_iUniqueAlarmID);

		// The unique alarm ID is the PendingIntent request code. Intent matching ignores extras,
		// so CancelAlarm finds this PendingIntent by rebuilding a bare AlarmReceiver intent with
		// the same code.
		PendingIntent oPendingIntent = PendingIntent.getBroadcast(this, n_iUniqueAlarmID, oIntent, 0);

		if(n_bIsRepeat)
		{
			// EVERYDAY alarms repeat every INTERVAL_DAY; NOREPEAT alarms fire once.
			oAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, oCalendarForAlarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, oPendingIntent);
		}
		else
		{
			oAlarmManager.set(AlarmManager.RTC_WAKEUP, oCalendarForAlarm.getTimeInMillis(), oPendingIntent);
		}
	}

	/**
	 * setTimeInMillis replaces the time taken from now. The alarm keeps the stored time of day,
	 * and only its day of week moves to n_iDayofWeek within that calendar week. If that instant is
	 * already past, one week is added. For example, a stored Wednesday 08:00 with MONDAY becomes
	 * Monday 08:00 of that week. It repeats every 7 × INTERVAL_DAY.
	 */
	private void SetWeeklyAlarm(String n_strAlarmID, int n_iUniqueAlarmID, String n_strAlarmTime, int n_iDayofWeek)
	{
		Date oDateNow                       = new Date ();
		Calendar oCalendarForAlarm          = Calendar.getInstance();
		Calendar oCalendarForNow            = Calendar.getInstance();

		oCalendarForNow.setTime(oDateNow);
		oCalendarForAlarm.setTime(oDateNow);

		long lAlarmTime = 0;
		try 
		{
			lAlarmTime = Long.parseLong(n_strAlarmTime);
		} 
		catch (NumberFormatException e){}

		oCalendarForAlarm.setTimeInMillis(lAlarmTime);
		oCalendarForAlarm.set(Calendar.DAY_OF_WEEK, n_iDayofWeek);

		if(oCalendarForNow.getTimeInMillis() > oCalendarForAlarm.getTimeInMillis())
		{
			oCalendarForAlarm.add(Calendar.WEEK_OF_MONTH, 1);
		}

		AlarmManager oAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		Intent oIntent = new Intent(this, AlarmReceiver.class);

		oIntent.putExtra("alarmtime", n_strAlarmTime);
		oIntent.putExtra("alarmID", n_strAlarmID);
		oIntent.putExtra("uniqueAlarmID", n_iUniqueAlarmID);

		PendingIntent oPendingIntent = PendingIntent.getBroadcast(this, n_iUniqueAlarmID, oIntent, 0);
		oAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, oCalendarForAlarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, oPendingIntent);
	}

	/**
	 * The "alarmtype" extra must be present and picks the scheduler. Any unlisted type schedules
	 * nothing. Note that the alarm ID comes from the "AlarmID" key, while the time and unique ID
	 * use lower-case keys.
	 */
	private void SetAlarm(Bundle n_oExtras)
	{
		int iUniqueAlarmID = n_oExtras.getInt("uniqueAlarmID");
		String strAlarmTime = n_oExtras.getString("alarmtime");
		String strAlarmType = n_oExtras.getString("alarmtype");
		String strAlarmID   = n_oExtras.getString("AlarmID");

		if(strAlarmType.equalsIgnoreCase("EVERYDAY"))
		{
			SetAlarmGeneral(strAlarmID, iUniqueAlarmID, strAlarmTime, true);
		}
		else if(strAlarmType.equalsIgnoreCase("NOREPEAT"))
		{
			SetAlarmGeneral(strAlarmID, iUniqueAlarmID, strAlarmTime, false);
		}
		else if(strAlarmType.equalsIgnoreCase("MONDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.MONDAY);
		}
		else if(strAlarmType.equalsIgnoreCase("TUESDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.TUESDAY);
		}
		else if(strAlarmType.equalsIgnoreCase("WEDNESDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.WEDNESDAY);
		}
		else if(strAlarmType.equalsIgnoreCase("THURSDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.THURSDAY);
		}
		else if(strAlarmType.equalsIgnoreCase("FRIDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.FRIDAY);
		}
		else if(strAlarmType.equalsIgnoreCase("SATURDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.SATURDAY);
		}
		else if(strAlarmType.equalsIgnoreCase("SUNDAY"))
		{
			SetWeeklyAlarm(strAlarmID, iUniqueAlarmID, strAlarmTime, Calendar.SUNDAY);
		}
	}	

	/**
	 * Here the unique ID arrives as a string extra and is converted with
	 * Utils.getIntValueOfString. It must match the request code used when scheduling for the
	 * cancel to find the alarm.
	 */
	public void CancelAlarm(Bundle n_oExtras)
	{
		int iUniqueAlarmID = Utils.getIntValueOfString(n_oExtras.getString("uniqueAlarmID"));

		Intent intent = new Intent(this, AlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, iUniqueAlarmID, intent, 0);

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

	private void SetSoftInputMode(Bundle n_oExtras)
	{
		int iValue = n_oExtras.getInt("value");
		getWindow().setSoftInputMode(iValue);
	}

	/**
	 * The "totalcount" extra sets how many entries of the global phone arrays are listed.
	 */
	private void ShowNumberPicker(Bundle n_oExtras)
	{
		int iTotalCount = n_oExtras.getInt("totalcount");
		ShowNumberPicker(iTotalCount);
	}

	/**
	 * Each row shows the number followed by its phone type text. The first number is selected
	 * before the dialog opens, so Cancel keeps it. Choosing a row stores that number with
	 * "(default)" removed and fires OnContactSelected on the address-book object.
	 */
	private void ShowNumberPicker(int n_iTotalCount)
	{
		String[] listData = new String[n_iTotalCount];
		for(int iIndex=0;iIndex<n_iTotalCount;iIndex++)
		{
			String strTemp = Utils.g_oArrArrayPhoneNumber[iIndex];
			strTemp += Utils.getPhoneType(Utils.g_oArrArrayPhoneType[iIndex]);
			listData[iIndex] = strTemp;
		}

		Utils.g_strSelectedNumber = Utils.g_oArrArrayPhoneNumber[0];

		AlertDialog.Builder oDialog = new AlertDialog.Builder(this);
		oDialog.setTitle("Select Phone Number.");
		oDialog.setItems(listData,new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				Utils.g_strSelectedNumber = Utils.g_oArrArrayPhoneNumber[which];
				Utils.g_strSelectedNumber = Utils.g_strSelectedNumber.replace("(default)","");
				qz_ApplicationLogic.HandleCustomEvents(Utils.gAddressBook_ID,"OnContactSelected",null);
			}
		});
		oDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		oDialog.create().show();
	}

	/**
	 * Forwards the nested "intent" parcelable and "qzType" to the helper activity. NEW_TASK
	 * together with MULTIPLE_TASK starts it in a separate task.
	 */
	private void SystemUtilityLaunchHelperActivity(Bundle n_oExtras)
	{
		Intent intent = qz_WidgetUtils.GetHelperActivityIntent();
		if(intent != null)
		{
			intent.putExtra("intent", (Parcelable) n_oExtras.getParcelable("intent")); 
			intent.putExtra("qzType", n_oExtras.getString("qzType"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			startActivity(intent);
		}
	}

	/**
	 * Opens FoneclayInstallFone with the downloaded file name and a fixed "SUCCESS" status.
	 */
	private void InstallUpdate(Bundle n_oExtras)
	{
		Intent notificationIntent = new Intent(getBaseContext(),
				FoneclayInstallFone.class);		
		notificationIntent.putExtra("InstallFileName", n_oExtras.getString("InstallFileName"));
		notificationIntent.putExtra("DownloadStatus", "SUCCESS");
		startActivity(notificationIntent);
	}

	/**
	 * FLAG_KEEP_SCREEN_ON holds the screen on only while this window is visible; EnableAutoSleep
	 * clears it.
	 */
	private void DisableAutoSleep(Bundle n_oExtras)
	{
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void EnableAutoSleep(Bundle n_oExtras)
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * recreate exists only from Honeycomb on. RecreateActivityReceiver checks the SDK level before
	 * calling this.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void Recreate()
	{
		recreate();
	}

	/**
	 * moveTaskToBack(true) moves the whole task, even when this activity is not the task's root.
	 */
	private class BringTaskToBackgroundReceiver extends BroadcastReceiver 
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent) 
		{
			if(n_oIntent.getAction().equalsIgnoreCase(getPackageName() + ".BringTaskToBackground"))
			{
				moveTaskToBack(true);
			}
		}
	}

	/**
	 * Another instance announced it now shows a screen ID. If this instance shows the same ID
	 * under a different class, its content is swapped for an empty View, so the screen's views are
	 * no longer attached here, and the ID is forgotten.
	 */
	private class ResetActivityReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent) 
		{
			if(n_oIntent.getAction().equalsIgnoreCase(getPackageName() + ".ResetQzActivity"))
			{
				Bundle oExtras = n_oIntent.getExtras();
				if(oExtras != null)
				{
					String strScreenID = oExtras.getString("ID");
					String strClass    = oExtras.getString("Class");
					if(m_strScreenID != null && strScreenID != null 
							&& m_strScreenID.equalsIgnoreCase(strScreenID))
					{
						if(strClass != null && !strClass.equalsIgnoreCase(qz_Activity.this.getClass().getName()))
						{
							setContentView(new View(getBaseContext()));
							m_strScreenID = null;
						}
					}
				}
			}
		}
	}

	/**
	 * With "FinishFone", every instance finishes. Otherwise only the instance showing the
	 * requested ID finishes. Finishing the main screen sets g_bRecreateMainScreen, so the next
	 * Init with a null ID sends the launch event.
	 */
	private class FinishActivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent) 
		{
			if(n_oIntent.getAction().equalsIgnoreCase(getPackageName() + ".FinishQzActivity"))
			{
				Bundle oExtras = n_oIntent.getExtras();
				boolean bFinishFone = oExtras != null && oExtras.getBoolean("FinishFone");
				if(bFinishFone)
				{
					finish();
					overridePendingTransition(0, 0);
				}
				else if(m_strScreenID != null && oExtras != null)
				{
					String strFinishRequestScreenID = oExtras.getString("ID");
					if(strFinishRequestScreenID != null && m_strScreenID != null
							&& strFinishRequestScreenID.equalsIgnoreCase(m_strScreenID))
					{
						finish();

						if(m_strScreenID.equalsIgnoreCase(Utils.g_strMainScreenID))
							Utils.g_bRecreateMainScreen = true;

						overridePendingTransition(0, 0);
					}
				}
			}
		}
	}

        /**
         * When another screen resumes, this instance schedules its own close in three seconds. It
         * skips this when it shows the resumed screen, when its screen is kept in memory, when the
         * lock screen is active, or when its intent action contains "MAIN". Init cancels the timer
         * if this instance is shown again in time.
         */
        public class ResumeActivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent)
		{
                        if(n_oIntent.getAction().equalsIgnoreCase(getPackageName() + ".ResumeQzActivity"))
                        {
                                String strAction = getIntent().getAction();
                                Bundle oExtras = n_oIntent.getExtras();
                                String strResumedScreenId = oExtras.getString("strResumedScreenId");
                                if (strResumedScreenId != null && m_strScreenID != null)
                                {
						if (m_strScreenID.equals(strResumedScreenId)) return;
                                        qz_Screen oScreen = (qz_Screen)Utils.gObjStoreHash.get(m_strScreenID);
                                        if (oScreen.m_bKeepInMemory || UtilsFone.IsLockScreenActivated() || (strAction != null && strAction.contains("MAIN")))
                                                return;
                                        
                                        if(m_oFinishTimer == null)
                                                CreateFinishTimer();
                                                
                                        m_oFinishTimer.start();
                                }
                        }
		}
	}

	/**
	 * From Honeycomb on, the activity is recreated in place. Below that, it finishes with
	 * m_bRestart set, so onDestroy starts it again.
	 */
	public class RecreateActivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent) 
		{
			if(n_oIntent.getAction().equalsIgnoreCase(getPackageName() + ".RecreateActivity"))
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					Recreate();
				else
                {
					m_bRestart = true;
					finish();
				}
			}
		}
	}

	/**
	 * Sticky broadcasts are delivered again when a receiver registers. Removing this one keeps a
	 * request from being handled a second time at the next onResume. CLEAR_TOP with
	 * REORDER_TO_FRONT reuses an existing instance where possible.
	 */
	private class LaunchActivityReceiver extends BroadcastReceiver  
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent) 
		{
			if(n_oIntent.getAction().equalsIgnoreCase(getPackageName() + ".LaunchQzActivity"))
			{
				removeStickyBroadcast(n_oIntent);
				LaunchActivity(n_oContext, n_oIntent, 
						Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
						Intent.FLAG_ACTIVITY_NO_ANIMATION);
			}
		}
	}

	/**
	 * Dispatches on the "type" extra; unknown types are ignored. The types that remove their
	 * sticky broadcast first are not replayed when onResume registers this receiver again.
	 */
	private class GeneralReceiver extends BroadcastReceiver 
	{

		@Override
		public void onReceive(final Context context, Intent intent) 
		{
			String strAction = intent.getAction();
			if(strAction.equalsIgnoreCase(getPackageName() + ".General"))
			{
				Bundle oExtras = intent.getExtras();
				if(oExtras != null)
				{
					String strType = oExtras.getString("type");
					if(strType != null)
					{
						if(strType.equalsIgnoreCase("CreateSystemUtility"))
						{
							CreateSystemUtility(oExtras);
							removeStickyBroadcast(intent);
						}
						else if(strType.equalsIgnoreCase("SystemUtilityAlertDialog"))
						{
							SystemUtilityAlertDialog(oExtras);
						}
						else if(strType.equalsIgnoreCase("SystemUtilityLaunchHelperActivity"))
						{
							SystemUtilityLaunchHelperActivity(oExtras);
							removeStickyBroadcast(intent);
						}
						else if(strType.equalsIgnoreCase("AddOverlayView"))
						{
							AddOverlayView();
						}
						else if(strType.equalsIgnoreCase("RemoveOverlayView"))
						{
							RemoveOverlayView();
						}
						else if(strType.equalsIgnoreCase("AddFolderOverlayView"))
						{
							AddFolderOverlayView();
						}
						else if(strType.equalsIgnoreCase("RemoveFolderOverlayView"))
						{
							RemoveFolderOverlayView();
						}
						else if(strType.equalsIgnoreCase("LaunchDialog"))
						{
							LaunchDialog(oExtras);
						}
						else if(strType.equalsIgnoreCase("SetSoftInputMode"))
						{
							SetSoftInputMode(oExtras);
						}
						else if(strType.equalsIgnoreCase("ShowNumberPicker"))
						{
							ShowNumberPicker(oExtras);
						}
						else if(strType.equalsIgnoreCase("LaunchColorPicker"))
						{
							LaunchColorPicker(oExtras);
						}
						else if(strType.equalsIgnoreCase("LaunchDatePicker"))
						{
							LaunchDatePicker(oExtras);
						}
						else if(strType.equalsIgnoreCase("LaunchTimePicker"))
						{
							LaunchTimePicker(oExtras);
						}
						else if(strType.equalsIgnoreCase("SetAlarm"))
						{
							SetAlarm(oExtras);
						}
						else if(strType.equalsIgnoreCase("CancelAlarm"))
						{
							CancelAlarm(oExtras);
						}
						else if(strType.equalsIgnoreCase("Screen_wake_up"))
						{
							removeStickyBroadcast(intent);
							// The wake-up flags stay on the window until it is cleared, for
							// example by EnableAutoSleep for the keep-on flag.
							m_oWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
						else if(strType.equalsIgnoreCase("TerminateFone"))
						{
							// For "app" builds, a FinishFone broadcast first closes every
							// instance. The service is asked to finish only 2000 ms later. Other
							// project types finish the service at once.
							if(Utils.GetProjectType(context).equalsIgnoreCase("app")) //Only for apps, not launchers
							{
                                                                Intent oIntent = new Intent(getPackageName() + ".FinishQzActivity");
                                                                oIntent.putExtra("FinishFone", true);
                                                                sendBroadcast(oIntent);
                        
                                                                int iWaitTimeBeforeFinishFone = 2000;
                                                                new CountDownTimer(iWaitTimeBeforeFinishFone, iWaitTimeBeforeFinishFone)
                                                                {
                                                                        @Override
                                                                        public void onTick(long millisUntilFinished) { }

                                                                        @Override
                                                                        public void onFinish()
                                                                        {
                                                                                ((qz_Service) Utils.g_oService).FinishFone(true);
                                                                        }
                                                                }.start();
							}
							else
							{
								((qz_Service) Utils.g_oService).FinishFone(true);
							}
						}
						else if(strType.equalsIgnoreCase("InstallUpdate"))
						{
							InstallUpdate(oExtras);
						}
						else if(strType.equalsIgnoreCase("DisableAutoSleep"))
						{
							removeStickyBroadcast(intent);
							DisableAutoSleep(oExtras);
						}
						else if(strType.equalsIgnoreCase("EnableAutoSleep"))
						{
							removeStickyBroadcast(intent);
							EnableAutoSleep(oExtras);
						}
						else if(strType.equalsIgnoreCase("intentChooser"))
						{
							removeStickyBroadcast(intent);
							// The nested "intent" extra is started with the receiver's context.
							Intent oIntent = (Intent)oExtras.get("intent");

							context.startActivity(oIntent);
						}
						else if(strType.equalsIgnoreCase("MenuOperation"))
						{
							MenuOperation(oExtras);
						}
					}
				}
			}
		}
	}

	/**
	 * "Show" opens the options menu; any other task value closes it; a missing task does nothing.
	 */
	private void MenuOperation(Bundle n_oExtras)
	{
		String strTask = n_oExtras.getString("task");
		if(strTask != null)
		{
			if(strTask.equalsIgnoreCase("Show"))
				openOptionsMenu();
			else
				closeOptionsMenu();
		}
	}

	/**
	 * Lock-screen instances return true and do nothing else. Others store the item, fire
	 * WhenMenuItemClicked, run the default handling and return false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean bReturnValue = true;

		if(m_bIsLockScreen == false)
		{
			Utils.g_oMenuItem = item;
			qz_ApplicationLogic.HandleCustomEvents(Utils.g_strMenuID, "WhenMenuItemClicked", null);
			Utils.ManageDefaultMenuItemClick();
			bReturnValue = false;
		}

		return bReturnValue;
	}

	/**
	 * The menu is rebuilt each time it is prepared. Default items are added only for launcher
	 * builds. Lock-screen instances keep the menu unchanged. Returning true lets the menu show.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		if(m_bIsLockScreen == false)
		{
			menu.clear();

			String strScreenID = m_strScreenID;
			if(strScreenID == null || strScreenID.equalsIgnoreCase("MainActivity"))
				strScreenID = Utils.g_strMainScreenID;

			Utils.g_oMenu = menu;
			Utils.AddUserMenuItems();

			if(Utils.GetProjectType(Utils.g_oService).equalsIgnoreCase("launcher"))
				Utils.CreateAndManageDefaultOptionMenu(strScreenID);
		}
		return true;
	}

	/**
	 * True only when Utils.g_oService is set and qz_Service appears among the running services.
	 * The loop keeps going after a match without changing the result.
	 */
	public boolean isMyServiceRunning() 
	{
		boolean bRetValue = false;
		if(Utils.g_oService != null)
		{
			ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (qz_Service.class.getName().equals(service.service.getClassName())) {
					bRetValue = true;
				}
			}
		}
		return bRetValue;
	}

	/**
	 * On connect, the service is published to Utils. A fresh launch sends the launch event once;
	 * otherwise the stored screen is built. On disconnect, both connections are unbound.
	 */
	private final ServiceConnection m_oMainServiceConnection = new ServiceConnection() 
	{
		public void onServiceDisconnected(ComponentName className) 
		{
			m_oBoundService = null;

			doUnbindService();
		}

		public void onServiceConnected(ComponentName n_oComponentName, IBinder n_oService) 
		{
			m_oBoundService = ((qz_Service.LocalBinder)n_oService).getService();
			Utils.g_oService = m_oBoundService;

			if(m_bIsFreshLaunch)
                        {
                                m_bIsFreshLaunch=false;
				SendLaunchEvent();
                        }
			else if(m_strScreenID != null)
				Init(m_strScreenID);
		}
	};

	/**
	 * Only a binder of the expected helper type is accepted. A disconnect unbinds both services,
	 * like the main connection.
	 */
	private final ServiceConnection m_oHelperServiceConnection = new ServiceConnection() 
	{
		public void onServiceDisconnected(ComponentName className) 
		{
			m_oBoundHelperService = null;
			doUnbindService();
		}

		public void onServiceConnected(ComponentName n_oComponentName, IBinder n_oService) 
		{
			if(n_oService instanceof qz_HelperService.LocalBinder)
			{
				m_oBoundHelperService = ((qz_HelperService.LocalBinder)n_oService).getService();
				Utils.g_oHelperService = m_oBoundHelperService;
			}
		}
	};

	/**
	 * Binds both services with auto-create. The service intent carries the screen ID, or
	 * "MainActivity" when there is none.
	 */
	void doBindService() 
	{
		if(!m_bIsBound)
		{
			Intent oServiceIntent = new Intent(this, qz_Service.class);
			Intent oHelperServiceIntent = new Intent(this, qz_HelperService.class);
			if(m_strScreenID != null)
				oServiceIntent.putExtra("ID", m_strScreenID);
			else
				oServiceIntent.putExtra("ID", "MainActivity");

			bindService(oServiceIntent, m_oMainServiceConnection, Context.BIND_AUTO_CREATE);
			bindService(oHelperServiceIntent, m_oHelperServiceConnection, Context.BIND_AUTO_CREATE);

			m_bIsBound = true;
		}
	}

	void doUnbindService() 
	{
		if (m_bIsBound)
		{
			unbindService(m_oMainServiceConnection);
			unbindService(m_oHelperServiceConnection);

			m_bIsBound = false;
		}
	}

	/**
	 * Launcher builds fire WhenLaunchedFromHomeKey and other builds fire WhenLaunched, on the
	 * application object.
	 */
	private void SendLaunchEvent()
	{
		if(Utils.GetProjectType(m_oBoundService).equalsIgnoreCase("launcher"))
		{
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenLaunchedFromHomeKey", null);
		}	
		else
		{
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenLaunched", null);
		}
	}

	// Fires the alarm that was passed in through the launch intent, if any
	private void CheckAndFireAlarm()
	{
		// Cleared after firing, so a later Init on this instance does not fire the same alarm
		// again.
		if(m_strAlarmID != null && m_strAlarmID.contains("Alarm"))
		{
			FirePendingAlarm(m_strAlarmID, m_iUniqueAlarmID);
			m_strAlarmID = null;
			m_iUniqueAlarmID = 0;
		}
	}

	/**
	 * "NO_DATA" fires nothing. The unique ID goes to OnAlarm as the string argument
	 * "UniqueAlarmID"; for example, 42 becomes "42".
	 */
	private void FirePendingAlarm(String n_strAlarmID, int n_iUniqueAlarmID)
	{
		if(n_strAlarmID.equalsIgnoreCase("NO_DATA") == false)
		{
			qz_Argument oArg = new qz_Argument();
			oArg.SetData("UniqueAlarmID",n_iUniqueAlarmID + "");
			qz_ApplicationLogic.HandleCustomEvents(n_strAlarmID, "OnAlarm",oArg);
		}
	}
}
