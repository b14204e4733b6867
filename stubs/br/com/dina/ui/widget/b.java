// Stand-in for an outside UI library that no registry serves: only the members this app calls.
package br.com.dina.ui.widget;

import android.view.View;

/**
 * Click callback of a UIButton.
 */
public interface b {
	void a(View view);
}
