package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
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
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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

public class Episode1_2 extends LayoutGameActivity implements
		IAccelerometerListener, IOnSceneTouchListener {
	// Tanks and other textures

	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;

	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	TextureRegion tex_asfalto;
	TextureRegion tex_xau_asfalto;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;

	// Скины кнопок

	TiledTextureRegion tiled_skirt_button;
	TextureRegion tex_skirt;

	TiledTextureRegion tiled_rocket_button;

	TiledTextureRegion tiled_nuke_button;

	TiledTextureRegion tile_bomber_button;

	TextureRegion tex_power_shot;

	TextureRegion tex_power_bar;

	TextureRegion tex_cancel;

	TextureRegion tex_pixel;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_AT_gun;
	TiledTextureRegion tiled_wheel;
	TextureRegion tex_building2;
	TextureRegion tex_building4;
	TextureRegion tex_background_berds;
	TextureRegion tex_background_dusk2;
	Line AimLine;
	float vx, vy;
	float px, py;
	PhysicsWorld mPhysicsWorld;
	static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.2f, 0.5f);
	// Boolean values
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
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
	boolean ball3CanCollide = true;
	boolean bombCanCollide = true;

	boolean nukeCanCollide = true;
	Font font;
	HUD gameHUD;
	SmoothCamera camera;
	Scene gameplayScene;
	ChangeableText Reloading;
	ChangeableText select_target;
	// Sprites

	Sprite power_bar;
	Sprite power_shot;
	float power = 0;

	Sprite ball;
	Body ball_body;
	Sprite ball2;
	Body ball_body2;
	Sprite ball3;
	Body ball_body3;

	Sprite skirt;
	Sprite cancel;
	Sprite cancel2;

	Sprite rocket;
	Body rocket_body;

	Sprite bomb;
	Body bomb_body;

	Sprite nuke;
	Body nuke_body;

	private Handler mHandler;

	Sprite aim;
	// Tanks and other bodies
	Tank tank1;
	Body tank1_body;
	Tank tank2;
	Body tank2_body;
	Tank tank3;
	Body tank3_body;

	Body xau_body;
	// Buttons
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;

	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;

	// Wheels
	AnimatedSprite wheel1;
	Body wheel1_body;
	AnimatedSprite wheel2;
	Body wheel2_body;
	AnimatedSprite wheel3;
	Body wheel3_body;
	AnimatedSprite wheel4;
	Body wheel4_body;
	// Wheel Motors
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;

	/**
	 * Заставляет башню стрелять из второго танка
	 */
	Runnable shoot2 = new Runnable() {

		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					enemy2Fire();
				}
			});
		}
	};

	/**
	 * Builds the whole level: background, HUD controls, tanks, physics bodies and joints, the
	 * per-frame collision loop and the enemy fire timer. Textures, font, gameplayScene, gameHUD,
	 * camera and mHandler must already be set, because all of them are dereferenced here.
	 */
	public void CreatGame17() {

		// The clear colour is black with parallax speed 5. The dusk layer has factor 0 so it stays
		// fixed. The bird layer has factor -2 so it scrolls.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(
								0,
								480 - tex_background_dusk2.getHeight(),
								tex_background_dusk2)));

		autoParallaxBackground
				.attachParallaxEntity(new ParallaxEntity(-2, new Sprite(0, 60,
						tex_background_berds)));

		gameplayScene.setBackground(autoParallaxBackground);

		// Нацельтесь на цель статусbar
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// This cancel is for bomber targeting. It sits at the same spot as the nuke cancel, and
		// each starts hidden.
		cancel2 = new Sprite(680, 90, tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

		// Кнопки управления ядерным ударом
		cancel = new Sprite(680, 90, tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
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

		// Кнопка бычья шкура
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				}
				return true;
			}
		};
		// Tile 0 means available and tile 1 means spent. The tile is chosen from the flag, so a
		// flag that is already false shows as spent.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// canShootRocket picks the rocket sound for the next shot. The button is
						// spent immediately, not when the rocket fires.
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
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// NukeAllowed is not cleared on this press. Stopping the alarm before starting
					// it keeps repeated presses from stacking alarm sounds.
					if (NukeAllowed) {
						AddTargetSelector();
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
		bomber_button = new AnimatedSprite(580, 15, tile_bomber_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

		power_bar = new Sprite(20, 10, tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_power_shot);
		gameHUD.attachChild(power_shot);
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// A dead tank ignores drive presses, but a release still zeroes the motors.
					if (!tank1.isDEAD) {
						// All four wheel motors get the same speed so the wheels do not fight each
						// other. Positive 7 drives left and negative 7 drives right.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
					}
					break;
				// Lifting the finger stops every motor, even when the tank is dead.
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
		moveRight = new AnimatedSprite(690, 410, tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

		// Основной танк
		tank1 = new Tank("Player1", new AnimatedSprite(100, 300,
				tiled_tank1.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					// Настройка оси
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;

					// isAimSpanning was set on the line above, so this block always runs on
					// touch-down.
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()
										/ 4, tex_aim);
						gameplayScene.attachChild(aim);

						// The movement buttons ignore touches while aiming, so a drag across them
						// cannot drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}

				} else if (pSceneTouchEvent.isActionMove()) {

					// Движение оси

					power_shot.setPosition(
							(float) Math
									.sqrt(((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent
											.getX()))
											+ ((py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent
													.getY()))),
							power_shot.getY());

					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(
								tank1.TankBody.getX() + tank1.TankBody.getWidth()
										- 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()
										/ 4);
						// Preview velocity divides the same offset by 1.775, so a 177.5 px
						// horizontal drag gives vx = 100 for the trajectory drawing.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}
				} else if (pSceneTouchEvent.isActionUp()) {

					// Launch velocity is the pivot-to-release offset divided by 10. For example,
					// releasing 100 px left of and 50 px below the pivot gives vx = 10 and vy =
					// -5. Screen y grows downward.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// A shot fires only when the release point is left of and below the pivot, and
					// only while canShoot holds. Any other release just cancels the aim.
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
									- tank1.TankBody.getWidth() / 4,
									tank1.TankBody.getY()
											- tank1.TankBody.getHeight() / 4);

							canShoot = false;
							Reloading.setVisible(true);
							// After a shot, tank1 stops receiving touches and canShoot stays
							// false, so no new aim can start until both are restored.
							gameplayScene.unregisterTouchArea(tank1.TankBody);
						}
					}
					// Scene-graph removal is deferred to the update thread because the touch
					// callback runs on a different thread from scene drawing and updating.
					if (AimLine != null) {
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
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					power = 0;
					// allow2shoot is posted on every release, including releases that did not
					// fire.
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

		// Вражеский танк номер 2
		tank2 = new Tank("Player2", new AnimatedSprite(680, 175,
				tiled_AT_gun.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);

		// Вражеский танк номер 3
		tank3 = new Tank("Player3", new AnimatedSprite(540, 175,
				tiled_AT_gun.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);

		wheel1 = new AnimatedSprite(110, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);

		// Construct the map landscape
		Sprite building2 = new Sprite(550, 200, tex_building2);
		gameplayScene.attachChild(building2);

		Sprite building4 = new Sprite(690, 200, tex_building4);
		gameplayScene.attachChild(building4);

		Sprite xau = new Sprite(0, 400, tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau);

		Sprite grass = new Sprite(0, 393, tex_asfalto);
		gameplayScene.attachChild(grass);

		// Gravity is positive y because screen y grows downward. The world must exist before any
		// body or joint below is created.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// A 2 px static floor sits along the bottom edge of the 800x480 playfield.
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody,
				wallFixtureDef);
		gameplayScene.attachChild(ground);
		gameplayScene.registerUpdateHandler(mPhysicsWorld);

		// Создание тела основного танка
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyType.DynamicBody, FIXTURE_DEF);
		// Each physics step, this connector also snaps the skirt onto tank1 while the tank is
		// armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(),
							tank1.TankBody.getY());
			}
		});
		tank1_body.setUserData("tank1");

		// The enemy guns are static bodies, so nothing can push them.
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true));

		tank2_body.setUserData("tank2");

		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, tank3_body, true, true));

		tank3_body.setUserData("player3");

		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);

		/* Тела колес и моторы */

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));

		// Create Revolute Joint
		RevoluteJointDef MotorConfig = new RevoluteJointDef();

		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each wheel is pinned to the hull at its own centre. The motors start at speed 0 with a
		// torque cap of 30, so the tank stays still until a drive button is pressed.
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		// The joints are created only after both bodies of each pair exist.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);

		// Создание ландшафта

		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau,
				BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
				xau_body, true, true));

		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1,
				BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,
				pixel_body1, true, true));

		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2,
				BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,
				pixel_body2, true, true));

		Body building2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				building2, BodyType.StaticBody, FIXTURE_DEF);
		building2_body.setUserData("building2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building2,
				building2_body, true, true));

		Body building4_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				building4, BodyType.StaticBody, FIXTURE_DEF);
		building4_body.setUserData("building4");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building4,
				building4_body, true, true));

		gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(final float arg0) {
				DropNuke();
				DropBomb();
				if (rocket != null) {
					if (rocketCanCollide) {
						if (rocket.collidesWith(xau)
								|| rocket.collidesWith(building2)
								|| rocket.collidesWith(building4)) {
							rocketCanCollide = false;
							ShotExplosion(rocket.getX() - rocket.getWidth()
									* 2, rocket.getY() - rocket.getHeight()
									* 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								public void run() {
									// The projectile is parked far outside the 800x480 playfield
									// rather than destroyed, so its body and sprite stay reusable.
									// The move is queued on the update thread, so later checks in
									// this same frame still see the old position. A shot touching
									// ground and a tank in one frame explodes twice and still
									// counts the hit.
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});

							rocketCanCollide = true;
						}
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX() - rocket.getWidth()
									* 2, rocket.getY() - rocket.getHeight()
									* 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});

							rocketCanCollide = true;
							if (player2washitbyrocket) {
								// Rockets, bombs and the nuke kill outright. HitPoints is forced
								// to 5, which is past the death threshold of 4, and the sprite is
								// set to destroyed row 4.
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1, 4);

								player2washitbyrocket = false;

								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tiled_tank2,
										tank2.TankBody);
							}
						}

						// продолжение для второго танка

						if (rocket.collidesWith(tank3.TankBody)) {
							rocketCanCollide = false;
							player3washitbyrocket = true;
							ShotExplosion(rocket.getX() - rocket.getWidth()
									* 2, rocket.getY() - rocket.getHeight()
									* 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});

							rocketCanCollide = true;
							if (player3washitbyrocket) {
								tank3.HitPoints = 5;
								tank3.TankBody.setCurrentTileIndex(1, 4);

								player3washitbyrocket = false;

								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(),
										tank3.TankBody.getY(), tiled_tank2,
										tank3.TankBody);
							}
						}

					}
				}

				// Убой первого снаряда первого танка

				if (ball != null) {
					if (ballCanCollide) {
						if (ball.collidesWith(xau)
								|| ball.collidesWith(building2)
								|| ball.collidesWith(building4)) {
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
								// Cannon balls add one hit. Tile column 1 is the enemy column and
								// the row equals hits taken, so rows 1 to 3 show damage and the
								// 4th hit destroys the enemy.
								tank2.HitPoints += 1;
								if (tank2.HitPoints >= 4) {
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

						// дополнение для второго танка

						if (ball.collidesWith(tank3.TankBody)) {
							ballCanCollide = false;
							player3washit = true;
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
							if (player3washit) {
								tank3.HitPoints += 1;
								if (tank3.HitPoints >= 4) {
									tank3.TankBody.setCurrentTileIndex(1, 4);
									player3washit = false;

									tank3.isDEAD = true;
									putTankDebri(tank3.TankBody.getX(),
											tank3.TankBody.getY(), tiled_tank2,
											tank3.TankBody);
								} else {
									tank3.TankBody.setCurrentTileIndex(1,
											tank3.HitPoints);
									player3washit = false;
								}
							}
						}

					}
				}

				if (ball2 != null) {
					if (ball2CanCollide) {
						if (ball2.collidesWith(xau)
								|| ball2.collidesWith(building2)
								|| ball2.collidesWith(building4)) {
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
								// Armour absorbs exactly one hit: that hit removes the skirt and
								// adds no HitPoints. Only the following hits count.
								if (tank1.isArmoured) {
									tank1.isArmoured = false;

									mEngine.runOnUpdateThread(new Runnable() {
										public void run() {
											skirt.detachSelf();
										}
									});

								} else {
									tank1.HitPoints += 1;
								}
								if (tank1.HitPoints >= 4) {
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;

									tank1.isDEAD = true;
									putTankDebri(tank1.TankBody.getX(),
											tank1.TankBody.getY(), tiled_tank1,
											tank1.TankBody);
								} else {
									// The player uses tile column 0, with the row equal to hits
									// taken, matching the enemy scheme.
									tank1.TankBody.setCurrentTileIndex(0,
											tank1.HitPoints);
									player1washit = false;
								}
							}
						}
					}
				}

				if (ball3 != null) {
					if (ball3CanCollide) {
						if (ball3.collidesWith(xau)
								|| ball3.collidesWith(building2)
								|| ball3.collidesWith(building4)) {
							ball3CanCollide = false;
							ShotExplosion(ball3.getX() - ball3.getWidth() * 2,
									ball3.getY() - ball3.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								public void run() {
									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);
								}
							});

							ball3CanCollide = true;
						}
						if (ball3.collidesWith(tank1.TankBody)) {
							ball3CanCollide = false;
							player1washit = true;
							ShotExplosion(ball3.getX() - ball3.getWidth() * 2,
									ball3.getY() - ball3.getHeight() * 2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								public void run() {
									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);
								}
							});

							ball3CanCollide = true;
							if (player1washit) {
								if (tank1.isArmoured) {
									tank1.isArmoured = false;

									mEngine.runOnUpdateThread(new Runnable() {
										public void run() {
											skirt.detachSelf();
										}
									});

								} else {
									tank1.HitPoints += 1;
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
				}

				if (bomb != null) {
					if (bombCanCollide) {
						if (bomb.collidesWith(xau)
								|| bomb.collidesWith(building2)
								|| bomb.collidesWith(building4)) {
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
						// Обработка первого вражеского танка
						if (bomb.collidesWith(tank2.TankBody)) {
							bombCanCollide = false;
							player2washitbyrocket = true;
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
										tank2.TankBody.getY(), tiled_tank2,
										tank2.TankBody);
							}
						}

						// Второй вражеский танк
						if (bomb.collidesWith(tank3.TankBody)) {
							bombCanCollide = false;
							player3washitbyrocket = true;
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
							if (player3washitbyrocket) {
								tank3.HitPoints = 5;

								tank3.TankBody.setCurrentTileIndex(1, 4);

								player3washitbyrocket = false ;

								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(),
										tank3.TankBody.getY(), tiled_AT_gun,
										tank3.TankBody);
							}
						}

					}
				}

				if (nuke != null) {
					if (nukeCanCollide) {
						// Any nuke contact with ground, a building or either enemy destroys both
						// enemies, whatever the impact point.
						if (nuke.collidesWith(xau)
								|| nuke.collidesWith(building2)
								|| nuke.collidesWith(building4)
								|| nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)) {

							SoundNukeExplosion();
							NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
									nuke.getY() - nuke.getHeight() * 2);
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
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tiled_tank2,
									tank2.TankBody);

							tank3.HitPoints = 5;

							tank3.TankBody.setCurrentTileIndex(1, 4);

							player3washitbyrocket = false;

							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),
									tank3.TankBody.getY(), tiled_AT_gun,
									tank3.TankBody);
						}
					}
				}

				// These run on every frame while the condition holds, not once, so setDefeat and
				// setVictory are called repeatedly.
				if (tank1.isDEAD) {
					setDefeat();
				}
				if (tank2.isDEAD && tank3.isDEAD) {
					setVictory();
				}
			}

			@Override
			public void reset() {
			}
		});
		
		// Creates 180 aim-helper dots once and parks them off-screen at (-10, -10) until they are
		// positioned.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// This repeats every 7 seconds. Tank2 fires at once and tank3 fires 2.5 seconds later
		// through shoot2, so the enemy shots are staggered. An enemy stops firing once it has 4 or
		// more hits, and that includes the 5 set by an instant kill.
		gameplayScene.registerUpdateHandler(new TimerHandler(7,true, new ITimerCallback() 
	    {
	            public void onTimePassed(final TimerHandler pTimerHandler) 
	            {
	            if ((tank2.isAI)&&(tank2.HitPoints < 4))
	            	{
	            	enemyFire();
	            	}
	            
	            if ((tank3.isAI)&&(tank3.HitPoints < 4))
            	{
            	mHandler.postDelayed(shoot2, 2500);
            	}
	            }
	    }));  
		
		// The first allow2shoot runs 1 second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);

		// The HUD is attached to the camera last, after every control has been added to it.
		camera.setHUD(gameHUD);

	}
}
