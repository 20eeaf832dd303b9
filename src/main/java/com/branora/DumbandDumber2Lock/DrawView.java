package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public class DrawView extends View implements View.OnTouchListener {
	qz_DrawCanvas m_oDrawCanvas = null;
	private float m_fx = 0;
	private float m_fy = 0;
	private qz_Screen m_oqzScreenParent = null;
	private Handler m_oRefreshHandler = null;

	public DrawView(Context context) {

		super(context);
		setFocusable(true);
		setClickable(true);
		setOnTouchListener(this);
		this.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View n_oView) {
				m_oDrawCanvas.FireOnTouchEvents(m_fx, m_fy, CustomRawView.EVENT_TYPE_LONGPRESS);
				return true;
			}
		});
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View n_oView) {
				m_oDrawCanvas.FireOnTouchEvents(m_fx, m_fy, CustomRawView.EVENT_TYPE_CLICK);
			}
		});

		m_oRefreshHandler = new Handler() {

			public void handleMessage(Message msg) {
				invalidate();
			}
		};

		m_oDrawCanvas = new qz_DrawCanvas();
		m_oDrawCanvas.AddRefreshHandler(m_oRefreshHandler);
	}

	public void ReleaseResources() {
		Utils.TAG += "\n DrawView Enter";
		if (m_oqzScreenParent != null) {
			m_oqzScreenParent = null;
		}
		m_oDrawCanvas.ReleaseResources();

		Utils.TAG += "\n DrawView Exit";
	}

	public void SetParent(qz_Screen n_oqzScreen) {
		m_oqzScreenParent = n_oqzScreen;
	}

	@Override
	public boolean onTouch(View n_oView, MotionEvent n_oMotionEvent) {
		// Get finger position on screen
		switch (n_oMotionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			m_fx = n_oMotionEvent.getX();
			m_fy = n_oMotionEvent.getY();
			m_oDrawCanvas.FireOnTouchEvents(m_fx, m_fy, CustomRawView.EVENT_TYPE_TOUCHDOWN);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			m_fx = n_oMotionEvent.getX();
			m_fy = n_oMotionEvent.getY();
			m_oDrawCanvas.FireOnTouchEvents(m_fx, m_fy, CustomRawView.EVENT_TYPE_TOUCHUP);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			m_fx = n_oMotionEvent.getX();
			m_fy = n_oMotionEvent.getY();
			break;
		}
		case MotionEvent.ACTION_OUTSIDE: {
			break;
		}
		}

		if (m_oqzScreenParent != null) {
		}
		return false;
	}

	// Draw View
	@Override
	protected void onDraw(Canvas canvas) {
		m_oDrawCanvas.Draw(canvas);
	}

	public qz_DrawCanvas GetDrawCanvas() {
		return m_oDrawCanvas;
	}
}
