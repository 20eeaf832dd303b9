/*
 * Holds one mutable double and applies arithmetic, rounding, trigonometric and random operations
 * to it in place. Operands arrive as strings; unparsable operands are logged when DEBUG is set and
 * leave the value unchanged. Division by zero stores NaN, which the string getters report as
 * "infinity". Init loads the starting value from the "initData" property.
 */
package com.branora.DumbandDumber2Lock;

import java.math.BigDecimal;
import java.util.Random;

public class qz_NumberVariable extends qz_Base
{
	/**
	 * Scale for roundOff: four decimal places.
	 */
	final int ROUNDOFF = 10000; 
	private double m_dNumber = 0 ;
	public String m_strNumVarID="NO_DATA";
	/**
	 * Static, so one generator is shared by all instances; it is created lazily by the first
	 * constructor.
	 */
	private static Random m_oRandomNumber = null;
	
	public qz_NumberVariable(String n_strNumVarID)
	{
		m_strNumVarID = n_strNumVarID;
		m_dNumber = 0;
		if(m_oRandomNumber == null)
			m_oRandomNumber = new Random();
	}
	
	@Override
	public void Init() 
	{
		m_dNumber = Utils.getValueOfString(GetProperty("initData"));
	}
	
	@Override
	public void ReleaseResources()
	{
		Utils.TAG += ("\n NumberVariable " + m_strNumVarID + " Enter");
		m_strNumVarID = null;
		Utils.TAG += ("\t NumberVariable " + m_strNumVarID + " Exit");
		// Nulls the shared generator for every instance; a later constructor recreates it before
		// Random is used.
		m_oRandomNumber = null;
	}
	
	public void Set(String n_strValue)
	{
		try
		{
			m_dNumber = Double.valueOf(n_strValue);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
		}
	}
	
	public String Get()
	{
		return UtilsVariable.NumberVarFormatter(m_dNumber);
	}
	
	/**
	 * Appends zeros recursively until the length reaches n_iCount, and always at least one: ("5",
	 * 3) gives "500", while ("123", 2) gives "1230".
	 */
	private String GetAddedZero(String n_strData, int n_iCount)
	{
		String strTemp = n_strData;
		strTemp += "0";
		  
		if(strTemp.length() < n_iCount)
		{
			return GetAddedZero(strTemp, n_iCount);
		}
		else
		{
			return strTemp;
		}
	}
	
	public String GetAsString()
	{
		String strValue;		
		if(Double.isNaN(m_dNumber))
		{
			strValue = "infinity";
		}
		else
		{
			strValue = UtilsVariable.NumberVarFormatterLocale(-1, m_dNumber);
		}
		return strValue;
	}
	
	public String GetAsStringWithPrecision( String n_strPrecision)
	{
		String returnme;		
		if(Double.isNaN(m_dNumber))
		{
			returnme = "infinity";
		}
		else
		{
			int iPrecision = Utils.getIntValueOfString(n_strPrecision);
			returnme = UtilsVariable.NumberVarFormatterLocale(iPrecision, m_dNumber);
		}
		return returnme;
	}
	
	//GetAsStringPrecision
	public String GetAsStringPrecision(String n_strPrecision)
	{
		String returnme;		
		if(Double.isNaN(m_dNumber))
		{
			returnme = "infinity";
		}
		else
		{
			int iPrecision = Utils.getIntValueOfString(n_strPrecision);
			returnme = UtilsVariable.NumberVarFormatterLocale(iPrecision, m_dNumber);
		}
		return returnme;
	}
	
	public void Ceil()
	{
		m_dNumber =Math.ceil(m_dNumber);
	}
	public void Floor()
	{
		m_dNumber =Math.floor(m_dNumber);
	}
	
	public void Abs()
	{
		m_dNumber = Math.abs(m_dNumber);
	}
	
	//toInt
	public String toInt()
	{
		// The cast truncates toward zero: 3.9 gives "3" and -3.9 gives "-3".
		Integer iValue = (int) m_dNumber; 
		return  Integer.toString(iValue);
	}
	
