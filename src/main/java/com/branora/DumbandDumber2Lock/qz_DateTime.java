/*
 * Converts epoch-millisecond timestamps held as decimal strings into display text and back, builds
 * such timestamps from date, time and AM/PM text, and describes how long ago a moment was. Several
 * methods share m_iCurrentformat: FormatDate, FormatDateNew, FormatTime, FormatTimeNew and
 * GetTimeFrom set it, and GetFormattedDateTime reads it to choose a date pattern.
 * StartTrackingTime registers a minute-tick receiver on Utils.g_oService that forwards
 * OnEveryMinute, OnEveryHour and OnEveryDay to qz_ApplicationLogic under m_strObjectID.
 * StopTrackingTime, also run by ReleaseResources, removes that receiver. Date and time pickers are
 * requested by broadcast, and their results are read from UtilsDialog.
 */
package com.branora.DumbandDumber2Lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Each instance is keyed by m_strObjectID, which tags the events it raises and the picker
 * broadcasts it sends.
 */
public class qz_DateTime extends qz_Base
{
	/**
	 * Format codes. The getters MMDDYYYY() through Days() turn them into decimal strings such as
	 * "1" for MMDDYYYY, and callers pass those digits, not patterns, to FormatDate, FormatTime and
	 * GetTimeFrom.
	 */
	private final int 				DDMMYYYY = 0;
	private final int 				MMDDYYYY = 1;
	private final int 				YYYYMMDD = 2;
	private final int 				HHMMSS   = 3;
	private final int 				HHMM     = 4;
	private final int 				DAYS     = 5;
	private final int 				DATE     = 6;
	private final int               HHMMXX   = 7;
	
	/**
	 * Holds the last format chosen by a format method or GetTimeFrom. GetFormattedDateTime reads
	 * it, and -1 or any time code such as DATE falls back to MM/dd/yyyy.
	 */
	private int              		m_iCurrentformat   = -1;
	public  String				    m_strObjectID      = "NO_DATA";
	private Calendar 				m_oCalendar        = null;
	private SimpleDateFormat 		m_oDateFormatToday = null;
    /**
     * True between RegisterDateTimeReceiver and StopTrackingTime, so the receiver is unregistered
     * only when this flag says it was registered.
     */
    private boolean                 m_bIsRegistered    = false;

	/** Method : ReleaseResources() BEGIN.. */
	/** 			@return - void */
	@Override
	public void ReleaseResources()
	{
        // Appends enter and exit markers for this object to the shared Utils.TAG text.
        Utils.TAG = Utils.TAG + "\n DateTime " + m_strObjectID + " Enter";

		if(m_oCalendar != null)
		{
			m_oCalendar = null;
		}
		
		if(m_oDateFormatToday != null)
		{
			m_oDateFormatToday = null;
		}
		
		m_strObjectID = null;
		
		// Removes the tick receiver if it was registered, so no more minute events are raised for
		// this object.
		StopTrackingTime();
        Utils.TAG = Utils.TAG + "\t DateTime " + m_strObjectID + " Exit";
	}
	/** Method : ReleaseResources() END.. */
	
	/** Method : qz_DateTime BEGIN.. */
	/** 		 @param n_strObjectID - ID of this object */
	/** 		@return None */
	public qz_DateTime(String n_strObjectID)
				 {
	                m_strObjectID     = n_strObjectID;             
	             }
	/** Method : qz_DateTime END.. */
	
	
    /** Method : GetUniqueTimeFor() BEGIN... */
    /**          @param String - String containing time data. Example '12:30' - HH:MM */
    /**          @param String - String containing mode data. Example - '24 Hrs' or 'AM' or 'PM' */
    
