/*
 * Runnable that shows a StringBuilder's contents in TranslateActivity's static resultText view,
 * reading the builder only when run() executes.
 */
package unnamed;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

public class TranslateTextUpdater implements Runnable {
	public final StringBuilder text;

	@Override
	public void run() {

		TranslateActivity.resultText.setText(text.toString());

	}

	public TranslateTextUpdater(TranslateActivity.TranslateTask translateTask, StringBuilder textBuilder) {
		text = textBuilder;
	}
}
