package com.branora.DumbandDumber2Lock;

import android.os.AsyncTask;

import java.util.LinkedList;
import java.util.Random;

/**
 *		\class		qz_CostumeIterator
 * 		\ingroup	Effects
 * 		\ingroup	CostumeManager
 *      \brief      Utility class for keeping track of costumes for any sprite and thereby to change costumes. <br>
 *                  Also includes all the costume iteration behaviours like iterate to next costume, iterate to previous costume, iterate through all costumes etc. <br>
 */
public class qz_CostumeIterator extends qz_Base
{
    /**
 	* \constant COSTUME_ITERATION_DIRECTION_FORWARD (Private Constant) - Private constant to be referred to iterating in the forward direction.
	* \constant COSTUME_ITERATION_DIRECTION_REVERSE (Private Constant) - Private constant to be referred to  iterating in the reverse direction.
	* \constant COSTUME_ITERATION_DIRECTION_RANDOM (Private Constant) - Private constant to be referred to iterating randomly.
	*/

    private final int COSTUME_ITERATION_DIRECTION_FORWARD = 0;
    private final int COSTUME_ITERATION_DIRECTION_REVERSE = 1;
    private final int COSTUME_ITERATION_DIRECTION_RANDOM = 2;

    private String m_strPictureID = "";
    private String[] m_oStrArrCostumeSources = null;
    private int m_iCurrentCostumeIndex = 0;
    private int m_iPreviousCostumeIndex = 0;
    private int m_iIterateDuration = 0;
    private int m_iIterateInterval = 0;
    private int m_iNumberOfIteration = 0;
    private int m_iCostumeIterationEndIndex = 0;
    private int m_iCostumeIterationStartIndex = 0;
    private int m_iIterateDirection = -1;

    private boolean m_bIterateLooping = true;
    private qz_FrameTickManager m_oqz_FrameTickManager = null;
    private boolean m_bStopAnimation = false;

    private qz_Base m_oBase = null;
    private IterateCostumesFast m_oIterateAllCostumesFast = null;
    private CostumeIterator m_oIterateAllCostumeTimer = null;

    public static final int DIRECTION_HORIZONTAL			= 0;
    public static final int DIRECTION_VERTICAL				= 1;

    public qz_CostumeIterator(String n_strPictureID)
    {
        /** 
		*	The id of the host sprite to which this costume is linked.
		\property m_strPictureID		
		\type String
		*/
        m_strPictureID = n_strPictureID;
    }

    @Override
    public void ReleaseResources()
    {
    }

    @Override
    public void Init()
    {
        // A non-empty "costumes" property is split on commas without trimming, so "a, b" yields "
        // b"; trailing empty entries are dropped by String.split.
        String strCostumes = this.GetProperty("costumes");
        if(strCostumes.equalsIgnoreCase(""))
        {
            // Without "costumes", a single "source" becomes the only costume. If an array already
            // exists, only slot 0 is replaced and the other entries stay. If both properties are
            // empty, the array is left unchanged.
            strCostumes = this.GetProperty("source");
            if(!strCostumes.equalsIgnoreCase(""))
            {
                if(m_oStrArrCostumeSources == null)
                    m_oStrArrCostumeSources = new String[] { strCostumes };
                else if(m_oStrArrCostumeSources.length > 0)
                    m_oStrArrCostumeSources[0] = strCostumes;
            }
        }
        else
            m_oStrArrCostumeSources = strCostumes.split(",");
    }

    public void Set(qz_Base n_oqz_BaseEffectsObject)
    {
        m_oBase = n_oqz_BaseEffectsObject;
    }

    public void StopIteration()
    {
        m_bStopAnimation = true;
        if(m_oIterateAllCostumeTimer != null)
        {
            m_oIterateAllCostumeTimer.cancel();
            m_oIterateAllCostumeTimer = null;
        }
    }

    public void SetCostume(String n_strImagePath)
    {
        SetCostumeInternal(n_strImagePath, false);
    }

    public void SetCostumeInternal(String n_strImagePath, boolean n_bLossyScaling)
    {
        if(m_oBase != null)
        {
            m_oBase.ApplyCostume(n_strImagePath);
        }
    }
    
