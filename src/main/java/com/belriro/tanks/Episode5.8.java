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

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, IOnSceneTouchListener {

	/**
	 * Shared fixture for tanks, wheels, ground and factory: density 1.0, elasticity 0.2, friction
	 * 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);

	Font font;

	SmoothCamera camera;
	HUD gameHUD;
	Scene gameScene;
	PhysicsWorld mPhysicsWorld;

	Tank tank1;
	Tank tank2;
	Tank tank3;
	Tank tank4;
	Body tank1_body;
	Body tank2_body;

	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_background2;
	TextureRegion tex_background_mid;
	TextureRegion tex_bar;
	TextureRegion tex_bar_ball;
	TextureRegion tex_button_cancel;
	TextureRegion tex_factory;
	TextureRegion tex_ground;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;
	TextureRegion tex_skirt;
	TextureRegion tex_wheel;

	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_nazi_gun;
	TiledTextureRegion tile_nazi_tank;
	TiledTextureRegion tile_usa_tank;

	ChangeableText Reloading;
	ChangeableText select_target;
	Sprite skirt;
	PixelPerfectSprite rocket;
	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	PixelPerfectSprite ball4;
	PixelPerfectSprite bomb;
	PixelPerfectSprite enemybomb;
	PixelPerfectSprite nuke;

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
	
	Body rocket_body;
	Body ball_body;
	Body bomb_body;
	Body nuke_body;
	Body enemybomb_body;
	Body ball_body2;
	Body ball_body3;
	Body ball_body4;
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

	Sprite aim;
	Line AimLine; 

	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	float px, py; //Powerbar
	float vx, vy; // Trajectory variables
	
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;

	boolean canShoot = true; // If recoiling, dont allow them to shoot.
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	
	boolean BomberAllowed = true;
	boolean isBomberMode = false;

	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	boolean ball4CanCollide = true;

	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	
	boolean player4washit = false;
	boolean player4washitbyrocket = false;
	
	float power = 0;
	
	Sprite power_shot;

	Sprite moveLeft;
	Sprite moveRight;
	
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;

	Sprite cancel;
	Sprite cancel2;
	Sprite power_bar;

	/**
	 * Builds the whole map: background, HUD buttons, tanks, physics bodies and wheel motors, the
	 * per-frame collision pass and the AI timer. Textures, font, camera, gameHUD, gameScene and
	 * mHandler must all be ready before it runs.
	 */
	public void Map4(){


		AutoParallaxBackground autobg = new AutoParallaxBackground(0, 0, 0, 5);

		autobg.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT
				- this.tex_background2.getHeight(), this.tex_background2)));
		autobg.attachParallaxEntity(new ParallaxEntity(-2.0f, new Sprite(0,
				60, this.tex_background_mid)));

		gameScene.setBackground(autobg);

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1,0,0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 leaves bomber target mode and cancel leaves nuke mode. Both sit at (680, 90) and
		// start hidden.
		cancel2 = new Sprite(680,90,tex_button_cancel){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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
		
		cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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

		skirt = new Sprite(0,0,tex_skirt);

		// The shield is one use per map. After the tap, SkirtAllowed stays false and the button
		// shows frame 1.
		skirt_button = new AnimatedSprite(380,15,tile_button_shield.deepCopy()){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed){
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

		// The starting frame follows the flag, so a power already used shows as spent when the map
		// is rebuilt.
		if (SkirtAllowed){
			skirt_button.setCurrentTileIndex(0);
		}
		else{
			skirt_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480,15,tile_button_rocket){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// The rocket is one use. canShootRocket only picks the rocket sound at launch
					// and is not cleared here.
					if(RocketAllowed){
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
				break;
				}
				return true;
			}
		};

		if (RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
		}
		else{
			rocket_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		nuke_button = new AnimatedSprite(680,15,tile_button_nuke){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Stopping the alarm before starting it means repeated taps restart it from a
					// stopped state.
					if(NukeAllowed){
						AddTargetSelector();
						SoundAlarmStop();
						SoundAlarm();
					}
				break;
				}
				return true;
			}
		};

		if (NukeAllowed){
			nuke_button.setCurrentTileIndex(0);
		}
		else{
			nuke_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580,15,tile_button_airstrike){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
						AddTargetSelectorBomber();
					}
				break;
				}
				return true;
			}
		};

		if (BomberAllowed){
			bomber_button.setCurrentTileIndex(0);
		}
		else{
			bomber_button.setCurrentTileIndex(1);
		}

		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25,13,tex_bar_ball);
		gameHUD.attachChild(power_shot);
		
		moveLeft = new Sprite(20, 410, tex_moveLeft){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
						// Left drives tank1's wheel motors at +7 rad/s and right at -7. The same
						// value is sent to all seven motors so the wheels turn together.
						motor1.setMotorSpeed(7);  
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
				break;
				// Release always stops the motors, even after the tank has died, so it cannot be
				// left driving.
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

		moveRight = new Sprite(690, 410, tex_moveRight){
			@Override public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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

		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				if(pSceneTouchEvent.isActionDown())
				{

					// The anchor sits 30 px right of and 30 px above the touch-down point. All
					// drag vectors, the power readout and the launch velocity are measured from
					// this anchor, not from the finger's first position.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;

					isAimSpanning = true;

					if (isAimSpanning){									
						// The aim line runs from the finger to a point on tank1's right edge near
						// the top of its sprite.
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);  
						AimLine.setColor(1, 0, 0); 

						gameScene.attachChild(AimLine);

						// The aim marker sits 5 px inside tank1's right edge and a quarter of its
						// height above its top.
						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth() - 5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
						gameScene.attachChild(aim);

						// The move buttons are unregistered while aiming, so a drag that passes
						// over them cannot start the tank's motors. They are re-registered on
						// release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				}else if(pSceneTouchEvent.isActionMove()){
					
					// The power marker's x is the straight-line distance from the anchor to the
					// finger. A finger 30 px right and 40 px below the anchor puts it at x = 50.
					power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					
					if (isAimSpanning){
						
						
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);

						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth() - 5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);

						// These are the preview velocities only; DrawTraject redraws the arc on
						// every move while aiming.
						vx = (float) (px-pSceneTouchEvent.getX())/1.775f;
						vy = (float) (py-pSceneTouchEvent.getY())/1.775f;
						DrawTraject(px,py,vx,vy);
					}


				}else if(pSceneTouchEvent.isActionUp()){

					// The launch uses a divisor of 10, while the aim preview above uses 1.775. For
					// a drag 100 px from the anchor, the preview gets 100 / 1.775 ≈ 56.3 and the
					// launched ball gets 100 / 10 = 10.
					vx = (px-pSceneTouchEvent.getX())/(float) 10.0;
					vy = (py-pSceneTouchEvent.getY())/(float) 10.0;

					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// A shot fires only if the finger is released left of and below the anchor (vx
					// > 0, vy < 0 in y-down screen space). The launch vector then points right and
					// upward. Releasing exactly where the touch began gives vx = 30 / 10 = 3 and
					// vy = -30 / 10 = -3, so that still fires.
					if (vx > 0 && vy < 0 && canShoot){

						if (canShootRocket){
							SoundRocket();
						}
						else{
							SoundShoot();
						}
						
						addBall(px,py,vx,vy);
						// The muzzle flash is placed three quarters across tank1 and a quarter of
						// its height above it.
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);

						canShoot = false;
						Reloading.setVisible(true);
						// Removing tank1's sprite from the scene touch areas blocks further aiming
						// until it is registered again. canShoot = false blocks firing
						// independently.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}

					// Detaching is deferred to the update thread because this handler runs on the
					// touch path. Removing scene children while the scene is being updated or
					// drawn can break its child list.
					if(AimLine != null)
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								AimLine.detachSelf();}});
					if(aim != null)
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								aim.detachSelf();}});
					
					// Resetting the power marker and power ensures the next aim starts from zero.
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					
					// allow2shoot is posted 5000 ms after every release, whether or not a shot
					// fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);


				}

				return true;
			};
		}, false,false,true,false);

		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);


		tank2 = new Tank("Player2", new AnimatedSprite(400, 300, tile_nazi_tank.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(570, 140, tile_nazi_gun.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		tank4 = new Tank("Player4", new AnimatedSprite(700, 140, tile_nazi_gun.deepCopy()), false, false, false, true);
		tank4.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank4.TankBody);

		// tank1's seven wheels sit 15 px apart from x = 10 to x = 100. tank2's four wheels below
		// sit 20 px apart from x = 410 to x = 470, all at y = 330.
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(10+15, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(10+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(10+15+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(10+15+15+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(10+15+15+15+15+15, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(10+15+15+15+15+15+15, 330, tex_wheel.deepCopy());

		Sprite wheel8 = new Sprite(400+10, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(400+10+20, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(400+10+20+20, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(400+10+20+20+20, 330, tex_wheel.deepCopy());

		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);

		Sprite factory = new Sprite(535, 180, tex_factory);
		gameScene.attachChild(factory);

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

		// Screen y grows downward, so positive GRAVITY_EARTH (about 9.81) pulls bodies toward the
		// bottom of the view. The second argument lets resting bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),true);
		// The side walls are 2 px strips at x = 0 and x = 798 starting at y = 360. They keep tanks
		// and wheels from driving off either edge.
		Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		Shape right = new Rectangle(CAMERA_WIDTH-2, 360, 2, CAMERA_HEIGHT);
		right.setColor(0, 0, 0);
		// holder lies at y = 1050, far below the visible area.
		Shape holder = new Rectangle(800, 1050, CAMERA_WIDTH, 2);
		// Static bodies take density 0. Elasticity is 0.1 and friction 0.5.
		FixtureDef FIXTURE_DEFwall = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, holder, BodyType.StaticBody, FIXTURE_DEFwall);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, FIXTURE_DEFwall);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, FIXTURE_DEFwall);
		gameScene.attachChild(holder);
		gameScene.attachChild(left); 
		gameScene.attachChild(right);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing tank1's sprite with its body, this keeps the skirt sprite on top of
		// tank1 while armour is active.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){ 
			@Override
			public void onUpdate(float pSecondsElapsedSinceLastFrame)
			{
				super.onUpdate(pSecondsElapsedSinceLastFrame);

				if(tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			}});
		// This tag is the only user data set on a body here.
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));


		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));

		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));

		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));

		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();  

		// Each wheel is pinned to its tank body at the wheel's own centre. The motor is on with
		// speed 0 and max torque 30, so an idle joint holds the wheel like a brake instead of
		// letting it roll freely.
		MotorConfig1.initialize(wheel1_body,tank1_body,wheel1_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig1.enableMotor = true;   
		MotorConfig1.motorSpeed = 0;  
		MotorConfig1.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef(); 
		MotorConfig2.initialize(wheel4_body,tank1_body,wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;   
		MotorConfig2.motorSpeed = 0;  
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef revoluteJointDef3 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef(); 
		MotorConfig3.initialize(wheel2_body,tank1_body,wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;   
		MotorConfig3.motorSpeed = 0;  
		MotorConfig3.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef4 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef(); 
		MotorConfig4.initialize(wheel3_body,tank1_body,wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;   
		MotorConfig4.motorSpeed = 0;  
		MotorConfig4.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef5 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef(); 
		MotorConfig5.initialize(wheel5_body,tank1_body,wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;   
		MotorConfig5.motorSpeed = 0;  
		MotorConfig5.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef6 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef(); 
		MotorConfig6.initialize(wheel6_body,tank1_body,wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;   
		MotorConfig6.motorSpeed = 0;  
		MotorConfig6.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef7 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef(); 
		MotorConfig7.initialize(wheel7_body,tank1_body,wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;   
		MotorConfig7.motorSpeed = 0;  
		MotorConfig7.maxMotorTorque = 30; 


		RevoluteJointDef revoluteJointDef8 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef(); //Wheels 
		MotorConfig8.initialize(wheel8_body,tank2_body,wheel8_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig8.enableMotor = true;   
		MotorConfig8.motorSpeed = 0;  
		MotorConfig8.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef9 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig9 = new RevoluteJointDef(); //Wheels 
		MotorConfig9.initialize(wheel9_body,tank2_body,wheel9_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig9.enableMotor = true;   
		MotorConfig9.motorSpeed = 0;  
		MotorConfig9.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef10 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig10 = new RevoluteJointDef(); //Wheels 
		MotorConfig10.initialize(wheel10_body,tank2_body,wheel10_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig10.enableMotor = true;   
		MotorConfig10.motorSpeed = 0;  
		MotorConfig10.maxMotorTorque = 30; 

		RevoluteJointDef revoluteJointDef11 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig11 = new RevoluteJointDef(); //Wheels 
		MotorConfig11.initialize(wheel11_body,tank2_body,wheel11_body.getWorldCenter()); //Wheels and body shud be anchored
		MotorConfig11.enableMotor = true;   
		MotorConfig11.motorSpeed = 0;  
		MotorConfig11.maxMotorTorque = 30; 

		// Joints are created only after every body exists. motor1 to motor7 drive tank1 and are
		// the ones the move buttons control; motor8 to motor11 stay at speed 0 for tank2.
		motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig11);

		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		Body factory_body = PhysicsFactory.createBoxBody(mPhysicsWorld, factory, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(factory, factory_body, true, true));		

		// The enemy bomber starts at x = 1400, well past the 800 px right edge of the view.
		AddEnemyBomber(1400, 50);
		gameScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsedSinceLastFrame) {	
				// Drops are processed before the collision checks in each update.
				DropNuke();
				DropBomb();
				DropEnemyBomb();
				// Projectile hits are found with sprite overlap tests (collidesWith), not Box2D
				// contact callbacks. The physics bodies only move the projectiles.
				if(rocket != null && rocketCanCollide){
					if(rocket.collidesWith(ground) || rocket.collidesWith(factory)){
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 	
						SoundExplosion();
						// Park the spent projectile off-screen
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
					}
					if(rocket.collidesWith(tank2.TankBody)){
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player2washitbyrocket){
							// Rockets and bombs kill outright. HitPoints is forced to 5 rather
							// than incremented, and the tank sprite jumps straight to the
							// destroyed frame.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}
					if(rocket.collidesWith(tank3.TankBody)){
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
					}
					if(rocket.collidesWith(tank4.TankBody)){
						rocketCanCollide = false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2); 
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, (float)0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player4washitbyrocket){
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1,4);
							player4washitbyrocket = false;
							tank4.isDEAD = true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
						}
					}
				}

				if(ball != null && ballCanCollide){
					if(ball.collidesWith(ground) || ball.collidesWith(factory)){
						ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
					}
					if(ball.collidesWith(tank2.TankBody)){
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player2washit){
							// A ball hit adds one point of damage. Points 1 to 3 select the
							// matching damage frame in the tank's column (1 for enemies), and
							// reaching 4 shows the destroyed frame and marks the tank dead.
							tank2.HitPoints += 1;
							if(tank2.HitPoints >= 4){
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
							else{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
								player2washit = false;
							}
						}

					}
					if(ball.collidesWith(tank3.TankBody)){
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player3washit){
							tank3.HitPoints += 1;
							if(tank3.HitPoints >= 4){
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
							}
							else{
								tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
								player3washit = false;
							}
						}

					}
					if(ball.collidesWith(tank4.TankBody)){
						ballCanCollide = false;
						player4washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, (float)0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player4washit){
							tank4.HitPoints += 1;
							if(tank4.HitPoints >= 4){
								tank4.TankBody.setCurrentTileIndex(1,4);
								player4washit = false;
								tank4.isDEAD = true;
								putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
							}
							else{
								tank4.TankBody.setCurrentTileIndex(1,tank4.HitPoints);
								player4washit = false;
							}
						}

					}
				}

				if(ball2 != null && ball2CanCollide){
					if(ball2.collidesWith(ground)){
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, (float)0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;

					}
					if(ball2.collidesWith(tank1.TankBody)){
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, (float)0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
						if(player1washit){
							// Armour absorbs one hit completely. The flag is cleared and the skirt
							// sprite detached, and HitPoints is left unchanged. The check below
							// still runs, so the damage frame is refreshed either way.
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints += 1;
							}

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if(ball3 != null && ball3CanCollide){
					if(ball3.collidesWith(ground)){
						ball3CanCollide = false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, (float)0);
								ball3.setPosition(1000, 1000);
							}});
						ball3CanCollide = true;

					}
					if(ball3.collidesWith(tank1.TankBody)){
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, (float)0);
								ball3.setPosition(1000, 1000);
							}});
						ball3CanCollide = true;
						if(player1washit){
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints += 1;
							}

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if(ball4 != null && ball4CanCollide){
					if(ball4.collidesWith(ground)){
						ball4CanCollide = false;
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, (float)0);
								ball4.setPosition(1000, 1000);
							}});
						ball4CanCollide = true;

					}
					if(ball4.collidesWith(tank1.TankBody)){
						ball4CanCollide = false;
						player1washit = true;
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body4.setTransform(1000, 1000, (float)0);
								ball4.setPosition(1000, 1000);
							}});
						ball4CanCollide = true;
						if(player1washit){
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints += 1;
							}

							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}

					}
				}

				if(bomb != null && bombCanCollide){
					if(bomb.collidesWith(ground) || bomb.collidesWith(factory)){
						bombCanCollide = false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2); 	
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
					}
					if(bomb.collidesWith(tank2.TankBody)){
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player2washitbyrocket){
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}
					if(bomb.collidesWith(tank3.TankBody)){
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
					}
					if(bomb.collidesWith(tank4.TankBody)){
						bombCanCollide = false;
						player4washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, (float)0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player4washitbyrocket){
							tank4.HitPoints = 5;
							tank4.TankBody.setCurrentTileIndex(1,4);
							player4washitbyrocket = false;
							tank4.isDEAD = true;
							putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
						}
					}
				}
				
				if(nuke != null && nukeCanCollide){
					// The nuke detonates on contact with anything listed here, including the
					// player's own tank.
					if(nuke.collidesWith(ground) || nuke.collidesWith(factory) ||
							nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)
							|| nuke.collidesWith(tank3.TankBody) || nuke.collidesWith(tank4.TankBody)){
						
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2); 	
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, (float)0);
								nuke.setPosition(1000, 1000);
							}});
						
						// Any nuke contact destroys all three enemies at once, wherever they are,
						// and tank1 takes no damage from it. HitPoints = 5 also fails the AI
						// timer's HitPoints < 4 test, so they stop firing.
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
						
						tank4.HitPoints = 5;
						tank4.TankBody.setCurrentTileIndex(1,4);
						player4washitbyrocket = false;
						tank4.isDEAD = true;
						putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
						
					}
				}
				
				if(enemybomb != null && enemybombCanCollide){
					if(enemybomb.collidesWith(ground) || enemybomb.collidesWith(factory) || 
							enemybomb.collidesWith(tank2.TankBody) || enemybomb.collidesWith(tank3.TankBody) ||
							enemybomb.collidesWith(tank4.TankBody)){
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2); 	
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, (float)0);
								enemybomb.setPosition(1000, 1000);
							}});
						enemybombCanCollide = true;
					}
					if(enemybomb.collidesWith(tank1.TankBody)){
						enemybombCanCollide = false;
						player1washitbyrocket = true;
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, (float)0);
								enemybomb.setPosition(1000, 1000);
							}});
						enemybombCanCollide = true;
						if(player1washitbyrocket){
							// Against the enemy bomb, armour is the only protection. Without it,
							// tank1 is destroyed in one hit (HitPoints = 5, frame 4 of column 0).
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else{
								tank1.HitPoints = 5;
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washitbyrocket = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
						}
					}
				}
				
				// This runs on every update, so once tank1.isDEAD is set, setDefeat is entered
				// again each frame.
				if(tank1.isDEAD)
					setDefeat();
				
				// Victory requires all three enemies to be marked dead.
				if(tank2.isDEAD && tank3.isDEAD & tank4.isDEAD)
					setVictory();
				
			}
			@Override
			public void reset() {
			}});


		
		// 180 aim-helper sprites are created once and parked just off-screen at (-10, -10), so the
		// preview does not allocate on every move.
		for(int i = 0; i < 180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		
		// Repeating 6-second timer. Each live AI enemy acts on a staggered delay: tank2 fires at
		// once, tank3 after 1000 ms and tank4 after 3000 ms. A dead enemy (HitPoints >= 4) is
		// skipped.
		gameScene.registerUpdateHandler(new TimerHandler(6, true,new ITimerCallback(){
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {

				if(tank2.isAI){
					if(tank2.HitPoints < 4){
						enemyFire();
					// MoveTank1 is posted 500 ms after tank2 fires.
					mHandler.postDelayed(MoveTank1, 500);
					}
				}
				if(tank3.isAI){
					if(tank3.HitPoints < 4){
						mHandler.postDelayed(shoot2, 1000);
					}
				}
				if(tank4.isAI){
					if(tank4.HitPoints < 4){
						mHandler.postDelayed(shoot3, 3000);
					}
				}
		}}));
		
		// The first allow2shoot is posted 1000 ms after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		
		camera.setHUD(gameHUD);
		
	}
	
	/**
	 * Map4 posts to this handler, so it must be non-null before Map4 is called.
	 */
	Handler mHandler;

	/**
	 * mHandler posts this runnable from the Handler's thread. enemy2Fire is therefore bounced back
	 * onto the engine's update thread, so scene and physics changes happen there.
	 */
	Runnable shoot2 = new Runnable(){
		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					enemy2Fire();
				}});
		}
	};
	
	Runnable shoot3 = new Runnable(){
		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					enemy3Fire();
				}});
		}
	};

}