    public String GetUniqueTimeFor(String n_strTime, String n_strAMPM)
    {
        // Joining with ":" lets one split yield hour, minute and mode; for example "12:30" and
        // "PM" give ["12","30","PM"].
        String strTime = n_strTime + ":" + n_strAMPM;
        String[] strTemp;
        
        strTemp = strTime.split(":");
      
        int iAMPM = Calendar.AM;
        String strAMPM = strTemp[2];
        
        if(strAMPM.equalsIgnoreCase("PM"))
        
                iAMPM = Calendar.PM;
        else
                iAMPM = Calendar.AM;
        
        // Starts from the current moment, so the date is today's and only hour, minute, AM/PM and
        // second are overwritten.
        Calendar oCalendarForAlarm = Calendar.getInstance();

        // Any mode containing "24" sets HOUR_OF_DAY directly. Otherwise the hour is taken modulo
        // 12, so "12" with PM becomes HOUR 0 and PM, which is noon, and "12" with AM becomes
        // midnight.
        if(strAMPM.equalsIgnoreCase("24 hrs") || strAMPM.contains("24"))
        {
        	oCalendarForAlarm.set(Calendar.HOUR_OF_DAY, Utils.getIntValueOfString(strTemp[0]) );
        }
        else
        {
        	oCalendarForAlarm.set(Calendar.HOUR, Utils.getIntValueOfString(strTemp[0]) % 12); 
        	oCalendarForAlarm.set(Calendar.AM_PM,iAMPM);
        }
        
        oCalendarForAlarm.set(Calendar.MINUTE, Utils.getIntValueOfString(strTemp[1]));
        oCalendarForAlarm.set(Calendar.SECOND, 0);
        
        // Returns epoch milliseconds as a decimal string, the form the other methods here parse
        // back with Long.valueOf.
        return "" + oCalendarForAlarm.getTime().getTime();
    }
    /** GetUniqueTimeFor() END... */
    
    /** Method : GetUniqueDateTimeFor() BEGIN... */
    /**          @param String - String containing Date data. Example '05:12:2020' - DD:MM:YYYY*/
    /**          @param String - String containing time data. Example '13:10' - HH:MM */
    /**          @param String - String containing mode data. Example - '24 Hrs' or 'AM' or 'PM' */ 
    public String GetUniqueDateTimeFor(String n_strDate, String n_strTime, String n_strAMPM)
    {
        // Date, time and mode join into six colon-separated fields; for example "05:12:2020",
        // "13:10" and "24 Hrs" split into day 5, month 12, year 2020, hour 13, minute 10 and the
        // mode.
        String strTemp_Time = n_strDate + ":" + n_strTime + ":" +n_strAMPM;
        
        String[] strTemp = strTemp_Time.split(":");
		      
        // Any mode other than PM defaults to AM, including 24-hour text, but the 24-hour branch
        // ignores it.
        int iAMPM = Calendar.AM;
        String strAMPM = strTemp[5];
        
        if(strAMPM.equalsIgnoreCase("PM"))
            iAMPM = Calendar.PM;

        Calendar oCalendarForAlarm = Calendar.getInstance();
     
        oCalendarForAlarm.set(Calendar.DAY_OF_MONTH, Utils.getIntValueOfString(strTemp[0]));
        // Calendar months are zero-based, so month 12 is stored as 11, which is December.
        oCalendarForAlarm.set(Calendar.MONTH, Utils.getIntValueOfString(strTemp[1]) - 1);
        oCalendarForAlarm.set(Calendar.YEAR, Utils.getIntValueOfString(strTemp[2]));
        
        if(strAMPM.equalsIgnoreCase("24 Hrs") || strAMPM.contains("24"))
        {
        	oCalendarForAlarm.set(Calendar.HOUR_OF_DAY, Utils.getIntValueOfString(strTemp[3]));
        }
        else
        {
        	oCalendarForAlarm.set(Calendar.HOUR, Utils.getIntValueOfString(strTemp[3]) % 12);
        	oCalendarForAlarm.set(Calendar.AM_PM,iAMPM);
        }
        oCalendarForAlarm.set(Calendar.MINUTE, Utils.getIntValueOfString(strTemp[4]));
        oCalendarForAlarm.set(Calendar.SECOND, 0);
        
        return ""+ oCalendarForAlarm.getTime().getTime();
    }
    /** GetUniqueDateTimeFor() END... */
    
