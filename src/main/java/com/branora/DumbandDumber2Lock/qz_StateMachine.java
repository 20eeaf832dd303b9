/*
 * Runs an ordered list of states one after another for one object and event, and notifies the
 * machine that launched it when the list is done. Execute records the caller in stateWhenForked,
 * may register an "Invoked" machine with the custom event manager, and starts state 0. Each state
 * then calls back continueExecution or actionDone, which step the index and run the next state. At
 * the end both callbacks push "continueExecution" to the caller and, when an object id is set,
 * push "remove" for this machine and null its slots.
 */
package com.branora.DumbandDumber2Lock;

public class qz_StateMachine
{
	/**
	 * States in run order, appended by AddState; slots are nulled when the machine finishes with
	 * an object id or is stopped.
	 */
	Object[]  m_Vectorstate;
	/**
	 * Index of the running state; a value at or past the array length means finished.
	 */
	public int   m_iCurrentState;
	/**
	 * Machine that started this one, sent "continueExecution" when the last state completes.
	 */
	public qz_StateMachine stateWhenForked;
	public String m_strSMObjectId;
	public String m_strSMEvent;
	private String m_strSMUniqueID = "";
	
	public qz_StateMachine()
	{
		m_Vectorstate = new Object[0];
		m_iCurrentState = 0;
		stateWhenForked = null;
		m_strSMObjectId = null;
		m_strSMEvent = null;
	}
	
	/**
	 * An object id containing "Sync" together with an event containing "Invoked" is replaced by
	 * the event manager's ongoing object and event names.
	 */
	public qz_StateMachine(String n_strSMObjectId, String n_strEvent)
	{
		m_Vectorstate = new Object[0];
		m_iCurrentState = 0;
		stateWhenForked = null;
		if(n_strSMObjectId != null && n_strSMObjectId.contains("Sync") && n_strEvent != null && n_strEvent.contains("Invoked"))
		{
			m_strSMObjectId = Utils.g_oCustomEventManager.m_strOngoingObjectName;
			m_strSMEvent = Utils.g_oCustomEventManager.m_strOngoingEventName;
		}
		else
		{
			m_strSMObjectId = n_strSMObjectId;
			m_strSMEvent = n_strEvent;
		}
	}
	/**
	 * Allocates a new array one longer and copies on every call, so the order of calls becomes the
	 * run order.
	 */
	public void AddState(qz_States state)
	{
		int iArraylength = m_Vectorstate.length + 1;
		Object[] temp  = new Object[iArraylength];
	    System.arraycopy(m_Vectorstate, 0, temp, 0, m_Vectorstate.length);
	    temp[temp.length - 1] = state;
	    m_Vectorstate = temp;
	}
	
	/**
	 * Does nothing once the index is already past the end, so a second stop is harmless.
	 */
	public void StopStateMachine()
	{
		if(m_iCurrentState >= m_Vectorstate.length)
			return;
		qz_States currentStates = (qz_States)(m_Vectorstate[m_iCurrentState]);
		if(currentStates.m_strType == "control")
		{
			currentStates.StateMachine.StopStateMachine();
		}
		m_iCurrentState = m_Vectorstate.length;
		for(int icount = 0;icount < m_Vectorstate.length; icount++)
		{
			qz_States oState = (qz_States)m_Vectorstate[icount];
			if(oState.cttimer != null)
			{
				oState.cttimer.cancel();
				oState.cttimer = null;
			}
			m_Vectorstate[icount] = null;
		}
		if(Utils.g_oCustomEventManager != null)
			Utils.g_oCustomEventManager.PushStateMachineEvent("remove",this,null,-1);
	}
	public void continueExecution()
	{
		m_iCurrentState++;
		int length = m_Vectorstate.length;
		if(m_iCurrentState < length) // execute the next element
		{
			qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
			state.Execute(this);
		}
		else
		{
			if(stateWhenForked != null)
			{
				if(Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",stateWhenForked,null,-1);
			}
			if(m_strSMObjectId != null)
			{
				if(Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("remove",this,null,-1);
				for(int icount=0;icount < m_Vectorstate.length;icount++)
					m_Vectorstate[icount] = null;
			}
		}
	}
	
	/**
	 * Identical to continueExecution here; the repeat machine gives the two callbacks different
	 * end handling.
	 */
	public void actionDone()
	{
		m_iCurrentState++;
		int length = m_Vectorstate.length;
		if(m_iCurrentState < length) // execute the next element
		{
			qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
			state.Execute(this);
		}
		else
		{
			if(stateWhenForked != null)
			{
				if(Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",stateWhenForked,null,-1);
			}
			if(m_strSMObjectId != null)
			{
				if(Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("remove",this,null,-1);
				for(int icount=0;icount < m_Vectorstate.length;icount++)
					m_Vectorstate[icount] = null;
			}
		}
	}
	
	/**
	 * The unique id joins object id and event with a colon, e.g. "Door:Invoked". A machine whose
	 * event is "Invoked" in any case and whose id lacks "Sync" registers itself; a machine with no
	 * event registers the caller instead when the caller meets that rule.
	 */
	public void Execute(qz_StateMachine stm)
	{
		m_strSMUniqueID = m_strSMObjectId + ":" + m_strSMEvent;
		if((m_strSMEvent != null) && (m_strSMObjectId != null) && (m_strSMEvent.equalsIgnoreCase("Invoked")) && (m_strSMObjectId.contains("Sync") == false))
		{
			if(Utils.g_oCustomEventManager != null)
				Utils.g_oCustomEventManager.AddAsyncFunctionEntry(m_strSMUniqueID,this); // register this statemachine under its unique name
		}
		else if(m_strSMEvent == null)
		{
			if(stm!=null)
			{
				String strSMUniqueID = stm.m_strSMObjectId + ":" + stm.m_strSMEvent;
				if((stm.m_strSMEvent != null) && (stm.m_strSMObjectId != null) && (stm.m_strSMEvent.equalsIgnoreCase("Invoked")) && (stm.m_strSMObjectId.contains("Sync") == false))
				{
					if(Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.AddAsyncFunctionEntry(strSMUniqueID,stm); // register the forking statemachine under its unique name
				}
			}
		}
		stateWhenForked = stm;
		m_iCurrentState = 0;
		// With no states nothing runs and the caller is never resumed.
		if(m_Vectorstate.length > 0)
		{
			qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
			state.Execute(this);
		}
	}
}
