/*
 * Launch entry point: creates the pictures subfolder that saves go to, and if the Intent carries a
 * data URI it stores that URI and its file name in Utils, then starts DetailWallpaper. It finishes
 * itself either way.
 */
package com.rallano.wallpapertrukoleng;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.rallano.wallpapertrukoleng.config.Utils;

import java.io.File;

/**
 * The launcher. Opened with an image (the Intent's data, as "open with" hands it) it shows that
 * image in DetailWallpaper; opened with none, it has nothing to show and closes.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The folder that saved wallpapers go to, in the device's pictures storage.
     */
    public static File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        dir.mkdirs();

        Uri image = getIntent().getData();
        if (image != null) {
            String name = image.getLastPathSegment();
            int dot = name.lastIndexOf('.');
            Utils.IMAGE_WALL = image.toString();
            // Only the last extension is cut: "sunset.png" gives "sunset" and "a.b.jpg" gives
            // "a.b"; a name like ".png", where the dot is at index 0, is kept whole.
            Utils.NAME_WALL = dot > 0 ? name.substring(0, dot) : name;
            startActivity(new Intent(this, DetailWallpaper.class));
        }
        // DetailWallpaper reads the static Utils fields, so they outlive this activity's finish.
        finish();
    }
}
