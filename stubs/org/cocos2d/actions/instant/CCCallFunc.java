// Stand-in for the cocos2d engine (no registry serves it): calls the target's public method of
// that name, taking nothing, at once. It draws nothing.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFunc extends CCFiniteTimeAction {
	protected final Object targetCallback;
	protected final String selector;

	protected CCCallFunc(Object t, String s) {
		targetCallback = t;
		selector = s;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public CCCallFunc copy() {
		return new CCCallFunc(targetCallback, selector);
	}

	@Override
	public float step(float dt) {
		try {
			execute();
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no method " + selector, e);
		}
		return dt;
	}

	protected void execute() throws ReflectiveOperationException {
		targetCallback.getClass().getMethod(selector).invoke(targetCallback);
	}
}
