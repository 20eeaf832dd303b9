/*
 * Shows a scripted screen as a lock screen or, when lock mode is off, acts as a home-key target
 * that forwards to a saved or chosen launcher. LoadContent runs on create and on each new intent,
 * and it only proceeds when qz_Service is stored and running. onResume binds that service and
 * registers three package-scoped broadcast receivers, and onPause undoes all of it, so the
 * receivers act only while the activity is in the foreground. State is shared through Utils
 * statics (current screen ID, started flag, service) and the UtilsFone lock mode, which onDestroy
 * turns off.
 */
package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LockActivity extends Activity
{

	/**
	 * Launchers found by LoadHomeList, minus this package; the chooser grid and its click handler
	 * both index it by grid position.
	 */
	private ArrayList<HomeScreenData> m_oListHomeScreenData = null;
	AlertDialog m_oDialog = null;
	CheckBox m_oAlwaysUse = null;
	/**
	 * ID of the screen whose UI is shown, set only when LoadContent builds it in lock mode and
	 * cleared in onDestroy; while set, later LoadContent calls never rebuild the UI.
	 */
	String m_strScreenID = null;
	private FinishLockActivityReceiver m_oFinishLockActivityReceiver = null;
	private RefreshLockActivityReceiver m_oRefreshLockActivityReceiver = null;
	private BringTaskToBackgroundReceiver m_oBringToBackgroundReceiver = null;
	/**
	 * Keeps doBindService and doUnbindService paired across repeated onResume and onPause calls.
	 */
	private boolean m_bIsBound = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Set before LoadContent, so the activity counts as started even if no content ends up
		// loaded.
		Utils.g_bIsLockActivityStarted = true;
		if (UtilsFone.GetLockMode())
		{
			disableKeyGaurd();
		}
		LoadContent();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		LoadContent();
	}

	public void LoadContent()
	{

		// Without a stored and running qz_Service nothing loads and the window stays empty;
		// onCreate runs before onResume binds, so first-launch content relies on a service already
		// present.
		if (isMyServiceRunning())
		{
			if (UtilsFone.GetFixedLockScreenID() != null)
			{
				qz_Screen oScreen = (qz_Screen) Utils.gObjStoreHash
						.get(UtilsFone.GetFixedLockScreenID());
				if (oScreen != null)
				{
					// In lock mode the UI is built only the first time, so a refresh broadcast or
					// new intent after that changes nothing here.
					if (UtilsFone.GetLockMode() == true && m_strScreenID == null)
					{
						oScreen.CreateUI(getBaseContext());
						setContentView(oScreen.GetMasterView());
						m_strScreenID = UtilsFone.GetFixedLockScreenID();
						Utils.g_strCurrentScreenID = m_strScreenID;
						qz_ApplicationLogic.HandleCustomEvents(m_strScreenID,
								"OnDisplay", null);
					}
					else if (UtilsFone.GetLockMode() != true)
					{
						// Outside lock mode ShowAlert hands off to a launcher; m_strScreenID may
						// still be null here and is passed on as the current screen and event
						// source.
						ShowAlert();
						Utils.g_strCurrentScreenID = m_strScreenID;
						qz_ApplicationLogic.HandleCustomEvents(m_strScreenID,
								"OnDisplay", null);
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		// Every key press is consumed, so Back and the other keys do nothing while this window has
		// focus.
		return true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// These calls mirror onResume in reverse, leaving no binding or receivers behind while
		// paused.
		doUnbindService();
		UnregisterFinishLockReceiver();
		UnregisterBringToBackgroundReceiver();
		UnregisterRefreshLockReceiver();
		if (m_strScreenID != null)
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnHide",
					null);
		}
		if (UtilsFone.GetLockMode())
		{
			// The app-wide background event fires only in lock mode, matching the foreground event
			// in onResume.
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID,
					"WhenGoesToBackground", null);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		doBindService();
		RegisterFinishLockReceiver();
		RegisterBringToBackgroundReceiver();
		RegisterRefreshLockReceiver();
		if (m_strScreenID != null)
		{
			Utils.g_strCurrentScreenID = m_strScreenID;
			qz_ApplicationLogic.HandleCustomEvents(m_strScreenID, "OnResume",
					null);
		}
		if (UtilsFone.GetLockMode())
		{
			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID,
					"WhenBroughtToForeground", null);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Destruction always leaves lock mode, so a later start takes the chooser path unless lock
		// mode is set again.
		UtilsFone.SetLockMode(false);
		Utils.g_bIsLockActivityStarted = false;

		if (Utils.gObjStoreHash != null && m_strScreenID != null)
		{
			qz_Screen oScreen = (qz_Screen) Utils.gObjStoreHash
					.get(m_strScreenID);
			oScreen.ReleaseUI();
		}
		m_strScreenID = null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{

		Method[] methods = null;
		int length = 0;

		// collapse the status bar through its hidden "collapse" method
		Object statusBar = this.getSystemService("statusbar");
		// If the service is unavailable, length stays 0 and the loop below is skipped.
		if (statusBar != null)
		{
			methods = statusBar.getClass().getMethods();
			length = methods.length;
		}

		for (int i = 0; i < length; i++)
		{
			Method method = methods[i];

			// Every public method named exactly "collapse" is invoked with no arguments; a failure
			// is only printed, and focus handling still reaches the superclass.
			if (method.getName().compareTo("collapse") == 0)
			{
				try
				{
					method.invoke(statusBar, (Object[]) null);
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void disableKeyGaurd()
	{
		// get the window from the context
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// These flags let the window show over the keyguard and dismiss one that has no secure
		// lock.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		// and this section is the smart lock key disable feature is
		// accomplished
		KeyguardManager oKeyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock oKeyguardLock = oKeyguardManager
				.newKeyguardLock("keyguard");
		// Also turns off the system keyguard through the deprecated KeyguardLock API; nothing in
		// this class turns it back on.
		oKeyguardLock.disableKeyguard();
	}

	private void RegisterFinishLockReceiver()
	{

		// The null check keeps registration idempotent, so repeated onResume calls never register
		// this receiver twice; the two other receivers follow the same rule.
		if (m_oFinishLockActivityReceiver == null)
		{
			m_oFinishLockActivityReceiver = new FinishLockActivityReceiver();
			// The action carries the package prefix, for example "<package>.FinishLockActivity",
			// which is what the receiver's own check compares against.
			IntentFilter intentFilter = new IntentFilter(getPackageName()
					+ ".FinishLockActivity");
			registerReceiver(m_oFinishLockActivityReceiver, intentFilter);
		}
	}

	private void UnregisterFinishLockReceiver()
	{

		if (m_oFinishLockActivityReceiver != null)
		{
			// Clearing the field lets the next onResume register a fresh receiver.
			unregisterReceiver(m_oFinishLockActivityReceiver);
			m_oFinishLockActivityReceiver = null;
		}
	}

	private void RegisterBringToBackgroundReceiver()
	{

		if (m_oBringToBackgroundReceiver == null)
		{
			m_oBringToBackgroundReceiver = new BringTaskToBackgroundReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName()
					+ ".BringTaskToBackground");
			registerReceiver(m_oBringToBackgroundReceiver, intentFilter);
		}
	}

	private void UnregisterBringToBackgroundReceiver()
	{

		if (m_oBringToBackgroundReceiver != null)
		{
			unregisterReceiver(m_oBringToBackgroundReceiver);
			m_oBringToBackgroundReceiver = null;
		}
	}

	private void RegisterRefreshLockReceiver()
	{

		if (m_oRefreshLockActivityReceiver == null)
		{
			m_oRefreshLockActivityReceiver = new RefreshLockActivityReceiver();
			IntentFilter intentFilter = new IntentFilter(getPackageName()
					+ ".RefreshLockActivity");
			registerReceiver(m_oRefreshLockActivityReceiver, intentFilter);
		}
	}

	private void UnregisterRefreshLockReceiver()
	{

		if (m_oRefreshLockActivityReceiver != null)
		{
			unregisterReceiver(m_oRefreshLockActivityReceiver);
			m_oRefreshLockActivityReceiver = null;
		}
	}

	private final ServiceConnection m_oConnection = new ServiceConnection()
	{

		@Override
		public void onServiceDisconnected(ComponentName className)
		{
			// The binding is dropped here and made again on the next onResume.
			doUnbindService();
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder n_oService)
		{
			// Publishing the service is what lets isMyServiceRunning, and so LoadContent, go ahead
			// on later calls.
			Utils.g_oService = ((qz_Service.LocalBinder) n_oService)
					.getService();
			SendLaunchEvent();
		}
	};

	void doBindService()
	{
		if (m_bIsBound == false)
		{
			Intent oServiceIntent = new Intent(this, qz_Service.class);
			// The extra names the screen doing the binding; before any screen is shown it is
			// "MainActivity".
			if (m_strScreenID != null)
			{
				oServiceIntent.putExtra("ID", m_strScreenID);
			}
			else
			{
				oServiceIntent.putExtra("ID", "MainActivity");
			}
			bindService(oServiceIntent, m_oConnection,
					Context.BIND_AUTO_CREATE);
			// Marked as bound as soon as the request is made, before onServiceConnected arrives.
			m_bIsBound = true;

		}
	}

	void doUnbindService()
	{
		if (m_bIsBound)
		{
			unbindService(m_oConnection);
			m_bIsBound = false;
		}
	}

	private void SendLaunchEvent()
	{
		qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID,
				"WhenLaunchedFromHomeKey", null);
	}

	private class FinishLockActivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent)
		{
			// Each receiver checks the action again, ignoring case, even though its filter already
			// admits only that action.
			if (n_oIntent.getAction().equalsIgnoreCase(
					getPackageName() + ".FinishLockActivity"))
			{
				Utils.g_bIsLockActivityStarted = false;
				finish();
			}
		}
	}

	private class BringTaskToBackgroundReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent)
		{
			if (n_oIntent.getAction().equalsIgnoreCase(
					getPackageName() + ".BringTaskToBackground"))
			{
				Utils.g_bIsLockActivityStarted = false;
				UtilsFone.SetLockMode(false);
				// Leaves lock mode and sends the whole task behind other apps without finishing
				// the activity.
				moveTaskToBack(true);
			}
		}
	}

	private class RefreshLockActivityReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context n_oContext, Intent n_oIntent)
		{
			if (n_oIntent.getAction().equalsIgnoreCase(
					getPackageName() + ".RefreshLockActivity"))
			{
				LoadContent();
				// The started flag is set back to true because the other two receivers clear it.
				Utils.g_bIsLockActivityStarted = true;

			}
		}
	}

	/**
	 * Both the stored reference and a running-service entry whose class name equals qz_Service are
	 * required; the loop scans every running service the system returns.
	 */
	public boolean isMyServiceRunning()
	{

		if (Utils.g_oService != null)
		{
			ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE))
			{
				if (qz_Service.class.getName().equals(
						service.service.getClassName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	public void LoadHomeList()
	{
		// The list is rebuilt on each call, so the grid always reflects the launchers installed
		// right now.
		m_oListHomeScreenData = new ArrayList<HomeScreenData>();
		PackageManager packageManager = getPackageManager();

		// MAIN with the HOME and DEFAULT categories matches the activities that can serve as the
		// home screen.
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.addCategory(Intent.CATEGORY_DEFAULT);

		List<ResolveInfo> oListResolveInfoFones = packageManager
				.queryIntentActivities(homeIntent, 0);
		HomeScreenData oHomeScreenData = null;
		for (ListIterator iterator = oListResolveInfoFones.listIterator(); iterator
				.hasNext();)
		{

			ResolveInfo oResolveInfo = (ResolveInfo) iterator.next();
			try
			{
				Drawable oIconDrawable = GetIconDrawable(oResolveInfo);

				oHomeScreenData = new HomeScreenData(
						oResolveInfo.activityInfo.loadLabel(packageManager)
								.toString(), oResolveInfo.activityInfo.packageName,
						oResolveInfo.activityInfo.name, oIconDrawable,
						oResolveInfo);
			}
			catch (OutOfMemoryError oe)
			{
				// A launcher whose label or icon loading runs out of memory is left out of the
				// list.
				oe.printStackTrace();
				continue;
			}
			// This app's own home activity is excluded so the chooser never offers itself.
			if (oResolveInfo.activityInfo.packageName.equalsIgnoreCase(
					getPackageName()) == false)
			{
				m_oListHomeScreenData.add(oHomeScreenData);
			}
		}
	}

	public Drawable GetIconDrawable(ResolveInfo n_oInfo)
	{
		Drawable oDrawable ;
		try{
		oDrawable = n_oInfo.activityInfo.loadIcon(getPackageManager());
		}catch(OutOfMemoryError e){
			// An empty BitmapDrawable stands in for an icon that could not be loaded, so the entry
			// still appears.
			oDrawable = new BitmapDrawable();
		}
		return oDrawable;
	}

	void ShowAlert()
	{
		// A second chooser is never stacked over one that is already showing.
		if (m_oDialog == null || (m_oDialog.isShowing() == false))
		{

			SharedPreferences Settings = getSharedPreferences("FONECLAY", Context.MODE_PRIVATE);
			String strHomePackageName = Settings.getString("HomePackageName",
					null);
			String strHomeClassName = Settings.getString("HomeClassName", null);
			// A launcher saved through "always use" starts directly and skips the chooser; if it
			// is no longer installed, ActivityNotFoundException falls through to the chooser.
			if (strHomePackageName != null && strHomeClassName != null)
			{
				Intent i = new Intent();
				i.setAction(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setComponent(new ComponentName(strHomePackageName,
						strHomeClassName));
				try
				{
					startActivity(i);
					if (m_oDialog != null)
					{
						m_oDialog.dismiss();
					}
					finish();
					return;
				}
				catch (ActivityNotFoundException e)
				{
					// saved home is gone; fall back to the chooser
				}
			}

			LoadHomeList();
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.create_dialog,
					(ViewGroup) findViewById(R.id.layout_root));
			m_oAlwaysUse = (CheckBox) layout.findViewById(R.id.alwaysuse);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);

			m_oDialog = builder.create();

			GridView gridview = (GridView) layout.findViewById(R.id.gridview);
			gridview.setAdapter(new ImageAdapter(this));

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id)
				{

					Intent i = new Intent();
					i.setAction(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					// The grid position maps straight to the list index because ImageAdapter draws
					// the same list in the same order.
					i.setComponent(new ComponentName(m_oListHomeScreenData
							.get(position).m_oResolveInfo.activityInfo.applicationInfo.packageName,
							m_oListHomeScreenData.get(position).m_oResolveInfo.activityInfo.name));
					try
					{
						startActivity(i);
					}
					catch (ActivityNotFoundException e)
					{
						// If the launch fails the dialog stays open, so another launcher can be
						// picked.
						return;
					}
					// The choice is saved only when the box is ticked, and ShowAlert reads it back
					// on later calls.
					if (m_oAlwaysUse.isChecked())
					{
						SharedPreferences Settings = getSharedPreferences(
								"FONECLAY", Context.MODE_PRIVATE);
						SharedPreferences.Editor oEditor = Settings.edit();
						oEditor.putString(
								"HomePackageName",
								m_oListHomeScreenData.get(position).m_oResolveInfo.activityInfo.applicationInfo.packageName);
						oEditor.putString(
								"HomeClassName",
								m_oListHomeScreenData.get(position).m_oResolveInfo.activityInfo.name);

						oEditor.putBoolean("SetFromScript", false);
						oEditor.commit();
					}
					if (m_oDialog != null)
					{
						m_oDialog.dismiss();
					}
					Utils.g_bIsLockActivityStarted = false;
					finish();

				}
			});
			m_oDialog.show();

			// Attached after show(); any dismissal, including the one after a grid pick, ends the
			// activity.
			m_oDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{

				@Override
				public void onDismiss(DialogInterface dialog)
				{
					Utils.g_bIsLockActivityStarted = false;
					finish();

				}
			});
		}
	}

	/**
	 * Only getCount and getView read the launcher list; getItem returns null and getItemId returns
	 * 0 for every position.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;

		public ImageAdapter(Context context)
		{
			mInflater = LayoutInflater.from(context);
		}

		public int getCount()
		{
			return m_oListHomeScreenData.size();
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{

			ViewHolder holder;
			// A recycled view carries its ViewHolder in its tag, which avoids repeating the
			// findViewById lookups.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.category_content,
						null);

				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.categoryText);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.categoryimage);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();

			}

			// The icon settings are applied on every call because a recycled view may have come
			// from any position.
			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.icon.setPadding(8, 8, 8, 8);
			holder.title
					.setText(m_oListHomeScreenData.get(position).m_strTitle);

			holder.icon.setImageDrawable(m_oListHomeScreenData.get(position).m_oDrawableIcon);

			return convertView;
		}

		class ViewHolder
		{
			TextView title;
			ImageView icon;
		}
	}

	/**
	 * Holds one launcher row; the package and activity names passed in are not stored, and callers
	 * read them from m_oResolveInfo instead.
	 */
	private class HomeScreenData
	{
		public String m_strTitle = null;
		public Drawable m_oDrawableIcon = null;
		public ResolveInfo m_oResolveInfo = null;

		public HomeScreenData(String n_strTitle, String n_strPackageName,
				String n_strActivityName, Drawable n_oDrawableIcon,
				ResolveInfo n_oResolveInfo)
		{
			m_strTitle = n_strTitle;
			m_oDrawableIcon = n_oDrawableIcon;
			m_oResolveInfo = n_oResolveInfo;
		}
	}
}
