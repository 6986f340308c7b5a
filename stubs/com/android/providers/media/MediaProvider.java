// Stand-in for the phone's media provider (authority "media"), which Robolectric lacks:
// one SQLite table of videos. A row given only its file (_data) takes the name, the
// size and the duration (the MP4 mvhd box's duration over its timescale) from that file.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MediaProvider extends ContentProvider {
	private static final int MOOV = 0x6d6f6f76;
	private static final int MVHD = 0x6d766864;
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// The table lives in memory only, so rows vanish with the provider, unlike the platform's
		// on-disk media database.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " _data TEXT, _display_name TEXT, _size INTEGER, duration INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Every uri reads the same table here, whereas the platform provider chooses its data by
		// uri.
		return db.query("video", projection, selection, selectionArgs, null,
				null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (!values.containsKey(MediaStore.Video.Media.DISPLAY_NAME)) {
			File file = new File(values.getAsString(MediaStore.Video.Media.DATA));
			values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Video.Media.SIZE, file.length());
			try {
				values.put(MediaStore.Video.Media.DURATION, duration(file));
			} catch (IOException e) {
				throw new IllegalArgumentException(file + ": " + e);
			}
		}
		return ContentUris.withAppendedId(uri, db.insert("video", null, values));
	}

	// walks the top-level boxes to moov, then moov's boxes to mvhd
	private static long duration(File file) throws IOException {
		RandomAccessFile in = new RandomAccessFile(file, "r");
		try {
			long pos = 0;
			long end = in.length();
			while (pos + 8 <= end) {
				in.seek(pos);
				long size = in.readInt() & 0xffffffffL;
				int type = in.readInt();
				int header = 8;
				if (size == 1) {
					size = in.readLong();
					header = 16;
				} else if (size == 0) {
					size = end - pos;
				}
				if (type == MVHD) {
					int version = in.readUnsignedByte();
					in.skipBytes(version == 1 ? 19 : 11);
					long timescale = in.readInt() & 0xffffffffL;
					long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
					return duration * 1000 / timescale;
				}
				if (type == MOOV) {
					end = pos + size;
					pos += header;
				} else if (size < header) {
					break;
				} else {
					pos += size;
				}
			}
			return 0;
		} finally {
			in.close();
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Always 0 and nothing is deleted, unlike the platform provider, which deletes the
		// matching rows.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
