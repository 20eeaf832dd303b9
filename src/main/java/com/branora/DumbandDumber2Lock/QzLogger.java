/*
 * Writes log lines that begin with the caller's line, method, class and file, read from the
 * current thread's stack trace. Each level prints only when its flag from qz_Base is on, and the
 * Enable methods set those flags. getDetail reads a fixed frame index, DEPTH, which matches the
 * caller only when it is called directly from one of the public log methods; the int overloads
 * reach further up for callers that log through helpers. Both getDetail forms are synchronized
 * because they write shared static fields before building the prefix.
 */
package com.branora.DumbandDumber2Lock;

import android.util.Log;

public class QzLogger extends qz_Base
{
	/**
	 * Frame index of the code that called info, debug, error or warn; adding a layer between them
	 * and getDetail would shift it by one.
	 */
	private static int    DEPTH        = 4;

	private static String m_strFullClassName = "";
	private static String m_strClassName = "";
	private static String m_strFileName = "";
	private static String m_strMethodName = "";
	private static String m_strMessageDetail = "";
	private static int m_iLineNumber = 0;

	/**
	 * Resets DEPTH to 0 as well, so logging still runs afterwards but names a frame inside the
	 * stack-trace call rather than the caller.
	 */
	public static void ReleaseResource(){
		DEPTH        = 0;
		m_strFullClassName = null;
		m_strClassName = null;
		m_strFileName = null;
		m_strMethodName = null;
		m_strMessageDetail = null;
		m_iLineNumber = 0;
	}

	public static void EnableLogging(){
		INFO  = true;
		DEBUG = true;
		ERROR = true;
		WARN = true;
	}

	public static void EnableInfoLog(){
		INFO  = true;
	}

	public static void EnableDebugLog(){
		DEBUG = true;
	}

	public static void EnableErrorLog(){
		ERROR = true;
	}

	public static void EnableWarnLog(){
		WARN = true;
	}

	public static void info (String strInfoMessage){
		if (INFO)
		{
			Log.i("QzLogger", getDetail(DEPTH) + strInfoMessage);
		}
	}

	public static void debug (String strDebugMessage){
		if (DEBUG)
		{
			Log.d("QzLogger", getDetail(DEPTH) + strDebugMessage);
		}
	}

	public static void error (String strErrorMessage){
		if (ERROR)
		{
			Log.e("QzLogger", getDetail(DEPTH) + strErrorMessage);
		}
	}

	public static void warn (String strWarnMessage){
		if (WARN)
		{
			Log.w("QzLogger", getDetail(DEPTH) + strWarnMessage);
		}
	}

	public static void info (String n_strTag, String strInfoMessage){
		if (INFO)
		{
			Log.i(n_strTag, getDetail(DEPTH) + strInfoMessage);
		}
	}

	public static void debug (String n_strTag, String strDebugMessage){
		if (DEBUG)
		{
			Log.d(n_strTag, getDetail(DEPTH) + strDebugMessage);
		}
	}

	public static void error (String n_strTag, String strErrorMessage){
		if (ERROR)
		{
			Log.e(n_strTag, getDetail(DEPTH) + strErrorMessage);
		}
	}

	public static void warn (String n_strTag, String strWarnMessage){
		if (WARN)
		{
			Log.w(n_strTag, getDetail(DEPTH) + strWarnMessage);
		}
	}

	/**
	 * n_iLevelUp adds that many frames; with 1, a helper that calls debug for its own caller gets
	 * the caller's line reported.
	 */
	public static void debug (int n_iLevelUp, String strDebugMessage){
		if (DEBUG)
		{
			Log.d("QzLogger", getDetail(DEPTH, n_iLevelUp) + strDebugMessage);
		}
	}

	public static void error (int n_iLevelUp, String strErrorMessage){
		if (ERROR)
		{
			Log.e("QzLogger", getDetail(DEPTH, n_iLevelUp) + strErrorMessage);
		}
	}

	private static synchronized String getDetail (int n_iDepth, int n_iLevelUp){
		n_iDepth = n_iDepth + n_iLevelUp;

		m_strFullClassName = Thread.currentThread().getStackTrace()[n_iDepth].getClassName();
		m_strClassName = m_strFullClassName.substring(m_strFullClassName.lastIndexOf(".") + 1);
		// calls through reflection put extra frames on the stack; skip past them
		if (n_iLevelUp == 1 && m_strClassName.equalsIgnoreCase("Method"))
		{
			// The jumps, 5 here and 6 below, are fixed frame counts; for example depth 4 with
			// level 1 gives 5, and a Method frame found there moves the index to 10.
			n_iDepth = n_iDepth + 5;
			m_strFullClassName = Thread.currentThread().getStackTrace()[n_iDepth].getClassName();
			m_strClassName = m_strFullClassName.substring(m_strFullClassName.lastIndexOf(".") + 1);
		}
		if (n_iLevelUp == 2 && m_strClassName.equalsIgnoreCase("Method"))
		{
			n_iDepth = n_iDepth + 6;
			m_strFullClassName = Thread.currentThread().getStackTrace()[n_iDepth].getClassName();
			m_strClassName = m_strFullClassName.substring(m_strFullClassName.lastIndexOf(".") + 1);
		}
		// Each value comes from a fresh stack trace at the same index, which lines up because all
		// of them are read from within this one method.
		m_strFileName = Thread.currentThread().getStackTrace()[n_iDepth].getFileName();
		m_strMethodName = Thread.currentThread().getStackTrace()[n_iDepth].getMethodName();
		m_iLineNumber = Thread.currentThread().getStackTrace()[n_iDepth].getLineNumber();
		// With sample values the prefix reads "Line:42,onCreate() of class:Foo, file:Foo.java, MSG
		// : ", and the message is appended right after it.
		m_strMessageDetail = ("Line:" + m_iLineNumber + "," + m_strMethodName + "() of class:" + m_strClassName + ", file:" + m_strFileName + ", MSG : ");
		return m_strMessageDetail;
	}

	private static synchronized String getDetail (int n_iDepth){
		m_strFullClassName = Thread.currentThread().getStackTrace()[n_iDepth].getClassName();
		m_strClassName = m_strFullClassName.substring(m_strFullClassName.lastIndexOf(".") + 1);
		m_strFileName = Thread.currentThread().getStackTrace()[n_iDepth].getFileName();
		m_strMethodName = Thread.currentThread().getStackTrace()[n_iDepth].getMethodName();
		m_iLineNumber = Thread.currentThread().getStackTrace()[n_iDepth].getLineNumber();
		m_strMessageDetail = ("Line:" + m_iLineNumber + "," + m_strMethodName + "() of class:" + m_strClassName + ", file:" + m_strFileName + ", MSG : ");
		return m_strMessageDetail;
	}


	private void testingCode (){
		// Logs every frame of a fresh exception to the "XXXX" tag, one line each, showing the
		// frame indices that DEPTH counts on.
		StackTraceElement[]  oARRStackTraceElement = new Exception().getStackTrace();
		for (int i = 0; i < oARRStackTraceElement.length; i++){
			StackTraceElement oStackTraceElementTemp = oARRStackTraceElement[i];
			String strMethod = oStackTraceElementTemp.getMethodName();
			String strFile = oStackTraceElementTemp.getFileName();
			String strFullClass = oStackTraceElementTemp.getClassName();
			String className = strFullClass.substring(strFullClass.lastIndexOf(".") + 1);
			int iLine = oStackTraceElementTemp.getLineNumber();
			Log.e ("XXXX", "File: " + strFile + ", class: " + className + ", Method: " + strMethod + ", line:" + iLine);
		}
	}
}
