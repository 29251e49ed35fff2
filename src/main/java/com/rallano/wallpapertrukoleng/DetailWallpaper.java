/*
 * Shows one wallpaper, which Glide loads from Utils.IMAGE_WALL into imgwall, and lets the user
 * save it or set it as the device wallpaper. Saving writes a JPEG named Utils.NAME_WALL under
 * MainActivity.dir, then asks the media scanner to index it. Setting the wallpaper opens a bottom
 * sheet where a radio choice selects the lock screen, the home screen or both, and
 * WallpaperManager applies the chosen target. Every handler reads the imgwall field and refuses to
 * act while it has no drawable. The Set handlers also show the layProses overlay and hide it again
 * afterwards. Two views lead to each action: layDownload and imgDownload save, and imgSetWall and
 * laySet open the same sheet.
 */
package com.rallano.wallpapertrukoleng;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.rallano.wallpapertrukoleng.config.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DetailWallpaper extends AppCompatActivity {

    /**
     * Shared by onCreate and every click handler. Its drawable is the only source of pixels for
     * both saving and applying, and it stays null until Glide delivers the image.
     */
    ImageView imgwall;

    /**
     * The layout flags let content draw under both system bars. The translucent flags are cleared
     * because the transparent bar colours set below do not take effect while those flags are set.
     */
    private void transparentStatusAndNavigation() {
        //make full transparent statusBar and navigationBar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
    /**
     * Sets bits in the window flags when on is true, or clears them when it is false. For example,
     * flags 0b1011 with bits 0b0011 and on false gives 0b1000. The changed attributes object has
     * to be passed back through setAttributes before the window applies it.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Progress overlay for the apply step. It is made visible when Apply is tapped and set to GONE
     * on every success and error path of the three wallpaper branches.
     */
    LinearLayout layProses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call only touches the window and the decor view, so it can run before
        // setContentView inflates the layout.
        transparentStatusAndNavigation();
        setContentView(R.layout.activity_detail_wallpaper);
        MaterialToolbar toolbar = findViewById(R.id.materialToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The default up icon is replaced, and the click listener below closes this activity
        // directly instead of going through the action bar's up handling.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.baseline_arrow_back_24));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty title leaves only the back arrow showing in the toolbar.
        setTitle("");

       layProses = findViewById(R.id.layProses);
       imgwall = findViewById(R.id.imgDetailWall);
        // Glide loads asynchronously. Until imgwall shows the image, saving and applying only tell
        // the user that it is not loaded yet.
        Glide.with(this)
                .load(Utils.IMAGE_WALL)
                .into(imgwall);

        // Save handler. imgDownload below has the same logic.
        findViewById(R.id.layDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!new File(MainActivity.dir +"/"+Utils.NAME_WALL + ".jpg").exists()){
                    if (imgwall.getDrawable() == null) {
                        Toast.makeText(DetailWallpaper.this, "Wallpaper is not loaded yet", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The drawing cache captures what the view renders, at the view's size. The
                    // saved JPEG therefore matches what is on screen, not the full loaded bitmap.
                    imgwall.buildDrawingCache();
                    Bitmap bm = imgwall.getDrawingCache();

                    OutputStream fOut = null;

                    // Same location as the existence check above, built as a parent and a child
                    // instead of a single string.
                    File file = new File(MainActivity.dir, Utils.NAME_WALL +".jpg");
                    try
                    {
                        fOut = new FileOutputStream(file);
                        // compress reports failure by returning false rather than throwing.
                        // Turning that into an IOException sends it to the catch that deletes the
                        // file. Quality 100 is the highest JPEG setting.
                        if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                            throw new IOException("The JPEG was not written");
                        }
                        // The stream is closed before the scan so that the scanner reads a
                        // complete file.
                        fOut.close();
                        // Without the scan request, the new image may not show up in gallery apps
                        // until the media store indexes it on its own.
                        scanFile(DetailWallpaper.this, Uri.fromFile(file));

                        Toast.makeText(DetailWallpaper.this, "Saved successfully "+ Utils.NAME_WALL, Toast.LENGTH_SHORT).show();
                    }catch(FileNotFoundException e){
                        // A failed save is told to the user, and a partly written file is deleted so
                        // that a later tap saves again.
                        e.printStackTrace();
                        Toast.makeText(DetailWallpaper.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        Toast.makeText(DetailWallpaper.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Reached when the JPEG already exists, so a second tap after a successful
                    // save only shows this message.
                    Toast.makeText(DetailWallpaper.this, "Wallpapers "+Utils.NAME_WALL +" has been downloaded", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Second save button. It runs the same steps as the layDownload handler, with the same
        // file name and the same messages.
        findViewById(R.id.imgDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!new File(MainActivity.dir +"/"+ Utils.NAME_WALL + ".jpg").exists()){
                    if (imgwall.getDrawable() == null) {
                        Toast.makeText(DetailWallpaper.this, "Wallpaper is not loaded yet", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imgwall.buildDrawingCache();
                    Bitmap bm = imgwall.getDrawingCache();

                    OutputStream fOut = null;
                    File file = new File(MainActivity.dir, Utils.NAME_WALL +".jpg");
                    try
                    {
                        fOut = new FileOutputStream(file);
                        if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                            throw new IOException("The JPEG was not written");
                        }
                        fOut.close();
                        scanFile(DetailWallpaper.this, Uri.fromFile(file));

                        Toast.makeText(DetailWallpaper.this, "Saved successfully "+Utils.NAME_WALL, Toast.LENGTH_SHORT).show();
                    }catch(FileNotFoundException e){
                        e.printStackTrace();
                        Toast.makeText(DetailWallpaper.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        Toast.makeText(DetailWallpaper.this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(DetailWallpaper.this, "Wallpapers "+Utils.NAME_WALL +" has been downloaded", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Each tap builds a new bottom sheet, so no radio choice carries over from an earlier
        // opening.
        findViewById(R.id.imgSetWall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DetailWallpaper.this);
                bottomSheetDialog.setContentView(R.layout.dialog_set_wallpaper);

                // Closes the sheet without applying anything.
                ImageView imgExit = bottomSheetDialog.findViewById(R.id.imgExit);
                imgExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                MaterialButton btnApply = bottomSheetDialog.findViewById(R.id.tbApply);
                RadioGroup radioCheck = bottomSheetDialog.findViewById(R.id.rdGrup);
                // Apply gets its click listener only inside this callback. Until a radio button is
                // checked, tapping Apply does nothing. Each later check replaces the listener, so
                // the checkedId it captures is always the latest choice.
                radioCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        btnApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Checked before the overlay is shown, so a press while the image
                                // is still loading leaves the overlay hidden.
                                if (imgwall.getDrawable() == null) {
                                    Toast.makeText(DetailWallpaper.this, "Wallpaper is not loaded yet", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // layProses is made visible before applying and is hidden again
                                // once the wallpaper call below has succeeded or failed.
                                layProses.setVisibility(View.VISIBLE);
                                bottomSheetDialog.dismiss();
                              // checkedId is the id captured when the listener was attached,
                              // compared against the three radio ids in the sheet's layout.
                              if(checkedId == R.id.rdscreenLock){
                                  // The bitmap comes from the drawable itself, so applying uses
                                  // the loaded image rather than the view-sized capture used when
                                  // saving.
                                  Bitmap bm = ((BitmapDrawable) imgwall.getDrawable()).getBitmap();
                                  try {
                                      // Lock Screen
                                      final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                      // A null crop hint applies the whole bitmap, and true lets
                                      // the system include this wallpaper in backups. FLAG_LOCK
                                      // limits the change to the lock screen.
                                      manager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                                      // The home screen is attempted only after the lock screen
                                      // has succeeded. If the lock call throws, control jumps to
                                      // the outer catch and the home screen is left unchanged.
                                      try {
                                          // Home Screen
                                          manager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                                          Toast.makeText(DetailWallpaper.this, "Wallpaper set Lock & Home Screen", Toast.LENGTH_SHORT).show();
                                          layProses.setVisibility(View.GONE);

                                      } catch(IOException e) {
                                          // Here the lock screen has already changed even though
                                          // this error message is shown.
                                          Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                          layProses.setVisibility(View.GONE);
                                      }
                                  } catch(IOException e) {
                                      Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                      layProses.setVisibility(View.GONE);
                                  }

                              }else if(checkedId == R.id.rdScreen){
                                  Bitmap bm = ((BitmapDrawable) imgwall.getDrawable()).getBitmap();
                                  // Home Screen
                                  final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                  try {
                                      manager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                                      Toast.makeText(DetailWallpaper.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                                      layProses.setVisibility(View.GONE);
                                  } catch (IOException e) {
                                      Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                      layProses.setVisibility(View.GONE);
                                  }
                              }else if(checkedId == R.id.rdLock){
                                  Bitmap bm = ((BitmapDrawable) imgwall.getDrawable()).getBitmap();


                                  final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                  try {
                                      manager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                                      Toast.makeText(DetailWallpaper.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
                                      layProses.setVisibility(View.GONE);
                                  } catch (IOException e) {
                                      Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                      layProses.setVisibility(View.GONE);
                                  }
                              }else{
                                  Toast.makeText(DetailWallpaper.this, getString(R.string.select), Toast.LENGTH_SHORT).show();
                              }
                            }
                        });
                    }
                });



                // The listeners are all attached before the sheet is shown, so the first tap
                // inside it is already handled.
                bottomSheetDialog.show();
            }
        });
        // Second entry to the wallpaper sheet. It builds the same dialog and applies with the same
        // three branches as the imgSetWall handler.
        findViewById(R.id.laySet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DetailWallpaper.this);
                bottomSheetDialog.setContentView(R.layout.dialog_set_wallpaper);

                ImageView imgExit = bottomSheetDialog.findViewById(R.id.imgExit);
                imgExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                MaterialButton btnApply = bottomSheetDialog.findViewById(R.id.tbApply);
                RadioGroup radioCheck = bottomSheetDialog.findViewById(R.id.rdGrup);
                // As above, Apply stays inert until a radio button is checked, and the newest
                // check's id replaces any earlier listener.
                radioCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        btnApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (imgwall.getDrawable() == null) {
                                    Toast.makeText(DetailWallpaper.this, "Wallpaper is not loaded yet", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                layProses.setVisibility(View.VISIBLE);
                                bottomSheetDialog.dismiss();
                                // Lock is set first and home second. A failure on home leaves the
                                // new lock-screen wallpaper in place.
                                if(checkedId == R.id.rdscreenLock){
                                    Bitmap bm = ((BitmapDrawable) imgwall.getDrawable()).getBitmap();
                                    try {
                                        // Lock Screen
                                        final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                                        try {
                                            // Home Screen
                                            manager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                                            Toast.makeText(DetailWallpaper.this, "Wallpaper set Lock & Home Screen", Toast.LENGTH_SHORT).show();
                                            layProses.setVisibility(View.GONE);

                                        } catch(IOException e) {
                                            Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                            layProses.setVisibility(View.GONE);
                                        }
                                    } catch(IOException e) {
                                        Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                        layProses.setVisibility(View.GONE);
                                    }

                                }else if(checkedId == R.id.rdScreen){
                                    Bitmap bm = ((BitmapDrawable) imgwall.getDrawable()).getBitmap();
                                    // Home Screen
                                    final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                    try {
                                        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                                        Toast.makeText(DetailWallpaper.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                                        layProses.setVisibility(View.GONE);
                                    } catch (IOException e) {
                                        Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                        layProses.setVisibility(View.GONE);
                                    }
                                }else if(checkedId == R.id.rdLock){
                                    Bitmap bm = ((BitmapDrawable) imgwall.getDrawable()).getBitmap();


                                    final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                    try {
                                        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                                        Toast.makeText(DetailWallpaper.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
                                        layProses.setVisibility(View.GONE);
                                    } catch (IOException e) {
                                        Toast.makeText(DetailWallpaper.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                        layProses.setVisibility(View.GONE);
                                    }
                                }else{
                                    Toast.makeText(DetailWallpaper.this, getString(R.string.select), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });



                // The dialog is shown only after its exit, radio and apply wiring is complete.
                bottomSheetDialog.show();
            }
        });

    }


    // Asks the media scanner to index the saved image
    private static void scanFile(Context context, Uri uri) {
        // The intent's data is the file: URI built by Uri.fromFile. sendBroadcast returns without
        // waiting for the scan to finish.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }
}
