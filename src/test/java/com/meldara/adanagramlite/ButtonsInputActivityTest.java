/*
 * Plays the real activity under Robolectric, pressing buttons by their letters and reading the
 * screen back. info() packs the latest toast and the digits of the level, step, attempt, score and
 * record views into one string, so most tests compare the whole state against one short value.
 */
package com.meldara.adanagramlite;

import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ButtonsInputActivityTest {
	/**
	 * JUnit creates a new instance for every test, so each test gets a freshly launched activity.
	 */
	private ButtonsInputActivity activity = launch();

	private static ButtonsInputActivity launch() {
		return Robolectric.buildActivity(ButtonsInputActivity.class).setup().get();
	}

	private TextView view(int id) {
		return activity.findViewById(id);
	}

	/** The latest toast, then level, word, attempts, score and record. */
	private String info() {
		String info = ShadowToast.getTextOfLatestToast() + " ";
		// Non-digits are stripped, so level 1, step 1, 3 attempts, score 0 and record 0 read as
		// 11300.
		for (int id : new int[] {R.id.info_level, R.id.info_step, R.id.info_attempt, R.id.view_score, R.id.view_record}) info += view(id).getText().toString().replaceAll("\\D", "");
		return info;
	}

	private TextView button(int rowId, int i) {
		return (TextView) ((LinearLayout) activity.findViewById(rowId)).getChildAt(i);
	}

	private String letters(int rowId) {
		String letters = "";
		for (int i = 0; button(rowId, i) != null; i++) letters += button(rowId, i).getText();
		return letters;
	}

	private String task() {
		return letters(R.id.task_layout);
	}

	/** The level 1 word on the task buttons. */
	private String word() {
		// Returns the first run of three characters in the level 1 list drawn only from the task
		// letters.
		return new Scanner(activity.getResources().openRawResource(R.raw.ch03en)).findWithinHorizon("[" + task() + "]{3}", 0);
	}

	private void press(String letters) {
		// Clicks the first task button showing each letter, whether hidden or not.
		for (char c : letters.toCharArray()) button(R.id.task_layout, task().indexOf(c)).performClick();
	}

	private void click(String label) {
		ArrayList<View> views = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	@Test
	public void startsAtLevelOneWithAScrambledWord() {
		assertEquals("null 11300", info());
		assertNotEquals(word(), task());
	}

	@Test
	public void lettersGoToTheFirstEmptyAnswerButtonAndBack() {
		String task = task();
		press(task.substring(0, 2));
		button(R.id.answer_layout, 0).performClick();
		press(task.substring(2));
		// Removing the first letter empties answer 0, so the third letter lands there ahead of the
		// second.
		assertEquals(task.substring(2) + task.charAt(1), letters(R.id.answer_layout));
	}

	@Test
	public void rightAnswerScoresTheAttemptsLeft() {
		press(task());
		press(word());
		// The task order is a wrong answer, so the word scores the 2 attempts left and moves to
		// step 2.
		assertEquals("Correct! 12320", info());
	}

	@Test
	public void wrongAnswerCostsAnAttemptAndTheLastShowsTheWord() {
		String word = word(), task = task();
		press(task);
		assertEquals("Try again 11200", info());
		press(task);
		press(task);
		// The third miss shows the word, moves to step 2 with no points and restores three
		// attempts.
		assertEquals("The word was: " + word + " 12300", info());
	}

	@Test
	public void hintColoursTheNextLetterOfTheWord() {
		String word = word();
		press(word.substring(0, 1));
		click("Hint");
		assertEquals(activity.getColor(R.color.red), button(R.id.task_layout, task().indexOf(word.charAt(1))).getCurrentTextColor());
	}

	@Test
	public void nextSkipsTheWord() {
		click("Next");
		assertEquals("null 12300", info());
	}

	@Test
	public void threeWordsLevelUpWithTheAd() {
		for (int i = 0; i < 3; i++) press(word());
		// Three first-try words score 9 and move to level 2 with four-letter tasks.
		assertEquals("Next level! 21390 4 " + View.VISIBLE, info() + " " + task().length() + " " + view(R.id.adLayout).getVisibility());
	}

	@Test
	public void finishKeepsABeatenRecordAndStartsANewGame() {
		press(word());
		assertEquals(activity.getColor(R.color.red), view(R.id.view_score).getCurrentTextColor());
		// One correct word plus 29 skips completes the 30 words of ten levels.
		for (int i = 1; i < 30; i++) click("Next");
		assertEquals("Score: 3 Record: 3", view(R.id.textScore).getText() + " " + view(R.id.textRecord).getText());
		click("New game");
		// The finish shows no toast, so the level-up toast is still the latest, and the new game
		// keeps the record of 3.
		assertEquals("Next level! 11303", info());
		activity = launch();
		assertEquals("Next level! 11303", info());
	}

	@Test
	public void launchingAgainResumesTheGame() {
		press(word());
		activity = launch();
		// The relaunch reads level 1, step 2 and score 3 back from the preferences.
		assertEquals("Correct! 12330", info());
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianLocalePlaysTheRussianLists() {
		assertTrue(task().matches("[а-я]{3}"));
	}

	@Test
	public void magicWordTurnsOnMagicModeAndEntersTheWord() {
		TextView magic = view(R.id.magicWord);
		magic.setText("magic");
		magic.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.VISIBLE, magic.getVisibility());
		magic.setText(ButtonsInputActivity.MAGIC_WORD);
		magic.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The wrong text changed nothing; the magic word relabels the hint button and hides the
		// text field.
		assertEquals("God mode " + View.GONE, view(R.id.button_hint).getText() + " " + magic.getVisibility());
		click("God mode");
		// In magic mode the hint button enters the whole word and scores a first-try 3.
		assertEquals("Correct! 12330", info());
	}
}
