/*
 * Plays one raw sound resource at a time through a static MediaPlayer shared by all instances, so
 * starting any sound first stops and releases the previous one. The context receives onTaskStart
 * once playback begins and onTaskCompleted after the sound ends and the player is released.
 */
package com.miritro.javafile;

import android.content.Context;
import android.media.MediaPlayer;

public class RingtonePlayer {

	public interface OnTaskCompleted {
		void onTaskStart();

		void onTaskCompleted();
	}

	private static MediaPlayer player;
	private final int ringtoneId;
	private final Context context;

	public RingtonePlayer(int ringtoneId, Context context) {
		this.ringtoneId = ringtoneId;
		this.context = context;
	}

	public void startPlaying() {
		stopPlaying();
		// The context must implement OnTaskCompleted, or this cast throws ClassCastException
		// before anything plays.
		final OnTaskCompleted listener = (OnTaskCompleted) context;
		player = MediaPlayer.create(context, ringtoneId);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stopPlaying();
				listener.onTaskCompleted();
			}
		});
		player.start();
		listener.onTaskStart();
	}

	public static void stopPlaying() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
