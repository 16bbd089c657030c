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
    //======================================
	//Scene
	//======================================
	
	
	PhysicsWorld mPhysicsWorld;
	Scene gameplayScene;
	HUD gameHUD;
	SmoothCamera camera;
	
	/**
	 * Density 1, elasticity 0.2 and friction 0.5, shared by the tanks, wheels, ground pieces and
	 * shields.
	 */
	final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	//Textures
	//Terrain
	TextureRegion tex_background_city2;
	TextureRegion tiled_background_mid;
	TextureRegion tex_xau_asfalto;
	TextureRegion tex_asfalto;
	//Tank
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_AT_gun;
	TextureRegion tex_cancel;

	TextureRegion tex_skirt;
	
	TextureRegion tex_shield1;
	TextureRegion tex_shield2;
	TextureRegion tex_shield3;

	TextureRegion tex_pixel;
	TextureRegion tex_power_shot;
	TextureRegion tex_power_bar;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TiledTextureRegion tile_moveLeft	;
	TiledTextureRegion tile_moveRight;
	
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;

	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	Sprite power_shot;
	Sprite cancel;
	Sprite cancel2;
	Sprite power_bar;
	Sprite skirt;
	Sprite aim;
	Line AimLine;

	//=======================================
	//Game Property
	//=======================================
	Tank tank1;
	Tank tank2;
	Tank tank3;

	private Handler mHandler;
	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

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
	
	ChangeableText Reloading;
	ChangeableText select_target;
	
	float px;
	float py;
	
	float vx;
	float vy;
	
	float power = 0;


	Body nuke_body;
	Body bomb_body;

	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	
	Body ball_body;
	Body ball_body2;
	Body ball_body3;

	Body rocket_body;
	Body xau_body;

	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	Font font;

	//
	//Balls
	//
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite rocket;
	Sprite bomb;
	Sprite nuke;
	
	public void CreatGame21() {

		//===============================
		//Init Map
		//===============================
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Placed so the city image's bottom edge lands on y = 480. The city layer has factor 0 and
		// stays put, while the mid layer scrolls at factor -2 under the auto speed of 5.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_city2.getHeight(), tex_background_city2)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 60, tiled_background_mid)));

		gameplayScene.setBackground(autoParallaxBackground);
		//===============================
		//Init HUD
		//===============================
		select_target = new ChangeableText (300,100,font,"Select Target Area :");
		select_target.setColor(1f,0f,0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Cancels bomber targeting. It overlaps cancel at the same spot, starts hidden, and is not
		// registered as a touch area here.
		cancel2 = new Sprite(680,90,tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
				{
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
		
		cancel = new Sprite(680,90,tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
				{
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
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
				{
				case TouchEvent.ACTION_DOWN:
					// The skirt can be used once per game, because the flag stays false after use.
					if (SkirtAllowed)
					{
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
		// These are one-use buttons: tile 0 means available and tile 1 means used. The starting
		// tile follows the flag.
		if(SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
				
		

		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
				{
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed)
					{
						// Arms the next shot as a rocket. The button cannot be used again
						// afterwards.
						canShootRocket = true;
						RocketAllowed = false;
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
		
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
				{
				case TouchEvent.ACTION_DOWN:
					// The nuke and bomber buttons only open target selection. Their allowed flags
					// are not cleared here.
					if (NukeAllowed)
					{
						AddTargetSelector();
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
		
		bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
				{
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed)
					{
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
	
		power_bar = new Sprite (20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite (25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);

		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD)
					{
						// The left button sets a positive motor speed and the right button a
						// negative one. A dead tank cannot start moving, but releasing either
						// button always stops all four motors.
						motor1.setMotorSpeed(7.0f);
					    motor2.setMotorSpeed(7.0f);
					    motor3.setMotorSpeed(7.0f);
					    motor4.setMotorSpeed(7.0f);
					}
					break;
				case TouchEvent.ACTION_UP:
				{
					motor1.setMotorSpeed(0.0f);
				    motor2.setMotorSpeed(0.0f);
				    motor3.setMotorSpeed(0.0f);
				    motor4.setMotorSpeed(0.0f);
					break;
				}
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new AnimatedSprite(690,410,tile_moveRight){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
				{
					if (!tank1.isDEAD)
					{
						motor1.setMotorSpeed(-7.0f);
					    motor2.setMotorSpeed(-7.0f);
					    motor3.setMotorSpeed(-7.0f);
					    motor4.setMotorSpeed(-7.0f);
					}
					break;
				}
				case TouchEvent.ACTION_UP:
				{
					motor1.setMotorSpeed(0.0f);
				    motor2.setMotorSpeed(0.0f);
				    motor3.setMotorSpeed(0.0f);
				    motor4.setMotorSpeed(0.0f);
					break;
				}
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50,60,font,"Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		//===============================
		//Init Game Objects
		//===============================
		tank1 = new Tank("Player1" , new AnimatedSprite(100, 300, tiled_tank1.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				
				if(pSceneTouchEvent.isActionDown())
				{
					// The anchor sits 30 pixels right of and 30 pixels above the press point.
					// Every drag distance and velocity below is measured from this anchor, not
					// from where the finger first touched.
					px = (pSceneTouchEvent.getX()+30);
					py = (pSceneTouchEvent.getY()-30);
					isAimSpanning = true;
					if (isAimSpanning)
					{
						AimLine = new Line (pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1f, 0f, 0f);
						gameplayScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
						gameplayScene.attachChild(aim);
						
						  // The movement buttons are unregistered while aiming, so a drag across
						  // them does not drive the tank. They are registered again on release.
						  gameHUD.unregisterTouchArea(moveLeft);
						  gameHUD.unregisterTouchArea(moveRight);
						
					}
				}
				else if(pSceneTouchEvent.isActionMove())
				{
					// The power marker's x is the straight-line distance from the anchor to the
					// finger. A finger 30 across and 40 down from the anchor puts the marker at x
					// = 50.
					power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					if (isAimSpanning)
					{
				      AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
				      aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
				      
					   // The preview divides by 1.775 while the release divides by 10. The same
					   // 100 pixel pull gives about 56.3 here and 10 for the actual shot.
					   vx = (px-pSceneTouchEvent.getX())/1.775f;
					   vy = (py-pSceneTouchEvent.getY())/1.775f;
					   DrawTraject(px,py,vx,vy);
					}
					
				}
				else if(pSceneTouchEvent.isActionUp())
				{

					   // On release the drag becomes the launch velocity, scaled down by 10. A tap
					   // with no drag still gives px minus x = 30 and py minus y = -30, so vx = 3
					   // and vy = -3, and a shot fires.
					   vx = (px-pSceneTouchEvent.getX())/10;
					   vy = (py-pSceneTouchEvent.getY())/10;
					   
					   System.out.println("VX ="+vx);
					   System.out.println("VY ="+vy);
				   // Only a pull down and to the left of the anchor fires. vx must be positive and
				   // vy negative, and with gravity along positive y a negative vy points upward.
				   // Any other release only clears the aim.
				   if((vx>0 && vy<0)&&(canShoot))
				   {
					      if(canShootRocket) SoundRocket();
					      else SoundShoot();
					      
						   addBall(px,py,vx,vy);
						   GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4),tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4));
						   canShoot = false;
						   Reloading.setVisible(true);
						   // Removing the tank's touch area stops a new aim from starting during
						   // reload. It stays off until it is registered again.
						   gameplayScene.unregisterTouchArea(tank1.TankBody);
					}
				   // The detach is queued to the engine's update thread rather than done inside
				   // the touch callback, so scene graph changes happen on that thread.
				   if (AimLine != null)
					   mEngine.runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							AimLine.detachSelf();
						}
						
						});
				   if (aim != null)
					   mEngine.runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							aim.detachSelf();
						}
						
						});
				   // These resets run on every release, whether or not a shot fired. The
				   // allow2shoot runnable is posted again 5 seconds later each time.
				   power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
				   power = 0;
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

					
				}
				return true;
			}},false,false,true,false);
		
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",new AnimatedSprite(450, 300, tiled_tank2),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(650, 145, tiled_tank2.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);

		// Each wheel gets its own region copy for the same reason as the tanks.
		wheel1 = new AnimatedSprite(110,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		Sprite xau = new Sprite (0,400,tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau);
		
		Sprite xau2 = new Sprite (550,180,tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau2);
		
		Sprite grass = new Sprite (0,393,tex_asfalto);
		gameplayScene.attachChild(grass);

		Sprite shield1 = new Sprite (400,280,tex_shield1);
		gameplayScene.attachChild(shield1);
		Sprite shield2 = new Sprite (550,280,tex_shield1.deepCopy());
		gameplayScene.attachChild(shield2);
		Sprite shield3 = new Sprite (400,240,tex_shield2.deepCopy());
		gameplayScene.attachChild(shield3);
		Sprite shield4 = new Sprite (510,240,tex_shield3.deepCopy());
		gameplayScene.attachChild(shield4);
		
		//===============================
		//Add Physics
		//===============================
	
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// A 2 pixel static floor along the bottom of the 480 pixel high view, 800 pixels wide.
		Shape ground = new Rectangle(0f, 478, 800, 2);
		ground.setColor(0,0,0);
		// Density 0 is enough for a static body, which does not move under mass.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		// Registering the world on the scene makes it step once per frame. It is registered before
		// the collision handler below, so each frame steps physics first.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		//Tank1
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,
				tank1_body, true, true){
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the player's tank
				if (tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			}
			}
				);
		// This string tag identifies the body.
		tank1_body.setUserData("player");

		//Tank2
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,
				tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		//Tank3
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody,
				tank3_body, true, true));
		tank3_body.setUserData("enemy3");

		// Markers at x = 0 and x = 800, the two ends of the 800 pixel floor, each given a static
		// body below.
		Sprite pixel1 = new Sprite (0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 = new Sprite (800,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);

		//===============================
		//Wheels
		//===============================
		
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody,FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody,FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody,FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody,FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));


		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		
		// Each joint pins a wheel to the tank body at the wheel's own centre. The motor starts at
		// speed 0 and its torque is capped at 30, which limits how hard the buttons can push the
		// tank. The buttons always give all four joints the same speed, so the wheel-to-joint
		// order does not matter.
		MotorConfig1.initialize(wheel1_body, tank1_body,wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
	    MotorConfig1.motorSpeed  = 0;
	    MotorConfig1.maxMotorTorque = 30;
	    
	    revoluteJointDef = new RevoluteJointDef();
	    RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		
		MotorConfig2.initialize(wheel4_body, tank1_body,wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
	    MotorConfig2.motorSpeed  = 0;
	    MotorConfig2.maxMotorTorque = 30;
	    
	    revoluteJointDef = new RevoluteJointDef();
	    RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		
		MotorConfig3.initialize(wheel2_body, tank1_body,wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
	    MotorConfig3.motorSpeed  = 0;
	    MotorConfig3.maxMotorTorque = 30;
	    
	    revoluteJointDef = new RevoluteJointDef();
	    RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		
		MotorConfig4.initialize(wheel3_body, tank1_body,wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
	    MotorConfig4.motorSpeed  = 0;
	    MotorConfig4.maxMotorTorque = 30;  
		
	    
	    motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		
		//xau 1
		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody,FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
				xau_body, true, true));
		
		final Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody,FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,
				pixel_body1, true, true));
		
		final Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody,FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,
				pixel_body2, true, true));
		
		//xau 2
		final Body xau2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau2, BodyType.StaticBody,FIXTURE_DEF);
		xau2_body.setUserData("baseground2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau2,
				xau2_body, true, true));
		
		final Body shield1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, shield1, BodyType.StaticBody,FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield1,
				shield1_body, true, true));
		
		final Body shield2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, shield2, BodyType.StaticBody,FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield2,
				shield2_body, true, true));
		
		final Body shield3_body = createPolygonFormObtangle1(mPhysicsWorld, shield3, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield3,
				shield3_body, true, true));
		
		final Body shield4_body = createPolygonFormObtangle2(mPhysicsWorld, shield4, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield4,
				shield4_body, true, true));
		// Runs once per frame. DropNuke and DropBomb run before any of the hit checks.
		gameplayScene.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void onUpdate(float arg0) {
				DropNuke();
				DropBomb();
				if (rocket!=null && rocketCanCollide)
				{
					if (rocket.collidesWith(xau) || rocket.collidesWith(xau2)) {
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
					// The projectile is not removed. Its body and sprite are parked at (1000,
					// 1000), outside the 800 by 480 view, so both stay alive. The move is queued
					// to the update thread rather than applied in the middle of this frame's
					// checks.
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							rocket_body.setTransform(1000, 1000, 0f);
							rocket.setPosition(1000, 1000);
						}
							
					});
					rocketCanCollide = true;
				}
					if (rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							rocket_body.setTransform(1000, 1000, 0f);
							rocket.setPosition(1000, 1000);
						}
							
					});
					rocketCanCollide = true;
					
					
				    if (player2washitbyrocket)
				    {
				    	// A rocket sets HitPoints to 5, past the limit of 4, so one rocket
				    	// destroys an enemy whatever its earlier damage.
				    	tank2.HitPoints = 5;
				    	tank2.TankBody.setCurrentTileIndex(1,4);
				    	player2washitbyrocket = false;
				    	tank2.isDEAD = true;
				    	
				    	putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(), tiled_tank2,tank2.TankBody);
				    }				    
			    }
					
					if (rocket.collidesWith(tank3.TankBody))
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							rocket_body.setTransform(1000, 1000, 0f);
							rocket.setPosition(1000, 1000);
						}
							
					});
					rocketCanCollide = true;
					
					
					
				    if (player3washitbyrocket)
				    {
				    	tank3.HitPoints = 5;
				    	tank3.TankBody.setCurrentTileIndex(1,4);
				    	player3washitbyrocket = false;
				    	tank3.isDEAD = true;
				    	
				    	putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
				    }
				    
					}
				}
				if (ball!=null&&ballCanCollide){
					
					// This handler checks shells and rockets only against the two xau ground
					// pieces and the tanks, never against the shields.
					if (ball.collidesWith(xau)
					|| ball.collidesWith(xau2)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							ball_body.setTransform(1000, 1000, 0f);
							ball.setPosition(1000, 1000);
						}
							
					});
					ballCanCollide = true;
				}
					
				
					if (ball.collidesWith(tank2.TankBody))
					{
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							ball_body.setTransform(1000, 1000, 0f);
							ball.setPosition(1000, 1000);
						}
							
					});
					ballCanCollide = true;
					
					
					if (player2washit)
				    {
						 tank2.HitPoints++;
				    	// HitPoints counts hits taken. The fourth hit destroys the tank and shows
				    	// row 4; earlier hits show the row equal to the count. Enemies use tile
				    	// column 1 and the player uses column 0.
				    	if (tank2.HitPoints>=4)
				    	{
				    	tank2.TankBody.setCurrentTileIndex(1,4);
				    	player2washit = false;
				    	
				    	tank2.isDEAD = true;
				    	
				    	putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
				    } 
				    else
				    
				    	{
				    		tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
				    		player2washit = false;
				    	}
				    }
					
					}
					if (ball.collidesWith(tank3.TankBody))
					{
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							ball_body.setTransform(1000, 1000, 0f);
							ball.setPosition(1000, 1000);
						}
							
					});
					ballCanCollide = true;
					
					
					if (player3washit)
				    {
						 tank3.HitPoints++;
				    	if (tank3.HitPoints>=4)
				    	{
				    	tank3.TankBody.setCurrentTileIndex(1,4);
				    	player3washit = false;
				    	
				    	tank3.isDEAD = true;
				    	
				    	putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
				    } 
				    else
				    
				    	{
				    		tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
				    		player3washit = false;
				    	}
				    }
					
					}
					}
				
				if (ball2!=null&&ball2CanCollide)
				{
					if (ball2.collidesWith(xau)
							|| ball2.collidesWith(xau2)) {
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							ball_body2.setTransform(1000, 1000, 0f);
							ball2.setPosition(1000, 1000);
						}
							
					});
					ball2CanCollide = true;
				}

						// Enemy shells ball2 and ball3 are checked only against the player's tank.
						// Player shells are checked only against tank2 and tank3.
						if (ball2.collidesWith(tank1.TankBody))
						{
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable()
						{

							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0f);
								ball2.setPosition(1000, 1000);
							}
								
						});
						ball2CanCollide = true;
						
						
						if (player1washit)
					    {
							// the armour skirt absorbs one hit
							if (tank1.isArmoured)
							{
								// Clearing the flag also stops the connector above from moving the
								// skirt. The sprite itself is detached on the update thread.
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable()
								{

									@Override
									public void run() {
										skirt.detachSelf();
									}
										
								});		
							}
							else
							tank1.HitPoints++;
							
							if (tank1.HitPoints>=4)
					    	{
					    	tank1.TankBody.setCurrentTileIndex(0,4);
					    	player1washit = false;
					    	tank1.isDEAD = true;
					    	putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
					    	
					    } 
					    else
					    
					    	{
					    		tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
					    		player1washit = false;
					    	}
					    }
						
						}
				}
				if (ball3!=null&&ball3CanCollide)
				{
					if (ball3.collidesWith(xau)
							|| ball3.collidesWith(xau2)) {
						ball3CanCollide = false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							ball_body3.setTransform(1000, 1000, 0f);
							ball3.setPosition(1000, 1000);
						}
							
					});
					ball3CanCollide = true;
				}

						if (ball3.collidesWith(tank1.TankBody))
						{
							ball3CanCollide = false;
							player1washit = true;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable()
						{

							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0f);
								ball3.setPosition(1000, 1000);
							}
								
						});
						ball3CanCollide = true;					
						
						if (player1washit)
					    {
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable()
								{

									@Override
									public void run() {
										skirt.detachSelf();
									}
										
								});		
							}
							else
							tank1.HitPoints++;
							
							if (tank1.HitPoints>=4)
					    	{
					    	tank1.TankBody.setCurrentTileIndex(0,4);
					    	player1washit = false;
					    	tank1.isDEAD = true;
					    	
					    	putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
					    	
					    } 
					    else
					    
					    	{
					    		tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
					    		player1washit = false;
					    	}
					    }
						
						}
				}
				if (bomb!=null&&bombCanCollide)
				{
					// Unlike shells and rockets, the bomb also explodes on the four shields.
					if (bomb.collidesWith(xau) || bomb.collidesWith(xau2) || bomb.collidesWith(shield1) || bomb.collidesWith(shield2) || bomb.collidesWith(shield3) || bomb.collidesWith(shield4)) {
				bombCanCollide = false;
				BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						bomb_body.setTransform(1000, 1000, 0f);
						bomb.setPosition(1000, 1000);
					}
				});
				bombCanCollide = true;
			}
			
					
			if (bomb.collidesWith(tank2.TankBody))
			{
				bombCanCollide = false;
				// The bomb reuses the rocket's hit flags and, like the rocket, destroys a tank in
				// one hit.
				player2washitbyrocket = true;
 				BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				SoundExplosion();

				mEngine.runOnUpdateThread(new Runnable()
				{

					@Override
					public void run() {
						bomb_body.setTransform(1000, 1000, 0f);
						bomb.setPosition(1000, 1000);
					}
						
				});
				bombCanCollide = true;
				
				
			    if (player2washitbyrocket)
			    {
			    	tank2.HitPoints = 5;
			    	tank2.TankBody.setCurrentTileIndex(1,4);
			    	player2washitbyrocket = false;
			    	tank2.isDEAD = true;
			    	
			    	putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
			    }				    
		    }
				
				if (bomb.collidesWith(tank3.TankBody))
				{
					bombCanCollide = false;
					player3washitbyrocket = true;
	 				BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();

					mEngine.runOnUpdateThread(new Runnable()
					{

						@Override
						public void run() {
							bomb_body.setTransform(1000, 1000, 0f);
							bomb.setPosition(1000, 1000);
						}
							
					});
					bombCanCollide = true;
					
				    if (player3washitbyrocket)
				    {
				    	tank3.HitPoints = 5;
				    	tank3.TankBody.setCurrentTileIndex(1,4);
				    	player3washitbyrocket = false;
				    	tank3.isDEAD = true;
				    	
				    	putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
				    }				    
			    }
				}

				if (nuke!=null&&nukeCanCollide)
				{											
					// The nuke has no per-tank check. Touching either ground piece, any shield or
					// either enemy tank destroys both enemy tanks at once.
					if (nuke.collidesWith(xau) || nuke.collidesWith(xau2) || nuke.collidesWith(shield1) || nuke.collidesWith(shield2) || nuke.collidesWith(shield3) || nuke.collidesWith(shield4) || nuke.collidesWith(tank2.TankBody)|| nuke.collidesWith(tank3.TankBody)) {
				SoundNukeExplosion();
				NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						nuke_body.setTransform(1000, 1000, 0f);
						nuke.setPosition(1000, 1000);
					}
				});
				//tank2
				tank2.HitPoints = 5;
		    	tank2.TankBody.setCurrentTileIndex(1,4);
		    	player2washitbyrocket = false;
		    	tank2.isDEAD = true;
		    	putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
		    	
		    	//tank3
		    	tank3.HitPoints = 5;
		    	tank3.TankBody.setCurrentTileIndex(1,4);
		    	player3washitbyrocket = false;
		    	tank3.isDEAD = true;
		    	putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
				
			}
		}
				// Both end checks run on every frame. setDefeat or setVictory is therefore called
				// again on each frame while its condition holds.
				if (tank1.isDEAD)
				{
					setDefeat();
				}
				if (tank2.isDEAD && tank3.isDEAD)
					setVictory();
				
			}

			@Override
			public void reset() {
				
			}
			
		});
		
		// 180 helper sprites are created once and parked at (-10, -10), outside the view, until
		// they are positioned.
		for (int i=0;i<180;i++)
		{
		  Aimers.add(new Sprite (-10,-10,tex_aimhelper.deepCopy()));
		  gameplayScene.attachChild(Aimers.get(i));
		}
		
		gameplayScene.registerUpdateHandler(new TimerHandler(7f, true,new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
					// Every 7 seconds the AI tank3 schedules one shot 2.5 seconds later, as long
					// as it has taken fewer than 4 hits. Nothing in this timer drives tank2.
					if (tank3.isAI && tank3.HitPoints<4)
					{
						mHandler.postDelayed(shoot2, 2500);
					}
				
			}
			
		}));
		// The first allow2shoot is posted 1 second after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}
	/**
	 * Posted through mHandler, this runs on that handler's thread. enemy2Fire is handed to the
	 * update thread so the shot changes the scene and the bodies from there.
	 */
	Runnable shoot2 = new Runnable ()
	{
		public void run() 
		{
			mEngine.runOnUpdateThread(new Runnable(){

				@Override
				public void run() {
					enemy2Fire();
				}	
			});
		}
	};
}
