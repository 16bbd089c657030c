package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
import java.util.Random;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	private SharedPreferences NukesLeft;
	private SharedPreferences.Editor NukesLeftEditor;

	// ===========================================================
	// Fields
	// ===========================================================

	ChangeableText select_target;
	Random rand = new Random();
    
	/**
	 * Density 1, elasticity 0.2, friction 0.5. All projectiles share this definition.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	TiledTextureRegion tile_rock_explosion;
	TiledTextureRegion tile_gunshot;
	TiledTextureRegion tile_goo_explosion;

	float NukeCoordTarget;
	float BomberCoordTarget;

	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	Sprite ballToxic;
	Body ballToxic_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	PixelPerfectSprite bomb;
	Body bomb_body;
	AnimatedSprite bomber_button;
	Sprite cancel;
	Sprite cancel2;
	HUD gameHUD;
	Scene gameScene;
	Handler mHandler;
	PhysicsWorld mPhysicsWorld;
	Sprite moveLeft;
	Sprite moveRight;
	PixelPerfectSprite nuke;
	Body nuke_body;
	AnimatedSprite nuke_button;
	float px2;
	float py2;
	PixelPerfectSprite rocket;
	Body rocket_body;
	AnimatedSprite rocket_button;
	AnimatedSprite skirt_button;
	Tank tank1;
	Tank tank2;
	Tank tank3;
	Tank tank4;
	PixelPerfectTextureRegion tex_ball;
	TextureRegion tex_ball_toxic;
	PixelPerfectTextureRegion tex_bomb;
	PixelPerfectTextureRegion tex_nuke;
	PixelPerfectTextureRegion tex_rocket;
	float vx2;
	float vy2;
	float VELOCITY_OF_SHUTTLE = 0f;
	boolean shootonemade = false;
	boolean shoottwomade = false;
	boolean shootthirdmade = false;
	boolean shootToxicmade = false;
	boolean canShootRocket = false;
	boolean isNukeMode = false;
	boolean isBomberMode = false;


	public void LaunchShuttle() {
		VELOCITY_OF_SHUTTLE = 30f;
	}
	
	public void EnableForBomber() {
		gameHUD.unregisterTouchArea(cancel2);
		cancel2.setVisible(false);
		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(this.moveLeft);
		gameHUD.registerTouchArea(this.moveRight);
		gameHUD.registerTouchArea(this.skirt_button);
		gameHUD.registerTouchArea(this.rocket_button);
		gameHUD.registerTouchArea(this.nuke_button);
	}
	
	public void EnableForNuke() {
		gameHUD.unregisterTouchArea(cancel);
		cancel.setVisible(false);
		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(this.moveLeft);
		gameHUD.registerTouchArea(this.moveRight);
		gameHUD.registerTouchArea(this.skirt_button);
		gameHUD.registerTouchArea(this.rocket_button);
		gameHUD.registerTouchArea(this.bomber_button);
	}

	public void AddTargetSelector() {
		// The mode flag is set before controls are locked, so the next scene touch is read as a
		// target.
		isNukeMode = true;
		select_target.setVisible(true);
		DisableForTheNuke();
	}
	
	/**
	 * This must stay the mirror of EnableForNuke. Everything unregistered here is registered again
	 * there, and cancel is the only way out of target selection.
	 */
	public void DisableForTheNuke() {
		gameHUD.registerTouchArea(cancel);
		cancel.setVisible(true);
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(this.moveLeft);
		gameHUD.unregisterTouchArea(this.moveRight);
		gameHUD.unregisterTouchArea(this.skirt_button);
		gameHUD.unregisterTouchArea(this.rocket_button);
		gameHUD.unregisterTouchArea(this.bomber_button);
	}

	public void AddTargetSelectorBomber() {
		isBomberMode = true;
		select_target.setVisible(true);
		DisableForBomber();
	}	

	/**
	 * This must stay the mirror of EnableForBomber, with cancel2 as the way out.
	 */
	public void DisableForBomber() {
		gameHUD.registerTouchArea(cancel2);
		cancel2.setVisible(true);
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(this.moveLeft);
		gameHUD.unregisterTouchArea(this.moveRight);
		gameHUD.unregisterTouchArea(this.skirt_button);
		gameHUD.unregisterTouchArea(this.rocket_button);
		gameHUD.unregisterTouchArea(this.nuke_button);
	}
	
	public void addBall(final float pX, final float pY, final float velX, final float velY) {
		// A pending rocket takes precedence over the ball. The flag is consumed, so one rocket
		// goes per grant. Unlike balls, each rocket gets a new body.
		if (canShootRocket) {
			rocket = new PixelPerfectSprite(pX, pY, tex_rocket);
			rocket.registerEntityModifier(new RotationModifier(0.1f,0,(float)(Math.atan(velY/velX)*114.59155902616465)));
			rocket_body = createBoxHalf(this.mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			rocket_body.setBullet(true);
			rocket_body.setLinearVelocity(new Vector2(velX, velY));
			rocket_body.setSleepingAllowed(true);
			// The user-data tag is the only marker on the body naming its kind. The enemy balls
			// are given none.
			rocket_body.setUserData("rocket");

			gameScene.attachChild(rocket);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket, rocket_body, true, true));
			
			canShootRocket = false;
		}
		
		
		else if (shootonemade == false) {
			// Fire the ball and initialize it
			ball = new PixelPerfectSprite(pX, pY, tex_ball);
			// 114.59155902616465 is 2 × 180/π, so the sprite turns to twice the launch angle in
			// degrees. For example, velX = -5 and velY = -5 give atan(1) = π/4, so it turns 90°.
			// If velX is 0, atan gives ±π/2 and the turn is ±180°.
			ball.registerEntityModifier(new RotationModifier(0.1f,0,(float)(Math.atan(velY/velX)*114.59155902616465)));
			ball_body = createBoxHalf(this.mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ball_body.setBullet(true);
			ball_body.setUserData("ball");

			gameScene.attachChild(ball);

			ball_body.setSleepingAllowed(true);
			ball_body.setLinearVelocity(new Vector2(velX, velY));
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, ball_body, true, true));
			// After the first shot the same sprite and body are reused. Firing again while it is
			// in flight moves that shot back to the muzzle, so only one player ball exists at a
			// time.
			shootonemade = true;
			
		} else {
			// Use the previous ball and re-initialize it
			ball.setPosition(pX, pY);
			// The physics body takes metres, so pixels are divided by 32 (AndEngine's default
			// pixel-to-metre ratio). For example, x = 320 px becomes 10 m. The angle is reset to
			// 0.
			ball_body.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ball_body.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	public void GunShot(float px, float py) {
		// deepCopy gives each effect its own tile region, so overlapping animations do not advance
		// each other's frames.
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_gunshot.deepCopy());

		gameScene.attachChild(gun_shot);
		// 50 ms per frame. The sprite is removed after 1200 ms whatever the frame count.
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
				// The handler fires on its own thread. The detach is passed to the engine's update
				// thread so the scene graph is changed only there.
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		// mHandler must already exist before any effect is spawned.
		mHandler.postDelayed(removeBattle, 1200);
	}

	public void RockExplosion(float px, float py) {
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_rock_explosion.deepCopy());
		gun_shot.setScale(1.4f);
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}

	public void GooExplosion(float px, float py) {
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_goo_explosion.deepCopy());
		gun_shot.setScale(1.4f);
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);

		Runnable removeBattle = new Runnable() {
			@Override
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}

	public void enemyToxicFire() {

		// The toxic shot fires only while tank2 has fewer than 9 hit points and the player tank is
		// alive.
		if (!tank1.isDEAD && tank2.HitPoints < 9) {
			// nextInt(11) + nextFloat() lies in [0, 11). This gives vx2 in (-14, -3] and vy2 in
			// (-13, -2]. Shots always head toward smaller x and y, and velX is never 0 for the
			// angle math.
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			// px2/py2/vx2/vy2 are shared by every enemy fire method, and each call overwrites
			// them.
			px2 = tank2.TankBody.getX()-10;
			py2 = tank2.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addToxicBall(px2, py2, vx2, vy2);

			// The muzzle flash is offset a quarter of the tank's size up and left of its origin.
			GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4f,tank2.TankBody.getY()-tank2.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}

	public void enemy2Fire() {

		// This tank fires only below 4 hit points.
		if (!tank1.isDEAD && tank3.HitPoints < 4) {
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			px2 = tank3.TankBody.getX()-10;
			py2 = tank3.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addBall3(px2, py2, vx2, vy2);

			GunShot(tank3.TankBody.getX()-tank3.TankBody.getWidth()/4f,tank3.TankBody.getY()-tank3.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}
	
	public void enemy3Fire() {

		if (!tank1.isDEAD && tank4.HitPoints < 4) {
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			px2 = tank4.TankBody.getX()-10;
			py2 = tank4.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addBall4(px2, py2, vx2, vy2);

			GunShot(tank4.TankBody.getX()-tank4.TankBody.getWidth()/4f,tank4.TankBody.getY()-tank4.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}
	
	boolean canDropNuke = false;
	boolean alreadyNuked = false;

	public void DropNuke() {
		if (canDropNuke && !alreadyNuked) {
			addNuke(NukeCoordTarget, 30);
			canDropNuke = false;
			// alreadyNuked must be set after addNuke. addNuke spawns only while it is still false,
			// so setting it first would drop nothing.
			alreadyNuked = true;
		}
	}

	public void addNuke(final float px, final float py) {
		if (!alreadyNuked) {
			SoundNukeFall();
			// The nuke spawns 20 px right of the target x. DropNuke passes y = 30.
			nuke = new PixelPerfectSprite(20 + px, py, this.tex_nuke);
			nuke_body = createBoxHalf(this.mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			gameScene.attachChild(nuke);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(nuke, nuke_body, true, true));
		}
		// The stored count defaults to 3 when the key is absent, so the first commit stores 2.
		// commit() writes synchronously before returning.
		int newnumber = 0;
		int NukesLeftNumber = NukesLeft.getInt("NukesLeft",3);
		newnumber = NukesLeftNumber - 1;
		NukesLeftEditor.putInt("NukesLeft", newnumber);
		NukesLeftEditor.commit();

	}

	boolean canDropBomb = false;
	boolean alreadyBomb = false;

	public void DropBomb() {
		if (canDropBomb && !alreadyBomb) {
			addBomb(BomberCoordTarget, 30);
			canDropBomb = false;
			// Same order as DropNuke: addBomb checks alreadyBomb, so the flag is set only after
			// the bomb exists.
			alreadyBomb = true;
		}
	}

	public void addBomb(final float px, final float py) {
		if (!alreadyBomb) {
			bomb = new PixelPerfectSprite(20 + px, py, this.tex_bomb);
			bomb_body = createBoxHalf(this.mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			gameScene.attachChild(bomb);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bomb, bomb_body, true, true));
		}
	}

	public void enemyFire() {

		if (!tank1.isDEAD) {
			float random1 = rand.nextFloat()+rand.nextInt(11);
			float random2 = rand.nextFloat()+rand.nextInt(11);
			
			px2 = tank2.TankBody.getX()-10;
			py2 = tank2.TankBody.getY()-10;
			vx2 = -random1-3f;
			vy2 = -random2-2f;
			addBall2(px2, py2, vx2, vy2);

			GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4f,tank2.TankBody.getY()-tank2.TankBody.getHeight()/4f);
			SoundShoot();
		}
	}

	public void addBall2(final float pX, final float pY, final float velX, final float velY) {

		if (shoottwomade == false) {
			// Fire the ball and initialize it
			ball2 = new PixelPerfectSprite(pX, pY, tex_ball);
			ball2.registerEntityModifier(new RotationModifier(0.1f,0,(float)(114.59155902616465 * Math.atan(velY/velX))));
			ball_body2 = createBoxHalf(this.mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ball_body2.setBullet(true);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
			ball_body2.setSleepingAllowed(true);

			gameScene.attachChild(ball2);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball2, ball_body2, true, true));
			// Only one tank2 ball exists. A new shot relocates the previous one.
			shoottwomade = true;

		} else {
			// Use the previous ball and re-initialize it
			ball2.setPosition(pX, pY);
			ball_body2.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	public void addToxicBall(final float pX, final float pY, final float velX, final float velY) {

		if (shootToxicmade == false) {
			// Fire the ball and initialize it
			ballToxic = new Sprite(pX, pY, tex_ball_toxic);
			ballToxic.registerEntityModifier(new RotationModifier(0.1f,0,(float)(114.59155902616465 * Math.atan(velY/velX))));
			ballToxic_body = createBoxHalf(this.mPhysicsWorld, ballToxic, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ballToxic_body.setBullet(true);
			ballToxic_body.setLinearVelocity(new Vector2(velX, velY));
			ballToxic_body.setSleepingAllowed(true);

			gameScene.attachChild(ballToxic);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ballToxic, ballToxic_body, true, true));
			shootToxicmade = true;

		} else {
			// Use the previous ball and re-initialize it
			ballToxic.setPosition(pX, pY);
			ballToxic_body.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ballToxic_body.setLinearVelocity(new Vector2(velX, velY));
		}
	}

	public void addBall3(final float pX, final float pY, final float velX, final float velY) {

		if (shootthirdmade == false) {
			// Fire the ball and initialize it
			ball3 = new PixelPerfectSprite(pX, pY, tex_ball);
			ball3.registerEntityModifier(new RotationModifier(0.1f,0,(float)(114.59155902616465 * Math.atan(velY/velX))));
			ball_body3 = createBoxHalf(this.mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			ball_body3.setBullet(true);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
			ball_body3.setSleepingAllowed(true);

			gameScene.attachChild(ball3);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball3, ball_body3, true, true));
			shootthirdmade = true;

		} else {
			// Use the previous ball and re-initialize it
			ball3.setPosition(pX, pY);
			ball_body3.setTransform(new Vector2((pX)/32, (pY)/32), 0);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
		}
	}

}
