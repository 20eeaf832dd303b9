/*
 * Lists the device's launchable activities, launches apps by ID or alias, and lets user icons
 * replace the default ones. A background task queries the package manager and fills the shared
 * static table of entries, keyed "activityName:packageName". From that table it builds three
 * index-aligned lists of IDs, labels and icon URIs, sorted by name or by launch count. Launch
 * requests first try a table entry and otherwise fall back to alias resolvers or to mail, call,
 * SMS, URL or video intents, handed to the service by broadcast. A package receiver registered in
 * the constructor only marks the data stale, and ReleaseResources must be called to unregister it
 * and drop the shared tables.
 */
package com.branora.DumbandDumber2Lock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class qz_Fone extends qz_Base
{
	/**
	 * States of m_iNeedsRefresh: FIRST_LOAD until a load completes, NO_CHANGE after one completes,
	 * NEEDS_REFRESH once the package receiver sees an install, a removal or a relevant change.
	 */
	public static final int FIRST_LOAD = -1;
	public static final int NO_CHANGE = 0;
	public static final int NEEDS_REFRESH = 1;
	
	/**
	 * Passed with every event raised through qz_ApplicationLogic and given to the qz_LocalStorage
	 * constructor.
	 */
	public String m_strFoneID = "NO_DATA";
	private BroadcastReceiver m_oApplicationsReceiver = null;
	/**
	 * Static, so one stale flag is shared by all instances; only onPostExecute of LoadApplications
	 * sets NO_CHANGE and only the package receiver sets NEEDS_REFRESH.
	 */
	public static int m_iNeedsRefresh = FIRST_LOAD;
	
	/**
	 * The ID, name and icon lists are kept index-aligned by PopulateAppDataInternally: position i
	 * of names and icons describes the ID at position i, so any edit must keep their order in
	 * step.
	 */
	private LinkedList<String> m_oApplicationIDsLL = null;
	private LinkedList<String> m_oApplicationNamesLL = null;
	private LinkedList<String> m_oApplicationIconsLL = null;
	/**
	 * Holds the default icon URIs in the same order as the live icon list; ResetIcons copies it
	 * back after user overrides.
	 */
	private LinkedList<String> m_oApplicationIconsLLOriginal = null;
	
	/**
	 * Static table of loaded entries keyed "activityName:packageName"; it is null until the first
	 * load's onPreExecute, and the lookups below treat null as no data.
	 */
	static Hashtable<String, QzApplicationInfo> m_oHashTable = null;
	/**
	 * Alias names filled by Init; DoSecondLaunchTrial checks only whether a key is present, with
	 * exact case.
	 */
	static Hashtable<String, Boolean> m_oHashApps = null;
	/**
	 * User icon overrides keyed by ID or name; PopulateAppDataInternally reapplies them after each
	 * load, and only ResetIcons or ReleaseResources clears them.
	 */
	static Hashtable<String, String> m_oHashTableIconAssociations = null;
	
	KeyguardManager		m_oKeyguardManager = null;
	KeyguardManager.KeyguardLock 		m_oKeyguardLock = null;
	/**
	 * Non-null while a load task is outstanding; new loads start only when it is null, and
	 * onPostExecute sets it back to null.
	 */
	public AsyncTask<qz_Fone , Void, qz_Fone>	m_oAsyncTask = null;
	/**
	 * Static and reassigned by each constructor, so the launch counters of every QzApplicationInfo
	 * use the storage of the most recently built instance.
	 */
	private static qz_LocalStorage m_oqz_LocalStorage = null;
	
	/**
	 * API level cached once and compared with version codes to pick how the gallery, music and
	 * call intents are built.
	 */
	private int m_iDeviceAndroidVersion = 1;
	/**
	 * Starts in name order; any string other than the two usage spellings also sorts by title.
	 */
	private String m_strSortOrder = SortByName();
	private String m_strDeviceOEM = "";	
	
	/**
	 * Registers the package receiver at once, so each instance needs a matching ReleaseResources.
	 * It also replaces the shared alias and icon-association tables, which discards entries left
	 * by any earlier instance. Init must run afterwards, since the alias table is created empty
	 * here.
	 */
	public qz_Fone(String n_strFoneID)
	{
		m_strFoneID = n_strFoneID;
		m_oqz_LocalStorage = new qz_LocalStorage(m_strFoneID);
		m_iDeviceAndroidVersion = Build.VERSION.SDK_INT;
		m_oApplicationsReceiver = new ApplicationsIntentReceiver();
		RegisterIntentReceivers();
		m_strDeviceOEM  = Build.MANUFACTURER;
		m_oHashApps = new Hashtable<String, Boolean>();
		m_oHashTableIconAssociations = new Hashtable<String, String>();
	}
	
	/**
	 * Only key presence matters to the alias lookup, which uses exact case: "Phone" is an alias,
	 * but "phone" is not and would be taken for a package name.
	 */
	@Override
	public void Init()
	{
		m_oHashApps.put("Messaging", true);
		m_oHashApps.put("MessagingWithID", true);
		m_oHashApps.put("Browser", true);
		m_oHashApps.put("Browserwithurl", true);
		m_oHashApps.put("Maps", true);
		m_oHashApps.put("Calculator", true);
		m_oHashApps.put("Calendar", true);
		m_oHashApps.put("Clock", true);
		m_oHashApps.put("Email", true);
		m_oHashApps.put("EmailWithID", true);
		m_oHashApps.put("Gmail", true);
		m_oHashApps.put("Gallery", true);
		m_oHashApps.put("Camera", true);
		m_oHashApps.put("Contacts", true);
		m_oHashApps.put("Market", true);
		m_oHashApps.put("Music", true);
		m_oHashApps.put("Talk", true);
		m_oHashApps.put("Settings", true);
		m_oHashApps.put("Phone", true);
		m_oHashApps.put("PhoneWithID", true);
		m_oHashApps.put("EmergencyDialer", true);
		m_oHashApps.put("CallLogs", true);
		m_oHashApps.put("YouTube", true);
	}
	
	/**
	 * Builds the ID that DoSecondLaunchTrial recognises: recipient x gives "EmailWithID::x".
	 * Because the lowercased ID contains "emailwithid::", that ID is later routed to EmailWithIDI.
	 */
	public String EmailWithID(String n_strRecipient)
	{
		String strID = "EmailWithID::" + n_strRecipient;
		return strID;
	}
	
	/**
	 * The prefix is removed with a case-sensitive replace. The recipient goes into EXTRA_EMAIL of
	 * a blank mailto SENDTO intent, which is then wrapped in a chooser.
	 */
	public Intent EmailWithIDI(String n_strRecipient)
	{
		String strRecipient = n_strRecipient.replace("EmailWithID::", "");
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{strRecipient});
		Intent chooserIntent = Intent.createChooser(emailIntent, "Send mail...");
		return chooserIntent;
	}
	
	public String PhoneWithID(String n_strRecipient)
	{
		String strID = "PhoneWithID::" + n_strRecipient;
		return strID;
	}
	
	/**
	 * Builds an ACTION_CALL intent for tel: plus the number. Only up to JELLY_BEAN_MR1 is the
	 * chooser wrapper returned; on later levels the bare call intent is returned. Either way
	 * DoSecondLaunchTrial passes the result to PrapareForChooserIntentLaunch.
	 */
	public Intent PhoneWithIDI(String n_strRecipient)
	{
		String strRecipient = n_strRecipient.replace("PhoneWithID::", "");
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:"+strRecipient));
		Intent chooserIntent = Intent.createChooser(callIntent, "Make a call by...");
		if (m_iDeviceAndroidVersion <= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			callIntent = chooserIntent;
		}
		return callIntent;
	}
	
	public String MessagingWithID(String n_strRecipient)
	{
		String strID = "MessagingWithID::" + n_strRecipient;
		return strID;
	}
	
	/**
	 * No chooser is built here: "MessagingWithID::123" yields a SENDTO intent with data sms:123.
	 */
	public Intent MessagingWithIDI(String n_strRecipient)
	{
		String strRecipient = n_strRecipient.replace("MessagingWithID::", "");
		Intent messagingIntent = new Intent(Intent.ACTION_SENDTO);
		messagingIntent.setData(Uri.parse("sms:"+strRecipient));
		return messagingIntent;
	}
	
	/**
	 * Unregisters the receiver first, cancels any running load, then empties and nulls each list
	 * and table. The tables are static, so other instances lose them too, and GetAppIcon and
	 * GetAppName return NO_DATA until a new load.
	 */
	@Override
	public void ReleaseResources()
	{
		// Entry and exit markers are appended to the shared Utils.TAG string around the teardown.
		Utils.TAG += "\n Fone " + m_strFoneID + " Enter";
		// UnRegisterIntentReceivers nulls the receiver reference, so this method is meant to run
		// once per instance.
		UnRegisterIntentReceivers();
		if (m_oAsyncTask != null)
		{
			m_oAsyncTask.cancel(true);
			m_oAsyncTask = null;
		}
		if (m_oApplicationIDsLL != null)
		{
			m_oApplicationIDsLL.clear();
			m_oApplicationIDsLL = null;
		}
		if (m_oApplicationIconsLL != null)
		{
			m_oApplicationIconsLL.clear();
			m_oApplicationIconsLL = null;
		}
		if (m_oApplicationIconsLLOriginal != null)
		{
			m_oApplicationIconsLLOriginal.clear();
			m_oApplicationIconsLLOriginal = null;
		}
		if (m_oApplicationNamesLL != null)
		{
			m_oApplicationNamesLL.clear();
			m_oApplicationNamesLL = null;
		}
		if (m_oHashTable != null)
		{
			m_oHashTable.clear();
			m_oHashTable = null;
		}
		if (m_oHashApps != null)
		{
			m_oHashApps.clear();
			m_oHashApps = null;
		}
		if (m_oHashTableIconAssociations != null)
		{
			m_oHashTableIconAssociations.clear();
			m_oHashTableIconAssociations = null;
		}
		
		Utils.TAG += "\t Fone " + m_strFoneID + " Exit";
	}
	
	/**
	 * The intent is serialised with toURI and broadcast on the package's LaunchQzActivity action
	 * together with FONE_ID, which leaves the actual start to the receiver of that action. A null
	 * intent means no resolver found an app and raises OnApplicationLaunchFailed instead.
	 */
	private void StartAppInSecondTrial(Intent n_oIntent)
	{
		if (n_oIntent != null)
		{
			Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".LaunchQzActivity");
			oIntent.putExtra("ACTIVITY_URI", n_oIntent.toURI());
			oIntent.putExtra("FONE_ID", m_strFoneID);
			Utils.g_oService.sendBroadcast(oIntent);
		}
		else
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationLaunchFailed", null);
		}
	}
	
	/**
	 * Sends the intent as a Parcelable extra inside a sticky broadcast tagged type intentChooser
	 * on the package's General action; no FONE_ID is attached, unlike StartAppInSecondTrial.
	 */
	private void PrapareForChooserIntentLaunch(Intent n_oIntent)
	{
		Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
		oIntent.putExtra("type", "intentChooser");
		oIntent.putExtra("intent", n_oIntent);
		Utils.g_oService.sendStickyBroadcast(oIntent);
	}
	
	/**
	 * Resolves a name or ID with no table entry, and the order of the tests matters. Prefixed IDs
	 * and the emergency dialer come first, then any name that is not an alias is taken as a
	 * package name, and only aliases reach the substring tests. For example, the bare alias
	 * "PhoneWithID" lowercases to "phonewithid": it has no "::", passes the alias check and meets
	 * "phone", so PhoneI opens the dialer.
	 */
	private void DoSecondLaunchTrial(String n_strAppName)
	{
		Intent oIntentTemp = null;
		String strAppName = n_strAppName.toLowerCase();
		// The tests run on the lowercased copy, while the original string is passed on so the URL
		// or recipient keeps its case.
		if (strAppName.startsWith("youtube::"))
		{
			oIntentTemp = YouTubeURLI(n_strAppName);
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.startsWith("browserwithurl::"))
		{
			oIntentTemp = BrowserURLI(n_strAppName);
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("emailwithid::"))
		{
			oIntentTemp = EmailWithIDI(n_strAppName);
			PrapareForChooserIntentLaunch(oIntentTemp);
		}
		else if (strAppName.contains("phonewithid::"))
		{
			oIntentTemp = PhoneWithIDI(n_strAppName);
			PrapareForChooserIntentLaunch(oIntentTemp);
		}
		else if (strAppName.contains("messagingwithid::"))
		{
			oIntentTemp = MessagingWithIDI(n_strAppName);
			PrapareForChooserIntentLaunch(oIntentTemp);
		}
		else if (strAppName.contains("emergencydialer"))
		{
			oIntentTemp = EmergencyDialerI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (m_oHashApps.get(n_strAppName) == null)
		{
			LaunchAppForID(n_strAppName);
		}
		else if (strAppName.contains("contacts"))
		{
			oIntentTemp = ContactsI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("calllogs"))
		{
			oIntentTemp = CallLogsI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("phone"))
		{
			oIntentTemp = PhoneI();								
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("setting"))
		{
			oIntentTemp = SettingsI();								
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("music"))
		{
			oIntentTemp = MusicI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("camera"))
		{
			oIntentTemp = CameraI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("gallery"))
		{
			oIntentTemp = GalleryI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("map"))
		{
			oIntentTemp = MapsI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("messag"))
		{
			oIntentTemp = MessagingI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("browser"))
		{
			oIntentTemp = BrowserI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("calculator"))
		{
			oIntentTemp = CalculatorI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("calend"))
		{
			oIntentTemp = CalendarI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("clock"))
		{
			oIntentTemp = ClockI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("email"))
		{
			oIntentTemp = EmailI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("gmail"))
		{
			oIntentTemp = GmailI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("market"))
		{
			oIntentTemp = MarketI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else if (strAppName.contains("talk"))
		{
			oIntentTemp = TalkI();
			StartAppInSecondTrial(oIntentTemp);
		}
		else
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationLaunchFailed", null);
		}
	}
	
	/**
	 * A table hit broadcasts the stored launcher intent to LaunchQzActivity and adds one to its
	 * stored launch count, which usage sorting reads. This broadcast carries no FONE_ID, and no
	 * failure event is raised. A miss, or no table yet, goes to DoSecondLaunchTrial.
	 */
	private void StartApp(String n_strPackageName)
	{
		if (m_oHashTable != null)
		{
			QzApplicationInfo info = m_oHashTable.get(n_strPackageName);
			if (info != null)
			{
				Intent oIntentBroadcast = new Intent(Utils.g_oService.getPackageName() + ".LaunchQzActivity");
				oIntentBroadcast.putExtra("ACTIVITY_URI", info.intent.toURI());
				Utils.g_oService.sendBroadcast(oIntentBroadcast);
				info.incrementLaunchCount();
			}
			else
			{
				DoSecondLaunchTrial(n_strPackageName);
			}
		}
		else
		{
			DoSecondLaunchTrial(n_strPackageName);
		}
	}
	
	/**
	 * A null name is ignored without raising any event.
	 */
	public void LaunchApp(String n_strAppName)
	{
		if (n_strAppName != null)
		{
			StartApp(n_strAppName);
		}
	}
	
	/**
	 * Asks for the package's default launch intent. A package that is unknown or has no launcher
	 * activity gives null, which StartAppInSecondTrial reports as OnApplicationLaunchFailed.
	 */
	public void LaunchAppForID(String n_strPackageName)
	{
		Intent oIntent = Utils.g_oService.getPackageManager().getLaunchIntentForPackage(n_strPackageName);
		StartAppInSecondTrial(oIntent);
	}
	
	/**
	 * Returns "className:packageName" of the resolved messaging activity, which has the same form
	 * as the table keys, so StartApp can launch it from the table. Before the first load, or when
	 * nothing resolves, it returns the bare alias "Messaging", which StartApp sends on to
	 * DoSecondLaunchTrial.
	 */
	public String Messaging()
	{
		String strRetVal = "Messaging";
		if (m_oHashTable != null)
		{
			Intent	oIntent = MessagingI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	/**
	 * Same pattern as Messaging, resolved through BrowserI.
	 */
	public String Browser()
	{
		String strRetVal = "Browser";
		if (m_oHashTable != null)
		{
			Intent	oIntent = BrowserI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String BrowserWithURL(String n_strURl)
	{
		String strID = "Browserwithurl::" + n_strURl;
		return strID;
	}
	
	/**
	 * MapsI sets a fixed component without resolving it, so once the table exists this returns
	 * that component's ID even when the app is not installed.
	 */
	public String Maps()
	{
		String strRetVal = "Maps";
		if (m_oHashTable != null)
		{
			Intent	oIntent = MapsI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	/**
	 * The alias getters down to CallLogs follow the Messaging pattern, each through its own
	 * resolver.
	 */
	public String Calculator()
	{
		String strRetVal = "Calculator";
		if (m_oHashTable != null)
		{
			Intent	oIntent = CalculatorI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Calendar()
	{
		String strRetVal = "Calendar";
		if (m_oHashTable != null)
		{
			Intent	oIntent = CalendarI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Clock()
	{
		String strRetVal = "Clock";
		if (m_oHashTable != null)
		{
			Intent	oIntent = ClockI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Email()
	{
		String strRetVal = "Email";
		if (m_oHashTable != null)
		{
			Intent	oIntent = EmailI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Gmail()
	{
		String strRetVal = "Gmail";
		if (m_oHashTable != null)
		{
			Intent	oIntent = GmailI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Gallery()
	{
		String strRetVal = "Gallery";
		if (m_oHashTable != null)
		{
			Intent	oIntent = GalleryI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Camera()
	{
		String strRetVal = "Camera";
		if (m_oHashTable != null)
		{
			Intent	oIntent = CameraI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Contacts()
	{
		String strRetVal = "Contacts";
		if (m_oHashTable != null)
		{
			Intent	oIntent = ContactsI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Market()
	{
		String strRetVal = "Market";
		if (m_oHashTable != null)
		{
			Intent	oIntent = MarketI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Music()
	{
		String strRetVal = "Music";
		if (m_oHashTable != null)
		{
			Intent	oIntent = MusicI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Talk()
	{
		String strRetVal = "Talk";
		if (m_oHashTable != null)
		{
			Intent	oIntent = TalkI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Settings()
	{
		String strRetVal = "Settings";
		if (m_oHashTable != null)
		{
			Intent	oIntent = SettingsI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	public String Phone()
	{
		String strRetVal = "Phone";
		if (m_oHashTable != null)
		{
			Intent	oIntent = PhoneI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	/**
	 * The component comes from whichever of the two dialer classes EmergencyDialerI can resolve.
	 */
	public String EmergencyDialer()
	{
		String strRetVal = "EmergencyDialer";
		if (m_oHashTable != null)
		{
			Intent	oIntent = EmergencyDialerI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	/**
	 * CallLogsI builds an intent with a type and no component, so this always returns the bare
	 * alias "CallLogs". StartApp then routes it through DoSecondLaunchTrial to CallLogsI.
	 */
	public String CallLogs()
	{
		String strRetVal = "CallLogs";
		if (m_oHashTable != null)
		{
			Intent	oIntent = CallLogsI();
			if (oIntent != null && oIntent.getComponent() != null)
			{
				strRetVal = oIntent.getComponent().getClassName() + ":" + oIntent.getComponent().getPackageName();
			}
		}
		return strRetVal;
	}
	
	/**
	 * Wraps a video URL or bare video ID as "YouTube::..."; DoSecondLaunchTrial matches the prefix
	 * ignoring case and hands the whole string to YouTubeURLI.
	 */
	public String YouTube(String n_strURl)
	{
		String strID = "YouTube::" + n_strURl;
		return strID;
	}
	
	/**
	 * There are two spellings for each order. The comparator matches m_strSortOrder against both
	 * usage spellings ignoring case and sorts by title for anything else.
	 */
	public String SortByName()
	{
		String strSortByName = "SortByName";
		return strSortByName;
	}
	
	public String SortByNameNew()
	{
		String strSortByName = "SORT BY NAME";
		return strSortByName;
	}
	
	public String SortByUsageNew()
	{
		String strSortByName = "SORT BY USAGE";
		return strSortByName;
	}
	
	public String SortByUsage()
	{
		String strSortByUsage = "SortByUsage";
		return strSortByUsage;
	}
	
	/**
	 * If a load has completed and no package event has arrived since, OnApplicationsLoaded is
	 * raised at once from cached data. Otherwise a background load starts, unless one is already
	 * running; then the call does nothing and that task's completion event is the only
	 * notification.
	 */
	public void LoadApplications()
	{
		if (m_iNeedsRefresh == NO_CHANGE)
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationsLoaded", null);
		}
		else if (m_oAsyncTask == null)
		{
			m_oAsyncTask = new LoadApplications().execute(this);
		}
	}
	
	public void LoadApplicationsWithSortOrderNew(String n_strSortOrder, String n_strForceRefresh)
	{
		LoadApplicationsWithSortOrder(n_strSortOrder, n_strForceRefresh);
	}
	
	/**
	 * A flag string containing "true" or "false" is parsed by Utils.getValueOfBoolean, and any
	 * other string by Utils.GetBooleanValueFor. The cached event is raised only when the flag
	 * parses true, nothing has changed and the requested order equals the current one ignoring
	 * case. Otherwise a load starts if none is running.
	 */
	public void LoadApplicationsWithSortOrder(String n_strSortOrder, String n_strForceRefresh)
	{
		boolean bForceRefresh = false;
		if (n_strForceRefresh.contains("true") || n_strForceRefresh.contains("false"))
		{
			bForceRefresh = Utils.getValueOfBoolean(n_strForceRefresh);
		}
		else
		{
			bForceRefresh = Utils.GetBooleanValueFor(n_strForceRefresh);
		}
		if (bForceRefresh && 
			(m_iNeedsRefresh == NO_CHANGE) && (m_strSortOrder.equalsIgnoreCase(n_strSortOrder)))
		{
			qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationsLoaded", null);
		}
		else if (m_oAsyncTask == null)
		{
			// The order is stored before the task runs so the comparator sees it; if a load is
			// already running, this request and its order are dropped.
			m_strSortOrder = n_strSortOrder;
			m_oAsyncTask = new LoadApplications().execute(this);
		}
	}
	
	/**
	 * Returns the live list rather than a copy and creates an empty one if none exists; callers
	 * must not reorder it, or it loses alignment with the names and icons.
	 */
	public LinkedList<String> GetInstalledAppIDS()
	{
		LinkedList<String> oRetval = null;
		if (m_oApplicationIDsLL != null)
		{
			oRetval = m_oApplicationIDsLL;
		}
		else
		{
			m_oApplicationIDsLL = new LinkedList<String>();
			oRetval = m_oApplicationIDsLL;
		}
		return oRetval;
	}
	
	public LinkedList<String> GetInstalledAppNames()
	{
		LinkedList<String> oRetval = null;
		if (m_oApplicationNamesLL != null)
		{
			oRetval = m_oApplicationNamesLL;
		}
		else
		{
			m_oApplicationNamesLL = new LinkedList<String>();
			oRetval = m_oApplicationNamesLL;
		}
		return oRetval;
	}
	
	public LinkedList<String> GetInstalledAppIcons()
	{
		LinkedList<String> oRetval = null;
		if (m_oApplicationIconsLL != null)
		{
			oRetval = m_oApplicationIconsLL;
		}
		else
		{
			m_oApplicationIconsLL = new LinkedList<String>();
			oRetval = m_oApplicationIconsLL;
		}
		return oRetval;
	}
	
	/**
	 * An ID containing a colon is looked up in the ID list. Any other value is a display name:
	 * "market" becomes "Play Store", the first letter is upper-cased, and on no exact match the
	 * alternative labels Internet, Play Shop and Alarm & Timer are tried. The icon at the same
	 * index is returned, NO_DATA before any load, and an empty string when nothing matches.
	 */
	public String GetAppIcon(String n_strAppID)
	{
		String strReturnValue = "NO_DATA";
		
		if (m_oHashTable == null)
		{
			strReturnValue = "NO_DATA";
			return strReturnValue;
		}
		
		if (n_strAppID.contains(":"))
		{
			LinkedList<String> oLLAppIDs = GetInstalledAppIDS();
			LinkedList<String> oLLAppIcons = GetInstalledAppIcons();
			if (oLLAppIDs.contains(n_strAppID) == true)
			{
				int iItemIndex = oLLAppIDs.indexOf(n_strAppID);
				strReturnValue = oLLAppIcons.get(iItemIndex).toString();
				return strReturnValue;
			}
		}
		else
		{
			if (n_strAppID.equalsIgnoreCase("market"))
			{
				n_strAppID = "Play Store";
			}
			
			// Only the first character changes case. "cLOCK" becomes "CLOCK", which misses a
			// "Clock" label, but the ignore-case Clock branch still tries "Alarm & Timer".
			String strTemp = n_strAppID.substring(0);
			strTemp = strTemp.toUpperCase();
			n_strAppID = strTemp.substring(0, 1) + n_strAppID.substring(1);
			
			LinkedList<String> oLLAppNames = GetInstalledAppNames();
			LinkedList<String> oLLAppIcons = GetInstalledAppIcons();
			if (oLLAppNames.contains(n_strAppID) == true)
			{
				int iItemIndex = oLLAppNames.indexOf(n_strAppID);
				strReturnValue = oLLAppIcons.get(iItemIndex).toString();
				return strReturnValue;
			}
			else if(n_strAppID.equalsIgnoreCase("Browser"))
			{
				if (oLLAppNames.contains("Internet") == true)
				{
					int iItemIndex = oLLAppNames.indexOf("Internet");
					strReturnValue = oLLAppIcons.get(iItemIndex).toString();
					return strReturnValue;
				}
			}
			else if (n_strAppID.equalsIgnoreCase("Play Store"))
			{
				if (oLLAppNames.contains("Play Shop") == true)
				{
					int iItemIndex = oLLAppNames.indexOf("Play Shop");
					strReturnValue = oLLAppIcons.get(iItemIndex).toString();
					return strReturnValue;
				}
			}
			else if (n_strAppID.equalsIgnoreCase("Clock"))
			{
				if (oLLAppNames.contains("Alarm & Timer") == true)
				{
					int iItemIndex = oLLAppNames.indexOf("Alarm & Timer");
					strReturnValue = oLLAppIcons.get(iItemIndex).toString();
					return strReturnValue;
				}
			}
		}
		strReturnValue = "";
		return strReturnValue;
	}
	
	/**
	 * Same lookup as GetAppIcon, but it returns the label. For display names that is the
	 * normalised input or its alternative label, so "browser" gives "Browser" when an app has that
	 * label, else "Internet".
	 */
	public String GetAppName(String n_strAppID)
	{
		String strReturnValue = "NO_DATA";
		
		if (m_oHashTable == null)
		{
			strReturnValue = "NO_DATA";
			return strReturnValue;
		}
		
		if (n_strAppID.contains(":"))
		{
			LinkedList<String> oLLAppIDs = GetInstalledAppIDS();
			LinkedList<String> oLLAppNames = GetInstalledAppNames();
			if (oLLAppIDs.contains(n_strAppID) == true)
			{
				int iItemIndex = oLLAppIDs.indexOf(n_strAppID);
				strReturnValue = oLLAppNames.get(iItemIndex).toString();
				return strReturnValue;
			}
		}
		else
		{
			if (n_strAppID.equalsIgnoreCase("market"))
			{
				n_strAppID = "Play Store";
			}
			
			String strTemp = n_strAppID.substring(0);
			strTemp = strTemp.toUpperCase();
			n_strAppID = strTemp.substring(0, 1) + n_strAppID.substring(1);
			
			LinkedList<String> oLLAppNames = GetInstalledAppNames();
			if (oLLAppNames.contains(n_strAppID) == true)
			{
				int iItemIndex = oLLAppNames.indexOf(n_strAppID);
				strReturnValue = oLLAppNames.get(iItemIndex).toString();
				return strReturnValue;
			}
			else if(n_strAppID.equalsIgnoreCase("Browser"))
			{
				if (oLLAppNames.contains("Internet") == true)
				{
					int iItemIndex = oLLAppNames.indexOf("Internet");
					strReturnValue = oLLAppNames.get(iItemIndex).toString();
					return strReturnValue;
				}
			}
			else if (n_strAppID.equalsIgnoreCase("Play Store"))
			{
				if (oLLAppNames.contains("Play Shop") == true)
				{
					int iItemIndex = oLLAppNames.indexOf("Play Shop");
					strReturnValue = oLLAppNames.get(iItemIndex).toString();
					return strReturnValue;
				}
			}
			else if (n_strAppID.equalsIgnoreCase("Clock"))
			{
				if (oLLAppNames.contains("Alarm & Timer") == true)
				{
					int iItemIndex = oLLAppNames.indexOf("Alarm & Timer");
					strReturnValue = oLLAppNames.get(iItemIndex).toString();
					return strReturnValue;
				}
			}
		}
		strReturnValue = "";
		return strReturnValue;
	}
	
	/**
	 * Scans the table in Hashtable order and returns the first entry whose label contains the text
	 * as a case-sensitive substring. When several labels match, which one wins is not fixed.
	 * Returns NO_DATA before a load or when nothing matches.
	 */
	public String GetAppID(String n_strAppName)
	{
		if (m_oHashTable != null)
		{
			QzApplicationInfo info = null;
			Enumeration<QzApplicationInfo> en = m_oHashTable.elements();
			while ((en.hasMoreElements()) == true)
			{
				info = en.nextElement();
				if (info.title.toString().contains(n_strAppName) == true)
				{
					return (info.activityName + ":" + info.packageName);
				}
			}
		}
		return "NO_DATA";
	}
	
	/**
	 * Rebuilds the three aligned lists from the table: the IDs are collected and sorted, then
	 * names and icon URIs are appended in that sorted order. Stored user icons are reapplied last
	 * so they overwrite the defaults. It runs from onPostExecute once the table has been filled.
	 */
	private void PopulateAppDataInternally()
	{
		if (m_oApplicationIDsLL != null)
		{
			m_oApplicationIDsLL.clear();
			m_oApplicationIDsLL = null;
		}
		m_oApplicationIDsLL = new LinkedList<String>();
		if (m_oHashTable != null)
		{
			QzApplicationInfo info = null;
			Enumeration<QzApplicationInfo> en = m_oHashTable.elements();
			while ((en.hasMoreElements()) == true)
			{
				info = en.nextElement();
				m_oApplicationIDsLL.add(info.activityName + ":" + info.packageName);
			}
			
			// The comparator gets ID strings, which are also table keys, so it looks up each
			// entry. Usage order puts higher counts first: counts 7 and 2 give 2 - 7 = -5, so the
			// app with 7 sorts ahead. Each usage comparison reads both counts from
			// qz_LocalStorage.
			Collections.sort(m_oApplicationIDsLL, 
					         new Comparator()
					         {
								@SuppressWarnings("unchecked")
								public int compare(Object n_oFirst, Object n_oSecond)
								{
									int	iReturnValue = 0;
									if (m_strSortOrder.equalsIgnoreCase(SortByUsage()))
									{
										long iFirstUageCount = m_oHashTable.get(n_oFirst).getLaunchCount();
										long iSecondUsageCount = m_oHashTable.get(n_oSecond).getLaunchCount();
										iReturnValue = (int)(iSecondUsageCount - iFirstUageCount);
									}
									else if (m_strSortOrder.equalsIgnoreCase(SortByUsageNew()))
									{
										long iFirstUageCount = m_oHashTable.get(n_oFirst).getLaunchCount();
										long iSecondUsageCount = m_oHashTable.get(n_oSecond).getLaunchCount();
										iReturnValue = (int)(iSecondUsageCount - iFirstUageCount);
									}
									else if (m_strSortOrder.equalsIgnoreCase(SortByNameNew()))
									{
										String strFirst = m_oHashTable.get(n_oFirst).title.toString();
										String strSecond = m_oHashTable.get(n_oSecond).title.toString();
										iReturnValue = strFirst.compareToIgnoreCase(strSecond);
									}
									else
									{
										String strFirst = m_oHashTable.get(n_oFirst).title.toString();
										String strSecond = m_oHashTable.get(n_oSecond).title.toString();
										iReturnValue = strFirst.compareToIgnoreCase(strSecond);
									}
									return iReturnValue;
								}
							  });
		}
		
		if (m_oApplicationNamesLL != null)
		{
			m_oApplicationNamesLL.clear();
			m_oApplicationNamesLL = null;
		}
		m_oApplicationNamesLL = new LinkedList<String>();
		// Names are appended by index in sorted-ID order, so position i of the names matches
		// position i of the IDs.
		int iCount = m_oApplicationIDsLL.size();
		for (int iIndex = 0; iIndex < iCount; iIndex++)
		{
			m_oApplicationNamesLL.add(m_oHashTable.get(m_oApplicationIDsLL.get(iIndex)).title.toString());
		}
		if (m_oApplicationIconsLL != null)
		{
			m_oApplicationIconsLL.clear();
			m_oApplicationIconsLL = null;
		}
		if (m_oApplicationIconsLLOriginal != null)
		{
			m_oApplicationIconsLLOriginal.clear();
			m_oApplicationIconsLLOriginal = null;
		}
		m_oApplicationIconsLL = new LinkedList<String>();
		m_oApplicationIconsLLOriginal = new LinkedList<String>();
		iCount = m_oApplicationIDsLL.size();
		for (int iIndex = 0; iIndex < iCount; iIndex++)
		{
			QzApplicationInfo info = m_oHashTable.get(m_oApplicationIDsLL.get(iIndex));
			// The default icon is a fixed content URI prefix followed by the app's ID. The same
			// string also goes into the Original list for ResetIcons.
			String strIcon = "content://android.application/" + info.activityName + ":" + info.packageName;
			m_oApplicationIconsLL.add(strIcon);
			m_oApplicationIconsLLOriginal.add(strIcon);
		}
		
		// Runs after both icon lists are built, so overrides change the live list but leave the
		// Original list untouched.
		UpdateUserIconAssociations();
	}
	
	/**
	 * The key must be a table key "activityName:packageName", whatever the parameter name says;
	 * unknown keys give null. It reads the static table directly, so it needs a completed load and
	 * no ReleaseResources in between.
	 */
	public static Drawable GetDrawableFromPackageName(String n_strPackageName)
	{
		QzApplicationInfo oInfo = m_oHashTable.get(n_strPackageName);
		if (oInfo == null)
		{
			return null;
		}
		return oInfo.icon;
	}
	
	/**
	 * Covers install, removal and change of any package; the package data scheme is needed because
	 * these broadcasts carry a package: URI, which a filter without that scheme would not match.
	 */
	private void RegisterIntentReceivers()
	{
		IntentFilter	oIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		oIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		oIntentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		oIntentFilter.addDataScheme("package");
		Utils.g_oService.registerReceiver(m_oApplicationsReceiver, oIntentFilter);
	}
	
	private void UnRegisterIntentReceivers()
	{
		Utils.g_oService.unregisterReceiver(m_oApplicationsReceiver);
		m_oApplicationsReceiver = null;
	}
	
	/**
	 * Forwarded to UtilsFone without using any state of this instance.
	 */
	public void EnableLockScreen()
	{
		UtilsFone.EnableLockScreen();
	}
	
	public void DisableLockScreen()
	{
		UtilsFone.DisableLockScreen();
	}
	
	/**
	 * Runs on the task's background thread and stores one entry for each activity answering MAIN
	 * with LAUNCHER. A package with two launcher activities gives two entries, and a repeated key
	 * overwrites the earlier one. It writes into the table that onPreExecute has just replaced.
	 */
	public void LoadApplicationsInternal() throws Exception
	{
		PackageManager manager = Utils.g_oService.getPackageManager();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		List<ResolveInfo> apps = manager.queryIntentActivities(mainIntent, 0);
		
		if (apps != null)
		{
			final int count = apps.size();
			QzApplicationInfo application = null;
			
			for (int i = 0; i < count; i++)
			{
				application = new QzApplicationInfo();
				ResolveInfo info = apps.get(i);
				application.title = info.loadLabel(manager);
				application.activityName = info.activityInfo.name;
				// The stored intent starts that exact component in a new task, or resets the
				// existing one; StartApp broadcasts it as is.
				application.setActivity(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name),
						                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				application.icon = info.activityInfo.loadIcon(manager);
				application.packageName = info.activityInfo.applicationInfo.packageName;
				m_oHashTable.put(application.activityName + ":" + info.activityInfo.applicationInfo.packageName, application);
			}
		}
	}
	
	/**
	 * One load cycle: onPreExecute swaps in an empty table, doInBackground fills it, and
	 * onPostExecute rebuilds the lists, clears the stale flag and raises OnApplicationsLoaded.
	 * Lookups made while it runs see an empty or partly filled table.
	 */
	private class LoadApplications extends AsyncTask<qz_Fone , Void, qz_Fone>
	{
		protected void onPreExecute()
		{
			if (m_oHashTable != null)
			{
				QzApplicationInfo info = null;
				Enumeration<QzApplicationInfo> en = m_oHashTable.elements();
				while ((en.hasMoreElements()) == true)
				{
					info = en.nextElement();
					Drawable oDrawable = info.icon;
				}
				// The old table is emptied and then replaced, so lookups by key miss until the new
				// query finishes.
				m_oHashTable.clear();
			}
			m_oHashTable = null;
			m_oHashTable = new Hashtable<String, QzApplicationInfo>();
		}
		
		/**
		 * Any exception from the query is caught and ignored, so a partial load still reaches
		 * onPostExecute and is reported as loaded.
		 */
		protected qz_Fone doInBackground(qz_Fone... n_oParams)
		{
			try
			{
				LoadApplicationsInternal();
			}
			catch(Exception e)
			{
				;
			}
			return n_oParams[0];
		}
		
		protected void onPostExecute(qz_Fone n_oFone)
		{
			// The task clears its own reference so that later requests can start a new task;
			// cancelling a task that has already finished has no effect.
			if (n_oFone.m_oAsyncTask != null)
			{
				n_oFone.m_oAsyncTask.cancel(true);
				n_oFone.m_oAsyncTask = null;
			}
			PopulateAppDataInternally();
			m_iNeedsRefresh = qz_Fone.NO_CHANGE;
			qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationsLoaded", null);
		}
	}
	
	/**
	 * One launchable activity: its label, launch intent, icon, activity name and package name. The
	 * two count methods below keep launch counts in qz_LocalStorage under a per-app key.
	 */
	public static class QzApplicationInfo
	{
		public CharSequence 	title;
		public Intent  		intent;
		public ComponentName 	oProvider;
		public Drawable 		icon;
		public String 			type;
		public String 			activityName;
		public String 			packageName;
		public long			launchCount;
		public int             iNumberOfColumns;
		public int             iNumberOfRows;
		public boolean   filtered;
		
		/**
		 * setFlags replaces any flags already on the intent; it does not add to them.
		 */
		final void setActivity(ComponentName n_oClassName, int n_iLaunchFlags)
		{
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(n_oClassName);
			intent.setFlags(n_iLaunchFlags);
		}
		
		/**
		 * Entries are equal when their labels and component class names match, and package names
		 * are not compared. Both intents need components, which setActivity provides.
		 */
		@Override
		public boolean equals(Object n_oObject)
		{
			boolean bReturnValue = true;
			if (this == n_oObject)
			{
				return true;
			}
			if (n_oObject instanceof QzApplicationInfo)
			{
				QzApplicationInfo that = (QzApplicationInfo) n_oObject;
				if ((title.equals(that.title) == false) ||
					(intent.getComponent().getClassName().equals(that.intent.getComponent().getClassName()) == false))
				{
					bReturnValue = false;
				}
			}
			else
			{
				bReturnValue = false;
			}
			return bReturnValue;
		}
		
		/**
		 * Uses the same two fields as equals, combined with the usual 31 multiplier, so equal
		 * entries hash alike.
		 */
		@Override 
		public int hashCode() 
		{
			int result;
			result = (title != null ? title.hashCode() : 0);
			String name = intent.getComponent().getClassName();
			result = 31 * result + (name != null ? name.hashCode() : 0);
			return result;
		}
		
		/**
		 * The key is "lc_" plus package, ":" and activity, the reverse order of the table IDs. A
		 * stored value of NO_DATA counts as 0, so the first launch stores "1".
		 */
		public void incrementLaunchCount()
		{
			long iLaunchCount = 0;
			String strKey = "lc_" + packageName + ":" + activityName;
			String strValue = m_oqz_LocalStorage.Get(strKey);
			if (strValue.equalsIgnoreCase("NO_DATA") == false)
			{
				iLaunchCount = Long.parseLong(strValue);
			}
			iLaunchCount++;
			m_oqz_LocalStorage.Set(strKey, Long.toString(iLaunchCount));
		}
		
		/**
		 * Uses the same key as incrementLaunchCount; a count that was never stored reads as 0, so
		 * unused apps sort last by usage.
		 */
		public long getLaunchCount()
		{
			long iLaunchCount = 0;
			String strKey = "lc_" + packageName + ":" + activityName;
			String strValue = m_oqz_LocalStorage.Get(strKey);
			if (strValue.equalsIgnoreCase("NO_DATA") == false)
			{
				iLaunchCount = Long.parseLong(strValue);
			}
			return iLaunchCount;
		}
	}
	
	/**
	 * Only marks the data stale and raises an event; the next LoadApplications call performs the
	 * reload. Actions are compared ignoring case.
	 */
	private class ApplicationsIntentReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED) == true)
			{
				m_iNeedsRefresh = qz_Fone.NEEDS_REFRESH;
				qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationUninstalled", null);
			}
			else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED) == true)
			{
				 m_iNeedsRefresh = qz_Fone.NEEDS_REFRESH;
				 qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationInstalled", null);
			}
			else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_CHANGED) == true)
			{
				// A change with no extras or no component name is treated as relevant.
				boolean bIgnore = false;
				Bundle oExtras = intent.getExtras();
				if (oExtras != null)
				{
					String strChangedComponentName = oExtras.getString(Intent.EXTRA_CHANGED_COMPONENT_NAME);
					if (strChangedComponentName != null)
					{
						// Changes to the own EmptyHome component do not need a refresh
						if (((strChangedComponentName.contains("com.fc.") == true) ||
				   			 (strChangedComponentName.contains("com.qz.") == true)) &&
				   			 (strChangedComponentName.contains("EmptyHome") == true))
						{
							bIgnore = true;
						}
					}
				}
				if (bIgnore == false)
				{
					m_iNeedsRefresh = qz_Fone.NEEDS_REFRESH;
					qz_ApplicationLogic.HandleCustomEvents(m_strFoneID, "OnApplicationChanged", null);
				}
			}
		}
	}
	
	/**
	 * Resolves the handler for the mms-sms directory type and turns the first match into a
	 * launcher intent; returns null when nothing handles it.
	 */
	private Intent MessagingI()
	{
		Intent oIntent = new Intent(Intent.ACTION_MAIN);
		oIntent.addCategory(Intent.CATEGORY_DEFAULT);
		oIntent.setType("vnd.android-dir/mms-sms");
		return GetLauncherIntentFrom(oIntent);
	}
	
	private Intent BrowserI()
	{
		Intent oIntent = new Intent(Intent.ACTION_VIEW);
		oIntent.setData(Uri.parse("http://www.example.com"));
		return GetLauncherIntentFrom(oIntent);
	}
	
	private Intent BrowserURLI(String n_strURL)
	{
		String[] tokens = n_strURL.split("::");
		String strURL = "";
		if (tokens.length > 1)
		{
			strURL = tokens[1];
		}
		if (strURL.equalsIgnoreCase(""))
		{
			strURL = "http://www.example.com";
		}
		if (strURL.contains("http") == false)
		{
			strURL = "http://" + strURL;
		}
		Intent oIntent = new Intent(Intent.ACTION_VIEW);
		oIntent.setData(Uri.parse(strURL));
		oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return oIntent;
	}
	
	/**
	 * Extracts a video ID in this order: the v query parameter, then the path segment after
	 * youtu.be or embed, then the whole text if it has no slash. The ID goes into a vnd.youtube:
	 * URI. If no activity handles that URI the result is null, which is reported as a failed
	 * launch.
	 */
	private Intent YouTubeURLI(String n_strURL)
	{
		Intent oIntent = null;
		String[] tokens = n_strURL.split("::");
		String strUrl = "";
		if (tokens.length > 1)
		{
			strUrl = tokens[1];
		}
		
		if (strUrl.equalsIgnoreCase(""))
		{
			strUrl = "";
		}
		
		String strVideoID = Uri.parse(strUrl).getQueryParameter("v");
		if (strVideoID == null)
		{
		    strVideoID = GetVideoIDForYoutubeKeyword(strUrl, "youtu.be");
		    if(strVideoID == null)
			{
				strVideoID = GetVideoIDForYoutubeKeyword(strUrl, "embed");
			}
		    
		    if (strVideoID == null)
		    {
		    	if (strUrl.contains("/") == false)
		    	{
		    		strVideoID = strUrl;
		    	}
		    }
		}

		if(strVideoID != null)
		{
			String strURI = "vnd.youtube:" + strVideoID;
			oIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURI));
			oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			List<ResolveInfo> list = Utils.g_oService.getPackageManager().queryIntentActivities(oIntent, PackageManager.MATCH_DEFAULT_ONLY);
			if (list == null || list.size() == 0)
			{
				oIntent = null;
				return oIntent;
			}
			
			// "YouTube::" with nothing after it splits to one token, leaves an empty ID and
			// reaches this branch. This branch, also taken for the literal "url", opens the first
			// handler's app by its launch intent instead of a video.
			if (strVideoID.equalsIgnoreCase("") || strVideoID.equalsIgnoreCase("url"))
			{
				ResolveInfo oInfo = list.get(0);
				if (oInfo != null)
				{
					ActivityInfo oActivityInfo = oInfo.activityInfo;
					ApplicationInfo oApplicationInfo = oActivityInfo.applicationInfo;
					String strPackageName = oApplicationInfo.packageName;
					oIntent = Utils.g_oService.getPackageManager().getLaunchIntentForPackage(strPackageName);
					if (oIntent != null)
					{
						oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
				}
			}
		}
		return oIntent;
	}
	
	/**
	 * Targets a fixed component without resolving it, so the intent is returned even when that app
	 * is not installed.
	 */
	private Intent MapsI()
	{
		Intent	oIntent = new Intent(Intent.ACTION_VIEW);
		oIntent.setData(Uri.parse("geo:0,0?"));
		oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		oIntent.setComponent(new ComponentName ("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
		return oIntent;
	}
	
	/**
	 * From GINGERBREAD_MR1 on, and on one named FROYO device model, the first installed package
	 * from the list is used. Otherwise, or when none is installed, the first app handling
	 * GET_CONTENT for images is used.
	 */
	private Intent GalleryI()
	{
		Intent oIntent = null;
		if ((m_iDeviceAndroidVersion >= Build.VERSION_CODES.GINGERBREAD_MR1) ||
			((m_iDeviceAndroidVersion == Build.VERSION_CODES.FROYO) && (Build.MANUFACTURER.equalsIgnoreCase("LGE")) && (Build.MODEL.equalsIgnoreCase("LG-P920"))))
		{
			String[] strPackage= { "com.htc.album",
								   "com.cooliris.media.Gallery",
								   "com.cooliris.media",
							   	   "com.motorola.blurgallery",
								   "com.google.android.gallery3d",
								   "com.android.gallery3d",
								   "com.android.gallery"};
			oIntent = GetlaunchIntentFromPackage(strPackage);
		}
		
		if (oIntent == null)
		{
			Intent oIntentGallery = new Intent(Intent.ACTION_GET_CONTENT);
			oIntentGallery.setType("image/*");
			oIntent = GetLauncherIntentFrom(oIntentGallery);
		}
		
		return oIntent;
	}
	
	/**
	 * Takes the first image-capture handler and builds a launcher intent to it. NEW_TASK with
	 * MULTIPLE_TASK starts a separate task on each launch, and the result is null when nothing
	 * handles capture.
	 */
	private Intent CameraI()
	{
		Intent oIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		Intent oIntentTemp = null;
		
		List<ResolveInfo> infoList = Utils.g_oService.getPackageManager().queryIntentActivities(oIntent, PackageManager.GET_INTENT_FILTERS);
		if (infoList == null || infoList.isEmpty())
		{
			oIntentTemp = null;
		}
		else
		{
			final ResolveInfo oResolveInfo = infoList.get(0);
			oIntentTemp = new Intent(Intent.ACTION_MAIN);
			oIntentTemp.addCategory(Intent.CATEGORY_LAUNCHER);
			oIntentTemp.setComponent(new ComponentName(oResolveInfo.activityInfo.applicationInfo.packageName, oResolveInfo.activityInfo.name));
			oIntentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		}
		return oIntentTemp;
	}
	
	/**
	 * Same first-match approach as CameraI, resolving whatever views the contacts directory.
	 */
	private Intent ContactsI()
	{
		String strManufacturer = null;
		if (m_strDeviceOEM != null)
		{
			strManufacturer = m_strDeviceOEM.toLowerCase();
		}
		Intent oIntent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
		Intent oIntentTemp = null;
		List<ResolveInfo> infoList = Utils.g_oService.getPackageManager().queryIntentActivities(oIntent, PackageManager.GET_INTENT_FILTERS);
		if (infoList == null || infoList.isEmpty())
		{
			oIntentTemp = null;
		}
		else
		{
			final ResolveInfo oResolveInfo = infoList.get(0);
			oIntentTemp = new Intent(Intent.ACTION_MAIN);
			oIntentTemp.addCategory(Intent.CATEGORY_LAUNCHER);
			oIntentTemp.setComponent(new ComponentName(oResolveInfo.activityInfo.applicationInfo.packageName, oResolveInfo.activityInfo.name));
			oIntentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			infoList.clear();
		}
		return oIntentTemp;
	}
	
	/**
	 * From ECLAIR_MR1 on, the first installed package in the list wins. Otherwise the handler for
	 * viewing the internal audio URI with "1" appended is used.
	 */
	private Intent MusicI()
	{
		Intent oIntent = null;
		if (m_iDeviceAndroidVersion >= Build.VERSION_CODES.ECLAIR_MR1)
		{
			String[] strPackage= { "com.android.music",
								   "com.google.android.music",
								   "com.android.music",
								   "com.htc.music",
							   	   "com.motorola.blur.music"};
			oIntent = GetlaunchIntentFromPackage(strPackage);
		}
		
		if (oIntent == null)
		{
			Intent oIntentMusic = new Intent(Intent.ACTION_VIEW);
			Uri musicUri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "1");
			oIntentMusic.setData(musicUri);
			oIntent = GetLauncherIntentFrom(oIntentMusic);
		}
		
		return oIntent;
	}
	
	/**
	 * The settings action with the launcher category added is resolved, and the first match is
	 * taken.
	 */
	private Intent SettingsI()
	{
		Intent oIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		oIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		return GetLauncherIntentFrom(oIntent);
	}
	
	/**
	 * Returns a type-only view intent when the device reports a phone type, otherwise null; the
	 * intent has no component, so nothing checks here that a handler exists.
	 */
	private Intent CallLogsI()
	{
		Intent oIntent = null;
		TelephonyManager oTelephonyManager = (TelephonyManager)Utils.g_oService.getSystemService(Context.TELEPHONY_SERVICE);
		int  iPhoneType = oTelephonyManager.getPhoneType();
		if (iPhoneType != TelephonyManager.PHONE_TYPE_NONE)
		{
			oIntent = new Intent(Intent.ACTION_VIEW, null);
			oIntent.setType("vnd.android.cursor.dir/calls");
			oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
		return oIntent;
	}
	
	/**
	 * The dial intent is resolved to its first handler, and the result is null when the phone type
	 * is PHONE_TYPE_NONE.
	 */
	private Intent PhoneI()
	{
		Intent oIntent = null;
		TelephonyManager oTelephonyManager = (TelephonyManager)Utils.g_oService.getSystemService(Context.TELEPHONY_SERVICE);
		int iPhoneType = oTelephonyManager.getPhoneType();
		if (iPhoneType != TelephonyManager.PHONE_TYPE_NONE)
		{
			oIntent = new Intent(Intent.ACTION_DIAL, null);
			oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			oIntent = GetLauncherIntentFrom(oIntent);
		}
		return oIntent;
	}
	
	/**
	 * Tries the two component names in order and stops at the first one that resolves. When
	 * neither exists the loop runs past the array and returns null.
	 */
	private Intent EmergencyDialerI()
	{
		Intent oIntent = null;
		TelephonyManager oTelephonyManager = (TelephonyManager)Utils.g_oService.getSystemService(Context.TELEPHONY_SERVICE);
		final int iPhoneType = oTelephonyManager.getPhoneType();
		if (iPhoneType == TelephonyManager.PHONE_TYPE_NONE)
		{
			oIntent = null;
		}
		else
		{
			String[] strComponents = {"com.android.phone/.EmergencyDialer", "com.android.phone/.SomcEmergencyDialer"};
			int index = 0;
			while((oIntent == null) && (index < strComponents.length))
			{
				oIntent = new Intent(Intent.ACTION_MAIN);
				oIntent.setComponent(ComponentName.unflattenFromString(strComponents[index]));
				oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				oIntent = GetLauncherIntentFrom(oIntent);
				if (oIntent == null)
				{
					index++;
				}
			}
		}
		return oIntent;
	}
	
	/**
	 * The package list is tried in order, so earlier entries take priority; the same holds for the
	 * lists below.
	 */
	private Intent CalculatorI()
	{
		String[] strPackage= { "com.android.calculator2",
							   "com.sec.android.app.calculator",
							   "com.sec.android.app.popupcalculator",
							   "jp.co.sharp.android.calc"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	private Intent CalendarI()
	{
		String[] strPackage= { "com.android.calendar",
				   			   "com.google.android.calendar",
				   			   "com.android.calendar",
				   			   "com.htc.calendar"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	private Intent ClockI()
	{
		String[] strPackage= { "com.android.alarmclock",
				   			   "com.android.deskclock",
				   			   "com.android.deskclock",
							   "com.google.android.deskclock",
			   			   "com.google.android.deskclock",
				   			   "com.htc.android.worldclock",
				   			   "com.lge.clock",
				   			   "com.motorola.blur.alarmclock",
				   			   "com.sec.android.app.clockpackage",
				   			   "jp.co.sharp.android.timerapps",
				   			   "com.kddi.android.iida.iidaclock",
			   			   "com.sonyericsson.digitalclockwidget2",
			   			   "com.sonyericsson.organizer"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	private Intent EmailI()
	{
		String[] strPackage= { "com.android.email",
				   			   "com.google.android.email",
				   			   "com.lge.email",
				   			   "com.htc.android.mail",
			   			   "com.htc.android.mail",
				   			   "com.motorola.blur.email",
				   			   "com.motorola.motoemail"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	private Intent GmailI()
	{
		String[] strPackage= { "com.google.android.gm"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	private Intent MarketI()
	{
		String[] strPackage= { "com.android.vending"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	private Intent TalkI()
	{
		String[] strPackage= { "com.google.android.talk"};
		Intent oIntent = GetlaunchIntentFromPackage(strPackage);
		return oIntent;
	}
	
	/**
	 * For each candidate in order, gets the package's launch intent. For the first package that
	 * has one, it rebuilds an intent on that launcher class and passes it through
	 * GetLauncherIntentFrom. The loop stops at that first installed package even if resolution
	 * then gives null.
	 */
	private Intent GetlaunchIntentFromPackage(String[] strPackage)
	{
		Intent oIntent = null;
		boolean bFlag = false;
		for (int index=0; bFlag==false && index<strPackage.length; index++)
		{
			Intent     oPackageIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			oPackageIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			Intent oLaunchIntent = Utils.g_oService.getPackageManager().getLaunchIntentForPackage(strPackage[index]);
			if( oLaunchIntent != null)
			{
				oPackageIntent.setComponent(new ComponentName(strPackage[index], oLaunchIntent.getComponent().getClassName()));
				oIntent = GetLauncherIntentFrom(oPackageIntent);
				bFlag = true;
			}
		}
		return oIntent;
	}
	
	/**
	 * Queries with MATCH_DEFAULT_ONLY and converts only the first match, so with several handlers
	 * the package manager's order decides. The two emergency dialer classes get an intent without
	 * the launcher category; all others get MAIN and LAUNCHER. Returns null when nothing matches.
	 */
	private Intent GetLauncherIntentFrom(Intent n_oIntent)
	{
		Intent oIntentReturn = null;
		
		List<ResolveInfo> infoList = Utils.g_oService.getPackageManager().queryIntentActivities(n_oIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (infoList.size() > 0)
		{
			String intentComponentName = null;
			if(n_oIntent.getComponent() != null)
			{
				intentComponentName = n_oIntent.getComponent().getClassName();
			}

			if(intentComponentName != null && 
			   (intentComponentName.equals("com.android.phone.EmergencyDialer") || 
			    intentComponentName.equals("com.android.phone.SomcEmergencyDialer")))
			{
				oIntentReturn = getEmergencyDialerIntentFrom(infoList.get(0));
			}
			else
			{
				oIntentReturn = GetDefaultIntentFrom(infoList.get(0));
			}
		}
		
		return oIntentReturn;
	}
	
	/**
	 * Builds a MAIN and LAUNCHER intent for the matched activity, flagged NEW_TASK and
	 * RESET_TASK_IF_NEEDED.
	 */
	private Intent GetDefaultIntentFrom(ResolveInfo n_oResolveInfo)
	{
		Intent oIntentTemp = null;
		oIntentTemp = new Intent(Intent.ACTION_MAIN);
		oIntentTemp.addCategory(Intent.CATEGORY_LAUNCHER);
		oIntentTemp.setComponent(new ComponentName(n_oResolveInfo.activityInfo.applicationInfo.packageName, n_oResolveInfo.activityInfo.name));
		oIntentTemp.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		return oIntentTemp;
	}
	
	/**
	 * Same as GetDefaultIntentFrom but without the launcher category.
	 */
	private Intent getEmergencyDialerIntentFrom(ResolveInfo n_oResolveInfo)
	{
		Intent oIntentTemp = null;
		oIntentTemp = new Intent(Intent.ACTION_MAIN);
		oIntentTemp.setComponent(new ComponentName(n_oResolveInfo.activityInfo.applicationInfo.packageName, n_oResolveInfo.activityInfo.name));
		oIntentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		return oIntentTemp;
	}
	
	/**
	 * Splits on "/" and returns the segment after the last segment equal to the key, ignoring
	 * case. ".../youtu.be/abc" splits into [..., "youtu.be", "abc"] and gives "abc". Returns null
	 * when the key is absent or is the last segment.
	 */
	public static String GetVideoIDForYoutubeKeyword(String n_strUrl, String n_strYoutubeKey)
	{
		String strVideoID = null;
		if (n_strUrl.contains(n_strYoutubeKey) == true)
		{
		    String[] strTokens = n_strUrl.split("/");
		    for(int iIndex = 0; iIndex < strTokens.length; iIndex++) 
		    {
		        if (strTokens[iIndex].equalsIgnoreCase(n_strYoutubeKey) && (strTokens.length > iIndex + 1)) 
		        {
		        	strVideoID = strTokens[iIndex + 1];
		        }
		    }
		}
		return strVideoID;
	}
	
	/**
	 * The override is stored before it is applied, so it is reapplied after each reload, even when
	 * the app is not in the lists yet.
	 */
	public void SetIcon(String n_strAppID, String n_strImage)
	{
		m_oHashTableIconAssociations.put(n_strAppID, n_strImage);
		SetIconInternal(n_strAppID, n_strImage);
	}
	
	/**
	 * Drops every override and replaces the live icon list with a fresh copy of the defaults;
	 * lists handed out earlier by GetInstalledAppIcons still hold the old icons.
	 */
	public void ResetIcons()
	{
		m_oHashTableIconAssociations.clear();
		m_oApplicationIconsLL = null;
		m_oApplicationIconsLL = new LinkedList<String>(m_oApplicationIconsLLOriginal);
	}
	
	/**
	 * Unlike GetAppIcon, display names are not capitalised here, though "market" still maps to
	 * Play Store. Exact names and the three alternative labels are tried first. Any other name
	 * sets the icon on every ID that contains it as a case-sensitive substring: "calc" changes all
	 * IDs containing "calc".
	 */
	private void SetIconInternal(String n_strAppID, String n_strImage)
	{
		String strAppID = n_strAppID;
		// Null and NO_DATA, the failure value of GetAppID, are skipped, so a failed lookup passed
		// to SetIcon only stores the association.
		if ((strAppID == null) || (strAppID.equalsIgnoreCase("NO_DATA") == true))
		{
			return;
		}
		
		if (strAppID.contains(":"))
		{
			LinkedList<String> oLLAppIDs = GetInstalledAppIDS();
			LinkedList<String> oLLAppIcons = GetInstalledAppIcons();
			if (oLLAppIDs.contains(strAppID) == true)
			{
				int iItemIndex = oLLAppIDs.indexOf(strAppID);
				oLLAppIcons.set(iItemIndex, n_strImage);
			}
		}
		else
		{
			if (strAppID.equalsIgnoreCase("market"))
			{
				strAppID = "Play Store";
			}
			
			LinkedList<String> oLLAppNames = GetInstalledAppNames();
			LinkedList<String> oLLAppIcons = GetInstalledAppIcons();
			LinkedList<String> oLLAppIDs = GetInstalledAppIDS();
			int iItemIndex = 0;
			if (oLLAppNames.contains(strAppID) == true)
			{
				iItemIndex = oLLAppNames.indexOf(strAppID);
				oLLAppIcons.set(iItemIndex, n_strImage);
			}
			else if(strAppID.equalsIgnoreCase("Browser"))
			{
				if (oLLAppNames.contains("Internet") == true)
				{
					iItemIndex = oLLAppNames.indexOf("Internet");
					oLLAppIcons.set(iItemIndex, n_strImage);
				}
			}
			else if (strAppID.equalsIgnoreCase("Play Store"))
			{
				if (oLLAppNames.contains("Play Shop") == true)
				{
					iItemIndex = oLLAppNames.indexOf("Play Shop");
					oLLAppIcons.set(iItemIndex, n_strImage);
				}
			}
			else if (strAppID.equalsIgnoreCase("Clock"))
			{
				if (oLLAppNames.contains("Alarm & Timer") == true)
				{
					iItemIndex = oLLAppNames.indexOf("Alarm & Timer");
					oLLAppIcons.set(iItemIndex, n_strImage);
				}
			}
			else
			{
				for(int iIndex = 0; iIndex < oLLAppIDs.size(); iIndex++)
				{
					String strCurrAppID = oLLAppIDs.get(iIndex);
					if (strCurrAppID.contains(strAppID) == true)
					{
						oLLAppIcons.set(iIndex, n_strImage);
					}
				}
			}
		}
	}
	
	/**
	 * Replays each stored override against the newly built lists in Hashtable order, so when two
	 * overrides hit the same entry, which one wins is not fixed.
	 */
	private void UpdateUserIconAssociations()
	{
		Set<Map.Entry<String, String>> oEntries = null;
		if (m_oHashTableIconAssociations != null)
		{
			oEntries = m_oHashTableIconAssociations.entrySet();
			if (oEntries != null)
			{
				for(Map.Entry<String, String> oEntry : oEntries)
				{
					SetIconInternal(oEntry.getKey(), oEntry.getValue());
				}
			}
		}
	}
}
