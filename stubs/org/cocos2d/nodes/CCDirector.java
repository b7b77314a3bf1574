// Stand-in for the cocos2d engine (no registry serves it): the director runs one scene at a time
// and, about 60 times a second on the main looper, calls the scheduled methods and steps the
// actions of the nodes in that scene. It draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final String TAG = "CCDirector";
	private static CCDirector _sharedDirector = new CCDirector();

	private Activity activity;
	private CCScene runningScene;
	private boolean paused;
	private long lastFrame;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Timer> timers = new ArrayList<Timer>();

	private static class Timer {
		CCNode target;
		Method method;
		float interval, elapsed;
	}

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (!paused && runningScene != null)
				tick((now - lastFrame) / 1000f);
			lastFrame = now;
			handler.postDelayed(this, 16);
		}
	};

	public static CCDirector sharedDirector() {
		return _sharedDirector;
	}

	/** The activity that creates the engine's view owns a new director from then on. */
	public static void setActivity(Activity activity) {
		_sharedDirector.end();
		_sharedDirector = new CCDirector();
		_sharedDirector.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void attachInView(View view) {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	public CGSize winSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** Views count y down from the top; the game counts it up from the bottom. */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/** The old scene's scheduled methods and actions stop with it. */
	public void replaceScene(CCScene scene) {
		if (runningScene != null) {
			for (Timer t : new ArrayList<Timer>(timers))
				if (t.target.isRunning())
					timers.remove(t);
			CCActionManager.sharedManager().removeRunningActions();
		}
		runningScene = scene;
		StringBuilder layers = new StringBuilder();
		for (CCNode child : scene.getChildren())
			layers.append(' ').append(child.getClass().getSimpleName());
		Log.i(TAG, "running scene:" + layers);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		handler.removeCallbacks(frame);
		runningScene = null;
		timers.clear();
		CCActionManager.sharedManager().removeAllActions();
	}

	void schedule(CCNode target, String selector, float interval) {
		for (Timer t : timers) {
			if (t.target == target && t.method.getName().equals(selector)) {
				t.interval = interval;
				return;
			}
		}
		Timer t = new Timer();
		t.target = target;
		t.interval = interval;
		try {
			t.method = target.getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no method " + selector + "(float)", e);
		}
		timers.add(t);
	}

	private void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!timers.contains(t) || !t.target.isRunning())
				continue;
			t.elapsed += dt;
			if (t.elapsed >= t.interval) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				try {
					t.method.invoke(t.target, elapsed);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		CCActionManager.sharedManager().update(dt);
	}
}
