// Stand-in for the cocos2d engine (no registry serves it): runs its action the given number of
// times, or without end for -1. It draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCRepeat extends CCFiniteTimeAction {
	private final CCFiniteTimeAction other;
	private final int times;
	private int done;
	private CCFiniteTimeAction current;

	protected CCRepeat(CCFiniteTimeAction action, int times) {
		other = action;
		this.times = times;
	}

	public static CCRepeat action(CCFiniteTimeAction action, int times) {
		return new CCRepeat(action, times);
	}

	@Override
	public CCRepeat copy() {
		return new CCRepeat(other, times);
	}

	@Override
	public float step(float dt) {
		while (true) {
			if (current == null) {
				current = other.copy();
				current.start(target);
			}
			dt = current.step(dt);
			if (dt < 0)
				return -1;
			current = null;
			if (++done == times)
				return dt;
		}
	}
}
