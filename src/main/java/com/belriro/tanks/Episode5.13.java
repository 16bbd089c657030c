package com.belriro.tanks;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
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
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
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

/**
 * Episode 5 activity: map layout, HUD buttons, tanks, physics bodies and joints,
 * and the per-frame collision and win/lose checks.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{

	SmoothCamera camera;
	
	Scene gameScene;
	HUD gameHUD;
	
	// =========================================================
	// TEXTURIZE
	// =========================================================	
	
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_nazi_gun;
	TextureRegion tex_ground_support;
	
	TextureRegion tex_wheel;
	TextureRegion tex_ground;
	TextureRegion tex_googround;
	TextureRegion tex_background;
	TextureRegion tex_skirt;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	
	 TextureRegion tex_moveRight;
	 TextureRegion tex_moveLeft;
	 Font font;
	 ChangeableText Reloading;
	 
	 TiledTextureRegion tile_button_shield;
	 TiledTextureRegion tile_button_rocket;
	 TiledTextureRegion tile_button_nuke;
	 TiledTextureRegion tile_button_airstrike;
	 TiledTextureRegion tile_nazi_tank;
	 
	 
	 TextureRegion tex_bar;
	 TextureRegion tex_bar_ball;
	 Sprite power_shot;
	 Sprite power_bar;
	 Sprite aim;
	 
	 TextureRegion tex_aim;
	 TextureRegion tex_aimhelper;
	 Line AimLine;
	 TextureRegion tex_button_cancel;
	 
	
	
	// =========================================================
	// CONSTANTS
	// =========================================================
	
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;

	

	// =========================================================
	// SOME VARIABLES
	// =========================================================

	
	
	boolean canShoot = true;
	boolean isAimSpanning = false;
	
	boolean SkirtAllowed = true;
	
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	boolean ball4CanCollide = true;
	
	boolean tank1CanDoomed = true;
	
	
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	boolean player4washit = false;
	boolean player4washitbyrocket = false;
	
	float vx;
	float vy;
	float px;
	float py;
	float power = 0;

	
	// =========================================================
	// PHYSICS
	// =========================================================
	
	PhysicsWorld mPhysicsWorld;
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body ball_body4;
	Body bomb_body;
	Body nuke_body;
	Body enemybomb_body;
	Body rocket_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	
	/**
	 * A density of 1 with restitution 0.2 and friction 0.5, shared by the tanks, wheels, ground
	 * and towers.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite bomb;
	PixelPerfectSprite rocket;
	PixelPerfectSprite nuke;
	PixelPerfectSprite enemybomb;
	PixelPerfectSprite ball3;
	PixelPerfectSprite ball4;
	
	// =========================================================
	// TANKS
	// =========================================================
	    Tank tank1;
	    Tank tank2;
	    Tank tank3;
	    Tank tank4;
	   Sprite cancel;
	   Sprite cancel2;
	   Sprite moveLeft;
	   Sprite moveRight;
	    ChangeableText select_target;
	    Sprite skirt; 
	    /**
	     * Filled with 180 sprites in Map9. Index order is the order they were attached to
	     * gameScene.
	     */
	    ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
    Handler mHandler;  
	   
	   /**
	    * Enemy fire is delayed through mHandler, but enemy2Fire touches the scene and physics, so
	    * the call is hopped onto the engine's update thread.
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
	
	/**
	 * Builds the whole level: background, HUD buttons, tanks, physics bodies, wheel motors, the
	 * per-frame collision handler, the aim helper dots and the enemy fire timer. gameScene,
	 * gameHUD, camera, mHandler, font and every texture region must already be set before this
	 * runs.
	 */
	public void Map9(){
		//##################### BACK GROUND #####################//	
	    
	    AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Bottom-aligned, so the texture's lower edge meets the 480 px camera bottom. The parallax
		// factor of 0 keeps it from scrolling.
		Sprite bg = new Sprite(0, CAMERA_HEIGHT-tex_background.getHeight(), tex_background);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, bg));
		gameScene.setBackground(autoParallaxBackground);
	    
	    //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
		//                 TOOLBAR
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	
		select_target = new ChangeableText(300,100,font,"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
				
		// Backs out of bomber target selection. It shares the spot at (680, 90) with cancel and
		// starts hidden. Neither cancel button is registered as a touch area here, so they get no
		// touches until registered.
		cancel2 = new Sprite(680,90, tex_button_cancel ){
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
				}
				}
				
				return true;
			}
			
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		// Backs out of nuke target selection and stops the alarm started by the nuke button.
		cancel = new Sprite(680,90, tex_button_cancel.deepCopy() ){
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					SoundAlarmStop(); 
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
				}
				}
				
				return true;
			}
			
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		 skirt = new Sprite(0,0,tex_skirt);
		 // deepCopy gives this sprite its own region. A TiledTextureRegion holds the current tile,
		 // so sprites sharing one region would show the same frame.
		 skirt_button = new AnimatedSprite(380,15, tile_button_shield.deepCopy()){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					// The shield can be put on only once. The skirt is attached a single time, and
					// the tank1 physics connector keeps it on the tank while isArmoured holds.
					if(SkirtAllowed)
					{tank1.isArmoured = true;
					gameScene.attachChild(skirt);
					SkirtAllowed=false;
					skirt_button.setCurrentTileIndex(1);
					SoundPutArmour();}
				}
				}
				
				return true;
			}
			
		};
		// Tile 0 means available and tile 1 means used. The start tile comes from the flag, so
		// rebuilding the map keeps a used button looking used.
		if(SkirtAllowed)
		{
		skirt_button.setCurrentTileIndex(0);
		}else{
			skirt_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(skirt_button);		
		gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480,15,tile_button_rocket){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					if(RocketAllowed)
					{
						// This only arms the rocket. The shot itself goes out on the next aim
						// release on tank1, which picks the rocket sound while the flag is set.
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					
				}
				}
				
				return true;
			}
			
		};
		
		if(RocketAllowed)
		{
			rocket_button.setCurrentTileIndex(0);
		}else{
			rocket_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(rocket_button);		
		gameHUD.registerTouchArea(rocket_button);
		
		
		nuke_button = new AnimatedSprite(680,15,tile_button_nuke){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					if(NukeAllowed)
					{
						AddTargetSelector();
						// The alarm is stopped before it starts, so every tap begins from a
						// stopped alarm.
						SoundAlarmStop();
						SoundAlarm();
					}
				}
				}
				
				return true;
			}
			
		};
		
		if(NukeAllowed)
		{
			nuke_button.setCurrentTileIndex(0);
		}else{
			nuke_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(nuke_button);		
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580,15,tile_button_airstrike){
		
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {  
				case TouchEvent.ACTION_DOWN:
				{
					if(BomberAllowed)
					{
						AddTargetSelectorBomber();
					}
				}
				}
				
				return true;
			}
			
		};
		
		if(BomberAllowed)
		{
			bomber_button.setCurrentTileIndex(0);
		}else{
			bomber_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(bomber_button);		
		gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
			
		power_shot = new Sprite(25, 13, tex_bar_ball);
			// power_shot starts just inside power_bar. While aiming, its x is set to the drag
			// length.
			gameHUD.attachChild(power_shot);
		
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
		//                 LEFT MOVE BUTTON   
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
				moveLeft = new Sprite(20,410,tex_moveLeft){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
						// Positive speed drives the wheels one way and the right button's -7 the
						// other. All seven joints always get the same speed.
						switch(pSceneTouchEvent.getAction()){
				        case TouchEvent.ACTION_DOWN:
				        	// A dead tank can't start moving. ACTION_UP still zeroes the motors,
				        	// so a press that began before death still stops.
				        	if(!tank1.isDEAD)
				        	{	
				            motor1.setMotorSpeed(7);
				            motor2.setMotorSpeed(7);
				            motor3.setMotorSpeed(7);
				            motor4.setMotorSpeed(7);
				            motor5.setMotorSpeed(7);
				            motor6.setMotorSpeed(7);
				            motor7.setMotorSpeed(7);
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
			
				gameHUD.attachChild(moveLeft);
				gameHUD.registerTouchArea(moveLeft);
				
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
		//                		RIGHT MOVE BUTTON
		//@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	
		moveRight = new Sprite(690,410,tex_moveRight){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
                  
				switch(pSceneTouchEvent.getAction()){
				 case TouchEvent.ACTION_DOWN:
					 if(!tank1.isDEAD)
			        	{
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
		
		
		///////////////////////// RELOADING TEXT //////////////////////////////
			
			Reloading = new ChangeableText(50,60, font, "Reloading...");
			gameHUD.attachChild(Reloading);
			Reloading.setVisible(false);
						
	 // Tank Object's Creation. Note : Every tank is a AnimatedSprite
		
		tank1 = new Tank("Player1", new AnimatedSprite(15,300,tile_usa_tank.deepCopy()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
								
				// Aiming is a drag that starts on tank1. Down creates the aim line and marker,
				// move updates power and the trajectory preview, and up fires and cleans up.
				if(pSceneTouchEvent.isActionDown())
				{
					// The drag origin is offset 30 px right and 30 px up from the touch point. All
					// velocity and power values are measured from this offset point.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;
					
					if(isAimSpanning){
					    // A new Line and aim Sprite are made on every press and detached on
					    // release.
					    AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
					    AimLine.setColor(1, 0, 0);
					    gameScene.attachChild(AimLine);
					    
					    aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
						gameScene.attachChild(aim);
						
						// The move buttons stop taking touches while aiming, so dragging across
						// them doesn't drive the wheels. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
								
				}
				else if(pSceneTouchEvent.isActionMove())
				{
					// Power is the straight-line drag distance in pixels. For offsets of 30 and 40
					// it is 50, and power_shot moves to x = 50.
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						// The preview velocity is the drag offset divided by 71/40, so a 71 px
						// pull gives 40.
						vx = (px-pSceneTouchEvent.getX())/(71f/40f);
						vy = (py-pSceneTouchEvent.getY())/(71f/40f);
						DrawTraject(px, py, vx, vy); 
					}
					
					
				}
				else if(pSceneTouchEvent.isActionUp())
				{
				 // The launch velocity is the drag offset divided by 10, so a 71 px pull gives
				 // 7.1.
				 vx = (px-pSceneTouchEvent.getX())/10;
				 vy = (py-pSceneTouchEvent.getY())/10;
				 
					System.out.println ("VX =" +vx);
					System.out.println ("VY =" +vy);
				 
				 // A shot goes out only when the release point is left of and below the origin. In
				 // screen coordinates y grows downward, so vy < 0 means an upward launch. A
				 // release with canShoot false fires nothing.
				 if(vx>0 && vy<0 && canShoot == true){ 
					 	 if(canShootRocket)
						 {
						  SoundRocket();
						 }
						 else
						 {
						  SoundShoot();
						 }
						
					     addBall(px,py,vx,vy);
					     // The muzzle flash sits three quarters of the way along the tank. For an
					     // 80 px wide tank that is x + 60.
					     GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						 canShoot = false;
						 Reloading.setVisible(true);
						 // After a shot, tank1 takes no more touches, so no second aim can start
						 // while "Reloading..." shows.
						 gameScene.unregisterTouchArea(tank1.TankBody);
						
					     
				 }

					// The sprites are detached through the update thread. The touch callback runs
					// outside the engine update, and changing the scene graph from there can clash
					// with the update pass.
					if(AimLine != null){
						mEngine.runOnUpdateThread(new Runnable(){
						public void run() {
							AimLine.detachSelf();
								
						}});
					}
					
					if(aim != null){
						mEngine.runOnUpdateThread(new Runnable(){
						public void run() {
							aim.detachSelf();
								
						}});
					}
					
					
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					// Posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);
					
					
					// Aiming mode ends here, so stray move events before the next press don't
					// touch the null or detached aim line.
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				
				return true;
			}
			
			}, false, false, true, false);
		// The first tile index is the column: 0 for the player's artwork, 1 for the enemies'. The
		// second is the row, which the collision code sets to the hit count, and row 4 is the
		// wrecked frame.
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);
		    
		// Each enemy sprite gets its own deepCopy of the same region, so their damage frames
		// change independently.
		tank2 = new Tank("Player2", new AnimatedSprite(500,300,tile_nazi_gun.deepCopy()),false, false,false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(600,240,tile_nazi_gun.deepCopy()),false, false,false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		tank4 = new Tank("Player4", new AnimatedSprite(700,160,tile_nazi_gun.deepCopy()),false, false,false, true);
		tank4.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank4.TankBody);		
	
		// =========================================================
		// WHEELS AND TOWERS
		// =========================================================
		
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());// wheel
		// wheel1 to wheel7 sit 15 px apart from x = 10 to x = 100 at y = 330, under tank1 at (15,
		// 300). Each wheel becomes a circle body joined to tank1 by its own motor joint.
		Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());
		
		// The towers are static obstacles. The player's rocket and ball explode on them, while
		// enemy balls check only the ground and tank1.
		Sprite tower = new Sprite(700, 200, tex_ground_support); // tower
		gameScene.attachChild(tower);
		Sprite tower2 = new Sprite(600, 300, tex_ground_support); // tower
		gameScene.attachChild(tower2);
		// =========================================================
		// GROUND
		// =========================================================
		
		Sprite ground = new Sprite(0, 380, tex_ground); // GROUND
		gameScene.attachChild(ground);
		Sprite googround = new Sprite(335, 365, tex_googround); // GROUND
		gameScene.attachChild(googround);
		gameScene.attachChild(wheel1);
		 gameScene.attachChild(wheel2);
		 gameScene.attachChild(wheel3);
		 gameScene.attachChild(wheel4);
		 gameScene.attachChild(wheel5);
		 gameScene.attachChild(wheel6);
		 gameScene.attachChild(wheel7);
		 
		
		
		// =========================================================
		// CONFIGURE PHYSICS
		// =========================================================
		
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);

		
		// Left Wall
		Rectangle left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		// The world built above pulls along +y, which points down in scene coordinates, with a
		// gravity of 9.80665.
		left.setColor(0, 0, 0);
		
		// Right Wall
		Rectangle right = new Rectangle(CAMERA_WIDTH-2, 360, 2, CAMERA_HEIGHT);
		// The walls sit at x 0 and x 798, are 2 px wide, and run from y 360 down past the screen
		// bottom.
		right.setColor(0, 0, 0);
		

		
		// A density of 0 suits static walls. Restitution is 0.1 and friction 0.5.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameScene.attachChild(left);
		gameScene.attachChild(right);
		
		// The world steps as a scene update handler, so physics advances only while gameScene
		// updates.
		gameScene.registerUpdateHandler(mPhysicsWorld);
		
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// The skirt follows tank1's sprite every physics update while armoured. Once isArmoured is
		// cleared it stops moving, and the hit code detaches it.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				
				if(tank1.isArmoured)
				{
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
				
			}
			
			});
		// The user data tag "tank1" marks this body.
		tank1_body.setUserData("tank1");
		
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
				
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));

		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));

		
		
		
		RevoluteJointDef rJointDef1 = new RevoluteJointDef();// config of Engine					

		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each joint pins a wheel's centre to tank1's body, so wheel torque rolls the hull. The
		// wheel-to-motor numbering is mixed (motor2 uses wheel4), which is harmless because every
		// motor always gets the same speed.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body
				.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// The torque is capped at 30, so at speed 7 the wheels push against the hull with at most
		// this torque.
		MotorConfig1.maxMotorTorque = 30;

		RevoluteJointDef rJointDef2 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body
				.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		RevoluteJointDef rJointDef3 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body
				.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		RevoluteJointDef rJointDef4 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body
				.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		RevoluteJointDef rJointDef5 = new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body
				.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		RevoluteJointDef rJointDef6 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body
				.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		RevoluteJointDef rJointDef7 = new RevoluteJointDef();

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body
				.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		
		
		// Joints are created only after both bodies exist. createJoint returns the general Joint
		// type, hence the casts.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		// =========================================================
		// PHYSICS GROUND
		// =========================================================
		
		
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// The ground body is static, so its connector never moves the sprite. Collisions below are
		// tested against the sprite, not the body.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		Body tower_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tower, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tower, tower_body, true, true));

		Body tower2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tower2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tower2, tower2_body, true, true));
		// At x = 1400 the enemy bomber starts beyond the 800 px camera width.
		AddEnemyBomber(1400,50);
	
		// =========================================================
		// HANDLER-UPDATE
		// =========================================================
		
		// Per-frame projectile collisions, damage and win/lose checks.
		gameScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Runs every frame before the collision tests.
				DropNuke();
				DropBomb(); 
				DropEnemyBomb();
				
				
				// The rocket, like every projectile here, is tested sprite-to-sprite with
				// collidesWith, not through physics contacts.
				if(rocket != null && rocketCanCollide)
				{
					
					if(rocket.collidesWith(ground) || rocket.collidesWith(tower) || rocket.collidesWith(tower2)  ){
					rocketCanCollide = false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// Spent projectiles are kept and parked at (1000, 1000), far off-screen,
					// rather than destroyed. The move is queued for the update thread, so the
					// projectile stays in place for the rest of this pass, and a later test in the
					// same frame can still hit it.
					mEngine.runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					}
					
					if(rocket.collidesWith(tank2.TankBody)  )
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					if(player2washitbyrocket)
					{
						 // A rocket hit sets HitPoints to 5, above the 4-hit limit. The tank is
						 // wrecked at once, and the timer's HitPoints < 4 test stops its fire.
						 tank2.HitPoints = 5;
								 tank2.TankBody.setCurrentTileIndex(1, 4);
								 player2washitbyrocket = false;
								 tank2.isDEAD = true;
								 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
					}
					}
					
					if(rocket.collidesWith(tank3.TankBody)  )
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					if(player3washitbyrocket)
					{
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1, 4);
								 player3washitbyrocket = false;
								 tank3.isDEAD = true;
								 putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
					}
					}
					
					if(rocket.collidesWith(tank4.TankBody)  )
					{
						rocketCanCollide = false;
						player4washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}});
					
					rocketCanCollide = true;
					if(player4washitbyrocket)
					{
						 tank4.HitPoints = 5;
								 tank4.TankBody.setCurrentTileIndex(1, 4);
                                 player4washitbyrocket = false;
                                 tank4.isDEAD = true;
                                 putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
					}
					}
				}
				
				
				
				if(ball!= null && ballCanCollide)
				{
					// Cannon ball from tank1. It explodes on the ground or either tower, and each
					// enemy tank is tested separately.
					if(ball.collidesWith(ground) || ball.collidesWith(tower) || ball.collidesWith(tower2))
					{
					    ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					}
				    
					if(ball.collidesWith(tank2.TankBody))
					{
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					if(player2washit)
					{
						// Each ball hit adds one. The fourth hit, HitPoints reaching 4, wrecks the
						// tank and shows row 4.
						tank2.HitPoints++;
						if(tank2.HitPoints>=4)
						{
								 tank2.TankBody.setCurrentTileIndex(1, 4); 
								 player2washit = false;
								 tank2.isDEAD = true;
								 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
						else{
							// Below 4 the damage row equals the hit count, so the sprite shows 1,
							// 2 or 3 dents.
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
							player2washit = false;
						}
					}
					
					
					}
				    
					if(ball.collidesWith(tank3.TankBody))
					{
					    ballCanCollide = false;
						player3washit = true;						
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					if(player3washit)
					{
						tank3.HitPoints++;
						if(tank3.HitPoints>=4){
								 tank3.TankBody.setCurrentTileIndex(1, 4); 
								 player3washit = false;
                                 tank3.isDEAD = true;
                                 putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
						else{
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit = false;
						}
					}				
					}
					
					if(ball.collidesWith(tank4.TankBody))
					{
						ballCanCollide = false;
						player4washit = true;						
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}});
					ballCanCollide = true;
					if(player4washit)
					{
						tank4.HitPoints++;
						if(tank4.HitPoints>=4){
								 tank4.TankBody.setCurrentTileIndex(1, 4); 
								 player4washit = false;
                                 tank4.isDEAD = true;
                                 putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
						}
						else{
							tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
							player4washit = false;
						}
					}					
					}
					
				}
				
				
				if(ball2 != null && ball2CanCollide)
				{
					// Enemy shot. Only the ground and tank1 are tested, so it passes through
					// towers and enemy tanks.
					if(ball2.collidesWith(ground))
					{
					    ball2CanCollide = false;
					    
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}});
						
					ball2CanCollide = true;
					}
					
					if(ball2.collidesWith(tank1.TankBody))
					{
						ball2CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}});
					ball2CanCollide = true;
					if(player1washit)
					{
						// The shield absorbs one hit. The flag clears, the skirt is detached and
						// HitPoints stays the same. The check below then only redraws the current
						// row.
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
					    tank1.HitPoints++;
						}
						// Same 4-hit rule as the enemies, but using column 0 for the player's
						// artwork.
						if(tank1.HitPoints>=4)
						{
								 tank1.TankBody.setCurrentTileIndex(0, 4); 
								 player1washit = false;
                                 tank1.isDEAD = true;
                                 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}
										
					}
									}
				
				
				if(ball3 != null && ball3CanCollide)
				{
					if(ball3.collidesWith(ground))
					{
					    ball3CanCollide = false;
					    
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}});
						
					ball3CanCollide = true;
					}
					
					if(ball3.collidesWith(tank1.TankBody))
					{
						ball3CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}});
					ball3CanCollide = true;
					if(player1washit)
					{
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
					    tank1.HitPoints++;
						}
						if(tank1.HitPoints>=4){
						 tank1.TankBody.setCurrentTileIndex(0, 4); 
						 player1washit = false;
                         tank1.isDEAD = true;
                         putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}
															}
				}
				
				
				if(ball4 != null && ball4CanCollide)
				{
					if(ball4.collidesWith(ground))
					{
					    ball4CanCollide = false;
					    
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body4.setTransform(1000, 1000, 0);
							ball4.setPosition(1000, 1000);
						}});
						
					ball4CanCollide = true;
					}
					
					if(ball4.collidesWith(tank1.TankBody))
					{
						ball4CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball4.getX()-ball4.getWidth()*2, ball4.getY()-ball4.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							ball_body4.setTransform(1000, 1000, 0);
							ball4.setPosition(1000, 1000);
						}});
					ball4CanCollide = true;
					if(player1washit)
					{
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
					    tank1.HitPoints++;
						}
						if(tank1.HitPoints>=4){
								 tank1.TankBody.setCurrentTileIndex(0, 4); 
								 player1washit = false;
                                 tank1.isDEAD = true;
                                 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}		
					}						}
				
				if(bomb != null && bombCanCollide)
				{
					
					
					if(bomb.collidesWith(ground))
					{
					    bombCanCollide = false;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					}
					
					if(bomb.collidesWith(tank2.TankBody))
					{
						
						bombCanCollide = false;
					    player2washitbyrocket = true;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					if(player2washitbyrocket)
					{
						 tank2.HitPoints = 5;
								 tank2.TankBody.setCurrentTileIndex(1, 4);
								 player2washitbyrocket = false;
                                 tank2.isDEAD = true;
                                 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
					}
					}
					
					if(bomb.collidesWith(tank3.TankBody))
					{
						
						bombCanCollide = false;
					    player3washitbyrocket = true;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					if(player3washitbyrocket)
					{
						 tank3.HitPoints = 5;
								 tank3.TankBody.setCurrentTileIndex(1, 4);
								 player3washitbyrocket = false;
                                 tank3.isDEAD = true;
                                 putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
					}
					}
					
					if(bomb.collidesWith(tank4.TankBody))
					{
						
						bombCanCollide = false;
					    player4washitbyrocket = true;
					    
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000, 1000);
						}});
						
					bombCanCollide = true;
					if(player4washitbyrocket)
					{
						 tank4.HitPoints = 5;
								 tank4.TankBody.setCurrentTileIndex(1, 4);
								 player4washitbyrocket = false;
                                 tank4.isDEAD = true;
                                 putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
					}
					}
					
				}
				
				
				if(nuke != null && nukeCanCollide)
				{
					
					
					// Any contact at all, even with tank1, sets off the nuke. It then wrecks all
					// three enemy tanks wherever they are.
					if(nuke.collidesWith(ground) || nuke.collidesWith(tower) || nuke.collidesWith(tower2) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody) || nuke.collidesWith(tank4.TankBody))
					{
						
						SoundNukeExplosion();
						
						NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							nuke_body.setTransform(1000, 1000, 0);
							nuke.setPosition(1000, 1000);
						}});
						
						// Same instant-wreck values as a rocket hit: HitPoints 5 and row 4.
						tank2.HitPoints = 5;
						 tank2.TankBody.setCurrentTileIndex(1, 4);
						 player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
                        
                        tank3.HitPoints = 5;
						 tank3.TankBody.setCurrentTileIndex(1, 4);
						 player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
                        
                        tank4.HitPoints = 5;
						 tank4.TankBody.setCurrentTileIndex(1, 4);
						 player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
					}
					
					
				}
				
				if(enemybomb != null && enemybombCanCollide)
				{
					
					
					// The enemy bomber's bomb does no harm to enemy tanks. Touching one explodes
					// it just as the ground does.
					if(enemybomb.collidesWith(ground) || enemybomb.collidesWith(tank2.TankBody) || enemybomb.collidesWith(tank3.TankBody) || enemybomb.collidesWith(tank4.TankBody))
					{
						
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							enemybomb_body.setTransform(1000, 1000, 0);
							enemybomb.setPosition(1000, 1000);
						}});
						
					enemybombCanCollide = true;
					}
					
					if(enemybomb.collidesWith(tank1.TankBody))
					{
						
						enemybombCanCollide = false;
					    player1washitbyrocket = true;
					    
						BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){public void run() {
							enemybomb_body.setTransform(1000, 1000, 0);
							enemybomb.setPosition(1000, 1000);
						}});
						
					enemybombCanCollide = true;
					if(player1washitbyrocket)
					{
						// Against an unarmoured tank1 this bomb is fatal in one hit. An armoured
						// tank1 loses only the shield.
						if(tank1.isArmoured)
						{
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){public void run() {
								skirt.detachSelf();
							}});
						}else{
						 tank1.HitPoints = 5;
						 tank1.TankBody.setCurrentTileIndex(0, 4);
						 player1washitbyrocket = false;
                         tank1.isDEAD = true;
                         putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
					}
					
				}
										}	
				
				// tank1CanDoomed makes googround contact wreck tank1 once. Without it, debris
				// would be spawned again every frame while the tank rests there.
				if(tank1CanDoomed)
				{
					if(googround.collidesWith(tank1.TankBody))
							{
					tank1CanDoomed = false;
					tank1.TankBody.setCurrentTileIndex(0, 4); 
			        player1washit = false;
                    tank1.isDEAD = true;
                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
				}
				
				// Checked every frame, so setDefeat or setVictory is called again on each frame
				// while its condition holds. Defeat is tested first.
				if(tank1.isDEAD){setDefeat();}
				// All three enemies must be dead. The single & gives the same result as && here
				// because both sides are plain booleans.
				if(tank2.isDEAD&&tank3.isDEAD&tank4.isDEAD)
				{
					setVictory();
				}
				
				
			}

			@Override
			public void reset() {
				
			}});
		
		// 180 trajectory helper dots are made once, parked just off-screen at (-10, -10) and kept
		// in Aimers by index, so the preview reuses them rather than creating sprites.
		for(int day=0;day<180;day++)
		{
			 Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			 gameScene.attachChild(Aimers.get(day));			
		}
		
		// Repeats every 6 s. tank2 fires at once, tank3 1 s later and tank4 3 s later. From the
		// first tick that is t = 6, 7 and 9 s.
		gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {		
				
				// A tank fires only while it is AI and has fewer than 4 hits, so any wreck,
				// including HitPoints = 5, silences it.
				if(tank2.isAI && tank2.HitPoints<4)
				{
				enemyFire();
				}
				if(tank3.isAI && tank3.HitPoints<4)
				{
				mHandler.postDelayed(shoot2, 1000);
				}
				if(tank4.isAI && tank4.HitPoints<4)
				{
				mHandler.postDelayed(shoot3, 3000);
				}
				
						}}));
		// The first allow2shoot runs 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		
		// The HUD goes on the camera last, after every button and text has been attached to it.
		camera.setHUD(gameHUD);
	
	}




	
}
