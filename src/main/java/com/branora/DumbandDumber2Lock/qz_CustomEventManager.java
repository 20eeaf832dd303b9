/*
 * Runs a single-threaded, re-entrant event loop over two Vector queues: custom events pushed
 * through PushAndProcessCustomEvent, and state-machine actions pushed while a custom event is
 * being handled. Each custom event is taken in turn, marked PROCESSING and recorded as the ongoing
 * id "uniqueId:eventName". It is then dispatched either to qz_ApplicationLogic.ExecuteCustomEvent
 * or as an actionDone on a forked state machine, and the state-machine queue is drained before the
 * event is dropped. Pushes made during processing only enqueue, since the in-progress flag stops a
 * nested loop from starting. A "remove" action either resumes a state-machine event saved under
 * the same id or finishes the custom event and clears its async entry.
 */
package com.branora.DumbandDumber2Lock;

import java.util.Hashtable;
import java.util.Vector;

public class qz_CustomEventManager {
	public class qz_BaseEvent {
		public static final int NOT_PROCESSED = 0;
		public static final int PROCESSING = 1;
		public static final int PROCESSED = 2;
		
		public String m_strId = null;
		/**
		 * Goes from NOT_PROCESSED to PROCESSING when a loop takes the event, and to PROCESSED only
		 * when it is removed by id.
		 */
		public int m_iExecuteState = NOT_PROCESSED;		
	}
	
	public class qz_CustomEvent extends qz_BaseEvent {
		String		m_strUniqueId = null;
		String 		m_strEventName = null;
		qz_Argument	m_oArgs = null;
		/**
		 * Set only by the forked overload of PushAndProcessCustomEvent. Its presence lets the
		 * event jump ahead of plain events and replaces the application call with an actionDone on
		 * the forked machine.
		 */
		qz_StateMachineEvent m_oWaitStateMachineEvent = null;

		public qz_CustomEvent(){
			super();
		}
		
		public qz_CustomEvent(String n_strUniqueId, String n_strEventName, qz_Argument n_oArgs){
			super();
			
			m_strUniqueId = n_strUniqueId;
			m_strEventName = n_strEventName;
			m_oArgs = n_oArgs;
		}
		
	}
	
	public class qz_StateMachineEvent extends qz_BaseEvent {
		qz_StateMachine m_oStateMachine = null;
		qz_StateMachine m_oForkedStateMachine = null;
		/**
		 * -1 when no loop count applies; the value is passed on only for the ExecuteFor action.
		 */
		int m_iWhileCount = -1;
		String m_strAction = null;
		
		public qz_StateMachineEvent(String n_strAction, qz_StateMachine n_oStateMachine, qz_StateMachine n_oForkedStateMachine, int n_iWhileCount){
			super();
			
			m_strAction = n_strAction;
			m_oStateMachine = n_oStateMachine;
			m_oForkedStateMachine = n_oForkedStateMachine;
			m_iWhileCount = n_iWhileCount;			
		}
		
	}
	

	Vector<qz_CustomEvent> m_oCustomEvents = null;
	Vector<qz_StateMachineEvent> m_oStateMachineEvents = null;
	
	//used to store the pending state machine events
	//these gets processed when the current state-machine event gets
	//processed which waits on the other event..
	Hashtable<String, Vector<qz_StateMachineEvent>> m_oSavedStateMachineEventTable = null;
	
	/**
	 * Keyed by event id. Registration keeps the first machine for an id, and the entry is dropped
	 * when that id's custom event finishes or is stopped.
	 */
	Hashtable<String, qz_StateMachine> m_oAsyncFunctions = null;

	
	/**
	 * Re-entry guard: while true, pushes made from inside event handlers are only queued and are
	 * picked up by the loop already running.
	 */
	boolean m_bCustomEventProcessingInProgress = false;	
	boolean m_bStateMachineEventProcessingInProgress = false;	

	
	qz_CustomEvent m_oLatestProcessingEvent = null;	
	qz_CustomEvent m_oLatestParentEvent = null;

	/**
	 * Id of the custom event being processed, reset to null when the loop ends. It is used to
	 * ignore a re-push of that same event and as the key for saved state-machine events.
	 */
	String		m_strOngoingEventId = null;
	String		m_strOngoingObjectName = null;
	String      m_strOngoingEventName = null;
	

	public qz_CustomEventManager(){
		m_oCustomEvents = new Vector<qz_CustomEvent>();
		m_oStateMachineEvents = new Vector<qz_StateMachineEvent>();
		m_oSavedStateMachineEventTable = new Hashtable<String, Vector<qz_StateMachineEvent>>();
		m_oAsyncFunctions = new Hashtable<String, qz_StateMachine>();

	}

	
	void AddAsyncFunctionEntry(String n_strId, qz_StateMachine  n_oStateMachine){
		// Duplicate registrations are ignored, so the first state machine for an id stays until
		// its entry is removed.
		if ( !m_oAsyncFunctions.containsKey(n_strId)){
			m_oAsyncFunctions.put(n_strId, n_oStateMachine);
		}
	}
	

