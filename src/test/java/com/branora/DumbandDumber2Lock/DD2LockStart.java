package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts DD2Lock the way Android does (Robolectric is the host): `mvn -q test -Dtest=DD2LockStart`.
// It prints the activity shown, its screen, and each view with the raw resource it shows.
@RunWith(RobolectricTestRunner.class)
public class DD2LockStart
{
	@Test
	public void start()
	{
		Activity oActivity = AndroidHost.LaunchFromIcon().Resumed();
		System.out.println(oActivity.getClass().getSimpleName() + " shows " + Utils.g_strCurrentScreenID
				+ " (" + Utils.gObjStoreHash.get(Utils.g_strCurrentScreenID).GetProperty("label") + ")");
		Print(oActivity.findViewById(android.R.id.content), "  ");
	}

	private static void Print(View n_oView, String n_strIndent)
	{
		String strRaw = AndroidHost.RawShownBy(n_oView instanceof ImageView ? ((ImageView) n_oView).getDrawable() : n_oView.getBackground());
		String strShows = strRaw.equals("") ? "" : " shows raw/" + strRaw + " (" + qz_CreateObjects.GetValue(strRaw) + ")";
		Class<?> oClass = n_oView.getClass().isAnonymousClass() ? n_oView.getClass().getSuperclass() : n_oView.getClass();
		System.out.println(n_strIndent + oClass.getSimpleName() + " at " + n_oView.getLeft() + "," + n_oView.getTop()
				+ " " + n_oView.getWidth() + "x" + n_oView.getHeight() + (n_oView.getVisibility() == View.VISIBLE ? "" : " hidden") + strShows);
		if(n_oView instanceof ViewGroup)
		{
			for(int iIndex = 0; iIndex < ((ViewGroup) n_oView).getChildCount(); iIndex++)
				Print(((ViewGroup) n_oView).getChildAt(iIndex), n_strIndent + "  ");
		}
	}
}
