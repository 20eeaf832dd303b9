package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The images and drawing runtime: qz_Image, UtilsImage, the drawing canvas with its qz_Pictures
@RunWith(RobolectricTestRunner.class)
public class ImagesTest
{
	private static final String SET_BUTTON = "res_bd4f81c6_5f97_11e4_9d86_ef07ab38e847_1096202_1414606604";
	// An installed app whose icon is layered, not a plain bitmap
	private static final String APP_ICON = "content://android.application/com.example.app.Main:com.example.app";

	private static Resources InstallLayeredAppIcon(AndroidHost n_oHost)
	{
		Resources oResources = n_oHost.m_oApp.getResources();
		Bitmap oBitmap = BitmapFactory.decodeResource(oResources, R.raw.res_bd4f81c6_5f97_11e4_9d86_ef07ab38e847_1096202_1414606604);
		shadowOf(n_oHost.m_oApp.getPackageManager()).addActivityIcon(new ComponentName("com.example.app", "com.example.app.Main"),
				new LayerDrawable(new Drawable[] { new BitmapDrawable(oResources, oBitmap) }));
		return oResources;
	}

	@Test
	public void appIconThatIsNotABitmapIsDrawn()
	{
		Resources oResources = InstallLayeredAppIcon(AndroidHost.LaunchFromIcon());

		Bitmap oBitmap = UtilsImage.GetBitmap(null, APP_ICON, 40, 30, true);
		assertEquals(SET_BUTTON, AndroidHost.RawShownBy(new BitmapDrawable(oResources, oBitmap)));
	}

	@Test
	public void appIconScaledByPolicyIsTheIcon()
	{
		Resources oResources = InstallLayeredAppIcon(AndroidHost.LaunchFromIcon());

		Bitmap oBitmap = UtilsImage.GetBitmapWithPolicy(null, APP_ICON, 40, 30, UtilsImage.qzScaleType.STRETCH, false);
		assertEquals(40, oBitmap.getWidth());
		assertEquals(SET_BUTTON, AndroidHost.RawShownBy(new BitmapDrawable(oResources, oBitmap)));
	}

	@Test
	public void anImageReleasedLeavesTheOthersCreatable()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		Utils.gObjStoreHash.get("Image44").ReleaseResources();

		Utils.gObjStoreHash.get("Image45").CreateUI(oHost.Resumed());
		assertEquals(ImageView.ScaleType.FIT_XY, AndroidHost.ImageViewOf("Image45").getScaleType());
	}

	@Test
	public void aRemoteImageReleasedWhileDownloadingDoesNotCrash() throws Exception
	{
		AndroidHost.LaunchFromIcon();
		qz_Image oImage = (qz_Image) Utils.gObjStoreHash.get("Image44");
		List<Throwable> oCrashes = new ArrayList<Throwable>();
		Thread oDownload;
		try(ServerSocket oServer = new ServerSocket(0))
		{
			oImage.SetImageFromURL("http://127.0.0.1:" + oServer.getLocalPort() + "/set.png");
			oDownload = oImage.m_oThread;
			oDownload.setUncaughtExceptionHandler((oThread, oError) -> oCrashes.add(oError));
			// The image is released while its download waits for the answer
			try(Socket oRequest = oServer.accept())
			{
				BufferedReader oReader = new BufferedReader(new InputStreamReader(oRequest.getInputStream()));
				while(!oReader.readLine().isEmpty())
					;
				oImage.ReleaseResources();
				OutputStream oAnswer = oRequest.getOutputStream();
				oAnswer.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
				oAnswer.flush();
			}
			oDownload.join(20000);
		}
		assertFalse(oDownload.isAlive());
		assertTrue(oCrashes.toString(), oCrashes.isEmpty());
	}

	@Test
	public void aPictureTakenOffItsCanvasIsNoLongerTouched()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		qz_Picture oPicture = new qz_Picture("Picture1", "Screen9");
		Utils.gObjStoreHash.put("Picture1", oPicture);
		oPicture.SetProperty("source", SET_BUTTON);
		oPicture.SetProperty("width", "200");
		oPicture.SetProperty("height", "200");
		oPicture.Init();
		oPicture.CreateUI(oHost.Resumed());
		DrawView oDrawView = ((qz_Screen) Utils.gObjStoreHash.get("Screen9")).GetDrawView();
		long lTime = SystemClock.uptimeMillis();
		oDrawView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(oEvents.m_oEvents.containsKey("Picture1:OnPictureTouched"));

		oEvents.m_oEvents.clear();
		oDrawView.GetDrawCanvas().RemoveCustomRawView(oPicture);
		oDrawView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(oEvents.m_oEvents.containsKey("Picture1:OnPictureTouched"));
	}
}
