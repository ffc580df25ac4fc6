// Stand-in for the cocos2d-x engine's activity: it keeps itself for getContext() and makes the
// Cocos2dxGLSurfaceView that runs its GL-thread tasks.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Context sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// This view is never set as the content view, unlike in the engine, which shows its GL
		// view.
		new Cocos2dxGLSurfaceView();
	}

	public static Context getContext() {
		return sContext;
	}

	public void runOnGLThread(Runnable runnable) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(runnable);
	}
}
