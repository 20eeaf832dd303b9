package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
	private static final String LAUGH = "res_658acdae_3d20_11e4_a527_5b2bf42bf7bc_1096082_1410817007";

	private AndroidHost m_oHost;

	@Before
	public void setUp()
	{
		m_oHost = AndroidHost.LaunchFromIcon().OpenGallery();
		m_oHost.m_oPlayers.clear();
	}

	private static String Raw(String n_strSource)
	{
		return Utils.GetAndroidResourceNameFromFileName(n_strSource);
	}

	private static String ShownInCell(GridView n_oGrid, int n_iCell)
	{
		return AndroidHost.RawShownBy(Find(n_oGrid.getChildAt(n_iCell), ImageView.class));
	}

	private static <T extends View> T Find(View n_oView, Class<T> n_oClass)
	{
		if(n_oClass.isInstance(n_oView))
			return n_oClass.cast(n_oView);
		for(int iIndex = 0; n_oView instanceof ViewGroup && iIndex < ((ViewGroup) n_oView).getChildCount(); iIndex++)
		{
			T oFound = Find(((ViewGroup) n_oView).getChildAt(iIndex), n_oClass);
			if(oFound != null)
				return oFound;
		}
		return null;
	}

	private static String Variable(String n_strID)
	{
		qz_Base oVariable = Utils.gObjStoreHash.get(n_strID);
		return oVariable instanceof qz_BooleanVariable ? ((qz_BooleanVariable) oVariable).Get() : ((qz_NumberVariable) oVariable).Get();
	}

	private static String Stored(String n_strKey)
	{
		return ((qz_LocalStorage) Utils.gObjStoreHash.get("LocalStorage7")).Get(n_strKey);
	}

	@Test
	public void gridsShowThePicturesAndTheVoices()
	{
		assertTrue(m_oHost.Resumed() instanceof Screen11);
		qz_Table oTable = (qz_Table) Utils.gObjStoreHash.get("Table26");
		assertEquals("18", ((qz_Grid) Utils.gObjStoreHash.get("Grid66")).GetCellCount());
		GridView oPictures = AndroidHost.GridViewOf("Grid66");
		for(int iCell = 0; iCell < 3; iCell++)
			assertEquals(Raw(oTable.GetPicture(String.valueOf(iCell), "Thumb")), ShownInCell(oPictures, iCell));

		qz_ImageArray oFaces = (qz_ImageArray) Utils.gObjStoreHash.get("ImageArray20");
		qz_StringArray oQuotes = (qz_StringArray) Utils.gObjStoreHash.get("StringArray22");
		assertEquals("5", ((qz_Grid) Utils.gObjStoreHash.get("Grid77")).GetCellCount());
		GridView oVoices = AndroidHost.GridViewOf("Grid77");
		for(int iCell = 0; iCell < oVoices.getChildCount(); iCell++)
		{
			assertEquals(Raw(oFaces.GetElement(String.valueOf(iCell))), ShownInCell(oVoices, iCell));
			assertEquals(oQuotes.GetElement(String.valueOf(iCell)), Find(oVoices.getChildAt(iCell), TextView.class).getText().toString());
		}
	}

	// A standard cursor as the pictures' source: paging on leaves it open for the pages still shown
	@Test
	public void gridPagesThroughAStandardCursor()
	{
		qz_Table oTable = (qz_Table) Utils.gObjStoreHash.get("Table26");
		MatrixCursor oRows = new MatrixCursor(new String[] {"_id", "Thumb"});
		for(int iRow = 0; iRow < 18; iRow++)
			oRows.addRow(new Object[] {iRow, oTable.GetPicture(String.valueOf(iRow), "Thumb")});
		MergeCursor oSource = new MergeCursor(new Cursor[] {oRows});
		qz_Grid oGrid = (qz_Grid) Utils.gObjStoreHash.get("Grid66");
		oGrid.SetTableSource(oSource);
		oGrid.GoToPage("3");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Raw(oTable.GetPicture("10", "Thumb")), ShownInCell(AndroidHost.GridViewOf("Grid66"), 1));
		assertFalse(oSource.isClosed());
	}

	// The pictures' table shrunk below the page shown: the grid starts again at its first page
	@Test
	public void gridShrunkBelowItsPageStartsAtTheFirstPage()
	{
		qz_Table oTable = (qz_Table) Utils.gObjStoreHash.get("Table26");
		qz_Grid oGrid = (qz_Grid) Utils.gObjStoreHash.get("Grid66");
		oGrid.GoToPage("4");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for(int iRow = 17; iRow >= 9; iRow--)
			oTable.DeleteRow(String.valueOf(iRow));
		oGrid.Refresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		m_oHost.TapCell("Grid66", 0, false);
		assertEquals("0", oGrid.GetSelectedCellIndex());
	}

	// A picture file as the pictures' background: pages paged to still come up, and it still shows when the gallery is made again
	@Test
	public void pictureFileBackgroundStillPages() throws Exception
	{
		File oFile = new File(m_oHost.m_oApp.getDir("images", 0), "background.png");
		Files.copy(Paths.get("src/test/resources/server/trailers/trailer1.png"), oFile.toPath());
		qz_Grid oGrid = (qz_Grid) Utils.gObjStoreHash.get("Grid66");
		oGrid.SetBackground(oFile.getPath(), "");
		oGrid.GoToPage("3");
		m_oHost.Idle();
		assertNotNull(AndroidHost.GridViewOf("Grid66"));
		// The gallery made again, as Android does with an activity it had destroyed: the picture is read again
		m_oHost.Top().recreate();
		m_oHost.Idle();
		assertNotNull(ReflectionHelpers.getField(oGrid, "m_oBackgroundBitmap"));
	}

	// The app's icon as the pictures' fixed background fills the grid
	@Test
	public void appIconBackgroundFillsTheGrid()
	{
		qz_Grid oGrid = (qz_Grid) Utils.gObjStoreHash.get("Grid66");
		oGrid.SetBackground("content://android.application/" + DD2Lock.class.getName() + ":" + m_oHost.m_oApp.getPackageName(), "fixed");
		Bitmap oBackground = ReflectionHelpers.getField(oGrid, "m_oBackgroundBitmap");
		View oPager = ReflectionHelpers.getField(oGrid, "m_oViewPager");
		assertEquals(oPager.getWidth(), oBackground.getWidth());
		assertEquals(oPager.getHeight(), oBackground.getHeight());
	}

	// A row added to the pictures' table once its filter is removed is added once
	@Test
	public void rowAddedAfterTheFilterIsRemovedIsAddedOnce()
	{
		qz_Table oTable = (qz_Table) Utils.gObjStoreHash.get("Table26");
		oTable.AddStringFilter("Thumbs", "ALLOW", "Thumb", "CONTAINS", oTable.GetPicture("0", "Thumb"));
		oTable.ApplyFilter("Thumbs");
		assertEquals("1", oTable.GetCount());
		oTable.RemoveFilter("Thumbs");
		oTable.AddNewRow();
		assertEquals("19", oTable.GetCount());
	}

	@Test
	public void tappedPictureShowsInTheDetailScreenUntilTapped()
	{
		m_oHost.TapCell("Grid66", 2, false);
		assertTrue(m_oHost.Resumed() instanceof Screen12);
		String strImage = ((qz_Table) Utils.gObjStoreHash.get("Table26")).GetPicture("2", "Image");
		assertEquals(Raw(strImage), AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image92")));

		m_oHost.Tap("Image92");
		assertTrue(m_oHost.Resumed() instanceof Screen11);
	}

	@Test
	public void voicePlaysItsSoundBiteUnlessSoundIsOff()
	{
		m_oHost.TapCell("Grid77", 1, false);
		assertEquals(1, m_oHost.m_oPlayers.size());
		ShadowMediaPlayer oPlayer = shadowOf(m_oHost.m_oPlayers.get(0));
		assertEquals(m_oHost.m_oApp.getResources().getIdentifier(LAUGH, "raw", m_oHost.m_oApp.getPackageName()), oPlayer.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, oPlayer.getState());

		m_oHost.Tap("Image87");
		m_oHost.Tap("Image84");
		assertEquals("false", Stored("SoundOn"));
		m_oHost.TapCell("Grid77", 1, false);
		assertEquals(1, m_oHost.m_oPlayers.size());
	}

	@Test
	public void voiceLongPressedBecomesTheSlidersSound()
	{
		m_oHost.TapCell("Grid77", 1, true);
		assertEquals(1, Utils.getIntValueOfString(Variable("NumberVariable37")));
		assertEquals(1, Utils.getIntValueOfString(Stored("SliderAudioIndex")));
	}

	@Test
	public void settingsPanelTogglesAndSetsTheCharacter()
	{
		View oPanel = Utils.gObjStoreHash.get("ScrollView80").GetView();
		assertEquals(View.INVISIBLE, oPanel.getVisibility());
		m_oHost.Tap("Image87");
		assertEquals(View.VISIBLE, oPanel.getVisibility());
		assertEquals(Raw("cd128d1a-65e6-11e4-aeaa-6713216f4dca_900949_1415300268"), AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image87")));

		m_oHost.Tap("Image82");
		assertEquals("true", Stored("CarreyTheme"));
		m_oHost.Tap("Image83");
		assertEquals("false", Stored("CarreyTheme"));
		assertEquals("false", Variable("BooleanVariable18"));

		m_oHost.Tap("Image87");
		assertEquals(View.INVISIBLE, oPanel.getVisibility());
		assertEquals(Raw("97e293f0-5fa7-11e4-8e9c-2f0cc9667a48_1096202_1414613414"), AndroidHost.RawShownBy(AndroidHost.ImageViewOf("Image87")));
	}

	@Test
	public void shareSendsTheTextAndTheLink()
	{
		m_oHost.Tap("Image87");
		m_oHost.Tap("Image86");
		Intent oIntent = m_oHost.m_oOtherIntents.get(m_oHost.m_oOtherIntents.size() - 1);
		assertEquals(Intent.ACTION_SEND, oIntent.getAction());
		assertEquals("Dumb and Dumber To lock screen - https://play.google.com/store/apps/details?id=com.branora.DumbandDumber2Lock",
				oIntent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void disableAsksAndOnlyYesTurnsTheLockOff()
	{
		m_oHost.Tap("Image87");
		m_oHost.Tap("Image85");
		AlertDialog oDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Disable the lock screen?", shadowOf(oDialog).getMessage().toString());
		oDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		m_oHost.Idle();
		assertTrue(UtilsFone.IsLockFunctionalityOn());

		m_oHost.Tap("Image85");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		m_oHost.Idle();
		assertFalse(UtilsFone.IsLockFunctionalityOn());
	}

	@Test
	public void tipHidesWhenTapped()
	{
		View oTip = Utils.gObjStoreHash.get("ScrollView88").GetView();
		assertEquals(View.VISIBLE, oTip.getVisibility());
		m_oHost.Tap("Image90");
		assertEquals(View.INVISIBLE, oTip.getVisibility());
	}
}
