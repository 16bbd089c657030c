package com.belriro.tanks;
import android.os.Handler;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode1_2 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {
	private Handler mHandler;

	HUD gameHUD;
	Scene gameplayScene;
	PhysicsWorld mPhysicsWorld;
	Tank tank1;

	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	Sprite cancel;
	Sprite cancel2;

	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	boolean is2RemovePlane = false;
	boolean is2RemoveBomber = false;
	boolean canDropNuke = false;
	boolean alreadyNuked = false;

	boolean canDropBomb = false;
	boolean alreadyBomb = false;
	float NukeCoordTarget;
	float BomberCoordTarget;

	Sprite enemybomb;
	Body enemybomb_body;
	boolean canEnemyDropBomb = false;
	boolean canEnemyDropBombAgain = true;
	/**
	 * Arguments are density, elasticity, friction; the near-zero density makes the bomb almost
	 * massless.
	 */
	static final FixtureDef FIXTURE_DEF3 = PhysicsFactory.createFixtureDef(
			0.00000000000005f, 0.1f, 0.0f);

	Music music_episode1;
	Music music_episode2;

	TiledTextureRegion tile_flame;
	TiledTextureRegion tile_nuke_explosion;
	TiledTextureRegion tiled_AT_gun;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tile_subgun;
	TiledTextureRegion tile_biggun;

	TextureRegion tex_bomb;
	TextureRegion tex_bomber_evil;
	TiledTextureRegion tile_bomb_explosion;

	/**
	 * Fires once per pass: canDropNuke is raised by SpritePlane near the target, and alreadyNuked
	 * then blocks repeats until something clears it.
	 */
	public void DropNuke() {
		if (canDropNuke) {
			if (!alreadyNuked) {
				addNuke(NukeCoordTarget, 30);
				canDropNuke = false;
				alreadyNuked = true;
			}
		}

	}

	/**
	 * Same one-shot gate as DropNuke, armed by SpriteBomber.
	 */
	public void DropBomb() {
		if (canDropBomb) {
			if (!alreadyBomb) {
				addBomb(BomberCoordTarget, 30);
				canDropBomb = false;
				alreadyBomb = true;
			}
		}

	}

	public void NukeExplosion(float x, float y) {
		final AnimatedSprite nuke_explosion = new AnimatedSprite(x, y,
				this.tile_nuke_explosion);
		nuke_explosion.setScale(3);
		gameplayScene.attachChild(nuke_explosion);
		nuke_explosion.animate(80);

		// Runs on mHandler after the delay, then hands the detach to the engine's update thread so
		// the scene is not changed while the engine walks it.
		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						nuke_explosion.detachSelf();
					}
				});

			}
		};
		// 1800 ms covers the animation at 80 ms per frame; a shorter delay cuts it off.
		mHandler.postDelayed(removeBattle, 1800);
	}

	public void BombExplosion(float x, float y) {
		final AnimatedSprite bomb_explosion = new AnimatedSprite(x, y,
				this.tile_bomb_explosion);
		bomb_explosion.setScale((float) 1.5);
		gameplayScene.attachChild(bomb_explosion);
		bomb_explosion.animate(80);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						bomb_explosion.detachSelf();
					}
				});

			}
		};
		// 1300 ms for the bomb animation at 80 ms per frame.
		mHandler.postDelayed(removeBattle, 1300);
	}

	/**
	 * Leaves cancel as the main HUD target while aiming; EnableForNuke must register back exactly
	 * what this removes.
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
	 * Bomber counterpart of DisableForTheNuke; keep it paired with EnableForBomber.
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
		final float widthHalf = pShape.getWidthScaled() * 0.5f
				/ 32.0f;
		final float heightHalf = pShape.getHeightScaled() * 0.5f
				/ 32.0f;

		final float top = -heightHalf;
		final float bottom = heightHalf;
		final float left = -widthHalf;
		final float right = widthHalf;

		// Apex at top centre, base along the bottom edge; Box2D needs the polygon convex, so keep
		// this vertex order.
		final Vector2[] vertices = { new Vector2(0, top), new Vector2(right,
				bottom), new Vector2(left, bottom) };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vertices, pBodyType, pFixtureDef);
	}

	private Body createTriangleBody2(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float widthHalf = pShape.getWidthScaled() * 0.5f
				/ 32.0f;
		final float heightHalf = pShape.getHeightScaled() * 0.5f
				/ 32.0f;

		final float top = -heightHalf;
		final float bottom = heightHalf;
		final float left = -widthHalf;
		final float right = widthHalf;

		// Right triangle: vertical side on the left, slope from top-left down to bottom-right.
		final Vector2[] vertices = { new Vector2(left, top), new Vector2(right,
				bottom), new Vector2(left, bottom) };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vertices, pBodyType, pFixtureDef);
	}

	private Body createPolygonFormObtangle1(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float widthHalf = pShape.getWidthScaled() * 0.5f
				/ 32.0f;
		final float heightHalf = pShape.getHeightScaled() * 0.5f
				/ 32.0f;

		final float top = -heightHalf;
		final float bottom = heightHalf;
		final float left = -widthHalf;
		final float right = widthHalf;

		// Slanted four-sided body inside the box. For a 64x32 sprite: (-1,0.25), (0.5,-0.5),
		// (1,-0.25), (-0.5,0.5).
		final Vector2[] vertices = { new Vector2(left, bottom / 2),
				new Vector2(right / 2, top), new Vector2(right, top / 2),
				new Vector2(left / 2, bottom), };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vertices, pBodyType, pFixtureDef);
	}

	private Body createPolygonFormObtangle2(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float widthHalf = pShape.getWidthScaled() * 0.5f
				/ 32.0f;
		final float heightHalf = pShape.getHeightScaled() * 0.5f
				/ 32.0f;

		final float top = -heightHalf;
		final float bottom = heightHalf;
		final float left = -widthHalf;
		final float right = widthHalf;

		// Mirror slant of createPolygonFormObtangle1, using the other pair of corners.
		final Vector2[] vertices = { new Vector2(left / 2, top),
				new Vector2(right, bottom / 2), new Vector2(right / 2, bottom),
				new Vector2(left, top / 2), };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vertices, pBodyType, pFixtureDef);
	}

	private Body createBoxHalf(final PhysicsWorld pPhysicsWorld,
			final Sprite pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		/* Remember that the vertices are relative to the center-coordinates of the Shape. */
		final float widthHalf = pShape.getWidthScaled() * 0.5f
				/ 32.0f;
		final float heightHalf = pShape.getHeightScaled() * 0.5f
				/ 32.0f;

		final float top = -heightHalf;
		final float bottom = heightHalf;
		final float left = -widthHalf;
		final float right = widthHalf;

		// Centred box with half the sprite's width and height, so it collides over a quarter of
		// the area.
		final Vector2[] vertices = { new Vector2(left / 2, top / 2),
				new Vector2(right / 2, top / 2), new Vector2(right / 2, bottom / 2),
				new Vector2(left / 2, bottom / 2), };

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vertices, pBodyType, pFixtureDef);
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Consumes Back and leaves through the exitGame runnable.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			mHandler.post(exitGame);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	public void addEnemyBomb(float px, float py) {
		// Spawns 20 px right of px; deepCopy gives each bomb its own texture region.
		enemybomb = new Sprite(20 + px, py, tex_bomb.deepCopy());

		enemybomb_body = PhysicsFactory.createBoxBody(mPhysicsWorld, enemybomb,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
		// Identifies this body by its user data.
		enemybomb_body.setUserData("AntiGoodBomb");
		// Continuous collision so a fast bomb does not pass through thin bodies between steps.
		enemybomb_body.setBullet(true);
		gameplayScene.attachChild(enemybomb);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemybomb,
				enemybomb_body, true, true));
		// Clears both flags; only SpriteBomberEnemy's wrap-around re-arms canEnemyDropBombAgain.
		canEnemyDropBomb = false;
		canEnemyDropBombAgain = false;
	}

	SpriteBomberEnemy PlaneEnemyBomber;

	public void AddEnemyBomber(float px, float py) {
		SoundBomber();
		PlaneEnemyBomber = new SpriteBomberEnemy(px, py, tex_bomber_evil);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneEnemyBomber);
		PlaneEnemyBomber.registerUpdateHandler(physicsHandler);
		// Flies left at 60 px per second.
		physicsHandler.setVelocity(-60, 0);
		gameplayScene.attachChild(PlaneEnemyBomber);
	}

	public void DropEnemyBomb() {
		if (canEnemyDropBomb) {
			// Drops straight over the tank's current x, near the top of the scene.
			addEnemyBomb(tank1.TankBody.getX(), 40);
			canEnemyDropBomb = false;
		}
	}

	@Override
	public void onPauseGame() {
		super.onPause();
		if (music_episode1.isPlaying())
			music_episode1.pause();
		if (music_episode2.isPlaying())
			music_episode2.pause();
	}

	@Override
	public void onResumeGame() {
		super.onResume();
		if (music_episode1.isPlaying())
			music_episode1.resume();
		if (music_episode2.isPlaying())
			music_episode2.resume();
	}

	public void putTankDebri(float px, float py, TiledTextureRegion mTexture,
			AnimatedSprite tank) {

		if (mTexture.getTexture() == tile_biggun) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_biggun.deepCopy());
			// Takes tile (1,4) as the wreck frame; tiled_tank1 uses (0,4).
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}

		if (mTexture.getTexture() == tiled_tank1) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tiled_tank1.deepCopy());
			tank_debri.setCurrentTileIndex(0, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tiled_tank2) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tiled_tank2.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tiled_AT_gun) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tiled_AT_gun.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}
		if (mTexture.getTexture() == tile_subgun) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_subgun.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameplayScene.attachChild(tank_debri);
		}

		// Flame sits 35 px right of and 35 px above the tank's position and plays at 50 ms per
		// frame.
		AnimatedSprite flame = new AnimatedSprite(tank.getX() + 35,
				tank.getY() - 35, tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);
		gameplayScene.attachChild(flame);

	}

	/**
	 * Projectile position at time t under gravity; y grows downward on screen, so g is added.
	 * Example: start (0,0), velocity (10,-20), t=2 gives x=20, y=4.903*4-40=-20.39.
	 */
	public Vector2 CalculteTraject(float px, float py, float vx, float vy,
			float t) {
		float g = 9.80665f;
		Vector2 initialSpeed = new Vector2(vx, vy);
		Vector2 initialPoint = new Vector2(px, py);
		Vector2 newVector = new Vector2(
				vx * t + initialPoint.x,
				g * 0.5f * t * t + initialSpeed.y * t
				+ initialPoint.y);
		return newVector;
	}

	/**
	 * Places one aimer per whole time step 0..59, so Aimers must already hold at least 60 sprites
	 * or get() throws.
	 */
	public void DrawTraject(float px, float py, float vx, float vy) {

		for (int i = 0; i < 60; i++) {
			Vector2 vec2 = CalculteTraject(px, py, vx, vy, i);
			Aimers.get(i).setPosition(vec2.x, vec2.y);
		}
	}

	private class SpriteBomber extends Sprite {
		private final PhysicsHandler mPhysicsHandler;

		public SpriteBomber(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// A plane starting left of the screen turns to fly right at 60 px per second.
			if (mX < 0) {
				mPhysicsHandler.setVelocityX(60);
			} else {
				// Arms the drop once a third of the sprite's width has reached the target x.
				if (mX + (getWidth() / 3) >= BomberCoordTarget) {
					canDropBomb = true;

				}
			}
			// Right edge past x=1600 marks it for removal.
			if (mX + getWidth() > 1600) {
				is2RemoveBomber = true;

			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	private class SpritePlane extends Sprite {
		private final PhysicsHandler mPhysicsHandler;

		public SpritePlane(float pX, float pY, TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			if (mX < 0) {
				mPhysicsHandler.setVelocityX(60);
			} else {
				if (mX + (getWidth() / 3) >= NukeCoordTarget) {
					canDropNuke = true;
				}

			}
			if (mX + getWidth() > 1600) {
				is2RemovePlane = true;
			}

			super.onManagedUpdate(pSecondsElapsed);
		}

	}

	private class SpriteBomberEnemy extends Sprite {
		private final PhysicsHandler mPhysicsHandler;

		public SpriteBomberEnemy(float pX, float pY,
				TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {

			float bombCoordX = tank1.TankBody.getX();

			if (mX > 1200) {
				mPhysicsHandler.setVelocityX(-60);
			}

			// Arms at most one drop per pass, once the plane reaches the tank's x.
			if (mX <= bombCoordX) {
				if (canEnemyDropBombAgain) {
					canEnemyDropBomb = true;
					canEnemyDropBombAgain = false;
				}
			}
			// Past x=-400 it wraps to (1400,50) and may drop again on the next pass.
			if (mX < -400) {
				this.setPosition(1400, 50);
				canEnemyDropBombAgain = true;
			}
			super.onManagedUpdate(pSecondsElapsed);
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
