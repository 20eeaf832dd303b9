package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.os.Bundle;

public class EmptyHome extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
