/*
 * Lists ringtones on the home screen and plays the one tapped, with a banner ad and a reusable
 * interstitial ad. onCreate builds the shared list and its adapter, then starts LoadRingtonThread
 * with this activity as listener, so loaded items arrive through onResultLoad and are appended to
 * the static ringtons list the adapter shows. A tap starts a RingtonePlayer for that entry, whose
 * start and completion callbacks show and hide the stop button. onActivityResult writes
 * SettingDialog.filePath as the custom ringtone of a picked contact, and the back key asks before
 * finishing.
 */
package com.miritro.ring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.free.ringtone.notification.messenger.sound.effect.music.dance.party.rave.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.miritro.adapter.ListAdapter;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.RingtonePlayer;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements ResultLoadListner,
		AdapterView.OnItemClickListener, RingtonePlayer.OnTaskCompleted, View.OnClickListener {

	private InterstitialAd interstitial;
	private AdRequest request;

	private ListView listView;
	/**
	 * Static and shared, but onCreate replaces it with a new empty list each time the activity is
	 * created; list positions index straight into it.
	 */
	public static List<RingtoneDetails> ringtons;
	private ImageView stop;
	private ListAdapter adapter;

	
	
	/**
	 * initialiseVariables must run before setAdapter, or the list view would be given a null
	 * adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// call to initialise all required objects..
		initialiseVariables();

		setContentView(R.layout.layout_home_activity);
		listView = (ListView) findViewById(R.id.main_grid_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		stop=(ImageView)findViewById(R.id.stop);
		stop.setOnClickListener(this);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// This request object is reused by req() for every interstitial load, so it must be built
		// before req() runs.
		request = new AdRequest.Builder().build();
		adView.loadAd(request);

		req();
		LoadRingtonThread thread = new LoadRingtonThread(this);
		thread.execute("");
		
	}
	
	/**
	 * Create the interstitial ad and re-create it when it is closed or fails to load
	 * */
	public void req() {
				// Each call builds a new interstitial and replaces the field, so show() sees the
				// latest instance; closing it or failing to load calls req() again to prepare the
				// next one.
				interstitial = new InterstitialAd(HomeActivity.this.getBaseContext());
				interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						req();
						super.onAdClosed();
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
						req();
						super.onAdFailedToLoad(errorCode);
					}
				});
				interstitial.loadAd(request);

	}

	/**
	 * Initialize all variables which are required
	 * */
	public void initialiseVariables() {
		ringtons=new ArrayList<RingtoneDetails>();
		adapter = new ListAdapter(this, ringtons);
	}

	@Override
	public void onResultLoad(RingtoneDetails... result) {
	
		// Items are appended in the order given, and the adapter is notified after each one.
		for(RingtoneDetails ringtone:result){			
			ringtons.add(ringtone);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// position maps directly to ringtons because the adapter was built on this same list.
		RingtonePlayer player = new RingtonePlayer(
				ringtons.get(position).getRingtoneid(), this);
		player.startPlaying();
		this.show();
	}

	protected void onActivityResult(int reqCode, int resultCode,
			Intent xtraIntent) {
		super.onActivityResult(reqCode, resultCode, xtraIntent);
		switch (reqCode) {
		// Only this request code is handled; any other result is ignored after the super call.
		case 73729: {
			if (resultCode == RESULT_OK) {
				try {
					Uri localUri = xtraIntent.getData();
					// The last path segment of the returned URI is written below as the raw
					// contact id.
					String rawcontactid = localUri.getLastPathSegment();

					String[] PROJECTION = new String[] {
							ContactsContract.Contacts._ID,
							ContactsContract.Contacts.DISPLAY_NAME,
							ContactsContract.Contacts.HAS_PHONE_NUMBER, };

					// A null cursor or an empty result throws here or on the column reads, and the
					// catch below shows the message as a toast.
					Cursor cursor = getContentResolver().query(localUri,
							PROJECTION, null, null, null);
					cursor.moveToFirst();

					int column = cursor
							.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
					String contactId = cursor.getString(column);

					column = cursor
							.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
					String name = cursor.getString(column);

					Uri contactUri = Uri.withAppendedPath(
							ContactsContract.Contacts.CONTENT_URI, contactId);

					cursor.close();

					// Stores SettingDialog.filePath as the contact's custom ringtone; the update
					// targets the contact URI built from the queried _ID.
					ContentValues values = new ContentValues();
					values.put(
							ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
							rawcontactid);
					values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, SettingDialog.filePath);
					getContentResolver().update(contactUri, values, null, null);

					Toast.makeText(this, "Ringtone assigned to: " + name,
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
				}
			}
			break;
		}
		}
	}

	@Override
	public void onBackPressed() {
		// The activity is not finished here; it ends only when the dialog's positive button is
		// pressed.
		ask();
		this.show();
	}
	
	

	@Override
	public void onClick(View v) {
		RingtonePlayer.stopPlaying();
		this.stop.setVisibility(View.GONE);
	}

	/**
	 * onTaskStart and onTaskCompleted are RingtonePlayer callbacks that toggle the stop button
	 * around playback.
	 */
	@Override
	public void onTaskCompleted() {
		 this.stop.setVisibility(View.GONE);
	}

	@Override
	public void onTaskStart() {
		this.stop.setVisibility(View.VISIBLE);
	}

	private void ask() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Not cancelable, so the dialog closes only through one of its two buttons; the negative
		// one opens a store page through ACTION_VIEW and leaves the activity running.
		builder.setMessage(
				getResources().getString(R.string.tanya))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.jawab_ya),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								HomeActivity.this.finish();
							}
						})
				.setNegativeButton(getResources().getString(R.string.jawab_rating),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								String url = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
								startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse(url)));
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Shows nothing while no interstitial has finished loading; onItemClick and onBackPressed call
	 * it on every tap or back press.
	 */
	public void show() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	
}
