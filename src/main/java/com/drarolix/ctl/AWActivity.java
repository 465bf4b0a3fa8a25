package com.drarolix.ctl;

import android.app.Activity;
import android.os.Bundle;

import com.drarolix.ctl.util.AWTools;

/**
 * The app's main activity. Its screen and logic are the native engine's; the Java side reaches the
 * activity through AWTools.getActivity().
 */
public class AWActivity extends Activity {
    /** Set by the store adapter the engine creates. */
    public String appStoreName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AWTools.activity = this;
    }
}
