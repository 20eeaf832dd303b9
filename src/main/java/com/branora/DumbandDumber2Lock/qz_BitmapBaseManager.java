/*
 * Declares the two callbacks a bitmap loader reports to: a loaded Bitmap with a message, or a
 * failure.
 */
package com.branora.DumbandDumber2Lock;

import android.graphics.Bitmap;

public abstract class qz_BitmapBaseManager extends qz_UOBase 
{

    public abstract void bitmapLoadSuccess( Bitmap n_oBitmap, String n_strMsg);
	public abstract void bitmapLoadFailure();
	
}
