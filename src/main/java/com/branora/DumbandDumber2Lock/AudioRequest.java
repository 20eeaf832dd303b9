package com.branora.DumbandDumber2Lock;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class AudioRequest implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	private final String AUDIO_REQUEST_ID = "id";
	
	private String requestId;
	private String soundId;
	private String channelType;
	private boolean isChanneled;
	private int trackPosition;
	private MediaPlayer mediaPlayer;
	private String remoteUrl;

	public AudioRequest(String newId, String newSoundId) {
		requestId = newId;
		soundId = newSoundId;
		isChanneled = false;
		channelType = "";
		remoteUrl = null;
		trackPosition = 0;
		mediaPlayer = null;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String n_strChannelType) {
		channelType = n_strChannelType;
	}

	public boolean isChanneled() {
		return isChanneled;
	}

	public void setChanneled(boolean value) {
		isChanneled = value;
	}

	public int getTrackPosition() {
		return trackPosition;
	}

	public void setTrackPosition(int value) {
		trackPosition = value;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String value) {
		remoteUrl = value;
	}

	public void setMediaPlayer(MediaPlayer mp) {
		mediaPlayer = mp;
	}

	private void buildAndLaunchEvent(String eventName) {
		qz_Argument oArgs = new qz_Argument();
		oArgs.SetData(AUDIO_REQUEST_ID, requestId);
		qz_ApplicationLogic.HandleCustomEvents(soundId, eventName, oArgs);
	}

	private int getChannelConstant() {
		return channelType.equalsIgnoreCase("Music") ? AudioManager.STREAM_MUSIC
				: channelType.equalsIgnoreCase("Notification") ? AudioManager.STREAM_NOTIFICATION
						: channelType.equalsIgnoreCase("RingTone") ? AudioManager.STREAM_RING
								: channelType.equalsIgnoreCase("System") ? AudioManager.STREAM_SYSTEM
										: AudioManager.STREAM_ALARM;
	}

	public void PlaySound(String n_strSongName) {

		String song = Utils.GetAndroidResourceNameFromFileName(n_strSongName);
		AudioManager oAudioManager = (AudioManager) Utils.g_oService
				.getSystemService(Context.AUDIO_SERVICE);
		int iRes = Utils.g_oService.getResources().getIdentifier(song, "raw",
				Utils.g_oService.getPackageName());
		if (iRes != 0) {
			if (this.isChanneled) {
				mediaPlayer = new MediaPlayer();

				AssetFileDescriptor localAssetFileDescriptor = Utils.g_oService
						.getResources().openRawResourceFd(iRes);
				if (localAssetFileDescriptor != null) {
					try {
						mediaPlayer.setDataSource(localAssetFileDescriptor
								.getFileDescriptor(), localAssetFileDescriptor
								.getStartOffset(), localAssetFileDescriptor
								.getLength());
						localAssetFileDescriptor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mediaPlayer.setAudioStreamType(getChannelConstant());
					oAudioManager.setMode(AudioManager.MODE_NORMAL);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.prepareAsync();
					mediaPlayer.setOnCompletionListener(this);
					isChanneled = false;
				}

			} else {
				try {

					mediaPlayer = MediaPlayer.create(Utils.g_oBaseContext, iRes);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnCompletionListener(this);
					mediaPlayer.setOnErrorListener(this);	
				} catch (IllegalStateException e) {
				}
			}
		}

		else {
			// try and see if it is a file we can handle.
			mediaPlayer = new MediaPlayer();
			File file = new File(n_strSongName);
			FileInputStream inputStream = null;
			FileDescriptor localFileDescriptor = null;
			try {
				inputStream = new FileInputStream(file);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			if (inputStream != null) {
				try {
					localFileDescriptor = inputStream.getFD();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (localFileDescriptor != null) {
				try {
					mediaPlayer.setDataSource(inputStream.getFD());
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (this.isChanneled)
					mediaPlayer.setAudioStreamType(getChannelConstant());
				else
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnCompletionListener(this);
			}
			isChanneled = false;
		}
	}

	private class PlayAudioRequestAsync extends
			AsyncTask<AudioRequest, Void, AudioRequest> {

		private AudioRequest audioRequest = null;

		@Override
		protected AudioRequest doInBackground(final AudioRequest... audioRequests) {

			audioRequest = audioRequests[0];

			String url = audioRequests[0].getRemoteUrl();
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
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		
			if (!bPrepared) {
				oMediaPlayer.release();
				return null;
			}
			audioRequest.setMediaPlayer(oMediaPlayer);
			oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					buildAndLaunchEvent("OnPlayCompleteWithId");
					mp.stop();
					mp.release();
				}
			});

			oMediaPlayer.start();
			return audioRequest;
		}

		@Override
		protected void onPostExecute(final AudioRequest audioRequest) {
			if (audioRequest != null)
				buildAndLaunchEvent("WhenPlayStartedWithId");
		}

		private void buildAndLaunchEvent(String eventName) {
			qz_Argument oArgs = new qz_Argument();
			oArgs.SetData(AUDIO_REQUEST_ID, audioRequest.requestId);
			qz_ApplicationLogic.HandleCustomEvents(audioRequest.soundId, eventName,
					oArgs);

		}
	}

	public void PlayRemoteSound() {
		new PlayAudioRequestAsync().execute(this);
	}

	public void PlayStop() {
		if (mediaPlayer != null) {
			trackPosition = 0;
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (IllegalStateException e) {
			}
		}
	}

	public void PlayPause() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.pause();
			} catch (IllegalStateException e) {
			}
		}
	}

	public void PlayResume() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (this.isChanneled)
			trackPosition = 0;
		if (mediaPlayer != null) {
			buildAndLaunchEvent("WhenPlayStartedWithId");
			mediaPlayer.seekTo(trackPosition);
			mediaPlayer.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			buildAndLaunchEvent("OnPlayCompleteWithId");
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		return false;
	}
}