	/** Method : GetFormattedDateTime() BEGIN.. */
	/** 		 @param n_strDateAsTimeStamp - The date-time which is to be formatted */
	public String GetFormattedDateTime(String n_strDateAsTimeStamp)
    {
            // The "NO_DATA" marker passes through unchanged. Any other text must parse as a long,
            // or Long.valueOf throws NumberFormatException.
            if(n_strDateAsTimeStamp.equalsIgnoreCase("NO_DATA"))
            {
            	return "NO_DATA";
            }
            
            SimpleDateFormat oSimpleDateFormat = null;
            
            // The pattern follows m_iCurrentformat, so the result depends on the last format set
            // on this object.
            if(m_iCurrentformat == MMDDYYYY)
            {
                    oSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
             
            }
            else if(m_iCurrentformat == DDMMYYYY)
            {
            	 oSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            	
            }
            else if(m_iCurrentformat == YYYYMMDD)
            {
                    oSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            }
            else
            {
                    oSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            }

            // SimpleDateFormat renders the instant in the default time zone.
            return oSimpleDateFormat.format(new Date(Long.valueOf(n_strDateAsTimeStamp)));
    }
    /** GetFormattedDateTime() END...*/
	
    /** Method : GetTimeFrom() BEGIN */
    /** 		@param String - timestamp in milliseconds */
    /** 		@return String */
    public String GetTimeFrom(String n_strTimeStamp, String n_strFormat)
    {
            // n_strFormat is compared with the code strings from HHMMSS(), HHMM(), Days() and
            // DateData(); for example "3" means hours, minutes and seconds.
            if(n_strTimeStamp.equalsIgnoreCase(""))
                    return "";
            
            String resultdate = "";

            if(n_strFormat.equalsIgnoreCase(HHMMSS()))
                    m_iCurrentformat = HHMMSS;  //hours, minutes and seconds

            if(n_strFormat.equalsIgnoreCase(HHMM()))
                    m_iCurrentformat = HHMM; //hours and minutes

            if(n_strFormat.equalsIgnoreCase(Days()))
                    m_iCurrentformat = DAYS; //for showing number of days

            // DATE is not one of the three date-pattern codes, so GetFormattedDateTime falls back
            // to MM/dd/yyyy here.
            if(n_strFormat.equalsIgnoreCase(DateData()))
            {
                    m_iCurrentformat = DATE; //shows the date as MM/DD/YYYY

                    resultdate = GetFormattedDateTime(n_strTimeStamp);
            }
            else
            {
                    // Measures elapsed time from the timestamp to now. Hours are a running total
                    // that does not wrap at 24, so 90000 s ago gives 25 hours, 0 minutes and 0
                    // seconds.
                    long timeStamp = Long.valueOf(n_strTimeStamp);

                    long now = new Date().getTime();

                    long seconds_ago = (now - timeStamp) / 1000;
                    
                    int iSecondsSince 	    = (int) (seconds_ago % 60);      
                    int iMinutesSince 		= (int) ((seconds_ago / 60) % 60);
                    int iHoursSince   		= (int) (seconds_ago / 3600);
                    int iDaysSince    		= (int) (seconds_ago / (3600*24));

            String strDate = "";

            // If the format string matched none of the codes, m_iCurrentformat keeps its earlier
            // value, and that value decides this branch.
            if(m_iCurrentformat != DAYS)
            {
                    // Parts that are zero are left out, so less than a minute under HHMM yields an
                    // empty string.
                    if(iHoursSince > 0)
                            strDate = "" + iHoursSince + " h ";

                    if(iMinutesSince > 0)
                    {
                            if(m_iCurrentformat == HHMMSS)
                                    strDate += iMinutesSince + ", m";
                            else
                                    strDate += iMinutesSince + ", m";
                    }

                    if(m_iCurrentformat == HHMMSS)
                    {
                            if(iSecondsSince > 0)
                                    strDate += iSecondsSince + ", s";
                    }

                    resultdate = strDate;

            }
            else
            {
                    // Days are whole 24-hour periods; for example 200000 s ago gives "2 days ago."
                    resultdate = "" +iDaysSince +" days ago.";
            }

    }

    return resultdate;
    }
    /** Method : GetTimeFrom() END */