	void PushAndProcessCustomEventInternal(){
		if ( m_bCustomEventProcessingInProgress == false){			
			ProcessCustomEvents();
		}		
	}	

	
	//called by the publicly exposed API to push a new custom function to map to current event handler
	void AddCustomEvent(qz_CustomEvent n_oEvent){
		
		qz_CustomEvent oEvent = null;

		//skip the event if the same one is already being processed
		for ( int iIndex=0; iIndex < m_oCustomEvents.size(); iIndex++){
			
			oEvent = m_oCustomEvents.get(iIndex);
			
			// Only events already running are compared, so a queued copy that has not started does
			// not block a new one. Both parts are compared case-insensitively.
			if ( oEvent.m_iExecuteState == qz_BaseEvent.PROCESSING ){					
				if ( oEvent.m_strUniqueId.equalsIgnoreCase(n_oEvent.m_strUniqueId) 
					&& oEvent.m_strEventName.equalsIgnoreCase(n_oEvent.m_strEventName)){
					
					//we found the state machine, so no need to add to the custom event 
					return;
				}
			}
		}

		m_oCustomEvents.add(n_oEvent);		
	}	
	
	//called by the publicly exposed API to push a new event for state machine
	void AddStateMachineEvent(qz_StateMachineEvent n_oEvent){
		m_oStateMachineEvents.add(n_oEvent);
	}	
	
	void SaveStateMachineEvent(qz_StateMachineEvent n_oEvent){
		// Must be called while a custom event is being processed: Hashtable rejects a null key, so
		// with no ongoing id this throws NullPointerException.
		Vector<qz_StateMachineEvent> oSavedStateMachineEvents = m_oSavedStateMachineEventTable.get(m_strOngoingEventId);

		if ( oSavedStateMachineEvents == null){
			oSavedStateMachineEvents = new Vector<qz_StateMachineEvent>();
		}
		
		oSavedStateMachineEvents.add(n_oEvent);
		
		// The put matters only for a newly created list; an existing list was already changed in
		// place.
		m_oSavedStateMachineEventTable.put(m_strOngoingEventId,  oSavedStateMachineEvents);
	}
	
	//called by the interface method to add a custom event push
	public void PushAndProcessCustomEvent(String n_strUniqueId, String n_strEventName, qz_Argument n_oArgs, qz_StateMachine n_oForkedStateMachine){
		
		//this is to give priority to these custom events which is scheduled in middle of 
		//the state machine event
		String		strId = n_strUniqueId + ":" + n_strEventName;

		// For example "Button1" and "Click" give "Button1:Click", so pushing "button1:click" while
		// that event runs is silently dropped.
		if ( !strId.equalsIgnoreCase(m_strOngoingEventId)){

			qz_CustomEvent oEvent = new qz_CustomEvent(n_strUniqueId, n_strEventName, n_oArgs);
			// Only the forked machine is read from this event later; its action and counter are
			// not used.
			oEvent.m_oWaitStateMachineEvent = new qz_StateMachineEvent("actionDone", n_oForkedStateMachine, n_oForkedStateMachine, -1);
			
			//manage the queue list and process the events..
			AddCustomEvent(oEvent);		
			
			PushAndProcessCustomEventInternal();
		}
	}	
	
	//called by the interface method to add a custom event push
	public void PushAndProcessCustomEvent(String n_strUniqueId, String n_strEventName, qz_Argument n_oArgs){
		
		String		strId = n_strUniqueId + ":" + n_strEventName;

		if ( !strId.equalsIgnoreCase(m_strOngoingEventId)){

			qz_CustomEvent oEvent = new qz_CustomEvent(n_strUniqueId, n_strEventName, n_oArgs);
			
			//manage the queue list and process the events..
			AddCustomEvent(oEvent);		
			
			PushAndProcessCustomEventInternal();
		}
	}
	

	
	//called by the functions to schedule a state machine  event
	public void PushStateMachineEvent(String n_strAction, qz_StateMachine n_oStateMachine, qz_StateMachine n_oForkedStateMachine, int n_iWhileCount){
		
		qz_StateMachineEvent oEvent = new qz_StateMachineEvent(n_strAction, n_oStateMachine, n_oForkedStateMachine, n_iWhileCount);
		
		AddStateMachineEvent(oEvent);		
	}	
	
