/*
 * Enumerates every public field of the generated R.raw class by reflection on a background thread.
 * Each field except splash_sound becomes a RingtoneDetails of its resource id and field name. Each
 * entry is published on its own and handed to the listener on the UI thread through
 * onProgressUpdate.
 */
package com.miritro.javathread;

import android.os.AsyncTask;

import com.free.ringtone.notification.messenger.sound.effect.music.dance.party.rave.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.lang.reflect.Field;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	private final ResultLoadListner listener;

	public LoadRingtonThread(ResultLoadListner listener) {
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(String... params) {
		for (Field field : R.raw.class.getFields()) {
			try {
				// splash_sound is skipped so it never appears as a ringtone choice.
				if (!field.getName().equals("splash_sound")) {
					publishProgress(new RingtoneDetails(field.getInt(null), field.getName()));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		listener.onResultLoad(values);
	}
}
