/*
 * Main screen that hosts MainFragment in a container it creates and asks for confirmation before
 * closing. Closing it ends the whole process, because onDestroy calls System.exit.
 */
package com.pelnoro.nsfw.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.DimensionListener;
import com.pelnoro.ui.MessageDialog;

/*
 * 主活动页面
 */
public class MainActivity extends BaseActivity implements DimensionListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    private MainFragment mainFragment;
    private FrameLayout  rootLayout;

    /**
     * Links the dialog's answer in onButtonClicked back to this exit prompt.
     */
    private static final int CLOSE_APP_REQUEST = 20011;

    @Override
    public final void onButtonClicked(int requestCode, int result) {

        // Only result 1 for the exit prompt finishes; any other answer leaves the activity open.
        if (requestCode == CLOSE_APP_REQUEST)
            if (result == 1) {

                // close activity.
                finish();
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        super.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        rootLayout = createContainer(this);
        mainFragment = new MainFragment();

        super.setContentView(rootLayout);
        super.replaceFragment(rootLayout.getId(), mainFragment);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Runs after super.onDestroy, so the activity's own teardown finishes before the process
        // exits.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and only shows the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // prompt exit window.
            MessageDialog.obtain(this, CLOSE_APP_REQUEST, this);
            MessageDialog.showMessage("操作确认", "确定要关闭程序", "取消", "确定");
        } else {

            // let other keys through.
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
