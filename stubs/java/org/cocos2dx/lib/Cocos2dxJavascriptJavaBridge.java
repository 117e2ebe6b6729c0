/*
 * Stand-in for the Cocos2d-x JavaScript bridge (the engine is not rebuilt here): it logs, under
 * the tag "evalString", the script that the engine would run.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Only logged here, whereas the engine's native evalString runs the script.
        Log.i("evalString", value);
    }
}
