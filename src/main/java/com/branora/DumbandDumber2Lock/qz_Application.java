/*
 * Ties one running application object to the host service held in Utils.g_oService. Construction
 * records its ID as the global app ID and registers two broadcast receivers, which turn screen,
 * battery and memory broadcasts into named custom events. Child objects are kept by ID and looked
 * up in Utils.gObjStoreHash when they are initialised or released; ReleaseResources releases them
 * and unregisters both receivers. The other methods are script-facing actions that mostly send
 * package-scoped broadcasts or read and write the "FONECLAY" shared preferences, where SetLockHome
 * and Terminate share the home package, home class and SetFromScript keys.
 */
package com.branora.DumbandDumber2Lock;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

// -------------------------------------------------------------------------------------------------------------------------
// qz_Application
// Parent : None
// -------------------------------------------------------------------------------------------------------------------------

class qz_Application extends qz_Base
{
	
	/**
	 * Copied into Utils.gAppID by the constructor, and the receivers pass that global as the
	 * source of every custom event they raise.
	 */
	public String App_id = "NO_DATA";

	// IDs of the child objects
	public  LinkedList<String> m_oLinkedListOfChildID = null;
    // Receiver for screen on/off events
    private final BroadcastReceiver m_oBroadcastReceiverScreenState =
            new BroadcastReceiver() {

        // The call state is checked before anything else, so a screen change during an active or
        // ringing call raises no event and never touches the lock.
        public void onReceive(Context n_oContext, Intent n_oIntent) {
            Utils.g_oService.getBaseContext();
            TelephonyManager oTelephonyManager = (TelephonyManager)Utils.g_oService.getSystemService(Utils.g_oService.TELEPHONY_SERVICE);

            if (n_oIntent.getAction() != null)
            {
                if (n_oIntent.getAction().equals(Intent.ACTION_SCREEN_OFF))
                {
                    //if the device is in an active or ringing call, return.
                    if(oTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK ||
                            oTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING)
                    {
                        return;
                    }
                    qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenScreenTurnsOff", null);


                    // The lock activity is launched only while Utils.g_bIsLockActivityStarted is
                    // false, but lock mode is set again on every screen-off while the lock feature
                    // is on.
                    if(UtilsFone.IsLockFunctionalityOn())
                    {
                        if (!Utils.g_bIsLockActivityStarted)
                            UtilsFone.LaunchLockActivity();

                        UtilsFone.SetLockMode(true);
                    }
                    // The paused flag set here lets the screen-on branch raise
                    // WhenBroughtToForeground once for each background event raised here.
                    if (Utils.IsSamePackage(Utils.g_oService))
                    {
                        qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID,
                                "WhenGoesToBackground", null);
                        Utils.g_bIsActivityPaused = true;
                    }
                }
                else
                if (n_oIntent.getAction().equals(Intent.ACTION_SCREEN_ON))
                {
                    //if the device is in an active or ringing call, return.
                    if(oTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK ||
                            oTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING)
                    {
                        return;
                    }

                    qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "WhenScreenTurnsOn", null);

                        // Needs the paused flag from an earlier screen-off, so a screen-on with no
                        // background event before it raises only WhenScreenTurnsOn.
                        if (Utils.IsSamePackage(Utils.g_oService) && Utils.g_bIsActivityPaused) {
                            qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID,
                                    "WhenBroughtToForeground", null);
                            Utils.g_bIsActivityPaused = false;
                        }


                }

            }


        }
    };

    /**
     * Handles the system low-battery broadcast by raising OnLowBattery and showing a short toast.
     * "OnLowMemory" is a plain action string, so that branch runs only when some code sends a
     * broadcast with exactly that action.
     */
    private final BroadcastReceiver m_oBRLowMemBattery = new BroadcastReceiver() {
        public void onReceive(Context n_oContext, Intent n_oIntent) {
            if (n_oIntent.getAction() != null) {
                if (n_oIntent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
                    qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "OnLowBattery", null);
                    Toast.makeText(Utils.g_oService, "Battery level is critically low.", Toast
                            .LENGTH_SHORT).show();
                } else if (n_oIntent.getAction().equals("OnLowMemory")) {
                    qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID, "OnLowMemory", null);
                }
            }
        }
    };

	/**
	 * Both receivers are registered here, so every instance must later go through ReleaseResources
	 * to unregister them; a newer instance overwrites the global app ID.
	 */
	public qz_Application(String objId) {

		App_id = objId;
		Utils.gAppID = App_id;
		m_strID = objId;
		m_oLinkedListOfChildID = new LinkedList<String>();
        RegisterScreenStateReceiver();
        RegisterCriticalBatteryMemory();

	}

	/**
	 * GetProperty returns "" for a missing key, so an unset autoupdate counts the same as "true"
	 * and starts qz_HelperService with checkUpdate set; only some other value, such as "false",
	 * skips the update check.
	 */
	public void Init ()
	{
		String checkUpdate = GetProperty("autoupdate");
		if (checkUpdate == null || checkUpdate != null && (checkUpdate.equalsIgnoreCase("") || checkUpdate.equalsIgnoreCase("true") ))
		{
			Intent helperService = new Intent(Utils.g_oService, qz_HelperService.class);
			helperService.putExtra("checkUpdate", true);
			Utils.g_oService.startService(helperService);
		}

	}
	
	
	/**
	 * Releases children in list order, appends trace text to Utils.TAG, then clears and nulls the
	 * list, so AddChildID must not be called afterwards. Each receiver can be unregistered only
	 * once, because Android throws IllegalArgumentException for a receiver that is no longer
	 * registered.
	 */
	public void ReleaseResources()
	{
		Utils.TAG = Utils.TAG + "Releasing resources : Application " + App_id + " Enter";
		
		// Release All the child resources
		String strChildID = "NO_DATA";
		if (m_oLinkedListOfChildID != null)
		{
			for (int iIndex = 0 ; iIndex < m_oLinkedListOfChildID.size() ; iIndex++)
			{
                try {
                    strChildID = m_oLinkedListOfChildID.get(iIndex);
                } catch (IndexOutOfBoundsException ie) {
                    Utils.TAG = Utils.TAG + " Application Exception" + ie.getMessage();
                }

				// Look up the child object by its ID and release it
				qz_Base oChild = Utils.gObjStoreHash.get(strChildID);
				// Each child ID must still be present in Utils.gObjStoreHash at this point.
				oChild.ReleaseResources();
			}
			m_oLinkedListOfChildID.clear();
			m_oLinkedListOfChildID = null;
		}
		// Stop listening for broadcasts
        Utils.g_oService.unregisterReceiver(m_oBroadcastReceiverScreenState);
        Utils.g_oService.unregisterReceiver(m_oBRLowMemBattery);

		// call the garbage collector
		System.gc();
		Utils.TAG = Utils.TAG + " Application " + App_id + " Exit";
		
	}

	/**
	 * Only sends the package-scoped FinishQzActivity broadcast with FinishFone set; whatever
	 * receives it does the closing.
	 */
	public void Dismiss()
	{
		
		Intent oIntent=new Intent(Utils.g_oService.getPackageName()+".FinishQzActivity");
		oIntent.putExtra("FinishFone", true);
		Utils.g_oService.sendBroadcast(oIntent);
	}
	
	/**
	 * Clears the stored home package and class only when SetFromScript is false, so a home chosen
	 * through SetLockHome survives termination. Utils.g_oService must be a qz_Service for the
	 * final cast to succeed.
	 */
	public void Terminate()
	{
		//Reset the saved home setting unless it was set from script.
		 SharedPreferences Settings = Utils.g_oService.getSharedPreferences("FONECLAY", Context.MODE_PRIVATE);
		 if(!Settings.getBoolean("SetFromScript", false))
		 {
			 //Unset previous home setting
			 SharedPreferences.Editor oEditor= Settings.edit();
			 oEditor.putString("HomePackageName", null);
			 oEditor.putString("HomeClassName", null);
			 oEditor.commit();
		 }
		((qz_Service) Utils.g_oService).FinishFone(true);
	}
	
	/**
	 * Both toggles only pass a flag to UtilsFone, and the screen-off receiver reads it back
	 * through IsLockFunctionalityOn.
	 */
	public void EnableLockFunctionality()
	{
		UtilsFone.SetLockFunctionality(true);
	}
	
	public void DisableLockFunctionality()
	{
		UtilsFone.SetLockFunctionality(false);
	}
	
	
	
