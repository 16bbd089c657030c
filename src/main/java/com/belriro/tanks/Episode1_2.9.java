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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{

	PhysicsWorld mPhysicsWorld;

	float px, py;
	SmoothCamera camera;

	Body wheel1_body,wheel2_body,wheel3_body,wheel4_body,tank1_body,wheel5_body,wheel6_body,wheel7_body,wheel8_body,tank2_body,xau_body;
	Body ball_body, ball_body2, bomb_body, nuke_body, rocket_body;

	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7, motor8;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);

	TextureRegion  tex_background_dusk, tex_background_mid2, tex_background_water2, tex_pixel, tex_aim ,tex_aimhelper, tex_power_bar, tex_power_shot, tex_skirt, tex_cancel, tex_mountain, tex_mountain_grass;
	HUD gameHUD;
	Scene gameplayScene;
	Sprite power_bar, power_shot, skirt, nuke, cancel, cancel2, rocket, aim;
	Sprite ball,ball2, bomb;
	Line AimLine;
	TiledTextureRegion tiled_tank1,tiled_tank2,tiled_wheel,tiled_xau, tile_moveLeft, tile_moveRight, tiled_skirt_button, tiled_nuke_button, tiled_rocket_button, tile_bomber_button, tile_grass;
	AnimatedSprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8, xau, grass;
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;

	float vx, vy;
	AnimatedSprite moveLeft, moveRight, skirt_button, nuke_button, rocket_button, bomber_button;
	boolean isAimSpanning = false;
	boolean SkirtAllowed=true, RocketAllowed = true, canShootRocket = false, NukeAllowed = true, isNukeMode = false, BomberAllowed = true, isBomberMode = false;
	Font font;
	ChangeableText Reloading, select_target;
	Tank tank1;
	Tank tank2;
	Tank tank3;
	private Handler mHandler;
	float power = 0;
	boolean rocketCanCollide = true, ballCanCollide = true, ball2CanCollide = true, bombCanCollide = true, nukeCanCollide = true;

	// Lets the second enemy tank fire on the update thread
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

	//#############Mission Dusk----------------------------
	public void CreatGame7(){
		// The backdrop is black behind the layers, which move 5 units per second.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		// The dusk image is bottom-aligned, its y being 480 minus its height. A factor of 0 keeps
		// it still while the water and mid layers scroll at -2.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,new Sprite(0, 480 - tex_background_dusk.getHeight(), tex_background_dusk)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f,new Sprite(0, 360, tex_background_water2)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f,new Sprite(0, 30, tex_background_mid2)));

		gameplayScene.setBackground(autoParallaxBackground);


		//--------------Select Target Area--------------------
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// -----------Cancel Buttons------------------------
		cancel2 = new Sprite(680,90,tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Cancelling leaves target mode and hides the prompt, and EnableForBomber
					// restores the controls.
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();


				}
				return true;
			}

		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);

		cancel = new Sprite(680,90,tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					// Cancelling the nuke also silences the alarm that the nuke button started.
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();


				}
				return true;
			}

		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		skirt = new Sprite(0,0,tex_skirt);

		skirt_button = new AnimatedSprite(380,15,tiled_skirt_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed){
						tank1.isArmoured=true;
						gameplayScene.attachChild(skirt);
						// The skirt can be put on only once. The flag is never set back to true
						// here.
						SkirtAllowed=false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}

				}
				return true;
			}

		};
		// Tile 0 shows the power-up is available and tile 1 that it is used. The tile is taken
		// from the flag when the button is built.
		if(SkirtAllowed){skirt_button.setCurrentTileIndex(0);}
		else{skirt_button.setCurrentTileIndex(1);}
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480,15,tiled_rocket_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(RocketAllowed){
						// Taking a rocket only arms the next shot. The release handler picks the
						// rocket sound from canShootRocket.
						canShootRocket=true;
						RocketAllowed=false;
						rocket_button.setCurrentTileIndex(1);
					}

				}
				return true;
			}

		};
		if(RocketAllowed){rocket_button.setCurrentTileIndex(0);}
		else{rocket_button.setCurrentTileIndex(1);}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680,15,tiled_nuke_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(NukeAllowed){
						AddTargetSelector();
						// Any running alarm is stopped before it starts again.
						SoundAlarmStop();
						SoundAlarm();
					}

				}
				return true;
			}

		};
		if(NukeAllowed){nuke_button.setCurrentTileIndex(0);}
		else{nuke_button.setCurrentTileIndex(1);}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580,15,tile_bomber_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
						AddTargetSelectorBomber();

					}

				}
				return true;
			}

		};
		if(BomberAllowed){bomber_button.setCurrentTileIndex(0);}
		else{bomber_button.setCurrentTileIndex(1);}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		//---------Power Bar-------------------
		power_bar = new Sprite(20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);

		// -----My Tank------------------------
		moveLeft = new AnimatedSprite(20,410,tile_moveLeft){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){

						// A positive motor speed rolls the tank left and a negative one right. The
						// value is in rad/s on all four player wheels.
						motor1.setMotorSpeed(7f);
						motor2.setMotorSpeed(7f);
						motor3.setMotorSpeed(7f);
						motor4.setMotorSpeed(7f);
					}
					break;
				case TouchEvent.ACTION_UP:

						// Release stops the motors even if the tank died while moving.
						motor1.setMotorSpeed(0f);
						motor2.setMotorSpeed(0f);
						motor3.setMotorSpeed(0f);
						motor4.setMotorSpeed(0f);


				}
				return true;
			}

		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);


		moveRight = new AnimatedSprite(690,410,tile_moveRight){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pAreaTouchX, float pAreaTouchY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){

						motor1.setMotorSpeed(-7f);
						motor2.setMotorSpeed(-7f);
						motor3.setMotorSpeed(-7f);
						motor4.setMotorSpeed(-7f);
					}
					break;
				case TouchEvent.ACTION_UP:
						motor1.setMotorSpeed(0f);
						motor2.setMotorSpeed(0f);
						motor3.setMotorSpeed(0f);
						motor4.setMotorSpeed(0f);

				}
				return true;
			}

		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50,60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// deepCopy gives the player tank its own frame state, so setting its damage frame does not
		// change other sprites built from the same region. Each wheel gets a copy for the same
		// reason.
		tank1 = new Tank("Player1",new AnimatedSprite(100,300,tiled_tank1.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.isActionDown()){
					// The launch point sits 30 px right of and 30 px above the first touch, and
					// every later drag is measured from it.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;

					if (isAimSpanning) {
						// The line runs from the touch to the hull's right edge, a sixth of its
						// height down. Moves use a seventh.
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight()/6));
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5f, tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4), tex_aim);
						gameplayScene.attachChild(aim);

						// The move buttons stop taking touches while aiming, so the drag cannot
						// drive the wheels. Release registers them again.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}
				else if (pSceneTouchEvent.isActionMove()) {
					// The power marker's x becomes the drag length. Offsets of 60 and 80 px put it
					// at x=100.
					power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())))), power_shot.getY());

					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight()/7));
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5f, tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4));
						// This is the preview velocity for DrawTraject. A 71 px drag gives 40.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;

						DrawTraject(px, py, vx, vy);
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					// The release divides by 10 while the preview divides by 1.775, so the fired
					// speed is smaller than the vector the dots preview.
					vx = (float) (px - pSceneTouchEvent.getX()) / 10;
					vy = (float) (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);

					// Only a drag down and to the left fires. With px=130 and a release at x=30,
					// vx is 10; with py=270 and a release at y=370, vy is -10, so the shot goes.
					if ((vx > 0) && (vy < 0) && (canShoot)) {
						if(canShootRocket){
							SoundRocket();
						}else{
							SoundShoot();
						}

						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4), tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4));
						canShoot = false;
						Reloading.setVisible(true);
						// The tank ignores touches until allow2shoot runs, which blocks a second
						// shot during the reload.
						gameplayScene.unregisterTouchArea(tank1.TankBody);
					}
					if(AimLine!=null){mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							AimLine.detachSelf();
						}});}
					if(aim!=null){mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							aim.detachSelf();
						}});}
					// The marker returns to its start so the next aim begins at zero power.
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power=0;

					// This is posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);

					isAimSpanning = false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}
				return true;

			}}
		, false, false, true, false);
		// The player starts on frame 0, the undamaged hull.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);


		// ---------Enemy Tank---------------------

		tank2 = new Tank("Player2", (new AnimatedSprite(1050,200,tiled_tank2)),false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);

		// ----------CREATE WHEELS-------------------------

		wheel1 = new AnimatedSprite(110,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);

		wheel5 = new AnimatedSprite(1060,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(1080,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(1100,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(1120,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);

		xau = new AnimatedSprite(0,400,tiled_xau.deepCopy());
		gameplayScene.attachChild(xau);

		grass = new AnimatedSprite(0,393,tile_grass);
		gameplayScene.attachChild(grass);

		//---------------Create The PhysicWorld------------------------------------------------------------------

		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		//-----Create the Floor----------------------
		Shape wall = new Rectangle(0, 478, 800, 2);
		wall.setColor(0,0,0);

		// Here we make the wall aka floor unmovable
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		// A density of 0 on a static body keeps the floor fixed under impacts.
		PhysicsFactory.createBoxBody(mPhysicsWorld, wall, BodyType.StaticBody, wallFixtureDef);

		// Now we add it to our layer
		gameplayScene.attachChild(wall);

		gameplayScene.registerUpdateHandler(mPhysicsWorld);

		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,tank1_body,true,true){
			//Here the Skirt follows the tank1
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// The skirt follows the hull only while the armour is on. It is detached when the
				// armour takes a hit.
				if (tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
				}
			}
		});
		// These tags name each body in the physics world.
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,tank2_body,true,true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});
		tank2_body.setUserData("tank2");

		Sprite pixel1 = new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 = new Sprite(1200,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,wheel1_body,true,true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,wheel2_body,true,true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,wheel3_body,true,true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,wheel4_body,true,true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,wheel5_body,true,true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,wheel6_body,true,true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,wheel7_body,true,true));

		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,wheel8_body,true,true));

		//JOINTS  ------------MOTOR  CONFIGURATION--------------------------

		RevoluteJointDef def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each wheel is pinned to the hull at its own centre, so it turns in place. The motor
		// starts at 0, and a torque of 30 caps how hard the buttons can drive it.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0; //rad/s
		MotorConfig1.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0; //rad/s
		MotorConfig2.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0; //rad/s
		MotorConfig3.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0; //rad/s
		MotorConfig4.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		// Wheels 5 to 8 carry the enemy tank. This method never changes their motor speed.
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0; //rad/s
		MotorConfig5.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0; //rad/s
		MotorConfig6.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0; //rad/s
		MotorConfig7.maxMotorTorque = 30;

		def = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0; //rad/s
		MotorConfig8.maxMotorTorque = 30;

		// The joints are made only after every wheel and hull body exists, since each joint links
		// one of each.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,xau_body,true,true));

		//-----------Create pixel bodies.
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,pixel_body1,true,true));

		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,pixel_body2,true,true));

		// -------------Create Moutains

		Sprite mountain = new Sprite(300,380,tex_mountain);
		gameplayScene.attachChild(mountain);

		// The mountains get triangle bodies to match their shape, unlike the box bodies used
		// elsewhere.
		Body mountain_body = createTriangleBody(mPhysicsWorld, mountain, BodyType.StaticBody, FIXTURE_DEF);
		mountain_body.setUserData("mountain");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mountain,mountain_body,true,true));

		Sprite mountain2 = new Sprite(700,380,tex_mountain.deepCopy());
		gameplayScene.attachChild(mountain2);

		Body mountain_body2 = createTriangleBody(mPhysicsWorld, mountain2, BodyType.StaticBody, FIXTURE_DEF);
		mountain_body2.setUserData("mountain2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mountain2,mountain_body2,true,true));

		// The grass is attached after the mountains, so it draws over them at the same position.
		Sprite mountain_grass = new Sprite(300,380,tex_mountain_grass);
		gameplayScene.attachChild(mountain_grass);

		Sprite mountain_grass2 = new Sprite(700,380,tex_mountain_grass.deepCopy());
		gameplayScene.attachChild(mountain_grass2);

		gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {
				// Dropped weapons are advanced before this frame's collision tests.
				DropNuke();
				DropBomb();

				// ----------- Rocket Collision Handlling ------------------
				if((rocket!=null)&&(rocketCanCollide)){
					if ((rocket.collidesWith(xau)) || (rocket.collidesWith(mountain)) || (rocket.collidesWith(mountain2))){//Base Ground Collision Detection

						rocketCanCollide=false;
						// The explosion is placed two projectile widths left of and two heights
						// above the hit. A 10 px ball at x=500 puts it at x=480.
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2); //Explosion animation, pass in the co-ordinates of where the projectile landed
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								// The projectile is parked far off the field instead of being
								// destroyed, so the same body and sprite serve the next shot. The
								// move is queued to the update thread rather than done inside this
								// collision pass.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});

						rocketCanCollide=true;
					}

					// Tank hits are tested even when the ground test above already matched in this
					// same frame.
					if (rocket.collidesWith(tank2.TankBody)) { //Enemy Tank Collision Detection
						rocketCanCollide=false;
						player2washitbyrocket=true;

						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2); //Explosion crater responsible for handling the anim
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide=true;
						if (player2washitbyrocket) {

							// A rocket hit kills at once. HitPoints is set past the limit of 4,
							// and row 4 shows the wreck.
							tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket=false;
							tank2.isDEAD=true;

							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}

					}
				}


				// --------Ball Collision Handlling ------------------------------
				if((ball!=null) && (ballCanCollide)){
					if ((ball.collidesWith(xau)) || (ball.collidesWith(mountain)) || (ball.collidesWith(mountain2))){//Base Ground Collision Detection
						ballCanCollide=false;

						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2); //Explosion animation, pass in the co-ordinates of where the projectile landed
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
					if (ball.collidesWith(tank2.TankBody)) { //Enemy Tank Collision Detection
						ballCanCollide=false;
						player2washit=true;

						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2); //Explosion crater responsible for handling the anim
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide=true;
						if (player2washit) {

							// HitPoints counts hits taken and doubles as the damage row. The
							// fourth hit kills.
							tank2.HitPoints=tank2.HitPoints+1;
							if(tank2.HitPoints>=4){

								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit=false;
								tank2.isDEAD=true;

								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);

							}else{
								// The enemy tank uses column 1 of its region and the player column
								// 0. The row is the damage stage.
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
								player2washit=false;
							}

						}

					}
				}


				//---------Enemy Ball Collision Handling ----------------------------------------------------------------------
				if((ball2!=null) && (ball2CanCollide)){

					// Second Ball Collision ------Base Ground Collision Detection

					if ((ball2.collidesWith(xau)) || (ball2.collidesWith(mountain)) || (ball2.collidesWith(mountain2))){
						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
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

					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide=false;
						player1washit=true;

						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide=true;
						if (player1washit) {

							// Armour absorbs one hit. That hit only removes the skirt and leaves
							// HitPoints unchanged.
							if (tank1.isArmoured){

								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
									}
								});
							}else{
								tank1.HitPoints=tank1.HitPoints+1;
							}


							// This test comes after the armour branch, so a hit the skirt absorbed
							// never kills.
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);

							}else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit=false;
							}

						}
					}
				}


				//------------------Bomb-------------------------------------------------------------------------------------------------------------------
				if((bomb!=null) && (bombCanCollide)){

					// Bomb ------Base Ground Collision Detection

					if ((bomb.collidesWith(xau)) || (bomb.collidesWith(mountain)) || (bomb.collidesWith(mountain2))){
						bombCanCollide=false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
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

					if (bomb.collidesWith(tank2.TankBody)) {
						bombCanCollide=false;
						player2washitbyrocket=true;

						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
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

							// A bomb hit reuses the rocket flag and kills outright, the same as a
							// rocket.
							tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket=false;
							tank2.isDEAD=true;

							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
					}
				}

				//--------Nuke Collision -------------------------------------------------------

				if((nuke!=null) && nukeCanCollide){
					// Any nuke impact destroys the enemy tank, whether it hits the ground, a
					// mountain or the tank itself.
					if ((nuke.collidesWith(xau)) || (nuke.collidesWith(tank2.TankBody)) || (nuke.collidesWith(mountain)) || (nuke.collidesWith(mountain2))) { //Ground, Enemy Tank or Mountain Collision Detection
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2); //Explosion crater responsible for handling the anim
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
						tank2.HitPoints=5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);

					}
				}
				//------- Reaction To Tank Dead --------------------------------------------------------------------------------------------------
				if (tank1.isDEAD){setDefeat();}
				if (tank2.isDEAD){setVictory();}
				//--------- END OF COLLISION CHECKING--------------------------------------------------------------------------------

			}});




		// A pool of 180 aim dots is parked off-screen at (-10,-10) for the trajectory preview.
		for(int i=0;i<180;i++){
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}


		// -----------Other Tanks SHOOT EVERY 7 Seconds-----------------------------------------------------------------------
		gameplayScene.registerUpdateHandler(new TimerHandler(7.00f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{

				if((tank2.isAI) && (tank2.HitPoints<4)){
					enemyFire();
				}
				if((tank3!=null)&&(tank3.isAI)&&(tank3.HitPoints<4)&&(!tank3.isDEAD)){
					// shoot2 hands the shot to the update thread through
					// mEngine.runOnUpdateThread.
					mHandler.postDelayed(shoot2, 4000);
				}

			}
		}));

		// The first allow2shoot comes 1 s after setup.
		mHandler.postDelayed(allow2shoot, 1000);

		// The HUD goes on the camera last, once all of its buttons and texts are attached.
		camera.setHUD(gameHUD);
	}

}
