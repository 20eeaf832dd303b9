package com.branora.DumbandDumber2Lock;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedList;

// -------------------------------------------------------------------------------------------------------------------------
// qz_Argument
// Container of the arguments passed from a Function to a Trigger.
// Holds a list of positional objects and a table of keyed objects.
// Parent : None
// -------------------------------------------------------------------------------------------------------------------------

public class qz_Argument extends qz_Base implements Serializable
{
    LinkedList<Object>  oLL = null;
    Hashtable<String, Object> oHT = null;
	public qz_Argument()
	{
		oLL = new LinkedList<Object>();
		oHT = new Hashtable<String, Object>();
	}
	

	public void SetData(Object n_oObject)
	{
		oLL.add(n_oObject);
	}


    public void SetData(String n_strKey, Object n_oObject)
    {
        oHT.put(n_strKey, n_oObject);
    }
	
	public LinkedList<Object> GetData()
	{
		return oLL;
	}


    public Object GetData(String n_strKey)
    {
        return oHT.get(n_strKey);
    }

	public int GetArgCount()
	{
		return oLL.size();
	}

	
	
}
