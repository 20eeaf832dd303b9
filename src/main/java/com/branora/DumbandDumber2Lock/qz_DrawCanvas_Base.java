/*
 * Keeps an ordered list of drawable items and paints them onto a Canvas over a background colour
 * and an optional background bitmap. It forwards touches to the items and tests them in pairs for
 * collisions as they draw. Draw fills the background and places the bitmap either fixed or at the
 * scroll offset from GetViewOffset. It then walks the list in order, so later items paint over
 * earlier ones, and checks each visible qz_Picture against the items after it. Adding or removing
 * an item calls Refresh, which posts an empty message to every registered Handler, and several
 * methods append trace text to the shared Utils.TAG string.
 */
package com.branora.DumbandDumber2Lock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;

import java.util.Vector;

class qz_DrawCanvas_Base
{       
        /**
         * Items in paint and touch order; ReleaseResources sets it to null, and AddCustomRawView
         * or Draw recreates it as an empty list when needed.
         */
        private Vector<CustomRawView> m_oVectorCustomRawView = null;        
        private qz_Container m_oqzContainerParent = null;
        /**
         * FireOnTouchEvents sets this at its start and stops dispatching as soon as it turns
         * false, which ReleaseResources does.
         */
        private boolean m_bIsValidating = false;
        private float m_fx = 0 ,m_fy = 0;
        /**
         * Created in the constructor and never set to null, so AddRefreshHandler,
         * RemoveRefreshHandler and Refresh use it without a null check.
         */
        Vector<Handler> m_oRefreshHandlers = null;
        private float m_fPixelOffset = 0;
        /**
         * Horizontal scroll of a wide background in pixels; GetViewOffset clamps it in place to
         * the range from 0 to the bitmap width minus Utils.g_fScreenResolutionX.
         */
        float m_fTouchXOffset = 0;
        float m_fPrevX = 0;
        Bitmap m_oBackgroundBitmap = null;        
        /**
         * Used as an Android ARGB colour int; 0xFFFFFF has a zero alpha byte, so until
         * SetBackgroundColor supplies an alpha the background fill draws transparent.
         */
        int m_iBackgroundColor = 0xFFFFFF;
        /**
         * When true, GetViewOffset returns m_fPixelOffset as is instead of the clamped touch
         * offset.
         */
        boolean m_bOffsetChangeWorking = false;

        public qz_DrawCanvas_Base()
        {
        	m_oVectorCustomRawView = new Vector<CustomRawView>();
                m_oRefreshHandlers = new Vector<Handler>();
        }
        
        /**
         * Drops the item list but keeps the refresh handlers, so a later AddCustomRawView or Draw
         * starts from a fresh empty list.
         */
        public void ReleaseResources()
        {
                Utils.TAG = Utils.TAG + "\n DrawCanvas Enter";

                m_bIsValidating = false;
                
                if( m_oVectorCustomRawView != null )
            	{
            		m_oVectorCustomRawView.clear();
            		m_oVectorCustomRawView = null;
            	}

                Utils.TAG = Utils.TAG + "\n DrawCanvas Exit";
        }
        
        public void SetParent( qz_Container n_oqzContainer )
        {
        	  m_oqzContainerParent = n_oqzContainer;
        }
        
        /**
         * Appends to the end, so the new item paints above all existing ones and is reached last
         * by touch dispatch; duplicates are kept.
         */
        public void AddCustomRawView( CustomRawView n_oPicture)
        {
        	if( m_oVectorCustomRawView == null )
        		m_oVectorCustomRawView = new Vector<CustomRawView>();
        	
        	m_oVectorCustomRawView.add(n_oPicture);
        	Refresh();
        }
        
        public void RemoveCustomRawView( CustomRawView n_oPicture)
        {
        	if( m_oVectorCustomRawView != null )
        	{            		
        		// Vector.remove drops only the first equal entry, and Refresh is sent even when
        		// nothing was removed.
        		m_oVectorCustomRawView.remove(n_oPicture);
        		Refresh();
        	}
        }
        

