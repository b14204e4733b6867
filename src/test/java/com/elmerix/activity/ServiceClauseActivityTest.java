/*
 * Checks that the clause screen shows exactly the text of the raw service resource, read here with
 * StreamTextReader, and that back finishes it.
 */
package com.elmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elmerix.util.StreamTextReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceClauseActivityTest {

	@Test
	public void showsTheClauseTextAndBackCloses() {
		ServiceClauseActivity activity = Robolectric.buildActivity(ServiceClauseActivity.class).setup().get();
		// The same raw resource is read here, so the equality check follows the file's content.
		// The startsWith check rules out the empty string StreamTextReader returns on failure.
		String clause = StreamTextReader.readText(activity.getResources().openRawResource(R.raw.service));
		assertTrue(clause.startsWith("服务条款"));
		assertEquals(clause, ((TextView) activity.findViewById(R.id.service_text)).getText().toString());
		activity.findViewById(R.id.back_text).performClick();
		assertTrue(activity.isFinishing());
	}
}
