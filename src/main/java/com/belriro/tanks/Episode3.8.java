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

public class Episode3 extends LayoutGameActivity implements IAccelerometerListener,
		Scene.IOnSceneTouchListener {

	/**
	 * Density 1, elasticity 0.2, friction 0.5. These are shared by tanks, wheels, sandbags and
	 * edge pixels.
	 */
	final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(
			1, .2f, 0.5f);

	
	Scene gameplayScene;
	SmoothCamera camera;
	HUD gameHUD;
	Font font;

	
	Tank tank1, tank2;

	// Sprites
	
	Sprite cancel, cancel2, skirt, aim, ball, ball2, rocket, bomb, nuke,
			power_bar, power_shot;

	AnimatedSprite wheel1, wheel2, wheel3, wheel4, wheel5, wheel6, wheel7,
			wheel8;

	AnimatedSprite moveLeft, moveRight, skirt_button, rocket_button,
			nuke_button, bomber_button;

	// Texts
	ChangeableText Reloading, select_target;

	// Line
	Line AimLine;

	// Trajectory helper sprites
	ArrayList<Sprite> Aimers = new ArrayList<>();

	PhysicsWorld mPhysicsWorld;

	// Physics body
	Body wheel1_body, wheel2_body, wheel3_body, wheel4_body, wheel5_body,
			wheel6_body, wheel7_body, wheel8_body, ball_body, ball_body2,
			tank1_body, tank2_body, bomb_body, nuke_body, rocket_body;

	// Wheel motors
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7,
			motor8;

	// Texture Region
	TextureRegion tex_aim, tex_aimhelper, tex_background_sand3, tex_cancel,
			tex_pixel, tex_power_bar, tex_power_shot, tex_quicksand2,
			tex_sand2, tex_sandbag, tex_sandbag_horizontal, tex_skirt,
			tex_xau_sand2;

	// Tiled Texture Region
	TiledTextureRegion tile_tank_sand, tile_tank2_sand, tile_quicksand,
			tile_moveLeft, tile_moveRight, tiled_wheel, tiled_skirt_button,
			tiled_rocket_button, tiled_nuke_button, tile_bomber_button;

	private Handler mHandler;

	// Aiming touch position and shot velocity
	float px, py, vx, vy;
	float power = 0;

	// Collision boolean variable
	boolean canShoot = true, player1washit = false, player2washit = false,
			player2washitbyrocket = false;
	boolean isAimSpanning = false, SkirtAllowed = true, RocketAllowed = true,
			canShootRocket = false, NukeAllowed = true, isNukeMode = false,
			BomberAllowed = true, isBomberMode = false;
	boolean rocketCanCollide = true, ballCanCollide = true, ball2CanCollide = true,
			bombCanCollide = true, nukeCanCollide = true;
	// ///////////////////////////////////////////////////////////////////////////

	public void CreatGame29() {


		
		// Creating autoparallax background
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// Builds the whole level: HUD, tanks, terrain, physics and per-frame rules. gameplayScene,
		// gameHUD, font, camera, mHandler and all texture regions must already be set. The
		// parallax factor is 0, so the background never scrolls; its y of 480 - height aligns its
		// bottom to a 480-high view.
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						0.0f,
						new Sprite(0, 480 - tex_background_sand3.getHeight(),
								tex_background_sand3)));
		gameplayScene.setBackground(autoParallaxBackground);

		// Text asking to select the target area
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// Cancel button for bomber mode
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
			};
		};

		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		// Cancel button for nuke mode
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
			};
		};

		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// Creating Skirt Texture
		skirt = new Sprite(0, 0, tex_skirt);

		// Creating Skirt Button
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The skirt can be fitted once. After that the flag stays false and the button
					// keeps tile 1.
					if (SkirtAllowed) {

						// It functions to put skirt texture on tank's body
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);

						// Decide where to display button in which time
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);

						// Put sound
						SoundPutArmour();
					}
					break;
				// Unused
				case TouchEvent.ACTION_UP:
					break;
				case TouchEvent.ACTION_MOVE:
					break;

				}
				return true;
			}
			// end Skirt button zone
		};
		// Tile 0 means the item is still available and tile 1 means it is used up, so a rebuilt
		// level keeps showing spent items.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		// Creating Rocket Button
		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The rocket is only armed here; the sound at release reads canShootRocket to
					// choose the rocket sound.
					if (RocketAllowed) {

						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}

					break;
				}
				return true;
			}

			// end Rocket button zone
		};

		if (RocketAllowed) {
			rocket_button.setCurrentTileIndex(0);
		} else {
			rocket_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		// Creating Nuke Button
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						// select the target area for the nuke and sound the
						// alarm
						AddTargetSelector();
						// Any alarm already playing is stopped before it starts again, so presses
						// do not layer alarms.
						SoundAlarmStop();
						SoundAlarm();

					}
					break;

				}
				return true;
			}

			// end Nuke button zone
		};

		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		} else {
			nuke_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		// Creating Bomber Button
		bomber_button = new AnimatedSprite(580, 15, tile_bomber_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						// select the target area for the bomber
						AddTargetSelectorBomber();

					}
					break;

				}
				return true;
			}

			// end Bomber button zone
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

		// ////////////////////////////////////////////////////////////////////
		// Creating left move button
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (tank1.isDEAD != true) {

						// Positive speed on all four tank1 wheel joints moves left; the right
						// button uses -7. A dead tank ignores presses.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
					}
					break;

				case TouchEvent.ACTION_UP:
					// Releasing always stops the motors, even for a dead tank.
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

		// Creating right move button
		moveRight = new AnimatedSprite(690, 410, tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (tank1.isDEAD != true) {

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
		// ////////////////////////////////////////////////////////////////////
		// Text show Reloading...
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// Create tank1
		tank1 = new Tank("Player1", new AnimatedSprite(5, 300,
				tile_tank_sand.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					// The aim origin is offset from where the finger went down: 30 right and 30
					// up. All velocities are measured from this point, not from the raw touch.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;

					// Aiming represent by red line
					isAimSpanning = true;

					if (isAimSpanning) {

						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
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
						// The move buttons are unregistered while aiming so the drag cannot also
						// drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}

				}

				else if (pSceneTouchEvent.isActionMove()) {

					// The power indicator's x becomes the straight-line drag length from the aim
					// origin. A drag of (60, 80) puts it at x = 100. It is reset to its initial
					// position on release.
					power_shot.setPosition(
							(float) Math.sqrt((px - pSceneTouchEvent.getX())
									* (px - pSceneTouchEvent.getX())
									+ (py - pSceneTouchEvent.getY())
									* (py - pSceneTouchEvent.getY())),
							power_shot.getY());

					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()
										/ 4);
						// Calculate Velocity from position x , y
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}
				}
				// When user releases the finger, fire with a velocity taken
				// from the drag distance
				else if (pSceneTouchEvent.isActionUp()) {

					// The fired velocity is scaled by 1/10, while the preview above uses 1/1.775.
					// For a 100 px drag, the preview gets vx ≈ 56.3 and the shot gets vx = 10.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;

					// Debugging
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);

					// shoot only when angle between x and y is reasonable
					if (vx > 0 && vy < 0 && canShoot) {

						if (canShootRocket) {
							SoundRocket();
						} else {
							SoundShoot();
						}

						addBall(px, py, vx, vy);
						// pay attention to the Sprite position
						GunShot(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()
								/ 4, tank1.TankBody.getY() - tank1.TankBody.getHeight()
								/ 4);
						// Firing locks further shots and removes tank1's touch area. A new aim
						// gesture cannot start until that area is registered again.
						canShoot = false;
						Reloading.setVisible(true);
						// TankBody disable touch area
						gameplayScene.unregisterTouchArea(tank1.TankBody);
					}
					if (AimLine != null) {
						// Detaching is deferred to the update thread so the scene is not changed
						// while it is being drawn or updated.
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
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					power = 0;
					// Posted on every release, whether or not a shot was fired, so several can be
					// queued if the player taps repeatedly.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}

				return true;
			}

		}, false, false, true, false);
		// Tank sprites use column 0 for tank1 and 1 for tank2. The row shows the damage level, and
		// row 4 is the wreck.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);

		// creat tank2
		tank2 = new Tank("Player2", new AnimatedSprite(650, 300,
				tile_tank2_sand), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);

		// Create wheels and fit on the tank
		wheel1 = new AnimatedSprite(15, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);

		wheel2 = new AnimatedSprite(35, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);

		wheel3 = new AnimatedSprite(55, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);

		wheel4 = new AnimatedSprite(75, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);

		wheel5 = new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);

		wheel6 = new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);

		wheel7 = new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);

		wheel8 = new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);

		// Create ground
		Shape ground = new Rectangle(0, 400, 150, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(ground);

		Shape ground2 = new Rectangle(270, 400, 800, 2);
		ground2.setColor(0, 0, 0);
		gameplayScene.attachChild(ground2);

		Shape groundBotton = new Rectangle(0, 550, 800, 2);
		groundBotton.setColor(0, 0, 0);
		gameplayScene.attachChild(groundBotton);

		// Creating xau
		Sprite xau = new Sprite(0, 400, tex_xau_sand2.deepCopy());
		gameplayScene.attachChild(xau);

		// Creating quicksand
		Sprite quicksand = new Sprite(150, 400, tex_quicksand2.deepCopy());
		gameplayScene.attachChild(quicksand);

		AnimatedSprite quicksand2 = new AnimatedSprite(150, 400,
				tile_quicksand.deepCopy());
		// 200 ms per frame.
		quicksand2.animate(200);
		gameplayScene.attachChild(quicksand2);

		// Creating safe sand
		Sprite grass = new Sprite(0, 393, tex_sand2.deepCopy());
		gameplayScene.attachChild(grass);

		// Creating sandbag 1
		Sprite sandbag1 = new Sprite(550, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag1);

		// Creating sandbag 2
		Sprite sandbag2 = new Sprite(550, 325, tex_sandbag);
		gameplayScene.attachChild(sandbag2);

		// Creating sandbag 4
		Sprite sandbag4 = new Sprite(620, 240, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag4);

		// Creating sandbag5
		Sprite sandbag5 = new Sprite(690, 240, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag5);

		// Creating sandbag6
		Sprite sandbag6 = new Sprite(760, 240, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag6);

		// Create physics world
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// Config fixedDef
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);

		// Creating box body, we set object to be stationary
		Body ground_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyType.StaticBody, wallFixtureDef);
		// User data names each body so contacts can be told apart. The bottom body is tagged
		// "hell".
		ground_body.setUserData("baseground");

		// pay attention to user data
		Body ground_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2,
				BodyType.StaticBody, wallFixtureDef);
		ground_body2.setUserData("baseground2");

		Body ground_Botton_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				groundBotton, BodyType.StaticBody, wallFixtureDef);
		ground_Botton_body.setUserData("hell");

		// Create handler for following recognition with physics engine
		gameplayScene.registerUpdateHandler(mPhysicsWorld);

		// Create box body of tank1 an tank2 and then connect to physics engine
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

		// The connector copies the body's position and rotation to the tank sprite. While
		// armoured, the skirt is moved to the tank each step so it rides along.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {

			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(),
							tank1.TankBody.getY());
				}

			}
		});
		tank1_body.setUserData("tank1");


		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true) {

			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});
		tank2_body.setUserData("tank2");

		// Create pixel
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);

		// Creat wheels' body and then connect to physics engine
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
		
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));
		
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
				BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,
				wheel8_body, true, true));
		

		// Config motor speed
		
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		// Each wheel is pinned to its tank at the wheel centre, with the motor enabled but idle.
		// 30 is the most torque a motor can apply when a speed is set. Motors 1 to 4 drive tank1
		// and 5 to 8 drive tank2. Only 1 to 4 are driven from the buttons, all at the same speed,
		// so their order does not matter.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		
		revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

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

		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
				sandbag1_body, true, true));

		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2,
				sandbag2_body, true, true));

		Body sandbag4_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4,
				sandbag4_body, true, true));

		Body sandbag5_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5,
				sandbag5_body, true, true));

		Body sandbag6_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6,
				sandbag6_body, true, true));

		// Use onUpdate() function for always checking
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {

				// Called every frame before the collision checks below.
				DropNuke();
				DropBomb();
				// check the rocket, balls, bomb and nuke against the ground,
				// the sandbags and the tanks
				if (rocket != null && rocketCanCollide) {
					if (rocket.collidesWith(xau)) {
						rocketCanCollide = false;

						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								// The projectile is parked far off the 800-wide scene, in both the
								// physics body and the sprite, instead of being detached. Once
								// parked, collidesWith stops matching.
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
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						rocketCanCollide = true;

						// A rocket hit destroys tank2 outright. HitPoints goes to 5, above the 4
						// that counts as dead for the ball path and the enemy-fire timer.
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,
									tank2.TankBody);
						}

					}

				}

				if (ball != null && ballCanCollide) {

					if (ball.collidesWith(xau)) {
						ballCanCollide = false;

						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();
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
						ballCanCollide = false;

						player2washit = true;

						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);

							}
						});
						ballCanCollide = true;

						// Each ball hit adds one point and selects row HitPoints of tank2's column
						// 1. The first three hits show rows 1 to 3, and the fourth reaches 4,
						// which shows the wreck.
						if (player2washit) {
							tank2.HitPoints = tank2.HitPoints + 1;
							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_tank2_sand,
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

					if (ball2.collidesWith(xau)) {
						ball2CanCollide = false;

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});
						ball2CanCollide = true;
					}

					// ball2 is the shot aimed at tank1, so only tank1 is checked here.
					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide = false;

						player1washit = true;

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);

							}
						});
						ball2CanCollide = true;

						if (player1washit) {

							// Armour absorbs exactly one hit. The skirt is removed and HitPoints
							// stays the same; the death check below still runs with the old value.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();

									}
								});
							} else {
								tank1.HitPoints = tank1.HitPoints + 1;
							}

							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_tank_sand,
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

					// Unlike the rocket, the bomb explodes on the ground and on every sandbag.
					if (bomb.collidesWith(xau)
							|| bomb.collidesWith(sandbag1)
							|| bomb.collidesWith(sandbag2)
							|| bomb.collidesWith(sandbag6)
							|| bomb.collidesWith(sandbag4)
							|| bomb.collidesWith(sandbag5)
					) {
						bombCanCollide = false;

						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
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
						bombCanCollide = false;

						player2washitbyrocket = true;

						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);

							}
						});
						bombCanCollide = true;
