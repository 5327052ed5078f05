/*
 * Declares an activity that adds nothing to Activity; notification taps open it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

public class AppActivity extends Activity {
}
