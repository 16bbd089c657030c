// Stands in for AndEngine's Box2D extension class Vector2Pool; written for this project from its
// callers (own code, not the extension's source): a small pool of reusable Vector2s.
package org.anddev.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

public final class Vector2Pool {
	private static final int MAX_FREE = 64;
	private static final ArrayDeque<Vector2> FREE = new ArrayDeque<Vector2>();

	private Vector2Pool() {
	}

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = FREE.poll();
		return vector == null ? new Vector2(pX, pY) : vector.set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector2) {
		if (pVector2 != null && FREE.size() < MAX_FREE) {
			FREE.push(pVector2);
		}
	}
}
