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
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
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

public class Episode4 extends LayoutGameActivity  implements  IAccelerometerListener, IOnSceneTouchListener {

	 PhysicsWorld mPhysicsWorld;
	SmoothCamera camera;
	HUD gameHUD;
	Scene gameScene;
	/**
	 * Density 1, elasticity 0.2, friction 0.5, shared by tanks, wheels, ground and sandbag.
	 */
	final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	Font font;
	
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	
	Sprite cancel;
	Sprite cancel2;
	 
	ChangeableText select_target;
	TextureRegion tex_sandbag;
	TextureRegion tex_mine;
	TextureRegion tex_mine_inside;
	
	PixelPerfectSprite rocket;
	Body rocket_body; 
	 
	float vx;
	float vy;
 
	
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
	Sprite power_shot;
	Sprite power_bar;
	ChangeableText Reloading;
	 
	 
	  
	Body tank1_body;
	Body tank2_body;
	 
	 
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
	 
	Body ball_body;
	Body ball_body2;
	Body ball_body3;	
	
	Line AimLine;
	Sprite aim;
	Tank tank1;
	Tank tank2;
	Tank tank3;
	
	Sprite moveLeft;
	Sprite moveRight;
	
	 TextureRegion tex_aim;
	 TextureRegion tex_aimhelper;
	 TextureRegion tex_bar;
	 TextureRegion tex_bar_ball;
	 TextureRegion tex_button_cancel;
	 TextureRegion tex_ground;
	 TextureRegion tex_ground_superior;
	 TextureRegion tex_ground_support;
	 TextureRegion tex_moveLeft;
	 TextureRegion tex_moveRight;
	 TextureRegion tex_rock;
	 TextureRegion tex_skirt;
	 TextureRegion tex_wheel;
	 
	 TiledTextureRegion tile_button_airstrike;
	 TiledTextureRegion tile_button_nuke;
	 TiledTextureRegion tile_button_rocket;
	 TiledTextureRegion tile_button_shield;
	 TiledTextureRegion tile_nazi_tank;
	 TiledTextureRegion tile_usa_tank;
		  	
	
	/**
	 * Aim origin: the touch-down point shifted by +30 in x and -30 in y.
	 */
	float px=0;
	float py=0;
	boolean canShoot=true;
	boolean isAimSpanning=false;
	
	boolean SkirtAllowed=true;
	boolean RocketAllowed=true;
	boolean canShootRocket=false;
	
	boolean NukeAllowed=false;
	boolean isNukeMode=false;
	

	boolean BomberAllowed=false;
	boolean isBomberMode=false;
	
	
	/**
	 * Dots for the trajectory preview, filled once in Map4.
	 */
	ArrayList<Sprite> Aimers=new ArrayList<Sprite> ();


	 boolean ballCanCollide = true;
	 boolean  rocketCanCollide=true;
	 boolean ball2CanCollide=true;
	 boolean ball3CanCollide=true;
	 boolean tank1CanCollide=true;
	 boolean tank1CanCollidewithRock1=true;	
	 boolean tank1CanCollidewithRock2=true;
	 boolean player1washit=false;
	 boolean player2washit=false;
	 boolean player2washitbyrocket=false;
	 boolean player3washit=false;
	 boolean player3washitbyrocket=false;
	 
	 
	 
	AnimatedSprite skirt_button;
	Sprite skirt;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;

	
	float power=0;
	
