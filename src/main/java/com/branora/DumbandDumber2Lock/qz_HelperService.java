package com.branora.DumbandDumber2Lock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

// -------------------------------------------------------------------------------------------------------------------------
// qz_HelperService
// Bound by every activity beside qz_Service; started by qz_Application with "checkUpdate": when the project server
// publishes a newer version, it downloads the APK into the files folder for FoneclayInstallFone.
// -------------------------------------------------------------------------------------------------------------------------

public class qz_HelperService extends Service
{
	private static final int NOTIFICATION_ID = 1;

	private final IBinder m_oBinder = new LocalBinder();

	public class LocalBinder extends Binder
	{
		qz_HelperService getService()
		{
			return qz_HelperService.this;
		}
	}

	@Override
	public IBinder onBind(Intent n_oIntent)
	{
		return m_oBinder;
	}

	@Override
	public int onStartCommand(Intent n_oIntent, int n_iFlags, int n_iStartId)
	{
		if(n_oIntent.getBooleanExtra("checkUpdate", false))
			new CheckUpdate().execute();
		return START_NOT_STICKY;
	}

	// Asks the project server for the newest version; a newer one is downloaded and its notification opens the installer
	private class CheckUpdate extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... n_oParams)
		{
			Context oContext = qz_HelperService.this;
			String strUrl = "http://" + Utils.GetServerIP(oContext) + "/action/qzproject/" + Utils.GetFoneSource(oContext) + "/20111015/%s?pid=" + Utils.GetFonePid(oContext);
			if(!IsNewer(String.format(strUrl, "getversion")))
				return null;
			String strName = getString(R.string.app_name);
			String strFileName = strName.replace(" ", "_");
			getSharedPreferences("FONECLAY", MODE_PRIVATE).edit().putInt(strFileName, NOTIFICATION_ID).commit();
			// A notification before Android 4 needs an intent; this one opens nothing
			Notify(strName, R.string.update_downloading, new Intent());
			boolean bDownloaded = Download(String.format(strUrl, "getapk"), strFileName + ".apk");
			Intent oIntent = new Intent(oContext, FoneclayInstallFone.class);
			oIntent.putExtra("InstallFileName", strFileName);
			oIntent.putExtra("DownloadStatus", bDownloaded ? "SUCCESS" : "FAILURE");
			oIntent.putExtra("NOTIFICATIONID", NOTIFICATION_ID);
			Notify(strName, bDownloaded ? R.string.update_downloaded : R.string.update_download_failed, oIntent);
			return null;
		}

		@Override
		protected void onPostExecute(Void n_oResult)
		{
			stopSelf();
		}
	}

	// True when the version the server answers is newer than the installed versionName
	private boolean IsNewer(String n_strUrl)
	{
		try
		{
			HttpResponse oResponse = Utils.OpenHttpConnection(n_strUrl);
			if(oResponse == null || oResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				return false;
			String[] oServed = EntityUtils.toString(oResponse.getEntity()).trim().split("\\.");
			String[] oInstalled = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
			for(int i = 0; i < Math.max(oServed.length, oInstalled.length); i++)
			{
				int iDiff = (i < oServed.length ? Utils.getIntValueOfString(oServed[i]) : 0) - (i < oInstalled.length ? Utils.getIntValueOfString(oInstalled[i]) : 0);
				if(iDiff != 0)
					return iDiff > 0;
			}
		}
		catch(Exception e)
		{
		}
		return false;
	}

	private boolean Download(String n_strUrl, String n_strFile)
	{
		try
		{
			HttpResponse oResponse = Utils.OpenHttpConnection(n_strUrl);
			if(oResponse == null || oResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				return false;
			// The package installer reads it through a file:// uri
			FileOutputStream oFile = openFileOutput(n_strFile, MODE_WORLD_READABLE);
			try
			{
				oResponse.getEntity().writeTo(oFile);
			}
			finally
			{
				oFile.close();
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	private void Notify(String n_strName, int n_iTextID, Intent n_oIntent)
	{
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.fc_notification).setContentTitle(getString(R.string.update_updating_projectname, n_strName))
				.setContentText(getString(n_iTextID)).setContentIntent(PendingIntent.getActivity(this, 0, n_oIntent, PendingIntent.FLAG_UPDATE_CURRENT)).build());
	}
}
