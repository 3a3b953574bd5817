/*
 * Splash fragment: initView binds the views and starts the frame animation, and startTimer
 * schedules a timer task. handleMessage hides the splash, stops the animation and passes a result
 * to the callback when one is set.
 */
package com.pelnoro.nsfw.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.Timer;

/*
 * 启动页面
 */
public class LaunchFragment extends BaseFragment implements Handler.Callback {

    private TextView textView;
    private ImageView splashImage;
    Timer   timer;
    /**
     * Created in initView with this fragment as its callback, so handleMessage runs on the thread
     * that called initView.
     */
    Handler handler;
    private FragmentCallback callback;

    @Override
    public final Object getLayoutOrView() {
        return R.layout.launch_fragment;
    }

    @Override
    public final void initView() {

        handler = new Handler(this);
        textView = (TextView) super.findViewSafe(R.id.textview);
        splashImage = (ImageView) super.findViewSafe(R.id.imageview);
        showSplash();
    }

    public final void startTimer() {

        callback = null;
        timer = new Timer(true);
        // A daemon timer cannot keep the process alive; the task first runs after 2000 ms and then
        // repeats every 1 ms.
        timer.schedule(new SplashTimerTask(this), 2000, 1);
    }

    public final void showSplash() {
        // Any failure, such as a drawable that is not an AnimationDrawable, is only printed, so
        // showing the splash cannot break startup.
        try {
            textView.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.VISIBLE);
            AnimationDrawable frameAnim = (AnimationDrawable) splashImage.getDrawable();
            frameAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message message) {

        boolean result = false;
        // timer task callback.
        if (message.what == 1002) {

            textView.setVisibility(View.GONE);
            splashImage.setVisibility(View.GONE);
            AnimationDrawable frameAnim = (AnimationDrawable) splashImage.getDrawable();
            frameAnim.stop();
            // callback.
            if (callback != null) callback.onFragmentResult(this, null);
            result = true;
        }
        // True only for message 1002; any other message returns false and is left for default
        // handling.
        return result;
    }
}
