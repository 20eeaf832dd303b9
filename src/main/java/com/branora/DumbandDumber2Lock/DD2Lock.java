package com.branora.DumbandDumber2Lock;

import android.os.Bundle;

public class DD2Lock extends qz_Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
	
}