        public void FireOnTouchEvents( float n_fx, float n_fy, int n_iType )
        {
        	if( m_bIsValidating == false )
        		m_bIsValidating = true;
        	
        	if( m_oVectorCustomRawView != null )
        	{
        		// The count is read once, so if a handler shrinks the list during dispatch, get
        		// throws ArrayIndexOutOfBoundsException; the catch logs it and the loop moves on
        		// to the next index.
        		int iCustomRawViewCount = m_oVectorCustomRawView.size();
        		CustomRawView oPicture = null;
        		
        		for(int iCustomRawViewIndex=0; iCustomRawViewIndex<iCustomRawViewCount; iCustomRawViewIndex++)
        		{
        			try
        			{
	        			if( m_bIsValidating == false )
	            			break;
	        			
	        			oPicture = m_oVectorCustomRawView.get(iCustomRawViewIndex);
	        			if( oPicture == null )
	        				continue;
	        			
	        			// Hidden pictures do not receive touches
	        			if( oPicture instanceof qz_Picture )
	        			{
	        			   if(((qz_Picture)oPicture).IsPictureVisible() == true )
	        			   oPicture.onTouchEvent(n_fx, n_fy,n_iType);
	        			}
	        			else
	        				oPicture.onTouchEvent(n_fx, n_fy,n_iType);
	        		  
        			} catch( ArrayIndexOutOfBoundsException e)
        			{
        				Utils.TAG = Utils.TAG + "\n DrawView:: FireOnTouchEvents -> ArrayIndexOutOfBoundsException .\n " + e.getMessage();
        			}        			        			
        		}
        		
        	}
        }
        
        /**
         * Tests n_oPicture against the visible qz_Picture items from n_iStartIndex onward. For
         * each pair where IsTouchingI returns 1, it calls HandleCollisionEvent on both items, then
         * lets a visible n_oPicture check the screen edges.
         */
        public void CheckForTouches( CustomRawView n_oPicture, int n_iStartIndex )
        {
        	if( n_oPicture == null || m_oVectorCustomRawView == null )
        		return;
        	
        	int iCustomRawViewCount = m_oVectorCustomRawView.size();
        	for(int iIndex=n_iStartIndex; iIndex<iCustomRawViewCount; iIndex++  )
        	{
        		CustomRawView oPicture = null;
        		
        		try
        		{
	        		oPicture = m_oVectorCustomRawView.get(iIndex);
	        		if( oPicture == null )
	        			continue;
	        		
	        		if( oPicture instanceof qz_Picture )
	            	{
	                   if(((qz_Picture)oPicture).IsPictureVisible() == true )
	                   {
	                	   if( n_oPicture.IsTouchingI(oPicture) == 1 )
	                	   {
	                		 
	                		 n_oPicture.HandleCollisionEvent();
	                		 oPicture.HandleCollisionEvent();
	                	   }
	                   }        				
	            	}
        		} catch( ArrayIndexOutOfBoundsException e )
        		{
        			Utils.TAG = Utils.TAG + "\n DrawView:: CheckForTouches -> ArrayIndexOutOfBoundsException .\n " + e.getMessage();	
        			// Unlike the touch loop, a shrunk list ends the scan here instead of trying
        			// later indexes.
        			break;
        		}        		        		        		
        	}
        	
        	if( ((qz_Picture)n_oPicture).IsPictureVisible() == true )
        	n_oPicture.CheckAndFireScreenEdgeTouchEvent();
        }