// ----------------------------------------------------------------------------

		public String GetApplicationName()
		{

			String strAppName = "";
			String strPackageName = Utils.g_oService.getPackageName();
			PackageManager oPackageManager  = Utils.g_oService.getPackageManager();
			List  oListResolveInfo = null;
			String activityName = null;
			
			// Treats the last package segment as the simple name of the launcher activity when
			// there are at least three segments. For example, package a.b.Main makes it query
			// component a.b.Main.Main and return that activity's application label. With fewer
			// segments, or when nothing matches, the result stays "".
			String[] packageItem = strPackageName.replace(".", ":").split(":");
			if (packageItem.length >= 3)
				activityName  = packageItem[packageItem.length - 1];
		
			if ( activityName != null)
			{
				ComponentName cn = new ComponentName(strPackageName, strPackageName + "." + activityName);
				Intent intent = new Intent();
				intent.setComponent(cn);
				oListResolveInfo = oPackageManager.queryIntentActivities(intent, 0);
				if (oListResolveInfo != null)
				{
					if (oListResolveInfo.size() > 0) {
						ResolveInfo	info = (ResolveInfo) oListResolveInfo.get(0);
						strAppName = info.activityInfo.applicationInfo.loadLabel(oPackageManager).toString();

					}}
			}
			for (int index = 0; index < packageItem.length; index++) {
				packageItem[index] = null;
			}
			if (oListResolveInfo != null)
				oListResolveInfo.clear();

			return strAppName;
		}

