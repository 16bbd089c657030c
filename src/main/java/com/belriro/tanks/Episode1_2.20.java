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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	// ===========================================================
	// Fields
	// ===========================================================
	// Resources
	// Textures related
	TextureRegion tex_background_city4,
			tex_building1,
			tex_building2,
			tex_building4,
			tex_background_plane,
			tex_xau_asfalto,
			tex_power_bar,
			tex_power_shot,
			tex_asfalto,
			tex_aim,
			tex_aimhelper,
			tex_skirt;
	TextureRegion tex_pixel;

	TiledTextureRegion tiled_tank1,
			tiled_tank2,
			tiled_wheel,
			tiled_AT_gun,
			tiled_rocket_button,
			tiled_skirt_button,
			tile_moveLeft,
			tile_moveRight,
			tiled_nuke_button,
			tile_bomber_button;

	TextureRegion tex_cancel;
	Font font;

	Line AimLine;

	float power=0;

	ChangeableText Reloading,
			select_target;

	// Models related
	Tank tank1,
			tank2,
			tank3,
			tank4;

	AnimatedSprite wheel1,
			wheel2,
			wheel3,
			wheel4;

	Sprite power_bar,
			power_shot,
			bomb,
			rocket,
			ball,
			ball2,
			ball3,
			ball4,
			aim,
			cancel,
			skirt,
			cancel2,
			nuke;

	AnimatedSprite rocket_button,
			skirt_button,
			nuke_button,
			bomber_button;

	AnimatedSprite moveLeft,
			moveRight;

	float px, py, vx, vy;

	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	// Physics related
	PhysicsWorld mPhysicsWorld;

	RevoluteJoint motor1, motor2, motor3, motor4;

	private Handler mHandler;

	boolean canShoot = true;
	boolean player1washit = false, player2washit = false,player2washitbyrocket=false,player3washit = false,player3washitbyrocket=false,player4washit = false,player4washitbyrocket=false,
			isAimSpanning = false,SkirtAllowed = true,RocketAllowed=true,
			canShootRocket = false,NukeAllowed=true, isNukeMode=false,
			BomberAllowed=true, isBomberMode=false;

	boolean rocketCanCollide=true, ballCanCollide=true, ball2CanCollide = true, ball3CanCollide=true, ball4CanCollide=true, bombCanCollide=true, nukeCanCollide=true;

	Body tank1_body, tank2_body, tank3_body, tank4_body, rocket_body, wheel1_body, wheel2_body, wheel3_body, wheel4_body, ball_body, ball_body2, ball_body3, ball_body4, xau_body, bomb_body, nuke_body;

	HUD gameHUD;
	SmoothCamera camera;

	Scene gameplayScene;

	/**
	 * Builds the whole level. This covers the HUD buttons and their touch handlers, the player
	 * tank with wheel motors, three static enemy guns, the buildings and ground with their physics
	 * bodies, per-frame hit detection and the enemy fire timer. The HUD, camera, scene, fonts and
	 * textures must already exist.
	 */
	public void CreatGame23() {

		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The city layer is anchored to the bottom of the 480-px view and does not scroll. The
		// plane layer scrolls at factor -2 of the auto speed 5.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_city4.getHeight(), this.tex_background_city4)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 30, this.tex_background_plane)));

		gameplayScene.setBackground(autoParallaxBackground);

		select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
		select_target.setColor(1.0f, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		cancel2 = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Leaves bomber mode and hides the prompt before re-enabling the other
						// controls.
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

		cancel = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Stops the alarm started by the nuke button before leaving nuke mode.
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

		skirt = new Sprite(0, 0, this.tex_skirt);

		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// The skirt can be fitted only once, because the flag is cleared here.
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

		// Tile 0 shows the item as available and tile 1 as used. The button is set from the
		// current flag, so the state carries over when the scene is built again.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);


		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Arms the next shot as a rocket. The flag is read when the aim is
						// released.
						if (RocketAllowed) {
							canShootRocket = true;
							RocketAllowed = false;
							rocket_button.setCurrentTileIndex(1);
						}
						break;
				}
				return true;
			}
		};

		if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (NukeAllowed){
							AddTargetSelector();
							// The alarm is stopped before it starts, so a second tap restarts it
							// instead of layering another copy.
							SoundAlarmStop();
							SoundAlarm();
						}
				}
				return true;
			}
		};

		if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (BomberAllowed)
							AddTargetSelectorBomber();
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

		power_bar = new Sprite(20, 10, this.tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		gameHUD.attachChild(power_shot);

		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD){
							// The sign of the motor speed sets which way the wheels spin, and
							// moveRight uses the opposite sign. Only pressing checks isDEAD;
							// releasing always stops all four motors.
							motor1.setMotorSpeed(7.0f);
							motor2.setMotorSpeed(7.0f);
							motor3.setMotorSpeed(7.0f);
							motor4.setMotorSpeed(7.0f);
						}
						break;
					case TouchEvent.ACTION_MOVE:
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

				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD){
							motor1.setMotorSpeed(-7.0f);
							motor2.setMotorSpeed(-7.0f);
							motor3.setMotorSpeed(-7.0f);
							motor4.setMotorSpeed(-7.0f);
						}
						break;
					case TouchEvent.ACTION_MOVE:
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

		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(100, 300, this.tiled_tank1.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					// The anchor sits 30 px right of and 30 px above the first touch. All later
					// drag distances are measured from this point.
					px = pSceneTouchEvent.getX() + 30; py = pSceneTouchEvent.getY() - 30;
					isAimSpanning=true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
								tank1.TankBody.getX() + tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight()/6);
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()-5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);

						gameplayScene.attachChild(aim);

						// The movement buttons are unregistered while aiming so the drag cannot
						// also drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}else
				if(pSceneTouchEvent.isActionMove()) {
					// The power marker's x equals the straight-line distance from the anchor to
					// the finger. For example, a drag of 30 by 40 px puts it at x = 50.
					power_shot.setPosition((float) (Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py - pSceneTouchEvent.getY())*(py - pSceneTouchEvent.getY())))
							, power_shot.getY());
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
								tank1.TankBody.getX() + tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight()/7);
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()-5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);

						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;

						DrawTraject(px, py, vx, vy);
					}
				}
				else
				if(pSceneTouchEvent.isActionUp()) {
					// Release velocity is the drag vector from the anchor divided by 10. For
					// example, letting go 200 px left of and 100 px below the anchor gives vx = 20
					// and vy = -10. The preview above divides by 1.775 instead, so it is scaled
					// differently from the real shot.
					vx = ((px - pSceneTouchEvent.getX()) / 10);
					vy = ((py - pSceneTouchEvent.getY()) / 10);

					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);

					// A shot is taken only when the drag pulls left and down from the anchor,
					// which sends it right and up, because scene y grows downward. Any other
					// release fires nothing but still resets the aim below.
					if (vx > 0 && vy < 0 && canShoot) {
					if (canShootRocket == true) {
						SoundRocket();
					} else
						SoundShoot();

						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
						canShoot=false;
						Reloading.setVisible(true);
                        // While the tank's touch area is unregistered, no new aim can start.
                        gameplayScene.unregisterTouchArea(tank1.TankBody);

                    }


					// The line and crosshair are created fresh on each press and detached on the
					// update thread after release.
					if (AimLine !=null)
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							AimLine.detachSelf();
						}
					});
					if (aim !=null)
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							aim.detachSelf();
						}
					});

					power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
					power = 0;
					// Posted on every release, including ones that fired nothing.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning=false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}
				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);

		tank2 = new Tank("Player2", new AnimatedSprite(680, 125, this.tiled_AT_gun.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(540, 175, this.tiled_AT_gun.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);

        tank4 = new Tank("Player4", new AnimatedSprite(410, 225, this.tiled_AT_gun.deepCopy()), false, false, false, true);
        tank4.TankBody.setCurrentTileIndex(1);
        gameplayScene.attachChild(tank4.TankBody);

		wheel1 = new AnimatedSprite(110, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);

		Sprite building1 = new Sprite(410, 250, this.tex_building1);
		gameplayScene.attachChild(building1);

		Sprite building2 = new Sprite(550, 200, this.tex_building2);
		gameplayScene.attachChild(building2);

		Sprite building4 = new Sprite(690, 150, this.tex_building4);
		gameplayScene.attachChild(building4);

		// Tiled and shared regions are deep-copied because in this engine the current tile index
		// lives in the region. Sprites sharing one region would change frames together.
		Sprite xau = new Sprite(0, 400, this.tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau);

		Sprite grass = new Sprite(0, 393, this.tex_asfalto);
		gameplayScene.attachChild(grass);

		// Gravity is positive y because scene y points down the screen.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// A 2-px static strip along the bottom edge of the 480-px view.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		// Arguments are density, elasticity and friction. Zero density suits a body that never
		// moves.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);

		this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);

		// Only the player tank is dynamic. The enemy tanks are static bodies, so impacts never
		// push them.
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// Moves the skirt onto the tank after each physics sync, but only while armoured,
				// so a removed skirt is no longer moved.
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}});
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");

        tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyType.StaticBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
        tank3_body.setUserData("player3");

		tank4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank4.TankBody, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank4.TankBody, tank4_body, true, true));
		tank4_body.setUserData("diva4");

		// Static single-pixel bodies at x = 0 and x = 800, the two ends of the field.
		Sprite pixel1 = new Sprite(0, 390, this.tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 = new Sprite(800, 390, this.tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);

		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

		// Each joint pins a wheel to the tank body at the wheel's centre. Torque is capped at 30,
		// which limits how hard the wheels can drive the tank. Motor2 drives wheel4 and motor4
		// drives wheel3; all four always receive the same speed.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());

		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());

		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());

		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());

		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		motor1 =(RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig1);
		motor2 =(RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig2);
		motor3 =(RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig3);
		motor4 =(RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig4);

		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));

		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));

		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));

		Body building1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building1, BodyType.StaticBody, FIXTURE_DEF);
		building1_body.setUserData("building1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building1, building1_body, true, true));

		Body building2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building2, BodyType.StaticBody, FIXTURE_DEF);
		building2_body.setUserData("building2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building2, building2_body, true, true));

		Body building4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building4, BodyType.StaticBody, FIXTURE_DEF);
		building4_body.setUserData("building4");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building4, building4_body, true, true));

		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float arg0) {
				// The drop routines run before the collision checks on every pass.
				DropNuke();
				DropBomb();
				if (rocket!=null && rocketCanCollide==true) {
					if (rocket.collidesWith(xau)||
							rocket.collidesWith(building2)||
							rocket.collidesWith(building4)){

						rocketCanCollide=false;
						ShotExplosion(rocket.getX()-rocket.getWidth() * 2, rocket.getY()-rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// The projectile is parked far off the 800-pixel field instead of
								// being destroyed, so the same body and sprite are reused. The
								// body takes physics-world units and the sprite takes pixels. The
								// move is queued, so the checks still to come in this pass see the
								// projectile where it hit.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide=true;
					}
					if (rocket.collidesWith(tank2.TankBody)){

						rocketCanCollide=false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth() * 2, rocket.getY()-rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide=true;

						// A rocket destroys the tank in one hit. HitPoints is set to 5, which is
						// above the threshold of 4 that the enemy fire timer checks.
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
					}

					if (rocket.collidesWith(tank3.TankBody)){

						rocketCanCollide=false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth() * 2, rocket.getY()-rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide=true;

						if (player3washitbyrocket) {
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
						}
					}

					if (rocket.collidesWith(tank4.TankBody)){

						rocketCanCollide=false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth() * 2, rocket.getY()-rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide=true;

						if (player4washitbyrocket) {
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1, 4);
							player4washitbyrocket = false;
							tank4.isDEAD = true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tiled_tank2,tank4.TankBody);
						}
					}

				}
				if (ball!= null && ballCanCollide==true) {
					if (ball.collidesWith(xau)||
							ball.collidesWith(building2)||
							ball.collidesWith(building4)||
							ball.collidesWith(building1)){

						ballCanCollide=false;
						ShotExplosion(ball.getX()-ball.getWidth() * 2, ball.getY()-ball.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide=true;
					}
					if (ball.collidesWith(tank2.TankBody)){

						ballCanCollide=false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth() * 2, ball.getY()-ball.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide=true;

						// Each ball hit adds one point, and points 1 to 3 choose the damage frame
						// in column 1. For example, the third hit shows row 3, and the fourth
						// reaches 4 and destroys the tank.
						if (player2washit) {
							tank2.HitPoints += 1;
							if(tank2.HitPoints >= 4){
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
							}else {
								tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
								player2washit = false;
							}
						}
					}
					if (ball.collidesWith(tank3.TankBody)){

						ballCanCollide=false;
						player3washit = true;
						ShotExplosion(ball.getX()-ball.getWidth() * 2, ball.getY()-ball.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide=true;

						if (player3washit) {
							tank3.HitPoints += 1;
							if(tank3.HitPoints >= 4){
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
							}else {
								tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
								player3washit = false;
							}
						}
					}

					if (ball.collidesWith(tank4.TankBody)){

						ballCanCollide=false;
						player4washit = true;
						ShotExplosion(ball.getX()-ball.getWidth() * 2, ball.getY()-ball.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide=true;

						if (player4washit) {
							tank4.HitPoints += 1;
							if(tank4.HitPoints >= 4){
								tank4.TankBody.setCurrentTileIndex(1, 4);
								player4washit = false;
								tank4.isDEAD = true;
								putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tiled_tank2,tank4.TankBody);
							}else {
								tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
								player4washit = false;
							}
						}
					}
				}
				if (ball2!= null && ball2CanCollide==true) {
					if (ball2.collidesWith(xau)||
							ball2.collidesWith(building2)||
							ball2.collidesWith(building4)||
							ball2.collidesWith(building1)){

						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth() * 2, ball2.getY()-ball2.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide=true;
					}
					if (ball2.collidesWith(tank1.TankBody)){

						ball2CanCollide=false;
						player1washit = true;
						ShotExplosion(ball2.getX()-ball2.getWidth() * 2, ball2.getY()-ball2.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide=true;

						// While armoured, a hit only removes the skirt and adds no damage, so
						// armour absorbs exactly one hit. The skirt is detached on the update
						// thread.
						if (player1washit) {
							if (tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
									}
								});
							}
							else
								tank1.HitPoints += 1;

							// This check runs on every hit, armoured or not. An armoured hit
							// leaves HitPoints unchanged and shows the current frame again.
							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							}else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				if (ball3!= null && ball3CanCollide==true) {
					if (ball3.collidesWith(xau)||
							ball3.collidesWith(building2)||
							ball3.collidesWith(building4)||
							ball3.collidesWith(building1)){

						ball3CanCollide=false;
						ShotExplosion(ball3.getX()-ball3.getWidth() * 2, ball3.getY()-ball3.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide=true;
					}
					if (ball3.collidesWith(tank1.TankBody)){

						ball3CanCollide=false;
						player1washit = true;
						ShotExplosion(ball3.getX()-ball3.getWidth() * 2, ball3.getY()-ball3.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide=true;

						if (player1washit) {
							if (tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
									}
								});
							}
							else
								tank1.HitPoints += 1;

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							}else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				if (ball4!= null && ball4CanCollide==true) {
					if (ball4.collidesWith(xau)||
							ball4.collidesWith(building2)||
							ball4.collidesWith(building4)||
							ball4.collidesWith(building1)){

						ball4CanCollide=false;
						ShotExplosion(ball4.getX()-ball4.getWidth() * 2, ball4.getY()-ball4.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, 0);
								ball4.setPosition(1000, 1000);
							}
						});
						ball4CanCollide=true;
					}
					if (ball4.collidesWith(tank1.TankBody)){

						ball4CanCollide=false;
						player1washit = true;
						ShotExplosion(ball4.getX()-ball4.getWidth() * 2, ball4.getY()-ball4.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, 0);
								ball4.setPosition(1000, 1000);
							}
						});
						ball4CanCollide=true;

						if (player1washit) {
							if (tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
									}
								});
							}
							else
								tank1.HitPoints += 1;

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							}else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				if (bomb != null && bombCanCollide==true) {
					if (bomb.collidesWith(xau)||
							bomb.collidesWith(building2)||
							bomb.collidesWith(building4)||
							bomb.collidesWith(building1)){

						bombCanCollide=false;
						BombExplosion(bomb.getX()-bomb.getWidth() * 2, bomb.getY()-bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide=true;
					}
					if (bomb.collidesWith(tank2.TankBody)){

						bombCanCollide=false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth() * 2, bomb.getY()-bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide=true;

						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
					}
					if (bomb.collidesWith(tank3.TankBody)){

						bombCanCollide=false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth() * 2, bomb.getY()-bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide=true;

						if (player3washitbyrocket) {
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
						}
					}

					if (bomb.collidesWith(tank4.TankBody)){

						bombCanCollide=false;
						player4washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth() * 2, bomb.getY()-bomb.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide=true;

						if (player4washitbyrocket) {
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1, 4);
							player4washitbyrocket = false;
							tank4.isDEAD = true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tiled_AT_gun,tank4.TankBody);
						}
					}
				}
				// A nuke that touches ground, any building or any enemy destroys all three
				// enemies, wherever they stand.
				if (nuke != null && nukeCanCollide==true) {
					if (nuke.collidesWith(xau)||
							nuke.collidesWith(building1)||
							nuke.collidesWith(building2)||
							nuke.collidesWith(building4)||
							nuke.collidesWith(tank2.TankBody)||
							nuke.collidesWith(tank3.TankBody)||
							nuke.collidesWith(tank4.TankBody)){

						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth() * 2, nuke.getY()-nuke.getHeight() * 2);

						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
						//hit tanks
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);

						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1, 4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);

                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tiled_AT_gun,tank4.TankBody);

					}
				}
				// These checks run on every update pass, so setDefeat and setVictory are called
				// again on each frame while their condition holds.
				if (tank1.isDEAD){

					setDefeat();
				}

				if (tank2.isDEAD && tank3.isDEAD && tank4.isDEAD){

					setVictory();
				}
			}

			@Override
			public void reset() {
			}
		});
		// 180 helper sprites are created once and attached at (-10, -10), just outside the view,
		// so nothing is allocated while aiming.
		for (int i = 0; i < 180; i++){
			Aimers.add(new Sprite(-10, -10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		// Fires every 7 seconds and repeats. Tank2 shoots at once, tank3 2.5 s later and tank4 5.5
		// s later, so the three enemy shots are spread across each 7-second cycle. HitPoints below
		// 4 means the tank is still alive; destroyed tanks hold 4 or 5, so they stop firing.
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The timer callback already runs on the update thread, so tank2 fires directly
				// without going through the Handler.
				if (tank2.isAI && tank2.HitPoints < 4)
					enemyFire();
				if (tank3.isAI && tank3.HitPoints < 4)
				   mHandler.postDelayed(shoot2, 2500);
                if (tank4.isAI && tank4.HitPoints < 4)
					mHandler.postDelayed(shoot3, 5500);
			}
		}));
		// The first shooting permission is posted 1 second after the scene is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}

	/**
	 * Runs on the Android Handler thread after the posted delay, then hands the shot to the
	 * engine's update thread so enemy2Fire runs between physics steps, not alongside them.
	 */
	Runnable shoot2 = new Runnable() {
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
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					enemy3Fire();
				}
			});
		}
	};

}
