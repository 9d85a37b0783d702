/*
 * Queries the media store for external audio flagged as music, sorted by title, and turns each row
 * into a Song that holds its title and file path. Returns an empty list when the query gives no
 * cursor or no rows.
 */
package com.peltanix.time.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.peltanix.time.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描手机里的歌曲
 */
public class ScanMusicUtils {

    public static List<Song> getMusicData(Context context) {
        List<Song> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            Song song = new Song();
            // Column indexes follow the projection order: 0 is TITLE and 1 is DATA, the file path.
            song.setSong(cursor.getString(0));
            song.setPath(cursor.getString(1));
            list.add(song);
        }
        // Closed only after every row is read.
        cursor.close();
        return list;
    }
}