    public String FormatTimeNew(String n_strTimeStamp, String n_strFormat)
    {
            // Empty and "NO_DATA" inputs come back unchanged. Text that is not a number returns
            // "NO_DATA".
            if(n_strTimeStamp.equalsIgnoreCase("NO_DATA") || n_strTimeStamp.equalsIgnoreCase(""))
            		return n_strTimeStamp;
            
            Calendar oCalendar = Calendar.getInstance();
         
            Double dTemp = 0.0;
            
            try
            {
            	// Parsed as a Double, so forms such as "1.6E12" are accepted, then truncated to a
            	// long.
            	dTemp = Double.valueOf(n_strTimeStamp);
            }
            catch(NumberFormatException exception)
            {
            	return "NO_DATA";
            }
            
            oCalendar.setTimeInMillis(dTemp.longValue());

            int iHour      = oCalendar.get(Calendar.HOUR_OF_DAY);
            int iMinutes   = oCalendar.get(Calendar.MINUTE);
            int iSecs      = oCalendar.get(Calendar.SECOND);
            
            String strAM_PM = null;
            
            if(oCalendar.get(Calendar.AM_PM) == Calendar.AM)
            	strAM_PM =  "AM";
            else
            	strAM_PM = "PM";
            
            String strHours    = "" + iHour;
            String strMinutes  = "" + iMinutes;
            String strSecs     = "" + iSecs;
     
            // Pads each field to two digits; for example 7:05:09 gives "07", "05" and "09".
            if(iHour < 10)
                    strHours = "0" + iHour;
            
            if(iMinutes < 10)
                    strMinutes = "0" + iMinutes;

            if(iSecs < 10)
                    strSecs = "0" + iSecs;
            
            
            String strResultDate = "NO_DATA";

            // Unlike FormatTime, this method expects the literal names "HH:MM:SS", "HH:MM",
            // "Days", "Date" and "HH:MM.AM_PM". Any other name leaves the result as "NO_DATA".
            if(n_strFormat.equalsIgnoreCase("HH:MM:SS"))
            {
            	m_iCurrentformat = HHMMSS;
                strResultDate = strHours + ":" + strMinutes + ":" + strSecs;
            }
            
            if(n_strFormat.equalsIgnoreCase("HH:MM"))
            {
            	m_iCurrentformat = HHMM;
                strResultDate = strHours + ":" + strMinutes;
            }

            if(n_strFormat.equalsIgnoreCase("Days"))
            {
               m_iCurrentformat = DAYS;
               // Returns the full English weekday name, such as "Monday".
               strResultDate = oCalendar.getDisplayName(Calendar.DAY_OF_WEEK,Calendar.LONG,Locale.US);
            }

            if(n_strFormat.equalsIgnoreCase("Date"))
            {
            	m_iCurrentformat = DATE;
            	// m_iCurrentformat was just set to DATE, so GetFormattedDateTime formats as
            	// MM/dd/yyyy.
            	strResultDate = GetFormattedDateTime(n_strTimeStamp);
            }
            
            if(n_strFormat.equalsIgnoreCase("HH:MM.AM_PM"))
            {
            	m_iCurrentformat = HHMMXX;
            	
            	
            	// Converts to the 12-hour clock. Hour 15 becomes 3 with "PM", 12 stays 12, and 0
            	// stays 0. Hours below 10 are padded with a space, so 15:07 gives " 3:07 PM".
            	if(iHour > 12)
            	{
            		iHour -= 12;
            	}
            	                   
            	if(iHour < 10)
                    strHours = " " + iHour;
            	else
            	    strHours = "" + iHour;
            	
                strResultDate = strHours + ":" + strMinutes + " " + strAM_PM;
            }

            
            
            return strResultDate;
    }
	
