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
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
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

public class Episode4 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {

	Sprite moveLeft, moveRight, power_bar, power_shot, cancel, cancel2, skirt;
	AnimatedSprite rocket_button, skirt_button, nuke_button, bomber_button;;
	/**
	 * Posted through the Android Handler, so it runs on the UI thread. It hands enemy2Fire to the
	 * engine update thread so that scene and physics changes happen there.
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
	Runnable shoot3 = new Runnable() {
		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					enemy3Fire();
				}
			});
		}
	};
	ChangeableText Reloading, select_target;
	/**
	 * Arguments are density, elasticity and friction. The heavy variant differs only in friction
	 * (0.9 vs 0.5).
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f,
			0.2f, 0.5f);
	static final FixtureDef FIXTURE_HEAVY_FRICTION = PhysicsFactory
			.createFixtureDef(1.0f, 0.2f, 0.9f);
	SmoothCamera camera;
	HUD gameHUD;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	Handler mHandler;
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	Scene gameScene;
	boolean canShoot = true, isAimSpanning = false, SkirtAllowed = true,
			RocketAllowed = true, canShootRocket = false, NukeAllowed = false,
			isNukeMode = false, BomberAllowed = false, isBomberMode = false,
			ballCanCollide = true, rocketCanCollide = true,
			ball2CanCollide = true, ball3CanCollide = true,
			ball4CanCollide = true, player1washit = false,
			player2washit = false, player2washitbyrocket = false,
			player3washit = false, player3washitbyrocket = false,
			player4washit = false, player4washitbyrocket = false;
	float px, py, vx, vy, power = 0;
	Line AimLine;
	Sprite aim;


	Font font;
	TextureRegion tex_wheel, tex_bar, tex_bar_ball, tex_ground,
			tex_mine_inside, tex_ground_superior, tex_aim, tex_ground_support,
			tex_rampnext, tex_moveRight, tex_moveLeft, tex_button_cancel,
			tex_skirt, tex_aimhelper;

	PixelPerfectTextureRegion tex_ramp;

	TiledTextureRegion  tile_nazi_gun,
			tile_nazi_tank, tile_button_rocket, tile_button_shield,
			tile_button_nuke, tile_button_airstrike, tile_usa_tank;

	PhysicsWorld mPhysicsWorld;
	Body tank1_body, tank3_body, wheel1_body, wheel2_body, wheel3_body,
			wheel4_body, wheel5_body, wheel6_body, wheel7_body, ball_body,
			ball_body2, ball_body3, ball_body4, rocket_body;
	PixelPerfectSprite ball, rocket, ball2, ball3, ball4;

	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7;

	Tank tank1;
	Tank tank2;
	Tank tank3;
	Tank tank4;

	/**
	 * Builds the whole level: HUD controls, tanks, terrain, physics bodies and joints, the
	 * per-frame hit handler and the enemy fire timer. gameScene, gameHUD, camera, font, the
	 * textures and mHandler must all be set before this is called.
	 */
	public void Map9() {

		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// Parallax factor 0 keeps the background still despite the auto speed of 5. The background
		// is bottom-aligned at y = 480 - its height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
		gameScene.setBackground(autoParallaxBackground);

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1,0 ,0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Leaving bomber target selection hides the prompt, and EnableForBomber is
					// called.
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
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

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

		// One use per map: the first press arms tank1 and switches to tile 1. Later presses do
		// nothing while SkirtAllowed is false.
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (SkirtAllowed) {

						tank1.isArmoured = true;
						gameScene.attachChild(skirt);
						SkirtAllowed=false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;

				}
				return true;
			}
		};
		// The button's tile shows the flag's current value, so a spent ability appears spent when
		// the map is built again.
		if(SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);

		gameHUD.registerTouchArea(skirt_button);
		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// Arms a rocket for the next shot only. The tank1 release handler checks
						// canShootRocket to pick the sound.
						canShootRocket = true;
						RocketAllowed =false;
						rocket_button.setCurrentTileIndex(1);
					}


					break;

				}
				return true;
			}
		};
		if(RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);

		gameHUD.registerTouchArea(rocket_button);
		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();

						// The alarm is stopped before restarting so that repeated presses don't
						// layer copies of it.
						SoundAlarmStop();
						SoundAlarm();
						}
					break;

				}
				return true;
			}
		};
		if(NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15,
				tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed){
						AddTargetSelectorBomber();

						}
					break;

				}
				return true;
			}
		};
		if(BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);

		moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
						// Positive motor speed drives the tank left and negative drives it right.
						// All seven wheel motors are always set together, since each wheel is
						// jointed to the hull on its own.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
					break;

				// Stops all motors on release even when the tank is dead, so a held button can't
				// leave the wheels turning.
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;

				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);
					}
					break;

				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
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
		tank1 = new Tank("Player1", new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The drag anchor is offset 30 px right and 30 px up from the press point.
					// Velocity and power are both measured from this anchor, not from the tank.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;

					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody
								.getY() - tank1.TankBody.getHeight() / 4, tex_aim);
						gameScene.attachChild(aim);
						// Driving is disabled while aiming and re-registered on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}

				} else if (pSceneTouchEvent.isActionMove()) {
					// The power marker's x is set to the raw distance from the anchor. A drag 60
					// px away puts it at x = 60, not 60 px right of its starting x of 25.
					power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent
							.getX()) * (px - pSceneTouchEvent.getX())
							+ (py - pSceneTouchEvent.getY())
							* (py - pSceneTouchEvent.getY())), power_shot
							.getY());
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY()
										- tank1.TankBody.getHeight() / 4);

						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}

				} else if (pSceneTouchEvent.isActionUp()) {
					// Launch velocity uses a divisor of 10, while the preview in the move branch
					// uses 1.775. For a drag of 100 px, the preview gets vx 56.3 and the launch
					// gets vx 10.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// Fires only when the release point is left of and below the anchor (screen y
					// grows downward), so the shot leaves rightward and upward. A release anywhere
					// else just clears the aim state.
					if (vx > 0 && vy < 0 && canShoot) {
						if (canShootRocket)
						SoundRocket();
						else
							SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4),tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						// Only one shot per reload: the tank stops taking touches and the
						// reloading text shows until allow2shoot runs.
						canShoot = false;
						Reloading.setVisible(true);
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
					// Detaching is deferred to the update thread so that the scene graph isn't
					// changed from the touch callback.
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
					power = 0;

					// Posted on every release, whether or not a shot left, 5000 ms later.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}

				return true;
			}

		}, false, false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);

		tank2 = new Tank("Player2", new AnimatedSprite(700, 87, tile_nazi_gun.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);

		// Tanks 3 and 4 share one tiled texture, and an AnimatedSprite's current tile is stored in
		// its region. Each sprite therefore gets its own deepCopy so that damage frames set on one
		// tank don't show on the other.
		tank3 = new Tank("Player3", new AnimatedSprite(600, 255, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		tank4 = new Tank("Player4", new AnimatedSprite(700, 212, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank4.TankBody.setCurrentTileIndex(1);
		Sprite wheel1 = new Sprite(10, 223, tex_wheel.deepCopy());

		Sprite wheel2 = new Sprite(25, 223, tex_wheel.deepCopy());

		Sprite wheel3 = new Sprite(40, 223, tex_wheel.deepCopy());

		Sprite wheel4 = new Sprite(55, 223, tex_wheel.deepCopy());

		Sprite wheel5 = new Sprite(70, 223, tex_wheel.deepCopy());

		Sprite wheel6 = new Sprite(85, 223, tex_wheel.deepCopy());

		Sprite wheel7 = new Sprite(100, 223, tex_wheel.deepCopy());


		Sprite ground_superior = new Sprite(-250, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);

		Sprite ground = new Sprite(0, 390, tex_ground);
		gameScene.attachChild(ground);


		PixelPerfectSprite ramp = new PixelPerfectSprite(400, 290, tex_ramp);
		gameScene.attachChild(ramp);
		Sprite rampnext = new Sprite(600, 290, tex_rampnext);
		gameScene.attachChild(rampnext);

		Sprite ground_support = new Sprite(700, 250, tex_ground_support);
		gameScene.attachChild(ground_support);
		Sprite ground_support2 = new Sprite(700, 125, tex_ground_support);
		gameScene.attachChild(ground_support2);

		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		gameScene.attachChild(tank2.TankBody);
		gameScene.attachChild(tank4.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);


		// Gravity points along +y, which is downward in screen coordinates.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// Static walls are made for the bottom, top and left edges only; the right edge is open.
		Shape botton = new Rectangle(0,CAMERA_HEIGHT-2,CAMERA_WIDTH,2);
		botton.setColor(0f, 0f, 0f);

		Shape roof = new Rectangle(0f, 0f, CAMERA_WIDTH, 2f);
		roof.setColor(0f, 0f, 0f);

		Shape left = new Rectangle(0, 0, 2f, CAMERA_HEIGHT);
		left.setColor(0f, 0f, 0f);

		// Density 0 for the static wall fixtures, elasticity 0.1, friction 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);


		gameScene.attachChild(botton);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);
		gameScene.registerUpdateHandler(mPhysicsWorld);



		// tank1 is the only dynamic tank body, and tank3 is static. Tanks 2 and 4 get no physics
		// body, so hits on them are detected only through sprite collidesWith.
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing the sprite, this keeps the armour skirt on the tank each physics step
		// while isArmoured is set.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the player's tank
				if(tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			}
		});
		tank1_body.setUserData("tank1");


		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, tank3_body, true, true));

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

		// Each wheel is held to tank1_body by a revolute joint at the wheel's centre, with the
		// motor enabled at speed 0 and torque capped at 30. The numbering of MotorConfig and
		// wheels differs (MotorConfig2 drives wheel4), which doesn't matter while all motors get
		// equal speeds.
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef4 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef5 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef6 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef7 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef8 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		// Joints can only be created once both bodies exist in mPhysicsWorld.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);

		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				xau_body, true, true));


		Body ramp_body = sandbag2climb(mPhysicsWorld, ramp,
				BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ramp,
				ramp_body, true, true));
		// Uses the 0.9-friction fixture, unlike the ground and the ramp.
		Body rampnext_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				rampnext, BodyType.StaticBody, FIXTURE_HEAVY_FRICTION);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rampnext,
				rampnext_body, true, true));

		// projectile collisions against terrain and tanks; spent shots are parked off-screen
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {

				DropNuke();
				DropBomb();
				if (rocket != null && rocketCanCollide) {

					if (rocket.collidesWith(ground)
							|| rocket.collidesWith(ground_superior)
							|| rocket.collidesWith(ground_support)
							|| rocket.collidesWith(ground_support2)
							|| rocket.collidesWith(ramp)
							|| rocket.collidesWith(rampnext)
							) {
						// The flag drops and is restored within this one call, while the parking
						// itself runs later on the update thread.
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;

					}
					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if (player2washitbyrocket) {
							// Any rocket hit kills at once: HitPoints jumps straight to 5 and row
							// 4 (the destroyed frame) is shown. Ball hits instead add damage one
							// at a time.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD=true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
						}
					}
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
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
							tank3.isDEAD=true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank, tank3.TankBody);
						}
					}

					if (rocket.collidesWith(tank4.TankBody)) {
						rocketCanCollide = false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX() - (rocket.getWidth() * 2),
								rocket.getY() - (rocket.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if (player4washitbyrocket) {
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1, 4);
							player4washitbyrocket = false;
							tank4.isDEAD=true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_tank, tank4.TankBody);
						}
					}
				}

				if (ball != null && ballCanCollide) {


					if (ball.collidesWith(ground)
							|| ball.collidesWith(ground_superior)
							|| ball.collidesWith(ground_support) || ball.collidesWith(ramp) || ball.collidesWith(rampnext)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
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
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if (player2washit) {

		                    // HitPoints counts damage upward from the constructor value. Column 1
		                    // holds the enemy frames and the row is the damage level. For example,
		                    // the third hit shows row 3, and the fourth reaches 4, shows row 4 and
		                    // marks the tank dead.
		                    tank2.HitPoints =tank2.HitPoints+1;
		                    if(tank2.HitPoints>=4){
		                    	tank2.TankBody.setCurrentTileIndex(1, 4);
		                    	player2washit = false;
		                    	tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
		                    }
		                    else{
		                    	tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
		                    	player2washit = false;
		                    }
						}
					}
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if (player3washit) {

		                    tank3.HitPoints =tank3.HitPoints+1;
		                    if(tank3.HitPoints>=4){
		                    	tank3.TankBody.setCurrentTileIndex(1, 4);
		                    	player3washit = false;
		                    	tank3.isDEAD=true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank, tank3.TankBody);
		                    }
		                    else{
		                    	tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
		                    	player3washit = false;
		                    }

						}
					}
					if (ball.collidesWith(tank4.TankBody)) {
						ballCanCollide = false;
						player4washit = true;
						ShotExplosion(ball.getX() - (ball.getWidth() * 2),
								ball.getY() - (ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if (player4washit) {
		                    tank4.HitPoints =tank4.HitPoints+1;
		                    if(tank4.HitPoints>=4){
		                    	tank4.TankBody.setCurrentTileIndex(1, 4);
		                    	player4washit = false;
		                    	tank4.isDEAD=true;
								putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_tank, tank4.TankBody);
		                    }
		                    else{
		                    	tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
		                    	player4washit = false;
		                    }
						}
					}
				}

				if (ball2 != null && ball2CanCollide) {
					// Unlike the player's ball, enemy shells are not tested against ground_support
					// or ground_support2, so they don't explode on those pieces.
					if (ball2.collidesWith(ground)
							|| ball2.collidesWith(ground_superior)
							|| ball2.collidesWith(ramp) || ball2.collidesWith(rampnext)) {
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - (ball2.getWidth() * 2),
								ball2.getY() - (ball2.getHeight() * 2));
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
					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - (ball2.getWidth() * 2),
								ball2.getY() - (ball2.getHeight() * 2));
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
							// An armoured player absorbs one enemy shell: the skirt is removed and
							// HitPoints stays as it was. The >= 4 check below still runs and only
							// refreshes the current frame.
							if(tank1.isArmoured)
							{
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
										}
									});

							}
							else
								tank1.HitPoints =tank1.HitPoints+1;
		                    if(tank1.HitPoints>=4){
		                    	tank1.TankBody.setCurrentTileIndex(0, 4);
		                    	player1washit = false;
		                    	tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
		                    }
		                    else{
		                    	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		                    	player1washit = false;
		                    }
						}
					}
				}
				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(ground)
							|| ball3.collidesWith(ground_superior)
							|| ball3.collidesWith(ramp) || ball3.collidesWith(rampnext)) {
						ball3CanCollide = false;
						ShotExplosion(ball3.getX() - (ball3.getWidth() * 2),
								ball3.getY() - (ball3.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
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
						ShotExplosion(ball3.getX() - (ball3.getWidth() * 2),
								ball3.getY() - (ball3.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;
						if (player1washit) {
							if(tank1.isArmoured)
							{
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
										}
									});

							}
							else
								tank1.HitPoints =tank1.HitPoints+1;
		                    if(tank1.HitPoints>=4){
		                    	tank1.TankBody.setCurrentTileIndex(0, 4);
		                    	player1washit = false;
		                    	tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
		                    }
		                    else{
		                    	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		                    	player1washit = false;
		                    }
						}
						}
				}
				if (ball4 != null && ball4CanCollide) {
					if (ball4.collidesWith(ground)
							|| ball4.collidesWith(ground_superior)
							|| ball4.collidesWith(ramp) || ball4.collidesWith(rampnext)) {
						ball4CanCollide = false;
						ShotExplosion(ball4.getX() - (ball4.getWidth() * 2),
								ball4.getY() - (ball4.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, 0);
								ball4.setPosition(1000, 1000);
							}
						});
						ball4CanCollide = true;

					}
					if (ball4.collidesWith(tank1.TankBody)) {
						ball4CanCollide = false;
						player1washit = true;
						ShotExplosion(ball4.getX() - (ball4.getWidth() * 2),
								ball4.getY() - (ball4.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, 0);
								ball4.setPosition(1000, 1000);
							}
						});
						ball4CanCollide = true;
						if (player1washit) {
							if(tank1.isArmoured)
							{
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
										}
									});

							}
							else
								tank1.HitPoints =tank1.HitPoints+1;
		                    if(tank1.HitPoints>=4){
		                    	tank1.TankBody.setCurrentTileIndex(0, 4);
		                    	player1washit = false;
		                    	tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
		                    }
		                    else{
		                    	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		                    	player1washit = false;
		                    }

						}
						}
				}

				// Checked every frame, so setDefeat is called on each update while tank1 stays
				// dead. The same applies to setVictory once all three enemies are dead.
				if (tank1.isDEAD) {
					setDefeat();
				}
				if (tank2.isDEAD&&tank3.isDEAD&tank4.isDEAD) {
					setVictory();
				}
			}
		});
		// A fixed pool of 180 aim-helper sprites, each with its own region copy, created at (-10,
		// -10) just outside the view.
		for (int i =0; i<180; i++)
		{
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		// Repeats every 6 s. Each living AI enemy fires with a stagger: tank2 at once, tank3 after
		// 1 s and tank4 after 3 s. A rocket kill sets HitPoints to 5, so the < 4 test also leaves
		// those tanks out.
		gameScene.registerUpdateHandler(new TimerHandler(6, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints < 4)
							enemyFire();
						if (tank3.isAI && tank3.HitPoints < 4)
							mHandler.postDelayed(shoot2, 1000);
						if (tank4.isAI && tank4.HitPoints < 4)
							mHandler.postDelayed(shoot3, 3000);

					}
				}));
		// The first allow2shoot comes 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// Set last, after every HUD child and touch area has been added.
		camera.setHUD(gameHUD);

	}
}
