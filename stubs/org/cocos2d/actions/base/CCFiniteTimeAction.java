// Stand-in for the cocos2d engine (no registry serves it): an action that runs for a set time on
// a node. It draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction {
	protected float duration;
	protected float elapsed;
	protected CCNode target;

	public CCNode getTarget() {
		return target;
	}

	public CCFiniteTimeAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}

	/** A new action that does the same, with a run state of its own. */
	public abstract CCFiniteTimeAction copy();

	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	/** Runs dt seconds more: gives back the time left over once done, or -1 while it runs. */
	public abstract float step(float dt);
}
