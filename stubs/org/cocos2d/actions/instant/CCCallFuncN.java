// Stand-in for the cocos2d engine (no registry serves it): calls the target's public method of
// that name with the node that runs it. It draws nothing.
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {
	protected CCCallFuncN(Object t, String s) {
		super(t, s);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public CCCallFuncN copy() {
		return new CCCallFuncN(targetCallback, selector);
	}

	@Override
	protected void execute() throws ReflectiveOperationException {
		targetCallback.getClass().getMethod(selector, Object.class).invoke(targetCallback, target);
	}
}
