// Stand-in for the Google Analytics v3 Tracker (see GoogleAnalytics.java): it keeps each hit it is sent,
// the tracker's own fields merged with the hit's parameters, instead of sending it to Google.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
	private final String m_strTrackingId;
	private final Map<String, String> m_oFields = new HashMap<String, String>();
	private final List<Map<String, String>> m_oSentHits = new ArrayList<Map<String, String>>();

	Tracker(String n_strTrackingId)
	{
		m_strTrackingId = n_strTrackingId;
	}

	public void set(String n_strKey, String n_strValue)
	{
		m_oFields.put(n_strKey, n_strValue);
	}

	public void send(Map<String, String> n_oParams)
	{
		Map<String, String> oHit = new HashMap<String, String>(m_oFields);
		oHit.put("&tid", m_strTrackingId);
		oHit.putAll(n_oParams);
		m_oSentHits.add(oHit);
	}

	public List<Map<String, String>> getSentHits()
	{
		return m_oSentHits;
	}
}
