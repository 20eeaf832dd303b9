/*
 * Formats doubles as strings, rounds them through BigDecimal, and pads strings with trailing
 * zeros.
 */
package com.branora.DumbandDumber2Lock;

import java.math.BigDecimal;

public class UtilsVariable
{
	/**
	 * A negative precision falls back to 15 decimals. String.format uses the default locale, so
	 * (2, 3.14159) gives "3.14" or "3,14", and a formatting exception gives "".
	 */
	public static String NumberVarFormatterLocale(int n_iPrecision, double n_dNumber)
	{
		String strPrecision;
		
		if (n_iPrecision >= 0)
			strPrecision = "." + (String.format("%d", n_iPrecision));
		else
			strPrecision = ".15";
		
		String strReturnValue = "";
		try
		{
			strReturnValue = String.format("%"+strPrecision+"f", n_dNumber);
		}
		catch (Exception e)
		{
			
		}
		
		return strReturnValue;
	}
	
	public static String NumberVarFormatter(double n_dNumber)
	{
		String strReturnValue = "";
		try
		{
			strReturnValue = "";
			strReturnValue += Double.toString(n_dNumber);
		}
		catch (Exception e)
		{
			
		}
		
		return strReturnValue;
	}
	
	/**
	 * BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 with HALF_UP rounds to
	 * 2.68 rather than following its binary value.
	 */
	public static double round(double unrounded, int precision, int roundingMode)
	{
	    BigDecimal bd = BigDecimal.valueOf(unrounded);
	    BigDecimal rounded = bd.setScale(precision, roundingMode);
	    return rounded.doubleValue();
	}
	
	/**
	 * Always adds at least one zero, then keeps adding until the length reaches n_iCount: ("5",3)
	 * gives "500" and ("123",2) gives "1230".
	 */
	public static String GetAddedZero(String n_strData, int n_iCount)
	{
	    String s = n_strData +"0";
	    return s.length()<n_iCount?GetAddedZero(s, n_iCount):s;
	}
}
