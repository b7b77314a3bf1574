// Stand-in for the cocos2d engine (no registry serves it): a scene that shows the scene it leads
// to at once, with no effect. It draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTransitionScene extends CCScene {
	public CCTransitionScene(float t, CCScene s) {
		addChild(s);
	}
}
