package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class TrailerTest
{
	private FoneclayServer m_oServer = null;

	@After
	public void tearDown()
	{
		if(m_oServer != null)
			m_oServer.Stop();
	}

	private static qz_Grid Trailers()
	{
		return (qz_Grid) Utils.gObjStoreHash.get("Grid71");
	}

	@Test
	public void trailerGridShowsTheServedTableAndPlaysTheTappedVideo() throws Exception
	{
		m_oServer = new FoneclayServer("src/test/resources/server", 8089);
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		oHost.OpenGallery();
		assertTrue(oHost.WaitFor(20000, () -> oEvents.m_oEvents.containsKey("Table36:OnLoadedFromCloudStorage")));
		assertEquals("true", oEvents.Arg("Table36:OnLoadedFromCloudStorage", "success"));
		assertEquals("2", Trailers().GetCellCount());

		GridView oGrid = AndroidHost.GridViewOf("Grid71");
		String strImages = oHost.m_oApp.getDir("images", 0).getPath();
		for(int iCell = 0; iCell < 2; iCell++)
		{
			ImageView oThumb = (ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup) oGrid.getChildAt(iCell)).getChildAt(0)).getChildAt(0);
			String strFile = ((qz_Table) Utils.gObjStoreHash.get("Table36")).GetPicture(String.valueOf(iCell), "Thumb");
			assertTrue(strFile.startsWith(strImages));
			assertTrue(shadowOf(((BitmapDrawable) oThumb.getDrawable()).getBitmap()).getDescription().contains(strFile));
		}

		// A device with YouTube's app
		ComponentName oYouTube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.UrlActivity");
		IntentFilter oFilter = new IntentFilter(Intent.ACTION_VIEW);
		oFilter.addCategory(Intent.CATEGORY_DEFAULT);
		oFilter.addDataScheme("vnd.youtube");
		shadowOf(oHost.m_oApp.getPackageManager()).addActivityIfNotPresent(oYouTube);
		shadowOf(oHost.m_oApp.getPackageManager()).addIntentFilterForActivity(oYouTube, oFilter);
		oHost.TapCell("Grid71", 1, false);
		Intent oVideo = oHost.m_oOtherIntents.get(oHost.m_oOtherIntents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, oVideo.getAction());
		assertEquals("vnd.youtube:trailer0002", oVideo.getDataString());
	}

	// A device without a camera app: the launch fails as any launch of a missing app does
	@Test
	public void cameraWithoutACameraAppFailsToLaunch()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		((qz_Fone) Utils.gObjStoreHash.get("Fone95")).LaunchApp("Camera");
		oHost.Idle();
		assertTrue(oEvents.m_oEvents.containsKey("Fone95:OnApplicationLaunchFailed"));
		assertTrue(oHost.m_oOtherIntents.isEmpty());
	}

	@Test
	public void serverDownReportsFailureAndLeavesTheGridEmpty()
	{
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		oHost.OpenGallery();
		assertTrue(oHost.WaitFor(20000, () -> oEvents.m_oEvents.containsKey("Table36:OnLoadedFromCloudStorage")));
		assertEquals("false", oEvents.Arg("Table36:OnLoadedFromCloudStorage", "success"));
		GridView oGrid = AndroidHost.GridViewOf("Grid71");
		assertTrue(oGrid == null || oGrid.getChildCount() == 0);
		assertEquals("NO_DATA", Trailers().GetCellCount());
		assertTrue(oHost.Resumed() instanceof Screen11);
	}

	// The server stops answering halfway through: the table's observers hear of the failure once
	@Test
	public void answerStoppedHalfwayReportsTheFailureOnce() throws Exception
	{
		m_oServer = new FoneclayServer("src/test/resources/server", 8089);
		m_oServer.m_oComputed.put("/action/fcdatastore/20140801/get", oExchange ->
		{
			oExchange.sendResponseHeaders(200, 0);
			oExchange.getResponseBody().write("<data>".getBytes());
			oExchange.getResponseBody().flush();
			try
			{
				Thread.sleep(20000);	// past the app's read timeout
			}
			catch(InterruptedException e)
			{
			}
			oExchange.close();
		});
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AtomicInteger oNotices = new AtomicInteger();
		((qz_CloudStorage) Utils.g_oCloudStorage).addObserver((oCloud, oData) -> oNotices.incrementAndGet());
		oHost.OpenGallery();
		oHost.StartedServices();
		assertEquals(1, oNotices.get());
	}

	// A filter value with spaces goes into the request, which still loads the table
	@Test
	public void filterValueWithSpacesStillLoadsTheTable() throws Exception
	{
		m_oServer = new FoneclayServer("src/test/resources/server", 8089);
		AndroidHost oHost = AndroidHost.LaunchFromIcon();
		AndroidHost.Events oEvents = new AndroidHost.Events();
		qz_Table oTable = (qz_Table) Utils.gObjStoreHash.get("Table36");
		oTable.AddStringFilter("Trailer", "ALLOW", "Video", "CONTAINS", "Dumb and Dumber To");
		oTable.ApplyFilter("Trailer");
		oHost.OpenGallery();
		assertTrue(oHost.WaitFor(20000, () -> oEvents.m_oEvents.containsKey("Table36:OnLoadedFromCloudStorage")));
		assertEquals("true", oEvents.Arg("Table36:OnLoadedFromCloudStorage", "success"));
	}

	// The datastore parser of qz_CloudStorage: the schema sets the columns, rows follow, other elements are skipped;
	// a datastore answered without a schema fails; the list names the datastores with their schema
	@Test
	public void parserReadsSchemaRowsAndDatastoreLists() throws Exception
	{
		AndroidHost.LaunchFromIcon();
		qz_CloudStorage oCloud = (qz_CloudStorage) Utils.g_oCloudStorage;
		HashMap<String, qz_RemoteTable> oTables = ReflectionHelpers.getField(oCloud, "tables");
		oTables.put("T", new qz_RemoteTable("T", "T"));

		ArrayList<HashMap<String, String>> oRows = oCloud.new CloudStorageXmlParser("T").parseRows(Stream("<data><datastore_schema>"
				+ "[{\"type\":\"image\",\"value\":\"Thumb\"},{\"type\":\"string\",\"value\":\"My%20Video\"}]</datastore_schema>"
				+ "<note>skipped</note><row><Thumb>a.png</Thumb><Video>v%201</Video></row><row><Thumb></Thumb></row></data>"));
		assertEquals(2, oRows.size());
		assertEquals("v%201", oRows.get(0).get("Video"));
		assertEquals(qz_Table.IMAGE_TYPE, oTables.get("T").GetTypeOfColumn("Thumb"));
		assertEquals(qz_Table.STRING_TYPE, oTables.get("T").GetTypeOfColumn("My Video"));

		assertNull(oCloud.new CloudStorageXmlParser("T").parseRows(Stream("<data><datastore_schema></datastore_schema><row/></data>")));

		ArrayList<qz_CloudStorage.Datastore> oList = oCloud.new CloudStorageXmlParser(null).parseDatastores(Stream("<fonerap><qzresponse>"
				+ "<status>ok</status><datastores><datastore><datastore_id>7</datastore_id><datastore_name>TrailerTable</datastore_name>"
				+ "<datastore_schema>[]</datastore_schema></datastore></datastores></qzresponse></fonerap>"));
		assertEquals(1, oList.size());
		assertEquals("7", oList.get(0).datastoreId);
		assertEquals("TrailerTable", oList.get(0).datastoreName);
		assertNotNull(oList.get(0).datastoreSchema);
	}

	// An answer that ends before its elements close fails to parse
	@Test
	public void parserFailsOnAnAnswerEndedEarly()
	{
		AndroidHost.LaunchFromIcon();
		qz_CloudStorage oCloud = (qz_CloudStorage) Utils.g_oCloudStorage;
		FutureTask<Object> oParse = new FutureTask<Object>(() -> oCloud.new CloudStorageXmlParser("T").parseRows(Stream("<data><row><Thumb>a.png</Thumb>")));
		Thread oThread = new Thread(oParse);
		oThread.setDaemon(true);
		oThread.start();
		ExecutionException oFailure = assertThrows(ExecutionException.class, () -> oParse.get(10, TimeUnit.SECONDS));
		assertTrue(oFailure.getCause() instanceof XmlPullParserException);
	}

	private static ByteArrayInputStream Stream(String n_strXml)
	{
		return new ByteArrayInputStream(n_strXml.getBytes());
	}
}
