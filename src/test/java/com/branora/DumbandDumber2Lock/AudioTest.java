package com.branora.DumbandDumber2Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// Audio96, the app's audio: bundled sounds, files, tracks and remote sounds, played alone or by id
@RunWith(RobolectricTestRunner.class)
public class AudioTest
{
	private static final String LAUGH = "658acdae-3d20-11e4-a527-5b2bf42bf7bc_1096082_1410817007";

	private AndroidHost m_oHost;
	private qz_Audio m_oAudio;

	@Before
	public void setUp()
	{
		m_oHost = AndroidHost.LaunchFromIcon();
		m_oAudio = (qz_Audio) Utils.gObjStoreHash.get("Audio96");
	}

	private ShadowMediaPlayer Player(int n_iIndex)
	{
		return shadowOf(m_oHost.m_oPlayers.get(n_iIndex));
	}

	// Remote sounds load on a thread: the main looper runs meanwhile
	@Test
	public void remoteSoundThatCannotLoadIsReleasedUnstarted()
	{
		String strUrl = "http://127.0.0.1:9/bite.mp3";
		ShadowMediaPlayer.addException(DataSource.toDataSource(strUrl), new IOException("unreachable"));
		m_oAudio.PlayRemoteSound(strUrl);
		m_oAudio.PlayRemoteSoundWithId("remote", strUrl);
		assertTrue(m_oHost.WaitFor(5000, () -> m_oHost.m_oPlayers.size() == 2
				&& Player(0).getState() == ShadowMediaPlayer.State.END && Player(1).getState() == ShadowMediaPlayer.State.END));
	}

	@Test
	public void remoteSoundPauses()
	{
		m_oAudio.PlayRemoteSound("http://media.example.com/bite.mp3");
		assertTrue(m_oHost.WaitFor(5000, () -> !m_oHost.m_oPlayers.isEmpty() && Player(0).getState() == ShadowMediaPlayer.State.STARTED));
		m_oAudio.PlayPause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, Player(0).getState());
	}

	@Test
	public void fileOnAChannelLeavesTheNextPlayOnMusicFromItsPosition() throws Exception
	{
		File oFile = new File(m_oHost.m_oApp.getFilesDir(), "bite.mp3");
		FileOutputStream oOutput = new FileOutputStream(oFile);
		oOutput.write(new byte[64]);
		oOutput.close();
		m_oAudio.PlaySoundOnChannel(oFile.getPath(), "Alarm");
		m_oHost.Idle();
		m_oAudio.PlayAudioDataFromPosition(oFile.getPath(), "500");
		m_oAudio.PlaySoundOnChannelWithId("file", oFile.getPath(), "Alarm");
		m_oHost.Idle();
		m_oAudio.PlayAudioDataFromPositionWithId("file", oFile.getPath(), "500");
		m_oHost.Idle();
		assertEquals(AudioManager.STREAM_ALARM, Player(0).getTheAudioStreamType());
		for(int iIndex = 1; iIndex < 4; iIndex += 2)
		{
			assertEquals(AudioManager.STREAM_MUSIC, Player(iIndex).getTheAudioStreamType());
			assertEquals(500, m_oHost.m_oPlayers.get(iIndex).getCurrentPosition());
		}
	}

	@Test
	public void trackOnAChannelStops()
	{
		m_oAudio.SetProperty("files", LAUGH);
		m_oAudio.Init();
		m_oAudio.PlayTrackOnChannel("0", "Alarm");
		m_oHost.Idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, Player(0).getState());
		m_oAudio.PlayStop();
		assertEquals(ShadowMediaPlayer.State.END, Player(0).getState());
	}
}
