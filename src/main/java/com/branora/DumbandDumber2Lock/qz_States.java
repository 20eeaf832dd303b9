/*
 * Runs one step of a scripted state machine. The step is either an action, a timed wait, a trace
 * message, or a control block (if or repeat) that owns a nested state machine. Execute is the
 * entry point. A state with a nested StateMachine goes to forked, which evaluates its condition
 * and either queues events on Utils.g_oCustomEventManager or tells the calling machine to
 * continue. Any other state reflectively invokes m_strFunctionName on an object looked up by
 * m_strUniqueID and then reports "actionDone". An argument may itself be a qz_States, which is
 * evaluated first as a nested call whose result becomes the value.
 */
package com.branora.DumbandDumber2Lock;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class qz_States 
{
	/**
	 * Nested machine for control states; when non-null, Execute routes through forked instead of
	 * invoking a function.
	 */
	public qz_StateMachine StateMachine;
	/**
	 * Raw arguments for the call; each entry is either a literal value or a qz_States that
	 * getArgumentValue evaluates.
	 */
	public Object[] m_vectorArguments = new Object[1];
	/**
	 * Key of the target object; a "Local:" prefix selects m_oArgLocal, anything else selects the
	 * global Utils.gObjStoreHash.
	 */
	public String m_strUniqueID = null;
	/**
	 * Local argument store consulted by getBaseObjectI; it must be set before any "Local:" id is
	 * resolved.
	 */
	public qz_Argument m_oArgLocal = null;
	public String m_strFunctionName = null;
	static int m_intStaticCount = 0;
	/**
	 * Pending wait timer; set by the WAIT branch of Execute and cleared by timerComplete so a
	 * completed wait fires only once.
	 */
	public WaitBlock cttimer = null;
	/**
	 * Becomes "control" once forked runs for this state.
	 */
	public String m_strType = "normal";
	/**
	 * Shared frame-tick source; WaitBlock.start re-fetches it and WaitBlock.cancel deregisters
	 * through it.
	 */
	private qz_FrameTickManager m_oqz_FrameTickManager = null;
	/**
	 * The machine that invoked this state, used to resume or notify after a wait or a control
	 * decision.
	 */
	public qz_StateMachine forkStateMachine = null;
	
	public qz_States(){		
		m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
	}

	/**
	 * Evaluates an argument: a qz_States is run as a call and its return value is substituted,
	 * while any other object is returned unchanged. The test compares the simple class name, so
	 * only exact qz_States instances are evaluated, and object must be non-null for getClass.
	 */
	public Object getArgumentValue(Object object)
	{				
	    if (object.getClass().getSimpleName().equalsIgnoreCase("qz_States")) // This is States Object
	    {			    
		    qz_States l_objStates = (qz_States) object;
		    String l_strFunName = l_objStates.m_strFunctionName;	   
		    // The nested state's arguments are copied so executeFunction works on its own array,
		    // and nested qz_States inside them are evaluated recursively.
		    Object[] args = new Object[l_objStates.m_vectorArguments.length];
		    System.arraycopy(l_objStates.m_vectorArguments, 0, args, 0, l_objStates.m_vectorArguments.length);
		    String l_strUID = (l_objStates.m_strUniqueID);
		    qz_Base baseClass = getBaseObjectI(l_strUID);
		    object = executeFunction(baseClass, l_strFunName, args);
		    
		}
	    return object;	
	}
	
	/**
	 * Resolves the object a call targets. For example "Local:counter" is looked up as "counter" in
	 * m_oArgLocal, while "Player1" is looked up directly in Utils.gObjStoreHash; the id must be
	 * non-null.
	 */
	private qz_Base getBaseObjectI(String n_strUniqueID)
	{
		qz_Base baseClass;
		if(n_strUniqueID.startsWith("Local:")){
			// split takes the text between the first and second colon, so "Local:a:b" resolves to
			// "a".
			String strId = n_strUniqueID.split(":")[1];
			baseClass = (qz_Base)m_oArgLocal.GetData(strId);
	 	}
		else{
			baseClass = Utils.gObjStoreHash.get(n_strUniqueID);
		}
		return baseClass;
	}
	
	/**
	 * Gives the parameter type that getMethod searches for when an argument is passed:
	 * Object.class for null (after logging an error), qz_Base.class for any qz_Base, and the exact
	 * runtime class otherwise. For example, an Integer argument only matches a method declared
	 * with an Integer parameter, not int.
	 */
	private Class GetClassI(Object n_oObject)
	{
		Class oclassTemp;
		if (n_oObject == null)
		{
			QzLogger.EnableErrorLog();
			String strErrorDesc = "n_oObject is null.";
			QzLogger.error(1, strErrorDesc);
			oclassTemp = Object.class;					
		}
		else if (n_oObject instanceof qz_Base)
		{
			// Any qz_Base argument therefore matches only parameters declared as qz_Base, never a
			// subclass type.
			oclassTemp = qz_Base.class; // It's always qz_Base class now.
		}
		else
		{
			oclassTemp = n_oObject.getClass();
		}
		return oclassTemp;
		
	}
	
		
	/**
	 * Invokes functionName on base reflectively with 0 to 7 arguments and returns its result. Each
	 * argument is first passed through getArgumentValue, so nested states are evaluated left to
	 * right before the outer call. Every reflection failure is printed and swallowed, leaving the
	 * result null. A null base, or more than seven arguments, also yields null without any call.
	 */
	public Object executeFunction(qz_Base base,String functionName,Object[] arguments)
	{	
		if(base == null)
		{
			Log.e("STATES", "Returning as (object == null) and function name : "+functionName+" qz_States.java ::executeFunction()  ln : 85");
			return base;
		}
		Object returnMe=null;
 		if(arguments.length ==0)
 		{
 			try {
				// getDeclaredMethod finds only methods declared on base's own runtime class, not
				// inherited ones; the calls with arguments use getMethod, which finds public
				// methods including inherited ones.
				Method  method = base.getClass().getDeclaredMethod(functionName);	
				try {
					returnMe = method.invoke(base);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			catch (StackOverflowError e) {
				e.printStackTrace();
				System.gc();
			}
 		}
 		else
 		{
 			int i = arguments.length;
 			if(i==1)
 			{
 				try {
 					Object obj = this.getArgumentValue(arguments[0]);
 					Method method = null;
 					// The method named "Call" is always looked up with Object parameters
 					// regardless of argument types; with 5 to 7 arguments no such special case
 					// exists and runtime types are always used.
 					if(functionName.equalsIgnoreCase("Call")){
 						method = base.getClass().getMethod(functionName, Object.class);
 					}else{
 						// Overloads are matched by exact parameter types from GetClassI, so a
 						// mismatch ends in NoSuchMethodException and a null result.
 						method = base.getClass().getMethod(functionName, GetClassI(obj));
 					}												
 					try {
						returnMe = method.invoke(base, obj);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}	
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
	 			} catch (SecurityException e) {					
					e.printStackTrace();
				} catch (NoSuchMethodException e) {					
					e.printStackTrace();
				}	
 				catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 			else if(i==2)
 			{
 				try {
 					Object obj1 = this.getArgumentValue(arguments[0]);
 					Object obj2 = this.getArgumentValue(arguments[1]);
 					Method method = null;
 					if(functionName.equalsIgnoreCase("Call")){
 						method = base.getClass().getMethod(functionName, Object.class,Object.class);
 					}else{
 						method = base.getClass().getMethod(functionName, GetClassI(obj1),GetClassI(obj2));	 					
 					}
 					try { 						
						returnMe = method.invoke(base, obj1,obj2); 
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}		
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
	 			} catch(SecurityException e) {					
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} 
 				catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 			else if(i==3)
 			{
 				try {
 					Object obj1 = this.getArgumentValue(arguments[0]);
 					Object obj2 = this.getArgumentValue(arguments[1]);
 					Object obj3 = this.getArgumentValue(arguments[2]);
 					Method method = null;
 					if(functionName.equalsIgnoreCase("Call")){
 						method = base.getClass().getMethod(functionName, Object.class,Object.class,Object.class);
 					}else{
 						method = base.getClass().getMethod(functionName, GetClassI(obj1),GetClassI(obj2),GetClassI(obj3));
 					}
 					try {
						returnMe = method.invoke(base, obj1,obj2,obj3);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}	
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
	 			} catch (SecurityException e) {					
					e.printStackTrace();
				}catch (NoSuchMethodException e) {					
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 			else if(i==4)
 			{
 				try {
 					Object obj1 = this.getArgumentValue(arguments[0]);
 					Object obj2 = this.getArgumentValue(arguments[1]);
 					Object obj3 = this.getArgumentValue(arguments[2]);
 					Object obj4 = this.getArgumentValue(arguments[3]);
 					Method method = null;
 					if(functionName.equalsIgnoreCase("Call")){
 						method = base.getClass().getMethod(functionName, Object.class,Object.class,Object.class,Object.class);	
 					}else{
 						method = base.getClass().getMethod(functionName, GetClassI(obj1),GetClassI(obj2),GetClassI(obj3),GetClassI(obj4));	 					
 					}
 					try {
						returnMe = method.invoke(base, obj1,obj2,obj3,obj4);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}	
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
 				}catch (SecurityException e) {					
					e.printStackTrace();
				} catch (NoSuchMethodException e) {					
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 			else if(i==5)
 			{
 				try {
 					Object obj1 = this.getArgumentValue(arguments[0]);
 					Object obj2 = this.getArgumentValue(arguments[1]);
 					Object obj3 = this.getArgumentValue(arguments[2]);
 					Object obj4 = this.getArgumentValue(arguments[3]);
 					Object obj5 = this.getArgumentValue(arguments[4]);
 					Method method = base.getClass().getMethod(functionName, GetClassI(obj1),GetClassI(obj2),GetClassI(obj3),GetClassI(obj4),GetClassI(obj5));
 					try {
						returnMe = method.invoke(base, obj1,obj2,obj3,obj4,obj5);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}	
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
 				}catch (SecurityException e) {					
					e.printStackTrace();
				} catch (NoSuchMethodException e) {					
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 			else if(i==6)
 			{
 				try {
 					Object obj1 = this.getArgumentValue(arguments[0]);
 					Object obj2 = this.getArgumentValue(arguments[1]);
 					Object obj3 = this.getArgumentValue(arguments[2]);
 					Object obj4 = this.getArgumentValue(arguments[3]);
 					Object obj5 = this.getArgumentValue(arguments[4]);
 					Object obj6 = this.getArgumentValue(arguments[5]);
 					Method method = base.getClass().getMethod(functionName, GetClassI(obj1),GetClassI(obj2),GetClassI(obj3),GetClassI(obj4),GetClassI(obj5),GetClassI(obj6));
 					try {
 						returnMe = method.invoke(base, obj1,obj2,obj3,obj4,obj5,obj6);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}	
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
	 			} catch (SecurityException e) {					
					e.printStackTrace();
				} catch (NoSuchMethodException e) {					
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 			else if(i==7)
 			{
 				try {
 					Object obj1 = this.getArgumentValue(arguments[0]);
 					Object obj2 = this.getArgumentValue(arguments[1]);
 					Object obj3 = this.getArgumentValue(arguments[2]);
 					Object obj4 = this.getArgumentValue(arguments[3]);
 					Object obj5 = this.getArgumentValue(arguments[4]);
 					Object obj6 = this.getArgumentValue(arguments[5]);
 					Object obj7 = this.getArgumentValue(arguments[6]);
 					Method method = base.getClass().getMethod(functionName, GetClassI(obj1),GetClassI(obj2),GetClassI(obj3),GetClassI(obj4),GetClassI(obj5),GetClassI(obj6),GetClassI(obj7));
 					try {
 						returnMe = method.invoke(base, obj1,obj2,obj3,obj4,obj5,obj6,obj7);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}	
 					catch (StackOverflowError e) {
						e.printStackTrace();
						System.gc();
					}
	 			} catch (SecurityException e) {					
					e.printStackTrace();
				} catch (NoSuchMethodException e) {					
					e.printStackTrace();
				} catch (StackOverflowError e) {
					e.printStackTrace();
					System.gc();
				}
 			}
 		}
 		return returnMe;
	}
	/**
	 * Finishes a WAIT: stops the timer, clears it so later frame ticks do nothing, then posts a
	 * custom event so the waiting machine proceeds. The object id and event come from StateMachine
	 * when it has an object id; otherwise the fork chain is climbed through stateWhenForked until
	 * a machine with an id is found.
	 */
	public void timerComplete()
	 {
		 if(cttimer != null)
		 {
			 cttimer.cancel();
			 cttimer = null;
			 // Without a fork machine or an event manager the timer is still stopped, but no event
			 // is posted.
			 if (forkStateMachine != null && Utils.g_oCustomEventManager != null)
			 {
			 String strObjId = null;
			 String strEvent = null;
			 if(StateMachine != null && StateMachine.m_strSMObjectId != null ){
				strObjId = StateMachine.m_strSMObjectId;
				strEvent = StateMachine.m_strSMEvent;
			 }
			 else{
				 strObjId = forkStateMachine.m_strSMObjectId;
				 strEvent = forkStateMachine.m_strSMEvent;
				 qz_StateMachine oStateMachine = forkStateMachine;
				 if (oStateMachine != null){
					 // Walk up the fork chain until a state machine with an object id is found
					 while (strObjId == null && oStateMachine != null)
					 {
						 strObjId = oStateMachine.m_strSMObjectId;
						 strEvent = oStateMachine.m_strSMEvent;
						 oStateMachine = oStateMachine.stateWhenForked;														 
					 }
					
				 }
			 }
			// If no machine in the chain has an object id, strObjId is still null when the event
			// is pushed.
			Utils.g_oCustomEventManager.PushAndProcessCustomEvent(strObjId,strEvent,null, forkStateMachine);
			 }
		 }
	 }
	/**
	 * Polling timer driven by frame ticks rather than a thread; it calls timerComplete on the
	 * first tick at or after its duration.
	 */
	class WaitBlock implements qz_FrameTickCallbackListener
	 {
		 private long m_lStartTime = 0;
		 private long m_lTotalDuration = 0;
		 	 
		 /**
		  * Duration is in milliseconds, compared against System.currentTimeMillis differences.
		  */
		 public WaitBlock(long n_lWaitTime)
		 {
			m_lTotalDuration = n_lWaitTime;
		 }		 
		 public void start()
		 {
			m_lStartTime = System.currentTimeMillis();
			// Overwrites the outer manager field so cancel deregisters from the same instance this
			// timer registered with.
			m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
			m_oqz_FrameTickManager.registerFrameTickCallback(this);
		 }
		 
		 public void cancel()
		 {
			 m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		 }		 
		 @Override
		 public void onFrameInterval()
		 {
			 // For example, a 1500 ms wait started at time T completes on the first tick at T+1500
			 // or later, so the actual delay is rounded up to a frame boundary.
			 long lElapsedTime = System.currentTimeMillis() - m_lStartTime;
			 if (lElapsedTime >= m_lTotalDuration)
			 {
			 	timerComplete();
			 }					 
		 } 				 		 		 
	 }		
	/**
	 * Runs this state for stateMachineLocal. Before the app has started it returns null and does
	 * nothing; otherwise it returns "", and any invoked method's own result is discarded. Control
	 * states go to forked, the WAIT branch starts a timer, TRACE logs a message, and any other
	 * name is invoked on the target object before "actionDone" is reported.
	 */
	public Object Execute(qz_StateMachine stateMachineLocal)
	{	
		Object result = null;
		
		if (!Utils.g_bAppStarted) {
			
		   return result;
		}
		else if(StateMachine!= null)
		{
			result = "";
			// Remembered so forked and its later events know which machine to resume.
			forkStateMachine = stateMachineLocal;
			forked(forkStateMachine);
		}
		else
		{
			String l_strFunName = this.m_strFunctionName;
			Object[] l_vectorArgs = this.m_vectorArguments;
			result = "";
				
			if(l_strFunName == "WAIT")
			{
				 // WAIT reports no "actionDone" here; the waiting machine is resumed later by
				 // timerComplete through forkStateMachine.
				 this.forkStateMachine = stateMachineLocal;				 
				 String strArgValue = this.getArgumentValue(l_vectorArgs[0]).toString();	
				 // The fractional part is dropped before parsing, so "1500.75" waits 1500 ms.
				 if(strArgValue.indexOf(".")!= -1)
					 strArgValue = strArgValue.substring(0,(strArgValue.indexOf(".")));
				 long timeInterval = 100;
				 try
				 {
					 // A non-numeric value such as "abc" leaves the default of 100 ms.
					 timeInterval = Long.parseLong(strArgValue);
				 }
				 catch(NumberFormatException e)
				 {
					 timeInterval = 100;
				 } 
				 cttimer = new WaitBlock(timeInterval);
				 cttimer.start();				 
			}
	    	else if(l_strFunName.equalsIgnoreCase("TRACE"))
	    	{
	    		Object[] V_args = this.m_vectorArguments;
	    		
	    		Object l_V_arg1 = this.getArgumentValue(V_args[0]);
	    		
	    		if(l_V_arg1 == null)
	    		{
	    			Log.i("TRACE","NULL");
	    		}
	    		else
	    		{	
					String strMessage = l_V_arg1.toString();
					// An empty or single-space message is logged as "NULL", the same as a null
					// value.
					if(strMessage.equalsIgnoreCase("") || strMessage.equalsIgnoreCase(" ")) strMessage="NULL";					
	    			Log.i("TRACE",strMessage);	    			
	    		}
	    		
	    		// TRACE finishes at once, so "actionDone" is pushed straight away when a machine
	    		// and event manager exist.
	    		if(stateMachineLocal != null && Utils.g_oCustomEventManager!=null){					
	    			Utils.g_oCustomEventManager.PushStateMachineEvent("actionDone", stateMachineLocal, stateMachineLocal, -1);
		    	}
	    	}
			else
			{		
				qz_Base baseObj = getBaseObjectI(this.m_strUniqueID);
				executeFunction(baseObj,l_strFunName,l_vectorArgs);
				if(Utils.g_oCustomEventManager != null){
					// A "Call" whose target id contains "Sync" has its completion saved rather
					// than pushed; every other action pushes "actionDone" immediately.
					if(l_strFunName.equalsIgnoreCase("Call") && ( this.m_strUniqueID.contains("Sync") ) ){
						Utils.g_oCustomEventManager.SaveStateMachineEvent("actionDone", stateMachineLocal, stateMachineLocal, -1);
					}
					else{
						Utils.g_oCustomEventManager.PushStateMachineEvent("actionDone", stateMachineLocal, stateMachineLocal, -1);
					}
	    		}
			}
		}
		return result;
	}
	/**
	 * Decides what a control state does. The IF family compares two arguments and either queues
	 * "Execute" for the nested StateMachine or resumes the caller through continueExecution. The
	 * REP family queues a loop event for the manager to run. When the event manager is null, a
	 * taken branch or loop queues nothing and the caller is not resumed; a function name matching
	 * none of the checks also does nothing.
	 */
	public void forked(qz_StateMachine forkStateMachine) {

		this.m_strType = "control";		
		if(this.m_strFunctionName == "IFEQ" || this.m_strFunctionName == "IFNE" || this.m_strFunctionName == "IFGT" || this.m_strFunctionName == "IFLT" || this.m_strFunctionName == "IFGE" || this.m_strFunctionName == "IFLE"){
			Object[] V_args = this.m_vectorArguments;	

			Object l_obj_Cond1 = this.getArgumentValue(V_args[0]);
			Object l_obj_Cond2 = this.getArgumentValue(V_args[1]);
			
			// Both conditions are expected to evaluate to Strings; a null on either side skips the
			// body and resumes the caller.
			String strCond1 = (String)l_obj_Cond1;
			String strCond2 = (String)l_obj_Cond2;
			if(strCond1 == null || strCond2 == null) {
				forkStateMachine.continueExecution();
				return;
			}
			
			// Values that both parse as doubles compare numerically, so "1.0" equals "1";
			// otherwise the strings compare ignoring case, so "Yes" equals "yes".
			if(this.m_strFunctionName == "IFEQ") {
				try {
					double dcond1 = Double.parseDouble(strCond1);
					double dcond2 = Double.parseDouble(strCond2);

					if(dcond1 == dcond2) {
						if(Utils.g_oCustomEventManager!=null){						
							// The nested StateMachine runs as the body, and forkStateMachine is
							// passed along so execution can return to the caller afterwards.
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
				catch(NumberFormatException e) {
					if(strCond1.equalsIgnoreCase(strCond2)) {
						if(Utils.g_oCustomEventManager!=null){
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
			}
			// Inverse of IFEQ with the same numeric-then-text rule: "2" vs "2.0" is equal, so the
			// body is skipped.
			if(this.m_strFunctionName == "IFNE") {
				try {
					double dcond1 = Double.parseDouble(strCond1);
					double dcond2 = Double.parseDouble(strCond2);

					if(dcond1 != dcond2) {
						if(Utils.g_oCustomEventManager!=null){
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
				catch(NumberFormatException e) {
					if(!strCond1.equalsIgnoreCase(strCond2)) {
						if(Utils.g_oCustomEventManager!=null){
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine,	-1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
			}
			// IFEQ and IFNE have taken their branch; the numeric section below is for the ordering conditions
			if(this.m_strFunctionName == "IFEQ" || this.m_strFunctionName == "IFNE")
				return;
			// cond1 starts as NaN so a failed parse of the first value leaves it marked
			// non-numeric.
			float cond1 = Float.NaN;
			float cond2 = 0.0F;
			try {
				cond1 = Float.valueOf(l_obj_Cond1.toString()).floatValue();
			}
			catch (NumberFormatException nfe) {
			}
			try {
				cond2 = Float.valueOf(l_obj_Cond2.toString()).floatValue();
			}
			catch (NumberFormatException nfe) {
				// A failed parse of the second value is also recorded in cond1, because cond2
				// starts at 0 and would not show the failure.
				cond1 = Float.NaN;
			}
			
			boolean both_numeric = (!Float.isNaN(cond1) && !Float.isNaN(cond2)) ? true : false;			
			
			// Ordering tests need two numbers; with any non-numeric value the body is skipped.
			if(both_numeric == false)
			{
				forkStateMachine.continueExecution();				
			}
			else {
				if(this.m_strFunctionName == "IFGT") {
					// For example, IFGT with "5" and "3" gives 5 > 3, so the body is queued; with
					// "3" and "5" the caller continues.
					if(cond1 > cond2) {
						if(Utils.g_oCustomEventManager!=null){	
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();	
					}
				}
				else if(this.m_strFunctionName == "IFLT") {
					if(cond1 < cond2) {
						if(Utils.g_oCustomEventManager!=null){
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
				else if(this.m_strFunctionName == "IFGE") {
					if(cond1 >= cond2) {
						if(Utils.g_oCustomEventManager!=null){
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
				else if(this.m_strFunctionName == "IFLE") {
					if(cond1 <= cond2) {
						if(Utils.g_oCustomEventManager!=null){
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					}
					else {
						forkStateMachine.continueExecution();
					}
				}
				else forkStateMachine.continueExecution();
			}
		}	
		else if(this.m_strFunctionName.equalsIgnoreCase("REPFOR") ||this.m_strFunctionName.equalsIgnoreCase("REPFOREVER") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILNEQ")  ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILEQ") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILLT") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILGT") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILOR") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILAND") ){
			
			if(this.m_strFunctionName.equalsIgnoreCase("REPFOR")){	
				Object[] V_args = this.m_vectorArguments;				
				Object l_V_arg1 = this.getArgumentValue(V_args[0]);
				// The repeat count comes from the first argument's text, with null passed through
				// when the argument evaluates to null.
				int whileCount = Utils.getIntValueOfString(l_V_arg1 != null ? l_V_arg1.toString() : null);				
				// Only a positive count queues the loop, for example "3" runs the body three times
				// through "ExecuteFor"; a count of zero or less skips it.
				if(whileCount > 0){
					if(Utils.g_oCustomEventManager != null){
						Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteFor", StateMachine, forkStateMachine, whileCount);
					}
				}
				else{
					forkStateMachine.continueExecution();
				}
			}
			else if(this.m_strFunctionName.equalsIgnoreCase("REPFOREVER")){		
				if(Utils.g_oCustomEventManager != null){
					// Nothing resumes forkStateMachine here; any continuation is left to the event
					// manager's handling of "ExecuteForever".
					Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteForever", StateMachine, forkStateMachine, -1);
				}				
			}		
			else if(this.m_strFunctionName.equalsIgnoreCase("REPUNTILNEQ") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILEQ") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILLT") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILGT") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILOR") ||this.m_strFunctionName.equalsIgnoreCase("REPUNTILAND") ){
				// No condition is evaluated here for the repeat-until variants; only
				// "ExecuteRepeatUntil" is queued, and the event manager handles the check.
				if(Utils.g_oCustomEventManager != null){
					Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteRepeatUntil", StateMachine, forkStateMachine, -1);
				}				
			}
		}
		else if(this.m_strFunctionName.equalsIgnoreCase("REPUNTIL")) {	
			// Plain REPUNTIL is matched outside the group above but is handled the same way as its
			// variants.
			if(Utils.g_oCustomEventManager != null){
				Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteRepeatUntil", StateMachine, forkStateMachine, -1);
			}
		}
	}
}
