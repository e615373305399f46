/*
 * Declares the game-logic contract: it is given an AnagramView and an Android Context, runs
 * levels, steps and words, checks answers, gives hints, and reports score, record and attempts.
 */
package com.meldara.adanagramlite.proc;

import android.content.Context;

import com.meldara.adanagramlite.AnagramView;

public interface WordsHandler {

	void setView(AnagramView view);
	void startLevel();
	void nextStep();
	int getStep();
	void nextWord();
	void analyzeAnswer(String answer);
	void setResumed(boolean resumed);
	void hint(String task);
	void inputWholeWord();
	void toggleMagicMode();
	boolean isMagicMode();

	int getRecord();

	int getScore();

	void setLang(String language);
	int getAttempt();

	LevelParams getParams();

	void setContext(Context context);
}
