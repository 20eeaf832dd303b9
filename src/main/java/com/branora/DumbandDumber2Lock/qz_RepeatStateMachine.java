/*
 * Runs a sequence of states in a loop for a parent machine, in one of three modes: a fixed number
 * of passes (ExecuteFor), endless passes while the app flag is set (ExecuteForever), or passes
 * until a condition held by the parent's current state is met (ExecuteRepeatUntil). Each entry
 * point records the parent in stateWhenForked, sets the mode fields and starts work. States then
 * call back continueExecution or actionDone, which step through the array and, at its end, either
 * restart at index 0 or hand control back. Repeat-until decisions are pushed as events to the
 * custom event manager: "continueExecution" on the state's fork machine leaves the loop, and
 * "Execute" on the state's StateMachine runs the body again.
 */
package com.branora.DumbandDumber2Lock;

class qz_RepeatStateMachine extends qz_StateMachine
{
	/**
	 * Passes still to run after the current one in count mode; decremented at each loop end.
	 */
	private int m_iRepeatCount = 0;
	/**
	 * Nonzero selects endless looping; only ExecuteForever sets it to 1.
	 */
	private int m_iForever = 0;
	/**
	 * Count given to ExecuteFor, copied back into m_iRepeatCount when the loop finishes so the
	 * machine returns to its starting count.
	 */
	private int m_iStoreRepeatcount = 0;
	/**
	 * Selects the repeat-until branch in actionDone, which is checked before the forever and count
	 * branches.
	 */
	private boolean m_bIsRepeatUntil = false;

	public qz_RepeatStateMachine()
	{
	}

	/**
	 * The implicit no-argument super constructor supplies the empty state array; these fields are
	 * then set directly, without the base class's "Sync"/"Invoked" substitution.
	 */
	public qz_RepeatStateMachine(String n_strObjectId, String n_strEvent)
	{
		m_strSMObjectId = n_strObjectId;
		m_strSMEvent = n_strEvent;
	}

	/**
	 * Stops like the base version but also clears all three mode fields, so the forever and count
	 * branches no longer restart the body; it pushes no "remove" event.
	 */
	public void StopStateMachine()
	{
		if(m_iCurrentState >= m_Vectorstate.length)
			return;
		qz_States currentStates = (qz_States)(m_Vectorstate[m_iCurrentState]);
		// A "control" state runs its own nested machine, which is stopped first so its inner
		// states and timers are shut down too.
		if(currentStates.m_strType == "control")
		{
			currentStates.StateMachine.StopStateMachine();
		}
		// An index past the end makes the guard at the top return at once on any later call.
		m_iCurrentState = m_Vectorstate.length;
		m_iRepeatCount = 0;
		m_iForever = 0;
		m_bIsRepeatUntil = false;
		
		for(int icount = 0;icount < m_Vectorstate.length; icount++)
		{
			qz_States oState = (qz_States)m_Vectorstate[icount];
			if(oState.cttimer != null)
			{
				// Each state's pending timer is cancelled and released before its slot is nulled.
				oState.cttimer.cancel();
				oState.cttimer = null;
			}
			m_Vectorstate[icount] = null;
		}
	}
	
