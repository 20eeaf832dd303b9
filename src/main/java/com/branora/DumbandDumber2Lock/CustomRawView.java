package com.branora.DumbandDumber2Lock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public interface CustomRawView{
	public final static int EVENT_TYPE_TOUCHDOWN = 0;
	public final static int EVENT_TYPE_TOUCHUP = 1;
	public final static int EVENT_TYPE_CLICK = 2;
	public final static int EVENT_TYPE_LONGPRESS = 3;
	Matrix GetMatrix();
	Paint GetPaint();
	Bitmap GetBitmap();
	void Render(Canvas n_oCanvas);
	float GetXI();
	float GetYI();
	int GetWidthI();
	int GetHeightI();
	int IsTouchingI(CustomRawView n_oCustomRawView);
	void HandleCollisionEvent();
	void CheckAndFireScreenEdgeTouchEvent();
	void onTouchEvent( float x, float y, int eventType);
}
