/*
 * Declares the operations a screen must implement so game logic can drive it: updating texts and
 * score colors, switching mode, showing tasks, answers and results, and simulating button presses.
 */
package com.meldara.adanagramlite;

public interface AnagramView {
	void moveToFinishView();
	void defineButtonsSize(int size);
	void updateTextView(int textViewId, String data);
	void updateScoreColors(int step, int record);
	void showResult();
	void toast(String msg);
	void updateMode(boolean magicMode);
	void showAd();
	void showTask(String task);
	void simulateTaskButtonPress(int buttonIndex);
	void simulateAnswerButtonPress(int buttonIndex);
	void showCorrectAnswer(String answer);
	boolean[] getTaskButtonVisibility();
	void applyNewTaskParams();
	
	void closeMagicTextView();

	void outlineByColor(char c);


}
