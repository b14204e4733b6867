// Stand-in for an outside UI library that no registry serves: only the members this app calls.
package br.com.dina.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical table of text rows: a(String) adds a row, a() shows the rows added, and a tap hands
 * the row's index to the click listener.
 */
public class UITableView extends LinearLayout {

	public interface ClickListener {
		void onClick(int index);
	}

	private final List<String> rows = new ArrayList<String>();
	private ClickListener clickListener;

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	public void a(String title) {
		rows.add(title);
	}

	public void a() {
		removeAllViews();
		for (int i = 0; i < rows.size(); i++) {
			final int index = i;
			TextView row = new TextView(getContext());
			row.setText(rows.get(i));
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onClick(index);
					}
				}
			});
			addView(row);
		}
	}
}
