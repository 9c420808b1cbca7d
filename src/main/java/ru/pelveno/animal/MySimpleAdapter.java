package ru.pelveno.animal;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The list's adapter: one row showing each string. */
public class MySimpleAdapter extends ArrayAdapter<String> {

	public MySimpleAdapter(Context context, String[] values) {
		super(context, android.R.layout.simple_list_item_1, values);
	}
}
