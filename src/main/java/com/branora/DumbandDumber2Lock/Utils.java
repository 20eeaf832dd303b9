package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.LruCache;
import android.view.Menu;
import android.view.MenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

// -------------------------------------------------------------------------------------------------------------------------
// Utils
// The runtime's shared state (object store, event manager, screen metrics, current screens) and its helpers.
// -------------------------------------------------------------------------------------------------------------------------

public class Utils
{
	public static final int SCREEN_ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

	// Object store and events
	public static Hashtable<String, qz_Base> gObjStoreHash = new Hashtable<String, qz_Base>();
	public static qz_CustomEventManager g_oCustomEventManager = null;
	public static Object g_oCloudStorage = null;
	public static String gAppID = null;
	public static String gAddressBook_ID = null;
	public static String g_strMenuID = null;
	public static boolean g_bAppStarted = false;
	public static String g_strTouchedUO = null;
	public static String TAG = "";

	// Services and activities
	public static Service g_oService = null;
	public static Service g_oHelperService = null;
	public static Context g_oBaseContext = null;
	public static Activity gCurrentActivity = null;
	public static Activity gCurrentActivity2 = null;
	public static String g_strMainScreenID = null;
	public static String g_strCurrentScreenID = null;
	public static String g_strLastScreenID = null;
	public static String g_strFirstScreenDefined = null;
	public static boolean g_bRecreateMainScreen = false;
	public static boolean g_bIsActivityPaused = false;
	public static boolean g_bIsLockActivityStarted = false;
	public static boolean g_bExternalLockScreenActivated = false;

	// Screen metrics: the device in its default (portrait) orientation, and the design-to-device scale
	public static float g_fScreenResolutionX = 0;
	public static float g_fScreenResolutionY = 0;
	public static float g_fDeviceScreenWidth = 0;
	public static float g_fDeviceScreenHeight = 0;
	public static float g_fScaleX = 1.0f;
	public static float g_fScaleY = 1.0f;
	public static int g_iDefaultScreenOrientation = SCREEN_ORIENTATION_PORTRAIT;
	public static int g_iOptionalScreenOrientation = SCREEN_ORIENTATION_LANDSCAPE;

	public static double ON_LOW_MEMORY_THRESHOLD = 0.1;

	// Phone number picker
	public static String[] g_oArrArrayPhoneNumber = null;
	public static int[] g_oArrArrayPhoneType = null;
	public static String g_strSelectedNumber = null;

	// Options menu
	public static Menu g_oMenu = null;
	public static MenuItem g_oMenuItem = null;

	// Bitmaps kept in memory, by screen ID or "<imageID>_<imageName>"; evicted bitmaps are not recycled
	public static LruCache<String, Bitmap> m_oImageLruCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8))
	{
		@Override
		protected int sizeOf(String n_strKey, Bitmap n_oBitmap)
		{
			return n_oBitmap.getByteCount() / 1024;
		}
	};

	// Downloaded files by URL (a null value marks a stale entry)
	public static Map<String, String> m_oUrlToFilePathMap = Collections.synchronizedMap(new HashMap<String, String>());

