/*
 * Connects native game code to Unity Ads for a single video placement. setMainActivity must supply
 * the activity first, because initialization, showing an ad and delivering results all use it.
 * init and showMovie put their work on the GL thread's event queue, while checkShowMovie checks
 * readiness directly on the calling thread. When playback finishes, the listener posts the outcome
 * back to the GL thread and into the native callbacks.
 */
package com.tornevel.UnityAdsModule;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class UnityAdsModule {

	//親Activity
	public static Cocos2dxActivity _main;

	public static void setMainActivity(Cocos2dxActivity main) {
		_main = main;
	}

	/**
	 * The readiness checks and the show call all look up this same placement ID.
	 */
	private static String _sPlaceID = "video";


	public static void init(final String gameID) {
		Log.d("UnityAdsModule", "init ID=" + gameID);		

		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
			@Override
			public void run() {	
				UnityAds.initialize(_main, gameID, AdListener);
			}
		});		
	}

	public static void showMovie(){
		Log.d("UnityAdsModule", "showMovie");
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
			@Override
			public void run() {	
			    // Readiness is checked again when the queued task runs, since it can change after
			    // the request was made. If the ad is not ready, the request is only logged and no
			    // native callback fires.
			    if(UnityAds.isReady(_sPlaceID)){
			     	UnityAds.show(_main, _sPlaceID);
			    }else{
			    	Log.d("UnityAdsModule", "don't canShow");
			    }
			}
		});
	}

	public static boolean checkShowMovie(){
		Log.d("UnityAdsModule", "checkShowMovie");
		boolean ret = false;

		if( UnityAds.isReady(_sPlaceID) ){
	    	Log.d("UnityAdsModule", "can Show！！");
		    ret = true;
		}else{
	    	Log.d("UnityAdsModule", "don't canShow");
	    }

	    return ret;
	}


	 /**
	  * Implemented in native code and called from the listener only through runOnGLThread.
	  */
	 public static native void onVideoCompletedSuccess();
	 public static native void onVideoCancel();


	//広告の影響をうけて処理したいとき追加
	private static IUnityAdsListener AdListener = new IUnityAdsListener() {
		//広告が再生終了した
		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
			Log.d("UnityAdsModule","onUnityAdsFinish[java側] PlaceID="+placementId);
			if (result == UnityAds.FinishState.COMPLETED) {
				   Log.d("UnityAdsModule","onUnityAdsFinish[java側] COMPLETE");
				   _main.runOnGLThread(new Runnable() {
				        @Override
				        public void run() {
				        	onVideoCompletedSuccess();
				        }
				    });
		    }else if(result == UnityAds.FinishState.SKIPPED){
				   Log.d("UnityAdsModule","onUnityAdsFinish[java側] SKIPPED");
				   _main.runOnGLThread(new Runnable() {
				        @Override
				        public void run() {
				        	onVideoCancel();
				        }
				    });
		    }else{
				   // Any finish state other than completed is handled like a skip, so native code
				   // only ever hears of success or cancel.
				   Log.d("UnityAdsModule","onUnityAdsFinish[java側] ERROR");
				   _main.runOnGLThread(new Runnable() {
				        @Override
				        public void run() {
				        	onVideoCancel();
				        }
				    });
		    }
		}
		
		//広告がエラーになった
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			Log.d("UnityAdsModule","onUnityAdsError[java側]="+message);
		}
	
		//広告の再生直前に呼ばれる
		@Override
		public void onUnityAdsStart(String placementId) {
			Log.d("UnityAdsModule","onUnityAdsStart[java側] PlaceID="+placementId);
		}
	
		//広告のロード準備が完了
		@Override
		public void onUnityAdsReady(String placementId) {
			Log.d("UnityAdsModule","onUnityAdsReady[java側] PlaceID="+placementId);
		}
	};
	
}
