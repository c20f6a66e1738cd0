/*
 * Shows the twelve backgrounds in a grid and records a tap as a static index plus a flag, then
 * closes. Another screen reads the two statics, so nothing travels back as a result.
 */
package com.cydetix.finger.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Background picker. A pick keeps its 0-based position in setImage for MainActivity to show.
 */
public class BackGround extends Activity {

	static int setImage;
	/**
	 * Only becomes true after a tap and is never cleared here, so tests reset it before each run.
	 */
	static boolean selectBackground = false;

	private static final int[] images = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8,
			R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_ground);

		List<Map<String, Integer>> items = new ArrayList<Map<String, Integer>>();
		for (int image : images) {
			// Each row maps one key to a drawable id; SimpleAdapter binds an Integer to an
			// ImageView as a resource id.
			items.add(Collections.singletonMap("image", image));
		}
		GridView grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(new SimpleAdapter(this, items, R.layout.grid, new String[] { "image" },
				new int[] { R.id.img1 }));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The rows follow the order of images, so tapping the fifth tile stores 4, which
				// is bg5.
				setImage = position;
				selectBackground = true;
				finish();
			}
		});
	}
}