// ----------------------------------------------------------------------------
	// Lenient parsing: decimals are truncated; "", "NO_DATA", null and garbage give 0
	public static int getIntValueOfString(String n_strValue)
	{
		return (int) getValueOfString(n_strValue);
	}

	public static double getValueOfString(String n_strValue)
	{
		try
		{
			return Double.parseDouble(n_strValue.trim());
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	public static boolean getValueOfBoolean(String n_strValue)
	{
		return n_strValue != null && n_strValue.trim().equalsIgnoreCase("true");
	}

	// Truth of a script operand: a number is true when not 0, otherwise only "true" is true
	public static boolean GetBooleanValueFor(String n_strValue)
	{
		if(n_strValue == null)
			return false;
		try
		{
			return Double.parseDouble(n_strValue.trim()) != 0;
		}
		catch(NumberFormatException e)
		{
			return getValueOfBoolean(n_strValue);
		}
	}

	// Colour with a transparency percentage: 0 is opaque, 100 invisible
	public static int GetSystemColor(int n_iTransparency, int n_iColor)
	{
		int iAlpha = Math.max(0, Math.min(255, (int) ((100 - n_iTransparency) * 2.55)));
		return Color.argb(iAlpha, Color.red(n_iColor), Color.green(n_iColor), Color.blue(n_iColor));
	}

// ----------------------------------------------------------------------------
	// "f0039584-42ba-..." is the raw resource "res_f0039584_42ba_..."
	public static String GetAndroidResourceNameFromFileName(String n_strFileName)
	{
		if(n_strFileName == null || n_strFileName.equals(""))
			return "";
		if(n_strFileName.startsWith("res_"))
			return n_strFileName;
		return "res_" + n_strFileName.replace('-', '_');
	}

	public static Bitmap GetBitmapFromResource(Handler n_oHandler, int n_iResID, int n_iWidth, int n_iHeight, boolean n_bScaleToHeight)
	{
		return GetBitmapFromResource(n_oHandler, n_iResID, n_iWidth, n_iHeight, n_bScaleToHeight, false);
	}

	public static Bitmap GetBitmapFromResource(Handler n_oHandler, int n_iResID, int n_iWidth, int n_iHeight, boolean n_bScaleToHeight, boolean n_bRetainQuality)
	{
		return DecodeBitmap(n_oHandler, oOptions -> BitmapFactory.decodeResource(g_oService.getResources(), n_iResID, oOptions), n_iWidth, n_iHeight, n_bRetainQuality);
	}

	public static Bitmap GetBitmapFromFile(Handler n_oHandler, String n_strPath, int n_iWidth, int n_iHeight, boolean n_bScaleToHeight)
	{
		return GetBitmapFromFile(n_oHandler, n_strPath, n_iWidth, n_iHeight, n_bScaleToHeight, false);
	}

	public static Bitmap GetBitmapFromFile(Handler n_oHandler, String n_strPath, int n_iWidth, int n_iHeight, boolean n_bScaleToHeight, boolean n_bRetainQuality)
	{
		return DecodeBitmap(n_oHandler, oOptions -> BitmapFactory.decodeFile(n_strPath, oOptions), n_iWidth, n_iHeight, n_bRetainQuality);
	}

	// The bitmap decoded to width x height, null on failure, also sent to the Handler
	private static Bitmap DecodeBitmap(Handler n_oHandler, Function<BitmapFactory.Options, Bitmap> n_oDecoder, int n_iWidth, int n_iHeight, boolean n_bRetainQuality)
	{
		Bitmap oBitmap = null;
		try
		{
			BitmapFactory.Options oBounds = new BitmapFactory.Options();
			oBounds.inJustDecodeBounds = true;
			n_oDecoder.apply(oBounds);
			oBitmap = ScaleBitmap(n_oDecoder.apply(DecodeOptions(oBounds, n_iWidth, n_iHeight, n_bRetainQuality)), n_iWidth, n_iHeight);
		}
		catch(Exception | OutOfMemoryError e)
		{
			oBitmap = null;
		}
		return SendBitmap(n_oHandler, oBitmap);
	}

	// Subsampling for the requested size, unless the quality is to be retained
	private static BitmapFactory.Options DecodeOptions(BitmapFactory.Options n_oBounds, int n_iWidth, int n_iHeight, boolean n_bRetainQuality)
	{
		BitmapFactory.Options oOptions = new BitmapFactory.Options();
		oOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		oOptions.inSampleSize = 1;
		while(!n_bRetainQuality && n_iWidth > 0 && n_iHeight > 0
				&& n_oBounds.outWidth / (oOptions.inSampleSize * 2) >= n_iWidth
				&& n_oBounds.outHeight / (oOptions.inSampleSize * 2) >= n_iHeight)
		{
			oOptions.inSampleSize *= 2;
		}
		return oOptions;
	}

	private static Bitmap ScaleBitmap(Bitmap n_oBitmap, int n_iWidth, int n_iHeight)
	{
		if(n_oBitmap == null || n_iWidth <= 0 || n_iHeight <= 0)
			return n_oBitmap;
		return Bitmap.createScaledBitmap(n_oBitmap, n_iWidth, n_iHeight, true);
	}

	// The bitmap also answers through the caller's Handler: "hasbitmap", and "bitmap" when there is one
	private static Bitmap SendBitmap(Handler n_oHandler, Bitmap n_oBitmap)
	{
		if(n_oHandler != null)
		{
			Message oMessage = n_oHandler.obtainMessage();
			Bundle oBundle = new Bundle();
			oBundle.putBoolean("hasbitmap", n_oBitmap != null);
			if(n_oBitmap != null)
				oBundle.putParcelable("bitmap", n_oBitmap);
			oMessage.setData(oBundle);
			n_oHandler.sendMessage(oMessage);
		}
		return n_oBitmap;
	}

	public static Bitmap GetBitmapFromContactDatabase(String n_strUri)
	{
		try
		{
			InputStream oStream = ContactsContract.Contacts.openContactPhotoInputStream(g_oService.getContentResolver(), Uri.parse(n_strUri));
			if(oStream != null)
			{
				Bitmap oBitmap = BitmapFactory.decodeStream(oStream);
				oStream.close();
				return oBitmap;
			}
		}
		catch(Exception e)
		{
		}
		return null;
	}

	// "content://android.application/<activity>:<package>": that activity's icon, else the default icon
	public static Drawable GetDrawableFromInstalledPackage(String n_strUri)
	{
		PackageManager oPackageManager = g_oService.getPackageManager();
		String[] strParts = n_strUri.substring(n_strUri.lastIndexOf('/') + 1).split(":");
		try
		{
			if(strParts.length == 2)
				return oPackageManager.getActivityIcon(new ComponentName(strParts[1], strParts[0]));
		}
		catch(PackageManager.NameNotFoundException e)
		{
		}
		return oPackageManager.getDefaultActivityIcon();
	}

	public static Drawable GetDrawableFromInstalledWidget(String n_strUri)
	{
		return qz_WidgetUtils.GetDrawableFromWidget(n_strUri);
	}

	public static Drawable GetDrawableFromInstalledShortcut(String n_strUri)
	{
		return qz_WidgetUtils.GetDrawableFromWidget(n_strUri);
	}

	public static Bitmap GetBitmapFromLruCache(String n_strKey)
	{
		return m_oImageLruCache.get(n_strKey);
	}

	public static void PutBitmapToLruCache(String n_strKey, Bitmap n_oBitmap)
	{
		if(n_strKey != null && n_oBitmap != null)
			m_oImageLruCache.put(n_strKey, n_oBitmap);
	}

	// A family that names a raw resource (a font file of the project) is loaded from it; else a system family
	public static Typeface GetFontsFamily(Context n_oContext, String n_strFamily)
	{
		String strResName = GetAndroidResourceNameFromFileName(n_strFamily);
		int iRes = n_oContext.getResources().getIdentifier(strResName, "raw", n_oContext.getPackageName());
		if(iRes == 0)
			return Typeface.create(n_strFamily, Typeface.NORMAL);
		try
		{
			File oFontFile = new File(n_oContext.getCacheDir(), qz_CreateObjects.GetValue(strResName));
			InputStream oInput = n_oContext.getResources().openRawResource(iRes);
			FileOutputStream oOutput = new FileOutputStream(oFontFile);
			byte[] buffer = new byte[4096];
			int iRead;
			while((iRead = oInput.read(buffer)) != -1)
				oOutput.write(buffer, 0, iRead);
			oOutput.close();
			oInput.close();
			return Typeface.createFromFile(oFontFile);
		}
		catch(Exception e)
		{
			return Typeface.DEFAULT;
		}
	}

	public static int GetTypefaceStyle(int n_iFontStyle, String n_strFontWeight)
	{
		if(n_strFontWeight != null && n_strFontWeight.equalsIgnoreCase("bold"))
			return n_iFontStyle | Typeface.BOLD;
		return n_iFontStyle;
	}

// ----------------------------------------------------------------------------
	// Java serialisation in Base64, with no ';' (qz_Cursor joins the parts with it); null on any failure
	public static String SerializeObject(Object n_oObject)
	{
		try
		{
			ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
			ObjectOutputStream oStream = new ObjectOutputStream(oBytes);
			oStream.writeObject(n_oObject);
			oStream.close();
			return Base64.encodeToString(oBytes.toByteArray(), Base64.NO_WRAP);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static Object DeserializeObject(String n_strSerialized)
	{
		try
		{
			ObjectInputStream oStream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(n_strSerialized, Base64.NO_WRAP)));
			Object oObject = oStream.readObject();
			oStream.close();
			return oObject;
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static void SaveUrlToFilePathMapToPrefs()
	{
		SharedPreferences.Editor oEditor = g_oService.getSharedPreferences("UrlToFilePathMap", Context.MODE_PRIVATE).edit();
		synchronized(m_oUrlToFilePathMap)
		{
			for(Map.Entry<String, String> oEntry : m_oUrlToFilePathMap.entrySet())
			{
				if(oEntry.getValue() != null)
					oEditor.putString(oEntry.getKey(), oEntry.getValue());
				else
					oEditor.remove(oEntry.getKey());
			}
		}
		oEditor.commit();
	}

// ----------------------------------------------------------------------------
	// HTTP GET: the response whatever its status, null when there is none
	public static HttpResponse OpenHttpConnection(String n_strUrl)
	{
		try
		{
			HttpParams oParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(oParams, 15000);
			HttpConnectionParams.setSoTimeout(oParams, 15000);
			return new DefaultHttpClient(oParams).execute(new HttpGet(n_strUrl));
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static String GetFilenameFromContentDispositionHeader(Header[] n_oHeaders, String n_strUrl)
	{
		for(Header oHeader : n_oHeaders)
		{
			if(oHeader.getName().equalsIgnoreCase("Content-Disposition"))
			{
				String strValue = oHeader.getValue();
				int iIndex = strValue.toLowerCase().indexOf("filename=");
				if(iIndex >= 0)
					return strValue.substring(iIndex + 9).split(";")[0].replace("\"", "").trim();
			}
		}
		return null;
	}

	public static String DownloadAndStoreAudio(String n_strUrl, String n_strResourceID, StringBuilder n_strDownloadFilename)
	{
		return UtilsImage.DownloadAndStoreImage(n_strUrl, n_strResourceID, n_strDownloadFilename);
	}

// ----------------------------------------------------------------------------
	// Manifest meta-data of the application; "" when absent
	private static String GetMetaData(Context n_oContext, String n_strKey)
	{
		try
		{
			Object oValue = n_oContext.getPackageManager().getApplicationInfo(n_oContext.getPackageName(), PackageManager.GET_META_DATA).metaData.get(n_strKey);
			if(oValue != null)
				return String.valueOf(oValue);
		}
		catch(Exception e)
		{
		}
		return "";
	}

	public static String GetProjectType(Context n_oContext)
	{
		String strProjectType = n_oContext == null ? "" : GetMetaData(n_oContext, "projecttype");
		return strProjectType.equals("") ? "none" : strProjectType;
	}

	public static String GetServerIP(Context n_oContext)
	{
		return GetMetaData(n_oContext, "fc_server");
	}

	public static String GetFoneSource(Context n_oContext)
	{
		return GetMetaData(n_oContext, "fc_source");
	}

	public static String GetFonePid(Context n_oContext)
	{
		return GetMetaData(n_oContext, "fc_pid");
	}

	public static String GetClientPackageName(Context n_oContext)
	{
		return GetMetaData(n_oContext, "fc_client");
	}

	// True when the foreground task's top activity is this package's
	public static boolean IsSamePackage(Context n_oContext)
	{
		try
		{
			ActivityManager oActivityManager = (ActivityManager) n_oContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> oTasks = oActivityManager.getRunningTasks(1);
			return !oTasks.isEmpty() && oTasks.get(0).topActivity.getPackageName().equals(n_oContext.getPackageName());
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public static int GetStatusBarHeight(Context n_oContext, int n_iWidth, int n_iHeight)
	{
		int iRes = n_oContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return iRes > 0 ? n_oContext.getResources().getDimensionPixelSize(iRes) : 0;
	}

// ----------------------------------------------------------------------------
	public static double getRemainingMemoryRatio()
	{
		Runtime oRuntime = Runtime.getRuntime();
		return (double) (oRuntime.maxMemory() - (oRuntime.totalMemory() - oRuntime.freeMemory())) / oRuntime.maxMemory();
	}

	public static boolean isMemoryLow()
	{
		return getRemainingMemoryRatio() < ON_LOW_MEMORY_THRESHOLD;
	}

	public static String getPhoneType(int n_iType)
	{
		return " (" + ContactsContract.CommonDataKinds.Phone.getTypeLabel(g_oService.getResources(), n_iType, "") + ")";
	}

// ----------------------------------------------------------------------------
	// Items that the app's own menu objects define: this app has none
	public static void AddUserMenuItems()
	{
	}

	// The launcher's default menu
	public static void CreateAndManageDefaultOptionMenu(String n_strScreenID)
	{
		g_oMenu.add(Menu.NONE, R.string.menu_settings, Menu.NONE, R.string.menu_settings);
		g_oMenu.add(Menu.NONE, R.string.menu_share, Menu.NONE, R.string.menu_share);
		if(getValueOfBoolean(gObjStoreHash.get(gAppID).GetProperty("showDeactivateMenu")))
			g_oMenu.add(Menu.NONE, R.string.menu_deactivate, Menu.NONE, R.string.menu_deactivate);
	}

	public static void ManageDefaultMenuItemClick()
	{
		qz_Application oApplication = (qz_Application) gObjStoreHash.get(gAppID);
		if(g_oMenuItem == null || oApplication == null)
			return;
		if(g_oMenuItem.getItemId() == R.string.menu_settings)
			g_oService.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		else if(g_oMenuItem.getItemId() == R.string.menu_share)
			oApplication.Share(oApplication.GetProperty("title"), "https://play.google.com/store/apps/details?id=" + g_oService.getPackageName());
		else if(g_oMenuItem.getItemId() == R.string.menu_deactivate)
			oApplication.Terminate();
	}
}