    /**
     * Works like FormatTimeNew but takes the numeric code strings from HHMMSS(), HHMM(), Days()
     * and DateData(). It reads fields through Date getters in the default time zone, and the
     * timestamp must parse as a long.
     */
    public String FormatTime(String n_strTimeStamp, String n_strFormat)
    {
            if(n_strTimeStamp.equalsIgnoreCase("NO_DATA") || n_strTimeStamp.equalsIgnoreCase(""))
            		return n_strTimeStamp;
            
            Calendar oCalendar = Calendar.getInstance();
            oCalendar.setTimeInMillis(Long.valueOf(n_strTimeStamp));
            Date d = oCalendar.getTime();

            int iHour      = d.getHours();
            int iMinutes   = d.getMinutes();
            int iSecs      = d.getSeconds();
            
            String strHours    = "" + iHour;
            String strMinutes  = "" + iMinutes;
            String strSecs     = "" + iSecs;
     
            if(iHour < 10)
                    strHours = "0" + iHour;
            
            if(iMinutes < 10)
                    strMinutes = "0" + iMinutes;

            if(iSecs < 10)
                    strSecs = "0" + iSecs;

            String strResultDate = "NO_DATA";

            if(n_strTimeStamp.equalsIgnoreCase("NO_DATA"))
                    strResultDate = "NO_DATA";
            else
            {
                 if(n_strFormat.equalsIgnoreCase(HHMMSS()))
                 {
                    m_iCurrentformat = HHMMSS;
                    strResultDate = strHours + ":" + strMinutes + ":" + strSecs;
                 }
                
                 if(n_strFormat.equalsIgnoreCase(HHMM()))
                 {
                    m_iCurrentformat = HHMM;
                    strResultDate = strHours + ":" + strMinutes;
                 }

                if(n_strFormat.equalsIgnoreCase(Days()))
                {
                    m_iCurrentformat = DAYS;
                    // Gives the day of the week as a number, 0 for Sunday through 6 for Saturday.
                    strResultDate = ""+d.getDay();
                }

                if(n_strFormat.equalsIgnoreCase(DateData()))
                {
                    m_iCurrentformat = DATE;
                    strResultDate = GetFormattedDateTime(n_strTimeStamp);
                }
            }
            
            
            return strResultDate;
    }
	
    /** Method : GetFriendlyPastTime() BEGIN */
    /** 		@param strSetTime - timestamp in milliseconds */
    /** 		@return String */
    public String GetFriendlyPastTime(String strSetTime)
    {
        if(strSetTime.equalsIgnoreCase("NO_DATA"))
            return "NO_DATA";
        
        String resultdate = "";

        long timeStamp = Long.valueOf(strSetTime);

        long now = new Date().getTime();

        // Hours are a total and minutes the remainder; for example 5400 s ago gives "1h:30m ".
        // Under a minute, or a future time, gives "" because negative parts fail the checks.
        long seconds_ago = (now - timeStamp) / 1000;
        
        int iMinutesSince       = (int) ((seconds_ago / 60) % 60);
        int iHoursSince         = (int) (seconds_ago / 3600);

        String strDate = "";

        if(iHoursSince > 0)
            strDate = "" + iHoursSince + "h:";

        if(iMinutesSince > 0)
            strDate += iMinutesSince + "m ";

        resultdate = strDate;
        return resultdate;
    }
    /** GetFriendlyPastTime() END */


    /** Method : GetDate() */
    /** 		Date in MM/DD/YYYY */
    
    public String GetDate()
    {
        // Refreshes the shared m_oCalendar to now before formatting today's date.
        m_oCalendar = null;

        m_oCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
        Date currentDate=m_oCalendar.getTime();

        return simpleDateFormat.format(currentDate);
    }
        
