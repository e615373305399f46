/*
 * Word length is the level plus two, so level 1 uses 3 letters and level 10 uses 12.
 */
package com.meldara.adanagramlite.proc;

/** One level's word length, words and attempts. */
public class LevelParams {
	public static final int LEVELS = 10;
	public final int length, words = 3, attempts = 3;

	public LevelParams(int level) {
		length = level + 2;
	}
}
