/*
 * Supplies fixed string values: "NO_DATA" as the null marker, "true", "false", the empty string
 * and a single space.
 */
package com.branora.DumbandDumber2Lock;

public class qz_Constants extends qz_Base 
{
    public String m_strConstantsID;
    public qz_Constants(String n_strConstantsID)
    {
	m_strConstantsID=n_strConstantsID;
    }

    @Override
    public void ReleaseResources()
    {
    	// Releasing frees nothing and only appends entry and exit trace text to Utils.TAG.
    	Utils.TAG+=("\n Constants " + m_strConstantsID + " Enter");
    	Utils.TAG+=("\t Constants " + m_strConstantsID + " Exit");
    }

	public String fc_null()
	{
		return ("NO_DATA");
	}

	public String fc_true()
	{
	    	return ("true");
	}

	public String fc_false()
	{
	    	return ("false");
	}

	public String fc_blank()
	{
	    	return ("");
	}
	
	public String fc_space()
	{
	    	return (" ");
	}
	
	public String NewFc_Boolean(String constantType)
	{
		// The match is case-sensitive, so only "TRUE" gives "true"; "true" gives "false".
		return (constantType.equals("TRUE") ? "true" : "false");
	}
	
	public String NewFc_Constants(String constantType)
	{
		// Only a string made of exactly two double-quote characters maps to the empty string;
		// every other input gives a space.
		return (constantType.equals("\"\"") ? "" : " ");
	}

}