    public LinkedList<String> GetAllCostumes()
    {
    	LinkedList<String> oLinkedListCostumes = new LinkedList<String>();
    	int iNumCostumes = m_oStrArrCostumeSources == null ? 0 : m_oStrArrCostumeSources.length;
    	for(int iIndex = 0; iIndex < iNumCostumes;iIndex ++)
    	{
    		oLinkedListCostumes.add(m_oStrArrCostumeSources[iIndex]);
    	}
    	
    	return oLinkedListCostumes;
    }
    public String GetCurrentCostume()
    {
    	// Returns the index as text, not the costume source; GetCostumeAt turns it back into a
    	// source.
    	return Integer.toString(m_iCurrentCostumeIndex);
    }
    /**
		\fn public String GetCostumeAt(String n_strCostumeIndex)
		\brief Returns the name of the costume, that is loaded at the index specified by the argument.
        \param  n_strCostumeIndex - The index of the costume to be located in the costume array.
		\retval String - The name of the costume, or "NO_DATA" if there is none at that index.
		*/
    	
    	public String GetCostumeAt(String n_strCostumeIndex)
    	{
    		String strCostume = "NO_DATA";
    		int iCostumeIndex = Utils.getIntValueOfString(n_strCostumeIndex);
    		
    		if (m_oStrArrCostumeSources != null)
    		{
    			try
    			{
    				// A negative index also throws here, so any index outside 0..length-1 yields
    				// "NO_DATA".
    				strCostume = m_oStrArrCostumeSources[iCostumeIndex];
    			}
    			catch(ArrayIndexOutOfBoundsException ex)
    			{
    				// Index out of range: keep "NO_DATA"
    			}
    			catch(IndexOutOfBoundsException ex)
    			{
    				// Index out of range: keep "NO_DATA"
    			}
    		}
    		
    		return strCostume;
    	}
    	
    	/**
		\fn public void ChangeCostume(String n_strPicturePath)
		\brief This method should be used to change the costume of the Sprite to the image, whose full path is specified by the first argument.
        \param n_strPicturePath The full path for the image to be taken as costume.
		*/
    	
    	public void ChangeCostume(String n_strPicturePath)
    	{
    		ChangeCostumeInternal(n_strPicturePath, false);
    	}
    	
    	private void ChangeCostumeInternal(String n_strPicturePath, boolean n_bLossyScaling)
        {
            if (m_oBase != null)
            {
                m_oBase.ApplyCostume(n_strPicturePath);
            }
    	}
    	
    	/**
		\fn public void ChangeToCostume(String n_strIndex)
		\brief This method should be used to change costume by specfying the index of the costume in the currently loaded costume array.
        \param n_strIndex The index of the costume to be changed to.
		*/
    	
    	public void ChangeToCostume(String n_strIndex)
    	{
    		ChangeToCostumeInternal(n_strIndex, false);
    	}
    	
    	private void ChangeToCostumeInternal(String n_strIndex, boolean n_bLossyScaling)
    	{
    		if (m_oStrArrCostumeSources != null)
    		{
    			int index;
    			try
    			{
    				// Parsed as a float and truncated toward zero, so "2.7" selects index 2. Text
    				// that is not a number is ignored.
    				index = (int)Float.valueOf(n_strIndex).floatValue();
    			}
    			
    			catch (NumberFormatException ne)
    			{
    				return;
    			}
    			
    			ChangeToCostumeLocal(index,n_bLossyScaling);
    		}
    	}
    	
    	/**
		\fn public void ChangeToNextCostume()
		\brief This method should be used to change to the next costume in the costume array of the Sprite. Circumventing to start of iteration is handled internally.
		*/
    	
    	public void ChangeToNextCostume()
    	{
    		ChangeToNextCostumeInternal(false);
    	}
    	
    	private void ChangeToNextCostumeInternal(boolean n_bLossyScaling)
    	{
    		if (m_oStrArrCostumeSources != null)
    		{
    			m_iCurrentCostumeIndex++;
    			// Wraps from the last index back to 0. With an empty array the index becomes 0 and
    			// ChangeToCostumeLocal then ignores it.
    			if (m_iCurrentCostumeIndex >= m_oStrArrCostumeSources.length)
    			{
    				m_iCurrentCostumeIndex = 0;
    			}
    			ChangeToCostumeLocal(m_iCurrentCostumeIndex,n_bLossyScaling);
    		}
    	}
    	
