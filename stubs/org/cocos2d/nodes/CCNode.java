// Stand-in for the cocos2d engine (no registry serves it): a node keeps its place, look and
// children, and its scheduled methods and actions run while its scene runs. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CGPoint position = CGPoint.zero();
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scaleX = 1, scaleY = 1, rotation;
	protected boolean visible = true;
	private CCNode parent;
	private int zOrder;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode addChild(CCNode child) {
		return addChild(child, 0);
	}

	/** Children are kept in z order; a node that is already a child here stays where it is. */
	public CCNode addChild(CCNode child, int z) {
		if (child.parent == this)
			return this;
		child.parent = this;
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
		return this;
	}

	/** True while this node belongs to the scene the director runs. */
	public boolean isRunning() {
		CCNode root = this;
		while (root.parent != null)
			root = root.parent;
		return root == CCDirector.sharedDirector().getRunningScene();
	}

	/** Calls the public method of that name taking a float every interval seconds; a second call changes the interval. */
	public void schedule(String selector, float interval) {
		CCDirector.sharedDirector().schedule(this, selector, interval);
	}

	public void runAction(CCFiniteTimeAction action) {
		CCActionManager.sharedManager().addAction(action, this);
	}
}
