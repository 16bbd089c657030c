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

/**
 * Activity for this level. The player drives tank1 and fires by dragging from it. Two enemies,
 * tank2 and tank3, fire on a timer. Map10 builds the whole level into gameScene and gameHUD.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener 
  {
	
	//Constants
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	//Textures
	TextureRegion tex_background4,tex_wheel,tex_background_mid3,tex_bar,tex_bar_ball,tex_aim,tex_skirt,tex_button_cancel, 
	tex_moveLeft,tex_moveRight,tex_aimhelper,tex_ground, tex_ground_support2;	
	TiledTextureRegion tile_usa_tank,tile_nazi_tank,tile_nazi_gun,tile_button_shield, 
	tile_button_rocket,tile_button_nuke,tile_button_airstrike;
	Sprite aim,skirt,cancel,cancel2,power_bar,power_shot,moveLeft,moveRight;	
	HUD gameHUD;
	ChangeableText Reloading,select_target;
	
	//Engine
	PhysicsWorld mPhysicsWorld;
	
	//Others
	Scene gameScene;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();	
	Font font;
	AnimatedSprite skirt_button,rocket_button,nuke_button,bomber_button;
	PixelPerfectSprite ball,ball2,ball3,rocket,nuke,bomb;//Object Sprites as Balls
	SmoothCamera camera;
	RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7,motor8,motor9,motor10,motor11;//Joints
	Handler mHandler;
	
	//Bodys
	Body ball_body,ball_body2,ball_body3,rocket_body,wheel1_body,wheel2_body,wheel3_body,wheel4_body,wheel5_body
	,wheel6_body,wheel7_body,wheel8_body,wheel9_body,wheel10_body,wheel11_body
	,tank1_body,tank2_body,nuke_body,bomb_body;
	
	//Tanks
	Tank tank1,tank2,tank3;
	
	
	//float
	float px,py,vx,vy,power=0;	
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;

	
	//boolean
	boolean canShoot=true,isAimSpanning=false,SkirtAllowed=true,isNukeMode=false,RocketAllowed=true
	,canShootRocket=false,NukeAllowed=true,isBomberMode=false,BomberAllowed=true;
	boolean ballCanCollide=true,rocketCanCollide=true,bombCanCollide=true,nukeCanCollide=true
	,ball2CanCollide=true,ball3CanCollide=true;
	boolean player1washit=false,player2washit=false,player2washitbyrocket=false,player3washit=false
	,player3washitbyrocket=false;
	
		
	//Objects
	Line AimLine;
	
	//Second enemy shot, run on the update thread
	Runnable shoot2 = new Runnable() {
		@Override
		public void run() {
			// enemy2Fire runs on the engine's update thread rather than on mHandler's thread.
			mEngine.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {enemy2Fire();}});
		}
	};
	
	
	/**
	 * Builds the level. gameScene, gameHUD, camera, font, mHandler and every texture region must
	 * already be set, since all are dereferenced here. The physics world is created partway
	 * through, after the sprites exist and before any body is made from them.
	 */
	public void Map10()
	{
		// A black background that advances 5 units per second. The 0-factor layer stays still, and
		// the -2 layer moves twice as fast as the -1 layer.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The far background is bottom-aligned: y equals 480 minus its height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background4.getHeight(), this.tex_background4)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 430, this.tex_background_mid3)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 460, this.tex_background_mid3)));
		gameScene.setBackground(autoParallaxBackground);
		
		this.select_target = new ChangeableText(300, 100, this.font,"Select Target Area :");
		select_target.setColor(1, 0, 0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Cancels airstrike targeting. cancel2 and cancel sit at the same spot, 680,90, and both
		// start hidden.
		this.cancel2 = new Sprite(680, 90, this.tex_button_cancel){
		@Override
		 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				 case TouchEvent.ACTION_DOWN:																		
						isBomberMode=false;
						select_target.setVisible(false);	
					    EnableForBomber();					    					    			    				    					  
				     break;
				}
				return true;
				} 
			};
			gameHUD.attachChild(cancel2);cancel2.setVisible(false);
			// Cancels nuke targeting and stops the alarm. Unlike cancel2, this uses its own copy
			// of the cancel texture.
			this.cancel = new Sprite(680, 90, this.tex_button_cancel.deepCopy()){
			@Override
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY){
					switch(pAreaTouchEvent.getAction()){
					 case TouchEvent.ACTION_DOWN:																		
							SoundAlarmStop();
							isNukeMode=false;
							select_target.setVisible(false);	
						    EnableForNuke();				    					    					   
					     break;
					}
					return true;
					} 
				};
				
		
		gameHUD.attachChild(cancel);cancel.setVisible(false);
			
		this.skirt = new Sprite(0, 0, this.tex_skirt);		
		// The shield applies once. It sets isArmoured, adds the skirt sprite, and greys the button
		// to tile 1.
		this.skirt_button = new AnimatedSprite(380,15,this.tile_button_shield.deepCopy())
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
											if (SkirtAllowed)
												{
												tank1.isArmoured=true;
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
		
		// Each button's tile is taken from its flag, so a weapon already spent before Map10 runs
		// shows as greyed.
		if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);						
				
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		
		// A rocket is only armed here. canShootRocket makes the next shot play the rocket sound,
		// and RocketAllowed is spent immediately.
		this.rocket_button  = new AnimatedSprite(480,15,this.tile_button_rocket)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
											if (RocketAllowed)
												{												
												canShootRocket=true;
												RocketAllowed=false;				
												rocket_button.setCurrentTileIndex(1);
												}												 
						   break;
					}
				return true;
			    }
		};
		
		if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);		
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		// The nuke button does not clear NukeAllowed. The alarm is stopped before it is started
		// again.
		this.nuke_button  = new AnimatedSprite(680,15,this.tile_button_nuke)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
			     case TouchEvent.ACTION_DOWN:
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
		
		if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);		
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		this.bomber_button  = new AnimatedSprite(580,15,this.tile_button_airstrike)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()){					 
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
		
		if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
		else bomber_button.setCurrentTileIndex(1);		
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
											
		
		power_bar = new Sprite(20,10,this.tex_bar);
		gameHUD.attachChild(power_bar);	
		
		power_shot = new Sprite(25,13,this.tex_bar_ball);
		gameHUD.attachChild(power_shot);	
		
		moveLeft = new Sprite(20,410,this.tex_moveLeft)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float 
					 pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction())
						{						
							 case TouchEvent.ACTION_DOWN:									 									  
								{ if (true!=tank1.isDEAD)
								 {
									 // Motors turn only while tank1 is alive. Positive speed is
									 // used for the left button and negative for the right; only
									 // tank1's seven motors are set.
									 motor1.setMotorSpeed(7);
									 motor2.setMotorSpeed(7);
									 motor3.setMotorSpeed(7);
									 motor4.setMotorSpeed(7);
									 motor5.setMotorSpeed(7);
									 motor6.setMotorSpeed(7);
									 motor7.setMotorSpeed(7);
								 }}
 							         break;
							 case TouchEvent.ACTION_UP:
								 {
									 // Releasing stops all seven motors even when the tank is
									 // dead, so they never stay running.
									 motor1.setMotorSpeed(0);
									 motor2.setMotorSpeed(0);
									 motor3.setMotorSpeed(0);
									 motor4.setMotorSpeed(0);
									 motor5.setMotorSpeed(0);
									 motor6.setMotorSpeed(0);
									 motor7.setMotorSpeed(0);
								 }
										break;												
						}
				
				return true;
					}
		};		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new Sprite(690,410,this.tex_moveRight)
		{
			@Override            
			 public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float 
					 pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction())
						{
							
							 case TouchEvent.ACTION_DOWN:								 
							 {								 
								 if (true!=tank1.isDEAD)
								 {
									 motor1.setMotorSpeed(-7);
									 motor2.setMotorSpeed(-7);
									 motor3.setMotorSpeed(-7);
									 motor4.setMotorSpeed(-7);
									 motor5.setMotorSpeed(-7);
									 motor6.setMotorSpeed(-7);
									 motor7.setMotorSpeed(-7);
								 }
							 }
 							         break;
							 case TouchEvent.ACTION_UP:									 									  
							 {								 
								 motor1.setMotorSpeed(0);
								 motor2.setMotorSpeed(0);
								 motor3.setMotorSpeed(0);
								 motor4.setMotorSpeed(0);
								 motor5.setMotorSpeed(0);
								 motor6.setMotorSpeed(0);
								 motor7.setMotorSpeed(0);								 
							  }
										break;												
						}
				
				return true;
					}
		};
		
		
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		this.Reloading = new ChangeableText(50,60, this.font,"Reloading...");
		gameHUD.attachChild(Reloading);Reloading.setVisible(false);			
		
		// The player tank. Touch down starts aiming, move updates the power marker and preview,
		// and up fires and resets the aim.
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, this.tile_usa_tank.deepCopy())
		{			
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{				
				
				if (pSceneTouchEvent.isActionDown())
				{
					// The aim origin is offset 30 px right and 30 px up from the first touch.
					// Every later distance and velocity is measured from this point.
					px=pSceneTouchEvent.getX()+30;
					py=pSceneTouchEvent.getY()-30;
					isAimSpanning=true;
					
					if (isAimSpanning)
					{
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth()
								,tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1, 0, 0);					
						gameScene.attachChild(AimLine);
						
						aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5
					    		,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);					     
						gameScene.attachChild(aim);
						// The move buttons are taken out of the HUD while aiming so the drag
						// cannot also drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);						
					}				
				}
				
				else if (pSceneTouchEvent.isActionMove())
				{					
					// The power marker's x is the drag length from (px,py). For example, a drag 30
					// px across and 40 px down puts it at x=50.
					power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())
							+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());					
					if (isAimSpanning)
					{
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth()
								,tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5
					    		,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						
						// The preview velocity divides the drag by 1.775. A drag 100 px left of px
						// gives vx of about 56.3.
						vx=(px-(pSceneTouchEvent.getX()))/1.775f;
						vy=(py-pSceneTouchEvent.getY())/1.775f;
						DrawTraject(px,py,vx,vy);
					}
				}
				
				else if (pSceneTouchEvent.isActionUp()) 																			
				 {
					// The fired velocity divides the same drag by 10, so that 100 px drag fires
					// with vx=10.
					vx=(px-(pSceneTouchEvent.getX()))/10;
					vy=(py-pSceneTouchEvent.getY())/10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// A shot fires only when the release point is left of px and below py (y grows
					// downward), and only while canShoot holds.
					if (vx>0 && vy<0)					
					 {															
						 if (canShoot)
						{
							 if (canShootRocket) SoundRocket(); 
								else SoundShoot();
							 addBall(px,py,vx,vy);	
							GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							canShoot = false;
							Reloading.setVisible(true);							
							// tank1 stops taking touches until it is registered again. canShoot
							// stays false until then.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}

					 }
						
						
					 // The aim line and sight are detached on the update thread. Both fields keep
					 // their old objects afterwards.
					 if (AimLine!=null)	
					 mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {AimLine.detachSelf();}});
					 
					 if (aim!=null)	
					 mEngine.runOnUpdateThread(new Runnable(){
						@Override
					   public void run() {aim.detachSelf();}});
					 
					 			 
						 power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
						 power=0;					
						 // allow2shoot is scheduled five seconds out on every release, including
						 // releases that fired nothing.
						 mHandler.postDelayed(allow2shoot,5000);
						 isAimSpanning=false;	
						 gameHUD.registerTouchArea(moveLeft);
						 gameHUD.registerTouchArea(moveRight);
					}
				return true;
			}		
		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);		
		gameScene.attachChild(tank1.TankBody);
		
		// The enemies start on tile column 1 and the player on column 0. The row is the damage
		// level, 0 to 4.
		this.tank2 = new Tank("Player2",new AnimatedSprite(650, 300, this.tile_nazi_tank.deepCopy()),false,false,false,true);
		this.tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);		
		
		// tank3 sits at y=165, just above support_ground at y=200, and gets no body of its own
		// here.
		this.tank3 = new Tank("Player3",new AnimatedSprite(700, 165, this.tile_nazi_gun.deepCopy()),false,false,false,true);
		this.tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		Sprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8,wheel9,wheel10,wheel11,ground,ground2,support_ground;			
		// tank1's wheels are 15 px apart (x 10 to 100) and tank2's are 20 px apart (x 660 to 720).
		// All sit at y=330.
		wheel1 = new Sprite(10, 330, this.tex_wheel.deepCopy());	
		wheel2 = new Sprite(25, 330, this.tex_wheel.deepCopy());
		wheel3 = new Sprite(40, 330, this.tex_wheel.deepCopy());
		wheel4 = new Sprite(55, 330, this.tex_wheel.deepCopy());
		wheel5 = new Sprite(70, 330, this.tex_wheel.deepCopy());
		wheel6 = new Sprite(85, 330, this.tex_wheel.deepCopy());
		wheel7 = new Sprite(100, 330, this.tex_wheel.deepCopy());
		wheel8 = new Sprite(660, 330, this.tex_wheel.deepCopy());
		wheel9 = new Sprite(680, 330, this.tex_wheel.deepCopy());
		wheel10 = new Sprite(700, 330, this.tex_wheel.deepCopy());
		wheel11 = new Sprite(720, 330, this.tex_wheel.deepCopy());

			// This ground starts 1300 px left of the view. ground2 sits lower, at y=440, under
			// tank2.
			ground =  new Sprite(-1300, 380, this.tex_ground);
			gameScene.attachChild(ground);	

			ground2 =  new Sprite(600, 440, this.tex_ground);
			gameScene.attachChild(ground2);	

			support_ground =  new Sprite(700, 200, this.tex_ground_support2);
			gameScene.attachChild(support_ground);	
			
	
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
		
			// Gravity is positive y because AndEngine's y axis grows downward, so bodies fall
			// toward the bottom of the screen.
			mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
	    	
			// Thin static walls 2 px wide at x=0 and x=798. They start at y=360 and run one screen
			// height down, so they stop the tanks without blocking shots flying above them.
			Shape left = new Rectangle(0,360,2,CAMERA_HEIGHT);//LEft Wall
	    	left.setColor(0, 0,0);
	    	Shape right = new Rectangle(CAMERA_WIDTH-2,360,2,CAMERA_HEIGHT);//RIGHT WALL
	    	right.setColor(0, 0, 0);
	    	// Walls
	    	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	    	// The wall fixture has density 0, elasticity 0.1 and friction 0.5. FIXTURE_DEF has
	    	// density 1, elasticity 0.2 and friction 0.5.
	    	PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    	PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
	    	gameScene.attachChild(left);
	    	gameScene.attachChild(right);
	    	gameScene.registerUpdateHandler(mPhysicsWorld);
	    	
	    	
	    	//Agregar aqui el valor FIXTURE
	    	this.tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);		    		    			    		
	    	// Drives the tank1 sprite from its body and makes the skirt follow. super.onUpdate
	    	// runs first so the skirt copies this frame's tank position rather than the previous
	    	// one.
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank1.TankBody, this.tank1_body, true, true)
	    	{
	    		@Override            
	    		public void onUpdate(float pSecondsElapsed) 
	    		{
	    			super.onUpdate(pSecondsElapsed);
	    			if (tank1.isArmoured)
	    			skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
	    		}
	    	});
	    	
	    	// Only tank1's body carries user data.
	    	this.tank1_body.setUserData("tank1");
	    	
	    	this.tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);		    		    			    		
	    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank2.TankBody, this.tank2_body, true, true));	
				
			//Agregar aqui el valor FIXTURE
	    	wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
	    			
			wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));			
				
			//Agregar aqui el valor FIXTURE
			wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
				
			//Agregar aqui el valor FIXTURE
			wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel9_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel10_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));					
				
			//Agregar aqui el valor FIXTURE
			wheel11_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);	
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));					
			
	    	new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig1;
	    	MotorConfig1 = new RevoluteJointDef();
			
	    	// Each joint pins a wheel to a tank body at the wheel's own centre. The motor is
	    	// enabled at speed 0, and the torque is capped at 30 so the wheels drive but cannot
	    	// spin without limit.
	    	MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	    	MotorConfig1.enableMotor = true;
	    	MotorConfig1.motorSpeed = 0.0f;
 			MotorConfig1.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig2;
	    	MotorConfig2 = new RevoluteJointDef();
			
	    	// motor2 is wheel4 and motor3/motor4 are wheel2/wheel3. All seven are always set
	    	// together, so this ordering does not matter to the move buttons.
	    	MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	    	MotorConfig2.enableMotor = true;
	    	MotorConfig2.motorSpeed = 0.0f;
 			MotorConfig2.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig3;
	    	MotorConfig3 = new RevoluteJointDef();
			
	    	MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	    	MotorConfig3.enableMotor = true;
	    	MotorConfig3.motorSpeed = 0.0f;
 			MotorConfig3.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig4;
			MotorConfig4 = new RevoluteJointDef();
			
			MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			MotorConfig4.enableMotor = true;
			MotorConfig4.motorSpeed = 0.0f;
 			MotorConfig4.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig5;
			MotorConfig5 = new RevoluteJointDef();
			
			MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
			MotorConfig5.enableMotor = true;
			MotorConfig5.motorSpeed = 0.0f;
 			MotorConfig5.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig6;
			MotorConfig6 = new RevoluteJointDef();
			
			MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
			MotorConfig6.enableMotor = true;
			MotorConfig6.motorSpeed = 0.0f;
 			MotorConfig6.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig7;
			MotorConfig7 = new RevoluteJointDef();
			
			MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
			MotorConfig7.enableMotor = true;
			MotorConfig7.motorSpeed = 0.0f;
 			MotorConfig7.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig8;
	    	MotorConfig8 = new RevoluteJointDef();
			
	    	// Wheels 8 to 11 are jointed to tank2. Only motor1 to motor7 are driven by the
	    	// buttons, so tank2's motors stay at 0.
	    	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	    	MotorConfig8.enableMotor = true;
	    	MotorConfig8.motorSpeed = 0.0f;
 			MotorConfig8.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig9;
			MotorConfig9 = new RevoluteJointDef();
			
			MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
			MotorConfig9.enableMotor = true;
			MotorConfig9.motorSpeed = 0.0f;
 			MotorConfig9.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
			final RevoluteJointDef MotorConfig10;
			MotorConfig10 = new RevoluteJointDef();
			
			MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
			MotorConfig10.enableMotor = true;
			MotorConfig10.motorSpeed = 0.0f;
 			MotorConfig10.maxMotorTorque = 30.0f;
			 
 			new RevoluteJointDef();
	    	final RevoluteJointDef MotorConfig11;
	    	MotorConfig11 = new RevoluteJointDef();
			
	    	MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
	    	MotorConfig11.enableMotor = true;
	    	MotorConfig11.motorSpeed = 0.0f;
 			MotorConfig11.maxMotorTorque = 30.0f;
			

	    	 // Joints can only be created after both bodies exist, so this comes after every wheel
	    	 // and tank body.
	    	 motor1 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig1);
			 motor2 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig2);
			 motor3 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig3);
			 motor4 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig4);
			 motor5 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig5);
			 motor6 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig6);
			 motor7 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig7);
			 motor8 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig8);
			 motor9 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig9);
			 motor10 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig10);
			 motor11 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig11);
			
			// The terrain is static, so its connectors never move these sprites.
			final Body xau_body =PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);	    		    			    		
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
	    	
	    	final Body xau2_body =PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground2, BodyType.StaticBody, FIXTURE_DEF);	    		    			    		
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground2, xau2_body, true, true));
	    	
	    	final Body support_body =PhysicsFactory.createBoxBody(this.mPhysicsWorld, support_ground, BodyType.StaticBody, FIXTURE_DEF);	    		    			    		
	    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support_ground, support_body, true, true));
										
			// Per-frame game rules: the bomb and nuke drops, projectile hits, and the win/lose
			// checks.
			gameScene.registerUpdateHandler(new IUpdateHandler() {

				@Override   public void reset(){}			
				
				@Override	public void onUpdate(float pSecondsElapsed) 
				{
					DropNuke();
					DropBomb();					
					
					if (rocket!=null)
					{						
						if (rocketCanCollide)
					{
						if (rocket.collidesWith(ground)||rocket.collidesWith(ground2)||rocket.collidesWith(support_ground))						
						 {															
							// The flag is cleared and then set back before this handler returns,
							// so it never blocks a check on a later frame.
							rocketCanCollide=false;								
							ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            // A spent projectile is not destroyed. Its body and sprite are moved
                            // far outside the 800x480 view so they can be reused. The move is
                            // queued for a later update-thread pass rather than done in the middle
                            // of this update handler.
                            rocket_body.setTransform(1000,1000,0);
                            rocket.setPosition(1000,1000);
                            }});
							rocketCanCollide=true;
						}
						
						 // The ground and tank checks are not exclusive. A rocket overlapping both
						 // in one frame explodes twice.
						 if (rocket.collidesWith(tank2.TankBody))
						 {	rocketCanCollide=false;
							 player2washitbyrocket=true;
							 ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             rocket_body.setTransform(1000,1000,0);
                             rocket.setPosition(1000,1000);
                            } });							
							 rocketCanCollide=true;
							 
							 if (player2washitbyrocket)
								{																
								// A rocket destroys in one hit. HitPoints becomes 5 and the sprite
								// shows tile (1,4), the wrecked frame for an enemy.
								tank2.HitPoints=5;																								
								tank2.TankBody.setCurrentTileIndex(1,4);	
								player2washitbyrocket=false;
								tank2.isDEAD=true;							
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);	
                                 }								
							 }
						 
						 if (rocket.collidesWith(tank3.TankBody))
						 {	rocketCanCollide=false;
							 player3washitbyrocket=true;
							 ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
							 
							 SoundExplosion();							 
							 
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            rocket_body.setTransform(1000,1000,0);
                            rocket.setPosition(1000,1000);
                            }});							
							 rocketCanCollide=true;
							 														
							 if (player3washitbyrocket)
								{																
								tank3.HitPoints=5;																								
								tank3.TankBody.setCurrentTileIndex(1,4);	
								player3washitbyrocket=false;
								tank3.isDEAD=true;							
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);	
                                 }								
							 }
						}
						
					}
					
					
					if (ball!=null)
					{	if (ballCanCollide)
					{
						if (ball.collidesWith(ground)||ball.collidesWith(ground2)||ball.collidesWith(support_ground))						
						 {															
							ballCanCollide=false;								
							ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            ball_body.setTransform(1000,1000,0);
                            ball.setPosition(1000,1000);
                            }});
							ballCanCollide=true;
						}
						
						 if (ball.collidesWith(tank2.TankBody))
						 {	ballCanCollide=false;
							 player2washit=true;
							 ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body.setTransform(1000,1000,0);
                             ball.setPosition(1000,1000);
                            } });							
							 ballCanCollide=true;
							 
							 if (player2washit)
								{									
								// A ball adds one point of damage. Hits 1 to 3 show tile
								// (1,HitPoints) and the fourth destroys. For example, HitPoints 2
								// becomes 3 and shows (1,3); the next hit makes 4 and shows (1,4).
								tank2.HitPoints++;
								if (tank2.HitPoints>=4)
								{	tank2.TankBody.setCurrentTileIndex(1,4);	
								player2washit=false;
								tank2.isDEAD=true;							
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);																		
								}
								else
								{tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);	
								 player2washit=false;
								}
                                 }								
							 }
						 if (ball.collidesWith(tank3.TankBody))
						 {	ballCanCollide=false;
							 player3washit=true;
							 ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body.setTransform(1000,1000,0);
                             ball.setPosition(1000,1000);
                            } });							
							 ballCanCollide=true;
							 
							 if (player3washit)
								{									
								tank3.HitPoints++;
								if (tank3.HitPoints>=4)
								{	tank3.TankBody.setCurrentTileIndex(1,4);	
								player3washit=false;
								tank3.isDEAD=true;							
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);																		
								}
								else
								{tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);	
								 player3washit=false;
								}
                                 }								
							 }
				         								 
						}
						
					}if (ball2!=null)
					{	if (ball2CanCollide)
					{
						if (ball2.collidesWith(ground)||ball2.collidesWith(ground2)||ball2.collidesWith(support_ground))						
						 {															
							ball2CanCollide=false;								
							ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            ball_body2.setTransform(1000,1000,0);
                            ball2.setPosition(1000,1000);
                            }});
							ball2CanCollide=true;
						}
						
						 // Enemy shells can only hit tank1, so only the player's armour and damage
						 // are handled here.
						 if (ball2.collidesWith(tank1.TankBody))
						 {	ball2CanCollide=false;
							 player1washit=true;
							 ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body2.setTransform(1000,1000,0);
                             ball2.setPosition(1000,1000);
                            } });							
							 ball2CanCollide=true;
							 
							 if (player1washit)
								{		
								// While armoured, a hit only strips the skirt and adds no damage.
								// The skirt is detached on the update thread, and isArmoured is
								// cleared first so the connector stops moving it.
								if (tank1.isArmoured)
								{tank1.isArmoured=false;																		
									mEngine.runOnUpdateThread(new Runnable()
									{
									@Override
									public void run() 
									{skirt.detachSelf();}});																		
								}
								else tank1.HitPoints++;
								// This runs after the armour branch as well. An armoured hit with
								// HitPoints below 4 simply redraws the current damage frame,
								// column 0 being the player's.
								if (tank1.HitPoints>=4)
								{	tank1.TankBody.setCurrentTileIndex(0,4);	
								player1washit=false;
								tank1.isDEAD=true;							
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);																		
								}
								else
								{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);	
								 player1washit=false;
								}
                                 }								
							 }
						
						 								 
						}
						
					}
					
					if (ball3!=null)
					{	if (ball3CanCollide)
					{
						if (ball3.collidesWith(ground)||ball3.collidesWith(ground2)||ball3.collidesWith(support_ground))						
						 {															
							ball3CanCollide=false;								
							ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            ball_body3.setTransform(1000,1000,0);
                            ball3.setPosition(1000,1000);
                            }});
							ball3CanCollide=true;
						}
						
						 if (ball3.collidesWith(tank1.TankBody))
						 {	ball3CanCollide=false;
							 player1washit=true;
							 ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             ball_body3.setTransform(1000,1000,0);
                             ball3.setPosition(1000,1000);
                            } });							
							 ball3CanCollide=true;
							 
							 if (player1washit)
								{	  						
								 if (tank1.isArmoured)
								{tank1.isArmoured=false;																		
									mEngine.runOnUpdateThread(new Runnable()
									{
									@Override
									public void run() 
									{skirt.detachSelf();}});																		
								}
								else tank1.HitPoints++;
								if (tank1.HitPoints>=4)
								{	tank1.TankBody.setCurrentTileIndex(0,4);	
								player1washit=false;
								tank1.isDEAD=true;							
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);																		
								}
								else
								{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);	
								 player1washit=false;
								}
                                 }								
							 }
						    								 
						}
						
					}if (bomb!=null)
					{	if (bombCanCollide)
					{
						// Unlike the shell and rocket, the bomb does not check support_ground.
						if (bomb.collidesWith(ground)||bomb.collidesWith(ground2))						
						 {															
							bombCanCollide=false;								
							BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                            bomb_body.setTransform(1000,1000,0);
                            bomb.setPosition(1000,1000);
                            }});
							bombCanCollide=true;
						}
						
						 if (bomb.collidesWith(tank2.TankBody))
						 {	bombCanCollide=false;
							 player2washitbyrocket=true;
							 BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             bomb_body.setTransform(1000,1000,0);
                             bomb.setPosition(1000,1000);
                            } });							
							 bombCanCollide=true;
							 
							 if (player2washitbyrocket)
								{																
								tank2.HitPoints=5;																								
								tank2.TankBody.setCurrentTileIndex(1,4);	
								player2washitbyrocket=false;
								tank2.isDEAD=true;							
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);	
                                 }
								
							 }
						 if (bomb.collidesWith(tank3.TankBody))
						 {	bombCanCollide=false;
							 player3washitbyrocket=true;
							 BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							 SoundExplosion();							 							
							 mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() 
							{
                             bomb_body.setTransform(1000,1000,0);
                             bomb.setPosition(1000,1000);
                            } });							
							 bombCanCollide=true;
							 
							 if (player3washitbyrocket)
								{																
								tank3.HitPoints=5;																								
								tank3.TankBody.setCurrentTileIndex(1,4);	
								player3washitbyrocket=false;
								tank3.isDEAD=true;							
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);	
                                 }								
							 }
						
		    								 
						}
						
					}
					
					  // The nuke checks ground, ground2, tank1 and tank2, but not tank3 or
					  // support_ground. Whatever it touches, both enemies are destroyed.
					  // nukeCanCollide is never cleared here, so the nuke can detonate again on
					  // any later frame in which it still overlaps one of those shapes.
					  if (nuke!=null)
		             {	if (nukeCanCollide)  
		             if (nuke.collidesWith(ground)||nuke.collidesWith(tank1.TankBody)
		            		 ||nuke.collidesWith(ground2)||nuke.collidesWith(tank2.TankBody))						
		             {
	            	 	SoundNukeExplosion();	
	            	 	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);         	    		
	            	 	mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() 
								{
								nuke_body.setTransform(1000, 1000,0);
								nuke.setPosition(1000,1000);
								}});							
								 								 		
								   // HitPoints is set to 5 rather than incremented, so the enemy
								   // timer's HitPoints<4 test stops both enemies firing at once.
								   tank2.HitPoints=5;																								
								   tank2.TankBody.setCurrentTileIndex(1,4);	
								   player2washitbyrocket=false;
								   tank2.isDEAD=true;							
								   putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);															   							
								   tank3.HitPoints=5;																								
								   tank3.TankBody.setCurrentTileIndex(1,4);	
								   player3washitbyrocket=false;
								   tank3.isDEAD=true;							
								   putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_gun,tank3.TankBody);
		           	    
		             }
		             }    //On collision with ze ground
					  	
					  
					  //WORLD RULES HERE!!!
					  if (tank1.isDEAD||tank1.TankBody.getY()>480) setDefeat();
					  // Victory needs both enemies destroyed. With the defeat test above, which
					  // includes tank1 falling below y=480, both are re-evaluated every frame, so
					  // setDefeat or setVictory is called again on each frame its condition holds.
					  if (tank2.isDEAD&&tank3.isDEAD) setVictory();
                
				}	
				
		});
		
		
		// A fixed pool of 180 aim-helper sprites is created once and parked at (-10,-10), just
		// outside the view.
		for(int x=0;x<180;x++)
		{Aimers.add( new Sprite(-10,-10, this.tex_aimhelper.deepCopy()));		    		 
		 gameScene.attachChild(Aimers.get(x));}
		
		
		// Enemy fire repeats every 6 seconds. A destroyed enemy has HitPoints of at least 4 and
		// stops firing.
		this.gameScene.registerUpdateHandler(new TimerHandler(6, true, 
				new ITimerCallback() 
		{    
    		@Override
    		public void onTimePassed(final TimerHandler pTimerHandler) 
        	{	
    			if (tank2.isAI)	
    				if (tank2.HitPoints<4)
          				{
          				enemyFire();
          				}
    				if (tank3.isAI)	
    					if (tank3.HitPoints<4)
    					{
    						// tank3 fires one second after tank2. shoot2 goes through mHandler and
    						// then moves onto the update thread.
    						mHandler.postDelayed(shoot2, 1000);    					    						
          				}
	             
	                  }}));
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is attached to the camera last, after all its children exist.
		camera.setHUD(gameHUD);
		}

}
