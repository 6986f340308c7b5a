/*
 * Registers the files of a directory in the media provider stub, which reads each file's name,
 * size and duration, then prints the launcher's row labels and the path and duration text of the
 * player opened from the first row; tap is reused by VideoviewTest.
 */
package com.jalvoto.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Runs the app on the videos of -Dvideos=DIR: lists them, opens the first in the player.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Must come before the inserts and before MainActivity queries the media store.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// The videos property must name a directory, or listFiles gives null and the sort throws.
		File[] files = new File(System.getProperty("videos")).listFiles();
		// Inserts the rows in file-name order.
		Arrays.sort(files);
		for (File file : files) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DATA, file.getPath());
			RuntimeEnvironment.getApplication().getContentResolver()
					.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(((TextView) list.getAdapter().getView(i, null, list)).getText());
		}
		Videoview player = tap(main, 0);
		System.out.println("playing "
				+ shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath() + " "
				+ ((TextView) player.findViewById(R.id.durationss)).getText());
	}

	// taps a row of the launcher's list and opens the player that the tap starts
	static Videoview tap(MainActivity main, int position) {
		ListView list = main.getListView();
		// Goes through onListItemClick, whose started intent Robolectric records instead of
		// launching, so the player is built from that recorded intent.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		return Robolectric.buildActivity(Videoview.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}
}