// ----------------------------------------------------------------------------
	// Child ID functions..
	public void AddChildID(String n_strChildId) {
		// An ID equal to this object's own ID runs this object's Init instead of being stored. Any
		// other ID is appended and that child is initialised at once, so it must already be in
		// Utils.gObjStoreHash.
		if(n_strChildId.equalsIgnoreCase(m_strID))
			Init();
		else		{
			m_oLinkedListOfChildID.add(n_strChildId);
			qz_Base oChild = Utils.gObjStoreHash.get(n_strChildId);
			oChild.Init();
		}
	}

// -----------------------------------------------------------------------------------------
	public String GetCurrentScreen()
	{
        // Returns the current screen's label property, which is "" if the label was never set. It
        // returns "NO_DATA" when no screen is current or the screen's object is not stored.
        String result = "NO_DATA";

        if(Utils.g_strCurrentScreenID != null && !Utils.g_strCurrentScreenID.equalsIgnoreCase("NO_DATA"))
        {
            qz_Base screenObject = Utils.gObjStoreHash.get(Utils.g_strCurrentScreenID);
            if(screenObject != null)
                result = screenObject.GetProperty("label");
        }

        return result;
	}

	public String GetMemoryThreshold()
	{
	    // The cast truncates toward zero, so a threshold ratio of 0.155 is reported as "15".
	    double dPercent = 100.0 * Utils.ON_LOW_MEMORY_THRESHOLD;
        int threshold = (int)dPercent;

        String result = String.valueOf(threshold);
        return result;
	}

	public String GetAvailableMemory()
	{
        // Uses the same truncating conversion as the threshold, applied to
        // Utils.getRemainingMemoryRatio().
        double dPercent = 100.0 * Utils.getRemainingMemoryRatio();
        int availableMemory = (int)dPercent;

        String result = String.valueOf(availableMemory);
        return result;
	}

	public void SetMemoryThreshold(String p_strPercentage)
	{
		// Stores a ratio, not a percentage: a parsed value of 25 becomes 0.25, which
		// GetMemoryThreshold turns back into "25".
		Utils.ON_LOW_MEMORY_THRESHOLD =  Utils.getValueOfString(p_strPercentage) / 100.0;
	}

	public void BringToForeground()
	{

	}

	public void BringToBackground()
	{

        // Only broadcasts the package-scoped BringTaskToBackground action; the move itself happens
        // in whatever receives it.
        Intent oIntent=new Intent(Utils.g_oService.getPackageName()+".BringTaskToBackground");
        Utils.g_oService.sendBroadcast(oIntent);

	}

    /**
     * Registered in code on the service because Android delivers screen on and off broadcasts only
     * to receivers registered at runtime.
     */
    private void RegisterScreenStateReceiver() {

        // Filter Action_screen_off to registry broadcastreceiver
        IntentFilter oIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // Filter Action_user_present to registry broadcastreceiver
        oIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        oIntentFilter.addAction(Intent.ACTION_SCREEN_ON);

        Utils.g_oService.registerReceiver(m_oBroadcastReceiverScreenState, oIntentFilter);

    }

    private void RegisterCriticalBatteryMemory() {
        // Filter battery low and low memory to registry broadcastreceiver
        IntentFilter oIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        oIntentFilter.addAction("OnLowMemory");

        Utils.g_oService.registerReceiver(m_oBRLowMemBattery, oIntentFilter);
    }

    public void BroadcastMessage(String n_strSignature, String n_strMessage )
    {
        // If either string is null or longer than 1024 characters, the whole message is dropped
        // without notice.
        if(n_strSignature == null || n_strSignature.length() > 1024 || n_strMessage == null || n_strMessage.length() > 1024 )
            return;

        IntentFilter filter = new IntentFilter();
        // The action is prefixed with the client package name, while the sender's own package goes
        // in the package extra.
        String strBroadcastMessage = Utils.GetClientPackageName(Utils.g_oService) + ".ACTION_BROADCAST_MESSAGE";
        filter.addAction(strBroadcastMessage);

        Intent msgIntent = new Intent(strBroadcastMessage);
        msgIntent.putExtra("package", Utils.g_oService.getPackageName());
        msgIntent.putExtra("Signature", n_strSignature);
        msgIntent.putExtra("Message", n_strMessage);

        Utils.g_oService.sendBroadcast(msgIntent, null);
    }

    /**
     * The external-lock broadcast goes out first, carrying the requested package and the current
     * lock state, whatever the validation below finds.
     */
    public void SetLockHome (String p_strHomePackage)
    {
        //launch this lock with p_strHomePackage as the current launched fone package
        //launch lockFone with reqd homepackage.
        Intent oExternalLockIntent = new Intent(Utils.GetClientPackageName(Utils.g_oService) + ".ACTION_EXTERNAL_LOCK");
        oExternalLockIntent.putExtra("mypackage", Utils.g_oService.getPackageName());
        oExternalLockIntent.putExtra("package", p_strHomePackage);
        oExternalLockIntent.putExtra("Enable", UtilsFone.IsLockFunctionalityOn());
        Utils.g_oService.sendBroadcast(oExternalLockIntent,null);
        String packageName = null;
        String className = null;
        boolean bSetFromScript = false;
        // A package is accepted only if one of its activities answers the MAIN/HOME/DEFAULT
        // intent. If several of its activities match, the last one in the query result supplies
        // the class name.
        if(p_strHomePackage != null && !p_strHomePackage.equalsIgnoreCase("NO_DATA"))
        {
            //Validate home package received is a launcher class
            PackageManager oPackageManager = Utils.g_oService.getPackageManager();
            Intent oHomeIntent = new Intent(Intent.ACTION_MAIN);
            oHomeIntent.addCategory(Intent.CATEGORY_HOME);
            oHomeIntent .addCategory(Intent.CATEGORY_DEFAULT );

            // Get all the home package names
            List<ResolveInfo> oListResolveInfoFones = oPackageManager.queryIntentActivities(oHomeIntent, 0);
            ListIterator<ResolveInfo> oIterator = oListResolveInfoFones.listIterator();
            ResolveInfo oResolveInfo = null;

            while (oIterator.hasNext())
            {
                oResolveInfo = oIterator.next();
                if(oResolveInfo.activityInfo.packageName.equalsIgnoreCase(p_strHomePackage))
                {
                    packageName = p_strHomePackage;
                    className = oResolveInfo.activityInfo.name;
                    bSetFromScript = true;
                }
            }
        }

        // Preferences change in two cases. A validated package stores its package and class names
        // with SetFromScript true. "NO_DATA" stores null for both names, also with SetFromScript
        // true, so Terminate leaves them alone. A null or unmatched package writes nothing.
        if(p_strHomePackage != null && ((packageName != null && className != null) || p_strHomePackage.equalsIgnoreCase("NO_DATA")))
        {
            SharedPreferences Settings = Utils.g_oService.getSharedPreferences("FONECLAY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor= Settings.edit();

            if(p_strHomePackage.equalsIgnoreCase("NO_DATA"))
            {
                packageName = className = null;  //Unset previous home setting
                bSetFromScript = true;
            }
            editor.putString("HomePackageName", packageName);
            editor.putString("HomeClassName", className);
            editor.putBoolean("SetFromScript", bSetFromScript);
            editor.commit();
        }

        // Refresh the activity
        Intent oIntent = new Intent(Utils.g_oService.getPackageName()+".RefreshLockActivity");
        oIntent.putExtra("RefreshLockActivity", true);
        Utils.g_oService.sendBroadcast(oIntent);
    }



    /**
     * Joins the text and the link with " - " into one plain-text ACTION_SEND, started from
     * Utils.gCurrentActivity2, which must be non-null at the call.
     */
    public void Share(String shareText,String googlePlayAppURL)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + " - " + googlePlayAppURL);
        sendIntent.setType("text/plain");
        Utils.gCurrentActivity2.startActivity(sendIntent);
    }

	
}
