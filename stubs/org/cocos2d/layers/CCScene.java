// Stand-in for the cocos2d engine (no registry serves it): the root node that the director runs.
// It draws nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public static CCScene node() {
		return new CCScene();
	}
}
