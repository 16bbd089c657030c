package com.belriro.tanks;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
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

/**
 * One level: the player's tank1 against tank2 and tank3, with touch aiming, one-shot special
 * weapons and Box2D physics.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	SmoothCamera camera;
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	Scene gameplayScene;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;

	TextureRegion tex_background_sea;
	TextureRegion tex_background_water;
	TextureRegion tex_terra1;
	TextureRegion tex_terra2;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_bridge;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TiledTextureRegion tiled_AT_gun;
	TextureRegion tex_sandbag;
	TextureRegion tex_sandbag2;
	TextureRegion tex_sandbag_horizontal;
	TextureRegion tex_pixel;
	TextureRegion tex_grass1;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_wheel;
	TextureRegion tex_skirt;
	TextureRegion tex_cancel;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TextureRegion tiled_background_mid;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tile_bomber_button;
	
	//PHYSICS VARS
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body bomb_body;
	Body nuke_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body rocket_body;
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	//other
	Font font;
	ChangeableText Reloading;
	ChangeableText select_target;
	private Handler mHandler;
	
	Line AimLine;
	
	//---------------------------------------------
	// GAME OBJECTS
	//---------------------------------------------
	Sprite power_bar;
	Sprite power_shot;
	Sprite aim;
	Sprite skirt;
	Sprite cancel;
	Sprite cancel2;
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite bomb;
	Sprite nuke;
	Sprite rocket;
	
	
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite bomber_button;
	
	Tank tank1;
	Tank tank2;
	Tank tank3;
	ArrayList<Sprite> Aimers=new ArrayList<Sprite>();
	
	/**
	 * AndEngine's order is density, elasticity, friction: density 1, bounce 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	
	//---
	boolean canShoot=true;
	boolean player1washit=false;
	boolean player2washit=false;
	boolean player2washitbyrocket=false;
	boolean player3washit=false;
	boolean player3washitbyrocket=false;
	boolean isAimSpanning=false;
	boolean SkirtAllowed=true;
	boolean RocketAllowed=true;
	boolean canShootRocket=false;
	boolean NukeAllowed=true;
	boolean isNukeMode=false;
	boolean BomberAllowed=true;
	boolean isBomberMode=false;
	
	//COLLISION BOOLEANS
	boolean rocketCanCollide=true;
	boolean ballCanCollide=true;
	boolean ball2CanCollide=true;
	boolean ball3CanCollide=true;
	boolean bombCanCollide=true;
	boolean nukeCanCollide=true;
	
	/**
	 * px and py are the aim origin in scene coordinates. vx and vy are the velocity taken from the
	 * current drag.
	 */
	float px; float py; float vx; float vy;
	float power=0f;
	//------
	
	public void CreatGame11(){  // ИГРОВАЯ СЦЕНА.
		// Parallax speed 5. The sea has factor 0 and stays still. The water strips lower on screen
		// (390, 410, 430) scroll faster (-1, -1.5, -2) to give depth.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
	    // The sea is placed flush with the bottom of a 480-pixel-tall view.
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sea.getHeight(), tex_background_sea)));
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 50, tiled_background_mid)));
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, new Sprite(0, 390, tex_background_water)));
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.5f, new Sprite(0, 410, tex_background_water)));
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 430, tex_background_water)));

	    gameplayScene.setBackground(autoParallaxBackground);
	    
	   select_target=new ChangeableText(300, 100, this.font, "Select Target Area :");
	   select_target.setColor(1f,0,0);
	   gameHUD.attachChild(select_target);
	   select_target.setVisible(false);
	   
	   
	   // This cancel button is for bomber mode and sits on the same spot as the nuke cancel button
	   // below. Both start hidden.
	   cancel2=new Sprite(680,90, tex_cancel)
	   {
		   @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction())
		        {
		            case TouchEvent.ACTION_DOWN:
		            	
		            	isBomberMode=false;
		            	
		         		select_target.setVisible(false);
		            	EnableForBomber();
		              
		            break;
		           
		        }
				
				return true;
			}
	   };
	   gameHUD.attachChild(cancel2);	   
	   cancel2.setVisible(false);
	   //КНОПКИ
	   cancel=new Sprite(680,90, tex_cancel)
	   {
		   @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction())
		        {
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
	   gameHUD.attachChild(cancel);	   
	   cancel.setVisible(false);
	   
		skirt=new Sprite(0,0,tex_skirt);
		
		skirt_button=new AnimatedSprite(380,15,tiled_skirt_button){
		 
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction())
	             {
	                 case TouchEvent.ACTION_DOWN:
	                 {
	                	 // The skirt can be fitted once per game because SkirtAllowed is cleared.
	                	 // Attaching it here is what makes it visible.
	                	 if(SkirtAllowed){
	                		 tank1.isArmoured=true;
	            			gameplayScene.attachChild(skirt);		
	                		SkirtAllowed=false;
	                		 skirt_button.setCurrentTileIndex(1);
	                		 
	        				SoundPutArmour();
	                	 }
	                 }
	                 break;
	             }
				return true;
				
			}
			
		};
		// Tile 0 means the ability is still available and tile 1 means it has been used. The
		// button is drawn to match the flag when the scene is built.
		if(SkirtAllowed){
		skirt_button.setCurrentTileIndex(0);
		}else{
			skirt_button.setCurrentTileIndex(1);
		}
		 gameHUD.attachChild(skirt_button);
		 gameHUD.registerTouchArea(skirt_button);
		 
		
		rocket_button=new AnimatedSprite(480,15,tiled_rocket_button){
			 
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction())
	             {
	                 case TouchEvent.ACTION_DOWN:
	                 {
	                	 if(RocketAllowed){
	                	 
	                		 // Only arms the next shot. On release this flag selects the rocket
	                		 // sound instead of the cannon sound.
	                		 canShootRocket=true;
	            			
	                		 RocketAllowed=false;
	                		 rocket_button.setCurrentTileIndex(1);
	                	 }
	                 }
	                 break;
	             }
				return true;
				
			}
			
		};
		if(RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
		}else{
			rocket_button.setCurrentTileIndex(1);
		}
		 gameHUD.attachChild(rocket_button);
		 gameHUD.registerTouchArea(rocket_button);
		 
		 nuke_button=new AnimatedSprite(680,15,tiled_nuke_button){
			 
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction())
		             {
		                 case TouchEvent.ACTION_DOWN:
		                 {
		                	 if(NukeAllowed){
		                	 
		                		 AddTargetSelector();		 
		     					SoundAlarmStop();
		     					SoundAlarm();	 
		                	 }
		                 }
		                 break;
		             }
					return true;
					
				}
				
			};
			if(NukeAllowed){
				nuke_button.setCurrentTileIndex(0);
			}else{
				nuke_button.setCurrentTileIndex(1);
			}
			 gameHUD.attachChild(nuke_button);
			 gameHUD.registerTouchArea(nuke_button);
			 
			bomber_button=new AnimatedSprite(580,15,tile_bomber_button){
				 
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction())
		             {
		                 case TouchEvent.ACTION_DOWN:
		                 {
		                	 if(BomberAllowed){
		                	 
		                		 AddTargetSelectorBomber();		 
		     			
		                	 }
		                 }
		                 break;
		             }
					return true;
					
				}
				
			};
			if(BomberAllowed){
				bomber_button.setCurrentTileIndex(0);
			}else{
				bomber_button.setCurrentTileIndex(1);
			}
			 gameHUD.attachChild(bomber_button);
			 gameHUD.registerTouchArea(bomber_button);
			 
			power_bar=new Sprite(20, 10, tex_power_bar);
			gameHUD.attachChild(power_bar);
			
			power_shot=new Sprite(25,13,tex_power_shot);
			gameHUD.attachChild(power_shot);
			
			moveLeft=new AnimatedSprite(20, 410, tile_moveLeft){
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction())
		             {
		                 case TouchEvent.ACTION_DOWN:
		                 {
		                	 if(!tank1.isDEAD){
		                	 
		                		 // Positive motor speed on these wheel-first joints rolls the tank
		                		 // left, and negative speed rolls it right. Releasing always stops
		                		 // it, even when the tank is dead.
		                		 motor1.setMotorSpeed(7f);
		                		 motor2.setMotorSpeed(7f);
		                		 motor3.setMotorSpeed(7f);
		                		 motor4.setMotorSpeed(7f);
		                	 }
		                 }
		                 break;
		                 case TouchEvent.ACTION_UP:
			                 {
			                		 motor1.setMotorSpeed(0f);
			                		 motor2.setMotorSpeed(0f);
			                		 motor3.setMotorSpeed(0f);
			                		 motor4.setMotorSpeed(0f);
			                 }
			                 break;
		             }
					return true;
					
				}
			};
			gameHUD.attachChild(moveLeft);
		    gameHUD.registerTouchArea(moveLeft);
			
			moveRight=new AnimatedSprite(690, 410, tile_moveRight){
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction())
		             {
		                 case TouchEvent.ACTION_DOWN:
		                 {
		                	 if(!tank1.isDEAD){
		                	 
		                	 motor1.setMotorSpeed(-7f);
	                		 motor2.setMotorSpeed(-7f);
	                		 motor3.setMotorSpeed(-7f);
	                		 motor4.setMotorSpeed(-7f);
		                	 }
		                 }
		                 break;
		                 case TouchEvent.ACTION_UP:
			                 {
			                		 motor1.setMotorSpeed(0f);
			                		 motor2.setMotorSpeed(0f);
			                		 motor3.setMotorSpeed(0f);
			                		 motor4.setMotorSpeed(0f);
			                 }
			                 break;
		             }
					return true;
					
				}
			};
			gameHUD.attachChild(moveRight);
		    gameHUD.registerTouchArea(moveRight);
			
		Reloading=new ChangeableText(50,60,this.font,"Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		// Sprites built with deepCopy get their own tile state. A shared TiledTextureRegion would
		// make every sprite using it show the same frame.
		tank1=new Tank("Player1",new AnimatedSprite(100f,200f,tiled_tank1.deepCopy()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// The aim origin is offset 30 px right and 30 px up from the first touch, so
					// every later drag vector is measured from that point.
					px=pSceneTouchEvent.getX()+30;
					py=pSceneTouchEvent.getY()-30;
					isAimSpanning=true;
					
					
					
					if(isAimSpanning){
						AimLine=new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()+tank1.TankBody.getHeight()/6f);
						AimLine.setColor(1f, 0, 0);
						gameplayScene.attachChild(AimLine);
						// The aim marker sits at the hull's right edge, 5 px in and a quarter of
						// the hull height above it.
						aim=new Sprite(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4f,tex_aim);
						gameplayScene.attachChild(aim);
						// The movement buttons are unregistered while aiming so the drag cannot
						// also drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
						
					}
					
					
				}else if(pSceneTouchEvent.isActionMove()){
					// This local shadows the power field, so the field is untouched here. The bar
					// marker's x is the drag length: 30 px across and 40 px down gives 50.
					float power=(float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+
							(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()));
					power_shot.setPosition(power,power_shot.getY());
					
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()+tank1.TankBody.getHeight()/7f);
						aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4f);
						vx=(px-pSceneTouchEvent.getX())/1.775f;
						vy=(py-pSceneTouchEvent.getY())/1.775f;
						DrawTraject(px, py, vx, vy);
					}
				}else if(pSceneTouchEvent.isActionUp()){
					// Launch velocity is the drag divided by 10, while the preview above divides
					// by 1.775. A 100 px pull therefore previews with 56.3 but launches with 10.
					vx=(px-pSceneTouchEvent.getX())/10f;
					vy=(py-pSceneTouchEvent.getY())/10f;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// A shot fires only when the finger is released left of and below the aim
					// origin (vx>0, vy<0 in screen coordinates where y grows downward), so pulling
					// back launches up and to the right. Any other release only cleans up the aim
					// line and the aim sprite.
					if(vx>0f && vy<0f && canShoot){
						if(canShootRocket){
							SoundRocket();
						}else{
						SoundShoot();
						}
					
						addBall(px,py,vx,vy);
						// The muzzle flash is drawn three quarters of the way along the hull.
						GunShot(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4f,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4f);
						canShoot=false;
						Reloading.setVisible(true);
						// Touches on the tank are ignored after a shot until it is registered
						// again elsewhere. Reloading stays visible meanwhile.
						gameplayScene.unregisterTouchArea(tank1.TankBody);
					}
					// Detaching is queued on the update thread because this touch callback may run
					// while the scene is being updated.
					if(AimLine!= null){
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								AimLine.detachSelf();
							}
							
						});
					}
					if(aim!= null){
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								aim.detachSelf();
							}
							
						});
					}
					power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
					Episode1_2.this.power=0f;
					// Posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning=false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2=new Tank("Player2",new AnimatedSprite(650f,200f,tiled_tank2),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		tank3=new Tank("Player3",new AnimatedSprite(420f,345f,tiled_AT_gun),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		// Each wheel gets its own copy of the region for the same reason.
		wheel1=new AnimatedSprite(110,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2=new AnimatedSprite(130,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3=new AnimatedSprite(150,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4=new AnimatedSprite(170,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		wheel5=new AnimatedSprite(660,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6=new AnimatedSprite(680,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7=new AnimatedSprite(700,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8=new AnimatedSprite(720,230,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		
		
		final Sprite terra1=new Sprite(-5,280, tex_terra1);
		gameplayScene.attachChild(terra1);
		
		final Sprite terra2=new Sprite(518,280, tex_terra2);
		gameplayScene.attachChild(terra2);
		
		final Sprite bridge=new Sprite(274,380, tex_bridge);
		gameplayScene.attachChild(bridge);
		
		
		Sprite sandbag=new Sprite(600,241,tex_sandbag);
		gameplayScene.attachChild(sandbag);
		Sprite sandbag2=new Sprite(750,202,tex_sandbag2);
		gameplayScene.attachChild(sandbag2);
		
		Sprite sandbag3=new Sprite(710,170,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag3);
		
		Sprite sandbag4=new Sprite(674,170,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag4);
		
		Sprite grass_for_terra1=new Sprite(-23,274,tex_grass1);
		Sprite grass_for_terra2=new Sprite(524,274,tex_grass1);
		gameplayScene.attachChild(grass_for_terra1);
		gameplayScene.attachChild(grass_for_terra2);
		
		//PHYSICS
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);
		final Shape ground = new Rectangle(0, 478, 800, 2);
		// Density 0 is fine because this fixture only goes on a static body.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		ground.setColor(0,0,0);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		// The world steps only because it is registered as an update handler on the scene.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		//TANK1 PHYSICS BODY
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// After the connector syncs the sprite with the body, the skirt is moved onto the tank so
		// it follows the hull while armoured.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate( float pSecondsElapsed ){
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the player's tank
				if(tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		// tank3's body is tagged "player3", and sandbag3 and sandbag4 share "sandbag2", so a tag
		// alone cannot tell those bodies apart.
		tank1_body.setUserData("tank1");
		
		//TANK2 PHYSICS BODY
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		//TANK3 PHYSICS BODY
		tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");
		
		Sprite pixel=new Sprite(0,240,tex_pixel);
		gameplayScene.attachChild(pixel);
		
		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		//Tank2 wheels
		
		wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		
		
		wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		//Joints for wheels
		RevoluteJointDef MotorConfig=new RevoluteJointDef();
		MotorConfig.initialize(wheel1_body,tank1_body,wheel1_body.getWorldCenter());
		MotorConfig.enableMotor = true;
		MotorConfig.motorSpeed = 0f;
		MotorConfig.maxMotorTorque=30f;
		
		RevoluteJointDef MotorConfig2=new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body,tank1_body,wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0f;
		MotorConfig2.maxMotorTorque=30f;
		
		RevoluteJointDef MotorConfig3=new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body,tank1_body,wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0f;
		MotorConfig3.maxMotorTorque=30f;
		
		RevoluteJointDef MotorConfig4=new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body,tank1_body,wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0f;
		MotorConfig4.maxMotorTorque=30f;
		
		//tank2
		RevoluteJointDef MotorConfig5=new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body,tank2_body,wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0f;
		MotorConfig5.maxMotorTorque=30f;
		
		RevoluteJointDef MotorConfig6=new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body,tank2_body,wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0f;
		MotorConfig6.maxMotorTorque=30f;
		
		RevoluteJointDef MotorConfig7=new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body,tank2_body,wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0f;
		MotorConfig7.maxMotorTorque=30f;
		
		RevoluteJointDef MotorConfig8=new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body,tank2_body,wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0f;
		MotorConfig8.maxMotorTorque=30f;
		
		
		// Joints are created only after all wheel and hull bodies exist. motor1 to motor4 drive
		// tank1, and motor5 to motor8 belong to tank2 and are not driven here.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		//tank2
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		
		Body pixel_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body.setUserData("pixel");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel, pixel_body, true, true));
		
		//sandbag
		Body sandbag_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body.setUserData("sandbag");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag, sandbag_body, true, true));
		
		Body sandbag_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body2.setUserData("sandbag2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag_body2, true, true));
		
		Body sandbag_body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag3,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body3.setUserData("sandbag2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag_body3, true, true));
		
		Body sandbag_body4 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body4.setUserData("sandbag2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag_body4, true, true));
		
		//TERRA
		Body terra1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, terra1,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		terra1_body.setUserData("terra1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(terra1, terra1_body, true, true));
		
		Body terra2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, terra2,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		terra2_body.setUserData("terra2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(terra2, terra2_body, true, true));
		
		Body bridge_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, bridge,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		bridge_body.setUserData("bridge");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bridge, bridge_body, true, true));
		
		// Runs every frame and does all projectile collision checks by sprite overlap, not Box2D
		// contacts. Each branch clears its CanCollide flag, shows an explosion and then parks the
		// body and sprite at (1000,1000) instead of destroying them, so the same projectile
		// objects can be fired again. The parking is queued with runOnUpdateThread rather than
		// done inline.
		gameplayScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
				DropBomb();
				if(rocket != null && rocketCanCollide){//ROCKET
					if(rocket.collidesWith(terra1) || rocket.collidesWith(terra2) || rocket.collidesWith(bridge)){
						rocketCanCollide=false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
							
						});
						rocketCanCollide=true;
					}
					if(rocket.collidesWith(tank2.TankBody)){
						rocketCanCollide=false;
						player2washitbyrocket=true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
						
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
							
						});
						
						rocketCanCollide=true;
						// A rocket kills outright: HitPoints jumps to 5 whatever it was, so every
						// kill path in this handler leaves HitPoints at 4 or more.
						if(player2washitbyrocket){
							tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket=false;
							tank2.isDEAD=true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
					}
					if(rocket.collidesWith(tank3.TankBody)){
						rocketCanCollide=false;
						player3washitbyrocket=true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
						
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
							
						});
						rocketCanCollide=true;
						if(player3washitbyrocket){
							tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket=false;
							tank3.isDEAD=true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
							
						}
					}
					
				}
				if(ball!=null && ballCanCollide){//BALL
					if(ball.collidesWith(terra1) || ball.collidesWith(terra2) || ball.collidesWith(bridge)){
						ballCanCollide=false;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
							
						});
						ballCanCollide=true;
					}
					if(ball.collidesWith(tank2.TankBody)){
						ballCanCollide=false;
						player2washit=true;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
							
						});
						
						ballCanCollide=true;
						// Cannonball damage adds one hit point per hit. Below 4 the tile index
						// equals HitPoints and shows the damage stage; the fourth hit sets tile 4,
						// marks the tank dead and spawns debris. For example, three hits show tile
						// 3 and the fourth kills the tank.
						if(player2washit){
							tank2.HitPoints=tank2.HitPoints+1;
							if(tank2.HitPoints >= 4){
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit=false;
								tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
							}else{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
								player2washit=false;
							}
						}
					}
					if(ball.collidesWith(tank3.TankBody)){
						ballCanCollide=false;
						player3washit=true;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
							
						});
						ballCanCollide=true;
						if(player3washit){
							tank3.HitPoints=tank3.HitPoints+1;
							if(tank3.HitPoints >= 4){
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit=false;
								tank3.isDEAD=true;
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
							}else{
								tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
								player3washit=false;
								
							}
							
						}
					}
					
				}
				
				if(ball2!=null && ball2CanCollide){//BALL2
					if(ball2.collidesWith(terra1) || ball2.collidesWith(terra2) || ball2.collidesWith(bridge)){
						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
							
						});
						ball2CanCollide=true;
					}
					if(ball2.collidesWith(tank1.TankBody)){
						ball2CanCollide=false;
						player1washit=true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
						
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
							
						});
						
						ball2CanCollide=true;
						if(player1washit){
							// The armour skirt absorbs exactly one hit. That hit removes the skirt
							// and leaves HitPoints unchanged, so the tile below stays at the
							// current damage stage.
							if(tank1.isArmoured){
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable(){
									
									@Override
									public void run() {
										skirt.detachSelf();
									}
									
								});
							}else{
								tank1.HitPoints=tank1.HitPoints+1;
							}
							
							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							}else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit=false;
							}
						}
					}
					
				}
				
				if(ball3!=null && ball3CanCollide){//BALL3
					if(ball3.collidesWith(terra1) || ball3.collidesWith(terra2) || ball3.collidesWith(bridge)){
						ball3CanCollide=false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
							
						});
						ball3CanCollide=true;
					}
					if(ball3.collidesWith(tank1.TankBody)){
						ball3CanCollide=false;
						player1washit=true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
						
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
							
						});
						
						ball3CanCollide=true;
						if(player1washit){
							if(tank1.isArmoured){
								tank1.isArmoured=false;
								mEngine.runOnUpdateThread(new Runnable(){
									
									@Override
									public void run() {
										skirt.detachSelf();
									}
									
								});
							}else{
								tank1.HitPoints=tank1.HitPoints+1;
							}
							
							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							}else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit=false;
							}
						}
					}
					
				}
				if(bomb!=null && bombCanCollide){//BOMB
					if(bomb.collidesWith(terra1) || bomb.collidesWith(terra2) || bomb.collidesWith(bridge)){
						bombCanCollide=false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
							
						});
						bombCanCollide=true;
					}
					
					// The bomb reuses the rocket flag and the same instant kill.
					if(bomb.collidesWith(tank2.TankBody)){
						bombCanCollide=false;
						player2washitbyrocket=true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
							
						});
						bombCanCollide=true;
						if(player2washitbyrocket){
							tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket=false;
							tank2.isDEAD=true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
					}
					if(bomb.collidesWith(tank3.TankBody)){
						bombCanCollide=false;
						player3washitbyrocket=true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
						
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
							
						});
						bombCanCollide=true;
						if(player3washitbyrocket){
							tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket=false;
							tank3.isDEAD=true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
						}
					}
				}
				if(nuke!=null && nukeCanCollide){//NUKE
					// The nuke detonates on terrain or on either enemy, and then destroys both
					// tank2 and tank3 regardless of which one it touched.
					if(nuke.collidesWith(terra1) || nuke.collidesWith(terra2) || nuke.collidesWith(bridge)
							|| nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody) ){
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
						mEngine.runOnUpdateThread(new Runnable(){
						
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
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						
						tank3.HitPoints=5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
					}
				}
				// Checked every frame, so setDefeat and setVictory are called again on each frame
				// while their condition holds. Victory needs both enemies dead.
				if(tank1.isDEAD){
					setDefeat();
				}
				if(tank2.isDEAD && tank3.isDEAD){
					setVictory();
				}
				
			}
			@Override
			public void reset() {}
			
		});
		
		// 180 aim-helper sprites are created once and parked just off-screen at (-10,-10).
		for(int i=0;i<180;i++){
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// Repeats every 7 seconds for the whole level.
		gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{	
				// Checking HitPoints<4 is enough to stop a dead tank2 from firing, because every
				// kill path here sets HitPoints to 4 or 5. tank3 also checks isDEAD.
				if(tank2.isAI && tank2.HitPoints<4){
					enemyFire();
				}
				
					if(tank3.isAI && tank3.HitPoints<4 && !tank3.isDEAD){
						// tank3 fires 4 s after tank2 on each 7 s tick, so the two enemy shots are
						// staggered rather than simultaneous.
						mHandler.postDelayed(shoot2,4000);
					}
				
			}
		}));
		
		// allow2shoot runs once, 1 s after setup.
		mHandler.postDelayed(allow2shoot,1000);
		
		camera.setHUD(gameHUD);
	}
	
	/**
	 * Posted on the Android Handler, then handed to the engine's update thread, so enemy2Fire
	 * changes the scene on the same thread as the game loop.
	 */
	Runnable shoot2= new Runnable(){
		@Override
		public void run(){
			mEngine.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {	
					enemy2Fire();
				}
				
			});
		}
	};
	
}
