/*
 * Base activity that removes the title bar and keeps every live instance in a static list shared
 * by all subclasses.
 */
package wyp.library.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

public abstract class WypActivity extends WypLogActivity {

    /**
     * Shared by all subclasses: each instance is added in onCreate and removed in finish or
     * onDestroy.
     */
    protected static ArrayList activities = new ArrayList<Activity>();

    @Override
    public void finish() {
        try{
            activities.remove(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // After finish has already removed this instance, remove finds nothing and leaves the list
        // unchanged.
        activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so subclasses should call
        // setContentView only after super.onCreate returns.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try{
            activities.add(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
