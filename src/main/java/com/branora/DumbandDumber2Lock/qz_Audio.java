/*
 * Plays audio for one component, identified by its sound ID. It can play a single sound from a raw
 * resource, a file path or a remote URL, or a playlist of tracks read from the "files" or "source"
 * property. Single-sound mode uses m_oMediaPlayer with m_icurrentTrackIndex at -1, and PlayPause,
 * PlayResume, PlayStop, onPrepared and onError test that value to choose between the single player
 * and the playlist players kept in m_oVectorMediaPlayer. Channel calls set m_bIsChanneled and
 * m_strChannelType just before playing, so getChannelConstant picks the stream. Methods ending in
 * WithId forward to an AudioRequest kept per id, and playback events are raised through
 * qz_ApplicationLogic.HandleCustomEvents with this sound ID.
 */
package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

class qz_Audio extends qz_Base implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{
    /**
     * Players created for playlist tracks and remote sounds. The time getters treat the last
     * element as the current player, and PlayStop in playlist mode releases and removes all of
     * them.
     */
    private Vector<MediaPlayer> m_oVectorMediaPlayer  = null;
    /**
     * Sound ID passed with every custom event raised by this component.
     */
    private String              m_strSoundID          = "NO_DATA";
    private String[]            m_oStrArrAudioFiles   =  null;
    /**
     * Play order: entry i holds the index into m_oStrArrAudioFiles of the i-th track to play.
     * SortTracks fills it in forward, reversed or shuffled order.
     */
    private Integer[]           m_iIndexArray         =  null;
    /**
     * -1 means single-sound mode, as set by PlaySound; any other value is a position in
     * m_iIndexArray, not a file index.
     */
    private int                 m_icurrentTrackIndex  = -1;
    /**
     * Set only by PlayTracks with "true" and cleared only by PlayTrack; while it is set,
     * onCompletion moves on to the next track.
     */
    private boolean             m_bIsLooping          = false;
    /**
     * Player of the playlist track now playing, kept so stopTrackPlayI can stop and drop it before
     * another track starts.
     */
    private MediaPlayer         m_oTrackMediaPlayer   =  null; 
    /**
     * URL that PlaySoundAsync reads on its background thread.
     */
    private String              m_strRemoteUrl        = "NO_DATA";
    private String              m_strCurrentTrackDuration = "";
    private String              m_strCurrentTrackPosition = "";
    private long                m_lCurrentTrackPos = 0;
    private long                m_lTotalTrackLength = 0;
    /**
     * One-shot flag, set by the channel methods just before playing and read when a player's
     * stream type is chosen.
     */
    private boolean             m_bIsChanneled = false;
    private String              m_strChannelType = "";
    /**
     * Start offset in milliseconds that onPrepared passes to seekTo.
     */
    private int                 m_iTrackPosition = 0;
    /**
     * Player for single-sound mode; PlaySoundAsync also stores the remote player here.
     */
    private MediaPlayer	           m_oMediaPlayer = null; 
	/**
	 * One AudioRequest per caller id, created on first use; nothing in this class removes entries.
	 */
	private HashMap<String, AudioRequest> m_oAudioRequestsById = null;
    
	public qz_Audio(String n_strSoundID){
		m_strSoundID   = n_strSoundID;
		m_oVectorMediaPlayer = new Vector<MediaPlayer>();
		m_oAudioRequestsById = new HashMap<String, AudioRequest>();
	}
	
	/**
	 * The stream choice applies to this call only, because PlaySound resets m_bIsChanneled once it
	 * has configured the player.
	 */
	public void PlaySoundOnChannel(String n_strSongName, String n_strChannelType){
		m_bIsChanneled = true;
		m_strChannelType = n_strChannelType;
		m_iTrackPosition = 0;
		PlaySound(n_strSongName);
	}

