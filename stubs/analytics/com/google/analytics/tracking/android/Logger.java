// Stand-in for the Google Analytics v3 Logger (see GoogleAnalytics.java): it only holds its level.
package com.google.analytics.tracking.android;

public class Logger
{
	public enum LogLevel
	{
		VERBOSE, INFO, WARNING, ERROR
	}

	private LogLevel m_eLogLevel = LogLevel.WARNING;

	public void setLogLevel(LogLevel n_eLogLevel)
	{
		m_eLogLevel = n_eLogLevel;
	}
}
