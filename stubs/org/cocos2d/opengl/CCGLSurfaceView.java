// Stand-in for the cocos2d engine (no registry serves it): a plain view, no GL, that hands its
// touches to the touch-enabled layers of the running scene. It draws nothing.
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		CCDirector.setActivity((Activity) context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
			return false;
		for (CCNode node : new ArrayList<CCNode>(scene.getChildren())) {
			if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled())
				continue;
			CCLayer layer = (CCLayer) node;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		return true;
	}
}
