/*
 * Shows a list dialog titled with the ringtone name and offering Ringtone, Notification or
 * Contact. On any choice it first copies the raw sound to a .wav file in the app's external files
 * folder. Ringtone and Notification then set that file as the system default. Contact stores the
 * path and starts a contact picker with request code 73729, leaving the result to the activity. A
 * failed copy shows its message as a toast and sets nothing.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SettingDialog implements DialogInterface.OnClickListener {

	/**
	 * Static so the path outlives this dialog. It changes only after a copy has fully succeeded.
	 */
	public static String filePath;
	private static final String[] CHOICES = { "Ringtone", "Notification", "Contact" };
	private final Activity activity;
	private final RingtoneDetails ringtone;

	public SettingDialog(Activity activity, RingtoneDetails ringtone) {
		this.activity = activity;
		this.ringtone = ringtone;
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle(ringtone.getName())
				.setItems(CHOICES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(activity.getExternalFilesDir(null), ringtone.getName() + ".wav");
		try (InputStream in = activity.getResources().openRawResource(ringtone.getRingtoneid());
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		filePath = file.getAbsolutePath();
		// which is the index into CHOICES: 2 is Contact; below, 0 selects TYPE_RINGTONE and 1
		// falls to TYPE_NOTIFICATION.
		if (which == 2) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), 73729);
			return;
		}
		RingtoneManager.setActualDefaultRingtoneUri(activity, which == 0
				? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION, Uri.fromFile(file));
		Toast.makeText(activity, CHOICES[which] + " set", Toast.LENGTH_LONG).show();
	}
}