    	/**
		\fn public void ChangeToPreviousCostume()
		\brief This method should be used to change to the previous costume in the costume array of the Sprite. Circumventing to end of iteration is handled internally.
		*/
    	
    	public void ChangeToPreviousCostume()
    	{
    		ChangeToPreviousCostumeInternal(false);
    	}
    	
    	private void ChangeToPreviousCostumeInternal(boolean n_bLossyScaling)
    	{
    		if (m_oStrArrCostumeSources != null)
    		{
    			m_iCurrentCostumeIndex--;
    			if (m_iCurrentCostumeIndex < 0)
    			{
    				// Wraps from 0 to the last index. With an empty array this stores -1, which
    				// ChangeToCostumeLocal ignores.
    				m_iCurrentCostumeIndex = m_oStrArrCostumeSources.length - 1;
    			}
    			ChangeToCostumeLocal(m_iCurrentCostumeIndex,n_bLossyScaling);
    		}
    	}
    	
    	/**
		\fn public void ChangeToRandomCostume()
		\brief This method should be used to change to the costume in the costume array of the Sprite chosen up randomly.
		*/
    	
    	public void ChangeToRandomCostume()
    	{
    		ChangeToRandomCostumeInternal(false);
    	}
    	
    	private void ChangeToRandomCostumeInternal(boolean n_bLossyScaling)
    	{
    		if (m_oStrArrCostumeSources != null)
    		{
    			Random oRandomNumberGenerator = new Random();
    			// nextInt needs a positive bound, so an empty array makes this throw
    			// IllegalArgumentException.
    			m_iCurrentCostumeIndex = oRandomNumberGenerator.nextInt(m_oStrArrCostumeSources.length);
    			ChangeToCostumeLocal(m_iCurrentCostumeIndex,n_bLossyScaling);
    		}
    	}
    	
    	public int IterateToCostume()
    	{
    		// The frame-tick and background iterators call this once per step. With looping off,
    		// Forward stops at the last index and Reverse stops at 0.
    		int iCompletionStatus = -1; // -1 when a non-looping iteration has reached its end, 0 otherwise.
    		
    		switch (m_iIterateDirection)
    		{
    		case COSTUME_ITERATION_DIRECTION_FORWARD:
    			if((!m_bIterateLooping) && (m_iCurrentCostumeIndex == (m_oStrArrCostumeSources.length - 1)))
    			{
    				break;
    			}
    			
    			ChangeToNextCostumeInternal(true);
    			iCompletionStatus = 0;
    			break;
    			
    		case COSTUME_ITERATION_DIRECTION_REVERSE:
				if ((!m_bIterateLooping) && (m_iCurrentCostumeIndex == 0))
				{
					break;
				}
				ChangeToPreviousCostumeInternal(true);
				iCompletionStatus = 0;
				break;
			case COSTUME_ITERATION_DIRECTION_RANDOM:
				ChangeToRandomCostumeInternal(true);
				iCompletionStatus = 0;
				break;
			// An unset direction (-1) changes nothing but still reports 0.
			default:
				iCompletionStatus = 0;
				break;
			}
			
			return iCompletionStatus;
		}
		
    	 /**
			\fn public void IterateThroughCostumes(String n_strDirection, String n_strInterval, String n_strTotalDuration, String n_strLooping)

			\brief This function is the executioner for the command.
	        \param n_strDirection Direction for iteration, can be one of : (Forward, Reverse, Random)
	        \param n_strInterval The interval for changing the costume, in milliseconds.
	        \param n_strTotalDuration The total duration for the iteration, in milliseconds.
	        \param n_strLooping "false" for no looping, anything else to loop.
			*/
	
