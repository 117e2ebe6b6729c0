package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity on the engine; com.zx.sdk.AppActivity adds the native layer. */
public class AppActivity extends Cocos2dxActivity {
}