	/**
	 * Evaluates the repeat-until condition held by the parent's current state and pushes one
	 * event: "continueExecution" to that state's fork machine when the condition holds, or
	 * "Execute" on the state's StateMachine, with the fork machine as argument, to run the body
	 * again. Called from ExecuteRepeatUntil before the body has run; actionDone repeats the same
	 * tests after each pass.
	 */
	private void TestRepeatUntilConditionI()
	{
		float cond1,cond2;
		if(stateWhenForked != null)
		{
			// The parent's current index is used unchecked, so it must still point at the
			// repeat-until state.
			qz_States currentStates = (qz_States)(stateWhenForked.m_Vectorstate[stateWhenForked.m_iCurrentState]);
			Object[]   V_args = currentStates.m_vectorArguments;
			Object arg1 = currentStates.getArgumentValue(V_args[0]);
			String strCond1 = ((String) arg1);
			// Non-numeric text leaves cond1 as NaN, which makes the GT and LT tests push nothing;
			// text is trimmed first, so " 12 " gives 12.0.
			cond1 = Float.NaN;
			try
			{
				cond1 = Float.valueOf(arg1.toString().trim());
			}
			catch(NumberFormatException e){}
			// With only one argument cond2 stays 0 and strCond2 stays null; e.g. a one-argument
			// REPUNTILGT with "4" compares 4 > 0 and ends the loop.
			cond2 = 0;
			Object arg2;
			String strCond2 = null;
			if(V_args.length > 1)
			{
				arg2 = currentStates.getArgumentValue(V_args[1]);
				strCond2 = ((String) arg2);
				cond2 = Float.NaN;
				try
				{
					cond2 = Float.valueOf(arg2.toString().trim());
				}
				catch(NumberFormatException e){}
			}
			
			// Numeric equality is tried first, so "5" and "5.0" both parse to 5.0 and end the
			// loop; if either side is not a number the texts are compared ignoring case, so "Open"
			// matches "OPEN".
			if(currentStates.m_strFunctionName == "REPUNTILEQ")
			{	
				try
				{
					double dcond1 = Double.parseDouble(strCond1);
					double dcond2 = Double.parseDouble(strCond2);
					if(dcond1 == dcond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
				catch(NumberFormatException e)
				{
					if(strCond1.equalsIgnoreCase(strCond2))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			else if(currentStates.m_strFunctionName == "REPUNTIL")
			{
				// Exits only when the first argument is exactly "true"; any other text, including
				// "TRUE", runs the body again.
				if(strCond1.equals("true"))
				{
					if(Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
				}
				else
				{
					if(Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
				}
			}
			else if(currentStates.m_strFunctionName == "REPUNTILNEQ")
			{
				// Mirror of REPUNTILEQ: the loop ends when the values differ, numerically if both
				// parse, otherwise by case-insensitive text.
				try
				{
					double dcond1 = Double.parseDouble(strCond1);
					double dcond2 = Double.parseDouble(strCond2);
					if(dcond1 != dcond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
				catch(NumberFormatException e)
				{
					if(!strCond1.equalsIgnoreCase(strCond2))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			// A second if-chain handles the ordering and logical tests; the function names are
			// distinct, so at most one branch across both chains acts.
			if(currentStates.m_strFunctionName == "REPUNTILGT")
			{
				// When either side is NaN no event is pushed, so this call resumes neither the
				// body nor the parent; "7" vs "3" ends the loop, "2" vs "3" repeats it.
				if((Float.isNaN(cond1) || Float.isNaN(cond2)) == false)
				{
					if(cond1 > cond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			else if(currentStates.m_strFunctionName == "REPUNTILLT")
			{
				// Same NaN rule as GT; "2" vs "3" ends the loop because 2 < 3.
				if((Float.isNaN(cond1) || Float.isNaN(cond2)) == false)
				{
					if(cond1 < cond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			else if((currentStates.m_strFunctionName == "REPUNTILOR") || (currentStates.m_strFunctionName == "REPUNTILAND"))
			{	
				// Both sides go through Utils.GetBooleanValueFor, including a null second argument
				// when only one was given.
				boolean bCond1 = Utils.GetBooleanValueFor(strCond1);
				boolean bCond2 = Utils.GetBooleanValueFor(strCond2);
				if(currentStates.m_strFunctionName == "REPUNTILOR")
				{
					// OR repeats only when both values are false; AND below exits only when both
					// are true.
					if((bCond1 == false)&&(bCond2 == false))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
				}
				else if(currentStates.m_strFunctionName == "REPUNTILAND")
				{	
					if((bCond1 == true)&&(bCond2 == true))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}	
		}
	}
	
	/**
	 * Advances to the next state. At the end, forever mode restarts at index 0 and count mode
	 * restarts while m_iRepeatCount is above 0, decrementing first, so count 2 at the end becomes
	 * 1 and the body reruns. Once the count is 0 the end handling is delegated by pushing
	 * "actionDone" to this machine itself, which then applies its own end-of-pass rules; without a
	 * parent nothing is pushed and the machine stays idle.
	 */
	public void continueExecution()
	{
		m_iCurrentState++;
		int length = m_Vectorstate.length;
		if(m_iCurrentState < length) // execute the next element
		{
			qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
			state.Execute(this);
		}
		else if(m_iForever != 0)
		{
			// When the flag is false the loop ends without resuming the parent.
			if(Utils.g_bAppStarted == true)
			{
				m_iCurrentState = 0;
				qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
				state.Execute(this);
			}
		}
		else if(m_iRepeatCount > 0)
		{
			m_iRepeatCount--;
			m_iCurrentState = 0;
			qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
			state.Execute(this);
		}
		else
		{
			if(stateWhenForked != null)
			{
				if(Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("actionDone",this,this,-1);
			}
		}
	}
	/**
	 * Same stepping as continueExecution, with end-of-pass handling tried in order: repeat-until,
	 * forever, then count. In repeat-until mode the index goes back to 0 and the parent's current
	 * state is evaluated with the same tests as TestRepeatUntilConditionI. In count mode it
	 * decrements only while the count is above 1, so ExecuteFor with 3 runs passes at counts 3, 2
	 * and 1, then restores the count and resumes the parent.
	 */
	public void actionDone()
	{
		m_iCurrentState++;
		int length = m_Vectorstate.length;
		if(m_iCurrentState < length) // execute the next element
		{
			qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
			// A null slot, as StopStateMachine leaves in every position, is skipped rather than
			// executed.
			if(state != null)
				state.Execute(this);
		}
		else if(m_bIsRepeatUntil == true)
		{
			m_iCurrentState = 0;
			if(stateWhenForked == null)
				return;
			int iCurrentForkedState = stateWhenForked.m_iCurrentState;
			qz_States currentStates = null;
			// If the parent is already past its last state, no state is read and no event is
			// pushed.
			if(iCurrentForkedState < stateWhenForked.m_Vectorstate.length)
				currentStates = (qz_States)(stateWhenForked.m_Vectorstate[iCurrentForkedState]);
			if(currentStates != null)
			{
			Object[]   V_args = currentStates.m_vectorArguments;
			Object arg1 = currentStates.getArgumentValue(V_args[0]);
			String strCond1 = ((String) arg1);
			float cond1 ;
			cond1 = Float.NaN;
			try
			{
				cond1 = Float.valueOf(arg1.toString().trim());
			}
			catch(NumberFormatException e){}
			float cond2 = 0;
			Object arg2;
			String strCond2 = null;
			if(V_args.length > 1)
			{
				arg2 = currentStates.getArgumentValue(V_args[1]);
				strCond2 = ((String) arg2);

				cond2 = Float.NaN;
				try
				{
					cond2 = Float.valueOf(arg2.toString().trim());
				}
				catch(NumberFormatException e){}
			}
			if(currentStates.m_strFunctionName == "REPUNTILEQ")
			{
				try
				{
					double dcond1 = Double.parseDouble(strCond1);
					double dcond2 = Double.parseDouble(strCond2);
					if(dcond1 == dcond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
						
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
				catch(NumberFormatException e)
				{
					if(strCond1.equalsIgnoreCase(strCond2))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			else if(currentStates.m_strFunctionName == "REPUNTIL")
			{
				// This copy of the test accepts "true" in any letter case.
				if(strCond1.equalsIgnoreCase("true"))
				{
					if(Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					
				}
				else
				{
					if(Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
				}
			}
			else if(currentStates.m_strFunctionName == "REPUNTILNEQ")
			{
				try
				{
					double dcond1 = Double.parseDouble(strCond1);
					double dcond2 = Double.parseDouble(strCond2);
					if(dcond1 != dcond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
						
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
				catch(NumberFormatException e)
				{
					if(!strCond1.equalsIgnoreCase(strCond2))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			if(currentStates.m_strFunctionName == "REPUNTILGT")
			{
				if((Float.isNaN(cond1) || Float.isNaN(cond2)) == false)
				{
					if(cond1 > cond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
						
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			else if(currentStates.m_strFunctionName == "REPUNTILLT")
			{
				if((Float.isNaN(cond1) || Float.isNaN(cond2)) == false)
				{
					if(cond1 < cond2)
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
						
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			else if((currentStates.m_strFunctionName == "REPUNTILOR") || (currentStates.m_strFunctionName == "REPUNTILAND"))
			{	
				boolean bCond1 = Utils.GetBooleanValueFor(strCond1);
				boolean bCond2 = Utils.GetBooleanValueFor(strCond2);
				if(currentStates.m_strFunctionName == "REPUNTILOR")
				{
					if((bCond1 == false)&&(bCond2 == false))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
				}
				else if(currentStates.m_strFunctionName == "REPUNTILAND")
				{	
					if((bCond1 == true)&&(bCond2 == true))
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",currentStates.forkStateMachine,null,-1);
					}
					else
					{
						if(Utils.g_oCustomEventManager != null)
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute",currentStates.StateMachine,currentStates.forkStateMachine,-1);
					}
				}
			}
			}
			
		}
		else if(m_iForever != 0)
		{
			// Forever mode never resumes the parent here; it only restarts while the app flag is
			// set.
			if(Utils.g_bAppStarted == true)
			{
				m_iCurrentState = 0;
				qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
				state.Execute(this);
			}
		}
		else
		{
			if(m_iRepeatCount > 1)
			{
				m_iRepeatCount--;
				m_iCurrentState = 0;
				qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
				state.Execute(this);
			}
			else
			{
				// Count and index return to their starting values before the parent is told to
				// continue.
				m_iRepeatCount = m_iStoreRepeatcount;
				m_iCurrentState = 0;
				if(stateWhenForked != null)
				{
					if(Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution",stateWhenForked,null,-1);
				}
			}
		}
	}
	
	/**
	 * Starts count mode: m_iStoreRepeatcount keeps n_iForCount for the later restore, the other
	 * modes are cleared, and state 0 runs at once, so the array must hold at least one state.
	 */
	public void ExecuteFor(qz_StateMachine stm, int n_iForCount)
	{
		m_iRepeatCount = n_iForCount;
		m_iStoreRepeatcount = n_iForCount;
		stateWhenForked = stm;
		m_bIsRepeatUntil = false;
		m_iForever = 0;
		m_iCurrentState = 0;
		qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
		state.Execute(this);
	}
	
	/**
	 * Starts endless mode with zeroed counts; the parent is recorded, but the forever branches
	 * restart the body and never resume it.
	 */
	public void ExecuteForever(qz_StateMachine stm)
	{
		m_iRepeatCount = 0;
		m_iStoreRepeatcount = 0;
		m_bIsRepeatUntil = false;
		stateWhenForked = stm;
		m_iForever = 1;
		m_iCurrentState = 0;
		qz_States state = (qz_States)(m_Vectorstate[m_iCurrentState]);
		state.Execute(this);
	}
	
	/**
	 * Tests the condition before any pass, so a condition already met resumes the fork machine
	 * without running the body; m_iRepeatCount and m_iForever keep their previous values.
	 */
	public void ExecuteRepeatUntil(qz_StateMachine stm)
	{
		m_bIsRepeatUntil = true;
		stateWhenForked = stm;
		TestRepeatUntilConditionI();
	}
}
