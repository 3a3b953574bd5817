/*
 * A full-screen activity that shows guide pages supplied by a subclass, hosted in a
 * YwGuideFragment inside a container built at creation. Subclasses return the page Views from
 * getPages and can use loadBitmap to decode images for them.
 */
package com.pelnoro.nsfwlib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelnoro.nsfwlib.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class YwGuideActivity extends BaseActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole guide.
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout container = createContainer(this);
        super.setContentView(container);
        // getPages is called once per creation. Each element must be a View, because the fragment
        // casts them.
        this.guideFragment = new YwGuideFragment(getPages());
        super.replaceFragment(container.getId(), this.guideFragment);
    }
    
    protected abstract ArrayList getPages();
    
    public final Bitmap loadBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream in = super.getResources().openRawResource(resId);
        // decodeStream returns null if the resource can't be decoded; the stream is closed in
        // either case.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (IOException e) {}
        return bitmap;
    }
    
    public YwGuideFragment guideFragment;
}
