/*
 * Callback that receives ringtone entries as the background loader publishes them.
 */
package com.miritro.javafile;

public interface ResultLoadListner {
	void onResultLoad(RingtoneDetails... result);
}
