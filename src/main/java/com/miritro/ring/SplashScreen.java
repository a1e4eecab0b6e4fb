/*
 * Shows a full-screen splash with a sound, then opens HomeActivity after about four seconds, but
 * only when InternetConnection reports a network; otherwise it stays on the splash and shows a
 * message.
 */
package com.miritro.ring;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.ringtone.notification.messenger.sound.effect.music.dance.party.rave.R;
import com.miritro.javafile.InternetConnection;

public class SplashScreen extends Activity {

	private TextView status=null;
	String statuText = "";
	MediaPlayer player;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);
		status=(TextView)findViewById(R.id.statusInfo);
		player=MediaPlayer.create(getBaseContext(), R.raw.splash_sound);
		player.start();
		
	// With no connection no timer thread is started, so the splash remains until the user leaves
	// it.
	if(!InternetConnection.checkNetworkConnection(this)) {
				statuText="No Active Internet Connection Found\nGo to Setting for more Details";
				status.setText(statuText);
		}else {
			Thread runTime=new Thread(){
				public void run() {
					super.run();
					int wait=0;
					try{
						// Sleeps in 50 ms steps until wait reaches 4000, which is 80 steps or
						// about four seconds.
						while(wait <4000){
							sleep(50);
							wait+=50;
						}
						
					}catch(Exception ex){
						// interrupted: continue to the home screen right away
					}finally{
						// Because this is in finally, an interrupted wait still opens the home
						// screen, just sooner, unless the splash was left.
						if(!isFinishing() && !isDestroyed())
						startActivity(new Intent(SplashScreen.this,
							HomeActivity.class));
						player.release();
							finish();
					}
				};
			};
			
			runTime.start();
		}
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
	
	
}
