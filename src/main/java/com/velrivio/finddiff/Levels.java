/*
 * Builds the fixed table of classic levels on the first request and answers pass queries from the
 * "config" preferences. Stages are held as a list of per-stage LevelInfo lists, and callers share
 * those lists. isAllPassed builds the table through getStages if nothing else has built it yet.
 */
package com.velrivio.finddiff;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The classic levels, three stages of LevelInfo, and which of them are passed (the "config"
 * preferences, key passed_<stage>_<level>).
 */
public class Levels {
	private static List stages;

	/**
	 * Synchronized so that two first calls can't both build the table. The inner lists come from
	 * Arrays.asList, so they are fixed in size.
	 */
	public static synchronized List getStages(Context context) {
		if (stages == null) {
			stages = new ArrayList();
			stages.add(Arrays.asList(
					new LevelInfo(0, 0, R.drawable.level_0_0_a, R.drawable.level_0_0_b, "9|16|55|59;88|18|134|59;5|101|52|145"),
					new LevelInfo(0, 1, R.drawable.level_0_1_a, R.drawable.level_0_1_b, "173|8|212|60;89|102|126|152;163|105|204|152")));
			stages.add(Arrays.asList(
					new LevelInfo(1, 0, R.drawable.level_1_0_a, R.drawable.level_1_0_b, "93|4|135|55;12|92|54|143;174|106|212|148"),
					new LevelInfo(1, 1, R.drawable.level_1_1_a, R.drawable.level_1_1_b, "91|7|135|51;165|7|209|59;13|100|53|145")));
			stages.add(Arrays.asList(
					new LevelInfo(2, 0, R.drawable.level_2_0_a, R.drawable.level_2_0_b, "6|101|44|145;96|108|141|149;176|98|221|136"),
					new LevelInfo(2, 1, R.drawable.level_2_1_a, R.drawable.level_2_1_b, "5|14|49|57;86|7|133|58;174|6|208|59")));
		}
		return stages;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("config", 0);
	}

	private static String key(LevelInfo info) {
		// For example, stage 1, level 0 gives the key passed_1_0.
		return "passed_" + info.stage + "_" + info.level;
	}

	public static boolean isPassed(Context context, LevelInfo info) {
		// A level that was never saved reads as false.
		return prefs(context).getBoolean(key(info), false);
	}

	/**
	 * Returns whether the pass was stored.
	 */
	public static boolean saveProgress(Context context, LevelInfo info) {
		// commit writes synchronously and returns false if the flag could not be written.
		return prefs(context).edit().putBoolean(key(info), true).commit();
	}

	public static boolean isAllPassed(Context context) {
		// Returns false at the first level not passed. It returns true only when every level of
		// every stage is stored as passed.
		for (Object stage : getStages(context)) {
			for (Object info : (List) stage) {
				if (!isPassed(context, (LevelInfo) info))
					return false;
			}
		}
		return true;
	}
}
