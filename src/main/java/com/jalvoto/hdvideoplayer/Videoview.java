/*
 * Plays a video file whose path arrives in the launching intent and lays custom controls over it:
 * play/pause, next and previous through the device's MediaStore videos, a seek bar, volume and
 * brightness sliders, size presets, a screen lock and a slide-in video list. onCreate reads the
 * extras, binds views and wires every listener; init_phone_video_grid fills videocursor, whose row
 * count bounds navigation and the list adapter. get_video and the list click listener move that
 * shared cursor to a row and load its file path into the VideoView, while current, finalTime,
 * fling_seek and lock_click carry state between the listeners. Once started, updateSeekBarTime
 * reposts itself every 100 ms until onDestroy removes it. Back returns to MainActivity and, when a
 * network is up, loads an interstitial ad.
 */
package com.jalvoto.hdvideoplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Videoview extends Activity implements
		GestureDetection.SimpleGestureListener,
		android.widget.SeekBar.OnSeekBarChangeListener {
	/**
	 * Row index of the playing video in videocursor; starts from the "possttion" extra and is
	 * moved by forward, rewind and list clicks.
	 */
	int current;
	/**
	 * Number of rows in videocursor, set by init_phone_video_grid; the wrap limit for
	 * forward/rewind and the adapter's size.
	 */
	int count;
	String filepath;
	int duration_column_index;
	private int video_column_index;
	private Cursor videocursor;
	private Cursor vxcursor;
	String durations;
	int pos;
	String pos2;
	private String filename;
	private String filename2;
	private String filename3;
	GestureDetection detector;
	ImageView locked;
	ImageView list_songs;
	ImageView list_songs_gone;
	ListView videolist;
	int sec;
	int eventaction;
	/**
	 * Static, so once any instance sets it to 1 the first-time branches in the play, forward and
	 * rewind handlers are skipped for later instances too.
	 */
	public static int oneTimeOnly = 0;
	/**
	 * Static toggle between 0 and 1 flipped by each touch on the video view; its phase carries
	 * over into later instances.
	 */
	static int fullscreen_state = 0;
	long timd;
	long timu;
	long curVolume;
	int currentVolume;
	VideoView vv;
	MediaController mediaController;
	int currentPosition;
	int newpos;
	int total;
	TextView time_text;
	TextView durationss;
	TextView textseek;
	Handler mHandler;
	LinearLayout laylock;
	LinearLayout music_controls;
	private int backwardTime = 2000;
	private int forwardTime = 2000;
	String backgroundImageName;
	/**
	 * Runs updateSeekBarTime; created during field initialisation, so it posts to the thread that
	 * builds the activity.
	 */
	private Handler durationHandler = new Handler();
	SeekBar seekbar_vplay;
	MediaPlayer mp;
	ImageButton stop;
	ImageButton play;
	ImageButton land;
	ImageButton playbutton;
	ImageButton portrait;
	ImageView forward_btn;
	ImageView rewind_btn;
	ImageView lock;
	ImageView play_btn;
	ImageView pause_btn;
	ImageView size_screen;
	ImageView video_image;
	ImageView hundred_screensize;
	ImageView ivg;
	ImageView size_screenback;
	TextView screen_sizes;
	RelativeLayout rel_new1;
	RelativeLayout rel_bar;
	private PublisherInterstitialAd interstitialAd;
	AdView mAdView;
	private InterstitialAd mInterstitialAd;
	/**
	 * True while the screen lock is on; the video touch listener then stops showing the controls.
	 */
	boolean lock_click = false;
	private SeekBar volumebar;
	private SeekBar brightbar;

	int Volume = 0;

	private AudioManager audio;
	int maxVolume = 1;
	TextView textvolume;
	TextView textbrightness;
	int progress;
	SeekBar left_press;
	SeekBar right_press;
	/**
	 * Brightness on the system 0–255 scale; stays 0 if the system setting cannot be read.
	 */
	private int brightness;
	String left, right;

	private ContentResolver cResolver;
	private Window window;
	public static final String MY_PREFS_NAME = "MyAppPreferences";
	SharedPreferences mPreferences;
	SharedPreferences.Editor editor;
	private int MIN_PROGRESS = 30;
	boolean lefts = false;
	boolean galleries = false;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any setContentView call, otherwise the
		// framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_view);
		// Both branches inflate the same layout; in landscape the list is hidden here, and it is
		// hidden again below for either orientation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.activity_view);

		} else {
			setContentView(R.layout.activity_view);
			videolist = (ListView) findViewById(R.id.PhoneVideoList);
			videolist.setVisibility(View.GONE);
		}
		ivg = (ImageView) findViewById(R.id.ivg);

		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = mPreferences.edit();

		Intent i = getIntent();

		// The launching intent must carry extras; getExtras returns null without them and the
		// reads below would throw.
		Bundle extras = i.getExtras();
		filename = extras.getString("videofilename");
		current = (extras.getInt("possttion"));
		getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
		SharedPreferences positionPreferences = getSharedPreferences("position",
				MODE_PRIVATE);
		positionPreferences.getInt("allsongs", 0);
		positionPreferences.getInt("position", 0);
		total = (extras.getInt("total"));
		filename2 = extras.getString("videofilename2");
		filename3 = extras.getString("videofilename3");
		pos2 = extras.getString("pos2");
		durations = extras.getString("durations");
		pos = extras.getInt("pos");
		time_text = (TextView) findViewById(R.id.time_text);
		durationss = (TextView) findViewById(R.id.durationss);
		durationss.setText(durations);

		vv = (VideoView) findViewById(R.id.videoView);
		playbutton = (ImageButton) findViewById(R.id.play_button);
		left_press = (SeekBar) findViewById(R.id.left_press);
		right_press = (SeekBar) findViewById(R.id.right_press);
		portrait = (ImageButton) findViewById(R.id.portrate);
		land = (ImageButton) findViewById(R.id.landscape);
		textvolume = (TextView) findViewById(R.id.textvolume);
		textbrightness = (TextView) findViewById(R.id.textbrightness);
		pause_btn = (ImageView) findViewById(R.id.pause_btn);
		play_btn = (ImageView) findViewById(R.id.play_btn);
		play_btn.setVisibility(View.INVISIBLE);
		pause_btn.setVisibility(View.VISIBLE);
		rel_bar = (RelativeLayout) findViewById(R.id.rel_bar);
		rel_bar.setVisibility(View.INVISIBLE);
		forward_btn = (ImageView) findViewById(R.id.forward_btn);
		rewind_btn = (ImageView) findViewById(R.id.rewind_btn);
		seekbar_vplay = (SeekBar) findViewById(R.id.seekbar_vplay);
		lock = (ImageView) findViewById(R.id.lock);
		locked = (ImageView) findViewById(R.id.locked);
		laylock = (LinearLayout) findViewById(R.id.laylock);
		music_controls = (LinearLayout) findViewById(R.id.music_controls);
		vv.setVideoPath(filename);

		// Places playback 100 ms into the file before any start call.
		vv.seekTo(100);

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		brightbar = (SeekBar) findViewById(R.id.brightbar);
		volumebar = (SeekBar) findViewById(R.id.volumebar);
		cResolver = getContentResolver();
		brightbar.setVisibility(View.INVISIBLE);
		volumebar.setVisibility(View.INVISIBLE);
		textvolume.setVisibility(View.INVISIBLE);
		textbrightness.setVisibility(View.INVISIBLE);
		land.setVisibility(View.INVISIBLE);
		portrait.setVisibility(View.VISIBLE);
		lock.setVisibility(View.INVISIBLE);
		seekbar_vplay.setVisibility(View.INVISIBLE);

		// Hardware volume keys then change the music stream, the same stream the sliders and
		// vertical flings adjust.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		size_screen = (ImageView) findViewById(R.id.size_screen);
		size_screenback = (ImageView) findViewById(R.id.size_screenback);
		screen_sizes = (TextView) findViewById(R.id.screen_sizes);
		size_screen.setVisibility(View.VISIBLE);
		screen_sizes.setVisibility(View.INVISIBLE);
		size_screenback.setVisibility(View.INVISIBLE);

		hundred_screensize = (ImageView) findViewById(R.id.hundred_screensize);
		hundred_screensize.setVisibility(View.INVISIBLE);
		list_songs = (ImageView) findViewById(R.id.list_songs);
		list_songs_gone = (ImageView) findViewById(R.id.list_songs_gone);
		videolist = (ListView) findViewById(R.id.PhoneVideoList);
		videolist.setVisibility(View.GONE);
		list_songs_gone.setVisibility(View.INVISIBLE);
		// Fills videocursor and count before any forward, rewind or list click can read them.
		init_phone_video_grid();

		getWindowManager().getDefaultDisplay();

		// hide the player controls a few seconds after start
		music_controls.postDelayed(new Runnable() {

			@Override
			public void run() {

				music_controls.setVisibility(View.INVISIBLE);

			}

		}, 7000);

		// Enters lock mode: sliders and transport buttons are disabled and hidden, fling_seek
		// stops horizontal seeking, lock_click stops touches from revealing controls, and the lock
		// view becomes the way back out.
		locked.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				laylock.setEnabled(false);
				lock.setVisibility(View.VISIBLE);
				fling_seek = false;
				lock_click = true;
				rewind_btn.setVisibility(View.INVISIBLE);
				play_btn.setVisibility(View.INVISIBLE);
				pause_btn.setVisibility(View.INVISIBLE);
				forward_btn.setVisibility(View.INVISIBLE);
				left_press.setEnabled(false);
				right_press.setEnabled(false);
				volumebar.setEnabled(false);
				brightbar.setEnabled(false);
				seekbar_vplay.setEnabled(false);
				rewind_btn.setEnabled(false);
				play_btn.setEnabled(false);
				forward_btn.setEnabled(false);
				locked.setTag("a");
				music_controls.setEnabled(false);
				music_controls.setVisibility(View.INVISIBLE);
				play_btn.setVisibility(View.INVISIBLE);

			}
		});
		// Closes the video list and restores the sliders and fling seeking that opening it turned
		// off.
		list_songs_gone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				list_songs.setVisibility(View.VISIBLE);
				list_songs_gone.setVisibility(View.INVISIBLE);
				videolist.setVisibility(View.GONE);
				left_press.setEnabled(true);
				right_press.setEnabled(true);
				volumebar.setEnabled(true);
				brightbar.setEnabled(true);
				fling_seek = true;
				locked.setVisibility(View.VISIBLE);

			}
		});
		// Re-queries MediaStore so the list reflects current files, then shows it and disables
		// gestures and sliders while it is open.
		list_songs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				init_phone_video_grid();
				videolist.setVisibility(View.VISIBLE);
				list_songs_gone.setVisibility(View.VISIBLE);

				list_songs.setVisibility(View.INVISIBLE);
				left_press.setEnabled(false);
				right_press.setEnabled(false);
				volumebar.setEnabled(false);
				brightbar.setEnabled(false);
				fling_seek = false;
				locked.setVisibility(View.GONE);

			}
		});

		// Size presets cycle CROP, FIT TO SCREEN, 100%: each button applies its preset and shows
		// only the button for the next one.
		hundred_screensize.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				screen_sizes.setVisibility(View.VISIBLE);
				screen_sizes.setText("100%");
				// The preset label disappears after 2000 ms.
				screen_sizes.postDelayed(new Runnable() {

					@Override
					public void run() {
						screen_sizes.setVisibility(View.INVISIBLE);

					}
				}, 2000);
				size_screenback.setVisibility(View.INVISIBLE);
				hundred_screensize.setVisibility(View.INVISIBLE);
				size_screen.setVisibility(View.VISIBLE);

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				RelativeLayout.LayoutParams viewparams = (RelativeLayout.LayoutParams) vv
						.getLayoutParams();

				// 1000 dp converted to pixels, e.g. density 2.0 gives 2000 px; height keeps
				// whatever the previous preset set, and the 150 margins are raw pixels.
				viewparams.width = (int) (1000 * dm.density);

				viewparams.leftMargin = 150;
				viewparams.rightMargin = 150;
				viewparams.topMargin = 0;
				viewparams.bottomMargin = 0;
				vv.setLayoutParams(viewparams);
			}
		});
		size_screenback.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				screen_sizes.setVisibility(View.VISIBLE);
				screen_sizes.setText("FIT TO SCREEN");
				screen_sizes.postDelayed(new Runnable() {

					@Override
					public void run() {
						screen_sizes.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				size_screenback.setVisibility(View.INVISIBLE);
				size_screen.setVisibility(View.INVISIBLE);
				hundred_screensize.setVisibility(View.VISIBLE);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				RelativeLayout.LayoutParams viewparams = (RelativeLayout.LayoutParams) vv
						.getLayoutParams();
				// set height and width according to our requirement
				viewparams.width = dm.widthPixels;
				// Fills the display with the current metrics, e.g. 1920 × 1080 in landscape.
				viewparams.height = dm.heightPixels;

				viewparams.leftMargin = 0;
				viewparams.rightMargin = 0;
				viewparams.topMargin = 0;
				viewparams.bottomMargin = 0;
				vv.setLayoutParams(viewparams);

			}
		});

		// CROP preset: 400 × 300 dp, e.g. 600 × 450 px at density 1.5, with 150 px margins on
		// every side.
		size_screen.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				screen_sizes.setVisibility(View.VISIBLE);
				screen_sizes.setText("CROP");
				screen_sizes.postDelayed(new Runnable() {

					@Override
					public void run() {
						screen_sizes.setVisibility(View.INVISIBLE);

					}
				}, 2000);
				size_screenback.setVisibility(View.VISIBLE);
				size_screen.setVisibility(View.INVISIBLE);
				hundred_screensize.setVisibility(View.INVISIBLE);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				RelativeLayout.LayoutParams viewparams = (RelativeLayout.LayoutParams) vv
						.getLayoutParams();

				viewparams.width = (int) (400 * dm.density);
				viewparams.height = (int) (300 * dm.density);

				viewparams.leftMargin = 150;
				viewparams.rightMargin = 150;
				viewparams.topMargin = 150;
				viewparams.bottomMargin = 150;
				vv.setLayoutParams(viewparams);

			}
		});
		// Undoes every effect of the lock; the play or pause icon is chosen from isPlaying so it
		// matches the real state.
		lock.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fling_seek = true;
				laylock.setEnabled(true);
				lock.setVisibility(View.INVISIBLE);
				left_press.setEnabled(true);
				right_press.setEnabled(true);
				volumebar.setEnabled(true);
				brightbar.setEnabled(true);
				music_controls.setEnabled(true);
				seekbar_vplay.setEnabled(true);
				rewind_btn.setEnabled(true);
				play_btn.setEnabled(true);
				forward_btn.setEnabled(true);
				fling_seek = true;
				lock_click = false;
				lock.setTag("b");
				seekbar_vplay.setVisibility(View.VISIBLE);
				rewind_btn.setVisibility(View.VISIBLE);
				forward_btn.setVisibility(View.VISIBLE);
				music_controls.setVisibility(View.VISIBLE);

				if (vv.isPlaying()) {
					pause_btn.setVisibility(View.VISIBLE);
					play_btn.setVisibility(View.INVISIBLE);
				} else {
					pause_btn.setVisibility(View.INVISIBLE);
					play_btn.setVisibility(View.VISIBLE);
				}
			}
		});

		// Shows the play icon in place of pause and keeps the control bar visible.
		pause_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				rel_bar.setVisibility(View.VISIBLE);
				play_btn.setVisibility(View.VISIBLE);
				pause_btn.setVisibility(View.INVISIBLE);
				vv.pause();

			}
		});

		// Also hides the large centre play button that appears on completion or after a list
		// selection.
		play_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rel_bar.setVisibility(View.VISIBLE);
				pause_btn.setVisibility(View.VISIBLE);
				play_btn.setVisibility(View.INVISIBLE);

				playbutton.setVisibility(View.GONE);

				vv.start();

			}
		});

		// Wraps at the end: with count 5 and current 4, current becomes -1 so row 0 loads and
		// current ends at 0. With count 0 nothing loads and the existing video is restarted.
		forward_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fling_seek = false;
				if (current + 1 == count) {
					current = -1;
				}
				if (current + 1 < count) {
					vv.stopPlayback();
					get_video(current + 1);
					current = current + 1;
				}

				if (oneTimeOnly == 0) {
					// finalTime was just set by get_video from the cursor's DURATION column, in
					// milliseconds.
					seekbar_vplay.setMax((int) finalTime);
					oneTimeOnly = 1;
				}

				seekbar_vplay.setMax((int) finalTime);
				playbutton.setVisibility(View.GONE);
				play_btn.setVisibility(View.INVISIBLE);
				pause_btn.setVisibility(View.VISIBLE);
				seekbar_vplay.setVisibility(View.VISIBLE);
				vv.setZOrderOnTop(false);
				vv.start();
				timeElapsed = vv.getCurrentPosition();
				seekbar_vplay.setProgress((int) timeElapsed);

				// Starts the 100 ms refresh chain; onDestroy's removeCallbacks drops every pending
				// post of this runnable.
				durationHandler.postDelayed(updateSeekBarTime, 100);

				rel_bar.setVisibility(View.VISIBLE);
			}

		});

		// Wraps at the start: with count 5 and current 0, current becomes 5 so row 4 loads and
		// current ends at 4; the >= 0 check stops a load when count is 0.
		rewind_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fling_seek = false;
				if (current == 0) {
					current = count;
				}
				if (current - 1 < count) {
					if (current - 1 >= 0) {
						vv.stopPlayback();
						get_video(current - 1);
						current = current - 1;
					}
				}
				if (oneTimeOnly == 0) {
					seekbar_vplay.setMax((int) finalTime);
					oneTimeOnly = 1;
				}

				seekbar_vplay.setMax((int) finalTime);
				playbutton.setVisibility(View.GONE);
				play_btn.setVisibility(View.INVISIBLE);
				pause_btn.setVisibility(View.VISIBLE);
				seekbar_vplay.setVisibility(View.VISIBLE);
				vv.setZOrderOnTop(false);
				vv.start();
				timeElapsed = vv.getCurrentPosition();
				seekbar_vplay.setProgress((int) timeElapsed);

				durationHandler.postDelayed(updateSeekBarTime, 100);

				rel_bar.setVisibility(View.VISIBLE);

			}

		});

		// Seek bar progress is in milliseconds because its max is finalTime.
		seekbar_vplay.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			int progress = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progressval,
					boolean fromUser) {
				// Only user drags seek; the refresh loop sets progress programmatically (fromUser
				// false), so it does not feed back into seekTo.
				if (vv != null && fromUser) {
					progress = progressval;
					vv.seekTo(progress);
				}
			}
		});

		// Restores the play icon and the centre play button when the video ends.
		vv.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				play_btn.setVisibility(View.VISIBLE);
				pause_btn.setVisibility(View.INVISIBLE);
				playbutton.setVisibility(View.VISIBLE);

			}
		});

		mHandler = new Handler();
		vv.setKeepScreenOn(true);

		// The slider range equals the stream's maximum index, so progress maps one to one to a
		// volume step.
		left_press.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		left_press.setProgress(audio
				.getStreamVolume(AudioManager.STREAM_MUSIC));

		left_press.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Flag 0 shows no system volume UI; the on-screen volume bar mirrors the value for
				// 2000 ms. With no fromUser check, programmatic setProgress calls also set the
				// volume.
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				textvolume.setText(String.valueOf(progress));
				volumebar.setVisibility(View.VISIBLE);
				textvolume.setVisibility(View.VISIBLE);
				volumebar.setProgress(progress);
				volumebar.postDelayed(new Runnable() {

					@Override
					public void run() {

						textbrightness.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);
						textbrightness.setVisibility(View.INVISIBLE);
						textvolume.setVisibility(View.INVISIBLE);

					}
				}, 2000);

			}
		});

		portrait.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				land.setVisibility(View.VISIBLE);
				portrait.setVisibility(View.INVISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		});

		land.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				land.setVisibility(View.INVISIBLE);
				portrait.setVisibility(View.VISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});

		window = getWindow();
		// Both brightness sliders use the 0–255 range of the system SCREEN_BRIGHTNESS setting.
		brightbar.setMax(255);
		right_press.setMax(255);
		volumebar.setKeyProgressIncrement(10);
		brightbar.setKeyProgressIncrement(1);
		try {
			brightness = android.provider.Settings.System.getInt(cResolver,
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (SettingNotFoundException e) {

			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();
		}
		right_press.setProgress(brightness);
		brightbar.setProgress(brightness);

		right_press
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// On release the value goes both to the system setting and to this window,
						// whose attribute takes a 0–1 fraction: 128 becomes about 0.50.
						Settings.System.putInt(cResolver,
								Settings.System.SCREEN_BRIGHTNESS, brightness);

						// apply changes
						WindowManager.LayoutParams layoutpars = window.getAttributes();
						layoutpars.screenBrightness = brightness / (float) 255;

						window.setAttributes(layoutpars);

						volumebar.setVisibility(View.INVISIBLE);
						textvolume.setVisibility(View.INVISIBLE);
						textbrightness.setVisibility(View.VISIBLE);
						brightbar.setVisibility(View.VISIBLE);

						brightbar.postDelayed(new Runnable() {

							@Override
							public void run() {
								volumebar.setVisibility(View.INVISIBLE);
								textvolume.setVisibility(View.INVISIBLE);
								brightbar.setVisibility(View.INVISIBLE);
								textbrightness.setVisibility(View.INVISIBLE);
							}
						}, 2000);

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

						// setProgress here is programmatic, so the playback seek bar's fromUser
						// check keeps it from seeking the video.
						seekbar_vplay.setProgress((int) startTime);
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Slider values up to 10 become 10 (e.g. 4 → 10, 200 → 200), keeping the
						// applied brightness at least 10/255.
						if (progress <= 10) {
							brightness = 10;
						} else
							brightness = progress;

						brightbar.setProgress(brightness);
						textbrightness.setText(String.valueOf(brightness));

					}
				});

		music_controls.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				music_controls.setVisibility(View.VISIBLE);
			}
		});

		playbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When stopped, playback ends; otherwise finalTime is taken from the VideoView
				// itself rather than from the cursor as in get_video.
				if (vv.isPlaying()) {

					vv.stopPlayback();
					vv.setZOrderOnTop(true);
				} else {
					finalTime = vv.getDuration();
					seekbar_vplay.setMax((int) finalTime);
					playbutton.setVisibility(View.GONE);
					play_btn.setVisibility(View.INVISIBLE);
					pause_btn.setVisibility(View.VISIBLE);
					seekbar_vplay.setVisibility(View.VISIBLE);
					vv.setZOrderOnTop(false);
					vv.start();
					timeElapsed = vv.getCurrentPosition();

					seekbar_vplay.setProgress((int) timeElapsed);

					durationHandler.postDelayed(updateSeekBarTime, 100);

					rel_bar.setVisibility(View.VISIBLE);
					if (oneTimeOnly == 0) {
						seekbar_vplay.setMax((int) finalTime);
						oneTimeOnly = 1;
					}
				}
			}

		});

		// each touch shows the controls and toggles the fullscreen flags
		vv.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch shows the controls for 7000 ms and swaps between the fullscreen and
				// force-not-fullscreen flags; returning false leaves the event to the VideoView's
				// own handling.
				if (fullscreen_state == 0) {
					if (lock_click != true) {

						music_controls.setVisibility(View.VISIBLE);
						music_controls.postDelayed(new Runnable() {

							@Override
							public void run() {
								music_controls.setVisibility(View.INVISIBLE);

							}
						}, 7000);
						getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
						getWindow().addFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						fullscreen_state = 1;
					}
				} else {
					if (lock_click != true) {
						music_controls.setVisibility(View.VISIBLE);
						music_controls.postDelayed(new Runnable() {

							@Override
							public void run() {
								music_controls.setVisibility(View.INVISIBLE);

							}
						}, 7000);
						getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						getWindow().addFlags(
								WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
						fullscreen_state = 0;
					}
				}
				return false;

			}

		});

		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// The background is cleared once the media is prepared, so the video surface shows
				// through.
				vv.setBackgroundColor(Color.TRANSPARENT);

			}
		});

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by child views reach gestureDetector, which drives the fling
		// handling in simpleOnGestureListener.
		return this.gestureDetector.onTouchEvent(event);

	}

	@Override
	public void onSwipe(int direction) {
		// Directions 3 and 4 jump 10000 ms back or forward from the current position; a negative
		// target such as 4000 − 10000 is passed to seekTo as is. Other directions are ignored.
		switch (direction) {
		case 3:
			mediaController.hide();

			currentPosition = vv.getCurrentPosition() - 10000;
			vv.seekTo(currentPosition);
			break;
		case 4:
			mediaController.hide();

			currentPosition = vv.getCurrentPosition() + 10000;
			vv.seekTo(currentPosition);

			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; volume keys and all other keys return false so the system handles
		// them, adjusting the music stream.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		default:
			handled = false;
			break;
		}

		return handled;
	}

	@Override
	protected void onDestroy() {
		// Removes pending refresh posts so the loop does not keep touching the views after
		// destruction.
		durationHandler.removeCallbacks(updateSeekBarTime);
		super.onDestroy();
	}

	public void pause(View view) {

		vv.pause();

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
		if (vv != null && vv.isPlaying()) {
			vv.stopPlayback();
		}
		// CLEAR_TOP brings an existing MainActivity in this task to the front and closes
		// activities above it.
		Intent backIntent = new Intent(Videoview.this, MainActivity.class);
		backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(backIntent);

		if (isInternetAvailable()) {
			setupInterstitialAd();
		} else if (mAdView != null) {
			mAdView.setVisibility(View.GONE);

		}

	}

	/**
	 * Returns true only when an active network exists and is connected or connecting; no active
	 * network gives false.
	 */
	public boolean isInternetAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting();
		return isConnected;
	}

	/**
	 * The ad is shown from onAdLoaded, so it appears only after the request completes, which may
	 * be after this activity has finished.
	 */
	private void setupInterstitialAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		AdRequest adRequestFull = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequestFull);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mInterstitialAd.show();
			}
		});

	}

	/**
	 * The activity-level SeekBar callbacks are empty; each bar is driven by its own anonymous
	 * listener.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * managedQuery ties the cursor to the activity lifecycle; rows come in provider order, and
	 * that row index is the position used by the list, forward, rewind and get_video.
	 */
	private void init_phone_video_grid() {

		String[] proj = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION };
		videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				proj, null, null, null);

		// A re-query replaces videocursor and count, so row indices follow the media store's
		// current contents.
		count = videocursor.getCount();
		videolist = (ListView) findViewById(R.id.PhoneVideoList);

		videolist.setAdapter(new VideoAdapter(getApplicationContext()));
		videolist.setOnItemClickListener(videogridlistener);

	}

	/**
	 * List positions equal cursor rows because the adapter maps them one to one; the chosen row
	 * becomes current so forward and rewind continue from it.
	 */
	private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View v, int position,
				long id) {

			video_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			String ss = String.valueOf(position);

			Toast.makeText(getApplicationContext(), ss, Toast.LENGTH_SHORT)
					.show();
			videocursor.moveToPosition(position);
			left_press.setEnabled(true);
			right_press.setEnabled(true);
			volumebar.setEnabled(true);
			brightbar.setEnabled(true);
			fling_seek = true;
			locked.setVisibility(View.VISIBLE);
			forward_btn.setTag(newpos);
			current = position;

			duration_column_index = videocursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

			filepath = videocursor.getString(video_column_index);
			int dur = videocursor.getInt(duration_column_index);

			// Duration in milliseconds to mm:ss, e.g. 185000 → 3 minutes and 5 seconds → "03:05";
			// 3725000 → "62:05" since hours are not split out.
			int minutes = (dur / 60000) % 60000;

			int seconds = (dur % 60000) / 1000;

			String songTime = String.format("%02d:%02d", minutes, seconds);

			// The new path is loaded but not started; the centre play button is shown for the user
			// to start it.
			vv.stopPlayback();

			vv.setVideoPath(filepath);
			vv.seekTo(100);
			time_text.setText("0:0");
			playbutton.setVisibility(View.VISIBLE);
			videolist.setVisibility(View.GONE);
			list_songs_gone.setVisibility(View.INVISIBLE);
			list_songs.setVisibility(View.VISIBLE);
			durationss.setText(songTime);

		}
	};

	/**
	 * Loads cursor row id (expected in 0..count-1) into the VideoView without starting it; callers
	 * start playback. Out of range, moveToPosition fails and the column reads throw
	 * CursorIndexOutOfBoundsException.
	 */
	public void get_video(int id) {
		video_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		videocursor.moveToPosition(id);
		filepath = videocursor.getString(video_column_index);

		video_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
		videocursor.moveToPosition(id);

		duration_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
		durations = videocursor.getString(duration_column_index);
		int dur = videocursor.getInt(duration_column_index);
		// The same DURATION value as a double in milliseconds; it becomes the seek bar max and the
		// base for the remaining-time display.
		finalTime = videocursor.getDouble(duration_column_index);

		int minutes = (dur / 60000) % 60000;

		int seconds = (dur % 60000) / 1000;

		String songTime = String.format("%02d:%02d", minutes, seconds);

		videocursor.moveToPosition(id);
		videocursor.getString(video_column_index);
		video_column_index = videocursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
		videocursor.moveToPosition(id);

		videocursor.moveToPosition(id);
		// Only the display bars are disabled; the left and right sliders stay usable.
		volumebar.setEnabled(false);
		brightbar.setEnabled(false);
		fling_seek = true;
		locked.setVisibility(View.VISIBLE);
		vv.stopPlayback();
		vv.setVideoPath(filepath);

		vv.seekTo(100);
		time_text.setText("0:0");

		videolist.setVisibility(View.GONE);
		list_songs_gone.setVisibility(View.INVISIBLE);
		list_songs.setVisibility(View.GONE);
		durationss.setText(songTime);
		time_text.setText(songTime);

	}

	/**
	 * Every 100 ms copies the position into the seek bar and shows remaining time as unpadded m:s,
	 * e.g. finalTime 185000 and elapsed 60000 leave 125000 ms → "2:5". It reposts itself until
	 * removed in onDestroy.
	 */
	private Runnable updateSeekBarTime = new Runnable() {
		@SuppressLint("NewApi")
		public void run() {

			timeElapsed = vv.getCurrentPosition();

			seekbar_vplay.setProgress((int) timeElapsed);

			double timeRemaining = finalTime - timeElapsed;
			time_text.setText(String.format(
					"%d:%d",
					TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
					TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes((long) timeRemaining))));

			durationHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Drives UpdateSongTime, separate from durationHandler.
	 */
	private Handler myHandler = new Handler();

	private double startTime = 0;

	/**
	 * Length of the current video in milliseconds, set by get_video or the centre play button.
	 */
	private double finalTime = 0;

	/**
	 * Enables horizontal fling seeking; cleared while the screen is locked or the video list is
	 * open.
	 */
	boolean fling_seek = true;

	public double timeElapsed = 0;

	/**
	 * Once posted, shows elapsed time as unpadded m:s, e.g. 65000 ms → "1:5", and reposts itself
	 * every 100 ms on myHandler.
	 */
	private Runnable UpdateSongTime = new Runnable() {
		public void run() {
			startTime = vv.getCurrentPosition();
			time_text.setText(String.format(
					"%d:%d",
					TimeUnit.MILLISECONDS.toMinutes((long) startTime),
					TimeUnit.MILLISECONDS.toSeconds((long) startTime)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes((long) startTime))));
			seekbar_vplay.setProgress((int) startTime);
			myHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Applies the gesture's per-event scale factor to ivg, starting from 1 on each call and
	 * clamped to 0.1–5: a factor of 1.2 gives 1.2, a factor of 8 gives 5.
	 */
	public class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			Matrix matrix = new Matrix();

			float scale = 1;
			scale = Math.max(0.1f, Math.min(scale * detector.getScaleFactor(),
					5.0f));

			matrix.setScale(scale, scale);
			ivg.setImageMatrix(matrix);

			return true;
		}
	}

	/**
	 * One row per videocursor row; getCount reads the count field on each call, so the size
	 * follows a re-query.
	 */
	public class VideoAdapter extends BaseAdapter {
		private Context vContext;

		public VideoAdapter(Context c) {
			vContext = c;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("DefaultLocale")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated for this position and filled from the cursor.
			View row = null;
			if (row == null) {

				LayoutInflater inflater = LayoutInflater.from(vContext);
				row = inflater.inflate(R.layout.list_single, parent, false);

				final ViewHolder viewHolder = new ViewHolder();
				viewHolder.txtTitle = (TextView) row
						.findViewById(R.id.txtTitle);

				viewHolder.txtSize = (TextView) row.findViewById(R.id.txtSize);
				viewHolder.txtduration = (TextView) row
						.findViewById(R.id.txtduration);
				viewHolder.thumbImage = (ImageView) row
						.findViewById(R.id.imgIcon);
				// Thumbnail size is 600 × 120 raw pixels, independent of screen density.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(600, 120);
				viewHolder.thumbImage.setLayoutParams(params);
				// This moves the shared videocursor while the list renders, which is why get_video
				// and the click listener reposition it before every read.
				video_column_index = videocursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
				videocursor.moveToPosition(position);
				duration_column_index = videocursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

				int dur = videocursor.getInt(duration_column_index);

				int minutes = (dur / 60000) % 60000;

				int seconds = (dur % 60000) / 1000;

				String songTime = String.format("%02d:%02d", minutes, seconds);

				videocursor.moveToPosition(position);
				String name = videocursor.getString(video_column_index);
				video_column_index = videocursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
				videocursor.moveToPosition(position);

				viewHolder.txtTitle.setText(name);

				// Bytes to whole kilobytes by integer division, e.g. 1500000 → 1464.
				viewHolder.txtSize.setText(" Size(KB):"
						+ videocursor.getLong(video_column_index) / 1024);
				viewHolder.txtduration.setText(songTime);
				// look up the video id by display name to load its thumbnail
				String[] proj = { MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA };
				// A second query matches rows by display name and takes the first match's _ID, so
				// files sharing a name show the same thumbnail.
				Cursor idcursor = managedQuery(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj,
						MediaStore.Video.Media.DISPLAY_NAME + "=?",
						new String[] { name }, null);
				idcursor.moveToFirst();

				long id = (idcursor.getLong(idcursor
						.getColumnIndex(MediaStore.Video.Media._ID)));
				ContentResolver crThumb = getContentResolver();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 decodes the MINI_KIND thumbnail at full resolution.
				options.inSampleSize = 1;
				Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(
						crThumb, id, MediaStore.Video.Thumbnails.MINI_KIND,
						options);

				viewHolder.thumbImage.setImageBitmap(curThumb);

			}

			return row;
		}
	}

	/**
	 * Holds the four views of a list_single row that getView fills.
	 */
	static class ViewHolder {

		TextView txtTitle;
		TextView txtSize;
		TextView txtduration;
		ImageView thumbImage;
	}

	/**
	 * onDoubleTap consumes double taps without acting on them; onFling handles seeking and volume.
	 */
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@SuppressLint("NewApi")
		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onDoubleTap(MotionEvent e) {
			e.getX();
			e.getY();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Thresholds in pixels of finger travel between the fling's down and up events.
			float verticalSensitivity = 30;
			float horizontalSensitivity = 20;

			// e.g. down at x = 500 and up at x = 300 gives 200 > 20, so playback jumps back 10000
			// ms; nothing seeks while fling_seek is false.
			if ((e1.getX() - e2.getX()) > horizontalSensitivity
					&& fling_seek == true) {
				// left swipe
				volumebar.setVisibility(View.GONE);
				textvolume.setVisibility(View.GONE);
				currentPosition = vv.getCurrentPosition() - 10000;
				vv.seekTo(currentPosition);

			} else if ((e2.getX() - e1.getX()) > horizontalSensitivity
					&& fling_seek == true) {
				volumebar.setVisibility(View.GONE);
				textvolume.setVisibility(View.GONE);
				currentPosition = vv.getCurrentPosition() + 10000;
				vv.seekTo(currentPosition);
			}

			// A view with no tag gives the string "null", so vertical flings change the volume
			// only when left_press is tagged "left".
			left = String.valueOf(left_press.getTag());
			right = String.valueOf(right_press.getTag());

			// Horizontal and vertical checks are separate, so a diagonal fling can both seek and
			// change the volume.
			if ((e1.getY() - e2.getY()) > verticalSensitivity
					&& left.equals("left")) {
				// swipe up: raise the volume
				volumebar.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.GONE);
				textbrightness.setVisibility(View.GONE);
				textvolume.setVisibility(View.VISIBLE);

				volumebar.postDelayed(new Runnable() {

					@Override
					public void run() {
						textvolume.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);

					}
				}, 2000);
				// Moves the volume by one step with no system UI, then mirrors the new level into
				// both bars; left_press's listener reapplies the same level when the value
				// changes.
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, 0);
				volumebar.setProgress(audio
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				left_press.setProgress(audio
						.getStreamVolume(AudioManager.STREAM_MUSIC));
			} else if ((e2.getY() - e1.getY()) > verticalSensitivity
					&& left.equals("left")) {
				// swipe down: lower the volume
				textvolume.setVisibility(View.VISIBLE);
				volumebar.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.INVISIBLE);
				textbrightness.setVisibility(View.INVISIBLE);

				volumebar.postDelayed(new Runnable() {

					@Override
					public void run() {
						textvolume.setVisibility(View.INVISIBLE);
						volumebar.setVisibility(View.INVISIBLE);

					}
				}, 2000);

				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, 0);
				volumebar.setProgress(audio
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				left_press.setProgress(audio
						.getStreamVolume(AudioManager.STREAM_MUSIC));
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}
	};

	/**
	 * Field initialisers run in order, so simpleOnGestureListener declared above is already set
	 * when this detector is built.
	 */
	GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

}
