/*
 * Manual screenshot run that turns the image system property into a URI and opens the app through
 * WallpaperAppTest.open, which waits until Glide shows it. It then draws the window's decor view
 * into a bitmap and writes that as a PNG.
 */
package com.rallano.wallpapertrukoleng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: MainActivity opened with -Dimage (a file path or a
 * URL) as a phone's "open with" opens it; writes the screen it leads to as target/screen.png.
 * Run by mvn -q test -Dtest=Launch -Dimage=...; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        String image = System.getProperty("image");
        // Anything containing a scheme separator is parsed as it is; a plain path becomes an
        // absolute file URI, so a relative path resolves against the working directory.
        Uri uri = image.contains("://") ? Uri.parse(image) : Uri.fromFile(new File(image).getAbsoluteFile());
        View screen = WallpaperAppTest.open(uri).getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The absolute path is printed afterwards so the run shows where the PNG went.
        File out = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(out);
    }
}
