package com.branora.DumbandDumber2Lock;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

// -------------------------------------------------------------------------------------------------------------------------
// qz_HelperService
// Bound by every activity beside qz_Service; started by qz_Application with "checkUpdate".
// -------------------------------------------------------------------------------------------------------------------------

public class qz_HelperService extends Service
{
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
}