    /**
     * Returns the current local time on the 24-hour clock as HH:mm:ss, such as "14:05:09".
     */
    public String GetTime()
    {
        m_oCalendar = null;

        m_oCalendar = Calendar.getInstance();

        
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm:ss");
        Date currentDate=m_oCalendar.getTime();

        String strTime = simpleDateFormat.format(currentDate);

        return strTime;
    }

    
    /**
     * Returns the current epoch milliseconds as a decimal string, the input form the other methods
     * here accept.
     */
    public String GetTimeStamp()
    {
            String strValue = "";
         
            Calendar oCalTemp =  Calendar.getInstance();
            long lGMTTimeStamp = oCalTemp.getTimeInMillis();
            try
            {
            	strValue = String.valueOf(lGMTTimeStamp);
            }
            catch(NumberFormatException exception)
            {
            	
            }
            return strValue;
    }

    /** Method : GetReadableDateTime() - accepts a date string that Date can parse, */
    /**          or a local time in the form HH:mm:ss, HH:mm or hh:mm a */
    public String GetReadableDateTime(String n_strDateTimeString)
    {
        if(n_strDateTimeString.equalsIgnoreCase("NO_DATA"))
            return "NO_DATA"; // cant get a friendly string from NO_DATA so return directly

        long timeStampStartTime = 0;

        // If Date can't parse the string, try it as a time of today
        
        try
        {
        	// Date(String) throws IllegalArgumentException for text it cannot parse, which sends
        	// bare times to the fallback below.
        	timeStampStartTime = new Date(n_strDateTimeString).getTime();
        }
        catch (IllegalArgumentException e)
        {
        	// Patterns are tried in order and the first that parses wins. SimpleDateFormat.parse
        	// accepts a matching prefix, so putting "HH:mm" first would take "13:10:30" and drop
        	// the seconds, or take "1:10 PM" and drop the PM.
        	String formats[] = { "HH:mm:ss", "hh:mm a", "HH:mm"};
        	
        	Date today = new Date();
        	Date convertedDate = null;
        	
        	for(String format : formats)
        	{
        		SimpleDateFormat sdf = new SimpleDateFormat(format);
        		
        		try
				{
					convertedDate = sdf.parse(n_strDateTimeString);
					break;
				}
				catch (ParseException e1)
				{
					continue;
				}
        	}
        	
            // A parsed bare time falls on 1 January 1970, so today's year, month and day are
            // copied in to make it a time of today.
            convertedDate.setYear(today.getYear());
            convertedDate.setMonth(today.getMonth());
            convertedDate.setDate(today.getDate());
            
            timeStampStartTime = convertedDate.getTime();
        } 

        int iSeconds = 0;
        int iMinutes = 0;
        int iHours   = 0;
        int iDays    = 0;
        int iWeeks   = 0;

        long now = new Date().getTime();

        // Weeks are whole 7-day periods and days the remainder. For example, 10 days ago gives "1
        // weeks ago", 3 days ago gives "3 days ago", and 90 minutes ago gives "1 hours ago".
        long seconds_ago = (now - timeStampStartTime) / 1000;
       
        iSeconds= (int) (seconds_ago % 60);      
        iMinutes= (int) ((seconds_ago / 60) % 60);
        iHours  = (int) (seconds_ago / 3600);
        iDays   = (int) ((seconds_ago / (3600*24)) % 7);
        iWeeks  = (int) (seconds_ago / (3600*24*7));

        String strResult = "NO_DATA";

        // The largest non-zero unit wins, falling through to seconds.
        if (iWeeks > 0)
        {                   
           strResult = "" + iWeeks + " weeks ago";
        }
        else if(iDays > 0)
        {                  
            strResult = "" + iDays + " days ago";
        }
        else if(iHours > 0)
        {                   
            strResult =  "" + iHours + " hours ago";
        }
        else if(iMinutes > 0)
        {                   
            strResult = "" + iMinutes + " min ago";
        }
        else if(iSeconds < 60)
        {                   
            strResult = "" + iSeconds + " seconds ago";
        }

        return strResult;
    }
    /** Method : GetReadableDateTime() END */

