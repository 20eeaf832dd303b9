/*
 * Carries out the control-flow step of a state machine: when forked, it reads its function name
 * and arguments, decides a branch, and passes the result on as a named event pushed through
 * Utils.g_oCustomEventManager. Comparison and boolean conditions push "Execute" for this state's
 * StateMachine when they hold; otherwise they hand over to a linked else state's forkedElse or
 * push "continueExecution" so the forking machine moves on. Loop names push ExecuteFor,
 * ExecuteForever or ExecuteRepeatUntil and leave the looping to whatever handles those events. If
 * the event manager is null, no event is pushed.
 */
package com.branora.DumbandDumber2Lock;

import android.util.Log;

/**
 * Fields and helpers used here without a declaration, such as m_strFunctionName,
 * m_vectorArguments, StateMachine and getArgumentValue, are inherited from qz_States.
 */
class qz_IFStates extends qz_States {
    
    /**
     * When non-null, every false or undecidable condition in forked hands over to this object's
     * forkedElse instead of pushing continueExecution itself.
     */
    qz_IFStates elseStates = null;
    
    public qz_IFStates() {
        super();
    }

	/**
	 * Runs when this object is linked as another condition's else branch: with a StateMachine of
	 * its own it pushes Execute for that machine, passing forkStateMachine along; without one it
	 * pushes continueExecution on forkStateMachine, so the forking machine goes on.
	 */
	public void forkedElse(qz_StateMachine forkStateMachine) {
		if (m_strFunctionName == "ELSIF") {
			Log.d("IF_STATES", "ELSIF HANDLING YET TOBE DONE");
		} else {
			if (StateMachine != null) {
				if (Utils.g_oCustomEventManager != null) {
					Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
				}
			} else {
				if (Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
			}
		}
	}

	/**
	 * Chooses the branch for one fork: each path ends in one pushed event, one handover to
	 * elseStates or, for REPFOR with no iterations, a direct continueExecution call.
	 */
	@Override
	public void forked(qz_StateMachine forkStateMachine) {

		// Marks the state as control flow on every fork, whatever the function name.
		m_strType  = "control";

		if ((m_strFunctionName == "IFEQ") ||
			(m_strFunctionName == "IFNEQ") ||
			(m_strFunctionName == "IFGT") ||
			(m_strFunctionName == "IFLT") ||
			(m_strFunctionName == "IFGE") ||
			(m_strFunctionName == "IFLE")||
			(m_strFunctionName == "IFAND") ||
			(m_strFunctionName == "IFOR")) {

			// Two arguments are required; with fewer, the array access throws
			// ArrayIndexOutOfBoundsException before any branch is chosen.
			Object[] V_args = m_vectorArguments;
			Object arg1 = getArgumentValue(V_args[0]);
			Object arg2 = getArgumentValue(V_args[1]);
			String strCond1 = null;
			String strCond2 = null;
			if (arg1 != null)
				strCond1 = arg1.toString();

			if (arg2 != null)
				strCond2 = arg2.toString();

			// Both values must be present; if either resolves to null, the error branch at the
			// bottom logs and takes the else path.
			if (strCond1 != null && strCond2 != null) {

				if (m_strFunctionName == "IFEQ") {
					// Equality is tried numerically first, so "1.0" and "1" count as equal; if
					// either string fails to parse, the catch falls back to a case-insensitive
					// text match, so "Open" equals "open" but "5" never equals "abc".
					try {
						double dcond1 = Double.parseDouble(strCond1);
						double dcond2 = Double.parseDouble(strCond2);
						if (dcond1 == dcond2) {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						} else {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						}
					} catch (NumberFormatException e) {
						if (strCond1.equalsIgnoreCase(strCond2)) {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						} else {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						}
					}
				}

				// Mirror of IFEQ with the branches swapped: equal values, numeric or text, take
				// the else path and differing values run Execute. Example: "2" and "2.0" go to the
				// else path, "a" and "b" run Execute.
				if (m_strFunctionName == "IFNEQ") {
					try {
						double dcond1 = Double.parseDouble(strCond1);
						double dcond2 = Double.parseDouble(strCond2);
						if (dcond1 == dcond2) {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						}
					} catch (NumberFormatException e) {
						if (strCond1.equalsIgnoreCase(strCond2)) {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						}
					}
				}

				// Both values are parsed again for the ordering operators; text that is not a
				// number leaves NaN, which the checks below treat as a false condition.
				double cond1 = Double.NaN;
				try {
					cond1 = Double.valueOf(arg1.toString());
				} catch (NumberFormatException e) {
				}

				double cond2 = Double.NaN;
				try {
					cond2 = Double.valueOf(arg2.toString());
				} catch (NumberFormatException e) {
				}

				// Example: "10" and "9" runs Execute; "9" and "10" takes the else path, and so
				// does "abc" and "9" because the unparsable side is NaN.
				if (m_strFunctionName == "IFGT") {
					if (!Double.isNaN(cond1) && !Double.isNaN(cond2)) {
						if (cond1 > cond2) {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						} else {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						}
					} else {
						if (elseStates != null) {
							elseStates.forkedElse(forkStateMachine);
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
							}
						}
					}
				}

				// Same scheme as IFGT with a strict less-than: "3" and "4" runs Execute, "4" and
				// "4" does not.
				if (m_strFunctionName == "IFLT") {
					if (!Double.isNaN(cond1) && !Double.isNaN(cond2)) {
						if (cond1 < cond2) {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						} else {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						}
					} else {
						if (elseStates != null) {
							elseStates.forkedElse(forkStateMachine);
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
							}					
						}
					}
				}

				// Unlike IFGT, equal values pass: "5" and "5.0" run Execute.
				if (m_strFunctionName == "IFGE") {
					if (!Double.isNaN(cond1) && !Double.isNaN(cond2)) {
						if (cond1 >= cond2) {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						} else {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						}
					} else {
						if (elseStates != null) {
							elseStates.forkedElse(forkStateMachine);
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
							}
						}
					}
				}

				// Equal values pass here as well: "5" and "5.0" run Execute, "6" and "5" take the
				// else path.
				if (m_strFunctionName == "IFLE") {
					if (!Double.isNaN(cond1) && !Double.isNaN(cond2)) {
						if (cond1 <= cond2) {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
							}
						} else {
							if (elseStates != null) {
								elseStates.forkedElse(forkStateMachine);
							} else {
								if (Utils.g_oCustomEventManager != null) {
									Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
								}
							}
						}
					} else {
						if (elseStates != null) {
							elseStates.forkedElse(forkStateMachine);
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
							}
						}
					}
				}

				// Each string is turned into a boolean by Utils.GetBooleanValueFor, and both must
				// come out true to run Execute.
				if (m_strFunctionName == "IFAND") {
					boolean bCond1 = Utils.GetBooleanValueFor(strCond1);
					boolean bCond2 = Utils.GetBooleanValueFor(strCond2);
					if (bCond1 && bCond2) {
						if (Utils.g_oCustomEventManager != null) {
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					} else {
						if (elseStates != null) {
							elseStates.forkedElse(forkStateMachine);
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
							}
						}
					}
				}

				// Either value coming out true is enough to run Execute; only two false values
				// take the else path.
				if (m_strFunctionName == "IFOR") {
					boolean bCond1 = Utils.GetBooleanValueFor(strCond1);
					boolean bCond2 = Utils.GetBooleanValueFor(strCond2);
					if (bCond1 || bCond2) {
						if (Utils.g_oCustomEventManager != null) {
							Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
						}
					} else {
						if (elseStates != null) {
							elseStates.forkedElse(forkStateMachine);
						} else {
							if (Utils.g_oCustomEventManager != null) {
								Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
							}
						}
					}
				}

			} else {
					QzLogger.EnableErrorLog();
					QzLogger.error("arguments are null");
					// a missing value holds no condition: the else branch or the states after it go on
					if (elseStates != null) {
						elseStates.forkedElse(forkStateMachine);
					} else {
						if (Utils.g_oCustomEventManager != null) {
							Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
						}
					}
			}

		} else if ((m_strFunctionName.equalsIgnoreCase("IF")) ||
				   (m_strFunctionName.equalsIgnoreCase("IFELSE"))) {
			
			// Only the first argument is read; its text must be "true" in any letter case to run
			// Execute, so "TRUE" runs the body while "1", "yes" or a null value take the else
			// path.
			Object arg1 = getArgumentValue(m_vectorArguments[0]);
			String strCond1 = null;
			if (arg1 != null) {
				strCond1 = arg1.toString();
			}
			if ("true".equalsIgnoreCase(strCond1)) {
				if (Utils.g_oCustomEventManager != null)
				    Utils.g_oCustomEventManager.PushStateMachineEvent("Execute", StateMachine, forkStateMachine, -1);
			} else {
				if (elseStates != null) {
					elseStates.forkedElse(forkStateMachine);
				}  else {
					if (Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("continueExecution", forkStateMachine, forkStateMachine, -1);
				}
			}
		} else if ((m_strFunctionName.equalsIgnoreCase("REPFOR")) || 
				(m_strFunctionName.equalsIgnoreCase("REPFOREVER")) ||
				(m_strFunctionName.equalsIgnoreCase("REPUNTILNEQ")) || 
				(m_strFunctionName.equalsIgnoreCase("REPUNTILEQ")) || 
				(m_strFunctionName.equalsIgnoreCase("REPUNTILLT")) ||
				(m_strFunctionName.equalsIgnoreCase("REPUNTILGT")) || 
				(m_strFunctionName.equalsIgnoreCase("REPUNTILOR")) ||
				(m_strFunctionName.equalsIgnoreCase("REPUNTILAND"))) {
			
			if (m_strFunctionName.equalsIgnoreCase("REPFOR")) {
				Object arg1 = getArgumentValue(m_vectorArguments[0]);
				// A null argument is passed on as null to Utils.getIntValueOfString, which
				// supplies the count.
				int whileCount = Utils.getIntValueOfString(arg1 != null ? arg1.toString() : null);

				// A positive count travels as the event's last argument in place of the -1 the
				// other events use; zero or a negative count skips the body and resumes the
				// forking machine directly, so this path works even when the event manager is
				// null.
				if (whileCount > 0) {
					if (Utils.g_oCustomEventManager != null)
						Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteFor", StateMachine, forkStateMachine, whileCount);
				} else {
					forkStateMachine.continueExecution();
				}

			} else if (m_strFunctionName.equalsIgnoreCase("REPFOREVER")) {
				if (Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteForever", StateMachine, forkStateMachine, -1);
			} else if ((m_strFunctionName.equalsIgnoreCase("REPUNTILNEQ")) ||
					   (m_strFunctionName.equalsIgnoreCase("REPUNTILEQ")) ||
					   (m_strFunctionName.equalsIgnoreCase("REPUNTILLT")) ||
					   (m_strFunctionName.equalsIgnoreCase("REPUNTILGT")) || 
					   (m_strFunctionName.equalsIgnoreCase("REPUNTILOR")) ||
					   (m_strFunctionName.equalsIgnoreCase("REPUNTILAND"))) {	
				// All six REPUNTIL variants push the same event, and this method reads none of
				// their arguments.
				if (Utils.g_oCustomEventManager != null)
					Utils.g_oCustomEventManager.PushStateMachineEvent("ExecuteRepeatUntil", StateMachine, forkStateMachine, -1);
			}
		}
	}
}
