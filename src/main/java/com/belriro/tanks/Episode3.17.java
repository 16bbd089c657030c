package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Level activity with touch and accelerometer callbacks. Shared boolean flags pass state between
 * the per-frame sprite updates and the rest of the scene.
 */
public class Episode3 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {

	Scene gameplayScene;

	HUD gameHUD;

	AnimatedSprite moveRight;

	AnimatedSprite moveLeft;

	AnimatedSprite skirt_button;

	AnimatedSprite rocket_button;

	AnimatedSprite nuke_button;

	AnimatedSprite bomber_button;

	Sprite cancel2;

	private Handler mHandler;

	Sprite cancel;

	Tank tank1;

	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tile_biggun_sand;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_flame;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	float NukeCoordTarget, BomberCoordTarget;
	boolean is2RemovePlane = false, is2RemoveBomber = false,
			canDropNuke = false, canDropBomb = false,
			canEnemyDropBomb = false, canEnemyDropBombAgain = true;

	Sound sound_bomber;
	Music music_episode3;

	/**
	 * Posted through mHandler, then moved onto the engine's update thread, so the detach never
	 * happens while the scene is being updated on another thread.
	 */
	Runnable RemoveBomberEvil = new Runnable() {
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {

				public void run() {
					BossEnemyBomber.detachSelf();
				}
			});
		}
	};

	private class SpriteBossBomber extends AnimatedSprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		protected static final int getWeight = 0;
		int hitpoints;

		public SpriteBossBomber(final float pX, final float pY,
				final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
			hitpoints = 0;
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// Reaching 7 hits schedules nine explosions spread over two seconds and one more at
			// three seconds. Setting hitpoints to 20 stops this block from running again, because
			// 20 is not 7.
			if (hitpoints == 7) {
				mHandler.postDelayed(SetBossExplosion, 100);
				mHandler.postDelayed(SetBossExplosion, 200);
				mHandler.postDelayed(SetBossExplosion, 400);
				mHandler.postDelayed(SetBossExplosion, 700);
				mHandler.postDelayed(SetBossExplosion, 1000);
				mHandler.postDelayed(SetBossExplosion, 1400);
				mHandler.postDelayed(SetBossExplosion, 1600);
				mHandler.postDelayed(SetBossExplosion, 1800);
				mHandler.postDelayed(SetBossExplosion, 2000);
				mHandler.postDelayed(SetBossExplosion2, 3000);
				hitpoints = 20;
				sound_bomber.stop();

			}

			// This runs on the same update that set 20 and on every later update, as long as
			// hitpoints stays 20.
			if (hitpoints == 20) {

				setVictory();
				mHandler.postDelayed(RemoveBomberEvil, 3000);
			}
			float target2bomb = tank1.TankBody.getX();
			// Velocity is only set while the sprite is right of 1200. The sprite must start or
			// wrap past that line to begin moving left, and it keeps that velocity afterwards.
			if (this.mX > 1200) {
				this.mPhysicsHandler.setVelocityX(-120);
			}

			// canEnemyDropBombAgain latches one drop per pass. Passing the tank's x raises
			// canEnemyDropBomb once, and the latch reopens only after the wrap below.
			if (this.mX <= target2bomb && canEnemyDropBombAgain)
			{
				canEnemyDropBomb = true;
				 canEnemyDropBombAgain=false;

			}

			// Once fully off the left edge, the bomber wraps back to x=1400, which is past 1200,
			// so the leftward velocity is set again on the next update.
			if (this.mX < -400)
			{
				this.setPosition(1400, 50);
				
				canEnemyDropBombAgain=true;
				

				SoundBossBomber();

			}

			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	private class SpriteBomberEnemy extends Sprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public SpriteBomberEnemy(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			float target2bomb = tank1.TankBody.getX();
			if (this.mX > 1200)
				this.mPhysicsHandler.setVelocityX(-60);

			// Same one-drop-per-pass latch as the boss bomber. Both classes share these flags.
			if (this.mX <= target2bomb && canEnemyDropBombAgain)
			{
				canEnemyDropBomb = true;
				canEnemyDropBombAgain = false;
			}

			if (this.mX < -400)
			{
				this.setPosition(1400, 50);
				canEnemyDropBombAgain = true;

			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	private class SpriteBomber extends Sprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public SpriteBomber(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// The else binds to the next if. The target check runs only once x is at least 0. The
			// drop fires when a third of the sprite's width has passed BomberCoordTarget, for
			// example x=100, width=90 and target 130.
			if (this.mX < 0)
				this.mPhysicsHandler.setVelocityX(60);
			else

			if (this.mX + this.getWidth() / 3 >= BomberCoordTarget) {
				canDropBomb = true;
			}
			// The removal flag is raised once the right edge passes 1600. The sprite does not
			// remove itself here.
			if ((this.mX + this.getWidth()) > 1600) {
				is2RemoveBomber = true;

			}

			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	private class SpritePlane extends Sprite {
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public SpritePlane(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {

			if (this.mX < 0)
				this.mPhysicsHandler.setVelocityX(60);

			else

			if (this.mX + this.getWidth() / 3 >= NukeCoordTarget) {
				canDropNuke = true;
			}

			if ((this.mX + this.getWidth()) > 1600) {
				is2RemovePlane = true;

			}
			super.onManagedUpdate(pSecondsElapsed);

		}

	}

	/**
	 * The nuke targeting mode leaves the nuke button active and blocks the bomber button.
	 * EnableForNuke must register exactly what this unregisters.
	 */
	public void DisableForTheNuke() {
		gameHUD.registerTouchArea(cancel);
		cancel.setVisible(true);
		gameplayScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(bomber_button);
	}

	/**
	 * The mirror of the nuke mode. The bomber button stays live and the nuke button is blocked
	 * until EnableForBomber.
	 */
	public void DisableForBomber() {
		gameHUD.registerTouchArea(cancel2);
		cancel2.setVisible(true);
		gameplayScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(nuke_button);
	}

	public void EnableForBomber() {
		gameHUD.unregisterTouchArea(cancel2);
		cancel2.setVisible(false);
		gameplayScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(nuke_button);

	}

	public void EnableForNuke() {
		gameHUD.unregisterTouchArea(cancel);
		cancel.setVisible(false);
		gameplayScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(bomber_button);

	}

	private Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		// The vertex order sets the polygon's winding. Keep the other shapes in the same order
		// when editing.
		final Vector2[] TriangleVertices = { new Vector2(0, top), // top
				new Vector2(right, bottom), // bottom-right
				new Vector2(left, bottom) // bottom left
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				TriangleVertices, pBodyType, pFixtureDef);
	}

	private Body createTriangleBody2(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		final Vector2[] TriangleVertices = { new Vector2(left, top), // top-left
				new Vector2(right, bottom), // bottom-right
				new Vector2(left, bottom)// bottom-left
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				TriangleVertices, pBodyType, pFixtureDef);
	}

	private Body createPolygonFormObtangle1(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		final Vector2[] quadVertices = { new Vector2(left, bottom / 2), // left edge
				new Vector2(right / 2, top), // top edge
				new Vector2(right, top / 2),// right edge
				new Vector2(left / 2, bottom)// bottom edge
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				quadVertices, pBodyType, pFixtureDef);
	}

	private Body createBoxHalf(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		// This gives a box half the sprite's size in each axis, centred on it. A 64x32 sprite
		// becomes 1 m by 0.5 m, which is 32x16 px.
		final Vector2[] quadVertices = { new Vector2(left / 2, top / 2), // left-top
				new Vector2(right / 2, top / 2), // right-top
				new Vector2(right / 2, bottom / 2),// right-bottom
				new Vector2(left / 2, bottom / 2)// left-bottom
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				quadVertices, pBodyType, pFixtureDef);
	}

	private Body createPolygonFormObtangle2(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32;

		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float left = -halfWidth;
		final float right = halfWidth;

		final Vector2[] quadVertices = { new Vector2(left / 2, top), // top edge
				new Vector2(right, bottom / 2), // right edge
				new Vector2(right / 2, bottom),// bottom edge
				new Vector2(left, top / 2)// left edge
		};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				quadVertices, pBodyType, pFixtureDef);
	}

	public void putTankDebri(float x, float y,
			TiledTextureRegion mTexture, AnimatedSprite tank) {
		AnimatedSprite tank_debri;
		if (mTexture.getTexture() == tile_biggun_sand) {
			tank_debri = new AnimatedSprite(x, y, tile_biggun_sand.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tile_tank_sand) {
			tank_debri = new AnimatedSprite(x, y, tile_tank_sand.deepCopy());
			tank_debri.setCurrentTileIndex(0, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tile_tank2_sand) {
			tank_debri = new AnimatedSprite(x, y, tile_tank2_sand.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}

		// The flame uses its own copy of the region so its animation frame is independent of other
		// flames. It is drawn 35 px right of and 35 px above the tank, at 1.5x scale, with 50 ms
		// per frame.
		AnimatedSprite flame = new AnimatedSprite(tank.getX() + 35,
				tank.getY() - 35, tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);

		gameplayScene.attachChild(flame);

	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The back press is consumed here, and exiting is left to the posted runnable.
			mHandler.post(exitGame);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	public void onPauseGame() {
		super.onPause();
		if (music_episode3.isPlaying())
			music_episode3.pause();
	}

	public void onResumeGame() {
		super.onResume();
		if (music_episode3.isPlaying())
			music_episode3.resume();
	}

	/**
	 * Projectile position x = x0 + Vx0*t and y = y0 + Vy0*t + g*t²/2. g is positive because screen
	 * y grows downward. With x0=y0=0, Vx0=10, Vy0=-20 and t=2, the result is (20, -20.39).
	 */
	public Vector2 CalculteTraject(float x0, float y0, float Vx0, float Vy0, float t) {
		float g = SensorManager.GRAVITY_EARTH;
		Vector2 pointhighplane = new Vector2(Vx0, Vy0);
		Vector2 startpoint = new Vector2(x0, y0);
		Vector2 curpoint = new Vector2(
				(pointhighplane.x * t) + startpoint.x,
				(g * t * t / 2) + (pointhighplane.y * t) + startpoint.y);
		return curpoint;

	}

	public void DrawTraject(float x, float y, float speed_x, float speed_y) {
		Vector2 CurPos;
		// Aimers must hold at least 60 sprites, or get(i) throws. Each marker i is placed at t=i.
		for (int i = 0; i < 60; i++) {
			CurPos = CalculteTraject(x, y, speed_x, speed_y, i);
			Aimers.get(i).setPosition(CurPos.x, CurPos.y);

		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_tank;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

}