		public void IterateThroughCostumes(String n_strDirection, String n_strInterval, String n_strTotalDuration, String n_strLooping)
		{
			float fIterateInterval;
			float fIterateDuration;
			
			try
			{
				fIterateInterval = Float.valueOf(n_strInterval).floatValue();
				fIterateDuration = Float.valueOf(n_strTotalDuration).floatValue();
	            
	            // Both values are parsed before any field is written, so a parse failure leaves
	            // the previous settings untouched.
	            m_iIterateInterval = (int)fIterateInterval;
	            m_iIterateDuration = (int)fIterateDuration;
	            
	            // Raised to the frame interval, since a step can only happen on a frame tick.
	            if(m_iIterateInterval < qz_FrameTickManager.FRAME_INTERVAL)
	            {
	            	m_iIterateInterval = qz_FrameTickManager.FRAME_INTERVAL;
	            }
	            
	            // Keeping the duration at least one interval makes the step count below at least
	            // 1.
	            if(m_iIterateDuration < m_iIterateInterval)
	            {
	            	m_iIterateDuration = m_iIterateInterval;
	            }
			}
			catch (NumberFormatException ne)
			{
				return;
			}
			
			// An unrecognised direction keeps the direction from the previous call.
			if (n_strDirection.equalsIgnoreCase("Forward"))
	            m_iIterateDirection = COSTUME_ITERATION_DIRECTION_FORWARD;
	        else if (n_strDirection.equalsIgnoreCase("Reverse"))
	            m_iIterateDirection = COSTUME_ITERATION_DIRECTION_REVERSE;
	        else if (n_strDirection.equalsIgnoreCase("Random"))
	            m_iIterateDirection = COSTUME_ITERATION_DIRECTION_RANDOM;
	        
			
			if (n_strLooping.equalsIgnoreCase("false"))
				m_bIterateLooping = false;
			else
				m_bIterateLooping = true;
			
			// For example, an interval of 100 and a duration of 1000 give 10 steps. The timer
			// stops at whichever comes first, the step count or the duration.
			m_iNumberOfIteration = m_iIterateDuration / m_iIterateInterval;
            
	        // The old timer is deregistered first so that two callbacks never advance the same
	        // index.
	        if(m_oIterateAllCostumeTimer != null)
	        {
	            m_oIterateAllCostumeTimer.cancel();
	        }
	
	        m_oIterateAllCostumeTimer = new CostumeIterator(true);
	        m_oIterateAllCostumeTimer.start();
		}
		
		
		
		/**
		\fn public void IterateThroughAllCostumes(String n_strFromIndex, String n_strToIndex, String n_strInterval, String n_strDirection)
		\brief This function iterates through the costumes from the starting index to the ending index. An interval of 0 iterates as fast as possible.
        \param	n_strFromIndex	- The starting index from where the iteration needs to occur, the input can be calculated value.
        \param 	n_strToIndex	- The ending index to where the iteration needs to occur, the input can be calculated value.
        \param	n_strInterval	- The interval of costume iteration.
        \param	n_strDirection	- The direction in which the iteration needs to occur, can be one of : (Forward, Reverse, Random)
		*/
	
