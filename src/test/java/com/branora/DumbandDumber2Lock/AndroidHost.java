package com.branora.DumbandDumber2Lock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.analytics.tracking.android.GoogleAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

// Test helper: what Android does for DD2Lock that Robolectric leaves out. It creates the services that the
// activities bind, keeps a task of this package on top, and starts the activities that the app asks for: an
// activity of a class already in the stack gets the intent as a new intent (singleTask, singleTop), any other
// is created on top of the stack; finished activities are destroyed and the one below resumes.
class AndroidHost
{
	private static final Pattern RAW = Pattern.compile("raw/(\\w+)");

	final Application m_oApp = RuntimeEnvironment.getApplication();
	final List<ActivityController<? extends Activity>> m_oStack = new ArrayList<ActivityController<? extends Activity>>();
	final List<Intent> m_oOtherIntents = new ArrayList<Intent>();
	final List<MediaPlayer> m_oPlayers = new ArrayList<MediaPlayer>();
	qz_Service m_oService = null;
	private float m_fFingerX, m_fFingerY;
	private long m_lDownTime;

	AndroidHost()
	{
		// Every media file lasts a second. As on Android, a player prepared synchronously (MediaPlayer.create) still
		// hears of it through its OnPreparedListener, from its looper: Robolectric's prepare posts that once.
		ShadowMediaPlayer.setMediaInfoProvider(oSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((oPlayer, oShadow) -> m_oPlayers.add(oPlayer));
	}
	ServiceController<qz_HelperService> m_oHelper = null;

	// The app's event manager, keeping each event's arguments under "ID:Event"
	static class Events extends qz_CustomEventManager
	{
		final Map<String, qz_Argument> m_oEvents = new HashMap<String, qz_Argument>();

		Events()
		{
			Utils.g_oCustomEventManager = this;
		}

		@Override
		public void PushAndProcessCustomEvent(String n_strID, String n_strEvent, qz_Argument n_oArgs)
		{
			m_oEvents.put(n_strID + ":" + n_strEvent, n_oArgs);
			super.PushAndProcessCustomEvent(n_strID, n_strEvent, n_oArgs);
		}

		Object Arg(String n_strEvent, String n_strKey)
		{
			return m_oEvents.get(n_strEvent).GetData(n_strKey);
		}
	}

	// DD2Lock tapped in the launcher, in a new process
	static AndroidHost LaunchFromIcon()
	{
		AndroidHost oHost = new AndroidHost();
		oHost.NewProcess();
		oHost.CreateServices();
		oHost.Start(oHost.m_oApp.getPackageManager().getLaunchIntentForPackage(oHost.m_oApp.getPackageName()));
		oHost.SetServiceRunning();
		return oHost;
	}

	// The gallery as a user reaches it: the lock set, the screen off, the top slider dragged to the rail's end
	AndroidHost OpenGallery()
	{
		Tap("Image44");
		Broadcast(Intent.ACTION_SCREEN_OFF);
		Drag("Image59", 900 * Utils.g_fScaleX);
		Lift();
		return this;
	}

	// The app started again in a new process: its stored data stays, its receivers and activities are gone
	AndroidHost Relaunch()
	{
		shadowOf(m_oApp).clearRegisteredReceivers();
		m_oStack.clear();
		NewProcess();
		CreateServices();
		Start(m_oApp.getPackageManager().getLaunchIntentForPackage(m_oApp.getPackageName()));
		SetServiceRunning();
		return this;
	}

	// A finger down and up on an image's view
	void Tap(String n_strImageID)
	{
		View oView = ImageViewOf(n_strImageID);
		long lTime = SystemClock.uptimeMillis();
		oView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, MotionEvent.ACTION_DOWN, 1, 1, 0));
		oView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Idle();
	}

	// The page of a qz_Grid that shows (its ViewPager holds the neighbouring pages too)
	static GridView GridViewOf(String n_strGridID)
	{
		ViewPager oPager = ReflectionHelpers.getField(Utils.gObjStoreHash.get(n_strGridID), "m_oViewPager");
		for(int iIndex = 0; iIndex < oPager.getChildCount(); iIndex++)
		{
			if(oPager.getChildAt(iIndex).getLeft() == oPager.getScrollX())
				return (GridView) oPager.getChildAt(iIndex);
		}
		return null;
	}

	// A finger down and up on a cell of the page shown, or held there for a long press
	void TapCell(String n_strGridID, int n_iCell, boolean n_bLongPress)
	{
		GridView oGrid = GridViewOf(n_strGridID);
		View oCell = oGrid.getChildAt(n_iCell);
		float fX = oCell.getLeft() + oCell.getWidth() / 2f;
		float fY = oCell.getTop() + oCell.getHeight() / 2f;
		long lTime = SystemClock.uptimeMillis();
		oGrid.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, MotionEvent.ACTION_DOWN, fX, fY, 0));
		if(n_bLongPress)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		oGrid.dispatchTouchEvent(MotionEvent.obtain(lTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, fX, fY, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Idle();
	}

	// The app's static state as a new process has it (Robolectric keeps the statics from test to test)
	void NewProcess()
	{
		Utils.gObjStoreHash = new Hashtable<String, qz_Base>();
		Utils.g_oCustomEventManager = null;
		Utils.g_oCloudStorage = null;
		Utils.g_oService = null;
		Utils.g_bAppStarted = false;
		Utils.g_strMainScreenID = null;
		Utils.g_strCurrentScreenID = null;
		Utils.g_strLastScreenID = null;
		Utils.g_bRecreateMainScreen = false;
		Utils.g_bIsActivityPaused = false;
		Utils.g_bIsLockActivityStarted = false;
		Utils.g_bExternalLockScreenActivated = false;
		Utils.m_oImageLruCache.evictAll();
		Utils.m_oUrlToFilePathMap.clear();
		UtilsFone.g_bLockScreenActivated = false;
		UtilsFone.g_bLockScreenDismissedByHomeIntent = false;
		UtilsFone.SetLockMode(false);
		ReflectionHelpers.setStaticField(GoogleAnalytics.class, "s_oInstance", null);
		Object oFrameTicks = ReflectionHelpers.getStaticField(qz_FrameTickManager.class, "m_oqz_FrameTickManager");
		if(oFrameTicks != null)
			ReflectionHelpers.callInstanceMethod(oFrameTicks, "stop");
		ReflectionHelpers.setStaticField(qz_FrameTickManager.class, "m_oqz_FrameTickManager", null);
	}

	void CreateServices()
	{
		m_oService = Robolectric.buildService(qz_Service.class).create().get();
		shadowOf(m_oApp).setComponentNameAndServiceForBindServiceForIntent(new Intent(m_oApp, qz_Service.class),
				new ComponentName(m_oApp, qz_Service.class), m_oService.onBind(null));
		m_oHelper = Robolectric.buildService(qz_HelperService.class).create();
		shadowOf(m_oApp).setComponentNameAndServiceForBindServiceForIntent(new Intent(m_oApp, qz_HelperService.class),
				new ComponentName(m_oApp, qz_HelperService.class), m_oHelper.get().onBind(null));

		ActivityManager.RunningTaskInfo oTask = new ActivityManager.RunningTaskInfo();
		oTask.topActivity = new ComponentName(m_oApp, DD2Lock.class);
		shadowOf((ActivityManager) m_oApp.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(oTask));
	}

	// From its creation on, qz_Service runs: ActivityManager lists it (a device's new process lists none before)
	void SetServiceRunning()
	{
		ActivityManager.RunningServiceInfo oInfo = new ActivityManager.RunningServiceInfo();
		oInfo.service = new ComponentName(m_oApp, qz_Service.class);
		shadowOf((ActivityManager) m_oApp.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(oInfo));
	}

	void Broadcast(String n_strAction)
	{
		m_oApp.sendBroadcast(new Intent(n_strAction));
		Idle();
	}

	// A finger put on an image's view and moved by n_fDX pixels in steps, dispatched to the activity shown
	void Drag(String n_strImageID, float n_fDX)
	{
		int[] iLocation = new int[2];
		View oView = ImageViewOf(n_strImageID);
		oView.getLocationInWindow(iLocation);
		m_fFingerX = iLocation[0] + oView.getWidth() / 2f;
		m_fFingerY = iLocation[1] + oView.getHeight() / 2f;
		m_lDownTime = SystemClock.uptimeMillis();
		Touch(MotionEvent.ACTION_DOWN);
		for(int iStep = 0; iStep < 10; iStep++)
		{
			m_fFingerX += n_fDX / 10;
			Touch(MotionEvent.ACTION_MOVE);
		}
		Idle();
	}

	// The finger lifted
	void Lift()
	{
		Touch(MotionEvent.ACTION_UP);
		Idle();
	}

	private void Touch(int n_iAction)
	{
		Resumed().dispatchTouchEvent(MotionEvent.obtain(m_lDownTime, SystemClock.uptimeMillis(), n_iAction, m_fFingerX, m_fFingerY, 0));
	}

	Activity Start(Intent n_oIntent)
	{
		ComponentName oComponent = n_oIntent.getComponent();
		if(oComponent == null || !oComponent.getPackageName().equals(m_oApp.getPackageName()))
		{
			m_oOtherIntents.add(n_oIntent);
			return null;
		}
		for(ActivityController<? extends Activity> oController : m_oStack)
		{
			if(oController.get().getClass().getName().equals(oComponent.getClassName()))
			{
				// The activities above it are cleared, then it gets the intent between a pause and a resume
				Top().pause();
				while(Top() != oController)
					m_oStack.remove(m_oStack.size() - 1).stop().destroy();
				oController.newIntent(n_oIntent).resume();
				Idle();
				return oController.get();
			}
		}
		if(!m_oStack.isEmpty())
			Top().pause();
		try
		{
			Class<? extends Activity> oClass = Class.forName(oComponent.getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> oController = Robolectric.buildActivity(oClass, n_oIntent);
			// As Android does, the activity's base context knows its activity (see ShadowReceiverContext)
			ReflectionHelpers.callInstanceMethod(oController.get().getBaseContext(), "setOuterContext",
					ReflectionHelpers.ClassParameter.from(Context.class, oController.get()));
			m_oStack.add(oController);
			oController.setup();
		}
		catch(ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
		Idle();
		return Resumed();
	}

	// The app's animations are timed by a thread of real time (qz_FrameTickManager), its downloads run on threads:
	// the main looper runs meanwhile, until the condition holds or the time is up
	boolean WaitFor(long n_lMillis, BooleanSupplier n_oCondition)
	{
		long lEnd = System.currentTimeMillis() + n_lMillis;
		while(!n_oCondition.getAsBoolean() && System.currentTimeMillis() < lEnd)
		{
			try
			{
				Thread.sleep(20);
			}
			catch(InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
			Idle();
		}
		return n_oCondition.getAsBoolean();
	}

	// Delivers the intents the app started qz_HelperService with, waits for the app's AsyncTasks (run one after
	// the other), then runs the main looper
	void StartedServices() throws Exception
	{
		for(Intent oIntent; (oIntent = shadowOf(m_oApp).getNextStartedService()) != null; )
		{
			if(oIntent.getComponent().getClassName().equals(qz_HelperService.class.getName()))
				m_oHelper.withIntent(oIntent).startCommand(0, 1);
		}
		FutureTask<Void> oLast = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(oLast);
		oLast.get(30, TimeUnit.SECONDS);
		Idle();
	}

	// Runs the main looper until the app has nothing left to do, starting what it asks for
	void Idle()
	{
		while(true)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Intent oIntent = shadowOf(m_oApp).getNextStartedActivity();
			if(oIntent != null)
			{
				Start(oIntent);
				continue;
			}
			ActivityController<? extends Activity> oFinished = null;
			for(ActivityController<? extends Activity> oController : m_oStack)
			{
				if(oController.get().isFinishing() && !oController.get().isDestroyed())
					oFinished = oController;
			}
			if(oFinished == null)
				return;
			boolean bWasTop = oFinished == Top();
			oFinished.pause().stop().destroy();
			m_oStack.remove(oFinished);
			if(bWasTop && !m_oStack.isEmpty())
				Top().resume();
		}
	}

	ActivityController<? extends Activity> Top()
	{
		return m_oStack.get(m_oStack.size() - 1);
	}

	static ImageView ImageViewOf(String n_strImageID)
	{
		return (ImageView) ((ViewGroup) Utils.gObjStoreHash.get(n_strImageID).GetView()).getChildAt(0);
	}

	// The raw resource that a view's bitmap was decoded from, "" when none
	static String RawShownBy(ImageView n_oView)
	{
		return RawShownBy(n_oView.getDrawable());
	}

	static String RawShownBy(Drawable oDrawable)
	{
		if(!(oDrawable instanceof BitmapDrawable) || ((BitmapDrawable) oDrawable).getBitmap() == null)
			return "";
		Matcher oMatcher = RAW.matcher(shadowOf(((BitmapDrawable) oDrawable).getBitmap()).getDescription());
		return oMatcher.find() ? oMatcher.group(1) : "";
	}

	// The activity on top, null when none is left
	Activity Resumed()
	{
		return m_oStack.isEmpty() ? null : Top().get();
	}
}
