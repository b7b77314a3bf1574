// Stand-in for the cocos2d engine (no registry serves it): moves its node by a delta over the
// duration. It draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCFiniteTimeAction {
	private final CGPoint delta;
	private CGPoint startPosition;

	protected CCMoveBy(float t, CGPoint delta) {
		duration = t;
		this.delta = delta;
	}

	public static CCMoveBy action(float t, CGPoint delta) {
		return new CCMoveBy(t, delta);
	}

	@Override
	public CCMoveBy copy() {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public CCMoveBy reverse() {
		return new CCMoveBy(duration, CGPoint.ccp(-delta.x, -delta.y));
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		startPosition = node.getPosition();
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		float t = duration > 0 ? Math.min(1, elapsed / duration) : 1;
		target.setPosition(startPosition.x + delta.x * t, startPosition.y + delta.y * t);
		return elapsed >= duration ? elapsed - duration : -1;
	}
}
