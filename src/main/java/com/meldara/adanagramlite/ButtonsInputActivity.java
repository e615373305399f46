/*
 * Draws the game as two equal rows of letter buttons and passes every user action to a
 * WordsHandlerImpl, which calls back through AnagramView to resize, fill and recolour the rows. A
 * task press moves its letter into the first empty answer button and hides the task button, and an
 * answer press returns the letter. Once every answer button holds a letter, the answer goes to the
 * handler, and each of its outcomes redraws or replaces the rows. Progress lives in the handler
 * and the shared ParamsHandler, so the layout can be rebuilt at any time.
 */
package com.meldara.adanagramlite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.meldara.adanagramlite.proc.*;

/** The start and the game screen: letter buttons for the task and the answer. */
public class ButtonsInputActivity extends Activity implements AnagramView {
	static final String MAGIC_WORD = "abracadabra";
	private WordsHandler handler;
	private Button[] taskButtons, answerButtons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler saves and reads progress through this shared instance, so it must exist
		// before startLevel runs.
		GlobalInvoke.paramsHandler = new ParamsHandler(this);
		handler = new WordsHandlerImpl();
		handler.setContext(this);
		handler.setView(this);
		handler.setLang(getResources().getConfiguration().locale.getLanguage());
		// A launch resumes the saved game; only onNewGame clears this flag so that startLevel
		// resets to level 1.
		handler.setResumed(true);
		startGame();
	}

	private void startGame() {
		setContentView(R.layout.activity_buttons_input);
		((TextView) findViewById(R.id.magicWord)).setOnEditorActionListener((v, actionId, event) -> {
			// Only the exact magic word confirmed with Done toggles magic mode, and returning
			// false leaves the action unconsumed.
			if (actionId == EditorInfo.IME_ACTION_DONE && MAGIC_WORD.equals(v.getText().toString())) handler.toggleMagicMode();
			return false;
		});
		updateMode(handler.isMagicMode());
		handler.startLevel();
	}

	public void onHint(View v) {
		handler.hint(answer());
	}

	public void onNext(View v) {
		handler.nextStep();
	}

	public void onNewGame(View v) {
		handler.setResumed(false);
		startGame();
	}

	private String answer() {
		String answer = "";
		// Empty buttons add nothing, so the length counts filled buttons and any gaps left by
		// removed letters collapse.
		for (Button b : answerButtons) answer += b.getText();
		return answer;
	}

	public void defineButtonsSize(int size) {
		taskButtons = addButtons(R.id.task_layout, size, true);
		answerButtons = addButtons(R.id.answer_layout, size, false);
	}

	private Button[] addButtons(int layoutId, int size, boolean task) {
		LinearLayout row = findViewById(layoutId);
		row.removeAllViews();
		Button[] buttons = new Button[size];
		for (int i = 0; i < size; i++) {
			// The lambda needs an effectively final copy of the loop index.
			int index = i;
			buttons[i] = new Button(this);
			buttons[i].setOnClickListener(v -> {
				if (task) simulateTaskButtonPress(index);
				else simulateAnswerButtonPress(index);
			});
			// Zero width with weight 1 gives every button an equal share of the row.
			row.addView(buttons[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		return buttons;
	}

	public void applyNewTaskParams() {
		for (int i = 0; i < taskButtons.length; i++) {
			taskButtons[i].setVisibility(View.VISIBLE);
			taskButtons[i].setTextColor(getColor(R.color.blue));
			// Clears red hints, hidden buttons and old answers; stale tags stay but are read only
			// after a button is filled again.
			answerButtons[i].setText("");
		}
	}

	public void showTask(String task) {
		for (int i = 0; i < taskButtons.length; i++) taskButtons[i].setText(String.valueOf(task.charAt(i)));
	}

	public void simulateTaskButtonPress(int buttonIndex) {
		int i = 0;
		while (answerButtons[i].length() > 0) i++;
		// The tag records the source task button so that an answer press can make it visible
		// again.
		answerButtons[i].setTag(buttonIndex);
		answerButtons[i].setText(taskButtons[buttonIndex].getText());
		taskButtons[buttonIndex].setVisibility(View.INVISIBLE);
		// Each button holds one letter, so a length equal to the button count means a full answer.
		if (answer().length() == answerButtons.length) handler.analyzeAnswer(answer());
	}

	public void simulateAnswerButtonPress(int buttonIndex) {
		if (answerButtons[buttonIndex].length() == 0) return;
		taskButtons[(int) answerButtons[buttonIndex].getTag()].setVisibility(View.VISIBLE);
		answerButtons[buttonIndex].setText("");
	}

	public boolean[] getTaskButtonVisibility() {
		boolean[] shown = new boolean[taskButtons.length];
		for (int i = 0; i < shown.length; i++) shown[i] = taskButtons[i].getVisibility() == View.VISIBLE;
		return shown;
	}

	public void outlineByColor(char c) {
		for (Button b : taskButtons)
			if (b.getVisibility() == View.VISIBLE && b.getText().charAt(0) == c) b.setTextColor(getColor(R.color.red));
	}

	public void updateTextView(int textViewId, String data) {
		((TextView) findViewById(textViewId)).setText(data);
	}

	public void updateScoreColors(int step, int record) {
		((TextView) findViewById(R.id.view_score)).setTextColor(getColor(step > record ? R.color.red : R.color.blue));
	}

	public void showResult() {
		toast(getString(R.string.correct));
	}

	public void showCorrectAnswer(String answer) {
		toast(getString(R.string.the_word, answer));
	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void updateMode(boolean magicMode) {
		((Button) findViewById(R.id.button_hint)).setText(magicMode ? R.string.god_mode : R.string.button_txt_hint);
	}

	public void closeMagicTextView() {
		findViewById(R.id.magicWord).setVisibility(View.GONE);
	}

	public void showAd() {
		findViewById(R.id.adLayout).setVisibility(View.VISIBLE);
	}

	public void moveToFinishView() {
		// Replaces the game layout, so the button arrays point at views that are no longer shown
		// until startGame runs again.
		setContentView(R.layout.activity_finish);
		updateTextView(R.id.textScore, getString(R.string.score_info, handler.getScore()));
		updateTextView(R.id.textRecord, getString(R.string.record, handler.getRecord()));
	}
}
