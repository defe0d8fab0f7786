// Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry serves: there is no
// script engine here, so each script handed to it is written to the Android log under one tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