	//called by the functions to save a state machine  event
	public void SaveStateMachineEvent(String n_strAction, qz_StateMachine n_oStateMachine, qz_StateMachine n_oForkedStateMachine, int n_iWhileCount){
		
		qz_StateMachineEvent oEvent = new qz_StateMachineEvent(n_strAction, n_oStateMachine, n_oForkedStateMachine, n_iWhileCount);
		
		SaveStateMachineEvent(oEvent);		
	}	
		
	public void RemoveCustomEvent(qz_CustomEvent n_oEvent){		
		m_oCustomEvents.remove(n_oEvent);		
	}
	
	public void RemoveStateMachineEvent(qz_StateMachineEvent n_oEvent){		
		m_oStateMachineEvents.remove(n_oEvent);		
	}

	void ProcessCustomEvents(){
		
		m_bCustomEventProcessingInProgress = true;
		
		qz_CustomEvent oEvent = null;

		// Events with a wait event are served first, then the oldest plain one, so forked
		// completions overtake plain events queued before them.
		while ( (oEvent = GetNotProcessedCustomEvent()) != null ){
			oEvent.m_iExecuteState = qz_BaseEvent.PROCESSING;		
			// The id is built the same way as in PushAndProcessCustomEvent, so the re-push check
			// and the lookups in the remove paths match.
			oEvent.m_strId = oEvent.m_strUniqueId + ":" + oEvent.m_strEventName;
			
			m_strOngoingEventId = oEvent.m_strId;
			m_strOngoingObjectName = oEvent.m_strUniqueId;
			m_strOngoingEventName = oEvent.m_strEventName;
			
			if ( oEvent.m_oWaitStateMachineEvent != null){
				
				// A fresh actionDone event is queued rather than the attached one, so it goes
				// through the normal state-machine queue below.
				PushStateMachineEvent("actionDone", oEvent.m_oWaitStateMachineEvent.m_oForkedStateMachine, oEvent.m_oWaitStateMachineEvent.m_oForkedStateMachine, -1);				
				
			}
			else
			{
				// Runs synchronously; any state-machine events the handler pushes are drained by
				// the next call.
				qz_ApplicationLogic.ExecuteCustomEvent(oEvent.m_strUniqueId, oEvent.m_strEventName, oEvent.m_oArgs);				
			}
			
			// Everything queued by the handler, and anything those actions queue, is run before
			// the next custom event starts.
			ProcessStateMachineEvents(oEvent.m_strId);
			
			// Removal by reference; if a "remove" action already dropped this event by id, this
			// has no effect.
			RemoveCustomEvent(oEvent);
		}
		m_bCustomEventProcessingInProgress = false;
		
		// Cleared so that a later push with the same id is accepted again.
		m_strOngoingEventId = null;
	}
	
	void ProcessStateMachineEvents(String n_strId){
		m_bStateMachineEventProcessingInProgress = true;
		qz_StateMachineEvent oEvent = null;
		
		// The id argument does not restrict the search; any waiting event is taken in queue order
		// and tagged with this id.
		while ( (oEvent = GetNotProcessedStateMachineEvent(n_strId)) != null ){
			oEvent.m_iExecuteState = qz_BaseEvent.PROCESSING;		
			oEvent.m_strId = n_strId;
			
			// Action names match case-insensitively, and an unknown action does nothing except
			// being removed at the end of the pass.
			if ( oEvent.m_strAction.equalsIgnoreCase("Execute")){
				oEvent.m_oStateMachine.Execute(oEvent.m_oForkedStateMachine);
			} else if ( oEvent.m_strAction.equalsIgnoreCase("ExecuteFor")){
				((qz_RepeatStateMachine)oEvent.m_oStateMachine).ExecuteFor(oEvent.m_oForkedStateMachine, oEvent.m_iWhileCount);
			} else if ( oEvent.m_strAction.equalsIgnoreCase("ExecuteForever")){
				((qz_RepeatStateMachine)oEvent.m_oStateMachine).ExecuteForever(oEvent.m_oForkedStateMachine);
			} else if ( oEvent.m_strAction.equalsIgnoreCase("ExecuteRepeatUntil")){
				((qz_RepeatStateMachine)oEvent.m_oStateMachine).ExecuteRepeatUntil(oEvent.m_oForkedStateMachine);
			} else if ( oEvent.m_strAction.equalsIgnoreCase("actionDone")){
				oEvent.m_oForkedStateMachine.actionDone();
			} else if ( oEvent.m_strAction.equalsIgnoreCase("remove")){
				// Drops every queued state-machine event tagged with this id, including the
				// current one, because its id was set just above.
				RemoveStateMachineEvent(oEvent.m_strId);

				//see if you have some saved state events
				Vector<qz_StateMachineEvent> oSavedStateMachineEvents = m_oSavedStateMachineEventTable.get(oEvent.m_strId);
				if ( oSavedStateMachineEvents != null && oSavedStateMachineEvents.size() > 0){
					
					// The most recently saved event is taken first, so saved events resume
					// last-in-first-out, one per "remove".
					qz_StateMachineEvent oEventToAdd = oSavedStateMachineEvents.remove(oSavedStateMachineEvents.size() - 1);
					m_oStateMachineEvents.add(oEventToAdd);					
				}
				else
				{
					// Only when nothing is saved is the custom event finished: it is marked
					// PROCESSED, dropped from the queue and from the async table.
					RemoveCustomEvent(oEvent.m_strId);	
				}

			} else if ( oEvent.m_strAction.equalsIgnoreCase("continueExecution")){
				oEvent.m_oStateMachine.continueExecution();			
			}

		
			// If the remove branch already dropped this event, Vector.remove finds nothing and
			// returns false.
			RemoveStateMachineEvent(oEvent);
		}
		m_bStateMachineEventProcessingInProgress = false;
	}
	
	

