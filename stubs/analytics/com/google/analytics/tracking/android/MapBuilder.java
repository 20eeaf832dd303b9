// Stand-in for the Google Analytics v3 MapBuilder (see GoogleAnalytics.java): builds an event hit's parameters.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder
{
	private final Map<String, String> m_oParams = new HashMap<String, String>();

	public static MapBuilder createEvent(String n_strCategory, String n_strAction, String n_strLabel, Long n_lValue)
	{
		MapBuilder oBuilder = new MapBuilder();
		oBuilder.m_oParams.put("&t", "event");
		oBuilder.m_oParams.put("&ec", n_strCategory);
		oBuilder.m_oParams.put("&ea", n_strAction);
		oBuilder.m_oParams.put("&el", n_strLabel);
		if(n_lValue != null)
			oBuilder.m_oParams.put("&ev", n_lValue.toString());
		return oBuilder;
	}

	public Map<String, String> build()
	{
		return new HashMap<String, String>(m_oParams);
	}
}
