/*
 * Displays the service terms. onCreate reads the raw resource service with
 * StreamTextReader.readText on the main thread and puts the text in a TextView; ClauseBackListener
 * handles the back text.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.elmerix.util.StreamTextReader;

import java.io.InputStream;

public class ServiceClauseActivity extends Activity {

	private TextView serviceText, titleText, backText;
	private InputStream clauseStream;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_clause_activity);
		titleText = (TextView) this.findViewById(R.id.titel_text);
		titleText.setText("注册用户");
		backText = (TextView) this.findViewById(R.id.back_text);
		backText.setOnClickListener(new ClauseBackListener(this));
		serviceText = (TextView) this.findViewById(R.id.service_text);
		clauseStream = this.getResources().openRawResource(R.raw.service);
		// The whole resource is read before the screen appears, so a long text delays showing it.
		String clause = StreamTextReader.readText(clauseStream);
		serviceText.setText(clause);
	}

}