	public void Add(String n_strNumber)
	{	
		try
		{
			m_dNumber += Double.valueOf(n_strNumber);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
		}
	}
	public void Subtract(String n_strNumber)
	{
		try
		{
			m_dNumber -= Double.valueOf(n_strNumber);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
		}
	}
	
	public void Multiply(String n_strNumber)
	{
		try
		{
			m_dNumber *= Double.valueOf(n_strNumber);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
		}
	}
	public void Divide(String n_strNumber)
	{
		try
		{
			double denominator = Double.valueOf(n_strNumber);
			// A zero divisor stores NaN instead of Java's infinity, so the getters show
			// "infinity".
			if(denominator == 0)
			{
				m_dNumber = Double.NaN;
				return;
			}
			m_dNumber /= Double.valueOf(n_strNumber);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
		}
	}
	
	/**
	 * Rounds to four decimals: 1.23456 → 12345.6 → 12346 → 1.2346.
	 */
	private double roundOff(double n_dnumber)
	{
		double first = n_dnumber * ROUNDOFF;
		double second = Math.round(first) ;
		return second/(ROUNDOFF);
	}
	
	
	/**
	 * The stored value is taken as degrees: 60 becomes cos(π/3) = 0.5.
	 */
	public void cos()
	{
		m_dNumber = Math.cos(m_dNumber*(Math.PI/180));
	}
	public void sin()
	{
		m_dNumber = Math.sin(m_dNumber*(Math.PI/180));
	}
	public void tan()
	{
		m_dNumber = Math.tan(m_dNumber*(Math.PI/180));
	}
	
	//-acos
	public void acos()
	{
		// Inverse functions return degrees, so a value of 1 after asin becomes 90.
		m_dNumber = Math.toDegrees(Math.acos(m_dNumber));
	}
	//-asin
	public void asin()
	{
		m_dNumber = Math.toDegrees(Math.asin(m_dNumber));
	}
	//-atan
	public void atan()
	{
		m_dNumber = Math.toDegrees(Math.atan(m_dNumber));
	}
	//-atan2
	public void atan2(String y)
	{
		// The stored value is the x coordinate and the argument is y: with x = 1 and y = "1" the
		// result is 45.
		m_dNumber = Math.toDegrees(Math.atan2(Utils.getValueOfString(y),m_dNumber));
	}

	
	//-sqrt
	public void sqrt()
	{
		m_dNumber = Math.sqrt(m_dNumber);
	}
	public void Random(String n_strMinima, String n_strMaxima)
	{
		double minima ;
		double maxima ;
		try
		{
			minima= Double.valueOf(n_strMinima);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
			return;
		}
		
		try
		{
			maxima = Double.valueOf(n_strMaxima);
		}catch(NumberFormatException e)
		{
			if(DEBUG)QzLogger.debug(e.getMessage());
			return;
		}
		
		if(minima == maxima)
		{
			m_dNumber = minima;
		}
		else
		{
			// Swaps the bounds by arithmetic: min 10 and max 2 become min 12 and max 10, then min
			// 2.
			if(minima > maxima)
			{
				minima = minima + maxima;
				maxima= minima - maxima;
				minima = minima - maxima;
			}
			
			// nextDouble is in [0,1), so the result lies in [minima, maxima).
			m_dNumber = minima + ((maxima-minima) * m_oRandomNumber.nextDouble());
		}
	}
	public static double round(double unrounded, int precision, int roundingMode)
	{
	    // The BigDecimal is built from the exact binary double, so round(2.675, 2,
	    // BigDecimal.ROUND_HALF_UP) yields 2.67, because the stored double is slightly below
	    // 2.675.
	    BigDecimal bd = new BigDecimal(unrounded);
	    BigDecimal rounded = bd.setScale(precision, roundingMode);
	    return rounded.doubleValue();
	}
	
	public void power( String n_strPower)
	{
		m_dNumber = Math.pow(m_dNumber, Utils.getValueOfString(n_strPower));
	}
	
	public qz_NumberVariable GetSelf()
	{
		return this;
	}
}
