// Stand-in for an outside UI library that no registry serves: only the members this app calls.
package br.com.dina.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A menu button; a click hands the button to the listener set with a(b).
 */
public class UIButton extends Button {

	public UIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(final b listener) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.a(view);
			}
		});
	}
}