	void RemoveCustomEvent(String n_strId){
		
		qz_CustomEvent		oEvent = null;
		
		for ( int iIndex=0; iIndex < m_oCustomEvents.size(); iIndex++){
			
			oEvent = m_oCustomEvents.get(iIndex);			
			if ( oEvent != null && oEvent.m_strId != null && oEvent.m_strId.equalsIgnoreCase(n_strId)){
				oEvent.m_iExecuteState = qz_BaseEvent.PROCESSED;
				
				m_oCustomEvents.remove(oEvent);
				// Steps back so the element shifted into this slot is also checked; without it
				// consecutive matches would be skipped.
				iIndex--;
			}
		}
		
		// The async entry shares the event's id, so finishing the event also makes
		// IsAsyncFunctionRunning return false.
		if ( m_oAsyncFunctions != null && m_oAsyncFunctions.containsKey(n_strId)){
			m_oAsyncFunctions.remove(n_strId);
		}
	}
	

	void RemoveStateMachineEvent(String n_strId){
		
		qz_StateMachineEvent		oEvent = null;
		
		for ( int iIndex=0; iIndex < m_oStateMachineEvents.size(); iIndex++){
			
			oEvent = m_oStateMachineEvents.get(iIndex);			
			if ( oEvent != null && oEvent.m_strId != null && oEvent.m_strId.equalsIgnoreCase(n_strId)){
				oEvent.m_iExecuteState = qz_BaseEvent.PROCESSED;
				
				m_oStateMachineEvents.remove(oEvent);
				iIndex--;
			}
		}
	}
	
	public qz_CustomEvent GetNotProcessedCustomEvent(){
		
		qz_CustomEvent		oNotProcessedEvent = null;
		qz_CustomEvent		oEvent = null;

		for ( int iIndex=0; iIndex < m_oCustomEvents.size(); iIndex++){
			
			oEvent = m_oCustomEvents.get(iIndex);

			if ( oEvent.m_iExecuteState == qz_BaseEvent.NOT_PROCESSED){
				// For example, with queue [A plain, B forked], both not started, B is returned
				// before A.
				if ( oEvent.m_oWaitStateMachineEvent != null){
					return oEvent;
				}

				if (  oNotProcessedEvent == null ) {
					oNotProcessedEvent = oEvent;
				}					
			}
 		}
		
		
		return oNotProcessedEvent;
	}
	
	public qz_StateMachineEvent GetNotProcessedStateMachineEvent(String n_strId){
		
		qz_StateMachineEvent oEvent = null;

		for ( int iIndex=0; iIndex < m_oStateMachineEvents.size(); iIndex++){
			
			oEvent = m_oStateMachineEvents.get(iIndex);

			// Events in PROCESSING are skipped, so an action that is still running is never picked
			// up twice.
			if ( oEvent.m_iExecuteState == qz_BaseEvent.NOT_PROCESSED){
				return oEvent;
			}
 		}
		
		return null;
	}
	
	//use this function to stop an existing executing async function..
	public void StopRunningExecution(String n_strId){
		qz_StateMachine oStateMachine = m_oAsyncFunctions.get(n_strId);
		if ( oStateMachine != null){
			// The machine is stopped before its entry is dropped; an unknown id does nothing.
			oStateMachine.StopStateMachine();
			m_oAsyncFunctions.remove(n_strId);
		}
	}
	
	public boolean IsAsyncFunctionRunning(String n_strId){
		qz_StateMachine oStateMachine = m_oAsyncFunctions.get(n_strId);
		if ( oStateMachine != null){
			// Running means only that an entry still exists for the id; the machine's own state is
			// not checked.
			return true;		
		}
		return false;
	}
	

}
