package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

// -------------------------------------------------------------------------------------------------------------------------
// UtilsDialog
// The dialogs that qz_Activity opens for a ".General" broadcast. Their buttons fire events on the dialog's ID:
// OnPositiveButtonClicked, OnNegativeButtonClicked, OnNeutralButtonClicked; the pickers fire OnDatePicked,
// OnTimePicked and OnColorPicked.
// -------------------------------------------------------------------------------------------------------------------------

public class UtilsDialog
{
	public static String g_strPickedDate = FormatDate(Calendar.getInstance());		// DD/MM/YYYY
	public static String g_strPickedTime = FormatTime(Calendar.getInstance());		// HH:MM

	// Texts of a custom dialog, set by qz_Dialog under the custom ID
	public static class CustomDialogData
	{
		private static Hashtable<String, CustomDialogData> m_oCustomData = new Hashtable<String, CustomDialogData>();

		public String mTitle = null;
		public String mMessage = null;
		public String mPositiveLabel = null;
		public String mNegativeLabel = null;
		public String mNeutralLabel = null;

		public static CustomDialogData GetCustomDataHandler(String n_strID)
		{
			CustomDialogData oData = m_oCustomData.get(n_strID);
			if(oData == null)
			{
				oData = new CustomDialogData();
				m_oCustomData.put(n_strID, oData);
			}
			return oData;
		}
	}

	private static DialogInterface.OnClickListener ButtonEvent(final String n_strDialogID, final String n_strEvent)
	{
		return new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				qz_ApplicationLogic.HandleCustomEvents(n_strDialogID, n_strEvent, null);
			}
		};
	}

	public static void LaunchDialog(Activity n_oActivity, String n_strTitle, String n_strContent, String n_strDialogID)
	{
		new AlertDialog.Builder(n_oActivity).setTitle(n_strTitle).setMessage(n_strContent)
				.setPositiveButton("OK", ButtonEvent(n_strDialogID, "OnPositiveButtonClicked")).show();
	}

	// A button is shown only when its label is set
	public static void LaunchCustomDialog(Activity n_oActivity, String n_strDialogID, String n_strCustomID)
	{
		CustomDialogData oData = CustomDialogData.GetCustomDataHandler(n_strCustomID);
		AlertDialog.Builder oBuilder = new AlertDialog.Builder(n_oActivity).setTitle(oData.mTitle).setMessage(oData.mMessage);
		if(oData.mPositiveLabel != null)
			oBuilder.setPositiveButton(oData.mPositiveLabel, ButtonEvent(n_strDialogID, "OnPositiveButtonClicked"));
		if(oData.mNegativeLabel != null)
			oBuilder.setNegativeButton(oData.mNegativeLabel, ButtonEvent(n_strDialogID, "OnNegativeButtonClicked"));
		if(oData.mNeutralLabel != null)
			oBuilder.setNeutralButton(oData.mNeutralLabel, ButtonEvent(n_strDialogID, "OnNeutralButtonClicked"));
		oBuilder.show();
	}

	public static void LaunchColorPicker(Activity n_oActivity, final String n_strColorPickerID)
	{
		final String[] strColors = {"black", "white", "red", "green", "blue", "yellow", "gray"};
		new AlertDialog.Builder(n_oActivity).setItems(strColors, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				qz_Argument oArg = new qz_Argument();
				oArg.SetData("Color", Integer.toString(Color.parseColor(strColors[which]) & 0xFFFFFF));
				qz_ApplicationLogic.HandleCustomEvents(n_strColorPickerID, "OnColorPicked", oArg);
			}
		}).show();
	}

	public static void LaunchDatePicker(Activity n_oActivity, final String n_strDateTimeID)
	{
		Calendar oNow = Calendar.getInstance();
		new DatePickerDialog(n_oActivity, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day)
			{
				Calendar oDate = Calendar.getInstance();
				oDate.set(year, month, day);
				g_strPickedDate = FormatDate(oDate);
				qz_ApplicationLogic.HandleCustomEvents(n_strDateTimeID, "OnDatePicked", null);
			}
		}, oNow.get(Calendar.YEAR), oNow.get(Calendar.MONTH), oNow.get(Calendar.DAY_OF_MONTH)).show();
	}

	public static void LaunchTimePicker(Activity n_oActivity, final String n_strDateTimeID)
	{
		Calendar oNow = Calendar.getInstance();
		new TimePickerDialog(n_oActivity, new TimePickerDialog.OnTimeSetListener()
		{
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute)
			{
				Calendar oTime = Calendar.getInstance();
				oTime.set(Calendar.HOUR_OF_DAY, hour);
				oTime.set(Calendar.MINUTE, minute);
				g_strPickedTime = FormatTime(oTime);
				qz_ApplicationLogic.HandleCustomEvents(n_strDateTimeID, "OnTimePicked", null);
			}
		}, oNow.get(Calendar.HOUR_OF_DAY), oNow.get(Calendar.MINUTE), true).show();
	}

	private static String FormatDate(Calendar n_oDate)
	{
		return String.format(Locale.US, "%1$td/%1$tm/%1$tY", n_oDate);
	}

	private static String FormatTime(Calendar n_oTime)
	{
		return String.format(Locale.US, "%1$tH:%1$tM", n_oTime);
	}
}
