/*
 * Drives periodic frame callbacks. A singleton keeps a list of listeners. A background thread
 * sleeps FRAME_INTERVAL milliseconds, then posts a runnable to a Handler that calls every listener
 * in turn on the handler's thread. Registering a listener starts the thread when none is running.
 * Removing the last listener clears the running flag, so the thread exits after its current sleep.
 * A start counter ensures that only the thread of the latest start keeps posting.
 */
package com.branora.DumbandDumber2Lock;

import android.os.Handler;

import java.util.Vector;

public class qz_FrameTickManager
{
    /**
     * Tick period in milliseconds: 40 gives about 25 ticks per second. The value is read on each
     * loop, so a change applies from the next sleep.
     */
    public static int FRAME_INTERVAL = 40;
    private static qz_FrameTickManager m_oqz_FrameTickManager=null;
    private Vector<qz_FrameTickCallbackListener> m_oVectorCallbacks=null;
    private boolean m_bRunning = false;
    /**
     * Counts calls to start; each thread keeps its own number and stops once a newer start has
     * replaced it.
     */
    private int m_iThreadCount = 0;
    private Handler m_oHandler=null;
    final Runnable m_oRunnableFrameTick=new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                //Run all callbacks
                                                for(int iCallbackIndex=0; iCallbackIndex<m_oVectorCallbacks.size(); iCallbackIndex++)
                                                {
                                                    qz_FrameTickCallbackListener oListener=m_oVectorCallbacks.get(iCallbackIndex);
                                                    oListener.onFrameInterval();
                                                    // A listener that deregistered leaves the next one at its index
                                                    if(iCallbackIndex<m_oVectorCallbacks.size() && m_oVectorCallbacks.get(iCallbackIndex)!=oListener)
                                                    {
                                                        // Example: with listeners [A, B, C], A deregisters
                                                        // during its own call, leaving [B, C]. Index 0 now
                                                        // holds B, not A, so the index drops to -1 and the
                                                        // loop's increment brings it back to 0, so B still
                                                        // runs this tick instead of being skipped.
                                                        iCallbackIndex--;
                                                    }
                                                }
                                            }
                                        };

    protected qz_FrameTickManager()
    {
        m_oVectorCallbacks=new Vector<qz_FrameTickCallbackListener>();
        // A Handler built without a looper binds to the current thread's looper, so the first
        // getInstance call must come from a thread that has one; ticks run on that thread.
        m_oHandler=new Handler();
    }

    public static qz_FrameTickManager getInstance()
    {
        if(m_oqz_FrameTickManager == null)
        {
            m_oqz_FrameTickManager=new qz_FrameTickManager();
        }

        return(m_oqz_FrameTickManager);
    }

    public void registerFrameTickCallback(qz_FrameTickCallbackListener n_oqz_FrameTickCallbackListener)
    {
        m_oVectorCallbacks.add(n_oqz_FrameTickCallbackListener);

        // Adding while running only extends the list. The same listener added twice is called
        // twice per tick, and remove takes out one occurrence at a time.
        if(m_bRunning==false)
        {
            start();
        }
    }

    public void deregisterFrameTickCallback(qz_FrameTickCallbackListener n_oqz_FrameTickCallbackListener)
    {
        m_oVectorCallbacks.remove(n_oqz_FrameTickCallbackListener);

        if(m_oVectorCallbacks.size()==0)
        {
            stop();
        }
    }

    private void start()
    {
        m_bRunning=true;
        // Example: stop and then start before the old thread wakes. The counter goes from 1 to 2,
        // and the old thread sees 1 != 2 and exits, so only one thread posts ticks.
        final int iThread=++m_iThreadCount;
        new Thread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // A thread of an earlier start ends, though the flag is set again meanwhile
                            while(m_bRunning==true && iThread==m_iThreadCount)
                            {
                                Thread.sleep(qz_FrameTickManager.FRAME_INTERVAL);

                                // Posting hands each tick to the handler's thread instead of
                                // calling listeners on this background thread.
                                m_oHandler.post(m_oRunnableFrameTick);
                            }
                        }
                        catch(InterruptedException e)
                        {
                            //Do nothing
                        }
                    }
                }
        ).start();
    }

    private void stop()
    {
        m_bRunning=false;
    }
}
