// Stand-in for AndEngine's Entity, written for this project: position, rotation, scale, colour,
// visibility, children, update handlers and entity modifiers, updated by the engine's tick. Nothing is drawn.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Keeps an entity tree with its transform, update handlers and modifiers as plain data, changed
 * only through onUpdate and the setters; the two coordinate conversions walk the parent chain and
 * use one local centre for both rotation and scale, whereas AndEngine's Entity keeps separate
 * rotation and scale centres.
 */
public class Entity {
	protected float mX;
	protected float mY;
	protected final float mInitialX;
	protected final float mInitialY;
	protected float mRotation;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
		this.mInitialX = pX;
		this.mInitialY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getInitialX() {
		return this.mInitialX;
	}

	public float getInitialY() {
		return this.mInitialY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (pEntity.mParent != this || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Called once per engine tick by the parent (or the engine, for a scene). */
	public void onUpdate(final float pSecondsElapsed) {
		// Always runs the managed update: unlike AndEngine's Entity, this stub has no
		// ignore-update flag that could skip it.
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the update handlers, then the entity modifiers, then the children; each over a copy. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Converts a point in this entity's local coordinates to the coordinates of its root (scene). */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.localToParent(point);
		}
		return point;
	}

	/** Converts a point in root (scene) coordinates to this entity's local coordinates. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			chain.add(0, entity);
		}
		final float[] point = { pX, pY };
		for (final Entity entity : chain) {
			entity.parentToLocal(point);
		}
		return point;
	}

	/** Local centre of rotation and scaling; a plain entity has no size. */
	protected float getCenterLocalX() {
		return 0;
	}

	protected float getCenterLocalY() {
		return 0;
	}

	private void localToParent(final float[] pPoint) {
		final float cx = this.getCenterLocalX(), cy = this.getCenterLocalY();
		final double rad = Math.toRadians(this.mRotation);
		final float dx = (pPoint[0] - cx) * this.mScaleX, dy = (pPoint[1] - cy) * this.mScaleY;
		pPoint[0] = (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) + cx + this.mX;
		pPoint[1] = (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) + cy + this.mY;
	}

	private void parentToLocal(final float[] pPoint) {
		final float cx = this.getCenterLocalX(), cy = this.getCenterLocalY();
		final double rad = Math.toRadians(-this.mRotation);
		final float dx = pPoint[0] - this.mX - cx, dy = pPoint[1] - this.mY - cy;
		pPoint[0] = (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) / this.mScaleX + cx;
		pPoint[1] = (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) / this.mScaleY + cy;
	}
}