	public void PlaySoundOnChannelWithId(String id, String n_strSongName, String n_strChannelType){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);
		audioRequest.setChanneled(true);
		audioRequest.setChannelType(n_strChannelType);
		audioRequest.setTrackPosition(0);
		audioRequest.PlaySound(n_strSongName);
	}

	/**
	 * Looks the name up as a raw resource first. A non-zero id means the sound is packaged;
	 * otherwise the name is treated as a file path. Setting m_icurrentTrackIndex to -1 switches
	 * pause, resume, stop and the callbacks into single-sound mode.
	 */
	public void PlaySound(String n_strSongName){
		int iRes = 0;
		String strSound;
		m_icurrentTrackIndex = -1;
		strSound = Utils.GetAndroidResourceNameFromFileName(n_strSongName);
		AudioManager oAudioManager = (AudioManager) Utils.g_oService.getSystemService(Context.AUDIO_SERVICE);
		iRes = Utils.g_oService.getResources().getIdentifier(strSound, "raw", Utils.g_oService.getPackageName());
		if(iRes!=0){	//Normal resource
            if(m_bIsChanneled){
            	// The channeled player is built by hand because its stream type must be set before
            	// it is prepared; prepareAsync then hands off to onPrepared, which seeks and
            	// starts.
            	m_oMediaPlayer = new MediaPlayer();
				AssetFileDescriptor localAssetFileDescriptor = Utils.g_oService.getResources().openRawResourceFd(iRes);
				if (localAssetFileDescriptor != null) {
					try {
						m_oMediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
						// The descriptor is closed once it has been given to the player as its
						// data source.
						localAssetFileDescriptor.close();
					} catch (Exception e) {
						e.printStackTrace();
					} 

					m_oMediaPlayer.setAudioStreamType(getChannelConstant());
					oAudioManager.setMode(AudioManager.MODE_NORMAL);
					m_oMediaPlayer.setOnPreparedListener(this);
					m_oMediaPlayer.prepareAsync();
					
					m_oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
					{

						public void onCompletion(MediaPlayer mp) {
							mp.stop();
							mp.release();
							qz_ApplicationLogic.HandleCustomEvents(m_strSoundID, "OnPlayComplete", null);
						}
					});					
					m_bIsChanneled = false;
				}
            }else{
            try {
				// MediaPlayer.create prepares the player synchronously, so this path makes no
				// prepareAsync call.
				m_oMediaPlayer = MediaPlayer.create(Utils.g_oBaseContext, iRes);
				m_oMediaPlayer.setOnPreparedListener(this);
				m_oMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				m_oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
				{

					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
						qz_ApplicationLogic.HandleCustomEvents(m_strSoundID, "OnPlayComplete", null);
					}
				});
				
				// In single-sound mode onError releases m_oMediaPlayer.
				m_oMediaPlayer.setOnErrorListener(this);
			} catch (IllegalStateException e) {
			}
            }
		}
		else{ //external resource path
			
			m_oMediaPlayer = new MediaPlayer();
			File file = new File (n_strSongName);
			FileInputStream inputStream = null;
			FileDescriptor localFileDescriptor = null;
			try {
				// A missing file is only logged; with no descriptor, no data source or listeners
				// are set and nothing plays.
				inputStream = new FileInputStream (file);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			if (inputStream != null) {
				try {
					localFileDescriptor = inputStream.getFD ();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (localFileDescriptor != null) {
				try {
					// The stream is closed right after its descriptor has been passed to the
					// player.
					m_oMediaPlayer.setDataSource(inputStream.getFD());
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				} 

				if(m_bIsChanneled){
					m_oMediaPlayer.setAudioStreamType(getChannelConstant());
				}else{
					m_oMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}
				m_oMediaPlayer.setOnPreparedListener(this);
				m_oMediaPlayer.prepareAsync();
				m_oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
				{

					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
						qz_ApplicationLogic.HandleCustomEvents(m_strSoundID, "OnPlayComplete", null);
					}
				});
			}
			
			// Cleared whether or not the file could be opened.
			m_bIsChanneled = false;
		}
	}

	/**
	 * Returns the request already stored for id, or creates one bound to this sound ID and stores
	 * it. Repeated calls with the same id therefore reach the same AudioRequest.
	 */
	public AudioRequest GetOrCreateAudioRequest(String id) {
		AudioRequest audioRequest = m_oAudioRequestsById.get(id);

		if (audioRequest == null) {
			audioRequest = new AudioRequest(id, m_strSoundID);
			
			m_oAudioRequestsById.put(id, audioRequest);
		}

		return audioRequest;
	}

	public void PlaySoundWithId(String id, String n_strSongName){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);

		audioRequest.PlaySound(n_strSongName);
	}

	/**
	 * In single-sound mode only m_oMediaPlayer is paused; in playlist mode every player in the
	 * vector is paused. An IllegalStateException from a player in the wrong state is swallowed.
	 */
	public void PlayPause(){
		MediaPlayer oMediaPlayer = null;
		
		if(m_icurrentTrackIndex == -1){
			if(m_oMediaPlayer!=null){
				try {
					m_oMediaPlayer.pause();
				} catch (IllegalStateException e) {
				}			
			}
		}
		else{
	    	int iMediaPlayerCount = m_oVectorMediaPlayer.size();
	    	for(int iIndex = 0; iIndex < iMediaPlayerCount; iIndex++){
	    		oMediaPlayer = m_oVectorMediaPlayer.get(iIndex);
	    		if(oMediaPlayer!= null){
					try {
						oMediaPlayer.pause();
					} catch (IllegalStateException e) {
					}					
	    		}
	    	}
		}
		
	} 
	
	public void PlayPauseWithId(String id){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);

		audioRequest.PlayPause();
	}
	
	/**
	 * Mirrors PlayPause but calls start, so a paused player continues from where it stopped.
	 */
	public void PlayResume(){
		MediaPlayer oMediaPlayer = null;
		
		if(m_icurrentTrackIndex == -1){
			if(m_oMediaPlayer!=null){
				try {
					m_oMediaPlayer.start();
				} catch (IllegalStateException e) {
				}				
			}
		}
		else{
	    	int iMediaPlayerCount = m_oVectorMediaPlayer.size();
	    	for(int iIndex = 0; iIndex < iMediaPlayerCount; iIndex++){
	    		oMediaPlayer = m_oVectorMediaPlayer.get(iIndex);
	    		if(oMediaPlayer!= null){
					try {
						oMediaPlayer.start();
					} catch (IllegalStateException e) {
					}					
	    		}
	    	}
		}
	}
	
	public void PlayResumeWithId(String id){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);

		audioRequest.PlayResume();
	}
	
	/**
	 * In single-sound mode the player is stopped and released but the field keeps its reference.
	 * In playlist mode every player is stopped, released and removed from the vector.
	 */
	public void PlayStop(){
		MediaPlayer oMediaPlayer = null;
		
		if(m_icurrentTrackIndex == -1){
			if(m_oMediaPlayer!=null){
					m_iTrackPosition = 0;
					try {
						m_oMediaPlayer.stop();
						m_oMediaPlayer.release();
					} catch (IllegalStateException e) {
					}				
			}			
		}
		else{
	    	int iMediaPlayerCount = m_oVectorMediaPlayer.size();
	    	for(int iIndex = 0; iIndex < iMediaPlayerCount; iIndex++){
	    		oMediaPlayer = m_oVectorMediaPlayer.get(iIndex);
	    		if(oMediaPlayer!= null){
					// Resetting these makes the time getters report 0 once the vector is empty.
					m_lCurrentTrackPos  = 0;
					m_lTotalTrackLength = 0;
					try {
						oMediaPlayer.stop();
						oMediaPlayer.release();
					} catch (IllegalStateException e) {
					}					

	    		}
	    	}			
	    	
	    	m_oVectorMediaPlayer.removeAllElements();
		}
	}
	
	public void PlayStopWithId(String id){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);

		audioRequest.PlayStop();
	}

	/**
	 * Maps a 0–100 percentage onto the music stream's index range and truncates the result. For
	 * example, a maximum of 15 and "50" give 15*50/100 = 7.5, which becomes 7. If the stream is
	 * already at 7 the value is raised to 8, and it is never set above 15. Non-numeric or
	 * out-of-range input is ignored.
	 */
	public void SetPlaybackVolume(String n_strVolume){
		try{
			float fVolume = Float.valueOf(n_strVolume);
			if((fVolume >=0) && (fVolume <=100)){
				AudioManager oAudioManager = (AudioManager)Utils.g_oService.getSystemService(Context.AUDIO_SERVICE);
				int    iMaxVolume = oAudioManager.getStreamMaxVolume(oAudioManager.STREAM_MUSIC);
				int    iVolume = (int)((iMaxVolume*fVolume)/100);
				int iCurrentVolume = oAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if(iVolume == iCurrentVolume){
					iVolume++;
				}
				if(iVolume>iMaxVolume){
					iVolume = iMaxVolume;
				}
				try{
					oAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume, AudioManager.FLAG_VIBRATE);
				}catch(IllegalStateException e){
					
				}
			}
		}catch(NumberFormatException e){
			
		}	
	}

	/**
	 * Integer division rounds down: level 7 of 15 gives 700/15 = 46. A maximum of 0 returns "0".
	 */
	public String GetPlaybackVolume(){
		int iVolume =0;
		AudioManager oAudioManager = (AudioManager)Utils.g_oService.getSystemService(Context.AUDIO_SERVICE);
		int iMaxVolume = oAudioManager.getStreamMaxVolume(oAudioManager.STREAM_MUSIC);
		int iVol = oAudioManager.getStreamVolume(oAudioManager.STREAM_MUSIC);
		if(iMaxVolume>0){
			iVolume = (iVol*100)/iMaxVolume;
		}
		
		return(Integer.toString(iVolume));
	}

	@Override
	public void Init() {
		// "files" holds a comma-separated list; "source" is a single-file fallback. If both are
		// empty, the method returns without building the playlist.
		String strAudioFiles = GetProperty("files");
		
		if(strAudioFiles.equalsIgnoreCase("")){
			strAudioFiles = GetProperty("source");
			if(strAudioFiles.equalsIgnoreCase("")){
				return;
			}
			m_oStrArrAudioFiles = new String[]{strAudioFiles};
		}else{
			m_oStrArrAudioFiles = strAudioFiles.split(",");
		}
		
		if(m_oStrArrAudioFiles != null){
			m_iIndexArray = new Integer[m_oStrArrAudioFiles.length];
		}
		
		// Starts with forward order, so with three files m_iIndexArray becomes 0, 1, 2.
		SortTracks(0);	//Initialize with forward direction in start
	}

	public void PlayAudioData(String n_strData){
		
		//Will not support channel API. Will always play in stream music.
		m_iTrackPosition = 0;
		PlaySound(n_strData);
	}

	public void PlayAudioDataWithId(String id, String n_strData){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);
		
		//Will not support channel API. Will always play in stream music.
		audioRequest.setTrackPosition(0);

		audioRequest.PlaySound(n_strData);
	}

	public void PlayAudioDataFromPosition(String n_strData, String n_strPosition){
		
		//Will not support channel API. Will always play in stream music.
		m_iTrackPosition = Utils.getIntValueOfString(n_strPosition);
		PlaySound(n_strData);
	}

	public void PlayAudioDataFromPositionWithId(String id, String n_strData, String n_strPosition){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);
		int iPosition = Utils.getIntValueOfString(n_strPosition);

		//Will not support channel API. Will always play in stream music.
		audioRequest.setTrackPosition(iPosition);
		audioRequest.PlaySound(n_strData);
	}
	
	public void PlayAudioDataOnChannel(String n_strData, String n_strChannelType){
		PlaySoundOnChannel(n_strData, n_strChannelType);
	}

	public void PlayAudioDataOnChannelWithId(String id, String n_strData, String n_strChannelType){
		PlaySoundOnChannelWithId(id, n_strData, n_strChannelType);
	}

	/**
	 * The URL goes through a field and is read on the background thread. A second call made before
	 * that read replaces the URL of the first.
	 */
	public void PlayRemoteSound(String n_strSoundPath){
		m_strRemoteUrl = n_strSoundPath;
		new PlaySoundAsync().execute(this);
	}

	public void PlayRemoteSoundWithId(String id, String n_strSoundPath){
		AudioRequest audioRequest = GetOrCreateAudioRequest(id);

		audioRequest.setRemoteUrl(n_strSoundPath);
		audioRequest.PlayRemoteSound();
	}
	
	/**
	 * Prepares the remote stream synchronously off the main thread, registers the player, starts
	 * it and returns the component. onPostExecute then raises WhenPlayStarted on the main thread;
	 * a null result means preparation failed, and no event is raised.
	 */
	private class PlaySoundAsync extends AsyncTask<qz_Audio, Void, qz_Audio>{
		private qz_Audio oAsyncAudio = null;
		
		@Override
		protected qz_Audio doInBackground(qz_Audio... n_oQzAudio) {
			oAsyncAudio = n_oQzAudio[0];
			
			String url = n_oQzAudio[0].m_strRemoteUrl;
			
			MediaPlayer oMediaPlayer = new MediaPlayer();
			boolean bPrepared = false;
			oMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	         try {
	        	 oMediaPlayer.setDataSource(url); 
	        	 oMediaPlayer.setLooping(false);
	        	 try {
					oMediaPlayer.prepare();
					bPrepared = true;
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} 
	         }catch (IllegalArgumentException e) {
				e.printStackTrace();
			}catch (IllegalStateException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
      
	         // A player that failed to prepare is released at once, and the null result suppresses
	         // the start event.
	         if(!bPrepared){
	        	 oMediaPlayer.release();
	        	 return null;
	         }
	         // Storing the player in both places lets the time getters, pause, resume and stop
	         // reach it in either mode.
	         oAsyncAudio.m_oVectorMediaPlayer.add(oMediaPlayer);
	         oAsyncAudio.m_oMediaPlayer = oMediaPlayer;
			 oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			 {
						
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The completion event is raised before the player is stopped, removed and
					// released.
					qz_ApplicationLogic.HandleCustomEvents(oAsyncAudio.m_strSoundID, "OnPlayComplete", null);
					
					mp.stop();
					if(m_oVectorMediaPlayer != null){
						oAsyncAudio.m_oVectorMediaPlayer.remove(mp);
					}
					mp.release();
				}
						
			 });
      
			 oMediaPlayer.start();
			 
			 return n_oQzAudio[0];
		}

		@Override
		protected void onPostExecute(qz_Audio n_oQzAudio) {
			if(n_oQzAudio != null){
				qz_ApplicationLogic.HandleCustomEvents(oAsyncAudio.m_strSoundID, "WhenPlayStarted", null);
			}
		}
	}
	
	public void PlayTrackOnChannel(String n_strSongName, String n_strChannelType){
		m_bIsChanneled = true;
		m_strChannelType = n_strChannelType;
		// The "song name" is parsed as a play position, not a file name.
		int iTrack = Utils.getIntValueOfString(n_strSongName);
		PlayTracksI(iTrack);
	}
	
	/**
	 * n_iTrackNumber is a position in play order and is mapped through m_iIndexArray to a file.
	 * After Reverse with three files the array is [2, 1, 0], so position 0 plays file 2. Init must
	 * have built both arrays, and an out-of-range position throws ArrayIndexOutOfBoundsException.
	 * Unlike PlaySound, tracks are only looked up as raw resources.
	 */
	private void PlayTracksI(int n_iTrackNumber){
		m_icurrentTrackIndex = n_iTrackNumber;
		m_iTrackPosition = 0;
		String strTrackName = m_oStrArrAudioFiles[m_iIndexArray[m_icurrentTrackIndex]];
		String strSound = null;
		AudioManager oAudioManager = (AudioManager) Utils.g_oService.getSystemService(Context.AUDIO_SERVICE);
		int iRes = 0;
		MediaPlayer oMediaPlayer = null; 
		strSound = Utils.GetAndroidResourceNameFromFileName(strTrackName);
		iRes = Utils.g_oService.getResources().getIdentifier(strSound, "raw", Utils.g_oService.getPackageName());
		if(iRes!=0){	//Normal resource
            if(m_bIsChanneled){
            	oMediaPlayer = new MediaPlayer();
				AssetFileDescriptor localAssetFileDescriptor = Utils.g_oService.getResources().openRawResourceFd(iRes);
				if (localAssetFileDescriptor != null) {
					try {
						oMediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
						localAssetFileDescriptor.close();
					} catch (Exception e) {
						e.printStackTrace();
					} 

					oMediaPlayer.setAudioStreamType(getChannelConstant());
					oAudioManager.setMode(AudioManager.MODE_NORMAL);
					oMediaPlayer.setOnPreparedListener(this);
					oMediaPlayer.prepareAsync();
					// This class is the completion listener, so finished tracks go to
					// onCompletion, which chains to the next track when looping.
					oMediaPlayer.setOnCompletionListener(this);
					m_oTrackMediaPlayer = oMediaPlayer;
					m_oVectorMediaPlayer.add(oMediaPlayer);
					m_bIsChanneled = false;
				}
            }else{
            try {
				oMediaPlayer = MediaPlayer.create(Utils.g_oBaseContext, iRes);
				oMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				oMediaPlayer.setOnPreparedListener(this);
				oMediaPlayer.setOnCompletionListener(this);
				oMediaPlayer.setOnErrorListener(this);
				// Recording the player lets stopTrackPlayI end it and lets the time getters read
				// it as the last vector element.
				m_oTrackMediaPlayer = oMediaPlayer;
				m_oVectorMediaPlayer.add(oMediaPlayer);
			} catch (IllegalStateException e) {
			}
            }
		}
		else{ //external resource path
			Log.i(getClass().getSimpleName(), "Audio file not available : " + strSound);
		}
	}
	
	/**
	 * Stops, removes and releases the current track player. If stop throws, the player stays in
	 * both the field and the vector.
	 */
	private void stopTrackPlayI(){
		if(m_oTrackMediaPlayer!=null){
			try {
				m_oTrackMediaPlayer.stop();
				m_oVectorMediaPlayer.remove(m_oTrackMediaPlayer);
				m_oTrackMediaPlayer.release();
				m_oTrackMediaPlayer = null;
			} catch (IllegalStateException e) {
			}			
		}
	}
	
	/**
	 * Direction is case-insensitive: "Forward", "Reverse", and anything else shuffles. "false"
	 * leaves an earlier looping setting unchanged. The current track is stopped, and playback
	 * restarts at position 0 of the new order.
	 */
	public void PlayTracks(String n_strDirection, String n_strLooping){
		if(n_strLooping.equalsIgnoreCase("true")){
			m_bIsLooping = true;
		}
		stopTrackPlayI();
		if(n_strDirection.equalsIgnoreCase("Forward")){
			SortTracks(0);
			PlayTracksI(0);
		}else if(n_strDirection.equalsIgnoreCase("Reverse")){
			SortTracks(1);
			PlayTracksI(0);
		}else{ //shuffle
			SortTracks(2);
			PlayTracksI(0);
		}
	}
	
	/**
	 * The position wraps with modulo: with three files, position 2 becomes 0. stopTrackPlayI is
	 * not called first, so the previous track's player is left as it is.
	 */
	public void PlayNextTrack(){	
		m_icurrentTrackIndex++;
		m_icurrentTrackIndex %= m_oStrArrAudioFiles.length;
		PlayTracksI(m_icurrentTrackIndex);
	}
	
	/**
	 * Used by onCompletion; it stops the current track before moving one position forward with
	 * wrap-around.
	 */
	public void PlayNextTrackI(){	
		stopTrackPlayI();
		m_icurrentTrackIndex++;
		m_icurrentTrackIndex %= m_oStrArrAudioFiles.length;
		PlayTracksI(m_icurrentTrackIndex);
	}	
	/**
	 * In looping mode this moves forward. Otherwise it steps back and wraps: with three files,
	 * position 0 goes to -1 and then to 2.
	 */
	public void PlayPreviousTrack(){
		stopTrackPlayI();
		
		if(m_bIsLooping){
			m_icurrentTrackIndex++;	//Should move forward if its looping play mode.
			m_icurrentTrackIndex %= m_oStrArrAudioFiles.length;
		}else{
			if(m_icurrentTrackIndex > -1){
				m_icurrentTrackIndex--;
			}
			if(m_icurrentTrackIndex == -1){
				m_icurrentTrackIndex = (m_oStrArrAudioFiles.length-1);
			}
		}
		PlayTracksI(m_icurrentTrackIndex);		
	}
	public void PlayTrack(String n_strTrackNumber){
		try{
			// Turning looping off makes playback end after this single track. An out-of-range
			// number is caught and nothing plays.
			m_bIsLooping = false;
			m_icurrentTrackIndex = Utils.getIntValueOfString(n_strTrackNumber);
			PlayTracksI(m_icurrentTrackIndex);
		}catch(ArrayIndexOutOfBoundsException e){
		}
	}
	
	/**
	 * Matching is case-insensitive, and any unrecognised name, including the empty default, maps
	 * to the alarm stream.
	 */
	private int getChannelConstant(){
		int iStream = AudioManager.STREAM_MUSIC;
		
		if(m_strChannelType.equalsIgnoreCase("Music")){
			iStream = AudioManager.STREAM_MUSIC;
		}else if(m_strChannelType.equalsIgnoreCase("Notification")){
			iStream = AudioManager.STREAM_NOTIFICATION;
		}else if(m_strChannelType.equalsIgnoreCase("RingTone")){
			iStream = AudioManager.STREAM_RING;
		}else if(m_strChannelType.equalsIgnoreCase("System")){
			iStream = AudioManager.STREAM_SYSTEM;
		}else{
			iStream = AudioManager.STREAM_ALARM;
		}
		
		return iStream;
	}
	
	/**
	 * Maps the current play position back to a file index. After Reverse with three files,
	 * position 0 reports "2".
	 */
	public String GetPlayTrackIndex(){
		return(String.valueOf(m_iIndexArray[m_icurrentTrackIndex]));
	}
	
	/**
	 * Duration in milliseconds of the last player in the vector. If there is none, or it is in the
	 * wrong state, the last cached value is returned.
	 */
	public String GetCurrentTrackDuration(){
		MediaPlayer oMediaPlayer = null;
		int iSize = 0;
			
		if(m_oVectorMediaPlayer != null){
			iSize = m_oVectorMediaPlayer.size();
		}
		
		if(iSize > 0){
			try{
				oMediaPlayer = m_oVectorMediaPlayer.get(iSize-1);
			}catch(IndexOutOfBoundsException e){}
		}
		
		if(oMediaPlayer != null){
			try{
				m_lTotalTrackLength = oMediaPlayer.getDuration();
			}catch(IllegalStateException e){
				
			}
		}
		
		m_strCurrentTrackDuration = "" +  m_lTotalTrackLength;

		return(m_strCurrentTrackDuration);
	}
	
	/**
	 * Same lookup as the duration getter, returning the playback position in milliseconds or the
	 * last cached value.
	 */
	public String GetCurrentTrackPosition(){
		MediaPlayer oMediaPlayer = null;
		int iSize = 0;
			
		if(m_oVectorMediaPlayer != null){
			iSize = m_oVectorMediaPlayer.size();
		}
		
		if(iSize > 0){
			try{
				oMediaPlayer = m_oVectorMediaPlayer.get(iSize-1);
			}catch(IndexOutOfBoundsException e){}
		}
		
		if(oMediaPlayer != null){
			try{
				m_lCurrentTrackPos = oMediaPlayer.getCurrentPosition();
			}catch(IllegalStateException e){
				
			}
		}
		
		m_strCurrentTrackPosition = "" +  m_lCurrentTrackPos;

		return(m_strCurrentTrackPosition);
	}
	
	/**
	 * Stops every AudioRequest created so far. The ids come from the map's own key set, so the
	 * lookup never creates a request during iteration.
	 */
	public void StopAllPlaybacks() {
		Set<String> ids = m_oAudioRequestsById.keySet();

		for (String id : ids) {
			AudioRequest audioRequest = GetOrCreateAudioRequest(id);
			
			audioRequest.PlayStop();
		}
	}

	/**
	 * A channel flag still set at this point drops the stored offset, so playback starts at 0.
	 * Single-sound mode starts m_oMediaPlayer rather than the argument; playlist mode also records
	 * the track length and resets the cached position before seeking.
	 */
	@Override
	public void onPrepared(MediaPlayer n_oMediaPlayer) {
		if(m_bIsChanneled){
			m_iTrackPosition = 0;
		}
		
		if(m_icurrentTrackIndex == -1){
			if(m_oMediaPlayer != null){
				qz_ApplicationLogic.HandleCustomEvents(m_strSoundID, "WhenPlayStarted", null);
				m_oMediaPlayer.seekTo(m_iTrackPosition);
				m_oMediaPlayer.start();
			}
		}
		else{
			qz_ApplicationLogic.HandleCustomEvents(m_strSoundID, "OnEachTrackPlayStarted", null);
			m_lTotalTrackLength = n_oMediaPlayer.getDuration();
			m_lCurrentTrackPos  = 0;
			n_oMediaPlayer.seekTo(m_iTrackPosition);
			n_oMediaPlayer.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer n_oMediaPlayer) {
		qz_ApplicationLogic.HandleCustomEvents(m_strSoundID, "OnEachTrackPlayComplete", null);
		if(m_bIsLooping){
			PlayNextTrackI();	
		}
		n_oMediaPlayer.release();
		try{
			m_oVectorMediaPlayer.remove(n_oMediaPlayer);
		}catch(ArrayIndexOutOfBoundsException e){
			
		}
	}

	@Override
	public boolean onError(MediaPlayer n_oMediaPlayer, int what, int extra) {
		if(m_icurrentTrackIndex == -1){
			if(m_oMediaPlayer != null){
				m_oMediaPlayer.release();
			}
		}
		else{
			n_oMediaPlayer.release();
			try{
				m_oVectorMediaPlayer.remove(n_oMediaPlayer);
			}catch(ArrayIndexOutOfBoundsException e){
				
			}
		}
		return false;
	}

	@Override
	public void ReleaseResources(){
		// Appends enter and exit markers to Utils.TAG around the cleanup.
		Utils.TAG = Utils.TAG + "\n Audio " + m_strSoundID + " Enter";
		/*First release the sound player instance from the audio component*/
		PlayStop();
		
		if(m_oStrArrAudioFiles != null){
			for(int iIndex = 0; iIndex < m_oStrArrAudioFiles.length; iIndex++){
				m_oStrArrAudioFiles[iIndex] = null;
			}
			m_oStrArrAudioFiles = null;
		}
	
		if(m_iIndexArray != null){
			for(int iIndex = 0; iIndex < m_iIndexArray.length; iIndex++){
				m_iIndexArray[iIndex] = null;
			}
			m_iIndexArray = null;
		}
		
		if(m_oTrackMediaPlayer!=null){
			m_oTrackMediaPlayer.release();
			m_oTrackMediaPlayer = null;
		}
		
		if(m_oMediaPlayer!=null){
			m_oMediaPlayer.release();
			m_oMediaPlayer = null;
		}


		
		// After this, the time getters see a null vector and report their cached values.
		m_oVectorMediaPlayer = null;
		Utils.TAG = Utils.TAG + "\t Audio " + m_strSoundID + " Exit";
	}

	/**
	 * Arrays.asList returns a list backed by m_iIndexArray, so reversing or shuffling the list
	 * reorders the array in place. Reverse and shuffle reset to forward order first, so earlier
	 * orderings never compound: with three files Reverse always gives [2, 1, 0]. The method does
	 * nothing when there are no files.
	 */
	private void SortTracks(int n_iSortOrder){
		if(m_oStrArrAudioFiles != null){
			List<Integer> oIndexList = Arrays.asList(m_iIndexArray);
			switch (n_iSortOrder) {
	        case 0: //Forward
	                for(int iIndex = 0; iIndex < m_oStrArrAudioFiles.length; iIndex++){
	                	m_iIndexArray[iIndex] = iIndex;
	                }
	                break;
	        case 1: //Reverse
	        		SortTracks(0);
	                Collections.reverse(oIndexList);
	                break;       	         
	        case 2: //Shuffle
	        		SortTracks(0); //First set original order and then shuffle
	                Collections.shuffle(oIndexList);
	                break;
	        default:
							break;			
			}
		}
	}
}
