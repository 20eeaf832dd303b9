/*
 * Holds one string value for a scripted variable, with the text "NO_DATA" as its empty marker.
 * Init loads the value from the URL-decoded "initData" property. The other methods read, append,
 * convert, measure, slice and split that value, return their results as strings, and return
 * "NO_DATA" for unusable input.
 */
package com.branora.DumbandDumber2Lock;

import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class qz_StringVariable extends qz_Base {
	private String m_strStringData;
	public String m_strStringVarID;

	public qz_StringVariable(String n_strStringVarID) {
		m_strStringData = "NO_DATA";
		m_strStringVarID = "NO_DATA";

		m_strStringVarID = n_strStringVarID;
	}

	public void Init() {
		m_strStringData = URLDecoder.decode(GetProperty("initData"));
	}

	public void ReleaseResources() {
		Utils.TAG += "\n StringVariable " + m_strStringVarID + " Enter";
		m_strStringData = null;
		m_strStringVarID = null;

		Utils.TAG += "\t StringVariable " + m_strStringVarID + " Exit";
		
	}

	/**
	 * A null argument is ignored and the current value is kept.
	 */
	public void Set(String n_strString) {
		if (n_strString != null) {
			m_strStringData = n_strString;
		}
	}

	public String Get() {
		return m_strStringData;
	}

	public void Concat(String n_strNewString) {
		if (n_strNewString != null) {
			// A value still equal to "NO_DATA" (ignoring case) is replaced rather than appended
			// to, so the marker never ends up inside the result.
			if (m_strStringData.equalsIgnoreCase("NO_DATA")) {
				m_strStringData = n_strNewString;
			} else {
				m_strStringData = m_strStringData + n_strNewString;
			}
		}
	}

	/**
	 * The integer and number conversions parse the value with Utils helpers and turn the parsed
	 * value back into text; an empty marker stays "NO_DATA".
	 */
	public String toInt() {
		String strResult;

		if (m_strStringData.equalsIgnoreCase("NO_DATA")) {
			strResult = "NO_DATA";
		} else {

			int iIntVal = Utils.getIntValueOfString(m_strStringData);

			strResult = String.valueOf(iIntVal);
		}

		return strResult;
	}

	public String toNumber() {
		String strResult;

		if (m_strStringData.equalsIgnoreCase("NO_DATA")) {
			strResult = "NO_DATA";
		} else {

			double dDoubleVal = Utils.getValueOfString(m_strStringData);

			strResult = String.valueOf(dDoubleVal);
		}

		return strResult;
	}

	public String toDouble() {
		String strResult;

		if (m_strStringData.equalsIgnoreCase("NO_DATA")) {
			strResult = "NO_DATA";
		} else {

			double dDoubleVal = Utils.getValueOfString(m_strStringData);

			strResult = String.valueOf(dDoubleVal);
		}

		return strResult;
	}

	public String GetLen() {
		// The empty marker counts as zero characters, not as the seven characters of its own text.
		return m_strStringData.equalsIgnoreCase("NO_DATA") ? "0" : String.valueOf(m_strStringData.length());
	}

	public String GetCharAt(String n_strPosition) {
		String strResult;

		int iIntPosition = Utils.getIntValueOfString(n_strPosition);

		// A position equal to the length passes this check, but charAt then throws, and the catch
		// turns that into "NO_DATA".
		if (iIntPosition < 0 || iIntPosition > m_strStringData.length()) {
			strResult = "NO_DATA";
		} else {
			char c;
			strResult = "NO_DATA";

			try {
				c = m_strStringData.charAt(iIntPosition);
			} catch (IndexOutOfBoundsException ex) {
				return strResult;
			}

			strResult = String.valueOf(c);
		}

		return strResult;
	}

	public String GetCharactersFrom(String n_strStartIndex, String n_strCharUpto) {
		String strResult;

		if (n_strStartIndex.equalsIgnoreCase("") || n_strStartIndex.equalsIgnoreCase("NO_DATA"))
			strResult = "NO_DATA";
		else if (n_strCharUpto.equalsIgnoreCase("") || n_strCharUpto.equalsIgnoreCase("NO_DATA"))
			strResult = "NO_DATA";
		else {
			int iStringLength = m_strStringData.length();

			if (iStringLength <= 0)
				strResult = "NO_DATA";
			else {
				/*
				 * Drop the fractional part of both numbers.
				 */
				if (n_strStartIndex.indexOf(".") != -1) {
					n_strStartIndex = n_strStartIndex.substring(0, n_strStartIndex.indexOf("."));
				}
				if (n_strCharUpto.indexOf(".") != -1) {
					n_strCharUpto = n_strCharUpto.substring(0, n_strCharUpto.indexOf("."));
				}

				// On "hello", start "2.0" and count "10" become 2 and 10; since 2 + 10 exceeds the
				// length 5, the result is the tail "llo" instead of an exception.
				int iStartIndex = Utils.getIntValueOfString(n_strStartIndex);
				if (iStartIndex < 0 || iStartIndex > m_strStringData.length())
					strResult = "NO_DATA";
				else {
					int iCharUpto = Utils.getIntValueOfString(n_strCharUpto);

					if (iCharUpto < 0)
						strResult = "NO_DATA";
					else if (iStartIndex + iCharUpto > iStringLength)
						strResult = m_strStringData.substring(iStartIndex);
					else
						strResult = m_strStringData.substring(iStartIndex, iStartIndex + iCharUpto);
				}
			}
		}

		return strResult;
	}

	public qz_StringVariable GetSelf() {
		return this;
	}

	public LinkedList<String> Split(String n_strSeparator) {
		// Pattern.quote makes the separator literal, so "." splits on dots rather than on any
		// character; String.split drops trailing empty pieces.
		String[] arrSplit = m_strStringData.split(Pattern.quote(n_strSeparator));
		LinkedList<String> oResList = new LinkedList<String>();

		for (int j = 0; j < arrSplit.length; j++) {
			oResList.add(arrSplit[j]);
		}

		return oResList;
	}

}
