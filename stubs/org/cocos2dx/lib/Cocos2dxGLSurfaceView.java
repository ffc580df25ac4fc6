// Stand-in for the cocos2d-x engine's GL view: no renderer, and the main looper stands in for the
// GL thread, so a queued task runs after its caller returns.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView {

	private static Cocos2dxGLSurfaceView mInstance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Takes no Context, unlike the engine's view, which is built from one.
	 */
	Cocos2dxGLSurfaceView() {
		mInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return mInstance;
	}

	public void queueEvent(Runnable runnable) {
		mHandler.post(runnable);
	}
}
