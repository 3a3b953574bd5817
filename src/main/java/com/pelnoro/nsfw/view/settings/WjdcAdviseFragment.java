/*
 * Collects free-text advice, passes it to the Handler given at construction, then closes the
 * screen.
 */
package com.pelnoro.nsfw.view.settings;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class WjdcAdviseFragment extends BaseFragment implements View.OnClickListener {

	private EditText contentEdit;
    private Button confirmButton;
    private Handler handler;
    public WjdcAdviseFragment(Handler handler) {
        this.handler = handler;
    }
    @Override
    public final void initView() {
        contentEdit = (EditText) super.findViewSafe(R.id.content_et);
        confirmButton = (Button) super.findViewSafe(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        // The layout is the same one YjfkFragment uses; only the button label is set here.
        confirmButton.setText("确定");
    }
	@Override
	public final Object getLayoutOrView() {
		return R.layout.sz_yjfk_fragment;
	}

    @Override
    public void onClick(View v) {
        if (confirmButton == v) {
            // The text is sent trimmed, empty or not, as a Message with what 0 and the text in
            // obj.
            String content = contentEdit.getText().toString().trim();
            Message message = new Message();
            message.what = 0;
            message.obj = content;
            // The message is sent before the screen finishes, so the handler gets it even though
            // this fragment then closes.
            handler.sendMessage(message);
            hideKeyboardAndFinish();
        }
    }
}
