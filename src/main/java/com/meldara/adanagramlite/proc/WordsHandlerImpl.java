/*
 * Runs a game of ten levels with three words each; every word is a scrambled list word that the
 * player gets three attempts to rebuild. Level, step and score are saved after every word and read
 * back by startLevel, so the preferences decide where a level starts. All screen changes go
 * through the AnagramView. setContext, setView and setLang must come before startLevel.
 */
package com.meldara.adanagramlite.proc;

import android.content.Context;

import com.meldara.adanagramlite.AnagramView;
import com.meldara.adanagramlite.GlobalInvoke;
import com.meldara.adanagramlite.R;

import java.util.*;

/** The game: its levels of scrambled words, the score and the saved game. */
public class WordsHandlerImpl implements WordsHandler {
	private List<String> words;
	private AnagramView view;
	private Context context;
	private LevelParams params;
	private String lang = "en", word, task;
	private int level, step, score, attempt;
	private boolean resumed, magicMode;

	public void setView(AnagramView view) {
		this.view = view;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setResumed(boolean resumed) {
		this.resumed = resumed;
	}

	public void setLang(String language) {
		// Any language other than Russian uses the English lists.
		lang = "ru".equals(language) ? "ru" : "en";
	}

	public void startLevel() {
		// A new game, or no saved level (0 when unset), starts at level 1, step 1, score 0;
		// otherwise the saved values resume.
		if (!resumed || GlobalInvoke.paramsHandler.getInt("level") == 0) save(1, 1, 0);
		resumed = true;
		level = GlobalInvoke.paramsHandler.getInt("level");
		step = GlobalInvoke.paramsHandler.getInt("step");
		score = GlobalInvoke.paramsHandler.getInt("score");
		params = new LevelParams(level);
		// Chooses the raw list by zero-padded length and language, e.g. length 3 in English gives
		// ch03en.
		int list = context.getResources().getIdentifier(String.format("ch%02d%s", params.length, lang), "raw", context.getPackageName());
		// Reads the whole file as one token and splits it into one word per line.
		words = Arrays.asList(new Scanner(context.getResources().openRawResource(list), "UTF-8").useDelimiter("\\A").next().split("\n"));
		view.defineButtonsSize(params.length);
		show(R.id.info_level, R.string.level, level);
		show(R.id.view_record, R.string.record, getRecord());
		showScore();
		nextWord();
	}

	public void nextWord() {
		word = words.get((int) (Math.random() * words.size()));
		// Splitting on the empty string gives one letter per element, and the loop reshuffles
		// until the task differs from the word.
		List<String> letters = Arrays.asList(word.split(""));
		do {
			Collections.shuffle(letters);
			task = String.join("", letters);
		} while (task.equals(word));
		attempt = params.attempts;
		showTask();
		show(R.id.info_step, R.string.step, step);
	}

	private void showTask() {
		view.applyNewTaskParams();
		view.showTask(task);
		show(R.id.info_attempt, R.string.attempt, attempt);
	}

	private void show(int viewId, int stringId, int value) {
		view.updateTextView(viewId, context.getString(stringId, value));
	}

	private void showScore() {
		show(R.id.view_score, R.string.score_info, score);
		view.updateScoreColors(score, getRecord());
	}

	public void analyzeAnswer(String answer) {
		// Any word in the level's list is accepted, not only the chosen one.
		if (words.contains(answer)) {
			// Scores the attempts left: 3 on the first try, 2 on the second, 1 on the third.
			score += attempt;
			view.showResult();
			showScore();
			nextStep();
		} else if (--attempt > 0) {
			view.toast(context.getString(R.string.try_again));
			showTask();
		} else {
			view.showCorrectAnswer(word);
			nextStep();
		}
	}

	public void nextStep() {
		// Step counts words within the level; after the third word it becomes 4, which exceeds
		// params.words and ends the level.
		if (++step <= params.words) {
			save(level, step, score);
			nextWord();
		} else if (level < LevelParams.LEVELS) {
			save(level + 1, 1, score);
			view.showAd();
			view.toast(context.getString(R.string.info_next_level));
			startLevel();
		} else {
			// After level 10 the record changes only when beaten, and the save resets so the next
			// launch starts over.
			if (score > getRecord()) GlobalInvoke.paramsHandler.putInt("record", score);
			save(1, 1, 0);
			view.moveToFinishView();
		}
	}

	private void save(int level, int step, int score) {
		GlobalInvoke.paramsHandler.putInt("level", level);
		GlobalInvoke.paramsHandler.putInt("step", step);
		GlobalInvoke.paramsHandler.putInt("score", score);
	}

	public void hint(String task) {
		if (magicMode) inputWholeWord();
		else view.outlineByColor(word.charAt(word.startsWith(task) ? task.length() : 0));
	}

	public void inputWholeWord() {
		// Clearing every answer button first makes all task letters visible again.
		for (int i = 0; i < word.length(); i++) view.simulateAnswerButtonPress(i);
		for (char c : word.toCharArray()) {
			// Visibility is reread for each letter so that a repeated letter takes a different
			// task button; the last press completes the answer and triggers analyzeAnswer.
			boolean[] shown = view.getTaskButtonVisibility();
			int i = 0;
			while (!shown[i] || task.charAt(i) != c) i++;
			view.simulateTaskButtonPress(i);
		}
	}

	public void toggleMagicMode() {
		magicMode = !magicMode;
		view.updateMode(magicMode);
		view.closeMagicTextView();
	}

	public boolean isMagicMode() {
		return magicMode;
	}

	public int getStep() {
		return step;
	}

	public int getAttempt() {
		return attempt;
	}

	public LevelParams getParams() {
		return params;
	}

	public int getRecord() {
		return GlobalInvoke.paramsHandler.getInt("record");
	}

	public int getScore() {
		return score;
	}
}
