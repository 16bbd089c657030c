package com.belriro.tanks;
import android.hardware.SensorManager;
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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	
	private Handler mHandler;
	
	/**
	 * Queues enemy2Fire on the engine update thread; it is posted from the 7 s timer with a 2.5 s
	 * delay.
	 */
	Runnable shoot2 = new Runnable(){
		public void run() 
		{
			 mEngine.runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						enemy2Fire();
					}});
		}
	};

	//========TEXTURES REGIONS=============================================================================

	TextureRegion tex_xau_asfalto;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_pixel;
	TextureRegion tex_broken_tunnel;
	TextureRegion tex_tunnel_front;
	TextureRegion tex_tunnel_back;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_asfalto;
	TextureRegion tex_skirt;
	TextureRegion tex_cancel;
	TextureRegion tex_background_city2;
	
	//========SPRITES===================================================================================
	
	Sprite skirt;
	Sprite rocket;
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite bomb;
	Sprite nuke;
	
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tiled_AT_gun;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_wheel;

	Sprite power_shot;
	Sprite power_bar;

	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	Sprite cancel;
	Sprite cancel2;
	
	ChangeableText select_target;
	
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	
	Font font;
	
	Line AimLine;
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
		
		  /**
		   * Density 1, elasticity 0.2, friction 0.5, shared by tanks, wheels and most scenery.
		   */
		  static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
		 
	    HUD gameHUD;
		
	    Body bomb_body;
	    Body nuke_body;

		AnimatedSprite nuke_button;
	  
		ChangeableText Reloading;
		
		float vx;
		float vy;
		
		float px;
		float py;
		
		float power = 0.0F;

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
		    
		Body ball_body;
		Body ball_body2;
		Body ball_body3;
	    
	    Body rocket_body;
		
		SmoothCamera camera;

		Scene gameplayScene;

		PhysicsWorld mPhysicsWorld;

		Tank tank1;
		AnimatedSprite wheel5;
		AnimatedSprite wheel6;
		AnimatedSprite wheel7;
		AnimatedSprite wheel8;
		
		Body wheel1_body;
		Body wheel2_body;
		Body wheel3_body;
		Body wheel4_body;
		
		Body wheel5_body;
		Body wheel6_body;
		Body wheel7_body;
		Body wheel8_body;
		
		AnimatedSprite skirt_button;
		AnimatedSprite rocket_button;
		
		AnimatedSprite moveLeft;
		AnimatedSprite moveRight;
	    
	    AnimatedSprite bomber_button;
		
		Sprite aim;
		
		Tank tank2;
		Tank tank3;

	  /**
	   * Builds the level scene: HUD controls and their touch handling, the tanks and wheels
	   * with their physics bodies and motor joints, the static scenery, and the per-frame
	   * collision checks for shots, bombs and nukes.
	   */
	  public void CreatGame19()
	  {
		  
		  AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		 
		    // The city backdrop is placed so its bottom edge meets y 480, and its parallax factor
		    // of 0 keeps it still.
		    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480-tex_background_city2.getHeight(),  this.tex_background_city2)));
			    
		    this.gameplayScene.setBackground(autoParallaxBackground);
		 
		  select_target = new ChangeableText(300,100,font,"Select Target Area :");
	      select_target.setColor(1f, 0f, 0f);
		   gameHUD.attachChild(select_target);
		   select_target.setVisible(false);
		   
		   // Both cancel buttons sit at the same spot, are attached hidden and are not registered
		   // as touch areas here, so they take no touches until registered.
		   cancel2 = new Sprite(680, 90, tex_cancel)
	  	    {
	  	      @Override
	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	      {
	  	    	  switch (pAreaTouchEvent.getAction())
	  	    	  {
	  	    	  case TouchEvent.ACTION_DOWN:
	  	    		  
	  	    		  // Cancelling leaves bomber mode, hides the prompt and hands back to
	  	    		  // EnableForBomber; the nuke cancel below does the same for nuke mode and
	  	    		  // also stops the alarm.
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

		  cancel = new Sprite(680, 90, tex_cancel)
	  	    {
	  	      @Override
	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	      {
	  	    	  switch (pAreaTouchEvent.getAction())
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
		 //===========buttons id nuke and skirt============
	  	   skirt = new Sprite(0, 0, tex_skirt);
	  	   
	  	   skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button)
   	  	    {
   	  	      @Override
   	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
   	  	      {
   	  	    	  switch (pAreaTouchEvent.getAction())
   	  	    	  {
   	  	    	  case TouchEvent.ACTION_DOWN:
   	  	    		  // The skirt is single use: the first tap arms the tank, shows the skirt and
   	  	    		  // greys the button; later taps do nothing.
   	  	    		  if(SkirtAllowed)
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
   	  	   
	  	   // Tile 0 is the button's available frame and tile 1 its used frame; this holds for all
	  	   // four weapon buttons.
	  	   if(SkirtAllowed)
    		 {
	             skirt_button.setCurrentTileIndex(0);
	    		 }
	  		 else
	  		 {
	  			 skirt_button.setCurrentTileIndex(1);
	  		 }
   	  	   gameHUD.attachChild(skirt_button);
   	  	   gameHUD.registerTouchArea(skirt_button);
   	  	 
   	  	  rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button)
	  	    {
	  	      @Override
	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	      {
	  	    	  switch (pAreaTouchEvent.getAction())
	  	    	  {
	  	    	  case TouchEvent.ACTION_DOWN:
	  	    		  
	  	    		 if(RocketAllowed)
	 	    		 {
	  	    			// The rocket button only arms the next shot; canShootRocket picks the
	  	    			// rocket sound when the player fires.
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
	  		 {
		             rocket_button.setCurrentTileIndex(0);
		    		 }
		  		 else
		  		 {
		  			rocket_button.setCurrentTileIndex(1);
		  		 }
	  	   gameHUD.attachChild(rocket_button);
	  	   gameHUD.registerTouchArea(rocket_button);
	  	   
	  	nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button)
	  	    {
	  	      @Override
	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	      {
	  	    	  switch (pAreaTouchEvent.getAction())
	  	    	  {
	  	    	  case TouchEvent.ACTION_DOWN:
	  	    		  
	  	    		  if(NukeAllowed)
	  				     {
	  	    			  AddTargetSelector();
	  	    			  
	  	    			// The alarm is stopped before it is started again, and NukeAllowed is not
	  	    			// cleared here, so every tap reselects the target area and restarts the
	  	    			// alarm.
	  	    			SoundAlarmStop();
	  	    			  SoundAlarm();
	  				     }
	  	           
	  	           break;
	  	           
	  	    	  }
	  		       return true;
	  	      }
	  	      
	  	   };
	  	      
	  	   if(NukeAllowed)
    		 {
	             nuke_button.setCurrentTileIndex(0);
	    		 }
	  		 else
	  		 {
	  			nuke_button.setCurrentTileIndex(1);
	  		 }
	  	   gameHUD.attachChild(nuke_button);
	  	   gameHUD.registerTouchArea(nuke_button);
	  	   
	  	 bomber_button = new AnimatedSprite(580, 15, tile_bomber_button)
 	  	    {
 	  	      @Override
 	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
 	  	      {
 	  	    	  switch (pAreaTouchEvent.getAction())
 	  	    	  {
 	  	    	  case TouchEvent.ACTION_DOWN:
 	  	    		  
 	  	    		  if(BomberAllowed)
 	  				     {
 	  	    			  AddTargetSelectorBomber();
 	  				     }
 	  	           
 	  	           break;
 	  	           
 	  	    	  }
 	  		       return true;
 	  	      }
 	  	      
 	  	   };
 	  	      
 	  	   if(BomberAllowed)
   		 {
	             bomber_button.setCurrentTileIndex(0);
	    		 }
	  		 else
	  		 {
	  			bomber_button.setCurrentTileIndex(1);
	  		 }
 	  	   gameHUD.attachChild(bomber_button);
 	  	   gameHUD.registerTouchArea(bomber_button);
	  	   
		 //===============================power shot bar======================================
		  
		  power_bar = new Sprite(20, 10, tex_power_bar);
		  gameHUD.attachChild(power_bar);
		  power_shot = new Sprite(25, 13, tex_power_shot);
		  gameHUD.attachChild(power_shot);
	  	   
	  	   //=================buttons to move left and right===================================
	  	   
	  	     moveLeft = new AnimatedSprite(20, 410, tile_moveLeft)
   	  	    {
   	  	      @Override
   	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
   	  	      {
   	  	    	  switch (pAreaTouchEvent.getAction())
   	  	    	  {
   	  	    	  case TouchEvent.ACTION_DOWN:
   	  	    		  
   	  	    		// A dead tank ignores the drive buttons, but releasing either button always
   	  	    		// sets the motors back to zero.
   	  	    		if(!tank1.isDEAD)
   		    		 {
   		    			// Left is a positive motor speed and right is negative; all four player
   		    			// wheels always get the same speed so the hull is not twisted.
   		    			motor1.setMotorSpeed(7);
	  	    		     motor2.setMotorSpeed(7);
	  	    		     motor3.setMotorSpeed(7);
	  	    		     motor4.setMotorSpeed(7);
	 	    		 }
   	  	    	  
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
		  	   
		  	     moveRight = new AnimatedSprite(690, 410, tile_moveRight)
	  	   	  	    {
	  	   	  	      @Override
	  	   	  	      public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	  	   	  	      {
	  	   	  	    	  switch (pAreaTouchEvent.getAction())
	  	   	  	    	  {
	  	   	  	    	  case TouchEvent.ACTION_DOWN:
	  	   	  	    		  
	  	   	  	    		if(!tank1.isDEAD)
	  	   		    		 {
	  	   	  	    			motor1.setMotorSpeed(-7);
	  		  	    		     motor2.setMotorSpeed(-7);
	  		  	    		     motor3.setMotorSpeed(-7);
	  		  	    		     motor4.setMotorSpeed(-7);
		 	    		 }
	  	   	  	    	  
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
	  	   
	  	   Reloading = new ChangeableText(50, 60, font, "Reloading...");
	  	   gameHUD.attachChild(Reloading);
	  	   Reloading.setVisible(false);
	  	   
	  	   // touching the player tank aims; releasing it fires
	  	   tank1 = new Tank("Player1", new AnimatedSprite(20, 240, this.tiled_tank1.deepCopy() ) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					
					 if(pSceneTouchEvent.isActionDown())
					     {
					    	 // The aim anchor is offset 30 px right and 30 px up from the
					    	 // touch-down point; every later velocity and power value is measured
					    	 // from this anchor, not from the raw touch.
					    	 px=pSceneTouchEvent.getX()+30;
				        	 py=pSceneTouchEvent.getY()-30;
				        	 
				        	  isAimSpanning = true;
				        	  
				        	  if(isAimSpanning)
				              {  
				                 AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+ tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/6 );
					       	  	 AimLine.setColor(1F, 0F, 0F);
					       	  	 gameplayScene.attachChild(AimLine);

					              aim = new Sprite(tank1.TankBody.getX()+ tank1.TankBody.getWidth() -5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4 , tex_aim);
					             
					             gameplayScene.attachChild(aim);

					             // Both move buttons stop taking touches while aiming and are
					             // registered again on release, so the tank cannot be driven while
					             // a shot is lined up.
					             gameHUD.unregisterTouchArea(moveLeft);
					               gameHUD.unregisterTouchArea(moveRight);
				                
				               }
					     }
					 else if (pSceneTouchEvent.isActionMove()) {  
					   			// The power bar's x position is the straight-line drag distance
					   			// from the anchor. Example: anchor (130, 270) and finger at (60,
					   			// 330) gives sqrt(70² + 60²) ≈ 92.2, so the bar sits at x ≈ 92.2.
					   			power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					   			
					             if ( isAimSpanning)
					             {
					                                       AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+ tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/7 );
					        		                       
											               aim.setPosition( tank1.TankBody.getX()+ tank1.TankBody.getWidth() -5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4 );
											               
											               // The preview velocity uses a divisor of 1.775, so
											               // the numbers passed to DrawTraject are larger than
											               // the ones used at release for the same drag.
											               vx = (float) (px-pSceneTouchEvent.getX())/1.775F;
													       vy = (float) (py-pSceneTouchEvent.getY())/1.775F;
										                   
					                                       DrawTraject(px, py, vx,vy);
					             }    
					      
					} else if (pSceneTouchEvent.isActionUp()) {
						 // On release the drag is divided by 10 to give the launch velocity.
						 // Example: touching down at (100, 300) sets the anchor to (130, 270);
						 // releasing at (60, 330) gives vx = 70 / 10 = 7 and vy = (270 - 330) / 10
						 // = -6.
						 vx = (float) (px-pSceneTouchEvent.getX())/10;
					       vy = (float) (py-pSceneTouchEvent.getY())/10; 
					       System.out.println("VX ="+vx);
						   System.out.println("VY ="+vy);
					       
					    // A shot is fired only if the release point is left of and below the
					    // anchor, i.e. vx > 0 and vy < 0, which sends it right and upward since
					    // screen y grows downward. Any other release just cancels the aim.
					    if(vx>0&&vy<0)	
					      { 
					       
					          if(canShoot)
					            {
					        	  if(canShootRocket)
					        	   {
					        		  SoundRocket();
					        	   }
					        	 else
					        	 {
					        		 SoundShoot();
					        	 }
									
						        	addBall(px, py, vx, vy);
						        	
						        	 GunShot(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);   
						        	// Firing sets canShoot to false and drops the tank's touch
						        	// area from the scene, so no second aim can start until the
						        	// tank is registered again.
						        	canShoot = false;
						        	Reloading.setVisible(true);
						        	gameplayScene.unregisterTouchArea(tank1.TankBody);
						           }
					       }
					    
					    // The aim line and marker are detached through the update thread so the
					    // scene graph is not changed from inside the touch callback.
					    if (AimLine != null) {  
								                mEngine.runOnUpdateThread(new Runnable() {
									
												@Override
												public void run() {
													AimLine.detachSelf();     
							}});  
							}  
					    
					    if (aim != null) {  
			                mEngine.runOnUpdateThread(new Runnable() {
				
								@Override
								public void run() {
									aim.detachSelf();     
			}});  
			}
					    
					    // The power bar goes back to its starting position and power to 0 on every
					    // release, fired or not.
					    power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());  
					               
					          power = 0;
					  
							// allow2shoot is posted 5 s after every release, whether or not a shot
							// left the gun.
							mHandler.postDelayed(allow2shoot, 5000);

							  isAimSpanning = false;
							  
							  gameHUD.registerTouchArea(moveLeft);
							  gameHUD.registerTouchArea(moveRight);
					}

					return true;
				}}, false, false, true, false);
		  
		  tank1.TankBody.setCurrentTileIndex(0);
		  
	  	  // Single index 1 is column 1, row 0: the undamaged frame in the enemy column.
	  	  tank2 =  new Tank("Player2", new AnimatedSprite(480, 300,  this.tiled_tank2) , false, false, false, true);
	  	  tank2.TankBody.setCurrentTileIndex(1);
	  	  
	  	 gameplayScene.attachChild(tank2.TankBody);

	  	//enemy
	  	  tank3 =  new Tank("Player3", new AnimatedSprite(650, 262,  this.tiled_AT_gun) , false, false, false, true);
	  	  tank3.TankBody.setCurrentTileIndex(1);
	  	  
	  	 gameplayScene.attachChild(tank3.TankBody);
	  	  
	  	   // Each wheel gets its own copy of the wheel region so each one animates separately.
	  	   wheel1 = new AnimatedSprite(30, 270, this.tiled_wheel.deepCopy());
	  	   
	  	   wheel2 = new AnimatedSprite(50, 270, this.tiled_wheel.deepCopy());
	  	   
	  	   wheel3 = new AnimatedSprite(70, 270, this.tiled_wheel.deepCopy());
	  	   
	  	   wheel4 = new AnimatedSprite(90, 270, this.tiled_wheel.deepCopy());
	  	   
	  	   wheel5 = new AnimatedSprite(490, 330, this.tiled_wheel.deepCopy());
	  	  gameplayScene.attachChild(wheel5);
	  	   wheel6 = new AnimatedSprite(510, 330, this.tiled_wheel.deepCopy());
	  	 gameplayScene.attachChild(wheel6);
	  	   wheel7 = new AnimatedSprite(530, 330, this.tiled_wheel.deepCopy());
	  	 gameplayScene.attachChild(wheel7);
	  	   wheel8 = new AnimatedSprite(550, 330, this.tiled_wheel.deepCopy());
	  	 gameplayScene.attachChild(wheel8);
	  	     
	  	     final Sprite xau_asfalto = new Sprite(-950, 300, this.tex_xau_asfalto.deepCopy());
	  	     gameplayScene.attachChild(xau_asfalto);
	  	   final Sprite xau_asfalto2 = new Sprite(600, 300, this.tex_xau_asfalto.deepCopy());
	  	 gameplayScene.attachChild(xau_asfalto2);
	  	 final Sprite xau_asfalto3= new Sprite(0, 380, this.tex_xau_asfalto);
	  	 gameplayScene.attachChild(xau_asfalto3);
	  	 Sprite broken_tunnel = new Sprite(250, 300, this.tex_broken_tunnel);
	  	 gameplayScene.attachChild(broken_tunnel);
	  	 
	  	 // Draw order follows attach order: the tunnel's back is added before the player tank and
	  	 // its wheels, and the high ground and the tunnel's front after, so the tank is drawn
	  	 // inside the tunnel. tank2, tank3 and wheels 5-8 were attached earlier and sit behind all
	  	 // of this scenery.
	  	 Sprite tunnel_back = new Sprite(-30, 220, this.tex_tunnel_back.deepCopy());  
		 gameplayScene.attachChild(tunnel_back);
		
		 gameplayScene.attachChild(tank1.TankBody);
		
		 gameplayScene.attachChild(wheel1);
		  gameplayScene.attachChild(wheel2);
		  gameplayScene.attachChild(wheel3);
		  gameplayScene.attachChild(wheel4);

		  final Sprite high_ground = new Sprite(-950, 220, this.tex_asfalto);
		 	 gameplayScene.attachChild(high_ground);

		  	Sprite tunnel_front = new Sprite(-30, 220, this.tex_tunnel_front.deepCopy());  
		  	gameplayScene.attachChild(tunnel_front);

		 //$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
		 //Physics
		 //$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
		  
		  mPhysicsWorld = new PhysicsWorld(new Vector2(0,SensorManager.GRAVITY_EARTH), true); 
		  
		  // A 2 px static strip along the bottom edge at y 478 of the 480 px screen keeps bodies
		  // from falling out of the level.
		  final Shape ground = new Rectangle(0, 478, 800, 2);      	 
	 	    ground.setColor(0, 0, 0);
	 	    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	 	    Body ground_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
	 	       ground_body.setUserData("floor");
	 	    gameplayScene.attachChild(ground);

			  gameplayScene.registerUpdateHandler(mPhysicsWorld);
			  
			  tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF); 
			  // Besides syncing the sprite with the body, this connector moves the skirt to the
			  // tank every step while armour is on.
			  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){  
				  @Override
				  public void onUpdate(float pSecondsElapsed) {    
					 super.onUpdate(pSecondsElapsed);
					 
					 // the armour skirt follows the player tank
					 if (tank1.isArmoured)
					 skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				 } } );
			  
			  tank1_body.setUserData("tank1");
			  
			  tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF); 
			  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) );
			  
			  tank2_body.setUserData("tank2");
			  
			  // tank3 is static, so it never moves or falls and has no wheels or motors.
			  tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF); 
			  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true) );
		  		  
			  tank3_body.setUserData("player3");
		  	   
	  	        Sprite pixel1 = new Sprite(0, 290, this.tex_pixel);
	  		 	 gameplayScene.attachChild(pixel1);

	  		 	Sprite pixel2 = new Sprite(1200, 290, this.tex_pixel.deepCopy());
  		 	 gameplayScene.attachChild(pixel2);
  		 	//------------------Wheels--------------------------------
	  		 	wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  		    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel1, wheel1_body, true, true));
	  		    
	  		    wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel2, wheel2_body, true, true));
        	    
        	    wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel3, wheel3_body, true, true));
        	     
        	    wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel4, wheel4_body, true, true));
	  		
	 	       wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
 		       mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel5, wheel5_body, true, true));
 		    
 		       wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
 		       mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel6, wheel6_body, true, true));
         	    
 		       wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
 		       mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel7, wheel7_body, true, true));
	        	     
	 		   wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 		   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel8, wheel8_body, true, true));

	 		   // motor joints: wheels 1-4 drive the player tank, wheels 5-8 the enemy tank
	  		   final RevoluteJointDef MotorDef = new RevoluteJointDef();   
	  		  final RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
	  		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	  		MotorConfig1.enableMotor = true;
	  		MotorConfig1.motorSpeed = 0;
	  		MotorConfig1.maxMotorTorque =30;
	  		
	  		final RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
	  		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	  		MotorConfig2.enableMotor = true;
	  		MotorConfig2.motorSpeed = 0;
	  		MotorConfig2.maxMotorTorque =30;
	  		
	  		final RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
	  		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	  		MotorConfig3.enableMotor = true;
	  		MotorConfig3.motorSpeed = 0;
	  		MotorConfig3.maxMotorTorque =30;
	  		
	  		final RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
	  		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	  		MotorConfig4.enableMotor = true;
	  		MotorConfig4.motorSpeed = 0;
	  		MotorConfig4.maxMotorTorque =30;
	  		
	  		final RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
	  		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
	  		MotorConfig5.enableMotor = true;
	  		MotorConfig5.motorSpeed =0;
	  		MotorConfig5.maxMotorTorque =30;
	  		
	  		final RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
	  		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
	  		MotorConfig6.enableMotor = true;
	  		MotorConfig6.motorSpeed = 0; 
	  		MotorConfig6.maxMotorTorque = 30;
	  		
	  		final RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
	  		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
	  		MotorConfig7.enableMotor = true;
	  		MotorConfig7.motorSpeed = 0;
	  		MotorConfig7.maxMotorTorque = 30;
	  		
	  		final RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
	  		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	  		MotorConfig8.enableMotor = true;
	  		MotorConfig8.motorSpeed = 0;
	  		MotorConfig8.maxMotorTorque = 30;
	  		
	  		 motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	  		 motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	  		 motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	  		 motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	  		 
	  		 motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
	  		 motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
	  		 motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
	  		 motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
	  		 
	  		//-------------------------------------- pixel 1--------------------------------------------------
	  		
	  		   Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	  		       pixel_body1.setUserData("pixel1");
	  		     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,  pixel_body1, true, true) ); 

	  		   Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	  	       mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,  pixel_body2, true, true) ); 
	  	       pixel_body2.setUserData("pixel2");
	  		     		       
	  		         Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau_asfalto, BodyDef.BodyType.StaticBody,  FIXTURE_DEF);
	  		            
	  		          mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau_asfalto,  xau_body, true, true) ); 
	  		   		  
	  		             xau_body.setUserData("baseground");

	  		           Body xau_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, xau_asfalto2, BodyDef.BodyType.StaticBody,  FIXTURE_DEF);
	  		                                   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau_asfalto2,  xau_body2, true, true) ); 
	  		   		                          // Two bodies share the label "park", so anything
	  		   		                          // keyed on this label cannot tell them apart.
	  		   		                          xau_body2.setUserData("park");

	  		      Body xau_body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, xau_asfalto3, BodyDef.BodyType.StaticBody,  FIXTURE_DEF);
	  		           
	  		          mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau_asfalto3,  xau_body3, true, true) ); 

	  		            xau_body3.setUserData("park");    

	  		  		    Body tunnel_body = createTriangleBody2(mPhysicsWorld, broken_tunnel, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	  		    		tunnel_body.setUserData("tunnel");
	  		    		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(broken_tunnel, tunnel_body, true, true) ); 
	  		   	
	  		    		Body highground_body = createTriangleBody2(mPhysicsWorld, high_ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	  		    		  
	  		    		highground_body.setUserData("high_ground");
	  		    		  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(high_ground, highground_body, true, true) ); 
	  		    		  
	  		    		  // per-frame collision checks for every projectile
	  		    		  gameplayScene.registerUpdateHandler(new IUpdateHandler (){
	  		    			  
	   				    	@Override
	  		    		public void onUpdate(float arg0) {
	  		    			 
	  		    			DropNuke();
	  		    			DropBomb();
  		    			  
	  		    			if(rocket != null)
	  		    		     {
	  		                    if(rocketCanCollide)
	  		                    {
	  		                  if (rocket.collidesWith(xau_asfalto)||rocket.collidesWith(xau_asfalto2)||rocket.collidesWith(xau_asfalto3)||rocket.collidesWith(high_ground)){
	  		                 	 
	  		                 	 rocketCanCollide = false;
	  		                 	 ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
	  		                 	 
	  		                	 SoundExplosion();
	  		                	 
	  		                	 mEngine.runOnUpdateThread(new Runnable(){
	  		                   		 @Override
	  		   		        	       public void run() {
	  		                   		// Spent projectiles are parked far from the level instead of
	  		                   		// destroyed, so the same sprite and body can be reused and the
	  		                   		// null check above keeps passing. The move is queued on the
	  		                   		// update thread so the body is not moved partway through the
	  		                   		// scene's update pass.
	  		                   		rocket_body.setTransform(1000, 1000, 0);		 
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
		  		                   		rocket_body.setTransform(1000, 1000, 0);		 
		  		                    	rocket.setPosition(1000, 1000); 
		  		                    	  }});
	  		                		
		  		                	 rocketCanCollide = true;
	  		                		 
	  		                		 if(player2washitbyrocket){
	  		                	            // Rocket and bomb hits set HitPoints to 5, which is at
	  		                	            // least 4, so the 7 s timer's HitPoints < 4 check
	  		                	            // stops that enemy from firing again.
	  		                	            tank2.HitPoints = 5;
	 
	  		                                // Damage frames are addressed as (column, row): column
	  		                                // 1 holds the enemy frames, column 0 the player's, and
	  		                                // row 4 is the destroyed frame.
	  		                                tank2.TankBody.setCurrentTileIndex(1,4);
	  		                                player2washitbyrocket = false;
	  		                                tank2.isDEAD = true;
	  		                                
	  		                                 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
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
		  		                   			 rocket_body.setTransform(1000, 1000, 0);
		  		                    	  		 
		  		                    	        rocket.setPosition(1000, 1000);
		  		                    	       }});
		  		                	 rocketCanCollide = true;
	  		                	    
	  		                		 if(player3washitbyrocket){
	  		                	            tank3.HitPoints = 5;
	 
	  		                                tank3.TankBody.setCurrentTileIndex(1,4);
	  		                                player3washitbyrocket = false;
	  		                                tank3.isDEAD = true;
	  		                                
	  		                                putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
	  		                            }
	  		   		                   }
	  		                  }
	  		                    }
	   		    	  			  
	  		 if(ball != null)
 		     {
	                 if(ballCanCollide)
	                   {
	        if (ball.collidesWith(xau_asfalto)||ball.collidesWith(xau_asfalto2)||ball.collidesWith(xau_asfalto3)||ball.collidesWith(high_ground)){
	                 	 
	                 	 ballCanCollide = false;
	                 	 ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
	                 	 
	                	 SoundExplosion();
	                	 
	                	 mEngine.runOnUpdateThread(new Runnable(){
	                   		 @Override
	   		        	     public void run() {
	                   		ball_body.setTransform(1000, 1000, 0);		 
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
			  		                   		ball_body.setTransform(1000, 1000, 0);		 
			  		                    	ball.setPosition(1000, 1000); 
			  		                    	  }});
		                		
			  		                	 ballCanCollide = true;
		                		 
		                		 if(player2washit){
		                	            // A ball hit adds one point of damage and the row shown
		                	            // equals the damage so far. Example: the third hit gives
		                	            // HitPoints 3 and frame (1, 3); the fourth gives 4, which
		                	            // reaches the limit and shows the wreck in row 4.
		                	            tank2.HitPoints = tank2.HitPoints + 1;
		                	            
		                	            if(tank2.HitPoints>=4)
		                	            {
		 
		                                tank2.TankBody.setCurrentTileIndex(1,4);
		                                player2washit = false;
		                                tank2.isDEAD = true;
		                                
		                                 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
		                	             }
		                	            else
		                	            {
		                	            	tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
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
			  		                   			 ball_body.setTransform(1000, 1000, 0);
			  		                    	  		 
			  		                    	        ball.setPosition(1000, 1000);
			  		                    	       }});
			  		                	 ballCanCollide = true;
		                	    
		                		 if(player3washit){
		                			 tank3.HitPoints = tank3.HitPoints + 1;
		      	                	            
		      	                	            if(tank3.HitPoints>=4)
		      	                	            {
		      										
		                                tank3.TankBody.setCurrentTileIndex(1,4);
		                                player3washit = false;
		                                tank3.isDEAD = true;
		                                
		                              putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
		      	                	             }
		      	                	            else
		      	                	            {
		      	                	            	tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
		      	                	            	player3washit = false;
		      	                	            }
		                            }
		                            }
		                        }
		                  }
		  			  
		  		 if(ball2 != null)
			     {
		                 if(ball2CanCollide)
		                   {
		        if (ball2.collidesWith(xau_asfalto)||ball2.collidesWith(xau_asfalto2)||ball2.collidesWith(xau_asfalto3)||ball2.collidesWith(high_ground)){
		                 	 
		                 	 ball2CanCollide = false;
		                 	 ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
		                 	 
		                	 SoundExplosion();
		                	 
		                	 mEngine.runOnUpdateThread(new Runnable(){
		                   		 @Override
		   		        	     public void run() {
		                   		ball_body2.setTransform(1000, 1000, 0);		 
		                    	ball2.setPosition(1000, 1000); 
		                    	  }});
		                	 ball2CanCollide = true;
		                   }
		                	  
		 // ball2 and ball3 are tested only against terrain and the player tank; ball, rocket and
		 // bomb are tested only against terrain and the two enemy tanks.
		 if(ball2.collidesWith(tank1.TankBody)){
		                		 
			                		 ball2CanCollide = false;
			                		 player1washit = true;
			                		 ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
			                		 	   
			                		 SoundExplosion();
			                		 
			                		 mEngine.runOnUpdateThread(new Runnable(){
				  		                   		 @Override
				  		   		        	       public void run() {
				  		                   		ball_body2.setTransform(1000, 1000, 0);		 
				  		                    	ball2.setPosition(1000, 1000); 
				  		                    	  }});
			                		
				  		                	 ball2CanCollide = true;
			                		 
			                		 if(player1washit){
			                			 // the armour skirt absorbs one hit
			                			 if(tank1.isArmoured)
			                			 {
			                				 
			                				 // isArmoured is cleared at once so the tank's physics
			                				 // connector stops moving the skirt before the queued
			                				 // detach runs.
			                				 tank1.isArmoured = false;
			                				 mEngine.runOnUpdateThread(new Runnable(){
				                		   		 @Override
				                		        	     public void run() {
				                		 skirt.detachSelf();
				                		 }});
			                              
			                			 }
			                				 else
			                                 {
			                	            tank1.HitPoints = tank1.HitPoints + 1;
			                                 }
			                	            
			                	            if(tank1.HitPoints>=4)
			                	            {
			 
			                                tank1.TankBody.setCurrentTileIndex(0,4);
			                                player1washit = false;
			                                tank1.isDEAD = true;
			                                
			                                 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
			                	             }
			                	            else
			                	            {
			                	            	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
			                	            	player1washit = false;
			                	            }
			                            }
			                        }
			                	
		                }
	                    }
	
		 if(ball3 != null)
	     {
            if(ball3CanCollide)
              {
   if (ball3.collidesWith(xau_asfalto)||ball3.collidesWith(xau_asfalto2)||ball3.collidesWith(xau_asfalto3)||ball3.collidesWith(high_ground)){
            	 
            	 ball3CanCollide = false;
            	 ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
            	 
           	 SoundExplosion();
           	 
           	 mEngine.runOnUpdateThread(new Runnable(){
             		 @Override
	        	       public void run() {
               		ball_body3.setTransform(1000, 1000, 0);		 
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
   		                   		ball_body3.setTransform(1000, 1000, 0);		 
   		                    	ball3.setPosition(1000, 1000); 
   		                    	  }});
       		
	  	                	 ball3CanCollide = true;
       		 
       		 if(player1washit){
       			 if(tank1.isArmoured)
     			 {
     				 
     				 tank1.isArmoured = false;
     				 mEngine.runOnUpdateThread(new Runnable(){
    		   		 @Override
    		        	     public void run() {
    		     skirt.detachSelf();
    		                	  }});
    				 
    			 }
     				 else
     				 {
       	            tank1.HitPoints = tank1.HitPoints + 1;
     				 }
        	            
        	            if(tank1.HitPoints>=4)
        	            {
 
                           tank1.TankBody.setCurrentTileIndex(0,4);
                           player1washit = false;
                           tank1.isDEAD = true;
                           
                            putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
        	             }
        	            else
        	            {
        	            	tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
        	            	player1washit = false;
        	            }
                   }
               }
           	
         }
         }  
			  		    
	  		   if(bomb != null)
	  		     {
	                   if(bombCanCollide)
		                 {
	  		  if (bomb.collidesWith(xau_asfalto)||bomb.collidesWith(xau_asfalto2)||bomb.collidesWith(xau_asfalto3)||bomb.collidesWith(high_ground)){
	  		                 	 
	  		                 	 bombCanCollide = false;
	  		                 	 BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
	  		                 	 
	  		                	 SoundExplosion();
	  		                	 
	  		                	 mEngine.runOnUpdateThread(new Runnable(){
	  		                   		 @Override
	  		   		        	       public void run() {
	  		                   		bomb_body.setTransform(1000, 1000, 0);		 
	  		                    	bomb.setPosition(1000, 1000); 
	  		                    	  }});
	  		                    bombCanCollide =true;
	  		                   }
	                    if(bomb.collidesWith(tank2.TankBody))
	                    {
	                    	bombCanCollide = false;
	                    	player2washitbyrocket = true;
	                  		 BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
	                  		 	   
	                  		 SoundExplosion();
	                  		 
	                  		mEngine.runOnUpdateThread(new Runnable(){
               		                   		 @Override
               		   		        	       public void run() {
               		                   		bomb_body.setTransform(1000, 1000, 0);		 
               		                    	bomb.setPosition(1000, 1000); 
               		                    	  }});
	                  		
               		                    bombCanCollide =true;
	                  		 
	                  		 if(player2washitbyrocket){
	                	            tank2.HitPoints = 5;
 
	                                tank2.TankBody.setCurrentTileIndex(1,4);
	                                player2washitbyrocket = false;
	                                tank2.isDEAD = true;
	                                
	                                 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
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
	                   		bomb_body.setTransform(1000, 1000, 0);		 
	                    	bomb.setPosition(1000, 1000); 
	                    	  }});
 		
	                    bombCanCollide =true;
 		 
 		 if(player3washitbyrocket){
 	            tank3.HitPoints = 5;
 
                 tank3.TankBody.setCurrentTileIndex(1,4);
                 player3washitbyrocket = false;
                 tank3.isDEAD = true;
                 
                  putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
 	             }
         }
	  		                  }
	  		     }
	  		   
	  		   if(nuke != null)
               {
                   if(nukeCanCollide)
	                 {
	  // The nuke goes off on any terrain piece or on either enemy tank.
	  if (nuke.collidesWith(xau_asfalto)||nuke.collidesWith(xau_asfalto2)||nuke.collidesWith(xau_asfalto3)||nuke.collidesWith(high_ground)
	  ||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(tank3.TankBody)){
	                	 
	                	                 	 SoundNukeExplosion();
	                	                 	 
	                	                 	NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
	                	                	                    	 
	                	                	mEngine.runOnUpdateThread(new Runnable(){
	                	                	   		 @Override
	                	                		        	       public void run() {
                                                  nuke_body.setTransform(1000, 1000, 0);		 
                                                nuke.setPosition(1000, 1000); 
                                            	  }});

                                        // the nuke destroys both enemies
	                	           tank2.HitPoints = 5;
      	 
     		                                tank2.TankBody.setCurrentTileIndex(1,4);
     		                                player2washitbyrocket = false;
     		                                tank2.isDEAD = true;
     		                                
     		                                 putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
     		                	             
	                	           tank3.HitPoints = 5;
	     	        	            
	     	        	                 tank3.TankBody.setCurrentTileIndex(1,4);
	     	        	                 player3washitbyrocket = false;
	     	        	                 tank3.isDEAD = true;
	     	        	                
	     	        	                  putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
	                	                                  }
	                 }
	 }
	  		 // The outcome is checked after every projectile for this frame has been handled;
	  		 // victory needs both enemies dead.
	  		 if(tank1.isDEAD)
	  		     {
  	           setDefeat();
                   }
                    if(tank2.isDEAD && tank3.isDEAD)
                    {
                    	setVictory();
                    }
	  	     
	  		        }

				@Override
				public void reset() {
				}});
	  		    // A pool of 180 aim-helper dots is created once and parked at (-10, -10), just off
	  		    // screen, so aiming never has to allocate sprites while the finger moves; every
	  		    // dot stays attached to the scene for the whole level.
	  		    for(int i = 0; i < 180; i++){
	  		    	Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()) );
	  		    	 gameplayScene.attachChild(Aimers.get(i));
	  	}
	  		   
	  		   // 7 seconds timer, infinitely running 
	  		    	 gameplayScene.registerUpdateHandler(new TimerHandler(7,true, new ITimerCallback(){

	  					@Override
	  					public void onTimePassed(final TimerHandler pTimerHandler) {
	     				  
	  						// Each tick tank2 fires at once and tank3 fires 2.5 s later, so the
	  						// two enemy shots are staggered. Only enemies with fewer than 4 points
	  						// of damage fire.
	  						if(tank2.isAI)
	  						  {
	  							if(tank2.HitPoints < 4)
	  							    {
	                                   enemyFire(); 
	  							    }
	  						  }
	     				 
	  						if(tank3.isAI)
	  						{
	  							if(tank3.HitPoints < 4)
  							    {
	  								// shoot2 runs through mHandler and then hands enemy2Fire to
	  								// the engine update thread, so the firing code itself runs
	  								// alongside the physics updates.
	  								mHandler.postDelayed(shoot2, 2500);
  							    }
	  						}
	  					}}));
                // The first allow2shoot is posted 1 s after the level is built.
                mHandler.postDelayed(allow2shoot, 1000);
	  
			// The HUD is attached to the camera only after all its controls have been added.
			camera.setHUD(gameHUD);
	  }
}
