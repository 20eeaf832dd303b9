/*
 * Reacts to three broadcast actions, each formed as the client package name plus a suffix and
 * compared ignoring case, and ignores any intent without an action, extras or a "package" extra. A
 * close request finishes the running service, but only in launcher projects and only when it comes
 * from another package. A broadcast message forwards its Signature and Message extras to the
 * "WhenBroadcastMessageReceived" custom event. An external-lock notice from this package records
 * the enabled state and lock package, then asks the activity to be recreated. The same notice from
 * another package finishes the running service.
 */
package com.branora.DumbandDumber2Lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class qz_BroadcastReceiver extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent)
    {
		if(intent == null)
			return;
		
		Bundle bundle = intent.getExtras();
		String intentAction= intent.getAction();

		if(intentAction == null || bundle == null)
			return;
		
		String packageName=bundle.getString("package");
		if(packageName == null)
			return;
		
		String clientPackageName   = Utils.GetClientPackageName(context);
		String strMessageClose     = clientPackageName + ".ACTION_CLOSE";
		String strMessageBroadcast = clientPackageName + ".ACTION_BROADCAST_MESSAGE";
		String strLockScreenActivated	= clientPackageName + ".ACTION_EXTERNAL_LOCK";

		// When the close action arrives in a non-launcher project, neither of the later branches
		// matches, so the intent is ignored.
		boolean isLauncher=Utils.GetProjectType(context).equalsIgnoreCase("launcher");
		if(intentAction.equalsIgnoreCase(strMessageClose) && isLauncher)
		{
			//This intent is also received when we sent it ourselves, so only finish
			//when the close request comes from another package.

			if((Utils.g_oService != null 		  		   	   ) &&
					!packageName.equalsIgnoreCase(Utils.g_oService.getPackageName()) &&
					(((qz_Service)Utils.g_oService).isMyServiceRunning()))
					((qz_Service)Utils.g_oService).FinishFone(false);
		}
		else if(intentAction.equalsIgnoreCase(strMessageBroadcast))
		{
			qz_Argument oArgs=new qz_Argument();

			oArgs.SetData("Signature",bundle.getString("Signature"));
			oArgs.SetData("Message"  ,bundle.getString("Message"  ));

			qz_ApplicationLogic.HandleCustomEvents(Utils.gAppID,"WhenBroadcastMessageReceived",oArgs);
		}
		else if(intentAction.equalsIgnoreCase(strLockScreenActivated))
		{
			if(packageName.equalsIgnoreCase(context.getPackageName()))
			{
				boolean bActivated	= bundle.getBoolean("Enable");	
				// Acts only when the state changes, so a repeated notice does not rewrite
				// preferences or recreate the activity.
				if(Utils.g_bExternalLockScreenActivated != bActivated)
				{
					Utils.g_bExternalLockScreenActivated = bActivated;
					SharedPreferences Settings = context.getSharedPreferences("FONECLAY", Context.MODE_PRIVATE);
					SharedPreferences.Editor oEditor=Settings.edit();
					oEditor.putString("LockScreenPackage",bundle.getString("mypackage"));
					// commit writes synchronously, so the stored package is on disk before the
					// recreate broadcast goes out.
					oEditor.commit();
	
					if(Utils.g_oService != null)
					{
						Intent oIntent = new Intent(context.getPackageName() + ".RecreateActivity");
						Utils.g_oService.sendBroadcast(oIntent);
					}

				}
			}
			else
			{
				// The service is finished only when the sender names a lock package different from
				// this one.
				String strMyPackageName=bundle.getString("mypackage");
				if((strMyPackageName != null 		   		   	   ) &&
						!strMyPackageName.equalsIgnoreCase(context.getPackageName()) 	   
					&&(Utils.g_oService != null) &&
					(((qz_Service)Utils.g_oService).isMyServiceRunning()))
					((qz_Service)Utils.g_oService).FinishFone(false);
			}	
		}
    }
	
}
