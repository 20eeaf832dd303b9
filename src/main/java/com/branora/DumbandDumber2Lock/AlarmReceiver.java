package com.branora.DumbandDumber2Lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context n_oContext, Intent n_oIntent)
	{
	}
}
