// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices), which no registry serves: an analytics
// service is not rebuilt. Only the members qz_GoogleAnalytics calls; each Tracker keeps the hits it is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics
{
	private static GoogleAnalytics s_oInstance = null;

	private final Map<String, Tracker> m_oTrackers = new HashMap<String, Tracker>();
	private final Logger m_oLogger = new Logger();
	private boolean m_bDryRun = false;

	public static synchronized GoogleAnalytics getInstance(Context n_oContext)
	{
		if(s_oInstance == null)
			s_oInstance = new GoogleAnalytics();
		return s_oInstance;
	}

	public Logger getLogger()
	{
		return m_oLogger;
	}

	public void setDryRun(boolean n_bDryRun)
	{
		m_bDryRun = n_bDryRun;
	}

	public synchronized Tracker getTracker(String n_strTrackingId)
	{
		Tracker oTracker = m_oTrackers.get(n_strTrackingId);
		if(oTracker == null)
		{
			oTracker = new Tracker(n_strTrackingId);
			m_oTrackers.put(n_strTrackingId, oTracker);
		}
		return oTracker;
	}
}
