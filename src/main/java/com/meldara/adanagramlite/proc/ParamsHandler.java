/*
 * Stores named ints in private "params" preferences; a missing name reads as 0, which marks no
 * saved game, and writes are applied asynchronously.
 */
package com.meldara.adanagramlite.proc;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved ints, by name, in SharedPreferences. */
public class ParamsHandler {
	private final SharedPreferences prefs;

	public ParamsHandler(Context context) {
		prefs = context.getSharedPreferences("params", Context.MODE_PRIVATE);
	}

	public int getInt(String name) {
		return prefs.getInt(name, 0);
	}

	public void putInt(String name, int value) {
		prefs.edit().putInt(name, value).apply();
	}
}
