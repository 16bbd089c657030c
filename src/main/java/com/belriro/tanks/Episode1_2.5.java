package com.belriro.tanks;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import java.util.ArrayList;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	Tank tank1, tank2;
	Scene gameplayScene;
	PhysicsWorld mPhysicsWorld;
	private Handler mHandler;
	Body tank1_body, tank2_body, ball_body, ball_body2, wheel1_body,
			wheel2_body, wheel3_body, wheel4_body, wheel5_body, xau_body,
			wheel6_body, wheel7_body, wheel8_body, bomb_body, nuke_body,
			bunker_body, ground1_body, rocket_body;
	/**
	 * Shared by tanks, wheels and static scenery: density 1, elasticity 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f,
			0.2f, 0.5f);
	SmoothCamera camera;
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7, motor8;

	TextureRegion tiled_background;
	TextureRegion tiled_background_mid;
	TiledTextureRegion tile_ground1;
	TextureRegion tex_skirt;
	TextureRegion tex_cancel;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_pixel;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_xau;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tile_grass;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tile_bunker;

	AnimatedSprite xau;
	Sprite ball, ball2, nuke, skirt, aim, bomb, rocket;
	ChangeableText Reloading, select_target;
	AnimatedSprite wheel1, wheel2, wheel3, wheel4, wheel5, wheel6, wheel7,
			wheel8;
	AnimatedSprite moveLeft, moveRight, rocket_button, skirt_button,
			nuke_button, bomber_button, grass, ground1;
	Sprite cancel, cancel2;
	HUD gameHUD;
	Font font;
	Sprite power_bar, power_shot;
	Line AimLine;
	Bunker bunker1;

	float px, py, vx, vy;
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;

	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	float power = 0f;

	/**
	 * Builds the whole episode: background, HUD buttons, both tanks, wheels, physics bodies,
	 * motors, the per-frame hit handler, the enemy fire timer and the trajectory dots. Textures,
	 * font, scene, HUD, camera and mHandler must be set first.
	 */
	public void CreatGame2() {
		// The background is black and scrolls at 5 units per second. Factor 0 keeps the far layer
		// fixed and -2 moves the middle layer.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0,
				new Sprite(0, 480 - tiled_background.getHeight(),
						tiled_background)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2,
				new Sprite(0, 60, tiled_background_mid)));
		gameplayScene.setBackground(autoParallaxBackground);
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		// cancel2 and cancel share one spot and both start hidden. cancel2 leaves bomber mode and
		// cancel leaves nuke mode, also stopping the alarm.
		cancel2 = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);

		cancel = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		// The skirt exists from the start but is attached only when armour is bought.
		skirt = new Sprite(0, 0, tex_skirt);

		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Armour can be bought once. Tile 1 marks the button as used.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
				}
				return true;
			}
		};
		// The tile is taken from the flag, so each button shows its used state on creation.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The rocket button only arms the next shot, once. Firing still goes through
					// addBall, with the rocket sound in place of the normal one.
					if (RocketAllowed) {
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
				}
				return true;
			}
		};
		if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();
						SoundAlarmStop();
						SoundAlarm();
					}
				}
				return true;
			}
		};
		if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
				}
				return true;
			}
		};
		if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		ground1 = new AnimatedSprite(605, 350, this.tile_ground1);
		gameplayScene.attachChild(ground1);

		power_bar = new Sprite(20, 10, tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_power_shot);
		gameHUD.attachChild(power_shot);

		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Positive speed rolls tank1 left and negative rolls it right. All four tank1
				// motors must get the same value or the wheels fight each other. ACTION_UP stops
				// them even when the tank is dead.
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		tank1 = new Tank(
				"Player1",
				new AnimatedSprite(100, 300, this.tiled_tank1.deepCopy()) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.isActionDown()) {
							// The anchor sits 30 px right of and 30 px above the touch-down point.
							// All velocities are measured from it, and it is also the spawn point
							// passed to addBall.
							px = pSceneTouchEvent.getX() + 30;
							py = pSceneTouchEvent.getY() - 30;
							isAimSpanning = true;

							if (isAimSpanning) {
								AimLine = new Line(pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY(),
										tank1.TankBody.getX()
												+ tank1.TankBody.getWidth(),
										tank1.TankBody.getY()
												+ tank1.TankBody.getHeight()
												/ 6);
								AimLine.setColor(1, 0, 0);
								gameplayScene.attachChild(AimLine);

								aim = new Sprite(tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - 5,
										tank1.TankBody.getY()
												- tank1.TankBody.getHeight()
												/ 4, tex_aim);
								gameplayScene.attachChild(aim);
								// The move buttons are unregistered while aiming so a drag across
								// them cannot drive the tank. They are registered again on
								// release.
								gameHUD.unregisterTouchArea(moveLeft);
								gameHUD.unregisterTouchArea(moveRight);

							}
						} else if (pSceneTouchEvent.isActionMove()) {
							// The power bar's x equals the drag distance from the anchor. For an
							// anchor at (130,270) and a finger at (100,310), dx=30 and dy=-40, so
							// power_shot moves to x=50.
							power_shot.setPosition(
									(float) Math.sqrt((px - pSceneTouchEvent
											.getX()) * (px - pSceneTouchEvent.getX())
											+ (py - pSceneTouchEvent.getY())
											* (py - pSceneTouchEvent.getY())),
									power_shot.getY());

							if (isAimSpanning) {
								AimLine.setPosition(pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY(), tank1.TankBody
												.getX()
												+ tank1.TankBody.getWidth(),
										tank1.TankBody.getY()
												+ tank1.TankBody.getHeight()
												/ 7);

								aim.setPosition(tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - 5,
										tank1.TankBody.getY()
												- tank1.TankBody.getHeight()
												/ 4);
								// While dragging, the preview velocity divides by 1.775. On
								// release it divides by 10. A 100 px drag therefore previews 56.3
								// but fires 10, and DrawTraject receives the preview value.
								vx = (px - pSceneTouchEvent.getX()) / 1.775f;
								vy = (py - pSceneTouchEvent.getY()) / 1.775f;

								DrawTraject(px, py, vx, vy);
							}
						} else if (pSceneTouchEvent.isActionUp()) {
							vx = (px - pSceneTouchEvent.getX()) / 10f;
							vy = (py - pSceneTouchEvent.getY()) / 10f;

							System.out.println("VX =" + vx);
							System.out.println("VY =" + vy);
							// Screen y grows downward. A shot only fires when the finger ends left
							// of and below the anchor, which gives vx>0 and vy<0, a launch up and
							// to the right. canShoot must also be true.
							if (vx > 0 && vy < 0 && canShoot) {
								if (canShootRocket) {
									// rocket fire here
									SoundRocket();

								} else {
									// normal fire here
									SoundShoot();
								}
								addBall(px, py, vx, vy);
								GunShot(tank1.TankBody.getX()
										+ tank1.TankBody.getWidth()
										- tank1.TankBody.getWidth() / 4,
										tank1.TankBody.getY()
												- tank1.TankBody.getHeight() / 4);
								// After firing, tank1 stops receiving touch, which blocks a new
								// aim until something re-registers it.
								canShoot = false;
								Reloading.setVisible(true);
								gameplayScene.unregisterTouchArea(tank1.TankBody);
							}
							// Detaching is deferred so the entity is not removed while the scene
							// is iterating its children.
							if (AimLine != null)
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										AimLine.detachSelf();
									}
								});
							if (aim != null)
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										aim.detachSelf();
									}
								});
							power_shot.setPosition(power_shot.getInitialX(),
									power_shot.getInitialY());
							power = 0f;
							// This is posted on every release, including releases that fired
							// nothing.
							mHandler.postDelayed(allow2shoot, 5000);
							isAimSpanning = false;
							gameHUD.registerTouchArea(moveLeft);
							gameHUD.registerTouchArea(moveRight);
						}

						return true;
					}
				}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		tank2 = new Tank("Player2", new AnimatedSprite(650, 300,
				this.tiled_tank2), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);

		gameplayScene.attachChild(tank2.TankBody);

		bunker1 = new Bunker();
		bunker1.bunker_image = new AnimatedSprite(500, 300, this.tile_bunker);

		gameplayScene.attachChild(bunker1.bunker_image);

		wheel1 = new AnimatedSprite(110, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);

		wheel5 = new AnimatedSprite(660, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);

		xau = new AnimatedSprite(0, 400, tiled_xau.deepCopy());

		gameplayScene.attachChild(xau);

		grass = new AnimatedSprite(0, 393, this.tile_grass);
		gameplayScene.attachChild(grass);

		/* Create the physics world. */
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);
		// This is a 2 px static floor along the bottom of a 480 px tall screen, so nothing falls
		// out of the view.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		// createFixtureDef(density, elasticity, friction). A static body needs no density.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// The true flags copy both position and rotation from the body to the sprite each step.
		// The skirt then follows tank1's position, but not its rotation, while armour is on.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the tank
				if (tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(),
							tank1.TankBody.getY());

			}
		});
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});
		tank2_body.setUserData("tank2");

		final Sprite pixel = new Sprite(0, 390, this.tex_pixel);
		gameplayScene.attachChild(pixel);

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true));
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,
				wheel8_body, true, true));

		RevoluteJointDef j = new RevoluteJointDef();

		/*
		 * First wheel of tank1
		 */
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// initialize(wheel, tank, wheel center) pins each wheel to the hull at its own center.
		// motor1 drives wheel1, motor2 wheel4, motor3 wheel2 and motor4 wheel3, all on tank1.
		// motors 5 to 8 drive wheels 5 to 8 on tank2.
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		// An enabled motor at speed 0 acts as a brake, limited by maxMotorTorque 30. That keeps
		// the tank still until a move button sets a speed.
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig1.maxMotorTorque = 30;
		/*
		 * Second wheel of tank1
		 */
		RevoluteJointDef j2 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig2.maxMotorTorque = 30;

		/*
		 * third wheel of tank1
		 */
		RevoluteJointDef j3 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig3.maxMotorTorque = 30;

		/*
		 * fourth wheel of tank1
		 */
		RevoluteJointDef j4 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig4.maxMotorTorque = 30;

		/*
		 * First wheel of tank2
		 */

		RevoluteJointDef j5 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank2_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig5.maxMotorTorque = 30;

		/*
		 * Second wheel of tank2
		 */
		RevoluteJointDef j6 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig6.maxMotorTorque = 30;

		/*
		 * third wheel of tank2
		 */
		RevoluteJointDef j7 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig7.maxMotorTorque = 30;

		/*
		 * fourth wheel of tank2
		 */
		RevoluteJointDef j8 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body,
				wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		// maximum torque interacting with the edge of the motor
		MotorConfig8.maxMotorTorque = 30;

		// The joints are created only after every wheel and tank body exists. createJoint returns
		// a plain Joint, so the cast relies on the def being a RevoluteJointDef.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
				xau_body, true, true));
		final Body pixel_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				pixel, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body.setUserData("pixel");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel,
				pixel_body, true, true));
		bunker_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				bunker1.bunker_image, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		bunker_body.setUserData("bunker");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				bunker1.bunker_image, bunker_body, true, true));

		ground1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground1,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		ground1_body.setUserData("ground1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground1,
				ground1_body, true, true));

		// Runs every frame. Hits are found by sprite overlap (collidesWith), not by Box2D
		// contacts. Each projectile checks scenery first and then the tank, so a single frame can
		// run both branches.
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float arg0) {
				DropNuke();
				DropBomb();
				if (rocket != null && rocketCanCollide) {
					if (rocket.collidesWith(xau)
							|| rocket.collidesWith(ground1)
							|| rocket.collidesWith(bunker1.bunker_image)) {
						rocketCanCollide = false;
						// The explosion origin sits two projectile sizes up and left. A 10x10 ball
						// at (300,400) explodes at (280,380).
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						// and hide the rocket
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// setTransform takes meters while setPosition takes pixels, so the
								// body goes to 1000 m (32000 px at AndEngine's default ratio of
								// 32) and the sprite to 1000 px. Both are far outside the 800x480
								// view, which parks the projectile for reuse instead of destroying
								// it.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});

						rocketCanCollide = true;

					}

					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						// and hide the rocket
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});

						rocketCanCollide = true;

						if (player2washitbyrocket) {

							// Rocket and bomb hits are single-shot kills. HitPoints is set to 5,
							// above the threshold of 4, which also stops the enemy fire timer
							// below.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tiled_tank2,
									tank2.TankBody);
						}
					}
				}
				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(xau)
							|| ball.collidesWith(bunker1.bunker_image)
							|| ball.collidesWith(ground1)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();
						// and hide the ball
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});

						ballCanCollide = true;

					}

					if (ball.collidesWith(tank2.TankBody)) {
						// make the ball do an explosion animation

						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();
						// and hide the ball
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});

						ballCanCollide = true;

						if (player2washit) {
							// A shell adds one hit. On the first hit HitPoints goes from 0 to 1
							// and row 1 is shown. The hit that reaches 4 destroys the tank, as
							// does any value of 4 or more.
							tank2.HitPoints++;
							if (tank2.HitPoints >= 4) {
								// setCurrentTileIndex(column, row) picks column 1 for tank2 and
								// column 0 for tank1, with one row per damage stage. Row 4 is the
								// destroyed frame.
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tiled_tank2,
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
					if (ball2.collidesWith(xau)
							|| ball2.collidesWith(bunker1.bunker_image)) {
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();
						// and hide the ball
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});

						ball2CanCollide = true;

					}

					if (ball2.collidesWith(tank1.TankBody)) {
						// make the ball do an explosion animation
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();
						// and hide the ball
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});

						ball2CanCollide = true;
						if (player1washit) {
							// Armour absorbs exactly one hit. It removes the skirt and clears
							// isArmoured without adding to HitPoints. The hit count check still
							// runs afterwards.
							if (!tank1.isArmoured)
								tank1.HitPoints++;
							else {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
									}
								});
							}
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tiled_tank1,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				if (bomb != null && bombCanCollide) {
					if (bomb.collidesWith(xau) || bomb.collidesWith(ground1)
							|| bomb.collidesWith(bunker1.bunker_image)) {
						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
						// and hide the bomb
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});

						bombCanCollide = true;

					}

					if (bomb.collidesWith(tank2.TankBody)) {
						// make the bomb do an explosion animation

						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
						// and hide the bomb
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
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
									tank2.TankBody.getY(), tiled_tank2,
									tank2.TankBody);
						}
					}
				}

				if (nuke != null && nukeCanCollide) {
					if (nuke.collidesWith(xau)
							|| nuke.collidesWith(bunker1.bunker_image)
							|| nuke.collidesWith(ground1)
							|| nuke.collidesWith(tank2.TankBody)) {
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
								nuke.getY() - nuke.getHeight() * 2);
						// and hide the nuke
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);

							}
						});

						// a nuke hit anywhere destroys the enemy tank
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),
								tank2.TankBody.getY(), tiled_tank2,
								tank2.TankBody);

					}
				}

				if (tank1.isDEAD)
					setDefeat();
				if (tank2.isDEAD)
					setVictory();

			}

			@Override
			public void reset() {

			}
		});
		// The enemy fires every 7 seconds, repeating, only while it is AI driven and below 4 hit
		// points.
		gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints < 4)
							enemyFire();
					}
				}));
		// 180 trajectory dots are made once and parked off screen at (-10,-10), each with its own
		// region copy, so drawing the trajectory does not allocate.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		// allow2shoot first runs one second after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is attached to the camera so it stays fixed on screen while the camera moves.
		camera.setHUD(gameHUD);
	}

}
