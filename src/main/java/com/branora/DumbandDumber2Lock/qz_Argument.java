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
    /**
     * Positional arguments keep insertion order. Hashtable throws NullPointerException on a null
     * key or value, so SetData(key, null) fails.
     */
    LinkedList<Object>  m_oPositionalArgs = null;
    Hashtable<String, Object> m_oKeyedArgs = null;
	public qz_Argument()
	{
		m_oPositionalArgs = new LinkedList<Object>();
		m_oKeyedArgs = new Hashtable<String, Object>();
	}
	

	public void SetData(Object n_oObject)
	{
		m_oPositionalArgs.add(n_oObject);
	}


    public void SetData(String n_strKey, Object n_oObject)
    {
        m_oKeyedArgs.put(n_strKey, n_oObject);
    }
	
	/**
	 * Returns the live list, so callers' changes alter the arguments.
	 */
	public LinkedList<Object> GetData()
	{
		return m_oPositionalArgs;
	}


    public Object GetData(String n_strKey)
    {
        return m_oKeyedArgs.get(n_strKey);
    }

	public int GetArgCount()
	{
		return m_oPositionalArgs.size();
	}

	
	
}
