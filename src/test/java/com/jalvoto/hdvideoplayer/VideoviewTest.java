/*
 * Exercises the Videoview player under Robolectric: before every test three rows go into the media
 * provider stub, the launcher is built, its first row is tapped through Start.tap and the
 * VideoView shadow is told the video lasts 125000 ms. Tests act by clicks, touch events, seek-bar
 * listeners and key calls, then check views, the VideoView shadow, the music volume, system
 * settings, window attributes and the ad stub's log; idle advances the main looper for delayed
 * work.
 */
package com.jalvoto.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.providers.media.MediaProvider;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowVideoView;

// Each test runs the app as its users do: the launcher lists the videos, a tap opens the player.
@RunWith(RobolectricTestRunner.class)
public class VideoviewTest {
	private MainActivity main;
	/**
	 * Replaced when a test taps another row, and view() always looks in the current player.
	 */
	private Videoview player;
	/**
	 * The first player's VideoView; not updated when player is replaced.
	 */
	private VideoView vv;

	@Before
	public void openFirstVideo() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// Sizes are bytes and durations milliseconds; a.mp4's 125000 matches the length given to
		// the VideoView shadow below.
		video("a.mp4", 2048, 125000);
		video("b.mp4", 4096, 61000);
		video("c.mp4", 1024, 3000);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		player = Start.tap(main, 0);
		vv = (VideoView) player.findViewById(R.id.videoView);
		// The shadow decodes nothing, so it reports only the length set here, matching a.mp4, the
		// row that was tapped.
		shadowOf(vv).setDuration(125000);
	}

	/**
	 * With a display name given, the provider stub does not open the file, so these paths need not
	 * exist.
	 */
	private static void video(String name, int size, int duration) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DATA, "/sdcard/" + name);
		values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Video.Media.SIZE, size);
		values.put(MediaStore.Video.Media.DURATION, duration);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	private View view(int id) {
		return player.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private int visibility(int id) {
		return view(id).getVisibility();
	}

	private void click(int id) {
		view(id).performClick();
	}

	/**
	 * Advances the main looper's clock by millis and runs the tasks that fall due by then, such as
	 * delayed hides.
	 */
	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	private void touchVideo() {
		// A single ACTION_DOWN at (60, 200) sent straight to the VideoView, not through the
		// activity.
		vv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 200, 0));
	}

	// a quick stroke over the player, as a finger flings
	private void fling(float x1, float y1, float x2, float y2) {
		// Down, midpoint move and up, 10 ms apart in event time, all sent through the activity.
		player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		player.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
		player.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/**
	 * Reads the music stream, the one the player's volume controls set.
	 */
	private int volume() {
		return ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void launcherListsTheVideosAndATapOpensThatOne() {
		ListView list = main.getListView();
		assertEquals(3, list.getCount());
		assertEquals("b.mp4", ((TextView) list.getAdapter().getView(1, null, list)).getText());

		// Opens a second player; view() now looks there while vv still holds the first one's
		// VideoView.
		player = Start.tap(main, 1);
		assertEquals("/sdcard/b.mp4", shadowOf((VideoView) view(R.id.videoView)).getVideoPath());
		// b.mp4 lasts 61000 ms: 1 minute, 1 second.
		assertEquals("01:01", text(R.id.durationss));
	}

	@Test
	public void playStartsWithTheLengthOnTheSeekBarAndCountsDownAndATapWhilePlayingStops() {
		click(R.id.play_button);
		assertTrue(vv.isPlaying());
		SeekBar seekbar = (SeekBar) view(R.id.seekbar_vplay);
		assertEquals(125000, seekbar.getMax());
		assertEquals(View.VISIBLE, seekbar.getVisibility());
		assertEquals(View.VISIBLE, visibility(R.id.pause_btn));
		// With the position at 100 ms after play (as the seek-bar test shows), 124900 ms remain: 2
		// minutes and 4 whole seconds, unpadded.
		idle(100);
		assertEquals("2:4", text(R.id.time_text));

		// The same button toggles: a tap while playing stops playback.
		click(R.id.play_button);
		assertFalse(vv.isPlaying());

		// leaving the player stops the countdown
		click(R.id.play_button);
		// Playback was restarted just above, so an unchanged text below comes from the destroy,
		// not from a pause.
		new Instrumentation().callActivityOnDestroy(player);
		// Had the countdown run on, 125000 - 65000 = 60000 ms left would read 1:0.
		vv.seekTo(65000);
		idle(100);
		assertEquals("2:4", text(R.id.time_text));
	}

	@Test
	public void pauseAndResumeSwapTheButtonsAndTheEndBringsPlayBack() {
		click(R.id.play_button);
		click(R.id.pause_btn);
		assertFalse(vv.isPlaying());
		assertEquals(View.VISIBLE, visibility(R.id.play_btn));
		assertEquals(View.INVISIBLE, visibility(R.id.pause_btn));

		click(R.id.play_btn);
		assertTrue(vv.isPlaying());
		assertEquals(View.INVISIBLE, visibility(R.id.play_btn));
		assertEquals(View.VISIBLE, visibility(R.id.pause_btn));

		// Fires the end of the video directly; the listener gets a null MediaPlayer.
		shadowOf(vv).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, visibility(R.id.play_btn));
		assertEquals(View.VISIBLE, visibility(R.id.play_button));
	}

	@Test
	public void seekBarSeeksOnlyOnTheUsersDrag() {
		click(R.id.play_button);
		SeekBar seekbar = (SeekBar) view(R.id.seekbar_vplay);
		// A programmatic change has fromUser false, so the video stays at 100 ms.
		seekbar.setProgress(50000);
		assertEquals(100, vv.getCurrentPosition());

		// A touch at the bar's centre is a user change, so the VideoView seeks to the new
		// progress.
		seekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				seekbar.getWidth() / 2, seekbar.getHeight() / 2, 0));
		assertTrue(seekbar.getProgress() > 0);
		assertEquals(seekbar.getProgress(), vv.getCurrentPosition());
	}

	@Test
	public void listInThePlayerShowsEveryVideoAndARowLoadsIt() {
		Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// ShadowMediaStore hands this same bitmap back for thumbnail requests, so assertSame shows
		// the row displays it unchanged.
		ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
		click(R.id.list_songs);
		ListView videolist = (ListView) view(R.id.PhoneVideoList);
		assertEquals(View.VISIBLE, videolist.getVisibility());
		assertEquals(3, videolist.getCount());
		View row = videolist.getAdapter().getView(1, null, videolist);
		assertEquals("b.mp4", ((TextView) row.findViewById(R.id.txtTitle)).getText());
		// 4096 bytes / 1024 = 4 KB, after a leading space.
		assertEquals(" Size(KB):4", ((TextView) row.findViewById(R.id.txtSize)).getText());
		assertEquals("01:01", ((TextView) row.findViewById(R.id.txtduration)).getText());
		assertSame(thumbnail, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgIcon))
				.getDrawable()).getBitmap());

		// Row 2 is c.mp4, 3000 ms, shown as 00:03.
		videolist.performItemClick(null, 2, 2);
		assertEquals("/sdcard/c.mp4", shadowOf(vv).getVideoPath());
		assertEquals("00:03", text(R.id.durationss));
		assertEquals(View.GONE, videolist.getVisibility());
		// Next from the last row wraps to the first.
		click(R.id.forward_btn);
		assertEquals("/sdcard/a.mp4", shadowOf(vv).getVideoPath());

		click(R.id.list_songs);
		// list_songs_gone closes the list that list_songs opened.
		click(R.id.list_songs_gone);
		assertEquals(View.GONE, videolist.getVisibility());
	}

	@Test
	public void nextAndPreviousLoadTheNeighbouringVideoAndWrapAround() {
		// From a.mp4 (row 0): next gives b, previous a, previous wraps to c, next wraps to a; each
		// switch leaves the video playing.
		click(R.id.forward_btn);
		assertEquals("/sdcard/b.mp4", shadowOf(vv).getVideoPath());
		assertEquals("01:01", text(R.id.durationss));
		assertTrue(vv.isPlaying());

		click(R.id.rewind_btn);
		assertEquals("/sdcard/a.mp4", shadowOf(vv).getVideoPath());
		click(R.id.rewind_btn);
		assertEquals("/sdcard/c.mp4", shadowOf(vv).getVideoPath());
		click(R.id.forward_btn);
		assertEquals("/sdcard/a.mp4", shadowOf(vv).getVideoPath());
		assertTrue(vv.isPlaying());
	}

	@Test
	public void lockHidesAndDisablesTheControlsUntilUnlocked() {
		click(R.id.play_button);
		// Lock is clicked while playing, which the button state checked after unlock depends on.
		click(R.id.locked);
		assertEquals(View.INVISIBLE, visibility(R.id.music_controls));
		assertEquals(View.VISIBLE, visibility(R.id.lock));
		assertFalse(view(R.id.forward_btn).isEnabled());
		assertFalse(view(R.id.seekbar_vplay).isEnabled());
		// While locked, touching the video does not bring the controls back.
		touchVideo();
		assertEquals(View.INVISIBLE, visibility(R.id.music_controls));

		click(R.id.lock);
		assertEquals(View.VISIBLE, visibility(R.id.music_controls));
		assertTrue(view(R.id.forward_btn).isEnabled());
		// Unlocking shows pause, not play, matching playback that continued.
		assertEquals(View.VISIBLE, visibility(R.id.pause_btn));
		assertEquals(View.INVISIBLE, visibility(R.id.play_btn));
	}

	@Test
	public void screenSizesCropFitAndHundredPercent() {
		// Expected sizes are dp turned into pixels: 400 dp at density 1.5 would be 600 px.
		float density = player.getResources().getDisplayMetrics().density;
		// Each mode's button reveals the next: size_screen gives CROP, size_screenback FIT TO
		// SCREEN, hundred_screensize 100%, which shows size_screen again.
		click(R.id.size_screen);
		assertEquals("CROP", text(R.id.screen_sizes));
		assertEquals(View.VISIBLE, visibility(R.id.screen_sizes));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vv.getLayoutParams();
		assertEquals((int) (400 * density), params.width);
		assertEquals((int) (300 * density), params.height);
		assertEquals(View.VISIBLE, visibility(R.id.size_screenback));
		// The mode label hides within two seconds.
		idle(2000);
		assertEquals(View.INVISIBLE, visibility(R.id.screen_sizes));

		click(R.id.size_screenback);
		assertEquals("FIT TO SCREEN", text(R.id.screen_sizes));
		assertEquals(player.getResources().getDisplayMetrics().widthPixels, vv.getLayoutParams().width);
		assertEquals(View.VISIBLE, visibility(R.id.hundred_screensize));

		click(R.id.hundred_screensize);
		assertEquals("100%", text(R.id.screen_sizes));
		assertEquals((int) (1000 * density), vv.getLayoutParams().width);
		assertEquals(View.VISIBLE, visibility(R.id.size_screen));
	}

	@Test
	public void orientationButtonsAskForPortraitAndLandscape() {
		// Clicking portrait hides that button and shows landscape; landscape brings portrait back.
		click(R.id.portrate);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertEquals(View.VISIBLE, visibility(R.id.landscape));
		assertEquals(View.INVISIBLE, visibility(R.id.portrate));

		click(R.id.landscape);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		assertEquals(View.VISIBLE, visibility(R.id.portrate));
	}

	@Test
	public void volumeFollowsTheLeftBarAndFlingsUpAndDown() {
		((SeekBar) view(R.id.left_press)).setProgress(5);
		// The left bar at 5 sets the music volume and mirrors 5 into textvolume and volumebar,
		// which becomes visible.
		assertEquals(5, volume());
		assertEquals("5", text(R.id.textvolume));
		assertEquals(5, ((SeekBar) view(R.id.volumebar)).getProgress());
		assertEquals(View.VISIBLE, visibility(R.id.volumebar));

		// An upward fling (y 330 to 150) raises the volume one step, 5 to 6, and moves the left
		// bar with it; a downward one lowers it back.
		fling(60, 330, 60, 150);
		assertEquals(6, volume());
		assertEquals(6, ((SeekBar) view(R.id.left_press)).getProgress());
		fling(60, 150, 60, 330);
		assertEquals(5, volume());

		// the volume keys are left to the system, which sets the music volume
		assertFalse(player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void brightnessBarGoesToTheSettingAndTheWindowOnRelease() throws Exception {
		SeekBar right_press = (SeekBar) view(R.id.right_press);
		// setProgress updates only the label and the mirror bar; the setting and window change on
		// release, called directly below since no real drag happens.
		right_press.setProgress(80);
		assertEquals("80", text(R.id.textbrightness));
		assertEquals(80, ((SeekBar) view(R.id.brightbar)).getProgress());

		shadowOf(right_press).getOnSeekBarChangeListener().onStopTrackingTouch(right_press);
		assertEquals(80, Settings.System.getInt(player.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS));
		// Window brightness is progress over 255: 80/255 is about 0.314.
		assertEquals(80 / 255f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
		assertEquals(View.VISIBLE, visibility(R.id.brightbar));

		// The bar's maximum ends as setting 255 and window brightness 1.0, so the maximum is 255.
		right_press.setProgress(right_press.getMax());
		shadowOf(right_press).getOnSeekBarChangeListener().onStopTrackingTouch(right_press);
		assertEquals(255, Settings.System.getInt(player.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.0001f);
	}

	@Test
	public void brightnessIsZeroWithoutTheSettingAndNeverUnderTen() {
		SeekBar right_press = (SeekBar) view(R.id.right_press);
		// With no SCREEN_BRIGHTNESS stored, both bars start at 0.
		assertEquals(0, right_press.getProgress());
		assertEquals(0, ((SeekBar) view(R.id.brightbar)).getProgress());

		// Progress 4 is raised to the floor of 10 in label and mirror bar.
		right_press.setProgress(4);
		assertEquals("10", text(R.id.textbrightness));
		assertEquals(10, ((SeekBar) view(R.id.brightbar)).getProgress());
	}

	@Test
	public void flingLeftAndRightSeekTenSeconds() {
		// A rightward fling adds 10000 ms: 100 becomes 10100; a leftward one takes it back to 100.
		fling(40, 200, 280, 200);
		assertEquals(10100, vv.getCurrentPosition());
		fling(280, 200, 40, 200);
		assertEquals(100, vv.getCurrentPosition());
	}

	@Test
	public void touchShowsTheControlsTogglesFullscreenAndTheyHideSevenSecondsLater() {
		// The controls hide 7 s after the player opens, with no touch.
		idle(7000);
		assertEquals(View.INVISIBLE, visibility(R.id.music_controls));

		touchVideo();
		assertEquals(View.VISIBLE, visibility(R.id.music_controls));
		int flags = player.getWindow().getAttributes().flags;
		// A second touch flips FLAG_FULLSCREEN.
		touchVideo();
		assertNotEquals(flags & WindowManager.LayoutParams.FLAG_FULLSCREEN,
				player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// After the touches the controls hide again within 7 s.
		idle(7000);
		assertEquals(View.INVISIBLE, visibility(R.id.music_controls));
	}

	@Test
	public void backStopsPlaybackReturnsToTheListAndShowsAnAd() {
		click(R.id.play_button);
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ShadowVideoView.STOP, shadowOf(vv).getCurrentVideoState());
		assertTrue(player.isFinishing());
		Intent back = shadowOf(player).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Runs the stub's posted onAdLoaded, whose show logs "shown"; only those entries count,
		// since loading logs "load".
		idle(0);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream()
				.filter(log -> log.msg.startsWith("shown")).count());
	}

	@Test
	public void backWhileOfflineAsksForNoAd() {
		// Null network info means offline.
		shadowOf((ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		player.onBackPressed();
		idle(0);
		assertTrue(player.isFinishing());
		// No log at all: the ad is not even loaded.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
