// Stand-in for the cocos2d engine (no registry serves it): runs its actions one after another.
// It draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int index;
	private CCFiniteTimeAction current;

	protected CCSequence(CCFiniteTimeAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public CCSequence copy() {
		return new CCSequence(actions);
	}

	@Override
	public float step(float dt) {
		while (index < actions.length) {
			if (current == null) {
				current = actions[index].copy();
				current.start(target);
			}
			dt = current.step(dt);
			if (dt < 0)
				return -1;
			current = null;
			index++;
		}
		return dt;
	}
}
