/*
 * Downloads images over HTTP into the app cache or a private "images" directory. A shared
 * URL-to-path map in Utils lets a repeat request for a file that still exists skip the download.
 * It also loads Bitmaps from contact URIs, installed app icons, gallery-prefixed paths, files
 * under the external storage, cache or data directories, and raw resources named by any other
 * path. Those Bitmaps are then sized either by a qzScaleType policy or by an aspect-ratio
 * calculation against a target box. Decoding of files and resources is handed to Utils helpers,
 * and every path needs Utils.g_oService, and internal storage also Utils.g_oBaseContext, to be set
 * first.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class UtilsImage
{
	/**
	 * Policies used only by GetBitmapWithPolicy: cover-then-crop, fit inside, leave as is,
	 * top-left crop without scaling, or exact resize ignoring aspect ratio.
	 */
	public enum qzScaleType
	{
		FIT_TO_BIGGER_DIM,
		FIT_TO_LOWER_DIM,
		NO_CHANGES,
		CROP,
		STRETCH	;
	}
	
	/**
	 * Returns the local path of the image, or null on any failure. A fresh download appends the
	 * chosen file name to n_strDownloadFilename; the builder is never cleared, so any existing
	 * text stays in front of the name.
	 */
	public static String DownloadAndStoreImageTo(String n_strURL, String n_strCacheFileName, StringBuilder n_strDownloadFilename, String n_strDestination)
	{
		String strCachePath;
		String strCacheFilePath;
		int iResponseCode;
		InputStream oInputStream;
		FileOutputStream outputStream;
		byte[] buffer;
		int bytesRead  = -1;
		File oCacheDir = Utils.g_oService.getBaseContext().getCacheDir();
		
		strCachePath = oCacheDir.getAbsolutePath();
		
		// Cache hit: a mapped path whose file still exists is returned at once; a stale entry is
		// set to null and the image is downloaded again.
		if (Utils.m_oUrlToFilePathMap.get(n_strURL) != null)
		{
			strCacheFilePath = Utils.m_oUrlToFilePathMap.get(n_strURL);
			
			File oPrevCachedFile = new File(strCacheFilePath);
			if (oPrevCachedFile.exists())
			{
				Log.i("TRACE", "The image corresponding to URL "+n_strURL+" is already in app data, no need to download it!");
				return strCacheFilePath;
			}
			else
				Utils.m_oUrlToFilePathMap.put(n_strURL, null);
		}

		
		// A null response is treated as no server reply.
		HttpResponse oHttpResponse = Utils.OpenHttpConnection(n_strURL);
		
		if(oHttpResponse == null)
		{
			Log.i("TRACE", "Unable to download image: no response from server.");
			return null;
		}

		iResponseCode = oHttpResponse.getStatusLine().getStatusCode();
		// Only codes of 400 and above are rejected, so 2xx and 3xx responses go on to read the
		// body.
		if(iResponseCode >= 400)
		{
			Log.i("TRACE", "Unable to download image. Server response code: "+iResponseCode+". URL: "+n_strURL);
			return null;
		}

		
		try
		{
			// The broad catch also covers a response with no entity, where getEntity() returns
			// null.
			oInputStream = oHttpResponse.getEntity().getContent(); 
		}
		catch (Exception e)
		{
			Log.i("TRACE", "Unable to download image. The content of the entity is empty! URL: "+n_strURL);
			return null;
		}
		Header[] oResponseHeaders = oHttpResponse.getAllHeaders();
		
        if (oInputStream != null)
        {
	    	try
    		{
	    		
	    		// The Content-Disposition name is cut to its last path part, so "a/b/pic.png"
	    		// becomes "pic.png" and the stored name is "<cacheName>_pic.png"; with no header
	    		// the cache name alone is used.
	    		String strFileName = Utils.GetFilenameFromContentDispositionHeader(oResponseHeaders, n_strURL);
	    		if (strFileName != null)
	    			strFileName = new File(strFileName).getName();
	    		if (strFileName != null)
	    			n_strDownloadFilename.append(n_strCacheFileName+ "_"+strFileName);
				else
					n_strDownloadFilename.append(n_strCacheFileName);			
	    		
	    		// Only the exact string "appCache" selects the cache directory.
	    		if (n_strDestination.equals("appCache"))
	    		{
		    		File oCacheFile = new File(oCacheDir, n_strDownloadFilename.toString());
		    		// An existing file with the same name is overwritten.
		    		outputStream = new FileOutputStream(oCacheFile);
		            buffer = new byte[1024];
		            while ((bytesRead = oInputStream.read(buffer)) != -1)
		            	outputStream.write(buffer, 0, bytesRead);
		            // Recording the path here is what lets the next call for the same URL take the
		            // cache-hit branch.
		            strCacheFilePath  = strCachePath + "/" + n_strDownloadFilename.toString();
		    		Utils.m_oUrlToFilePathMap.put(n_strURL, strCacheFilePath);
		    		outputStream.flush();
		    		outputStream.close();
	    		}
	    		else
	    		{
	    			// Any destination other than the app cache goes to internal storage
	    			strCacheFilePath = StoreImageToInternalStorage(n_strDownloadFilename.toString(), oInputStream);
	    			// If the helper failed, null is both stored for the URL and returned.
	    			Utils.m_oUrlToFilePathMap.put(n_strURL, strCacheFilePath);
	    		}
	    		// The input stream is closed here for both branches, because
	    		// StoreImageToInternalStorage reads it but does not close it.
	    		oInputStream.close();
	    	}
	    	catch (IOException e)
	    	{
	    		Log.i("TRACE", "Problems in saving file onto memory! URL: "+n_strURL);
	    		return null;
	    	}
        }
        else
        {
        	Log.i("TRACE", "oInputStream is NULL at the end of DownloadAndStoreImage! URL: "+n_strURL);
        	return null;
        }
        
        return strCacheFilePath;
	}
	
	/**
	 * "appInternalStorage" is not "appCache", so this always writes into the private images
	 * directory.
	 */
	public static String DownloadAndStoreImage(String n_strURL, String n_strCacheFileName, StringBuilder n_strDownloadFilename)
	{
		return DownloadAndStoreImageTo(n_strURL, n_strCacheFileName, n_strDownloadFilename, "appInternalStorage");
	}
	
	/**
	 * Copies the stream in 1 KB chunks into the app-private "images" directory, which getDir
	 * creates if missing. Returns the file's absolute path, or null if opening or writing fails.
	 */
	private static String StoreImageToInternalStorage(String n_strFileName, InputStream is)
	{
		FileOutputStream fos = null;
		String absFilePath = null;
		
		try 
		{
			File directory = new ContextWrapper(Utils.g_oBaseContext).getDir("images", Context.MODE_PRIVATE);
		    File myFile = new File(directory, n_strFileName);
		    
		    absFilePath = myFile.getAbsolutePath();
		    
			fos = new FileOutputStream(myFile);
            byte[] buffer = new byte[1024];        
            int bytesRead  = -1;
            while ((bytesRead = is.read(buffer)) != -1)
            	fos.write(buffer, 0, bytesRead);
            
            fos.close();
		}
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			return null;
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		
		return absFilePath;
	}
	
	/**
	 * Returns null for a missing file or an I/O error; decodeStream also yields null when the
	 * bytes are not a decodable image.
	 */
	public static Bitmap GetImageFromInternalStorage(String path)
	{
		FileInputStream fis;
		Bitmap oBitmap;
		try
		{
			File f = new File(path);
			fis = new FileInputStream(f);
			oBitmap = BitmapFactory.decodeStream(fis); 
			fis.close();
		}
		catch (FileNotFoundException e)
		{
			Log.i("TRACE", "GetImageFromInternalStorage - FileNotFoundException!");
			return null;
		}
		catch (IOException e)
		{
			return null;
		}
	    return oBitmap;
	}
	
	/**
	 * Convenience overloads that keep the aspect ratio and scale to height; the shorter one does
	 * not retain quality.
	 */
	public static Bitmap GetBitmap(Handler n_oBitmapHandler, String n_strBitmapPath, int n_iWidth, int n_iHeight, boolean n_bFixed)
	{
		return UtilsImage.GetBitmap(n_oBitmapHandler, n_strBitmapPath, n_iWidth, n_iHeight, n_bFixed, true, true, false);
	}
	
	public static Bitmap GetBitmap(Handler n_oBitmapHandler, String n_strBitmapPath, int n_iWidth, int n_iHeight, boolean n_bFixed, boolean n_bRetainQuality)
	{
		return UtilsImage.GetBitmap(n_oBitmapHandler, n_strBitmapPath, n_iWidth, n_iHeight, n_bFixed, true, true, n_bRetainQuality);
	}
	
	/**
	 * Loads the image unscaled through the Utils helpers, then applies the policy to the loaded
	 * Bitmap's real size.
	 */
	public static Bitmap GetBitmapWithPolicy(Handler n_oBitmapHandler, String n_strBitmapPath, int n_iWidth, int n_iHeight, qzScaleType n_oPolicy, boolean n_bRetainQuality)
    {
    	Bitmap oBitmap = null;
    	int iRes = 0;
    	
    	BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; 
		Drawable oAppIconDrawable = null;
		
		// A null, empty or "NO_DATA" path skips all loading and returns null.
		if (n_strBitmapPath != null && !n_strBitmapPath.equalsIgnoreCase("") && !n_strBitmapPath.equalsIgnoreCase("NO_DATA"))
		{
			if (n_strBitmapPath.startsWith("content://com.android.contacts/contacts/"))
			{
				oBitmap = Utils.GetBitmapFromContactDatabase(n_strBitmapPath);
			}
			else if (n_strBitmapPath.startsWith("content://android.application/"))
			{
				oAppIconDrawable = Utils.GetDrawableFromInstalledPackage(n_strBitmapPath);
				try
				{
					// Bitmap-backed icons are used directly; any other Drawable type fails the
					// cast and is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
					oBitmap = ((BitmapDrawable)oAppIconDrawable).getBitmap();
				}
				catch (ClassCastException e)
				{ 
					Drawable oDrawableIcon = Utils.GetDrawableFromInstalledPackage(n_strBitmapPath);
					oBitmap = Bitmap.createBitmap(oDrawableIcon.getIntrinsicWidth(), oDrawableIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					oDrawableIcon.setBounds(0, 0, oBitmap.getWidth(), oBitmap.getHeight());
					oDrawableIcon.draw(new Canvas(oBitmap));
				}
			}
			else if (n_strBitmapPath.startsWith("content://com.android.gallery/images/"))
				n_strBitmapPath = n_strBitmapPath.replace("content://com.android.gallery/images/", "");
			else if (!n_strBitmapPath.startsWith(Environment.getExternalStorageDirectory().getPath()) && !n_strBitmapPath.startsWith(Utils.g_oService.getCacheDir().getAbsolutePath()) && !n_strBitmapPath.startsWith(Utils.g_oService.getApplicationInfo().dataDir))
			{
				// Any path outside the external storage, cache and data directories is treated as
				// the name of a raw resource; getIdentifier returns 0 when none matches.
				String strBackgroundImage = Utils.GetAndroidResourceNameFromFileName(n_strBitmapPath);
				iRes = Utils.g_oService.getResources().getIdentifier(strBackgroundImage, "raw", Utils.g_oService.getPackageName());
				BitmapFactory.decodeResource(Utils.g_oService.getResources(), iRes, options);
			}
			else
				BitmapFactory.decodeFile(n_strBitmapPath, options);
			
			// A non-zero iRes means a resource was found. Otherwise the file helper runs only if
			// no contact or icon bitmap was already obtained.
			if (iRes != 0)
				oBitmap = Utils.GetBitmapFromResource(n_oBitmapHandler, iRes, n_iWidth, n_iHeight, true);
			else if (oBitmap == null)
				oBitmap = Utils.GetBitmapFromFile(n_oBitmapHandler, n_strBitmapPath, n_iWidth, n_iHeight, true);

			if (oBitmap == null)
				oBitmap = null;
			else
			{
				int iBitmapWidth = oBitmap.getWidth();
				int iBitmapHeight = oBitmap.getHeight();
				if (n_oPolicy != qzScaleType.NO_CHANGES)
				{
					int iComputedWidth;
					int iComputedHeight;
					if (n_oPolicy == qzScaleType.CROP)
					{
						// Takes the top-left region clipped to the target, e.g. an 800x600 image
						// with a 480x800 target yields 480x600.
						iComputedWidth = Math.min(iBitmapWidth, n_iWidth);
						iComputedHeight = Math.min(iBitmapHeight, n_iHeight);
						oBitmap = Bitmap.createBitmap(oBitmap, 0, 0, iComputedWidth, iComputedHeight);
					}
					else if (n_oPolicy == qzScaleType.STRETCH)
					{						
						// Resizes to exactly the target without filtering, so the aspect ratio may
						// change.
						iComputedWidth = n_iWidth;
						iComputedHeight = n_iHeight;
						oBitmap = Bitmap.createScaledBitmap(oBitmap, iComputedWidth, iComputedHeight, false );
					}
					else if ((n_oPolicy == qzScaleType.FIT_TO_BIGGER_DIM) || (n_oPolicy == qzScaleType.FIT_TO_LOWER_DIM))
					{
						// Ratios above 1 mean the image is larger than the target along that axis.
						double dWidthAspectRatio = (double)iBitmapWidth / n_iWidth;
						double dHeightAspectRatio = (double)iBitmapHeight / n_iHeight;
						double dAspectRatio;
						if (n_oPolicy == qzScaleType.FIT_TO_BIGGER_DIM)
						{
							// The smaller ratio makes both sides cover the target, and the
							// overflow is then cropped from the top-left. Example: 800x600 into
							// 400x400 gives ratios 2.0 and 1.5, so the image is scaled to 533x400
							// and cropped to 400x400.
							dAspectRatio = Math.min(dWidthAspectRatio, dHeightAspectRatio);
							iComputedWidth = (int)(iBitmapWidth / dAspectRatio);
							iComputedHeight = (int)(iBitmapHeight / dAspectRatio);
							oBitmap = Bitmap.createScaledBitmap(oBitmap, iComputedWidth, iComputedHeight, false );
							oBitmap = Bitmap.createBitmap(oBitmap, 0, 0, n_iWidth, n_iHeight);
						}
						else if (n_oPolicy == qzScaleType.FIT_TO_LOWER_DIM)
						{
							// The larger ratio makes the image fit inside the target with no crop.
							// Example: 800x600 into 400x400 uses 2.0 and gives 400x300.
							dAspectRatio = Math.max(dWidthAspectRatio, dHeightAspectRatio);
							iComputedWidth = (int)(iBitmapWidth / dAspectRatio);
							iComputedHeight = (int)(iBitmapHeight / dAspectRatio);
							oBitmap = Bitmap.createScaledBitmap(oBitmap, iComputedWidth, iComputedHeight, false );
						}
					}
				}
			}
		}
    	
    	return oBitmap;
    }

	public static Bitmap GetBitmap(Handler n_oBitmapHandler, String n_strBitmapPath, int n_iWidth, int n_iHeight, boolean n_bFixed, boolean n_bRespectAspectRatio, boolean n_bScaleToHeight)
    {
		return GetBitmap(n_oBitmapHandler, n_strBitmapPath, n_iWidth, n_iHeight, n_bFixed, n_bRespectAspectRatio, n_bScaleToHeight, false);
    }

	/**
	 * Contact and app-icon sources are returned at their own size. Other sources get target
	 * dimensions from the image bounds, and the decode and scale are left to the Utils helpers.
	 */
	public static Bitmap GetBitmap(Handler n_oBitmapHandler, String n_strBitmapPath, int n_iWidth, int n_iHeight, boolean n_bFixed, boolean n_bRespectAspectRatio, boolean n_bScaleToHeight, boolean n_bRetainQuality)
    {
		Bitmap oBitmap = null;
    	
    	int iBackgroundHeight = n_iHeight, iBackgroundWidth = n_iWidth;
    	// A non-fixed target doubles the width, so a 480x800 request becomes a 960x800 background.
    	if (!n_bFixed)
			iBackgroundWidth *= 2;
    	
		if (n_strBitmapPath != null && !n_strBitmapPath.equalsIgnoreCase("") && !n_strBitmapPath.equalsIgnoreCase("NO_DATA"))
		{
			int iRes = 0;
			
			Drawable oAppIconDrawable = null;
			if (n_strBitmapPath.startsWith("content://com.android.contacts/contacts/"))
				oBitmap = Utils.GetBitmapFromContactDatabase(n_strBitmapPath);
			else if (n_strBitmapPath.startsWith("content://android.application/"))
			{
				oAppIconDrawable = Utils.GetDrawableFromInstalledPackage(n_strBitmapPath);
				try
				{
					oBitmap = ((BitmapDrawable)oAppIconDrawable).getBitmap();
				}
				catch (ClassCastException e)
				{ 
					Drawable oDrawableIcon = Utils.GetDrawableFromInstalledPackage(n_strBitmapPath);
					oBitmap = Bitmap.createBitmap(oDrawableIcon.getIntrinsicWidth(), oDrawableIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					oDrawableIcon.setBounds(0, 0, oBitmap.getWidth(), oBitmap.getHeight());
					oDrawableIcon.draw(new Canvas(oBitmap));
				}
			}
			else
			{
    			// inJustDecodeBounds reads only the image dimensions into options, without
    			// allocating pixels.
    			BitmapFactory.Options options = new BitmapFactory.Options();
    			
				options.inJustDecodeBounds = true; 
				
				if (n_strBitmapPath.startsWith("content://com.android.gallery/images/"))
					n_strBitmapPath = n_strBitmapPath.replace("content://com.android.gallery/images/", "");
				else if (!n_strBitmapPath.startsWith(Environment.getExternalStorageDirectory().getPath()) && !n_strBitmapPath.startsWith(Utils.g_oService.getCacheDir().getAbsolutePath()) && !n_strBitmapPath.startsWith(Utils.g_oService.getApplicationInfo().dataDir))
				{
					String strBackgroundImage = Utils.GetAndroidResourceNameFromFileName(n_strBitmapPath);
					iRes = Utils.g_oService.getResources().getIdentifier(strBackgroundImage, "raw", Utils.g_oService.getPackageName());
					BitmapFactory.decodeResource(Utils.g_oService.getResources(), iRes, options);
				}
				else
					BitmapFactory.decodeFile(n_strBitmapPath, options);
		
				int iBitmapWidth = options.outWidth, iBitmapHeight = options.outHeight;
				
				int iComputedWidth = n_iWidth, iComputedHeight = n_iHeight;
				// Computes the width that matches the background height and the height that
				// matches the background width. Example: a 1000x500 image (ratio 2.0) on 480x800
				// gives a width of 1600 and a height of 240.
				if (n_bRespectAspectRatio)
				{
					double dAspectRatio = (double)iBitmapWidth / iBitmapHeight;
					iComputedWidth = (int)(iBackgroundHeight * dAspectRatio);
					iComputedHeight = (int)(iBackgroundWidth / dAspectRatio);
				}
				
				// When the matching width overflows, the full height is requested at that width
				// (1600x800 above). When it falls short, the full width is requested with the
				// matching height, e.g. a 500x1000 image on 480x800 gives 480x960. Either way the
				// background is covered.
				if (iComputedWidth > iBackgroundWidth)
				{
					if (iRes != 0)
						oBitmap = Utils.GetBitmapFromResource(n_oBitmapHandler, iRes, iComputedWidth, iBackgroundHeight, n_bScaleToHeight, n_bRetainQuality);
					else
						oBitmap = Utils.GetBitmapFromFile(n_oBitmapHandler, n_strBitmapPath, iComputedWidth, iBackgroundHeight, n_bScaleToHeight, n_bRetainQuality);
				}
				else if (iComputedWidth < iBackgroundWidth)
				{
					if (iRes != 0)
						oBitmap = Utils.GetBitmapFromResource(n_oBitmapHandler, iRes, iBackgroundWidth, iComputedHeight, n_bScaleToHeight, n_bRetainQuality);
					else
						oBitmap = Utils.GetBitmapFromFile(n_oBitmapHandler, n_strBitmapPath, iBackgroundWidth, iComputedHeight, n_bScaleToHeight, n_bRetainQuality);
				}
				else
				{
					// An exact match requests the background size itself.
					if (iRes != 0)
						oBitmap = Utils.GetBitmapFromResource(n_oBitmapHandler, iRes, iBackgroundWidth, iBackgroundHeight, n_bScaleToHeight, n_bRetainQuality);
					else
						oBitmap = Utils.GetBitmapFromFile(n_oBitmapHandler, n_strBitmapPath, iBackgroundWidth, iBackgroundHeight, n_bScaleToHeight, n_bRetainQuality);
				}
			}
		}

    	return oBitmap;
    }
}
