package com.branora.DumbandDumber2Lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class FullscreenVideoViewActivity extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	private VideoView videoView;
	private String videoID = "NO_DATA";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepareVideoView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		prepareVideoView();
	}

	private void prepareVideoView() {
		Bundle bundle = getIntent().getExtras();
		String videoURI = null;
		String videoPath = null;
		if (bundle != null) {
			videoID = bundle.getString("VideoID");
			videoURI = bundle.getString("VideoURI");
			videoPath = bundle.getString("VideoPath");
		}

		videoView = new VideoView(Utils.g_oBaseContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setLayoutParams(params);
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);

		RelativeLayout layout = new RelativeLayout(Utils.g_oBaseContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		layout.setBackgroundColor(Color.BLACK);
		layout.addView(videoView);

		setContentView(layout);

		if ((videoURI != null) && (!videoURI.equals(""))) {
			videoView.setVideoURI(Uri.parse(videoURI));
		} else if ((videoPath != null) && (!videoPath.equals(""))) {
			videoView.setVideoPath(videoPath);
		} else {
			qz_ApplicationLogic.HandleCustomEvents(videoID, "OnPlayError", null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	//
	// Listener Overrides
	//

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		qz_ApplicationLogic.HandleCustomEvents(videoID, "OnPlayError", null);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		videoView.start();
		qz_ApplicationLogic.HandleCustomEvents(videoID, "OnPlayStarted", null);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		qz_ApplicationLogic.HandleCustomEvents(videoID, "OnPlayComplete", null);
		finish();
	}
}
