// Stand-in for the Google Analytics v3 Fields (see GoogleAnalytics.java): names of custom dimensions and metrics.
package com.google.analytics.tracking.android;

public class Fields
{
	public static String customDimension(int n_iIndex)
	{
		return "&cd" + n_iIndex;
	}

	public static String customMetric(int n_iIndex)
	{
		return "&cm" + n_iIndex;
	}
}
