package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class FoneclayInstallFone extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle oBundle = getIntent().getExtras();
		String strInstallFileName = oBundle.getString("InstallFileName");
		if(strInstallFileName != null)
		{
			strInstallFileName = strInstallFileName.replace(" ", "_");
			String strDownloadStatus = oBundle.getString("DownloadStatus");
			int iNotificationId = oBundle.getInt("NOTIFICATIONID");
			if(iNotificationId == 0)
			{
				// fall back to the id saved for this file
				SharedPreferences oSettings = getSharedPreferences("FONECLAY",
						MODE_PRIVATE);
				iNotificationId = oSettings.getInt(strInstallFileName, 0);				
			}
			NotificationManager oManager = (NotificationManager)getBaseContext().getSystemService(NOTIFICATION_SERVICE);
			oManager.cancel(iNotificationId);
			if(strDownloadStatus != null)
			{
				if(strDownloadStatus.equalsIgnoreCase("FAILURE"))
				{
					finish();
					return;
				}
			}
			
			// Try to install the update
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			String filesDirPath = getBaseContext().getFilesDir()
					.getAbsolutePath();
			if(!strInstallFileName.contains(".apk"))
				strInstallFileName += ".apk";
			
			String strAbsPathToApk = filesDirPath + "/" + strInstallFileName;
			File oFile = new File(strAbsPathToApk);
			if(isInsideDir(getBaseContext().getFilesDir(), oFile) && oFile.exists())
			{
				PackageManager pm = getPackageManager();
				PackageInfo info = pm.getPackageArchiveInfo(strAbsPathToApk,
						PackageManager.GET_ACTIVITIES);				
				if(info == null)
				{
					// This is not a valid apk file, remove it.
					oFile.delete();
					Toast oToast = Toast.makeText(this,
							"Unable to install", Toast.LENGTH_SHORT);
					oToast.show();					
				}
				else
				{
					intent.setDataAndType(Uri.parse("file://" +
							filesDirPath + "/" + strInstallFileName),
							"application/vnd.android.package-archive");
					startActivity(intent);
				}
			}
			else
			{
				Toast oToast = Toast.makeText(this,
						"Unable to install", Toast.LENGTH_SHORT);
				oToast.show();
			}
			finish();
		}
	}

	private static boolean isInsideDir(File oDir, File oFile) {
		try {
			String strBase = oDir.getCanonicalPath();
			String strPath = oFile.getCanonicalPath();
			return strPath.startsWith(strBase + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
}