    /** Method : FormatDateNew() */
    public String FormatDateNew(String strTimeStamp, String strFormat)
    {
            if(strTimeStamp.equalsIgnoreCase(""))
                    return "";

            // Takes literal pattern names. An unrecognised name keeps the earlier
            // m_iCurrentformat, so the output follows whatever format was last set.
            if(strFormat.equalsIgnoreCase("DD/MM/YYYY"))
            	m_iCurrentformat = DDMMYYYY;
            else if(strFormat.equalsIgnoreCase("MM/DD/YYYY"))
            	m_iCurrentformat = MMDDYYYY;
            else if(strFormat.equalsIgnoreCase("YYYY/MM/DD"))
            	m_iCurrentformat = YYYYMMDD;

            return GetFormattedDateTime(strTimeStamp);
    }
	
    /** Method : FormatDate() */
    public String FormatDate(String strTimeStamp, String strFormat)
    {
            if(strTimeStamp.equalsIgnoreCase(""))
                    return "";

            // Works like FormatDateNew but matches the code strings "0", "1" and "2" from
            // DDMMYYYY(), MMDDYYYY() and YYYYMMDD().
            if(strFormat.equalsIgnoreCase(DDMMYYYY()))
            	m_iCurrentformat = DDMMYYYY;
            else if(strFormat.equalsIgnoreCase(MMDDYYYY()))
            	m_iCurrentformat = MMDDYYYY;
            else if(strFormat.equalsIgnoreCase(YYYYMMDD()))
            	m_iCurrentformat = YYYYMMDD;

            return GetFormattedDateTime(strTimeStamp);
    }

    /**
     * Each of these getters returns its format code as a decimal string, for callers to pass back
     * as a format argument.
     */
    public String MMDDYYYY()
    {
    	return String.valueOf(MMDDYYYY);
    }

    public String DDMMYYYY()
    {
    	return String.valueOf(DDMMYYYY);
    }
    
    public String YYYYMMDD()
    {
    	return String.valueOf(YYYYMMDD);
    }

    public String HHMMSS()
    {
    	return String.valueOf(HHMMSS);
    }

    public String HHMM()
    {
    	return String.valueOf(HHMM);
    }

    public String DateData()
    {
    	return String.valueOf(DATE);
    }

    public String Days()
    {
    	return String.valueOf(DAYS);
    }
    
    public void StartTrackingTime()
    {
    	RegisterDateTimeReceiver();
    }
    
    public void StopTrackingTime()
    {
        if(m_bIsRegistered == true)
        {
            Utils.g_oService.unregisterReceiver(m_oBRDateTimeChanged);
            
            m_bIsRegistered = false;
        }
    }
    
    private void RegisterDateTimeReceiver()
    {
      m_bIsRegistered = true;  
      
      // The system broadcasts ACTION_TIME_TICK once a minute, and only receivers registered in
      // code can receive it, hence registration on Utils.g_oService.
      IntentFilter oIntentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
 
      Utils.g_oService.registerReceiver(m_oBRDateTimeChanged, oIntentFilter);
    }
    
