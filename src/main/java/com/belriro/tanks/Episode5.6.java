package com.belriro.tanks;

import android.hardware.SensorManager;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import java.util.ArrayList;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	private class GooSprite extends Sprite {
		// ===========================================================
		// Constants
		// ===========================================================

		protected static final int getWeight = 0;

		// ===========================================================
		// Fields
		// ===========================================================

		private final PhysicsHandler mPhysicsHandler;

		// ===========================================================
		// Constructors
		// ===========================================================

		public GooSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// The goo's x velocity is forced every frame before the parent update applies it, so
			// it keeps drifting left at a constant speed.
			this.mPhysicsHandler.setVelocityX(-VELOCITY_OF_GOO);
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	// ++++++++++++
	// WEAPONS

	Handler mHandler;

	boolean canShoot = true;

	boolean isAimSpanning = false;
	Line AimLine;
	Sprite aim;

	// BALLS
	PixelPerfectSprite ball;
	Body ball_body;
	PixelPerfectSprite ball2;
	Body ball_body2;
	PixelPerfectSprite rocket;
	Body rocket_body;
	boolean RocketAllowed = true;
	Body bomb_body;
	PixelPerfectSprite bomb;
	Body nuke_body;
	PixelPerfectSprite nuke;
	float px, py; // player 1 touch position
	float vx, vy; // velocity

	// ++++++++++++++++++++++++++++
	// PowerUPS

	boolean SkirtAllowed = true;
	Sprite skirt;
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;

	// ==========================
	// Collision
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean ball2CanCollide = true;
	boolean tank1CanCollide = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;

	// ==============================================
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f,
			0.2f, 0.5f);

	PhysicsWorld mPhysicsWorld;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;

	Sprite moveLeft;
	Sprite moveRight;

	Body tank1_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	// ===========================================================
	// Fields
	// ===========================================================

	SmoothCamera camera;

	Scene gameScene;
	HUD gameHUD;

	Tank tank1;
	Tank tank2;

	// ArrayList ++++++++++++
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	Font font;

	float power = 0f;
	Sprite power_shot;
	Sprite power_bar;

	ChangeableText Reloading;
	ChangeableText select_target;
	Sprite cancel;
	Sprite cancel2;

	// Textures
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_background;
	TextureRegion tex_bar;
	TextureRegion tex_bar_ball;
	TextureRegion tex_button_cancel;
	TextureRegion tex_esgoto;
	TextureRegion tex_goo;
	TextureRegion tex_ground;
	TextureRegion tex_ground_support2;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;
	TextureRegion tex_sandbag;
	TextureRegion tex_skirt;
	TextureRegion tex_wheel;
	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_nazi_gun;
	TiledTextureRegion tile_nazi_tank;
	TiledTextureRegion tile_usa_tank;

	/* The camera height. */

	float CAMERA_HEIGHT = 480;

	// ===========================================================
	// Methods
	// ===========================================================

	public void Map2() {

		// BACKGROUND ***
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// A parallax factor of 0 keeps the background still. Its y is 480 minus the texture
		// height, so its bottom lines up with the camera's bottom.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, CAMERA_HEIGHT - this.tex_background.getHeight(),
						this.tex_background)));
		this.gameScene.setBackground(autoParallaxBackground);

		// +++++++++++++++++++++++++++++++++++++++++++++++++++++
		// HUD MAKER
		// +++++++++++++++++++++++++++++++++++++++++++++++++++++

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 leaves bomber mode. It sits at the same spot, 680,90, as the nuke cancel button
		// below, and both start hidden.
		cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();

					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);

		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// This cancels nuke mode and also stops the alarm that the nuke button
					// started.
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();

					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		skirt = new Sprite(0, 0, tex_skirt);
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					// The armour can be applied only once. Clearing SkirtAllowed stops repeat
					// presses.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}

					break;

				}
				return true;
			}
		};

		// Tile 0 means the power-up is available and tile 1 means it is used. The starting tile
		// follows the current flag.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					// This only sets up the rocket. canShootRocket picks the rocket sound on the
					// next release and is not cleared here.
					if (RocketAllowed) {
						// ==================================
						// ROCKET INIT
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}

					break;

				}
				return true;
			}
		};

		if (RocketAllowed) {
			rocket_button.setCurrentTileIndex(0);
		} else {
			rocket_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					if (NukeAllowed) {
						AddTargetSelector();
						// Any running alarm is stopped before a new one starts. NukeAllowed is not
						// cleared in this handler.
						SoundAlarmStop();
						SoundAlarm();

					}

					break;

				}
				return true;
			}
		};

		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		} else {
			nuke_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					if (BomberAllowed) {
						AddTargetSelectorBomber();

					}

					break;

				}
				return true;
			}
		};

		if (BomberAllowed) {
			bomber_button.setCurrentTileIndex(0);
		} else {
			bomber_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_bar);

		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_bar_ball);

		gameHUD.attachChild(power_shot);

		this.moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if (!tank1.isDEAD) {
						// All seven motors get the same speed: +7 for left, -7 for right. The
						// joint-to-wheel order therefore does not matter.
						motor1.setMotorSpeed(7f);
						motor2.setMotorSpeed(7f);
						motor3.setMotorSpeed(7f);
						motor4.setMotorSpeed(7f);
						motor5.setMotorSpeed(7f);
						motor6.setMotorSpeed(7f);
						motor7.setMotorSpeed(7f);
					}
					break;

				case TouchEvent.ACTION_UP:
					// Stopping does not check isDEAD, so a release always halts the wheels.
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					motor5.setMotorSpeed(0f);
					motor6.setMotorSpeed(0f);
					motor7.setMotorSpeed(0f);

					break;
				}
				return true;
			}

		};
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);

		this.moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7f);
						motor2.setMotorSpeed(-7f);
						motor3.setMotorSpeed(-7f);
						motor4.setMotorSpeed(-7f);
						motor5.setMotorSpeed(-7f);
						motor6.setMotorSpeed(-7f);
						motor7.setMotorSpeed(-7f);
					}
					break;

				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					motor5.setMotorSpeed(0f);
					motor6.setMotorSpeed(0f);
					motor7.setMotorSpeed(0f);

					break;
				}
				return true;
			}

		};
		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);

		this.Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(15, 300,
				this.tile_usa_tank.deepCopy()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {


					// The anchor is offset 30 right of and 30 above the touch-down point. Both the
					// preview and the shot measure the drag from this anchor, not from the touch.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;

					// This is always true here, since the flag was set on the line above.
					if (isAimSpanning) {

						// CREATE THE AIM LINE

						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight()
										/ 6);

						AimLine.setColor(1, 0, 0);

						gameScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4, tex_aim);

						gameScene.attachChild(aim);
						// The move buttons are disabled while aiming so that dragging across them
						// does not drive the tank. They are re-registered on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				} else if (pSceneTouchEvent.isActionMove()) {


					// The power marker's x is the straight drag distance from the anchor, with no
					// clamp. For example, dx 30 and dy 40 put it at x 50.
					power_shot.setPosition(

							(float) Math
									.sqrt((px - pSceneTouchEvent.getX())
											* (px - pSceneTouchEvent.getX())
											+ (py - pSceneTouchEvent.getY())
											* (py - pSceneTouchEvent.getY())),

							power_shot.getY());

					if (isAimSpanning) {

						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight()
										/ 7);

						aim.setPosition(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4);

						vx = ((px - pSceneTouchEvent.getX()) / 1.775f);
						vy = ((py - pSceneTouchEvent.getY()) / 1.775f);

						DrawTraject((float) (px), py, vx, vy);



					}

				} else if (pSceneTouchEvent.isActionUp()) {
					
					// The release divides the drag by 10, but the preview divides it by 1.775, so
					// the fired velocity is much smaller than the one previewed. For example, a
					// touch-down at 100,300 gives an anchor of 130,270. Releasing at 30,340 then
					// gives vx = 10 and vy = -7, and that fires.
					vx = ((px - pSceneTouchEvent.getX()) / 10f);
					vy = ((py - pSceneTouchEvent.getY()) / 10f);

					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);

					// A shot leaves only when the release is left of and below the anchor, so vx >
					// 0 and vy < 0. Any other drag just clears the aim.
					if (vx > 0 && vy < 0) {
						if (canShoot) {
							if (canShootRocket) {

								SoundRocket();
							} else {

								SoundShoot();
							}

							addBall(px, py, vx, vy);
							GunShot(tank1.TankBody.getX()
									+ tank1.TankBody.getWidth()
									- tank1.TankBody.getWidth() / 4, tank1.TankBody
									.getY() - tank1.TankBody.getHeight() / 4);
							canShoot = false;
							Reloading.setVisible(true);

							// After a shot the tank stops taking touches until something registers
							// its touch area again.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}
					}
					// detaching the drawings
					if (AimLine != null) {
						// Detaching is queued to the update thread rather than done inside the
						// touch callback.
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								AimLine.detachSelf();
							}
						});
					}

					if (aim != null) {
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								aim.detachSelf();
							}
						});
					}

					// This resets the power marker to where it was built and clears the power
					// value.
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					
					power = 0;
					
					// CALL THE RELOADING HANDLER

					mHandler.postDelayed(allow2shoot, 5000L);

					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}

				return true;

			}
		}, false, false, true, false);

		tank1.TankBody.setCurrentTileIndex(0);
		this.gameScene.attachChild(tank1.TankBody);

		tank2 = new Tank("Player2", new AnimatedSprite(700, 154,
				this.tile_nazi_gun.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		this.gameScene.attachChild(tank2.TankBody);

		/* The wheels */
		final Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		final Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		final Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		final Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		final Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		final Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		final Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

		/* The floor. */
		final Sprite ground = new Sprite(0, 380, this.tex_ground);
		this.gameScene.attachChild(ground);

		final Sprite sandbag1 = new Sprite(660, 162, this.tex_sandbag);
		this.gameScene.attachChild(sandbag1);

		final Sprite ground_support = new Sprite(660, 200, tex_ground_support2);

		this.gameScene.attachChild(ground_support);

		final GooSprite goo = new GooSprite(800, 355, this.tex_goo);
		this.gameScene.attachChild(goo);

		final Sprite esgoto = new Sprite(745, 335, this.tex_esgoto);
		this.gameScene.attachChild(esgoto);


		
		

		this.gameScene.attachChild(wheel1);
		this.gameScene.attachChild(wheel2);
		this.gameScene.attachChild(wheel3);
		this.gameScene.attachChild(wheel4);
		this.gameScene.attachChild(wheel5);
		this.gameScene.attachChild(wheel6);
		this.gameScene.attachChild(wheel7);

		// Gravity is positive y because the scene's y axis grows downward.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		
		// This is a static wall 2 wide at the left edge, starting at y 360 and spanning the camera
		// height. It has density 0.
		final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left,
				BodyType.StaticBody, wallFixtureDef);
		this.gameScene.attachChild(left);

		this.gameScene.registerUpdateHandler(mPhysicsWorld);

		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyType.DynamicBody, FIXTURE_DEF);

		// The connector moves the tank sprite with its body and also keeps the armour skirt on the
		// tank while it is armoured.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body,
				true, true) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				// PowerUP Tags
				if (tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());

			}
		});

		tank1_body.setUserData("tank1");

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel2, wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel3, wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel4, wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel5, wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel6, wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				wheel7, wheel7_body, true, true));

		RevoluteJointDef Joint_Config;
		final RevoluteJointDef MotorConfig1;
		final RevoluteJointDef MotorConfig2;
		final RevoluteJointDef MotorConfig3;
		final RevoluteJointDef MotorConfig4;
		final RevoluteJointDef MotorConfig5;
		final RevoluteJointDef MotorConfig6;
		final RevoluteJointDef MotorConfig7;

		Joint_Config = new RevoluteJointDef();

		// Motor Wheel1

		MotorConfig1 = new RevoluteJointDef();
		// Each joint pins a wheel to the hull at the wheel's centre. motor2 drives wheel4, motor3
		// drives wheel2 and motor4 drives wheel3; the rest match by number.
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// The torque cap of 30 limits how hard each wheel can push the hull.
		MotorConfig1.maxMotorTorque = 30.0f;

		// Motor Wheel4

		Joint_Config = new RevoluteJointDef();

		MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30.0f;

		// Motor Wheel2

		Joint_Config = new RevoluteJointDef();

		MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30.0f;

		// Motor Wheel3
		Joint_Config = new RevoluteJointDef();

		MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30.0f;

		// Motor Wheel5

		Joint_Config = new RevoluteJointDef();

		MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30.0f;

		// Motor Wheel6

		Joint_Config = new RevoluteJointDef();

		MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30.0f;

		// Motor Wheel7

		Joint_Config = new RevoluteJointDef();

		MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30.0f;

		// Creating the joints===========

		this.motor1 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig4);
		this.motor5 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig5);

		this.motor6 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig6);
		this.motor7 = (RevoluteJoint) mPhysicsWorld
				.createJoint(MotorConfig7);

		final Body xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				ground, BodyType.StaticBody, FIXTURE_DEF);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ground, xau_body, true, true));

		final Body sandbag_body = PhysicsFactory.createBoxBody(
				this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);

		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				sandbag1, sandbag_body, true, true));

		this.gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// -------------------------------------------------------------------
				// NUKE AND BOMB DROPERS

				DropNuke();
				DropBomb();
				// ---------------------

				// EXPLOSIONS
				if (rocket != null && rocketCanCollide) {
					if (rocket.collidesWith(ground_support) || rocket.collidesWith(ground)) {

						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								// The projectile is parked at 1000,1000, away from the play area,
								// instead of being detached or destroyed. The move is queued with
								// runOnUpdateThread so it runs at the start of the next update,
								// outside this handler.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						// The flag is set back to true in the same frame, so it never blocks a
						// later frame. The tank2 check below still runs in this frame, before the
						// queued move has happened.
						rocketCanCollide = true;
					}

					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						rocketCanCollide = true;

						if (player2washitbyrocket) {

							// Setting HitPoints to 5 puts it past the >= 4 limit, so the AI fire
							// check at the timer below stops as well.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_nazi_tank,
									tank2.TankBody);

						}

					}
				}

				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(ground_support) || ball.collidesWith(ground)) {

						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});
						ballCanCollide = true;
					}

					if (ball.collidesWith(tank2.TankBody)) {
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});
						ballCanCollide = true;

						if (player2washit) {
							// Each plain hit adds one point. Hits 1 to 3 show damage frames 1 to 3
							// in column 1, and the fourth hit shows frame 4 and destroys the tank.
							tank2.HitPoints++;

							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_nazi_tank,
										tank2.TankBody);
							} else {
								tank2.TankBody.setCurrentTileIndex(1,
										tank2.HitPoints);
								player2washit = false;
							}
						}

					}

				}

				if (ball2 != null && ball2CanCollide) {
					if (ball2.collidesWith(ground_support)
							|| ball2.collidesWith(ground)) {

						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});
						ball2CanCollide = true;
					}

					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});
						ball2CanCollide = true;

						if (player1washit) {
							// Armour absorbs exactly one hit without adding a point. The frame is
							// still refreshed to the current hit count below.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});

							} else {
								tank1.HitPoints++;
							}
							// Tank1 uses column 0 of its tile sheet, while tank2 uses column 1.
							// The row is the hit count, and row 4 is the wreck.
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_usa_tank,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;

							}

						}
					}
				}

				// Touching the goo destroys tank1 at once, even when armoured. tank1CanCollide is
				// never set back, so this fires only once.
				if (tank1CanCollide && tank1.TankBody.collidesWith(goo)) {
					tank1CanCollide = false;
					BombExplosion(goo.getX() - 20, goo.getY() - 50);
					SoundExplosion();

					tank1.TankBody.setCurrentTileIndex(0, 4);
					player1washit = false;
					tank1.isDEAD = true;
					putTankDebri(tank1.TankBody.getX(),
							tank1.TankBody.getY(), tile_usa_tank,
							tank1.TankBody);

				}

				// =============================================
				// NUKE AND BOMB EXPLOSIONS

				if (bomb != null && bombCanCollide) {
					if (bomb.collidesWith(ground)
							|| bomb.collidesWith(sandbag1)) {

						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});
						bombCanCollide = true;
					}

					if (bomb.collidesWith(tank2.TankBody)) {

						bombCanCollide = false;
						player2washitbyrocket = true;
						// EXPLOSION
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});
						bombCanCollide = true;

						if (player2washitbyrocket) {

							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_nazi_tank,
									tank2.TankBody);

						}

					}

				}

				if (nuke != null && nukeCanCollide) {
					// Any of these contacts destroys tank2, even contact with tank1 or the ground.
					// Tank1 takes no damage here, and nukeCanCollide is never cleared.
					if (nuke.collidesWith(ground)
							|| nuke.collidesWith(sandbag1)
							|| nuke.collidesWith(tank1.TankBody)
							|| nuke.collidesWith(tank2.TankBody)) {

						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY()
								- nuke.getHeight() * 2);

						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {

								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);

							}
						});

						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody
								.getY(), tile_nazi_tank, tank2.TankBody);

					}

				}

				// &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
				// Defeat and victory checking

				if (tank1.isDEAD) {
					setDefeat();

				}

				if (tank2.isDEAD) {
					setVictory();

				}



			}

		});

		// 180 helper sprites are made once and parked offscreen at -10,-10.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
			this.gameScene.attachChild(Aimers.get(i));
		}

		this.gameScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						// The AI fires every 6 seconds while tank2 has fewer than 4 hit points. A
						// rocket, bomb or nuke sets the count to 5, which also stops the firing.
						if (tank2.isAI && tank2.HitPoints < 4)
							enemyFire();

					}
				}));

		// Shooting is first allowed through the same runnable one second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);

		camera.setHUD(gameHUD);

	}

}
