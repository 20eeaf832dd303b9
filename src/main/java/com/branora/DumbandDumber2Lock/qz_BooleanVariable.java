/*
 * Holds a boolean as the string "true" or "false", normalising input the same way in Init and in
 * Set.
 */
package com.branora.DumbandDumber2Lock;

public class qz_BooleanVariable extends qz_Base
{ 
	private String m_strData="false";
    public String m_strBooleanVarID="NO_DATA";
    public qz_BooleanVariable(String n_strBooleanVarID)
    {
    	m_strBooleanVarID=n_strBooleanVarID;
    }

	@Override
	public void Init()
	{
    	String strData=GetProperty("initData");
    	// Case-insensitive "true" or exactly "1" gives "true"; anything else, such as "yes" or
    	// "0", gives "false".
    	if(strData.equalsIgnoreCase("true") || strData.equals("1"))
    		m_strData="true";
    	else
    		m_strData="false";
	}
	
	@Override
	public void ReleaseResources()
	{
		m_strData=null;
		m_strBooleanVarID=null;
	}

	public void Set(String n_strString)
	{
		// A null argument leaves the current value unchanged.
		if(n_strString !=null)
		{
	    	if(n_strString.equalsIgnoreCase("true") || n_strString.equals("1"))
	    		m_strData="true";
	    	else
	    		m_strData="false";
		}
	}
	
	public String Get()
	{
		return m_strData;
	}

	public qz_BooleanVariable GetSelf()
	{
		return this;
	}
}