		public void IterateThroughAllCostumes(String n_strFromIndex,String n_strToIndex,String n_strInterval, String n_strDirection)
		{
			float fIterateInterval;
			
			try
			{
				fIterateInterval = Float.valueOf(n_strInterval).floatValue();
				m_iIterateInterval = (int)fIterateInterval;
			
				// An interval of 0 is kept as 0 and selects the background task below instead of
				// the frame-tick timer.
				if(m_iIterateInterval != 0)
		        {
		            if(m_iIterateInterval < qz_FrameTickManager.FRAME_INTERVAL)
		            {
		                m_iIterateInterval = qz_FrameTickManager.FRAME_INTERVAL;
		            }
		        }
				
				m_iCostumeIterationStartIndex = Utils.getIntValueOfString(n_strFromIndex);
				m_iCostumeIterationEndIndex = Utils.getIntValueOfString(n_strToIndex);
				
				if (n_strDirection.equalsIgnoreCase("Forward"))
		            m_iIterateDirection = COSTUME_ITERATION_DIRECTION_FORWARD;
		        else if (n_strDirection.equalsIgnoreCase("Reverse"))
		            m_iIterateDirection = COSTUME_ITERATION_DIRECTION_REVERSE;
		        else if (n_strDirection.equalsIgnoreCase("Random"))
		            m_iIterateDirection = COSTUME_ITERATION_DIRECTION_RANDOM;
			}
			catch (NumberFormatException ne)
			{
				return;
			}
			
			if (m_oStrArrCostumeSources == null)
				return;
	        
	        // Any direction other than Forward, including Random and unset, uses the reverse step
	        // count below.
	        if(m_iIterateDirection == COSTUME_ITERATION_DIRECTION_FORWARD)
	        {
	        	// Only the start's lower bound and the end's upper bound are checked. If this
	        	// fails, the previous step count stays in place.
	        	if((m_iCostumeIterationStartIndex >= 0) && (m_iCostumeIterationEndIndex < m_oStrArrCostumeSources.length))
	        	{
	        		m_iPreviousCostumeIndex = m_iCurrentCostumeIndex;
	        		m_iCurrentCostumeIndex = m_iCostumeIterationStartIndex;
	        		
	        		// Already on the start costume with start equal to end: nothing changes, no
	        		// timer runs and no completion event is raised.
	        		if((m_iPreviousCostumeIndex == m_iCostumeIterationStartIndex) && (m_iCostumeIterationStartIndex == m_iCostumeIterationEndIndex))
	        		{
	        			return;
	        		}
	        		ChangeToCostumeLocal(m_iCurrentCostumeIndex,true);
	        		
	        		if(m_iCostumeIterationEndIndex >= m_iCostumeIterationStartIndex)
	        		{
	        			m_iNumberOfIteration = m_iCostumeIterationEndIndex - m_iCostumeIterationStartIndex;
	        		}
	        		else
	        		{
	        			// Forward wrap-around. With 5 costumes, start 3 and end 1, this gives
	        			// 5-3+1 = 3 steps: 3→4→0→1.
	        			m_iNumberOfIteration = m_oStrArrCostumeSources.length - m_iCostumeIterationStartIndex;
	        			m_iNumberOfIteration += m_iCostumeIterationEndIndex;
	        		}
	        	}
	        }
	        else
	        {
	        	if((m_iCostumeIterationStartIndex >= 0) && (m_iCostumeIterationEndIndex < m_oStrArrCostumeSources.length))
	        	{
	        		m_iPreviousCostumeIndex = m_iCurrentCostumeIndex;
	        		m_iCurrentCostumeIndex = m_iCostumeIterationStartIndex;
	        		
	        		if((m_iPreviousCostumeIndex == m_iCostumeIterationStartIndex) && (m_iCostumeIterationStartIndex == m_iCostumeIterationEndIndex))
	        		{
	        			return;
	        		}
	        		ChangeToCostumeLocal(m_iCurrentCostumeIndex,true);
	        		
	        		if(m_iCostumeIterationStartIndex >= m_iCostumeIterationEndIndex)
	        		{
	        			m_iNumberOfIteration = m_iCostumeIterationStartIndex - m_iCostumeIterationEndIndex;
	        		}
	        		else
	        		{
	        			// Reverse wrap-around. With 5 costumes, start 1 and end 3, this gives
	        			// 1+5-3 = 3 steps: 1→0→4→3.
	        			m_iNumberOfIteration = m_iCostumeIterationStartIndex;
	        			m_iNumberOfIteration += m_oStrArrCostumeSources.length - m_iCostumeIterationEndIndex;
	        		}
	        	}
	        }
	        
	        if (m_iIterateInterval != 0)
	        {
	            if (m_oIterateAllCostumeTimer != null)
	            {
	                m_oIterateAllCostumeTimer.cancel();
	            }
	
	            // false: only the step count ends this run; the duration is ignored.
	            m_oIterateAllCostumeTimer = new CostumeIterator(false);
	            m_oIterateAllCostumeTimer.start();
	        }
	        else
	        {
	            if (m_oIterateAllCostumesFast != null)
	            {
	                m_oIterateAllCostumesFast.cancel(true);
	            }
	
	            m_oIterateAllCostumesFast = new IterateCostumesFast();
	            m_oIterateAllCostumesFast.execute(this);
	        }
		}
		
		private void ChangeToCostumeLocal(int index, boolean n_bLossyScaling)
		{
			// An index outside the array is ignored, and the current index is left as it was.
			if ((index >= 0) && (index < m_oStrArrCostumeSources.length))
			{
				String strCostume = m_oStrArrCostumeSources[index];
				m_iCurrentCostumeIndex = index;
				
				ChangeCostumeInternal(strCostume, n_bLossyScaling);
			}
		}
		
