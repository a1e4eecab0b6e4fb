/*
 * Lists ringtones with the row layout. ArrayAdapter writes each item's toString, which is its
 * name, into the name view, and each row's set button gets a handler that opens a SettingDialog
 * for that row's ringtone.
 */
package com.miritro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.free.ringtone.notification.messenger.sound.effect.music.dance.party.rave.R;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.SettingDialog;

import java.util.List;

public class ListAdapter extends ArrayAdapter<RingtoneDetails> {

	private final Activity activity;

	public ListAdapter(Activity activity, List<RingtoneDetails> ringtons) {
		super(activity, R.layout.row, R.id.name, ringtons);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The view may be recycled, so the click listener is set again on every call.
		view = super.getView(position, view, parent);
		final RingtoneDetails ringtone = getItem(position);
		view.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new SettingDialog(activity, ringtone).show();
			}
		});
		return view;
	}
}
