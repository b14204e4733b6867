/*
 * Click handler for the intro preview button that opens the online viewer only for Office document
 * types. The check is an exact match on all-lower or all-upper doc, docx, xls, xlsx, ppt or pptx,
 * so a type such as "Docx" gets the unsupported toast. A match passes the static download URL and
 * the type.
 */
package com.elmerix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PreviewClickListener implements View.OnClickListener
{
	final IntroActivity activity;

	PreviewClickListener(IntroActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.resType.equals("doc") || activity.resType.equals("docx") || activity.resType.equals("xls")
				|| activity.resType.equals("xlsx") || activity.resType.equals("ppt") || activity.resType.equals("pptx")
				|| activity.resType.equals("DOC") || activity.resType.equals("DOCX") || activity.resType.equals("XLS")
				|| activity.resType.equals("XLSX") || activity.resType.equals("PPT") || activity.resType.equals("PPTX"))
		{
			Intent intent = new Intent();
			intent.setClass(activity, OnlineActivity.class);
			intent.putExtra("url", IntroActivity.downloadUrl);
			intent.putExtra("rType", activity.resType);
			activity.startActivity(intent);
		}
		else
		{
			Toast.makeText(activity, "对不起，该类型文件不支持预览！", Toast.LENGTH_SHORT).show();
		}
	}
}
