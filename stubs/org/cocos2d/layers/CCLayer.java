// Stand-in for the cocos2d engine (no registry serves it): a layer that may take the touches of
// the engine's view. It draws nothing.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	protected boolean isTouchEnabled_;

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled_ = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled_;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