		/**
		 * Runs the steps as fast as possible. The count is decremented on the worker thread, while
		 * each publishProgress runs IterateToCostume on the UI thread.
		 */
		private class IterateCostumesFast extends AsyncTask<qz_CostumeIterator, Integer, qz_CostumeIterator>
		{
		    @Override
		    protected void onPreExecute()
		    {
		        // Cleared on the UI thread before the worker starts, so an earlier StopIteration
		        // does not end this run.
		        m_bStopAnimation = false;
		    }
		
		    @Override
		    protected void onProgressUpdate(Integer... progress)
		    {
		        IterateToCostume();
		    }
		
		    @Override
		    protected qz_CostumeIterator doInBackground(qz_CostumeIterator... n_oCostumeIterator)
		    {
		        while((m_iNumberOfIteration > 0))
		        {
		            // StopIteration sets this flag. The loop then ends early, and onPostExecute
		            // skips the completion event.
		            if(m_bStopAnimation)
		            {
		                return n_oCostumeIterator[0];
		            }
		            publishProgress(m_iNumberOfIteration);
		            m_iNumberOfIteration--;
		        }
		        
		        return n_oCostumeIterator[0];
		    }
		
		    @Override
		    protected void onPostExecute(qz_CostumeIterator n_oCostumeIterator)
		    {
		        if(!m_bStopAnimation)
		        {
		            qz_ApplicationLogic.HandleCustomEvents(m_strPictureID, "OnCostumesIterationCompleted", null);
		        }
		    }
		} // class IterateCostumesFast
		
		/**
		 * Frame-tick driven stepping. With n_bRespectDuration true, it also stops once
		 * m_iIterateDuration has elapsed since start().
		 */
		public class CostumeIterator implements qz_FrameTickCallbackListener
		{
		    long m_lPreviousTime = 0;
		    long m_lElapsedTime = 0;
		    long m_lStartTime = 0;
		    boolean m_bRespectDuration = false;
		            
		    public CostumeIterator(boolean n_bRespectDuration)
		    {
		        m_bRespectDuration = n_bRespectDuration;
		    }
		
		    public void start()
		    {
		        m_lStartTime = System.currentTimeMillis();
		        m_lPreviousTime = m_lStartTime;
		        
		        // cancel() uses the manager stored here.
		        m_oqz_FrameTickManager = qz_FrameTickManager.getInstance();
		        m_oqz_FrameTickManager.registerFrameTickCallback(this);
		    }
		
		    public void cancel()
		    {
		        m_oqz_FrameTickManager.deregisterFrameTickCallback(this);
		    }
		    
		    public void onFrameInterval()
		    {
		        long lCurrTime = System.currentTimeMillis();
		        long lDeltaTime = lCurrTime - m_lPreviousTime;
		        m_lPreviousTime = lCurrTime;
		        
		        // The duration check comes before the interval check, so reaching the duration
		        // ends the run without a further step.
		        long lElapsedTime = System.currentTimeMillis() - m_lStartTime;
		        if(m_bRespectDuration && (lElapsedTime >= m_iIterateDuration))
		        {
		            cancel();
		            qz_ApplicationLogic.HandleCustomEvents(m_strPictureID, "OnCostumesIterationCompleted", null);
		            return;
		        }
		        m_lElapsedTime += lDeltaTime;
		        
		        // The comparison is strict and any surplus time is dropped on reset, so steps
		        // happen at the first tick after more than one interval has passed.
		        if(m_lElapsedTime > m_iIterateInterval)
		        {
		            m_lElapsedTime = 0;
		            m_iNumberOfIteration--;
		        }
		        else
		            return;
		        
		        // With a count of 3, the first three qualifying ticks step (the count goes 2, 1,
		        // 0). The fourth tick takes the count to -1 and raises completion one interval
		        // after the last step.
		        if(m_iNumberOfIteration >= 0)
		        {
		            IterateToCostume();
		        }
		        else	// Animation completed
		        {
		            cancel();
		            qz_ApplicationLogic.HandleCustomEvents(m_strPictureID, "OnCostumesIterationCompleted", null);
		        }
		    }
		} //class CostumeIterator
	} // class qz_CostumeIterator
