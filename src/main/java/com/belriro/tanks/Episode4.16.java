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

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	/**
	 * Falling rock that slides straight down and loops. Its velocity is reset every frame, so
	 * rocks never speed up or slow down. Once past the bottom of the screen it jumps back above
	 * the top.
	 */
	private class RockSprite extends Sprite {
		protected static final int getWeight = 0;
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public RockSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);

			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			this.mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK);
			// 480 is CAMERA_HEIGHT. rockY is 0, 1 or 2 and picks a respawn height of -100, -400 or
			// -700. The different heights stop both rocks from coming back in step.
			if (this.mY > 480) {
				int rockY = rand.nextInt(3);
				if (rockY == 0) {
					this.setPosition(this.getX(), -100);
				}
				if (rockY == 1) {
					this.setPosition(this.getX(), -400);
				}
				if (rockY == 2) {
					this.setPosition(this.getX(), -700);
				}
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Density 1, elasticity 0.2, friction 0.5. Shared by both tanks, all wheels and the ground.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	SmoothCamera camera;
	Handler mHandler;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
	Font font;
	Scene gameScene;
	Tank tank1;
	Tank tank2;
	Sprite skirt;
	Sprite moveLeft;
	Sprite moveRight;
	Sprite power_shot;
	Sprite power_bar;
	Sprite cancel;
	Sprite cancel2;
	Sprite aim;
	Line AimLine;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	ChangeableText select_target;
	ChangeableText Reloading;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	Body tank1_body;
	Body tank2_body;
	Body ball_body;
	Body ball_body2;
	Body rocket_body;

	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body wheel9_body;
	Body wheel10_body;
	Body wheel11_body;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	RevoluteJoint motor9;
	RevoluteJoint motor10;
	RevoluteJoint motor11;

	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite rocket;

	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_bar;
	TextureRegion tex_bar_ball;
	TextureRegion tex_button_cancel;
	TextureRegion tex_ground;
	TextureRegion tex_ground_superior;
	TextureRegion tex_mine_inside;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;
	TextureRegion tex_rock;
	TextureRegion tex_skirt;
	TextureRegion tex_wheel;
	TiledTextureRegion tile_broca;
	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_flame;
	TiledTextureRegion tile_miner;
	TiledTextureRegion tile_usa_tank;
	// ===========================================================
	// RUNTIME vAR
	// ===========================================================
	float px, py;
	float vx, vy;

	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	// DIEU KHIEN VIEN DAN
	boolean canShoot = true;
	boolean isAimSpanning = false;
	// Skirt
	boolean SkirtAllowed = true;
	// Rocket
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	// Nuke
	boolean NukeAllowed = false;
	boolean isNukeMode = false;
	// Bomb
	boolean BomberAllowed = false;
	boolean isBomberMode = false;
	// Flag va Cham vien dan
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean ball2CanCollide = true;
	boolean tank1CanCollidewithRock1 = true;
	boolean tank1CanCollidewithRock3 = true;
	boolean tank1CanDoomed = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	// dieu khien luc ban
	float power = 0;

	// ===========================================================

	public void Map12() {
		// Black fill with auto-scroll rate 5. Parallax factor 0 keeps the mine interior still,
		// bottom-aligned to the screen.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(
				0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));

		gameScene.setBackground(autoParallaxBackground);

		this.select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
		this.select_target.setColor(1, 0, 0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		this.cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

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
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		this.cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Leaving nuke mode silences the alarm started by the nuke button.
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// ================================================================
		skirt = new Sprite(0, 0, tex_skirt);
		this.skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (SkirtAllowed) {
						// One use only: SkirtAllowed goes false and is not set back here.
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
		// Tile 0 means the ability is available and tile 1 means it is used. The initial tile
		// follows the flag's state at the time Map12 runs.
		if (SkirtAllowed) {
			this.skirt_button.setCurrentTileIndex(0);
		} else {
			this.skirt_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		this.rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// Arms the next shot as a rocket. RocketAllowed is spent at once, even
						// before a shot is fired.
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
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);
		this.nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();
						// The alarm is stopped before it starts, so repeated presses restart it
						// rather than layering it.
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
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		this.bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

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
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		power_bar = new Sprite(20, 10, tex_bar);
		this.gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_bar_ball);
		this.gameHUD.attachChild(power_shot);
		// ================================================================
		this.moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						// Only motors 1 to 7 belong to tank1. Positive speed moves left and
						// negative moves right, at the same magnitude both ways.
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
					// Release stops the motors even when the tank is dead, so a press held across
					// death cannot leave them spinning.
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
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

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
		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				/* Handle ACTION_DOWN, ACTION_MOVE and ACTION_UP */
				if (pSceneTouchEvent.isActionDown()) // bat dau keo
				{
					// The anchor sits 30 px right of and 30 px above the first touch. Drag
					// distance and velocity are measured from this point, not from the touch
					// itself.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()
								+ tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4, tex_aim);
						gameScene.attachChild(aim);
						// The move buttons stop taking touches while aiming, so a drag across them
						// does not drive the motors. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// Update line to new point
					power_shot.setPosition(
							(float) Math.sqrt((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX())
									+ (py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY())),
									power_shot.getY());
					// Above, the power marker's x is set to the straight-line distance from the
					// anchor to the finger. With the anchor at (100, 200) and the finger at (40,
					// 280), dx = 60 and dy = -80, so the marker goes to x = 100.
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()
								+ tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7);
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4);
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}
				} else if (pSceneTouchEvent.isActionUp()) { // bat dau ban dan
					// The shot uses /10 while the preview uses /1.775. A release 60 px left of the
					// anchor gives vx = 6 here, and 60 / 1.775 ≈ 33.8 in the preview.
					vx = (px - pSceneTouchEvent.getX()) / 10f;
					vy = (py - pSceneTouchEvent.getY()) / 10f;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// Screen y grows downward. So vx > 0 and vy < 0 means the release point is
					// left of and below the anchor, and the shot goes right and up. A release
					// anywhere else fires nothing, but the aim cleanup and the delayed allow2shoot
					// below still run.
					if (vx > 0 && vy < 0) {
						if (canShoot == true) {
							if (canShootRocket) {
								SoundRocket();
							} else {
								// Thuong
								SoundShoot();
							}
							addBall(px, py, vx, vy);
							GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4,
									tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
							canShoot = false;
							Reloading.setVisible(true);
							// The tank stops taking touches after a shot. Aiming stays off until
							// its touch area is registered again.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}
					}
					if (AimLine != null) {
						// Detaching runs on the update thread, so the scene's child list is not
						// changed while the engine walks it.
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								AimLine.detachSelf();
							}
						});
					}
					if (aim != null) {
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								aim.detachSelf();
							}
						});
					}
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					// allow2shoot is posted on every release, fired or not, with a 5 s delay.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);

		tank2 = new Tank("Player2", new AnimatedSprite(600, 300, tile_miner.deepCopy()), false, false, true, true);
		gameScene.attachChild(tank2.TankBody);

		// Tank1's sprite starts at (15, 190). Its seven wheels sit 15 px apart along y = 220.
		Sprite wheel1 = new Sprite(0 + 10, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(0 + 25, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(0 + 40, 200 + 20, tex_wheel.deepCopy());

		Sprite wheel4 = new Sprite(0 + 55, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(0 + 70, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(0 + 85, 200 + 20, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(0 + 100, 200 + 20, tex_wheel.deepCopy());

		// Tank2's sprite starts at (600, 300). Its four wheels sit at y = 357 in two pairs, 80 px
		// apart.
		Sprite wheel8 = new Sprite(600 + 10, 300 + 57, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(600 + 30, 300 + 57, tex_wheel.deepCopy());

		Sprite wheel10 = new Sprite(600 + 110, 300 + 57, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(600 + 130, 300 + 57, tex_wheel.deepCopy());

		// Create Rocks
		RockSprite rock1 = new RockSprite(90, -500, tex_rock);
		gameScene.attachChild(rock1);
		RockSprite rock3 = new RockSprite(290, -900, tex_rock);
		gameScene.attachChild(rock3);
		Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);
		Sprite ground = new Sprite(0, 380, tex_ground);

		// Create Ground
		gameScene.attachChild(ground);
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);

		// Gravity is 9.8 along +y, which is down on screen. The flag lets resting bodies sleep.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		final Shape botton = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
		botton.setColor(0, 0, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		roof.setColor(0, 0, 0);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);

		// Walls stand only on the bottom, top and left edges, so nothing blocks the right side.
		// Density 0 fits their static bodies.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);

		this.gameScene.attachChild(botton);
		this.gameScene.attachChild(roof);
		this.gameScene.attachChild(left);

		this.gameScene.registerUpdateHandler(this.mPhysicsWorld);
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody,
				FIXTURE_DEF);

		// The skirt follows the tank only while armour is on. Once removed it is no longer
		// repositioned.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");
		// Animates at 80 ms per frame.
		final AnimatedSprite broca = new AnimatedSprite(0, 0, tile_broca.deepCopy());
		broca.animate(80);
		gameScene.attachChild(broca);
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// The drill sprite is fixed 36 px left of and 48 px below tank2's sprite.
				broca.setPosition(tank2.TankBody.getX() - 36, tank2.TankBody.getY() + 48);
			}
		});

		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		wheel9_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		wheel10_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		wheel11_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		// Create the Revolute joint (motor = on and it has a force of 30)
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		// Every joint starts with the motor on at speed 0 and a torque cap of 30. The wheels hold
		// the tank still until a move button sets a speed.
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30f;

		// Joint numbers do not match wheel numbers. motor2 drives wheel4, motor3 wheel2 and motor4
		// wheel3. Motors 1 to 7 together still cover all of tank1's wheels.
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30f;

		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30f;

		// Create Motor
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

		// The ground gets a static box body so wheels and tanks rest on it. Its connector keeps
		// sprite and body aligned.
		final Body xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		this.gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Nuke and bomber drops are polled here every frame. Their own state decides
				// whether anything happens.
				DropNuke();
				DropBomb();
				if (rocket != null) {
					if (rocketCanCollide) {
						if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior)) {
							rocketCanCollide = false;
							ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									// A spent projectile is parked far off screen rather than
									// removed. setTransform takes physics-world units and
									// setPosition takes pixels, so each is moved separately. Both
									// moves happen on the next update-thread run, not in this
									// frame.
									rocket_body.setTransform(1000f, 1000f, 0f);
									rocket.setPosition(1000f, 1000f);

								}
							});
							rocketCanCollide = true;
						}
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									rocket_body.setTransform(1000f, 1000f, 0f);
									rocket.setPosition(1000f, 1000f);
								}
							});
							rocketCanCollide = true;
							if (player2washitbyrocket) {
								// A rocket adds 2 hit points of damage and a ball adds 1. Tank2
								// dies at 7 or more, and below that the tile index equals the
								// damage. From 5 damage, one rocket reaches 7 and shows tile 7.
								tank2.HitPoints = tank2.HitPoints + 2;
								if (tank2.HitPoints >= 7) {
									tank2.TankBody.setCurrentTileIndex(7);
									player2washitbyrocket = false;
									tank2.isDEAD = true;

									// Only motors 8 to 11 are joined to tank2's wheels. Zeroing
									// them stops it from driving once dead.
									motor8.setMotorSpeed(0f);
									motor9.setMotorSpeed(0f);
									motor10.setMotorSpeed(0f);
									motor11.setMotorSpeed(0f);

									AnimatedSprite flame = new AnimatedSprite(tank2.TankBody.getX() + 50,
											tank2.TankBody.getY(), tile_flame.deepCopy());
									flame.setScale(1.5f);
									flame.animate(50);
									gameScene.attachChild(flame);
								} else {
									tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
									player2washitbyrocket = false;
								}

							}
						}

					}
				}

				if (ball != null) {
					// Tank2 Collide:
					if (ballCanCollide) {
						if (ball.collidesWith(ground) || ball.collidesWith(ground_superior)) {
							ballCanCollide = false;
							ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body.setTransform(1000f, 1000f, 0f);
									ball.setPosition(1000f, 1000f);

								}
							});
							ballCanCollide = true;
						}
						if (ball.collidesWith(tank2.TankBody)) {
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body.setTransform(1000f, 1000f, 0f);
									ball.setPosition(1000f, 1000f);
								}
							});
							ballCanCollide = true;
							if (player2washit) {
								tank2.HitPoints = tank2.HitPoints + 1;
								if (tank2.HitPoints >= 7) {
									tank2.TankBody.setCurrentTileIndex(7);
									player2washit = false;
									tank2.isDEAD = true;

									motor8.setMotorSpeed(0f);
									motor9.setMotorSpeed(0f);
									motor10.setMotorSpeed(0f);
									motor11.setMotorSpeed(0f);

									AnimatedSprite flame = new AnimatedSprite(tank2.TankBody.getX() + 50,
											tank2.TankBody.getY(), tile_flame.deepCopy());
									flame.setScale(1.5f);
									flame.animate(50);
									gameScene.attachChild(flame);
								} else {
									tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
									player2washit = false;
								}

							}
						}
					}
				}

				if (ball2 != null) {
					if (ball2CanCollide) {
						if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)) {
							ball2CanCollide = false;
							ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body2.setTransform(1000f, 1000f, 0f);
									ball2.setPosition(1000f, 1000f);

								}
							});
							ball2CanCollide = true;
						}
						if (ball2.collidesWith(tank1.TankBody)) {
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									ball_body2.setTransform(1000f, 1000f, 0f);
									ball2.setPosition(1000f, 1000f);
								}
							});
							ball2CanCollide = true;
							// HP Algorithm

							if (player1washit) {
								// Armour takes one ball hit with no damage and removes the skirt
								// sprite. The damage check below still runs on the unchanged
								// value.
								if (tank1.isArmoured) {
									tank1.isArmoured = false;
									// Detach Armor Sprite from scene
									mEngine.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											skirt.detachSelf();
										}
									});
								} else {
									tank1.HitPoints = tank1.HitPoints + 1;
								}
								// Tank1 dies at 4 or more damage. Its tiles are addressed as
								// column 0 and row = damage, so row 4 is the wrecked frame.
								if (tank1.HitPoints >= 4) {
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank,
											tank1.TankBody);

								} else {

									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;

								}

							}
						}
					}
				}
				if (tank1CanCollidewithRock1) {
					if (rock1.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock1 = false;
						RockExplosion(rock1.getX() - 10, rock1.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// The rock is sent back to y = -200 instead of being removed.
								// RockSprite then drops it again.
								rock1.setPosition(rock1.getX(), -200);
							}
						});
						// On an armoured hit the collision flag is also set back inside the
						// runnable. It is already true again by the time that runs.
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock1 = true;
								}
							});

						} else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}

						}
						tank1CanCollidewithRock1 = true;

					}
				}
				if (tank1CanCollidewithRock3) {
					if (rock3.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock3 = false;
						RockExplosion(rock3.getX() - 10, rock3.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rock3.setPosition(rock3.getX(), -200);
							}
						});
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock3 = true;
								}
							});

						} else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}

						}
						tank1CanCollidewithRock3 = true;

					}
				}
				if (tank1CanDoomed) {
					// Touching the drill-like sprite that follows tank2 kills tank1 outright,
					// armour or not. tank1CanDoomed is never set back to true here, so this fires
					// at most once.
					if (broca.collidesWith(tank1.TankBody)) {
						tank1CanDoomed = false;
						tank1.TankBody.setCurrentTileIndex(0, 4);
						player1washit = false;
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					}
				}
				// These checks run on every frame while the flags hold. setDefeat and setVictory
				// are called repeatedly, not once.
				if (tank1.isDEAD) {
					setDefeat();
				}
				if (tank2.isDEAD) {
					setVictory();
				}
			}

			@Override
			public void reset() {
			}
		});
		// ====================TRACE SHOT=========================
		for (int i = 0; i < 180; i++) {
			// Pool of 180 trajectory markers created once and parked at (-10, -10), just off
			// screen. Each gets its own copy of the texture region.
			this.Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			this.gameScene.attachChild(Aimers.get(i));
		}

		// =====================ENEMY FIRE========================
		this.gameScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Fires every 6 s, repeating. Tank2 stops shooting once it has 4 damage, well
				// before it dies at 7.
				if (tank2.isAI && tank2.HitPoints < 4) {
					enemyFire();
				}
			}
		}));

		// mHandler must be set before Map12 runs. These are posted 3 s and 1 s after the map is
		// built.
		mHandler.postDelayed(MoveMiner, 3000);
		mHandler.postDelayed(allow2shoot, 1000);
		this.camera.setHUD(gameHUD);
	}
}
