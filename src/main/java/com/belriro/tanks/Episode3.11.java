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
 * Episode 3 gameplay activity. The player's tank fires by dragging from its sprite, and an AI tank
 * and an enemy bomber fire back.
 */
public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	private Handler mHandler;
	/**
	 * Shared fixture for tanks, wheels and static blocks: density 1, elasticity 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	TextureRegion  tex_power_shot,tex_power_bar,tex_aim,tex_pixel;
	TextureRegion  tex_sandbag,tex_background_sand3,tex_xau_sand2,
	tex_quicksand2,tex_sand2,tex_cancel,tex_skirt,tex_aimhelper;
	
	
	
	TiledTextureRegion tiled_rocket_button,tiled_wheel,tile_tank_sand,
	tile_tank2_sand,tile_moveLeft,tile_moveRight,
	tiled_skirt_button,tiled_nuke_button,tile_bomber_button;
	
	SmoothCamera camera;
	Scene gameplayScene;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
	Body tank1_body,wheel1_body,wheel2_body,wheel3_body,wheel4_body,tank2_body,ball_body,
	wheel5_body,wheel6_body,wheel7_body,wheel8_body,rocket_body,bomb_body,ball_body2,
	nuke_body,enemybomb_body;
	
	AnimatedSprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8;
	Sprite skirt,bomb,nuke,rocket,ball,ball2,enemybomb;
	Font font;
	
	
	Tank tank2,tank1;
    RevoluteJoint motor1,motor2,motor3,motor4,
    motor5,motor6,motor7,motor8;
    
    
	Sprite power_shot,power_bar,aim,cancel,cancel2;
	AnimatedSprite moveRight,moveLeft,skirt_button,rocket_button,nuke_button,bomber_button;
	Line AimLine;
	ChangeableText  Reloading,select_target;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	float vx,vy,px,py,power;
	boolean canShoot= true;
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean isAimSpanning=false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket =false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	   
	/**
	 * Builds the whole episode scene: HUD buttons, both tanks with wheel motors, terrain, physics
	 * world and the per-frame collision rules. The textures, font, scene, HUD, camera and handler
	 * must exist before this is called.
	 */
	public void CreatGame33()
	{
		// background
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0,5);
	    // With a parallax factor of 0 the sand background never scrolls. It is placed so its
	    // bottom edge sits at y = 480.
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0,480-tex_background_sand3.getHeight(),tex_background_sand3)));
	    gameplayScene.setBackground(autoParallaxBackground);
	    
	    //select target text editor
	    select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
	    select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
	    //bomber's cancel button
		cancel2 = new Sprite(680, 90, tex_cancel) {
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	isBomberMode = false;
				    	select_target.setVisible(false);
				    	EnableForBomber();
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(cancel2);
		  cancel2.setVisible(false);
	    // cancel Nuke button
		cancel = new Sprite(680, 90, tex_cancel) {
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	// The nuke alarm stops before nuke mode is left, so cancelling silences
				    	// it.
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
		
		
		
		//  Skirt sprite
		skirt = new Sprite(0, 0, tex_skirt);
		
		// Skirt Button
		skirt_button= new AnimatedSprite(380, 15, tiled_skirt_button){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	// The skirt is single use. Once SkirtAllowed is false, further presses do
				    	// nothing and tile 1 shows the used state.
				    	if(SkirtAllowed){
				    		tank1.isArmoured = true;
						    gameplayScene.attachChild(skirt);
				    		SkirtAllowed = false;
				    		skirt_button.setCurrentTileIndex(1);
				    		SoundPutArmour();
				    	}
				   }  
				return true;
			   }
		      };
		 // The starting tile comes from the current flag, so a SkirtAllowed value set before this
		 // call shows correctly.
		 if(SkirtAllowed){
			 skirt_button.setCurrentTileIndex(0);
		 }else{
			 skirt_button.setCurrentTileIndex(1);
		 }
		 gameHUD.attachChild(skirt_button);
		 gameHUD.registerTouchArea(skirt_button);
		 
		    // Rocket Button
		 rocket_button= new AnimatedSprite(480, 15, tiled_rocket_button){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	// Single use. This press only arms canShootRocket, and the next release
				    	// with a valid aim plays the rocket sound.
				    	if(RocketAllowed)
				    	{
				    		canShootRocket= true;
				    		RocketAllowed=false;
				    		rocket_button.setCurrentTileIndex(1);
				    	}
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
		 
		    // Nuke Button
		 
		 nuke_button= new AnimatedSprite(680, 15, tiled_nuke_button){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				   case TouchEvent.ACTION_DOWN:
				    	 // This press does not clear NukeAllowed or change the tile. It opens
				    	 // target selection and starts the alarm again from a stop.
				    	 if(NukeAllowed){
				    		 AddTargetSelector();
							 SoundAlarmStop();
				        	 SoundAlarm();
						    }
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
			// bomber button
		 bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){ 
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				   case TouchEvent.ACTION_DOWN:
					   if(BomberAllowed){
						  AddTargetSelectorBomber();
					   }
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
		     // POWER SYSTEM
		 power_bar=new Sprite(20,10,tex_power_bar);
		 gameHUD.attachChild(power_bar);
		 // The power slider sits 5 px inside the bar. During a drag its x tracks the drag length.
		 power_shot = new Sprite(25,13,tex_power_shot);
		 gameHUD.attachChild(power_shot);
		
       // Move Left 
		 moveLeft = new AnimatedSprite(20, 410,tile_moveLeft){ 
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	if(!tank1.isDEAD){
				    		// The sign of the speed picks the direction: 7 for left, -7 for right.
				    		// Only motor1 to motor4 (tank1) are driven. The tank2 motors keep
				    		// speed 0.
				    		motor1.setMotorSpeed(7);motor2.setMotorSpeed(7);  
				    		motor3.setMotorSpeed(7);motor4.setMotorSpeed(7);   
				    	}
				    	     
				            break;
				    
				    // Lifting the finger stops the motors even when the tank is dead. Other
				    // actions leave the current speed as it is.
				    case TouchEvent.ACTION_UP:
				    	motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);motor3.setMotorSpeed(0);
				    	motor4.setMotorSpeed(0);
				    	
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(moveLeft);
		  gameHUD.registerTouchArea(moveLeft);
		    // Move Right 
		 moveRight = new AnimatedSprite(690, 410, tile_moveRight){ 
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				   switch(pAreaTouchEvent.getAction()){
				    case TouchEvent.ACTION_DOWN:
				    	if(!tank1.isDEAD){
				    	motor1.setMotorSpeed(-7);
				    	motor2.setMotorSpeed(-7);
				    	motor3.setMotorSpeed(-7);
				    	motor4.setMotorSpeed(-7);
				    	}
				    	break;
				    case TouchEvent.ACTION_UP:
				    	motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);
				    	motor3.setMotorSpeed(0);motor4.setMotorSpeed(0);
				    	
				    	
				   }  
				return true;
			   }
		      };
		  gameHUD.attachChild(moveRight);
		  gameHUD.registerTouchArea(moveRight);
		   // RElOADING WIDGET
		 Reloading = new ChangeableText(50, 60, font, "Reloading...");
			gameHUD.attachChild(Reloading);
			Reloading.setVisible(false);
 		   // Creat Player One
			 tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_tank_sand.deepCopy()) { 
				   @Override
				   public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					   if(pSceneTouchEvent.isActionDown()){
						
						   // The anchor is moved 30 px right and 30 px up from the touch-down
						   // point. So a release at the exact touch-down point still gives vx = 3
						   // and vy = -3 and fires a weak shot.
						   px =pSceneTouchEvent.getX()+30;
						   py =pSceneTouchEvent.getY()-30;
						   
				    	isAimSpanning= true;
				    	if(isAimSpanning)
				    	{
				    		AimLine= new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
				        			tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+ tank1.TankBody.getHeight()/6);
				        	AimLine.setColor(1.0f, 0.0f, 0.0f);
					    	gameplayScene.attachChild(AimLine);
					    	aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth() -5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);
					    	gameplayScene.attachChild(aim);
					    	// The move buttons stop taking touches while aiming, so the motors
					    	// cannot be driven during a drag. Both are registered again on
					    	// release.
					    	gameHUD.unregisterTouchArea(moveLeft);
					 	    gameHUD.unregisterTouchArea(moveRight);
				    	}
				    	
				    }else if(pSceneTouchEvent.isActionMove()){
				    	// Set Aimline
				    	
				    	power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
				        	if (isAimSpanning)
				            {
				        		AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), 
				        				tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/7);
					        	aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth() -5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
					        	// The preview divides the drag by 1.775, but the release divides
					        	// it by 10. So the same drag gives a preview velocity about 5.6
					        	// times larger than the launch velocity (10 / 1.775 ≈ 5.63).
					        	// Change both divisors together if the preview must keep matching
					        	// the real shot.
					        	vx=((px-pSceneTouchEvent.getX())/1.775f);
					        	vy=((py-pSceneTouchEvent.getY())/1.775f);  
					        	DrawTraject(px,py,vx,vy);
				        		
				            }
				    }else if(pSceneTouchEvent.isActionUp()){
				    	// Trigger
				    	
				    		vx=((px-pSceneTouchEvent.getX())/10.0f);
				    		vy=((py-pSceneTouchEvent.getY())/10.0f);
				        	System.out.println("VX ="+vx);
				        	System.out.println("VY ="+vy);  
				           // A shot fires only when aimed right (vx > 0), upward (vy < 0, because
				           // screen y grows downward) and after reload. Any other release only
				           // clears the aim line and resets the power bar.
				           if(vx>0 && vy<0 && canShoot)
				           {
				        	   if(canShootRocket){
				        		   SoundRocket();
				        	   }else{
				        		   SoundShoot();
				        	   }
				        	   addBall(px,py,vx,vy);
				        	   GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
				        	   canShoot =false;
				        	   Reloading.setVisible(true);
				           // After a shot, the tank sprite itself stops receiving touches, so no
				           // new aim can start during reload.
				           gameplayScene.unregisterTouchArea(tank1.TankBody);
				          }
				     // Detaching is queued on the update thread, so the line and marker are not
				     // removed from the scene while the engine is still processing this touch.
				     if(AimLine !=null){
						  mEngine.runOnUpdateThread(new Runnable() {
	            			@Override
	            			public void run() {
	            				AimLine.detachSelf();
	            			}
	                       });
				    	
				     }
				     if(aim !=null){
						  mEngine.runOnUpdateThread(new Runnable() {
	            			@Override
	            			public void run() {
	            				aim.detachSelf();
	            			}
	                       });
				    	
				     }
				    	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY()); 
				    	power =0;
				    	mHandler.postDelayed(allow2shoot,5000);
				    	isAimSpanning= false;
				    	gameHUD.registerTouchArea(moveLeft);
				    	gameHUD.registerTouchArea(moveRight);
				    }
				    return true;
				   }
  },false, false, true,false);
			 
			          // PLAYER ONE INITIAL TILE
			 tank1.TankBody.setCurrentTileIndex(0);
		     gameplayScene.attachChild(tank1.TankBody);
		     
		   // CREAT PLAYER TWO
			 tank2 = new Tank("Player2", new AnimatedSprite(650, 300, tile_tank2_sand),false, false, false,true);
		     tank2.TankBody.setCurrentTileIndex(1);
		     gameplayScene.attachChild(tank2.TankBody);
		   
		     // WHEEL PLAYER 1
		    wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel1);
		    wheel2= new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel2);
		    wheel3= new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel3);
		    wheel4= new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		    gameplayScene.attachChild(wheel4); 
		     // WHEEL PLAYER 2
		    wheel5= new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel5);
			wheel6= new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel6);
			wheel7=new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel7);
			wheel8=new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel8);
			
			// Creat GROUND
			final Rectangle ground = new Rectangle(0,400,350,2);
			ground.setColor(0, 0, 0);
			gameplayScene.attachChild(ground);
			final Rectangle ground2 = new Rectangle(470,400,350,2);
			ground2.setColor(0, 0, 0);
			gameplayScene.attachChild(ground2);
			final Rectangle groundBotton = new Rectangle(0,550,800,2);
			groundBotton.setColor(0, 0, 0);
			gameplayScene.attachChild(groundBotton);
			
			Sprite xau= new org.anddev.andengine.entity.sprite.Sprite(0,400,this.tex_xau_sand2.deepCopy());
			gameplayScene.attachChild(xau);
			
			Sprite quicksand= new org.anddev.andengine.entity.sprite.Sprite(350,400,this.tex_quicksand2.deepCopy());
			gameplayScene.attachChild(quicksand);
			
			Sprite grass= new org.anddev.andengine.entity.sprite.Sprite(0,393,this.tex_sand2.deepCopy());
			gameplayScene.attachChild(grass);
			
			Sprite sandbag1= new org.anddev.andengine.entity.sprite.Sprite(550,360,this.tex_sandbag);
			gameplayScene.attachChild(sandbag1);
			
			Sprite sandbag2= new org.anddev.andengine.entity.sprite.Sprite(550,325,this.tex_sandbag);
			gameplayScene.attachChild(sandbag2);
			
			// Gravity points along +y because screen y grows downward.
			mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
			
			// Density 0 suits the static ground boxes, which do not move under forces.
			FixtureDef wallFixtureDef = PhysicsFactory
					.createFixtureDef(0, 0.1f, 0.5f);
			
			final Body ground_body = PhysicsFactory.createBoxBody(
					mPhysicsWorld, ground, BodyType.StaticBody,
					wallFixtureDef);
			ground_body.setUserData("baseground");
			
			final Body ground_body2 = PhysicsFactory.createBoxBody(
					mPhysicsWorld, ground2, BodyType.StaticBody,
					wallFixtureDef);
			ground_body2.setUserData("baseground2");
			final Body ground_Botton_body = PhysicsFactory.createBoxBody(
					mPhysicsWorld, groundBotton, BodyType.StaticBody,
					wallFixtureDef);
			ground_Botton_body.setUserData("hell");
			
				// The physics world is registered before the collision handler below. Scene update
				// handlers run in registration order, so each frame the bodies step first and then
				// the overlap checks see the new positions.
				gameplayScene.registerUpdateHandler(mPhysicsWorld);
			
		        //   BOX 2D PHYSIC ENGINE FOR PLAYER ONE
		    	
				
				tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody,
						FIXTURE_DEF);
				
				// While armoured, the skirt follows the tank sprite's position every physics
				// update.
				final PhysicsConnector tank1_con=new PhysicsConnector(tank1.TankBody, tank1_body,true, true)
				{
				   @Override
				   public void onUpdate(float pSecondsElapsed) {
				      super.onUpdate(pSecondsElapsed);
				      if(tank1.isArmoured){
				    	  skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				      }
				      
				   }
				};
				mPhysicsWorld.registerPhysicsConnector(tank1_con);
				tank1_body.setUserData("tank1");
					
				// BOX 2D PHYSIC ENGINE FOR PLAYER TWO
				tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody,
						FIXTURE_DEF);
				
				final PhysicsConnector tank2_con=new PhysicsConnector(tank2.TankBody, tank2_body,true, true) {
				   @Override
				   public void onUpdate(float pSecondsElapsed) {
				      super.onUpdate(pSecondsElapsed);    
				   }
				};
				mPhysicsWorld.registerPhysicsConnector(tank2_con);
				tank2_body.setUserData("tank2");
				
			
				// PIXEL MAP
				 Sprite pixel1= new Sprite(0,390,tex_pixel);
				 gameplayScene.attachChild(pixel1);
				 Sprite pixel2= new Sprite(800,390,tex_pixel.deepCopy());
				 gameplayScene.attachChild(pixel2);
			         //creating wheel bodies in the world 
				
				
				    wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true,true));
					 wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true,true));
				 wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true,true));
				     wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true,true));
					wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true,true));
					wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true,true));
					wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true,true));
					wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true,true));
					   
					//Creating Motor Configuration For each wheel of both tanks
					
					
					RevoluteJointDef  mRevoluteJointDef = new RevoluteJointDef();
					// Motor numbers do not follow wheel numbers: motor2 drives wheel4, motor3
					// drives wheel2 and motor4 drives wheel3. The move buttons set all four tank1
					// motors together, so the order does not matter there.
					RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		 			MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		 			MotorConfig1.enableMotor = true;
					MotorConfig1.motorSpeed = 0;
					// Speed 0 with the motor enabled makes the wheels hold still until a move
					// button sets a speed. Torque up to 30 is spent keeping them stopped.
					MotorConfig1.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef();
					RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
					MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
					MotorConfig2.enableMotor = true;
					MotorConfig2.motorSpeed = 0;
					MotorConfig2.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
					MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
					MotorConfig3.enableMotor = true;
					MotorConfig3.motorSpeed = 0;
					MotorConfig3.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
					MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
					MotorConfig4.enableMotor = true;
					MotorConfig4.motorSpeed = 0;
		 			MotorConfig4.maxMotorTorque=30;
		 			mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
					MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
					MotorConfig5.enableMotor = true;
					MotorConfig5.motorSpeed = 0;
					MotorConfig5.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
					MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
					MotorConfig6.enableMotor = true;
					MotorConfig6.motorSpeed = 0;
					MotorConfig6.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
					MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
					MotorConfig7.enableMotor = true;
					MotorConfig7.motorSpeed = 0;
					MotorConfig7.maxMotorTorque=30;
					mRevoluteJointDef = new RevoluteJointDef(); 
					RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
					MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
					MotorConfig8.enableMotor = true;
					MotorConfig8.motorSpeed = 0;
					MotorConfig8.maxMotorTorque=30;
					   
					//now the configuration setup is complete, finally creating the joint 
					motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
					motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
					motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
					motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
					motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
					motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
					motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
					motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
					
					// BOX 2D PHYSIC for Static Body
					
					final Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody,
							FIXTURE_DEF);
					pixel_body1.setUserData("pixel1");
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true,true));
					
					final Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody,
							FIXTURE_DEF);
					pixel_body2.setUserData("pixel2");
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true,true));
					final Body sandbag1_body  = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true,true));
					sandbag1_body.setUserData("sandbag");
					final Body sandbag2_body  = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true,true));
					sandbag2_body.setUserData("sandbag");
					
					// Six bags 35 px apart make a tower at x = 50, from y = 360 up to y = 185.
					// Only sandbag_up6 is tested for bomb contact.
					Sprite sandbag_up1= new org.anddev.andengine.entity.sprite.Sprite(50,360,this.tex_sandbag.deepCopy());
				         
					Sprite sandbag_up2= new org.anddev.andengine.entity.sprite.Sprite(50,325,this.tex_sandbag.deepCopy());
			         
					Sprite sandbag_up3= new org.anddev.andengine.entity.sprite.Sprite(50,290,this.tex_sandbag.deepCopy());
				       
					Sprite sandbag_up4= new org.anddev.andengine.entity.sprite.Sprite(50,255,this.tex_sandbag.deepCopy());
				         
					Sprite sandbag_up5= new org.anddev.andengine.entity.sprite.Sprite(50,220,this.tex_sandbag.deepCopy());
			       
					Sprite sandbag_up6= new org.anddev.andengine.entity.sprite.Sprite(50,185,this.tex_sandbag.deepCopy());
					gameplayScene.attachChild(sandbag_up1);
					gameplayScene.attachChild(sandbag_up2);
					gameplayScene.attachChild(sandbag_up3);
					gameplayScene.attachChild(sandbag_up4);
					gameplayScene.attachChild(sandbag_up5);
					gameplayScene.attachChild(sandbag_up6);
					final Body sandbag_up1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up1, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up1, sandbag_up1_body, true,true));
					
					final Body sandbag_up2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up2, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up2, sandbag_up2_body, true,true));
					
					final Body sandbag_up3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up3, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up3, sandbag_up3_body, true,true));
					
					final Body sandbag_up4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up4, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up4, sandbag_up4_body, true,true));
					
					final Body sandbag_up5_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up5, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up5, sandbag_up5_body, true,true));
					
					final Body sandbag_up6_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag_up6, BodyType.StaticBody,
							FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag_up6, sandbag_up6_body, true,true));
				
					// creat enemybomber
					AddEnemyBomber(1400,50);
					
				   gameplayScene.registerUpdateHandler(new IUpdateHandler(){
				        @Override
				        public void reset() {
				        }
				    @Override
                    public void onUpdate(float arg0) {
				    	  // handling dropbombs
				    	DropNuke();
						DropBomb();
						DropEnemyBomb();
			    	  //handle collision between rocket and ground
				      if(rocket !=null && rocketCanCollide)
				      {
				    	  // Projectiles are never destroyed. Body and sprite are parked at (1000,
				    	  // 1000), so the same objects can be launched again and stop hitting
				    	  // anything on screen. The move runs on the update-thread queue, outside
				    	  // this handler.
				    	  if(rocket.collidesWith(ground) || rocket.collidesWith(ground2)){
				    		   rocketCanCollide = false;
				    		  ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					rocket_body.setTransform(1000, 1000, 0f);
								     rocket.setPosition(1000,1000);				  		
				  				}
				              });
				    		  // The flag goes back to true in the same frame, before the queued
				    		  // move has run. It only guards the code between the two assignments,
				    		  // not later frames.
				    		  rocketCanCollide = true;
				          }
				        //if Rocket Hits Tank
				          if(rocket.collidesWith(tank2.TankBody))
				          { 
				        	  rocketCanCollide = false;
				        	  player2washitbyrocket=true;
				              
				        	  ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					rocket_body.setTransform(1000, 1000, 0f);
								     rocket.setPosition(1000,1000);				  		
				  				}
				              });
				    		  rocketCanCollide = true;
				        	  
				        	  if(player2washitbyrocket)
				           {
				        	
				        	// A rocket hit destroys tank2 outright. HitPoints is forced to 5, past
				        	// the 4-hit limit, and the sprite shows column 1, row 4.
				        	tank2.HitPoints = 5;
				           tank2.TankBody.setCurrentTileIndex(1,4);
				           player2washitbyrocket=false;
				           tank2.isDEAD = true;
				           putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				         }}
				      }//END MISSILE EXPLOSION
				      
				      // ball collide
				      if(ball !=null && ballCanCollide){
				    	  if(ball.collidesWith(ground) || ball.collidesWith(ground2)){
				    		   ballCanCollide = false;
				    		  ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body.setTransform(1000, 1000, 0f);
								     ball.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ballCanCollide = true;
				          }
				        //if ball Hits Tank
				    	  if(ball.collidesWith(tank2.TankBody)){
				        	  ballCanCollide = false;
				        	  player2washit=true;
				        	  ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body.setTransform(1000, 1000, 0f);
								     ball.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ballCanCollide = true;
				        	  if(player2washit)
				           {
				        	// Each plain ball hit adds one point, and the tile row shows the
				        	// damage level: row 1 after the first hit, up to row 3. The fourth hit
				        	// (HitPoints >= 4) switches to row 4 and marks the tank dead.
				        	tank2.HitPoints++;
				        	if(tank2.HitPoints >=4){
				        	tank2.TankBody.setCurrentTileIndex(1,4);
				        	player2washit =false;
				            tank2.isDEAD = true;
				            putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				        	}else{
				        		tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
				        		player2washit =false; 	   
				        	}
				         }
				    	  }
				    }//END ball EXPLOSION
				      // ball2 collide
				      if(ball2 !=null && ball2CanCollide){
				    	  if(ball2.collidesWith(ground) || ball2.collidesWith(ground2)){
				    		   ball2CanCollide = false;
				    		  ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body2.setTransform(1000, 1000, 0f);
								     ball2.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ball2CanCollide = true;
				          }
				        //if ball2 Hits Tank
				    	  if(ball2.collidesWith(tank1.TankBody)){
				        	  ball2CanCollide = false;
				        	  player1washit=true;
				        	  ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					ball_body2.setTransform(1000, 1000, 0f);
								     ball2.setPosition(1000,1000);				  		
				  				}
				              });
				    		  ball2CanCollide = true;
				        	  if(player1washit)
				           {
				        		// Armour absorbs exactly one ball hit. The skirt is removed and
				        		// HitPoints stays the same. The death check below still runs
				        		// either way.
				        		if(tank1.isArmoured){
				        			tank1.isArmoured = false;
				        			mEngine.runOnUpdateThread(new Runnable() {
				        				@Override
				        				public void run() {
				        					skirt.detachSelf();
				        				}
				                       });       			
				        		}else{
				        			tank1.HitPoints++;
						        	
				        		}
				        		if(tank1.HitPoints >=4){
					        	tank1.TankBody.setCurrentTileIndex(0,4);
					        	player1washit =false;
					            tank1.isDEAD = true;
					            putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
					        	}else{
					        		tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
					        		player1washit =false;
					        	}  
				         }
				    	  }
				    }//END ball2 EXPLOSION
				      
				 // BOMB TOUCHES
				      if(bomb !=null && bombCanCollide)
				      {
				    	  // Besides the ground, the bomb also explodes on sandbag2 and
				    	  // sandbag_up6, the top bags of the two stacks (y = 325 and y = 185).
				    	  if(bomb.collidesWith(ground) || bomb.collidesWith(ground2)
				    			  || bomb.collidesWith(sandbag2) || bomb.collidesWith(sandbag_up6)){
				    		   bombCanCollide = false;
				    		  BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					bomb_body.setTransform(1000, 1000, 0f);
								     bomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  bombCanCollide = true;
				          }
				        //if Bomb Hits Tank
				          if(bomb.collidesWith(tank2.TankBody))
				          { 
				        	  bombCanCollide = false;
				        	  // The bomb reuses the rocket-hit flag, so a bomb hit is also an
				        	  // instant kill on tank2.
				        	  player2washitbyrocket=true;
				              
				        	  BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					bomb_body.setTransform(1000, 1000, 0f);
								     bomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  bombCanCollide = true;
				        	  
				        	  if(player2washitbyrocket)
				           {
				        	
				        	tank2.HitPoints = 5;
				           tank2.TankBody.setCurrentTileIndex(1,4);
				           player2washitbyrocket=false;
				           tank2.isDEAD = true;
				           putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				         }}
				      }//END BOMB EXPLOSION
				      
			// NUKE touches
				      
				      if(nuke !=null && nukeCanCollide && (nuke.collidesWith(ground)
				    		  || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)
				    		  || nuke.collidesWith(ground2) || nuke.collidesWith(sandbag2)
				    		  || nuke.collidesWith(sandbag_up6))
				    		  
				    		  		){
				    		SoundNukeExplosion();
				    		NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY() - nuke.getHeight()*2);
				    		mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					nuke_body.setTransform(1000, 1000, 0f);
								     nuke.setPosition(1000,1000);				  		
				  				}
				              });
				    		  tank2.HitPoints = 5;
					           tank2.TankBody.setCurrentTileIndex(1,4);
					           player2washitbyrocket=false;
					           tank2.isDEAD = true;
					           putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
				          
				      }
				      
				    //enemy bomber drop collision
				      if(enemybomb !=null && enemybombCanCollide)
				      {
				    	  if(enemybomb.collidesWith(ground) || enemybomb.collidesWith(ground2)){
				    		  enemybombCanCollide = false;
				    		  BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					 					
				  					enemybomb_body.setTransform(1000, 1000, 0f);
								     enemybomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  enemybombCanCollide = true;
				          }
				        //if enemybomb Hits Tank
				          if(enemybomb.collidesWith(tank1.TankBody))
				          { 
				        	  enemybombCanCollide = false;
				              
				        	  BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
				    		  SoundExplosion();
				    		  mEngine.runOnUpdateThread(new Runnable() {
				  				@Override
				  				public void run() {
				  					enemybomb_body.setTransform(1000, 1000, 0f);
								     enemybomb.setPosition(1000,1000);				  		
				  				}
				              });
				    		  enemybombCanCollide = true;
				        	  // Armour also absorbs one enemy bomb. Without armour, this bomb
				        	  // destroys tank1 at once instead of adding a point.
				        	  if(tank1.isArmoured){
					        	   tank1.isArmoured = false;
					        	   mEngine.runOnUpdateThread(new Runnable() {
					  				@Override
					  				public void run() {
					  					skirt.detachSelf();
					  				}
					              });
					           }else{ 
				        	tank1.HitPoints = 5;
					           tank1.TankBody.setCurrentTileIndex(1,4);
					           player1washitbyrocket=false;
					           tank1.isDEAD = true;
					           putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
					           }  }
				          
				          }
				      
				      
				      
				      // CHECK LOOSER
				      if(tank1.isDEAD || tank1.TankBody.getY()>400){
				    	  setDefeat();
				      }
				      
				      // Victory is checked after defeat, so when both tanks die in one frame both
				      // calls are made.
				      if(tank2.isDEAD){
				    	  setVictory();
				      }

				    }
				   });
				 
				//ArrayList for Aim predict
		 		for(int i=0;i<180;i++)
		 		{
		 			this.Aimers.add(new org.anddev.andengine.entity.sprite.Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
		 	        gameplayScene.attachChild(this.Aimers.get(i));
		 			
		 		}
					
		 // Every 7 s tank2 fires, but only while it is AI-controlled and has taken fewer than 4
		 // hits. The timer repeats for the life of the scene.
		 gameplayScene.registerUpdateHandler(new TimerHandler(7f , true, new ITimerCallback()         
		   { 
		                 public void onTimePassed(final TimerHandler pTimerHandler) 
		                 { 
		                	 if(tank2.isAI && tank2.HitPoints <4 ){
		 		        		enemyFire();
		 		        	 }
		                  
		                 } 
		   })); 
		 mHandler.postDelayed(allow2shoot,1000);
		 // Attach the HUD to the camera
		 camera.setHUD(gameHUD);
	}
}
