/*
 * Loads bitmaps for a qz_BitmapBaseManager owner and reports each result back through
 * bitmapLoadSuccess or bitmapLoadFailure. The lowercase create methods and GetBitmapFromFile hand
 * the internal Handler to UtilsImage or Utils loaders, and the reply arrives later as a message
 * whose bundle carries "hasbitmap" and "bitmap". CreateBitmapPictureCreateUI,
 * GetBitmapFromContactDatabase and CreateBitmap load in the calling thread and report at once.
 * mMessage is set before each request and returned with the bitmap, so a newer request overwrites
 * the message an older pending one will report.
 */
package com.branora.DumbandDumber2Lock;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class qz_BitmapManager
{
	Bitmap mBitmap=null;

	qz_BitmapBaseManager	mBase=null;
	String					mMessage="";

	/**
	 * Built without a Looper argument, so handleMessage runs on the looper of the thread that
	 * constructs this manager.
	 */
	private final Handler m_oBitmapHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// After ReleaseResources has cleared mBase, replies that arrive late are dropped
			// without any callback.
			if(mBase != null)
			{
				Bundle oBundle = msg.getData();
				if(oBundle != null)
				{
					// A missing bundle, a false or absent "hasbitmap" flag, and a null "bitmap"
					// each lead to bitmapLoadFailure.
					boolean bHasbitmap = oBundle.getBoolean("hasbitmap", false);
					if(bHasbitmap)
					{
						mBitmap=oBundle.getParcelable("bitmap");
						if(mBitmap != null)
							mBase.bitmapLoadSuccess(mBitmap,mMessage);
						else
							HandleBitmapFailedEvent();
					}
					else
						HandleBitmapFailedEvent();
				}
				else
					HandleBitmapFailedEvent();
			}
		}	
	};

	public qz_BitmapManager(qz_BitmapBaseManager n_oBase)
	{
		mBase=n_oBase;
	}

	/**
	 * Recycles first, then detaches the owner so pending handler replies are ignored.
	 */
	public void ReleaseResources()
	{
		RecycleBitmap();
		mBase=null;
	}

	public void RecycleBitmap()
	{
		if(mBitmap != null)
		{
			// Recycling frees the pixel memory, so the owner must stop drawing the bitmap it
			// received.
			mBitmap.recycle();
			mBitmap=null;
		}
	}

	public void createBitmapWithScale(String n_strResource,String n_strMessage,int n_iWidth,int n_iHeight,UtilsImage.qzScaleType n_oScaleType,boolean n_bRetainQuality)
	{
		mMessage=n_strMessage;

		UtilsImage.GetBitmapWithPolicy(m_oBitmapHandler,n_strResource,n_iWidth,n_iHeight,n_oScaleType,n_bRetainQuality);
	}    

	public void createBitmapWithFixed(String n_strResource,String n_strMsg,int n_iWidth,int n_iHeight,boolean n_bFixed,boolean n_bRetainQuality)
	{
		mMessage=n_strMsg;

		UtilsImage.GetBitmap(m_oBitmapHandler,n_strResource,n_iWidth,n_iHeight,n_bFixed,n_bRetainQuality);
	}

	public void createBitmap(String n_strBitmapPath,String n_strPictureType,int n_iWidth,int n_iHeight,boolean n_bFixed,boolean n_bRespectAspectRatio,boolean n_bScaleToHeight)
	{
		mMessage=n_strPictureType;
		UtilsImage.GetBitmap(m_oBitmapHandler,n_strBitmapPath,n_iWidth,n_iHeight,n_bFixed,n_bRespectAspectRatio,n_bScaleToHeight);
	}

	public void createBitmapWithResourceID(int n_iRes,int n_iWidth,int n_iHeight,boolean n_bFixed,boolean n_bRetainQuality)
	{
		mMessage="";
		Utils.GetBitmapFromResource(m_oBitmapHandler, n_iRes, n_iWidth, n_iHeight, n_bFixed, n_bRetainQuality);
	}

	public void GetBitmapFromFile(String n_strResource,int n_iWidth,int n_iHeight,boolean n_bFixed,boolean n_bRetainQuality)
	{
		mMessage="";
		Utils.GetBitmapFromFile(m_oBitmapHandler, n_strResource, n_iWidth, n_iHeight, n_bFixed, n_bRetainQuality);
	}

	/**
	 * Returns the bitmap directly and neither stores it in mBitmap nor notifies the owner.
	 */
	public Bitmap GetBitmapFromResource (int n_iResImage,int n_iWidth,int n_iHeight,boolean n_bScaleToHeight)
	{
		return Utils.GetBitmapFromResource(null, n_iResImage, n_iWidth, n_iHeight, n_bScaleToHeight);
	}

	public void CreateBitmapPictureCreateUI(String n_strBitmapPath,String n_strPictureType,int n_iWidth,int n_iHeight,boolean n_bFixed,boolean n_bRespectAspectRatio,boolean n_bScaleToHeight)
	{
		mMessage=n_strPictureType;

		// Passes no handler and uses the returned bitmap, so the owner is notified before this
		// method returns.
		mBitmap = UtilsImage.GetBitmap(null,n_strBitmapPath,n_iWidth,n_iHeight,n_bFixed,n_bRespectAspectRatio,n_bScaleToHeight);

		if(mBitmap != null)
			mBase.bitmapLoadSuccess(mBitmap,mMessage);
		else
			HandleBitmapFailedEvent();
	};

	public void GetBitmapFromContactDatabase(String n_strUri)
	{
		mBitmap =Utils.GetBitmapFromContactDatabase(n_strUri);

		if(mBitmap != null)
			mBase.bitmapLoadSuccess(mBitmap,null);
		else
			HandleBitmapFailedEvent();
	}

	public void CreateBitmap(int n_iWidth,int n_iHeight,Bitmap.Config n_oConfig)
	{
		// Bitmap.createBitmap throws IllegalArgumentException when width or height is zero or
		// negative, rather than returning null.
		mBitmap = Bitmap.createBitmap(n_iWidth, n_iHeight,n_oConfig);
		if(mBitmap != null)
			mBase.bitmapLoadSuccess(mBitmap, null);
		else
			HandleBitmapFailedEvent();
	}

	private void HandleBitmapFailedEvent()
	{
		mBase.bitmapLoadFailure();
	}
}
