/*
 * Evaluates boolean and comparison expressions given as strings and always answers with the string
 * "true" or "false". Operands may be numbers, where zero counts as false, or the words true and
 * false. AndOr and Not first map each operand to a boolean and then combine it. NumbersComparisons
 * relies on Utils.getValueOfString for parsing, and StringComparisons compares the raw text.
 */
package com.branora.DumbandDumber2Lock;

public class qz_LogicOperators extends qz_Base
{
	private String m_strID = "";
	public qz_LogicOperators(String n_strID)
	{
		m_strID = n_strID;
	}
	
	/**
	 * Returns NaN instead of throwing, so callers can test Double.equals(NaN) to see that parsing
	 * failed.
	 */
	private Double StringToDouble( String n_strValue)
	{
		Double returnme = Double.NaN;
		try{
			returnme = Double.parseDouble(n_strValue);
		}catch(NumberFormatException e)
		{
			returnme = Double.NaN;
		}
		
		return returnme;
	}

	//takes input of (numerical/varboolean) and returns (varboolean)
	public String AndOr(String n_strFirstCondition, String n_strOperationType, String n_strSecondCondition)
	{
		Double first = Double.NaN;
		Double second = Double.NaN;
		
		boolean varBoolean1 = false;
		boolean varBoolean2 = false;
		
		// Only strings containing at least one digit are tried as numbers; for example "2.5"
		// becomes true and "0" becomes false.
		if(n_strFirstCondition.matches (".*\\d.*"))
		{
			first = StringToDouble(n_strFirstCondition);
			if(first == Double.NaN)
			{
				varBoolean1 = true;
			}
			else if(first == 0)
			{
				varBoolean1 = false;
			}
			else
			{
				varBoolean1 = true;
			}
		}	
		if(n_strSecondCondition.matches (".*\\d.*"))
		{
			second = StringToDouble( n_strSecondCondition);
			if(second == Double.NaN)
			{
				varBoolean2 = true;
			}
			else if(second == 0)
			{
				varBoolean2 = false;
			}
			else
			{
				varBoolean2 = true;
			}	
		}	
		
		// Double.equals treats NaN as equal to NaN, so this branch catches operands with no digit
		// and also digit-bearing text that failed to parse, such as "a1". Such operands are true
		// only when they spell "true", ignoring case.
		if(first.equals(Double.NaN))
		{
			if(n_strFirstCondition.length() > 0)
			{
				if(n_strFirstCondition.equalsIgnoreCase("true"))
				{
					varBoolean1 = true;
				}
				else
				{
					varBoolean1 = false;
				}
			}
			else
			{
				varBoolean1 = false;
			}
		}	
		
		if(second.equals(Double.NaN))
		{
			if(n_strSecondCondition.length() > 0)
			{
				if(n_strSecondCondition.equalsIgnoreCase("true"))
				{
					varBoolean2 = true;
				}
				else
				{
					varBoolean2 = false;
				}
			}
			else
			{
				varBoolean2 = false;
			}
		}
		
		String returnme = null;
		
		//AND operator
		if(n_strOperationType.equalsIgnoreCase("AND"))
		{
			if(varBoolean1 == true && varBoolean2 == true)
			{
				returnme = "true";
				
			}
			else
			{
				returnme = "false";
			}
		}
		else
		{
			if(varBoolean1 == false && varBoolean2 == false)
			{
				returnme = "false";
			}
			else
			{
				returnme = "true";
			}
		}
		return returnme;
	}
	
	//takes input of (numerical/varboolean) and returns (varboolean)
	public String Not(String n_strStatemant)
	{
		Double first = Double.NaN;
		boolean varBoolean1 = false;
		
		// For numbers the result is inverted directly: "0" gives true and "7" gives false.
		if(n_strStatemant.matches (".*\\d.*"))
		{
			first = StringToDouble( n_strStatemant);
			if(first == 0)
			{
				varBoolean1 = true;
			}
			else
			{
				varBoolean1 = false;
			}
		}		
		
		// Text operands: "true" negates to false, "false" to true, an empty string counts as false
		// and so gives true, and any other word gives false.
		if(first.equals(Double.NaN))
		{
			if(n_strStatemant.equalsIgnoreCase("true"))
			{
				varBoolean1 = false;
			}
			else if(n_strStatemant.equalsIgnoreCase("false"))
			{
				varBoolean1 = true;
			}
			else if(n_strStatemant.length() == 0)
			{
				varBoolean1 = true;
			}
			else
			{
				varBoolean1 = false;
			}
		}	
		
		String returnme = null;
		
		if(varBoolean1 == true)
		{
			returnme = "true";
		}
		else
		{
			returnme = "false";
		}
		return returnme;
	}
	//takes input of (numerical) and returns (varboolean)
	public String NumbersComparisons(String n_strFirstNumber, String n_strOperationType, String n_strSecondNumber)
	{
		double first = Utils.getValueOfString(n_strFirstNumber);
		double second = Utils.getValueOfString(n_strSecondNumber);
		
		String returnme = null;
		
		if(n_strOperationType.equalsIgnoreCase("LESS"))
		{
			if(first < second)
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		else if(n_strOperationType.equalsIgnoreCase("LESS EQUAL"))
		{
			if(first <= second)
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		else if(n_strOperationType.equalsIgnoreCase("EQUAL"))
		{
			if(first == second)
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		else if(n_strOperationType.equalsIgnoreCase("GREATER"))
		{
			if(first > second)
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		else
		{
			if(first >= second)
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		return returnme;
	}

	//takes input of (string) and returns (varboolean)
	public String StringComparisons(String n_strFirstString, String n_strOperationType, String n_strSecondString)
	{
		String returnme = null;
		if(n_strOperationType.equalsIgnoreCase("EQUAL"))
		{
			if(n_strFirstString.equals(n_strSecondString))
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		else
		{
			if(n_strFirstString.contains(n_strSecondString))
			{
				returnme = "true";
			}
			else
			{
				returnme = "false";
			}
		}
		return returnme;
	}
}
