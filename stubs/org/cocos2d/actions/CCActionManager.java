// Stand-in for the cocos2d engine (no registry serves it): keeps the running actions and steps
// those whose node is in the running scene. It draws nothing.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCActionManager {
	private static final CCActionManager _sharedManager = new CCActionManager();
	private final ArrayList<CCFiniteTimeAction> actions = new ArrayList<CCFiniteTimeAction>();

	public static CCActionManager sharedManager() {
		return _sharedManager;
	}

	/** Each run gets its own copy, so one action may run on several nodes at once. */
	public void addAction(CCFiniteTimeAction action, CCNode target) {
		CCFiniteTimeAction run = action.copy();
		run.start(target);
		actions.add(run);
	}

	public void removeAllActions() {
		actions.clear();
	}

	/** Removes the actions of the scene that stops running. */
	public void removeRunningActions() {
		for (CCFiniteTimeAction run : new ArrayList<CCFiniteTimeAction>(actions))
			if (run.getTarget().isRunning())
				actions.remove(run);
	}

	public void update(float dt) {
		for (CCFiniteTimeAction run : new ArrayList<CCFiniteTimeAction>(actions)) {
			if (actions.contains(run) && run.getTarget().isRunning() && run.step(dt) >= 0)
				actions.remove(run);
		}
	}
}
