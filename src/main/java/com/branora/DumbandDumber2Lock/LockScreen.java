/*
 * Opens a qz_Activity window that shows over the lock screen, dismisses an insecure keyguard,
 * stays out of fullscreen and consumes every key press.
 */
package com.branora.DumbandDumber2Lock;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class LockScreen extends qz_Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		return true;
	}
}