	/**
	 * Posted on the Android handler, so the fire call is moved onto the engine update thread
	 * before it touches scene or physics objects.
	 */
	Runnable shoot2=new Runnable(){

		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					enemy2Fire();
					
				}});
			
		}};
		
	 
	
	
	
	/**
	 * Builds the whole level: HUD buttons, tanks, wheels, terrain, physics world, per-frame
	 * collision checks and AI timer. gameScene, gameHUD, camera, font, all texture regions and
	 * mHandler must be set before this is called.
	 */
	public void Map4(){
	  
		  	AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);  
	 
			background.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));
			
			 
			gameScene.setBackground(background);  
			
			
			select_target=new ChangeableText(300,100,font,"Select Target Area :") ;
			  select_target.setColor(1, 0, 0);
			gameHUD.attachChild(select_target ); 
			select_target.setVisible(false);
			
			
			
			
			
			// cancel2 leaves bomber mode. It shares its position with cancel and is only made
			// visible here, not registered as a touch area.
			cancel2=new Sprite(680,90,tex_button_cancel){
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						

						isBomberMode=false;
						select_target.setVisible(false);
						EnableForBomber();
						
						
						break;	
					  
								
					}
					
					return true;
				}};
				
				
				gameHUD.attachChild(cancel2);
				cancel2.setVisible(false); 
			
			
			
			
			
			
			
			// cancel leaves nuke mode and stops the alarm.
			cancel=new Sprite(680,90,tex_button_cancel.deepCopy()){
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						SoundAlarmStop();
						
						isNukeMode=false;
						select_target.setVisible(false);
						EnableForNuke();
						
						
						break;	
					  
						
						
				 
					}
					
					return true;
				}};
				
				
				gameHUD.attachChild(cancel);
				cancel.setVisible(false); 
				
				
			
			
				
			skirt=new Sprite(0,0,tex_skirt) ;
			
			// The shield can be used once: tile 0 means available, tile 1 used. Pressing it marks
			// tank1 armoured and shows the skirt.
			skirt_button=new AnimatedSprite(380,15,tile_button_shield.deepCopy()){
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						if (SkirtAllowed==true) {
							tank1.isArmoured=true;
							gameScene.attachChild(skirt);
							SkirtAllowed=false;
							skirt_button.setCurrentTileIndex(1);
							SoundPutArmour();
							}
						
						break;	}
					
					return true;
				}};
				
				// The first tile comes from the flag, so a flag already false at setup shows the
				// used state.
				if (SkirtAllowed==true) 	skirt_button.setCurrentTileIndex(0) ;
				else  skirt_button.setCurrentTileIndex(1) ;
				

				gameHUD.attachChild(skirt_button);
				gameHUD.registerTouchArea(skirt_button);
				
				
				// The rocket is one-use. Pressing only sets canShootRocket, which changes the
				// sound played when the next shot fires.
				rocket_button=new AnimatedSprite(480,15,tile_button_rocket){
					@Override
			
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						switch(pAreaTouchEvent.getAction()){
						case TouchEvent.ACTION_DOWN:
							if (RocketAllowed==true) {
							
								
								canShootRocket=true;
						 		RocketAllowed=false;
								rocket_button.setCurrentTileIndex(1);
								
								}
							
							break;	}
						
						return true;
					}};
					
					if (RocketAllowed==true) 	rocket_button.setCurrentTileIndex(0) ;
					else  rocket_button.setCurrentTileIndex(1) ;
					

					gameHUD.attachChild(rocket_button);
					gameHUD.registerTouchArea(rocket_button);
				
					
					
					
					nuke_button=new AnimatedSprite(680,15,tile_button_nuke){
						@Override
						public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							
							switch(pAreaTouchEvent.getAction()){
							case TouchEvent.ACTION_DOWN:
								// Nothing happens while NukeAllowed is false, which is its initial
								// value. The alarm is stopped before being started again.
								if (NukeAllowed==true) {
									 
									
									AddTargetSelector();
									SoundAlarmStop();
									SoundAlarm();
								 	 
									
									
								
									}
								
								break;	}
							
							return true;
						}};
						
						if (NukeAllowed==true) 	nuke_button.setCurrentTileIndex(0) ;
						else  nuke_button.setCurrentTileIndex(1) ;
						

						gameHUD.attachChild(nuke_button);
						gameHUD.registerTouchArea(nuke_button);	
			
						
						bomber_button=new AnimatedSprite(580,15,tile_button_airstrike){
							@Override
							public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								
								switch(pAreaTouchEvent.getAction()){
								case TouchEvent.ACTION_DOWN:
									if (BomberAllowed==true) {
										 
										
										AddTargetSelectorBomber();
							 				}
									
									break;	}
								
								return true;
							}};
							
							if (BomberAllowed==true) 	bomber_button.setCurrentTileIndex(0) ;
							else  bomber_button.setCurrentTileIndex(1) ;
							

							gameHUD.attachChild(bomber_button);
							gameHUD.registerTouchArea(bomber_button);	
				
			 
			power_bar=new Sprite(20,10,tex_bar);
			gameHUD.attachChild(power_bar);
			
			power_shot=new Sprite(25,13,tex_bar_ball);
			gameHUD.attachChild(power_shot);
			
			// Positive motor speed rolls tank1 left and negative rolls it right. Only motors 1 to
			// 7, the player's wheels, are driven.
			moveLeft=new Sprite(20,410,tex_moveLeft)
				{
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:

						if (tank1.isDEAD==false) {
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
							motor5.setMotorSpeed(7);
							motor6.setMotorSpeed(7);
							motor7.setMotorSpeed(7);
						}
						break;
						
					// Releasing stops the wheels even if the tank is dead. Press is ignored once
					// isDEAD is set.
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
				
				
	 
				 
				moveRight=new Sprite(690,410,tex_moveRight)
				{
				@Override
		
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					switch(pAreaTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						if (tank1.isDEAD==false) {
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
				
				
				Reloading=new ChangeableText(50,60,font,"Reloading...") ;
			  
				gameHUD.attachChild(Reloading ); 
				Reloading.setVisible(false);
			 
			 
				
				 
				 // Drag-to-shoot: touching the tank starts aiming, moving previews the shot, and
				 // releasing fires. The flags false, false, true, false are passed to Tank as they
				 // stand.
				 tank1=new Tank("Player1",new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()){
					 
					 
							
				 	 	@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					 
				 			
				 	 		if (pSceneTouchEvent.isActionDown()) {
				 	 			
				 	 		px=pSceneTouchEvent.getX()+30; // compensate canon position
				 	 		py=pSceneTouchEvent.getY()-30;
				 	 		 
				 	 		isAimSpanning=true;
			 	 		
				 	 		if (isAimSpanning==true) {
				 	 			// The aim line runs from the touch point to the tank's right edge,
				 	 			// one sixth of its height down.
				 	 			AimLine=new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),  tank1.TankBody.getX()+tank1.TankBody.getWidth() , tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
				 	 		 
				 	 		AimLine.setColor(1,0,0) ;
				 	 		 gameScene.attachChild(AimLine); 
				 	 		 
				 	 	     aim=new Sprite (tank1.TankBody.getX()+tank1.TankBody.getWidth() -5 ,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim); 
				 	 		 gameScene.attachChild(aim);
				 	 		 
				 	 		 // The move buttons are disabled while aiming so the drag cannot also
				 	 		 // drive the tank. They are re-registered on release.
				 	 		 gameHUD.unregisterTouchArea(moveLeft);
				 				gameHUD.unregisterTouchArea(moveRight);
							 
				 	 		}
				 	 	  	} else  if(pSceneTouchEvent.isActionMove()) {				// this is for span aim and trajectory 
				 	 		 
				    	    
				 	 		// The power marker's x is the straight-line distance from the aim
				 	 		// origin to the finger. For example, origin (100,200) and finger
				 	 		// (70,240) give 50, so the marker sits at x = 50.
				 	 		power_shot.setPosition( (float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py- pSceneTouchEvent.getY())*(py- pSceneTouchEvent.getY())), power_shot.getY());
				    		 
				 	 		
				 	 		 
				    		if (isAimSpanning==true) {
				 	 		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth() , tank1.TankBody.getY()+ tank1.TankBody.getHeight()/7 ) ;
				 	         
				    		aim.setPosition (tank1.TankBody.getX()+tank1.TankBody.getWidth() -5 ,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
				    		 
				    		 
				    		
						    	// Preview velocity is the drag vector divided by 1.775. For
						    	// example, a drag of 80 px gives 45.07 for DrawTraject.
						    	vx=(px-pSceneTouchEvent.getX())/1.775f;
				 				vy=(py-pSceneTouchEvent.getY())/1.775f ;
				 				
				 			    DrawTraject(px, py, vx, vy);
				 				
				 				}
				 	 		 
				 	  	} else if(pSceneTouchEvent.isActionUp()) {
				 	 	 
			 	  	// The real shot velocity is the drag vector divided by 10. With px=100, py=200
			 	  	// and release at (20,280), vx = 8 and vy = -8.
			 	  	vx=(px-pSceneTouchEvent.getX())/10;
			 		vy=(py-pSceneTouchEvent.getY())/10 ;
			 		
			 		System.out.println("VX ="+vx);
			 		System.out.println("VY ="+vy);
			 		 
			 	 // A shot fires only when the release is left of and below the origin, that is vx
			 	 // > 0 and vy < 0. This sends it right and upward, since screen y grows downward.
			 	 // Any other release just ends the aim.
			 	 if (vx>0 & vy<0) { if( canShoot==true ){
			 		if(canShootRocket)
			 			 SoundRocket();
			 	   else SoundShoot();
			 		addBall(px,py,vx, vy); 
			 		GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
			 		canShoot=false;
			 		Reloading.setVisible(true);
			 		
			 		
			 		
			 		
			 		// Once a shot fires, the tank is removed from the scene's touch areas, so no
			 		// new aim can start until it is registered again.
			 		gameScene.unregisterTouchArea(tank1.TankBody);
			 		 
			 		} }
			 	 	
			 	 	
			 	 // Detaching is queued to the update thread so the scene graph is not changed from
			 	 // the touch callback while it is being updated.
			 	 if(AimLine!=null) {
		 			  
		 			mEngine.runOnUpdateThread(new Runnable() { @Override
					public void run() {
		 				AimLine.detachSelf();
		 				
		 			}});
		 		   }
		 	 	
		 	 if(aim!=null) {
		 			  
		 			mEngine.runOnUpdateThread(new Runnable() { @Override
					public void run() {
		 				aim.detachSelf(); 
		 				
		 			}});
		 		   }
			 	 	
			 	 	
			 	 	// The power marker returns to where it was created.
			 	 	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
			 	 	power=0;
			 		// allow2shoot is posted 5 s after every release, even when no shot was fired.
			 		mHandler.postDelayed(allow2shoot, 5000);
			 		 
			 		isAimSpanning=false;
			 		gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				
			 	 	
			 	 	}
 	 			
					return true;			//end_on_area_touched
				}
	 
				}, false, false, true, false);
				
				 tank1.TankBody.setCurrentTileIndex(0) ;
				 
				 
				 
				 
			 tank2=new Tank("Player2",new AnimatedSprite(700, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
			 tank2.TankBody.setCurrentTileIndex(1) ;
			 gameScene.attachChild(tank2.TankBody); 
				
			 
			 // tank3 gets no physics body and no wheels. It stays where it is placed, and only
			 // sprite overlap is used to hit it.
			 tank3=new Tank("Player3",new AnimatedSprite(700, 207, tile_nazi_tank.deepCopy()),false,false,false,true);
			 tank3.TankBody.setCurrentTileIndex(1) ; 
			 
			 
				 // Wheels 1 to 7 sit 15 px apart under tank1 at y = 220; wheels 8 to 11 sit 20 px
				 // apart under tank2 at y = 330. Their bodies are joined to the tanks further
				 // down.
				 Sprite wheel1 = new Sprite(10, 220, tex_wheel.deepCopy());  
				 Sprite wheel2 = new Sprite(25, 220, tex_wheel.deepCopy());  
				 Sprite wheel3 = new Sprite(40, 220, tex_wheel.deepCopy());  
				 Sprite wheel4 = new Sprite(55, 220, tex_wheel.deepCopy()); 
				 Sprite wheel5 = new Sprite(70, 220, tex_wheel.deepCopy()); 
				 Sprite wheel6 = new Sprite(85, 220, tex_wheel.deepCopy()); 
				 Sprite wheel7 = new Sprite(100, 220, tex_wheel.deepCopy());	
				 
				 Sprite wheel8 = new Sprite(710, 330, tex_wheel.deepCopy()); 
				 Sprite wheel9 = new Sprite(730,330, tex_wheel.deepCopy()); 
				 Sprite wheel10 = new Sprite(750, 330, tex_wheel.deepCopy()); 
				 Sprite wheel11 = new Sprite(770, 330, tex_wheel.deepCopy());
				 
				 
				 
		 
				 RockSprite rock1=new RockSprite(150, -500, tex_rock); 
				 gameScene.attachChild(rock1);
				     
				 
				    RockSprite rock2=new RockSprite(300, 0, tex_rock); 
					 gameScene.attachChild(rock2);
				    
			 
				     Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
					 gameScene.attachChild(ground_superior);
					 
					 
					 // No velocity is set on this handler here, so ground_superior only moves if
					 // one is given elsewhere.
					 final PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
					 ground_superior.registerUpdateHandler(physicsHandler);
		 
					 
				 Sprite ground = new Sprite(0, 380, tex_ground);
				 gameScene.attachChild(ground);
								 
				 Sprite ground_support = new Sprite(700, 250, tex_ground_support);
				 gameScene.attachChild(ground_support);
								 
				 
				 Sprite sandbag1 = new Sprite(550, 340, tex_sandbag);
				 gameScene.attachChild(sandbag1);
				 
				   
		 Sprite  mine=new Sprite(400,370,tex_mine);
		 
		 gameScene.attachChild(mine);
		 		 
			 gameScene.attachChild(tank1.TankBody);		 
			 gameScene.attachChild(tank3.TankBody);
				
		 	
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
			 
		 
			 
			    // Gravity is positive y because screen y points down. Sleeping is allowed for
			    // resting bodies.
			    mPhysicsWorld = new PhysicsWorld(new Vector2( 0, SensorManager.GRAVITY_EARTH), true);
	  
		 	    // Static walls are placed at bottom, top and left only. The right edge gets no
		 	    // wall, so bodies can leave the screen on that side.
		 	    Shape botton= new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
		 	    botton.setColor(0, 0, 0);
		 	    
		 	    
		 	    Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		 	    roof.setColor(0, 0, 0);
				
		     	Shape left = new Rectangle(0,0, 2, CAMERA_HEIGHT);
		 	    left.setColor(0, 0, 0);
		 	   
		 	    
		 	 // Density 0 for static walls; their mass plays no part.
		 	 final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		     
		 	    PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
		     	PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		     	PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		     	 
		     	 
		 	    gameScene.attachChild(botton);
				gameScene.attachChild(roof);
				gameScene.attachChild(left);
			 
		 	    
				// Registering the world on the scene makes it step with each scene update.
				gameScene.registerUpdateHandler(mPhysicsWorld);
		 	    
				tank1_body= PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
				
				// Copies position and rotation from tank1's body to its sprite each frame. The
				// skirt sprite is moved with it only while armoured.
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
				 
			   
			    @Override
			    public void onUpdate(float pSecondsElapsed) {	
			         super.onUpdate(pSecondsElapsed);	
			          
			         if (tank1.isArmoured){
			         
			         skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());  
			        
			         }
		
				    }
			  });
			 
			 
				// The label "tank1" is the only user data set on a body in this method.
				tank1_body.setUserData("tank1");
		 
				 
				tank2_body= PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true)); 
				
			  

			 
				wheel1_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true)); 
					 
		 	             
				wheel2_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
				 
				wheel3_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
				 
				wheel4_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));	
			 
				wheel5_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
				 
				wheel6_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));	
		 
				wheel7_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
			 
				  
				wheel8_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true)); 
					 
		 	             
				wheel9_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
				 
				wheel10_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
				 
				wheel11_body= PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF); 
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));	
		 	  
				// wheel motors: wheels 1-7 drive tank 1, wheels 8-11 hold tank 2
		 	 
				RevoluteJointDef   rjd1 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig1 = new RevoluteJointDef();
			
			    // Each joint is anchored at the wheel's own centre so the wheel turns on its axle.
			    // With the motor enabled at speed 0 and torque capped at 30, the wheels hold the
			    // tank still until a speed is set.
			    MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
			    MotorConfig1.enableMotor = true;
			    MotorConfig1.motorSpeed = 0;
			    MotorConfig1.maxMotorTorque = 30;
				
			 
 
			    RevoluteJointDef   rjd2 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig2 = new RevoluteJointDef();
			
			    // The motor numbers do not follow wheel order: motor2 drives wheel4, motor3 wheel2
			    // and motor4 wheel3. The move buttons always set all seven to the same speed.
			    MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
			    MotorConfig2.enableMotor = true;
			    MotorConfig2.motorSpeed = 0;
			    MotorConfig2.maxMotorTorque = 30;
				
			    
			    
			    RevoluteJointDef   rjd3 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig3 = new RevoluteJointDef();
			
			    MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
			    MotorConfig3.enableMotor = true;
			    MotorConfig3.motorSpeed = 0;
			    MotorConfig3.maxMotorTorque = 30;
				
			    
			    RevoluteJointDef   rjd4 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig4 = new RevoluteJointDef();
			
			    MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			    MotorConfig4.enableMotor = true;
			    MotorConfig4.motorSpeed = 0;
			    MotorConfig4.maxMotorTorque = 30;
			    
			    
			    RevoluteJointDef   rjd5 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig5 = new RevoluteJointDef();
			
			    MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
			    MotorConfig5.enableMotor = true;
			    MotorConfig5.motorSpeed = 0;
			    MotorConfig5.maxMotorTorque = 30;
				
			    
			    
			    RevoluteJointDef   rjd6 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig6 = new RevoluteJointDef();
			
			    MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
			    MotorConfig6.enableMotor = true;
			    MotorConfig6.motorSpeed = 0;
			    MotorConfig6.maxMotorTorque = 30;
		
			    
			    
			    RevoluteJointDef   rjd7 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig7 = new RevoluteJointDef();
			
			    MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
			    MotorConfig7.enableMotor = true;
			    MotorConfig7.motorSpeed = 0;
			    MotorConfig7.maxMotorTorque = 30;
		
				
		 
			    RevoluteJointDef   rjd8 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig8 = new RevoluteJointDef();
			
			    // tank2's motors keep speed 0 in the code shown, so they only act as brakes.
			    MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
			    MotorConfig8.enableMotor = true;
			    MotorConfig8.motorSpeed = 0;
			    MotorConfig8.maxMotorTorque = 30;
		
		 
				
			    RevoluteJointDef   rjd9 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig9 = new RevoluteJointDef();
			
			    MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
			    MotorConfig9.enableMotor = true;
			    MotorConfig9.motorSpeed = 0;
			    MotorConfig9.maxMotorTorque = 30;
			 
				
			    
			    RevoluteJointDef   rjd10 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig10 = new RevoluteJointDef();
			
			    MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
			    MotorConfig10.enableMotor = true;
			    MotorConfig10.motorSpeed = 0;
			    MotorConfig10.maxMotorTorque = 30;
		
			    
			    
			    RevoluteJointDef   rjd11 = new RevoluteJointDef();
				RevoluteJointDef  MotorConfig11 = new RevoluteJointDef();
			
			    MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
			    MotorConfig11.enableMotor = true;
			    MotorConfig11.motorSpeed = 0;
			    MotorConfig11.maxMotorTorque = 30;
				
			    
				// Joints are created only after every wheel and tank body exists, since initialize
				// needs both bodies.
				motor1 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
				motor2 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
				motor3 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
				motor4 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
				motor5 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
				motor6 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
				motor7 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
				
				motor8 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
				motor9 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
				motor10 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
				motor11 =  (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
		   
			
				
				// static ground Physics
		     	Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true)); 
				
				// static ground Physics
		     	Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body, true, true));  
				
			 
	 // Runs every frame and does all hit detection by sprite overlap, not by physics contacts. It
	 // also calls DropNuke and DropBomb each frame, so those must do nothing unless their mode is
	 // active.
	 gameScene.registerUpdateHandler(new IUpdateHandler()  {
	  
		    		@Override
		    		public void reset() {
		    			
		    		}
		 
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				
				
				DropNuke();
				DropBomb();
				
				// Ground and tank checks are not exclusive. The shot is only moved later on the
				// update thread, so one shot touching ground and a tank in the same frame triggers
				// both branches.
				if (rocket != null && rocketCanCollide==true ) {
					///check if Rocket has hit Ground zone :   
					if( rocket.collidesWith(ground)||rocket.collidesWith(ground_superior)||rocket.collidesWith(ground_support) ) {
						// The flag is cleared and then set back within the same frame. A second
						// hit is avoided only because the queued move to (1000,1000) runs before
						// the next collision pass.
						rocketCanCollide=false;
					   
						ShotExplosion(rocket.getX()-rocket.getWidth() *2, rocket.getY()-rocket.getHeight() *2) ;
						SoundExplosion();
						
						// park the spent shot off screen
		    			mEngine.runOnUpdateThread(new Runnable() { @Override
		    			public void run() {
		    				  rocket_body.setTransform(1000, 1000, 0);
		    			  rocket.setPosition(1000,1000);
			    		
		    			 }});
						
						  
		    			rocketCanCollide=true;
						
		    			 
							
						}
					
					
					///check if Rocket has hit Tank 2 
					if (rocket.collidesWith(tank2.TankBody) ) {
				 			rocketCanCollide=false;
				 			player2washitbyrocket=true;
			 			 ShotExplosion(rocket.getX()-rocket.getWidth() *2, rocket.getY()-rocket.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					 rocket_body.setTransform(1000, 1000, 0);
				    			  rocket.setPosition(1000,1000);
				    			 }});
			 				
			 				 
			 				   rocketCanCollide=true;
			 					
			 					
			 					if (player2washitbyrocket) {	
						   			// A rocket kills outright. HitPoints is set to 5, past the
						   			// limit of 4, which also stops the timed AI shots that test
						   			// HitPoints < 4.
						   			tank2.HitPoints=5;
						   			tank2.TankBody.setCurrentTileIndex(1,4);
						   			player2washitbyrocket=false;
						   			tank2.isDEAD=true;
					 	   			putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY() , tile_nazi_tank, tank2.TankBody);
					 	   			
					 		         
									}
			 					
							}
						
						
					
					///check if Rocket has hit Tank 3
					
					if (rocket.collidesWith(tank3.TankBody) ) {
				 			rocketCanCollide=false;
				 			player3washitbyrocket=true;
			 			 ShotExplosion(rocket.getX()-rocket.getWidth() *2, rocket.getY()-rocket.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				 
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					 rocket_body.setTransform(1000, 1000, 0);
				    			  rocket.setPosition(1000,1000);
				    			 }});
			 				 
			 				
			 					rocketCanCollide=true;
			 					
			 					
			 					if (player3washitbyrocket) {	
						   			tank3.HitPoints=5;
						   			tank3.TankBody.setCurrentTileIndex(1,4);
						   			player3washitbyrocket=false;
						   			tank3.isDEAD=true;
					 	   			putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY() , tile_nazi_tank, tank3.TankBody);
					 	   			
					 		         
									}
			 					
							}
						
						
					  	}//END IF ROCKET DETECT
	 
				if (ball != null && ballCanCollide==true ) {
					///check if Ball has hit Ground zone :  
					if( ball.collidesWith(ground)||ball.collidesWith(ground_superior)||ball.collidesWith(ground_support) ) {
						ballCanCollide=false;
						ShotExplosion(ball.getX()-ball.getWidth() *2, ball.getY()-ball.getHeight() *2) ; 
						SoundExplosion();
						
		    			mEngine.runOnUpdateThread(new Runnable() {
		    			@Override
						public void run() {
						   
		    				ball_body.setTransform(1000,1000,0);
						 
		    				ball.setPosition(1000,1000);
		    			
		    				 }});
						
						ballCanCollide=true;
						
						}//END COLLIDE GROUND
					
					
					///check if Ball has hit Tank 2 
					if (ball.collidesWith(tank2.TankBody) ) {
				 			ballCanCollide=false;
				 			player2washit=true;
			 			 ShotExplosion(ball.getX()-ball.getWidth() *2, ball.getY()-ball.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body.setTransform(1000, 1000, 0);
				    			  ball.setPosition(1000,1000);
				    			 }});
			 				
			 				
			 					ballCanCollide=true;
			 					
			 					
			 					if (player2washit) {
						   			// Each ball hit adds one point. At 4 the tank is dead and
						   			// shown in row 4; otherwise the frame row follows HitPoints.
						   			// Column 1 holds the enemy frames.
						   			tank2.HitPoints++;
						   			if (tank2.HitPoints>=4) {
						   			tank2.TankBody.setCurrentTileIndex(1,4);
						   			player2washit=false;
						   			tank2.isDEAD=true;
					 	   			putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY() , tile_nazi_tank, tank2.TankBody);
					 	   			
						   			 
						   			}
						   			
						   	else {
					   			tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
					   		 player2washit=false;
					   		}
					 		         
									}
			 					
							}
						
						
					
					///check if Ball has hit Tank 3
					
					if (ball.collidesWith(tank3.TankBody) ) {
				 			ballCanCollide=false;
				 			player3washit=true;
			 			 ShotExplosion(ball.getX()-ball.getWidth() *2, ball.getY()-ball.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body.setTransform(1000, 1000, 0);
				    			  ball.setPosition(1000,1000);
				    			 }});
			 				
			 					ballCanCollide=true;
			 					
			 					
			 					if (player3washit) {
						   			tank3.HitPoints++;
						   			if (tank3.HitPoints>=4) {
						   			tank3.TankBody.setCurrentTileIndex(1,4); 
						   			player3washit=false;
						   			tank3.isDEAD=true;
					 	   			putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY() , tile_nazi_tank, tank3.TankBody);
						   			}
						   	else {
					   			tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
					   		 player3washit=false;
					   		}
					 		         
									}
			 					
							}
						
						
					  	}//END IF BALL DETECT
				
				
				
				
				
				if (ball2 != null && ball2CanCollide==true ) {
					///check if Ball 2 has hit Ground zone :  
					if( ball2.collidesWith(ground)||ball2.collidesWith(ground_superior)) {
						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth() *2, ball2.getY()-ball2.getHeight() *2) ; 
						SoundExplosion();
						
						
						
		    			mEngine.runOnUpdateThread(new Runnable() { @Override
		    			public void run() {
		    			  ball_body2.setTransform(1000, 1000, 0);
		    			  ball2.setPosition(1000,1000);
		    			 }});
						 
						ball2CanCollide=true;
						
						}//END COLLIDE GROUND
					
					
					///check if Ball 2 has hit Tank 1 
					if (ball2.collidesWith(tank1.TankBody) ) {
						ball2CanCollide=false;
						player1washit=true;
			 			 ShotExplosion(ball2.getX()-ball2.getWidth() *2, ball2.getY()-ball2.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body2.setTransform(1000, 1000, 0);
				    			  ball2.setPosition(1000,1000);
				    			 }});
			 				
			 					ball2CanCollide=true;
			 					
			 					
			 					if (player1washit) {
			 						
			 						 // Armour takes the whole hit: the skirt is removed and
			 						 // HitPoints stay unchanged. The death check below still runs
			 						 // with the current value.
			 						 if (tank1.isArmoured==true) {
			 							 tank1.isArmoured=false;
								   		 
			 							mEngine.runOnUpdateThread(new Runnable() { @Override
						    			public void run() {
				    		   		   
				    		   			skirt.detachSelf();
				    		   			
				    		   			 }});
			 						 }
			 							
			 						 
			 						 else { 
				  			  tank1.HitPoints++;
						   			}
						   			
			 						 
			 						 // Damage rule: the fourth counted hit kills. Below 4, the
			 						 // frame row shown equals HitPoints, so 1, 2 and 3 show
			 						 // growing damage. Column 0 is the player's tank.
			 						 if (tank1.HitPoints>=4) {
						   			tank1.TankBody.setCurrentTileIndex(0,4);
						   			player1washit=false;
						   			tank1.isDEAD=true;
					 	   	    	putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
					 	   			
					
						   			}
						   			
						   	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		    player1washit=false;
					   		    }
					 		         
									}
			 					
							}
					  	}//END IF BALL2 DETECT
					
				
				if (ball3 != null && ball3CanCollide==true ) {
					///check if Ball 3 has hit Ground zone :  
					if( ball3.collidesWith(ground)||ball3.collidesWith(ground_superior)) {
						ball3CanCollide=false;
						ShotExplosion(ball3.getX()-ball3.getWidth() *2, ball3.getY()-ball3.getHeight() *2) ; 
						SoundExplosion();
						
						
						
		    			mEngine.runOnUpdateThread(new Runnable() { @Override
		    			public void run() {
		    			  ball_body3.setTransform(1000, 1000, 0);
		    			  ball3.setPosition(1000,1000);
		    			 }});
						 
						ball3CanCollide=true;
						
						}//END COLLIDE GROUND
					
					
					///check if Ball 3 has hit Tank 1 
					if (ball3.collidesWith(tank1.TankBody) ) {
						ball3CanCollide=false;
						player1washit=true;
			 			 ShotExplosion(ball3.getX()-ball3.getWidth() *2, ball3.getY()-ball3.getHeight() *2) ;
			 	 		SoundExplosion();
			 				
			 				
			 				
			 				mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
			 					ball_body3.setTransform(1000, 1000, 0);
				    			  ball3.setPosition(1000,1000);
				    			 }});
			 				
			 					ball3CanCollide=true;
			 					
			 					
			 					if (player1washit) {
			 						
			 						 if (tank1.isArmoured==true) {
			 							 tank1.isArmoured=false;
								   		 
			 							mEngine.runOnUpdateThread(new Runnable() { @Override
						    			public void run() {
				    		   		   
				    		   			skirt.detachSelf();
				    		   			
				    		   			 }});
			 						 }
			 							
			 						 
			 						 else { 
				  			  tank1.HitPoints++;
						   			}
						   			 
			 						 
			 						 if (tank1.HitPoints>=4) {
						   			tank1.TankBody.setCurrentTileIndex(0,4);
						   			player1washit=false;
						   			tank1.isDEAD=true;
					 	   	    	putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
					 	   			
					
						   			}
						   			
						   	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		    player1washit=false;
					   		    }
					 		         
									}
			 					
							}
					  	}//END IF BALL3 DETECT
					
				//================ check mine collide ! 
					
				
	       if (tank1CanCollide && tank1.TankBody.collidesWith(mine)) {
	    	tank1CanCollide=false;
	    	
	    	BombExplosion(mine.getX()-20,mine.getY()-50);
	    	SoundExplosion();
			
  			mEngine.runOnUpdateThread(new Runnable() { @Override
			public void run() {
				  mine.detachSelf();
				 }});
			
				// Armour absorbs the mine: only the skirt is lost. Without armour the tank dies at
				// once, whatever its HitPoints.
				if (tank1.isArmoured == true) { 
				   		   tank1.isArmoured=false;
					   	   
					   		 
							mEngine.runOnUpdateThread(new Runnable() { @Override
			    			public void run() {
	    		   		   
	    		   			skirt.detachSelf();
	    		   		   tank1CanCollide=false; 
	    		   		 
	    		   			}});
					   	   
					   		 
					}
					
				else { 
					tank1.TankBody.setCurrentTileIndex(0,4);
		   			player1washit=false;
		   			tank1.isDEAD=true;
	   	    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
	   			
		   			}
		   		    
	    }
	
	
       //================ check Rock 1 Collision  
       if (tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody)) {
    	tank1CanCollidewithRock1=false; 
    	
    	RockExplosion(rock1.getX()-10f,rock1.getY()+5f);
		
		  
		mEngine.runOnUpdateThread(new Runnable() { @Override
			public void run() {
			 
				rock1.setPosition(rock1.getX(), -200);      }});
		
		    	if (tank1.isArmoured == true) { 
				   		   tank1.isArmoured=false;
					   	   
					   		 
							mEngine.runOnUpdateThread(new Runnable() { @Override
			    			public void run() {
	    		   		   
	    		   			skirt.detachSelf();
	    		   		    
	    		   			
	    		   		    // In the armoured case the flag is set true here as well as after the
	    		   		    // branch, so it ends up true either way.
	    		   		    tank1CanCollidewithRock1=true; 
	    		   			
	    		   			 }});
					   	   
					    }
				else { 
					
					   tank1.HitPoints++;
					 
					   if (tank1.HitPoints>=4) {
					   			tank1.TankBody.setCurrentTileIndex(0,4);
					   			player1washit=false;
					   			tank1.isDEAD=true; 
				 	   			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
						   			}
					   			
					   			 	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		    player1washit=false;
					   		    }
							   		    
		   			
		   			}
					
					
					tank1CanCollidewithRock1=true; 
		  }
		       
		     
			   //================ check Rock 2 Collision 
		       if (tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody)) {
		    	tank1CanCollidewithRock2=false; 
		    	
		    	RockExplosion(rock2.getX()-10,rock2.getY()+5);
		 		
	 			 
	 			mEngine.runOnUpdateThread(new Runnable() { @Override
				public void run() {
					 
					rock2.setPosition(rock2.getX(), -200);      }});
			
			
		    	if (tank1.isArmoured == true) { 
					   tank1.isArmoured=false;
						   	   
						   		 
								mEngine.runOnUpdateThread(new Runnable() { @Override
				    			public void run() {
		    		   		   
		    		   			skirt.detachSelf();
		    		   		   tank1CanCollidewithRock2=true; 
		    		   		 
		    		   			}});
						   	   
						   		 
						}
						
					else { 
						   tank1.HitPoints++;
						   if (tank1.HitPoints>=4) {
						   			tank1.TankBody.setCurrentTileIndex(0,4);
						   			player1washit=false;
						   			tank1.isDEAD=true;
					 	   			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY() , tile_usa_tank, tank1.TankBody);
											
						   			}
						   	else {
					   			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					   		 player1washit=false;
					   		}
					 
		    		}
					
					tank1CanCollidewithRock2=true; 
		       }
		    	

				// These checks run every frame, so once a side is dead setDefeat or setVictory is
				// called on every later frame. Victory needs both enemy tanks dead.
				if (tank1.isDEAD) 
					setDefeat();
				
					if (tank2.isDEAD && tank3.isDEAD)
						setVictory();
			
					}
					}
	        		 
		      );		

		    	 
		    	 
		    	 
		    	 // Exactly 180 helper dots are created once and parked off screen at (-10,-10).
		    	 // Aimers must be empty on entry, because get(i) attaches the i-th entry and any
		    	 // leftovers would be attached again instead of the new ones.
		    	 for (int i=0; i < 180; i++) {  
		    			Aimers.add(new Sprite(-10,-10 ,tex_aimhelper.deepCopy()));    
		    			gameScene.attachChild(Aimers.get(i));}
					
				 
		    	 // The AI timer repeats every 6 s. tank2 fires at once and tank3 one second later
		    	 // through mHandler, so their shots do not start together.
		    	 gameScene.registerUpdateHandler(new TimerHandler(6 , true, new ITimerCallback() {
                         @Override
                         public void onTimePassed(final TimerHandler pTimerHandler) {
                        	 
                        	 
                        	 if (tank2.isAI==true ) {
                        	 if (tank2.HitPoints<4)
                        		 enemyFire();
                        	 }
                        	 
                        	 if (tank3.isAI==true ) {
                            	 if (tank3.HitPoints<4)
                            		  mHandler.postDelayed(shoot2, 1000);
                            	 }
                        	 
                         	}  })         
                        
                        );
		    	 
		    	 
		    	 // allow2shoot first runs 1 s after setup.
		    	 mHandler.postDelayed(allow2shoot, 1000);
				 
			  
			// The HUD is attached to the camera only after all its children exist.
			camera.setHUD(gameHUD);
			 
			
			
	}
		
	
	/**
	 * Projectile sprites stay null until a shot is made; the per-frame checks skip any that are
	 * null.
	 */
	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;

	Handler mHandler;
  
}
