/*
 * Robolectric tests that drive the app end to end. start launches MainActivity with a VIEW intent
 * and builds the activity it asked for, and open also pumps the main looper until Glide fills the
 * wallpaper view. Each test then clicks views and checks the outcome through Robolectric shadows:
 * the Utils fields, saved files, toasts, broadcasts and the bitmaps ShadowWallpaperManager records
 * per screen. Utils' fields are static and are written by each launch that has an image.
 */
package com.rallano.wallpapertrukoleng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.rallano.wallpapertrukoleng.config.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * What the app does, each case started as a phone starts it: MainActivity opened with an image.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {

    /** Opens MainActivity with the image as the Intent's data, then the activity it starts. */
    private static DetailWallpaper start(Uri image) {
        // setup() runs create, start and resume, so onCreate has already filled Utils and asked
        // for DetailWallpaper; Robolectric only records that request.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, image)).setup().get();
        // getNextStartedActivity takes the recorded intent off the queue, and the assertion fails
        // at once if MainActivity started something else.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailWallpaper.class.getName(), next.getComponent().getClassName());
        // The recorded intent is passed on unchanged, so DetailWallpaper gets exactly what
        // MainActivity sent.
        return Robolectric.buildActivity(DetailWallpaper.class, next).setup().get();
    }

    /** Starts the app with the image and waits until Glide has shown it. */
    static DetailWallpaper open(Uri image) throws InterruptedException {
        DetailWallpaper detail = start(image);
        ImageView wall = detail.findViewById(R.id.imgDetailWall);
        // Glide loads off the main thread and posts the result back; idle() runs what is queued on
        // the main looper, and the short sleep gives the background load time. After 20 seconds
        // the loop stops, so a failed load ends in the assertion below instead of hanging.
        for (long end = System.currentTimeMillis() + 20000;
                wall.getDrawable() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("Glide showed no image", wall.getDrawable());
        return detail;
    }

    /** A red image file named sunset.png, opened as "open with" opens it. */
    private static DetailWallpaper openRedImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the shown bitmap's pixels are exactly Color.RED and can be
            // compared with plain equality.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(Uri.fromFile(file));
    }

    private static Bitmap shown(DetailWallpaper detail) {
        ImageView wall = detail.findViewById(R.id.imgDetailWall);
        // Assumes Glide set a BitmapDrawable; any other drawable type makes this cast throw.
        return ((BitmapDrawable) wall.getDrawable()).getBitmap();
    }

    @Test
    public void startsWithTheImageAndShowsItEdgeToEdge() throws Exception {
        DetailWallpaper detail = openRedImage();

        // MainActivity cut ".png" from the last path segment "sunset.png".
        assertEquals("sunset", Utils.NAME_WALL);
        assertTrue(Utils.IMAGE_WALL.endsWith("/sunset.png"));
        assertTrue(MainActivity.dir.isDirectory());
        assertEquals(Color.RED, shown(detail).getPixel(10, 10));
        // Compared as a String because getTitle returns a CharSequence; the title is empty rather
        // than the app name.
        assertEquals("", detail.getSupportActionBar().getTitle().toString());
        // Edge to edge means content is laid out under the status bar, which is made transparent.
        assertTrue((detail.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertEquals(Color.TRANSPARENT, detail.getWindow().getStatusBarColor());
    }

    @Test
    public void backArrowClosesTheScreen() throws Exception {
        DetailWallpaper detail = openRedImage();
        Toolbar toolbar = detail.findViewById(R.id.materialToolbar);

        // The app's arrow is a PNG; the theme's own up arrow is a vector.
        assertTrue(toolbar.getNavigationIcon() instanceof BitmapDrawable);
        // Checked first so that the later assertTrue shows the click, not the setup, finished the
        // activity.
        assertFalse(detail.isFinishing());
        // The navigation button is the toolbar's only ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void startedWithNoImageOpensNothingAndCloses() {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bothDownloadButtonsSaveTheShownImageOnce() throws Exception {
        DetailWallpaper detail = openRedImage();
        // NAME_WALL plus ".jpg" in the folder MainActivity created.
        File saved = new File(MainActivity.dir, "sunset.jpg");
        ImageView wall = detail.findViewById(R.id.imgDetailWall);

        for (int button : new int[] {R.id.layDownload, R.id.imgDownload}) {
            // Deleted before each button so the second button writes a fresh file instead of
            // finding the first one's save.
            saved.delete();
            detail.findViewById(button).performClick();

            byte[] jpeg = Files.readAllBytes(saved.toPath());
            // Every JPEG begins with these bytes, so this shows the save encodes JPEG although the
            // source is a PNG.
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF},
                    Arrays.copyOf(jpeg, 3));
            Bitmap written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // The saved size must equal the ImageView's, so what is written is the image at the
            // size shown, not the source file.
            assertEquals(wall.getWidth(), written.getWidth());
            assertEquals(wall.getHeight(), written.getHeight());
            int pixel = written.getPixel(5, 5);
            // JPEG is lossy, so red is checked within a tolerance: red above 240, green plus blue
            // under 30.
            assertTrue(Color.red(pixel) > 240 && Color.green(pixel) + Color.blue(pixel) < 30);
            assertEquals("Saved successfully sunset", ShadowToast.getTextOfLatestToast());
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // Only the newest broadcast is checked: the scanner request for this save must be the
            // last one sent.
            Intent scan = broadcasts.get(broadcasts.size() - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(saved), scan.getData());

            // Saved already: the file stays as it is.
            saved.setLastModified(1000);
            detail.findViewById(button).performClick();
            assertEquals(1000, saved.lastModified());
            assertEquals(jpeg.length, saved.length());
            assertEquals("Wallpapers sunset has been downloaded", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the sheet with the button, picks the choice and applies it. */
    private static void apply(DetailWallpaper detail, int button, int choice) {
        detail.findViewById(button).performClick();
        // The latest dialog is the sheet the click just opened. After Apply the sheet must close
        // and the progress layout must be hidden again.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choice).performClick();
        sheet.findViewById(R.id.tbApply).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, detail.findViewById(R.id.layProses).getVisibility());
    }

    private static void assertWallpapers(Bitmap home, Bitmap lock) {
        // The shadow keeps one bitmap per flag; a screen that was not set reads null, which
        // assertSameImage expects when passed null.
        ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        assertSameImage(home, manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSameImage(lock, manager.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    private static void assertSameImage(Bitmap expected, Bitmap actual) {
        assertEquals(expected == null, actual == null);
        // sameAs compares size, config and pixels, so the wallpaper must be the shown bitmap's
        // exact content.
        assertTrue(expected == null || expected.sameAs(actual));
    }

    @Test
    public void eachChoiceSetsItsScreensFromEitherButton() throws Exception {
        DetailWallpaper detail = openRedImage();
        Bitmap shown = shown(detail);

        for (int button : new int[] {R.id.imgSetWall, R.id.laySet}) {
            // Reset before each choice so the check sees only the screens that choice set;
            // otherwise the Home bitmap from the previous choice would still be there when Lock is
            // checked.
            ShadowWallpaperManager.reset();
            apply(detail, button, R.id.rdScreen);
            assertWallpapers(shown, null);
            assertEquals("Wallpaper set Home Screen", ShadowToast.getTextOfLatestToast());

            ShadowWallpaperManager.reset();
            apply(detail, button, R.id.rdLock);
            assertWallpapers(null, shown);
            assertEquals("Wallpaper set Lock Screen", ShadowToast.getTextOfLatestToast());

            ShadowWallpaperManager.reset();
            apply(detail, button, R.id.rdscreenLock);
            assertWallpapers(shown, shown);
            assertEquals("Wallpaper set Lock & Home Screen", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void beforeTheImageIsShownApplyAndSaveWaitForIt() {
        // A file that is not there yet: Glide shows nothing, as before a load has finished.
        DetailWallpaper detail = start(Uri.fromFile(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "late.png")));
        assertNull(((ImageView) detail.findViewById(R.id.imgDetailWall)).getDrawable());

        for (int button : new int[] {R.id.imgSetWall, R.id.laySet}) {
            detail.findViewById(button).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.rdscreenLock).performClick();
            sheet.findViewById(R.id.tbApply).performClick();
            // Apply with no image keeps the sheet open and shows a toast instead of setting a
            // wallpaper.
            assertTrue(sheet.isShowing());
            assertEquals(View.GONE, detail.findViewById(R.id.layProses).getVisibility());
            assertEquals("Wallpaper is not loaded yet", ShadowToast.getTextOfLatestToast());
            assertWallpapers(null, null);
        }
        for (int button : new int[] {R.id.layDownload, R.id.imgDownload}) {
            detail.findViewById(button).performClick();
            // The save buttons likewise write nothing while the view is empty.
            assertFalse(new File(MainActivity.dir, "late.jpg").exists());
        }
    }

    @Test
    public void applyBeforeAChoiceDoesNothingAndExitClosesTheSheet() throws Exception {
        DetailWallpaper detail = openRedImage();
        detail.findViewById(R.id.laySet).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();

        // With no radio button picked, Apply neither closes the sheet nor shows a toast.
        sheet.findViewById(R.id.tbApply).performClick();
        assertTrue(sheet.isShowing());
        // Robolectric resets ShadowToast between tests, so null means this test showed no toast at
        // all.
        assertNull(ShadowToast.getLatestToast());
        assertWallpapers(null, null);

        // Exit closes the sheet without applying anything.
        sheet.findViewById(R.id.imgExit).performClick();
        assertFalse(sheet.isShowing());
    }
}
