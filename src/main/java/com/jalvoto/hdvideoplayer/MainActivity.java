/*
 * Shows the external video rows of the media store by display name and, on a tap, opens Videoview
 * with that row's file path, list position and length as mm:ss.
 */
package com.jalvoto.hdvideoplayer;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class MainActivity extends ListActivity {
	/**
	 * Shared with onListItemClick, which reads the tapped row from it; managedQuery ties the
	 * cursor's lifetime to this activity.
	 */
	private Cursor videocursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION };
		videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				proj, null, null, null);
		setListAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, videocursor,
				new String[] { MediaStore.Video.Media.DISPLAY_NAME },
				new int[] { android.R.id.text1 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter shows this same cursor, so list positions equal cursor positions.
		videocursor.moveToPosition(position);
		int dur = videocursor.getInt(videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

		// DURATION is in milliseconds: 61000 gives 61000/60000 = 1 minute and (61000 % 60000)/1000
		// = 1 second, shown as 01:01.
		int minutes = (dur / 60000) % 60000;

		int seconds = (dur % 60000) / 1000;

		Intent i = new Intent(MainActivity.this, Videoview.class);
		i.putExtra("videofilename", videocursor.getString(videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
		i.putExtra("possttion", position);
		i.putExtra("durations", String.format("%02d:%02d", minutes, seconds));
		startActivity(i);
	}
}