    // Fires the minute, hour and day events on every time tick
    private final BroadcastReceiver m_oBRDateTimeChanged = new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context n_oContext, Intent n_oIntent)
      {
         // Each tick raises OnEveryMinute. OnEveryHour is added when the minute is 0, and
         // OnEveryDay at 00:00, so midnight raises all three in that order.
         if (n_oIntent.getAction() != null &&  n_oIntent.getAction().equals(Intent.ACTION_TIME_TICK))
         { 
        	 // Reads the wall clock when the tick is delivered, so a tick handled at 10:01 raises
        	 // no hourly event.
        	 Date oDate = new Date();
        	 
        	 int iHours             = oDate.getHours();
       	     int iMinutes           = oDate.getMinutes();
	    
       	     qz_ApplicationLogic.HandleCustomEvents(m_strObjectID, "OnEveryMinute", null);
       	     
       	     if(iMinutes == 0)
       	     {
       	    	qz_ApplicationLogic.HandleCustomEvents(m_strObjectID, "OnEveryHour", null);
       	     }
       	     
       	     if(iHours == 0 && iMinutes == 0)
       	     {
       	    	qz_ApplicationLogic.HandleCustomEvents(m_strObjectID, "OnEveryDay", null);
             }
         }
      }
    }; 

  public void LaunchDatePicker()
  {
      // Sends a picker request on the "<package>.General" action, tagged with this object's ID.
      // The picked values are read from UtilsDialog by GetPickedDate and GetPickedTime.
      Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
      oIntent.putExtra("type", "LaunchDatePicker");
      oIntent.putExtra("DateTimeID", m_strObjectID);
      Utils.g_oService.sendBroadcast(oIntent);
  }
  
  public void LaunchTimePicker()
  {
      Intent oIntent = new Intent(Utils.g_oService.getPackageName() + ".General");
      oIntent.putExtra("type", "LaunchTimePicker");
      oIntent.putExtra("DateTimeID", m_strObjectID);
      Utils.g_oService.sendBroadcast(oIntent);
  }

  public String GetPickedDate(String n_strformat)
  {
      String strPickedDate = UtilsDialog.g_strPickedDate; // format is DD/MM/YYYY
      
      String strDateInfinalFormat = "";
      
	  // Reorders the DD/MM/YYYY parts. For example, "05/12/2020" becomes "12/05/2020" for
	  // MM/DD/YYYY and "2020/12/05" for YYYY/MM/DD, and any other format name returns "".
	  String strDateItems[] = strPickedDate.split("/");
      
	  if(n_strformat.equalsIgnoreCase("DD/MM/YYYY"))
      {
		  strDateInfinalFormat = strPickedDate;
      }
	  else if(n_strformat.equalsIgnoreCase("MM/DD/YYYY"))
	  {
	      strDateInfinalFormat = strDateItems[1]+"/"+strDateItems[0]+"/"+strDateItems[2];
	  }
	  else if(n_strformat.equalsIgnoreCase("YYYY/MM/DD"))
	  {
		  strDateInfinalFormat = strDateItems[2]+"/"+strDateItems[1]+"/"+strDateItems[0];
	  }
	  
      return strDateInfinalFormat;
  }
  
  public String GetPickedTime()
  {
      return UtilsDialog.g_strPickedTime;
  }
  
  // Julian day number of the given Gregorian date
  public String ConvertToJulianDate(String n_strDate)
  {
     Date gregorianDate = new Date(n_strDate);

     // Date stores the year counted from 1900 and the month counted from 0, so both are turned
     // into calendar values.
     int year  = gregorianDate.getYear() + 1900;
     int month = gregorianDate.getMonth() + 1;
     int day   = gregorianDate.getDate();
     
     // January and February count as months 13 and 14 of the previous year, so the leap day falls
     // at the end of the counted year.
     if (month <= 2)
     {
        year -= 1;
        month += 12;
     }
     // A is the century, from integer division before the floor, and B is the Gregorian leap-year
     // correction.
     double A = Math.floor(year / 100);
     double B = 2 - A + Math.floor(A / 4);

     // The result ends in .5 because Julian days start at noon; for example, 1 January 2000 gives
     // 2451544.5.
     double J = Math.floor(365.25 * (year + 4716)) +
                Math.floor(30.6001 * (month + 1)) +
                day + B - 1524.5;
     
     return String.valueOf(J);
  }
  
  public String GetTimeZone(String n_strDate)
  {
      Date date = new Date(n_strDate);
      TimeZone tz = TimeZone.getDefault();
     
      // Gives the default zone's offset at that date, including daylight saving, in whole hours.
      // Integer division truncates, so +5:30 gives 5.
      int value = tz.getOffset(date.getTime()) / (1000 * 60 * 60);            
      
      return String.valueOf(value);
  }
}
