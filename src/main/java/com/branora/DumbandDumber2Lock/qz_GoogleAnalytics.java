/*
 * Sends screen views and events to Google Analytics through its Android tracking library.
 * createTracker maps a friendly name to a tracking ID. Each report method looks the ID up by that
 * name, sets verbose logging, turns dry run off on the shared GoogleAnalytics instance and sends a
 * hit through the tracker for that ID. ReportEventCustom also copies custom dimensions and metrics
 * from two cursors onto the tracker before sending. A name must be registered through
 * createTracker before reports use it.
 */
package com.branora.DumbandDumber2Lock;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Hashtable;

public class qz_GoogleAnalytics extends qz_Base
{
    private String m_strGAID=null;
    private Hashtable<String, String> m_oHashTrackerid=null;
    private final String m_strDummyID="UA-XXXX-1";

    public qz_GoogleAnalytics(String n_strID)
    {
        m_strGAID=n_strID;
        m_oHashTrackerid=new Hashtable<String, String>();
    }

    @Override
    public void ReleaseResources() {
        // Clears the stored ID, so the exit trace records null as the ID.
        Utils.TAG=Utils.TAG+"\n GoogleAnalytics "+ m_strGAID+" Enter";

        m_strGAID=null;

        Utils.TAG=Utils.TAG+"\t GoogleAnalytics "+ m_strGAID+" Exit";
    }

    public void createTracker(String n_strTrackerID, String n_strUserFriendlyName)
    {
        // Keyed by friendly name; registering the same name again replaces the earlier tracking
        // ID.
        m_oHashTrackerid.put(n_strUserFriendlyName, n_strTrackerID);
    }

    public void ReportScreenDisplay(String n_strUserFriendlyName, String n_strScreenData)
    {
        //Get tracker
        String strTrackerID=m_oHashTrackerid.get(n_strUserFriendlyName);

        //Get log and tracer instance
        GoogleAnalytics.getInstance(Utils.g_oBaseContext).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        GoogleAnalytics.getInstance(Utils.g_oBaseContext).setDryRun(false);
        // The tracker is obtained from the shared instance on each report, keyed by the looked-up
        // ID.
        Tracker tracker=GoogleAnalytics.getInstance(Utils.g_oBaseContext).getTracker(strTrackerID);

        //Send Data
        HashMap<String, String> hitParameters = new HashMap<String, String>();
        // In the measurement protocol, "&t" is the hit type (an app view) and "&cd" is the screen
        // name.
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", n_strScreenData);
        tracker.send(hitParameters);
    }

    public void ReportEventSimple(String n_strUserFriendlyName, String n_strDataType, String n_strDataAction, String n_strDataFurtherAction, String n_strNumericData)
    {
        //Get tracker
        String strTrackerID=m_oHashTrackerid.get(n_strUserFriendlyName);

        //Get log and tracer instance
        GoogleAnalytics.getInstance(Utils.g_oBaseContext).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        GoogleAnalytics.getInstance(Utils.g_oBaseContext).setDryRun(false);
        Tracker tracker=GoogleAnalytics.getInstance(Utils.g_oBaseContext).getTracker(strTrackerID);

        //Get numeric data
        long lNumericData=0;
        try
        {
            // The text is parsed as a double and truncated toward zero: "12.9" becomes 12, "-3.7"
            // becomes -3, and text that is not a number such as "abc" becomes 0.
            double d=Double.parseDouble(n_strNumericData);
            lNumericData= (long) d;
        }
        catch(NumberFormatException e)
        {
            lNumericData=0;
        }

        //Send Data
        tracker.send(MapBuilder.createEvent(n_strDataType,
                n_strDataAction,
                n_strDataFurtherAction,
                lNumericData)
                .build());
    }

    public void ReportEventCustom(String n_strUserFriendlyName, String n_strDataType, String n_strDataAction, String n_strDataFurtherAction, String n_strNumericData, qz_Cursor n_oTableDimension, qz_Cursor n_oTableMetric)
    {
        //Get tracker
        String strTrackerID=m_oHashTrackerid.get(n_strUserFriendlyName);

        //Get log and tracer instance
        GoogleAnalytics.getInstance(Utils.g_oBaseContext).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        GoogleAnalytics.getInstance(Utils.g_oBaseContext).setDryRun(false);
        Tracker tracker=GoogleAnalytics.getInstance(Utils.g_oBaseContext).getTracker(strTrackerID);

        //Get numeric data
        long lNumericData=0;
        try
        {
            // Same conversion as in ReportEventSimple: "7.5" sends 7, and text that is not a
            // number sends 0.
            double d=Double.parseDouble(n_strNumericData);
            lNumericData= (long) d;
        }
        catch(NumberFormatException e)
        {
            lNumericData=0;
        }

        //put custom dimensions
        String strDimensionValue="";
        int iDimensionIndex=-1;
        String[] strDimColumnName=n_oTableDimension.getColumnNames();
        // Each column name is converted to an integer that serves as the row position, the column
        // index and the dimension slot. For example, column "2" moves to row 2, reads column 2 and
        // sets custom dimension 2. A name whose row is missing is skipped.
        for(String str : strDimColumnName)
        {
            //Get the index of current column
            iDimensionIndex=Utils.getIntValueOfString(str);

            //check if row exists for this dimension
            if (n_oTableDimension.moveToPosition(iDimensionIndex) && !n_oTableDimension.isAfterLast() && !n_oTableDimension.isBeforeFirst())
            {
                //get the value
                strDimensionValue=n_oTableDimension.getString(iDimensionIndex);

                //send it to google analytics
                tracker.set(Fields.customDimension(iDimensionIndex), strDimensionValue);
            }
        }

        //put custom metrices
        String strMetricValue="";
        int iMetricIndex=-1;
        String[] strMetricColumnName=n_oTableMetric.getColumnNames();
        // Same rule as for dimensions. Column "3" reads row 3, column 3 and sets custom metric 3,
        // and columns whose row does not exist are skipped.
        for(String str : strMetricColumnName)
        {
            //Get the index of current column
            iMetricIndex=Utils.getIntValueOfString(str);

            //check if row exists for this metric
            if (n_oTableMetric.moveToPosition(iMetricIndex) && !n_oTableMetric.isAfterLast() && !n_oTableMetric.isBeforeFirst())
            {
                //get the value
                strMetricValue=n_oTableMetric.getString(iMetricIndex);

                //send it to google analytics
                tracker.set(Fields.customMetric(iMetricIndex), strMetricValue);
            }
        }

        //Send Data
        tracker.send(MapBuilder.createEvent(n_strDataType,
                n_strDataAction,
                n_strDataFurtherAction,
                lNumericData)
                .build());
    }
}
