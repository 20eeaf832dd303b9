/*
 * A LinearLayout that paints a rounded, stroked border in a given RGB colour, thickness and corner
 * radius beneath its children. Both constructors store the values first and then call Init to
 * build the Paint, so the values must be set before Init runs; the constructor taking only a
 * Context uses zero for all of them, which Init turns into an invisible border.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

public class qz_LayoutManager extends LinearLayout {
	
	private Paint m_oPaintBorder = null;
	private int m_iRed, m_iGreen, m_iBlue, m_iThickness, m_iCornerRadius;
	
	public qz_LayoutManager(Context n_oContext) {
		super(n_oContext);
		m_iRed = m_iGreen = m_iBlue = m_iThickness = m_iCornerRadius = 0;
	    Init();
	}

	public qz_LayoutManager(Context n_oContext, int n_iRed, int n_iGreen, int n_iBlue, int n_iThickness, int n_iCornerRadius) {
		
		super(n_oContext);

		m_iRed = n_iRed;
		m_iGreen = n_iGreen;
		m_iBlue = n_iBlue;
		m_iThickness = n_iThickness;
		m_iCornerRadius = n_iCornerRadius;

		Init();
	}

	public void Init() {
		m_oPaintBorder = new Paint();  
		m_oPaintBorder.setARGB(255, m_iRed, m_iGreen, m_iBlue);          
	    m_oPaintBorder.setAntiAlias(true);  
	    m_oPaintBorder.setStyle(Paint.Style.STROKE); 
	    m_oPaintBorder.setStrokeWidth(m_iThickness);
	   
	    // A stroke width of 0 still draws a one-pixel hairline in Android, so alpha 0 is what
	    // hides the border.
	    if (m_iThickness == 0) {
	    	m_oPaintBorder.setAlpha(0);  
	    }
	}

	@Override  
	protected void dispatchDraw(Canvas n_oCanvas) {  
	  
	    // With thickness 4 on a 100 by 50 view the rect runs from (2, 2) to (98, 48), keeping the
	    // 4-pixel stroke centred on that edge inside the view.
	    RectF oRectF = new RectF();
	    
	    // set the rect to the view's edges, inset by half the border so the whole stroke shows
	    oRectF.set(m_iThickness / 2f, m_iThickness / 2f, getMeasuredWidth() - m_iThickness / 2f, getMeasuredHeight() - m_iThickness / 2f); 
	   

	    // draw rounded rect 
	    n_oCanvas.drawRoundRect(oRectF, m_iCornerRadius, m_iCornerRadius, m_oPaintBorder); 
	    
	    // Drawing the border before the children means they paint over it.
	    super.dispatchDraw(n_oCanvas); 
	}

}