        protected void Draw(Canvas canvas) 
        {                                        
                Paint oPaint = new Paint();
                oPaint.setColor(m_iBackgroundColor);
                         
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), oPaint);
                
                 // Portrait backgrounds are drawn fixed, wide ones are scrolled horizontally
                 if( m_oBackgroundBitmap != null )
                 {
                	 // Example: a 480x800 bitmap is taller than it is wide and is drawn at the
                	 // origin; a 1200x800 one is drawn at x = GetViewOffset().
                	 if( m_oBackgroundBitmap.getHeight() > m_oBackgroundBitmap.getWidth() )
                		 canvas.drawBitmap(m_oBackgroundBitmap, 0, 0, oPaint);
                	 else
                	 canvas.drawBitmap(m_oBackgroundBitmap, GetViewOffset(),0, oPaint);
                 }
                                                
                if( m_oVectorCustomRawView == null )
                	m_oVectorCustomRawView = new Vector<CustomRawView>();
                		
                
                int iCustomRawViewCount = m_oVectorCustomRawView.size();
                for(int iIndex=0; iIndex<iCustomRawViewCount; iIndex++  )
                {
                	try
                	{
	                	CustomRawView oCustomRawView = m_oVectorCustomRawView.get(iIndex);
	                	// A qz_Picture is drawn from its own bitmap, matrix and paint, while any
	                	// other item type renders itself onto the canvas.
	                	if( oCustomRawView instanceof qz_Picture )
	                	{
	                           if(((qz_Picture)oCustomRawView).IsPictureVisible() == true )
	                           {
	                        	    // Passing iIndex+1 tests each pair only once per frame; with
	                        	    // three visible pictures the pairs are (0,1), (0,2) and (1,2).
	                        	    CheckForTouches( oCustomRawView, iIndex+1 );
	                        	    if( oCustomRawView.GetBitmap() != null )
	                                   canvas.drawBitmap(oCustomRawView.GetBitmap(), oCustomRawView.GetMatrix(), oCustomRawView.GetPaint() );        				
	                           }                        		                	    
	                	}
	                	else
	                		 oCustomRawView.Render(canvas);
                	} catch( ArrayIndexOutOfBoundsException e)
                	{
                		Utils.TAG = Utils.TAG + "\n DrawView:: onDraw -> ArrayIndexOutOfBoundsException .\n " + e.getMessage();
                	}
                }
        }
        
        public void SetGravity( float n_fX, float n_fY )
        {
        	
        }
        
        public void EnableNewtonianPhysics()
        {
        	
        }
        
        public void EnableNewtonianCollisions()
        {
        	
        }
        
        public void SetSleep( boolean n_bSleep )
        {
        	
        }
        
        /**
         * Sends an empty message with what set to 0 to each registered Handler.
         */
        public void Refresh()
        {
        	for(Handler oHandler : m_oRefreshHandlers )
        	{
        		oHandler.sendEmptyMessage(0);
        	}
        }
        
        public void RemoveRefreshHandler( Handler n_oHandler )
        {
        	m_oRefreshHandlers.remove(n_oHandler);
        }
        
        public void AddRefreshHandler( Handler n_oHandler )
        {
        	m_oRefreshHandlers.add(n_oHandler);
        }
        
        public void SetBackgroundBitmap( Bitmap n_oBitmap )
        {
        	m_oBackgroundBitmap = n_oBitmap;
        }
        
        public void SetBackgroundColor( int n_iColor )
        {
        	m_iBackgroundColor = n_iColor;
        }
        
        public void SetPixelOffset( float n_fPixelOffset )
        {
        	m_fPixelOffset = n_fPixelOffset;
        }
        
        /**
         * Computes the x position of a wide background bitmap. Example in touch mode: bitmap width
         * 1200, Utils.g_fScreenResolutionX 480 and m_fTouchXOffset 800 give an upper limit of 720,
         * so the field becomes 720 and the result is -720, which puts the bitmap's right edge at x
         * 480.
         */
        private int GetViewOffset()                                                  
        {
        	int iOffset = 0;
        	      	 
        	 
        	if( m_bOffsetChangeWorking == false )
        	{     
        		// Clamp the touch offset to the scrollable width of the background
	        	if( m_fTouchXOffset < 0)
	        		m_fTouchXOffset = 0;	        	
	        	
	        	// The upper clamp runs after the lower one, so it decides when the bitmap is
	        	// narrower than the screen resolution; a width of 400 against 480 sets the offset
	        	// to -80, and the result becomes 80.
	        	if(m_fTouchXOffset > (m_oBackgroundBitmap.getWidth() - Utils.g_fScreenResolutionX))
	        		m_fTouchXOffset = m_oBackgroundBitmap.getWidth() - Utils.g_fScreenResolutionX;
	        	
        		// The cast applies before the negation, so the fraction is dropped first; 720.6
        		// gives -720.
        		iOffset = (int)m_fTouchXOffset * -1;        		        		
        	}
        	else
        	{
        		// Returned without clamping or negation.
        		iOffset = (int)m_fPixelOffset;
        	}
        	
        	
        	return iOffset;
        }
}