// 100% HitPoints
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,
									tank2.TankBody);
						}

					}

				}
				if (nuke != null && nukeCanCollide) {

					// Any contact, including with tank1 or the ground, destroys tank2. tank1 takes
					// no damage from the nuke here. nukeCanCollide is never cleared in this block.
					if (nuke.collidesWith(xau)
							|| nuke.collidesWith(sandbag1)
							|| nuke.collidesWith(sandbag2)
							|| nuke.collidesWith(sandbag6)
							|| nuke.collidesWith(sandbag4)
							|| nuke.collidesWith(sandbag5)
							|| nuke.collidesWith(tank1.TankBody)
							|| nuke.collidesWith(tank2.TankBody)) {
						//100% HitPoints
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
								nuke.getY() - nuke.getHeight() * 2);
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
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
								tank2.TankBody.getY(), tile_tank2_sand,
								tank2.TankBody);

					}

				}

				// Continue check tank1 HP
				if (tank1.isDEAD || tank1.TankBody.getY() > 400) {
					// Every frame, not once.
					setDefeat();
				}

				// Continue check tank2 HP
				if (tank2.isDEAD) {
					setVictory();

				}

			}
		});

		// Creates 180 trajectory markers once, parked at (-10, -10) off-screen.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10,
					tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}

		// repeatedly call function once in 7 seconds to fire on player1
		gameplayScene.registerUpdateHandler(new TimerHandler(7,
				true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// enemy fire to player1
						if (tank2.isAI && tank2.HitPoints < 4) {

							enemyFire();
						}
					}
				}));
		// Gives the first shot permission one second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}

	
}
