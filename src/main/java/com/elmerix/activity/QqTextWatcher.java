/*
 * Only afterTextChanged does anything: it copies the whole field into qqText after every edit. The
 * other two callbacks are required by TextWatcher.
 */
package com.elmerix.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the QQ number as it is typed.
 */
class QqTextWatcher implements TextWatcher
{
	final RegActivity activity;

	QqTextWatcher(RegActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		activity.qqText = s.toString();
	}
}
