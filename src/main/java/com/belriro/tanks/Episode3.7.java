package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MotionEvent;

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

/**
 * Single-screen tank duel: the player drives and aims tank1 by touch, and tank2 fires on a timer.
 * All game state sits in the fields below and is built once by CreatGame28.
 */
public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener
{

	Scene gameplayScene;
	
	
	SmoothCamera camera;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;

	/**
	 * Density 1, elasticity 0.2 and friction 0.5, shared by the tanks, wheels, edge pixels and
	 * sandbags.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	TiledTextureRegion tiled_wheel;
	TextureRegion tex_background_sand2;
	TextureRegion tex_sand;
	TiledTextureRegion tile_quicksand;
	TextureRegion tex_xau_sand1;	
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TextureRegion tex_pixel;
	TextureRegion tex_aim;	
	TextureRegion tex_aimhelper;
	TextureRegion tex_power_shot;
	TextureRegion tex_power_bar;
		
	
	Font font;

	Tank tank1;
	Body tank1_body;
	Tank tank2;
	Body tank2_body;

	
	
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	
	AnimatedSprite nuke_button;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite bomber_button;
	ChangeableText select_target;
	Sprite cancel;
	Sprite cancel2;
	
	Sprite power_bar;
	Sprite power_shot;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	
	AnimatedSprite wheel1; Body wheel1_body;
	AnimatedSprite wheel2; Body wheel2_body;
	AnimatedSprite wheel3; Body wheel3_body;
	AnimatedSprite wheel4; Body wheel4_body;
	AnimatedSprite wheel5; Body wheel5_body;
	AnimatedSprite wheel6; Body wheel6_body;
	AnimatedSprite wheel7; Body wheel7_body;
	AnimatedSprite wheel8; Body wheel8_body;
	

	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	
	
	Sprite ball;Body ball_body;
	Sprite ball2;Body ball_body2;
	
	Sprite nuke;Body nuke_body;
	Sprite bomb;Body bomb_body;
	Sprite rocket;Body rocket_body;
	Line AimLine;
	float px;
	float py;
	float vx;
	float vy;
	
	
	boolean canShoot = true;
	boolean player1washit  = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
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
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	float power=0;

	TextureRegion tex_sandbag;
	TextureRegion tex_skirt;
	Sprite skirt;
	TextureRegion tex_cancel;
	

	ChangeableText Reloading;

	
	/**
	 * Builds the whole level in this order: background, HUD controls, tanks, wheels, terrain,
	 * physics bodies and joints, the per-frame collision handler, the aim-dot pool and the enemy
	 * fire timer. The textures, font, gameplayScene, gameHUD, camera and mHandler must already be
	 * set, because every one of them is used here.
	 */
	public void CreatGame28(){
		
		  // The background's parallax factor is 0, so it never scrolls. Its y of 480 minus the
		  // height keeps the image on the bottom of a 480 px view.
		  final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		  autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand2.getHeight(), tex_background_sand2)));
		 
			gameplayScene.setBackground(autoParallaxBackground);  
		
		
		select_target = new ChangeableText(300,100,font,"Select Target Area :");
		select_target.setColor(1,0,0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		  // This cancels bomber target selection: it leaves bomber mode, hides the prompt and
		  // calls EnableForBomber. It sits at the same spot as cancel, at 680, 90.
		  cancel2 = new Sprite(680,90,tex_cancel){
			  
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	  isBomberMode=false;
			            	  select_target.setVisible(false);
			            	  EnableForBomber();
			            	  break;
			              }
			              return true;
			      };
			  };
			  gameHUD.attachChild(cancel2);
		 
			  cancel2.setVisible(false);
	
			  // This cancels nuke target selection: it stops the alarm, leaves nuke mode, hides
			  // the prompt and calls EnableForNuke.
			  cancel = new Sprite(680,90,tex_cancel){
				  
				      @Override
				      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
				              switch(pAreaTouchEvent.getAction()){
				              case MotionEvent.ACTION_DOWN:
				            	  SoundAlarmStop();
				            	  isNukeMode=false;
				            	  select_target.setVisible(false);
				            	  EnableForNuke();
				            	  break;
				              }
				              return true;
				      };
				  };
				  gameHUD.attachChild(cancel);
			 
				  cancel.setVisible(false);
		
				
		
		
		skirt = new Sprite(0,0,tex_skirt);
		
		
		
		// Armour can be bought once. SkirtAllowed turns false and tile 1 shows the spent state.
		skirt_button = new AnimatedSprite(380,15,tiled_skirt_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(SkirtAllowed){
			            	  tank1.isArmoured = true;
			            	  gameplayScene.attachChild(skirt);
			            	  SkirtAllowed = false;
			            	  skirt_button.setCurrentTileIndex(1);
			            	  SoundPutArmour();
			            	 }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  
			  // The button tile matches the flag at setup, so 0 means available and 1 means used.
			  if(SkirtAllowed){skirt_button.setCurrentTileIndex(0);}else{skirt_button.setCurrentTileIndex(1);}
			  
		
			  
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);


		
		
		rocket_button = new AnimatedSprite(480,15,tiled_rocket_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	  if(RocketAllowed){
			            	  canShootRocket = true;
			            	  RocketAllowed = false;
			            	  rocket_button.setCurrentTileIndex(1);
			            	  }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  if(RocketAllowed){rocket_button.setCurrentTileIndex(0);}else{rocket_button.setCurrentTileIndex(1);}
			  
		
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		
		
		nuke_button = new AnimatedSprite(680,15,tiled_nuke_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(NukeAllowed){
			            	  // The alarm is stopped before it is started, so a second tap
			            	  // restarts it.
			            	  AddTargetSelector();
			            	  SoundAlarmStop();
			            	  SoundAlarm();
			            	 }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  if(NukeAllowed){nuke_button.setCurrentTileIndex(0);}else{nuke_button.setCurrentTileIndex(1);}
		
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		
		
		bomber_button = new AnimatedSprite(580,15,tile_bomber_button){
			
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(BomberAllowed){
			            		 AddTargetSelectorBomber();
			            	 }
			                  break;
			              }
			              return true;
			      };
			  };
			  
			  if(BomberAllowed){bomber_button.setCurrentTileIndex(0);}else{bomber_button.setCurrentTileIndex(1);}
		
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		
		
		power_bar = new Sprite(20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		
		
		// All four tank1 motors get the same speed; its sign sets the direction, +7 here and -7
		// for moveRight. ACTION_UP stops them even after the tank is dead.
		moveLeft = new AnimatedSprite(20,410,tile_moveLeft){
		
			      @Override
			      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
			              switch(pAreaTouchEvent.getAction()){
			              case MotionEvent.ACTION_DOWN:
			            	 if(!tank1.isDEAD){
			            	  motor1.setMotorSpeed(7);	  
			            	  motor2.setMotorSpeed(7);
			            	  motor3.setMotorSpeed(7);
			            	  motor4.setMotorSpeed(7);
			            	 }
			                  break;
			              case MotionEvent.ACTION_UP:
				            	  motor1.setMotorSpeed(0);	  
				            	  motor2.setMotorSpeed(0);
				            	  motor3.setMotorSpeed(0);
				            	  motor4.setMotorSpeed(0);
				                  break;
			              }
			              return true;
			      };
			  };
		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
			
		
		moveRight = new AnimatedSprite(690,410,tile_moveRight){
			
		      @Override
		      public boolean onAreaTouched( final TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY){
		              switch(pAreaTouchEvent.getAction()){
		              case MotionEvent.ACTION_DOWN:
		            	  if(!tank1.isDEAD){
		            	  motor1.setMotorSpeed(-7);	  
		            	  motor2.setMotorSpeed(-7);
		            	  motor3.setMotorSpeed(-7);
		            	  motor4.setMotorSpeed(-7);
		            	  }
		                  break;
		              case MotionEvent.ACTION_UP:
			            	  motor1.setMotorSpeed(0);	  
			            	  motor2.setMotorSpeed(0);
			            	  motor3.setMotorSpeed(0);
			            	  motor4.setMotorSpeed(0);
			                  break;
		              }
		              return true;
		      };
		  };
	
	gameHUD.attachChild(moveRight);
	gameHUD.registerTouchArea(moveRight);
	
	Reloading = new ChangeableText(50,60,font,"Reloading...");
	gameHUD.attachChild(Reloading);
	Reloading.setVisible(false);
	
		
		
		
		
		           // The region is deep-copied so this sprite's tile index does not change other
		           // sprites that share the same texture.
		           tank1 = new Tank("Player1", new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()) {
               @Override
               public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                     
                       if (pSceneTouchEvent.isActionDown()) {
                    	   
                    	   // The anchor for power and velocity is offset 30 px right of and 30 px
                    	   // above the first touch, not the touch point itself.
                    	   px = pSceneTouchEvent.getX() + 30;
                    	   py = pSceneTouchEvent.getY() -30;
                    	   
                    	   isAimSpanning = true;
                    	   
                    	   if(isAimSpanning){
                              AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
                              AimLine.setColor(1, 0, 0);
                              gameplayScene.attachChild(AimLine);     
                              
                              aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
                              gameplayScene.attachChild(aim);
                              
                              // The move buttons are taken out of touch handling while aiming, so
                              // driving cannot shift the tank mid-aim. They are registered again
                              // on release.
                              gameHUD.unregisterTouchArea(moveLeft);
  	                          gameHUD.unregisterTouchArea(moveRight);
                           }
                    	   
                       } else if (pSceneTouchEvent.isActionMove()) {
                    	   
                    	   // The power bar's x becomes the straight-line distance from the anchor
                    	   // to the finger. Dragging 60 px across and 80 px down puts it at x =
                    	   // 100.
                    	   power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());
                    	   
                    	                          	   
                           if(isAimSpanning){
                        	AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
                            aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
                            // The preview divides by 1.775, not 10. The same 100 px drag gives vx
                            // of about 56.3 for DrawTraject.
                            vx = (px-pSceneTouchEvent.getX())/1.775f;
                            vy = (py-pSceneTouchEvent.getY())/1.775f;
                            DrawTraject(px,py,vx,vy);
                           }
                       } else if (pSceneTouchEvent.isActionUp()) {
                    	   
                    	   
                    	   
                           // Release velocity is the drag distance divided by 10. A drag 100 px
                           // left and 50 px down gives vx = 10 and vy = -5.
                           vx = (px-pSceneTouchEvent.getX())/10;
                           vy = (py-pSceneTouchEvent.getY())/10;
                           System.out.println("VX ="+vx);
                           System.out.println("VY ="+vy);
                           
                           // A shot fires only if the finger is released left of and below the
                           // anchor point (vx > 0, vy < 0). The shell then travels right and
                           // upward, since screen y grows downward.
                           if(vx>0&&vy<0&&canShoot){
                           if(canShootRocket){SoundRocket();}else{SoundShoot();}
                           addBall(px,py,vx,vy);
                           GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
                   		   // The tank stops taking touches here and the reload text shows. Nothing
                   		   // in this method registers the tank as a touch area again.
                   		   canShoot = false;
                   		   Reloading.setVisible(true);
                           gameplayScene.unregisterTouchArea(tank1.TankBody);
                           }
                           
                           // The aim line and sight are detached on the update thread. Removing
                           // scene children from the touch callback could clash with the scene
                           // being iterated.
                           if(AimLine != null)
                           mEngine.runOnUpdateThread(new Runnable() {
          					@Override
          					public void run() {
          						AimLine.detachSelf();			
          						}
          					});
                           
                           if(aim != null)
                               mEngine.runOnUpdateThread(new Runnable() {
              					@Override
              					public void run() {aim.detachSelf();	}
              					});
                           
                           power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
                           power = 0;
                           
                           // allow2shoot is posted on every release, whether or not a shot was
                           // fired. It runs 5 s later.
                           mHandler.postDelayed(allow2shoot, 5000);
                           
                           isAimSpanning = false;
                           gameHUD.registerTouchArea(moveLeft);
            	           gameHUD.registerTouchArea(moveRight);
                       }
                       return true;
               }
           },false,false,true,false);
		
		         // Column 0 of the tank tiles is player 1 and column 1 is player 2. The row, set
		         // later, is the damage level.
		         tank1.TankBody.setCurrentTileIndex(0);
		         gameplayScene.attachChild(tank1.TankBody);
		         
		         tank2 = new Tank("Player2", new AnimatedSprite(650,300,tile_tank2_sand),false,false,false,true);
		         tank2.TankBody.setCurrentTileIndex(1);
		         gameplayScene.attachChild(tank2.TankBody);
		         
		
		
		// Each wheel gets its own region copy so the frames animate independently.
		wheel1 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(660,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		
		// The ground strips span 0–350 and 470–820. groundBotton at y 600 sits below them, under
		// the quicksand gap.
		Shape ground = new Rectangle(0, 400, 350, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(ground);
		
		Shape ground2 = new Rectangle(470, 400, 350, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(ground2);
		
		Shape groundBotton = new Rectangle(0, 600, 800, 2);
		ground.setColor(0, 0, 0);
		gameplayScene.attachChild(groundBotton);
		
		Sprite xau = new Sprite(0,400,tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		
		AnimatedSprite quicksand = new AnimatedSprite(350,400,tile_quicksand.deepCopy());
		// The quicksand loops at 200 ms per frame.
		quicksand.animate(200); 
		gameplayScene.attachChild(quicksand);
		
		Sprite grass = new Sprite(0,393,tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		
		
		Sprite sandbag1 = new Sprite(550,360,tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		Sprite sandbag2 = new Sprite(550,325,tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		

		
		
		
		
		
		// Gravity points along +y at Earth's value, which matches AndEngine's downward screen y.
		// The true flag lets resting bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		
		// Density 0 is used for the static ground strips.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		
		Body ground_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		// String tags are stored on the bodies. Code that compares getUserData against these exact
		// strings must change with them.
		ground_body.setUserData("baseground");
		Body ground_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2, BodyType.StaticBody, wallFixtureDef);
		ground_body2.setUserData("baseground2");
		Body ground_Botton_body = PhysicsFactory.createBoxBody(mPhysicsWorld, groundBotton, BodyType.StaticBody, wallFixtureDef);
		ground_Botton_body.setUserData("hell");
		
	
		
		
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// Position and rotation follow the body. The override also keeps the skirt on the tank for
		// as long as it is armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			
			@Override
			public void onUpdate(final float pSecondsElapsed){
                   super.onUpdate(pSecondsElapsed);
                   if(tank1.isArmoured){
                	   skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
                  }
            }
			
		});
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
			
			@Override
			public void onUpdate(final float pSecondsElapsed){
                   super.onUpdate(pSecondsElapsed);
            }
			
		});
		tank2_body.setUserData("tank2");
		
	
		
		// Static one-pixel bodies sit at both screen edges just above ground level.
		Sprite pixel1= new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2= new Sprite(800,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		
		 
		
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
		
		
		RevoluteJointDef TRevoluteJointDef=new RevoluteJointDef();
		
		// Each wheel is pinned to its tank at the wheel's centre. The motor starts at speed 0 with
		// a torque cap of 30, so the wheels hold still until a move button sets a speed.
		RevoluteJointDef MotorConfig1=new RevoluteJointDef();
	 	MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	 	MotorConfig1.enableMotor=true;
	 	MotorConfig1.motorSpeed=0;
	 	MotorConfig1.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef2=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig2=new RevoluteJointDef();
	 	MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	 	MotorConfig2.enableMotor=true;
	 	MotorConfig2.motorSpeed=0;
	 	MotorConfig2.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef3=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig3=new RevoluteJointDef();
	 	MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	 	MotorConfig3.enableMotor=true;
	 	MotorConfig3.motorSpeed=0;
	 	MotorConfig3.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef4=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig4=new RevoluteJointDef();
	 	MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	 	MotorConfig4.enableMotor=true;
	 	MotorConfig4.motorSpeed=0;
	 	MotorConfig4.maxMotorTorque=30;
	
	 	//Tank 2
	 	
	 	RevoluteJointDef TRevoluteJointDef5=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig5=new RevoluteJointDef();
	 	MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
	 	MotorConfig5.enableMotor=true;
	 	MotorConfig5.motorSpeed=0;
	 	MotorConfig5.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef6=new RevoluteJointDef();
			
		RevoluteJointDef MotorConfig6=new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor=true;
		MotorConfig6.motorSpeed=0;
		MotorConfig6.maxMotorTorque=30;
		
		RevoluteJointDef TRevoluteJointDef7=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig7=new RevoluteJointDef();
	 	MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
	 	MotorConfig7.enableMotor=true;
	 	MotorConfig7.motorSpeed=0;
	 	MotorConfig7.maxMotorTorque=30;
	 	
	 	RevoluteJointDef TRevoluteJointDef8=new RevoluteJointDef();
		
		RevoluteJointDef MotorConfig8=new RevoluteJointDef();
	 	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	 	MotorConfig8.enableMotor=true;
	 	MotorConfig8.motorSpeed=0;
	 	MotorConfig8.maxMotorTorque=30;
		
		
	 	// motor1 to motor4 drive tank1; they join wheels 1, 4, 2 and 3 in that order. motor5 to
	 	// motor8 belong to tank2.
	 	motor1=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	 	motor2=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	 	motor3=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	 	motor4=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	 	
	 	motor5=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
	 	motor6=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
	 	motor7=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
	 	motor8=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		
		
		
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		
		
		
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
               
				// Dropping the nuke and bomb runs every frame, before the collision checks, so a
				// drop and its impact test share one update.
				DropNuke();
				DropBomb();
				
				if(rocket!=null&&rocketCanCollide){
				if(rocket.collidesWith(ground)||rocket.collidesWith(ground2))
				{	
					rocketCanCollide = false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// The move is queued with runOnUpdateThread, so the sprite and body change
					// after the current update pass rather than in the middle of it.
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							// A spent projectile is moved far outside the 800 px playfield instead
							// of being destroyed. Its field stays non-null, so the null checks
							// above keep passing.
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);		
						}
					});
					rocketCanCollide = true;
				}
				
				// A rocket hit kills tank2 outright: HitPoints jumps to 5, the tile switches to
				// the wreck row, and debris is placed.
				if(rocket.collidesWith(tank2.TankBody)){					
					rocketCanCollide = false;
					player2washitbyrocket = true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);	
						}
					});
					rocketCanCollide = true;
					if(player2washitbyrocket){
						tank2.HitPoints = 5;	
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
					}
					
				}
				}
				
				if(ball!=null&&ballCanCollide){
				if(ball.collidesWith(ground)||ball.collidesWith(ground2))
				{
					ballCanCollide = false;
					ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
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
				if(ball.collidesWith(tank2.TankBody)){					
					ballCanCollide = false;
					player2washit = true;
					ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);	
						}
					});
					ballCanCollide = true;
					if(player2washit){
					// A shell hit adds one hit point. Row 4 of column 1 is the wreck, reached at 4
					// or more; a lower count picks the damage row, for example row 2 after two
					// hits.
					tank2.HitPoints = tank2.HitPoints + 1;
					if(tank2.HitPoints>=4){tank2.TankBody.setCurrentTileIndex(1,4);player2washit= false; tank2.isDEAD = true;putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);}else{tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);player2washit=  false;}
					}
					
				}
				
				}
				
				if(ball2!=null&&ball2CanCollide){
				if(ball2.collidesWith(ground)||ball2.collidesWith(ground2))
				{
					ball2CanCollide = false;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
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
				
				if(ball2.collidesWith(tank1.TankBody)){					
					ball2CanCollide = false;
					player1washit = true;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);	
						}
					});
					ball2CanCollide = true;
					if(player1washit){
					// Armour absorbs one hit. The skirt is removed and HitPoints does not rise,
					// but the tile is still reset from the current count.
					if(tank1.isArmoured){
					tank1.isArmoured = false;
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {	
							skirt.detachSelf();		
						}
					});
					}else{tank1.HitPoints = tank1.HitPoints + 1;}
					if(tank1.HitPoints>=4){tank1.TankBody.setCurrentTileIndex(0,4);player1washit= false; tank1.isDEAD = true;putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);}else{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);player1washit=  false;}
					}
					
				}
				
				}
				
				// Bombs also explode on the sandbags, while shells and rockets react only to the
				// two ground strips and the tanks.
				if(bomb!=null&&bombCanCollide){
					if(bomb.collidesWith(ground)||bomb.collidesWith(ground2)||bomb.collidesWith(sandbag1)||bomb.collidesWith(sandbag2))
					{
						bombCanCollide = false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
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
					
					// A bomb hit on tank2 is fatal, the same as a rocket hit.
					if(bomb.collidesWith(tank2.TankBody)){					
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {	
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);	
							}
						});
						bombCanCollide = true;
						if(player2washitbyrocket){
							tank2.HitPoints = 5;	
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
						}
						}
					}
				
				if(nuke!=null&&nukeCanCollide){
					
					// Any nuke contact destroys tank2, even contact with tank1 or a sandbag.
					// Unlike the other projectiles, this branch never changes nukeCanCollide.
					if(nuke.collidesWith(ground)||nuke.collidesWith(ground2)||nuke.collidesWith(sandbag1)||nuke.collidesWith(sandbag2)||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody))   
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);						
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {	
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);		
							}
						});
						tank2.HitPoints = 5;	
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);	
					}
					
					
					
				}
				
				// Defeat is checked before victory on every frame, and both can fire in the same
				// frame. Falling below y 400 also counts as defeat; the ground strips are at y 400
				// and leave a gap from 350 to 470 over the quicksand.
				if(tank1.isDEAD||tank1.TankBody.getY()>400){
					setDefeat();
				}
				if(tank2.isDEAD){
					setVictory();
				}
				
				
				
			}
		});
		
		
		
		// 180 aim-helper sprites are created once and parked off-screen at (-10, -10). Each uses
		// its own copy of the region.
		for(int i=0; i<180; i++){
			   Aimers.add( new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			   gameplayScene.attachChild(Aimers.get(i));
	           
			   }
		
		// This repeats every 7 s. The AI fires only while tank2 has fewer than 4 hit points;
		// rocket, bomb and nuke kills set 5, which also stops it.
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback() { 

            public void onTimePassed(final TimerHandler pTimerHandler) {

            	if(tank2.isAI&&tank2.HitPoints<4){enemyFire();}
                    }

            }));	
		
		
	
		// allow2shoot first runs 1 s after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		

		          
		// The HUD goes on the camera last, after all its children are attached.
		camera.setHUD(gameHUD);	
	}



private Handler mHandler;
ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

Sprite aim;

}
