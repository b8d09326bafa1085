/*
 * Gives each caller the same private preferences file, so the registered flag written here is the
 * one read elsewhere.
 */
package com.lanvazo.adventure;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

	public static SharedPreferences get(Context context) {
		return context.getSharedPreferences("ADVENTURE_PREFS", Context.MODE_PRIVATE);
	}
}
