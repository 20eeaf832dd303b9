/*
 * Binary arithmetic, logical and comparison operators on numbers passed as strings. Arithmetic
 * results come back as Double.toString text, such as "5.0", and comparisons come back as "true" or
 * "false". MathematicalOperations dispatches a symbol to the matching arithmetic method, and AND,
 * OR and the comparisons parse through Utils.getValueOfString.
 */
package com.branora.DumbandDumber2Lock;

public class qz_Operators  extends qz_Base
{
	private String m_strOperatorID = "NO_DATA";
	
	public qz_Operators(String n_strOperatorId)
	{
		m_strOperatorID = n_strOperatorId;
	}
	
	@Override
	public void ReleaseResources()
	{
		Utils.TAG += ("\n Constants " + m_strOperatorID + " Enter");
		Utils.TAG += ("\t Constants " + m_strOperatorID + " Exit");
	}
	
	//+
	public String  Add(String n_strNumber1, String n_strNumber2)
	{
		Double dNumber1 = 0.0;
		Double dNumber2 = 0.0;
		
		// Both values are parsed in one try: if the first fails, both stay 0.0; if only the second
		// fails, the first keeps its value. So Add("5", "x") gives "5.0" but Add("x", "5") gives
		// "0.0".
		try
		{
			dNumber1 = Double.valueOf(n_strNumber1);
			dNumber2 = Double.valueOf(n_strNumber2);
		}catch(NumberFormatException e){}
	
		double dResult = dNumber1 + dNumber2;
		
		String strResult = Double.toString(dResult);
		
		return strResult;
	}

	// -
	public String  Sub(String n_strNumber1, String n_strNumber2)
	{
		Double dNumber1 = 0.0;
		Double dNumber2 = 0.0;
		try
		{
			dNumber1 = Double.valueOf(n_strNumber1);
			dNumber2 = Double.valueOf(n_strNumber2);
		}catch(NumberFormatException e){}
	
		double dResult = dNumber1 - dNumber2;
		
		String strResult = Double.toString(dResult);
		
		return strResult;
	}
	// *
	public String  Mul(String n_strNumber1, String n_strNumber2)
	{
		Double dNumber1 = 0.0;
		Double dNumber2 = 0.0;
		try
		{
			dNumber1 = Double.valueOf(n_strNumber1);
			dNumber2 = Double.valueOf(n_strNumber2);
		}catch(NumberFormatException e){}
		
		double dResult = dNumber1 * dNumber2;
		
		String strResult = Double.toString(dResult);
		return strResult;
	}
	// /
	public String  Div(String n_strNumber1, String n_strNumber2)
	{
		Double dNumber1 = 0.0;
		Double dNumber2 = 0.0;
		try
		{
			dNumber1 = Double.valueOf(n_strNumber1);
			dNumber2 = Double.valueOf(n_strNumber2);
		}catch(NumberFormatException e){}
		
		String strResult = "";
		
		// A zero divisor, including an unparsable second operand, returns an empty string instead
		// of a number.
		if(dNumber2 != 0)
		{
			double dResult = dNumber1 / dNumber2;
			strResult = Double.toString(dResult);
		}
		
		return strResult;
	}
	
	// operation parameter can either be +,-,*,/
	// input of numeric and output of numeric
	public String MathematicalOperations(String n_strNumber1, String operation, String n_strNumber2)
	{
		// An operator other than +, -, * or / returns the empty string.
		String result = "";
		if(operation.equals("+"))
		{
			result = Add(n_strNumber1, n_strNumber2);
		}
		else if(operation.equals("-"))
		{
			result = Sub(n_strNumber1, n_strNumber2);
		}
		else if(operation.equals("*"))
		{
			result =  Mul(n_strNumber1, n_strNumber2);
		}
		else if(operation.equals("/"))
		{
			result =  Div(n_strNumber1, n_strNumber2);
		}
		
		return result;
	}
	
	// Logical AND
	public String AND(String n_strNumber1, String n_strNumber2)
	{
		double number1 = Utils.getValueOfString(n_strNumber1);
		double number2 = Utils.getValueOfString(n_strNumber2);
		
		// Any non-zero number counts as true; both operands must be non-zero.
		if(number1 != 0 && number2 != 0)
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
	
	// Logical OR
	public String OR(String n_strNumber1, String n_strNumber2)
	{
		double number1 = Utils.getValueOfString(n_strNumber1);
		double number2 = Utils.getValueOfString(n_strNumber2);

		// False only when both operands are exactly zero.
		if(number1 == 0 && number2 == 0)
		{
			return "false";
		}
		else
		{
			return "true";
		}
	}
	
	public String Less(String n_strNumber1, String n_strNumber2)
	{
		double number1 = Utils.getValueOfString(n_strNumber1);
		double number2 = Utils.getValueOfString(n_strNumber2);

		if(number1 < number2)
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
	
	public String Greater(String n_strNumber1, String n_strNumber2)
	{
		double number1 = Utils.getValueOfString(n_strNumber1);
		double number2 = Utils.getValueOfString(n_strNumber2);

		if(number1 > number2)
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
	
	public String Equal(String n_strNumber1, String n_strNumber2)
	{
		double number1 = Utils.getValueOfString(n_strNumber1);
		double number2 = Utils.getValueOfString(n_strNumber2);

		if(number1 == number2)
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}
}
