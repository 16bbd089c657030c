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

public class Episode4 extends LayoutGameActivity implements  IAccelerometerListener,  Scene.IOnSceneTouchListener {
	
	Body tank1_body, wheel1_body, wheel2_body, wheel3_body,wheel4_body, wheel5_body, wheel6_body, wheel7_body;
	Body rocket_body, ball_body, ball_body2 ,ball_body3;
	
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7;
	AnimatedSprite rocket_button, skirt_button, nuke_button, bomber_button;
	Sprite cancel, cancel2, moveLeft, moveRight, power_bar, power_shot, aim, skirt;
	ChangeableText Reloading, select_target;
	
	Line AimLine;
	
	boolean canShoot = true;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = false;
	boolean isNukeMode = false;
	boolean BomberAllowed = false;
	boolean isBomberMode = false;
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	
	boolean player1washit = false; 
	boolean player2washit = false; 
    boolean player2washitbyrocket =false;
	boolean player3washit = false; 
    boolean player3washitbyrocket =false;
    ArrayList<Sprite> Aimers = new ArrayList<Sprite>(); 
	
	Handler mHandler;
	
	
	
	float px, py, vx, vy;		
	float power = 0;
	
	

    Scene gameScene;
    TextureRegion tex_aim, tex_skirt, tex_bar, tex_bar_ball, tex_moveLeft, tex_moveRight, tex_wheel, tex_ground, 
    tex_ground_superior,tex_ground_support, tex_mine_inside, tex_button_cancel, tex_sandbag, 
    tex_aimhelper;
    TiledTextureRegion tile_nazi_tank, tile_usa_tank, tile_button_rocket, tile_button_shield,tile_button_nuke, tile_button_airstrike;

     
    Font font;

    Tank tank1, tank2, tank3;
    
    PixelPerfectSprite ball, ball2, ball3, rocket;
    
    SmoothCamera camera;	
    HUD gameHUD;	
    
    float CAMERA_WIDTH = 800.0f;
    float CAMERA_HEIGHT = 480.0f;
    PhysicsWorld mPhysicsWorld;
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
    
    // Second enemy tank fires on the update thread
    Runnable shoot2 = new Runnable() {
        @Override
        public void run() {
            // postDelayed runs this on the Handler's thread, so the shot itself is handed back to
            // the engine's update thread.
            mEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    enemy2Fire();
                }
            });
        }
    };
    
    /**
     * Builds the whole level: HUD buttons, tanks, physics bodies and motors, the per-frame
     * collision loop and the enemy fire timer. gameScene, gameHUD, camera, font, mHandler and
     * every texture region must already be set, because all of them are dereferenced here.
     */
    public void Map3(){
                        
        
	  AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);	
	  // A parallax factor of 0 keeps this layer still despite the background's speed of 5. The
	  // sprite is aligned to the bottom edge at y = CAMERA_HEIGHT - height.
	  autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
	  gameScene.setBackground(autoParallaxBackground);
	        
	  
        select_target = new ChangeableText(300,100,font,"Select Target Area :");
        select_target.setColor(1, 0, 0);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);
        
        // Both cancel buttons sit at (680,90). This one ends bomber target selection, and the one
        // below ends nuke selection.
        cancel2 = new Sprite(680,90,tex_button_cancel){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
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
	    	this.cancel2.setVisible(false);

	        
	        cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	    				// Silences the alarm started by the nuke button.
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
	    	this.cancel.setVisible(false);
	    	

	    	
	        
	        
		    // Created once and attached only when armour is bought. It is detached again when it
		    // absorbs a hit.
		    skirt = new Sprite(0, 0, tex_skirt);
		
		    skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
	        @Override
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	            float pTouchAreaLocalX, float pTouchAreaLocalY) {
	        	  
	            switch (pAreaTouchEvent.getAction()) {
	           
	            	case MotionEvent.ACTION_DOWN:
	            		
	            		if (SkirtAllowed){
	            		// One use per level. The armour flag is set before the skirt is shown, and
	            		// the button switches to its used tile.
	            		tank1.isArmoured = true;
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
	    	
	    	// Tile 0 shows the power as available and tile 1 shows it as used. The same rule holds
	    	// for the other power buttons.
	    	if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
			else skirt_button.setCurrentTileIndex(1);
	    	
	    	gameHUD.attachChild(skirt_button);
	    	gameHUD.registerTouchArea(skirt_button);
	    	
	    	
	    	rocket_button = new AnimatedSprite(480, 15,this.tile_button_rocket){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		       if (RocketAllowed){
	               		       // Marks the next shot as a rocket. This can happen only once, since
	               		       // RocketAllowed is never set back to true here.
	               		       canShootRocket = true;
	   						   RocketAllowed=false;
	   						   rocket_button.setCurrentTileIndex(1);
	   						   }
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    		
	    		if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
				else rocket_button.setCurrentTileIndex(1);
	    		
	    		gameHUD.attachChild(rocket_button);
	    		gameHUD.registerTouchArea(rocket_button);


	        nuke_button = new AnimatedSprite(680, 15,this.tile_button_nuke){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		       if (NukeAllowed){
	               			   AddTargetSelector();
	               			   // The alarm is stopped before it is started on every tap.
	               			   SoundAlarmStop();
	               			   SoundAlarm();
	               			   }
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    	

	    		
	    		if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
				else nuke_button.setCurrentTileIndex(1);
	    		
	    		gameHUD.attachChild(nuke_button);
	    		gameHUD.registerTouchArea(nuke_button);
	    	
	    	bomber_button = new AnimatedSprite(580, 15,this.tile_button_airstrike){
	    	    
	    	    @Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
	    		  switch (pAreaTouchEvent.getAction()) {
	    		  
	               	case MotionEvent.ACTION_DOWN:
	    				
	               		       if (BomberAllowed){
	               			   AddTargetSelectorBomber();
	               			   }
	    				
	    				break;

	               	}
	    	            
	    			return true;
	    		};
	    	    
	    	};
	    		
	    			if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
					else bomber_button.setCurrentTileIndex(1);
	    		
	    		gameHUD.attachChild(bomber_button);
	    		gameHUD.registerTouchArea(bomber_button);
	    	
	    	power_bar = new Sprite(20,10,tex_bar);
	    	gameHUD.attachChild(power_bar);
	    	
	    	power_shot = new Sprite(25,13,tex_bar_ball);
	    	gameHUD.attachChild(power_shot);
	    	
	    	moveLeft = new Sprite(20,410,tex_moveLeft){
	    	    
	    	    @Override
	    		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
				  switch (pAreaTouchEvent.getAction()) {
				  
				  case MotionEvent.ACTION_DOWN:
					  if (!tank1.isDEAD){
		    			    			// Left uses speed +7 and right uses -7. Only the press
		    			    			// checks isDEAD; releasing always stops all seven motors.
		    			    			motor1.setMotorSpeed(7);
		    			    			motor2.setMotorSpeed(7);
		    			    			motor3.setMotorSpeed(7);
		    			    			motor4.setMotorSpeed(7);
		    			    			motor5.setMotorSpeed(7);
		    			    		    motor6.setMotorSpeed(7);
		    			    			motor7.setMotorSpeed(7);
		    			    	   }  
		    			    	  
		    		 break;
				  case MotionEvent.ACTION_UP:
		    			   		  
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

           	moveRight = new Sprite(690,410,tex_moveRight){
	    	    
	    	    @Override
	    		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    	    	float pTouchAreaLocalX,
	    	    	float pTouchAreaLocalY) {
	    		    
				  switch (pAreaTouchEvent.getAction()) {
				  
				  case MotionEvent.ACTION_DOWN:
					   if (!tank1.isDEAD){
		    			    			motor1.setMotorSpeed(-7);				
		    			    			motor2.setMotorSpeed(-7);
		    			    			motor3.setMotorSpeed(-7);
		    			    			motor4.setMotorSpeed(-7);
		    			    			motor5.setMotorSpeed(-7);
		    			    		    motor6.setMotorSpeed(-7);
		    			    			motor7.setMotorSpeed(-7);
		    			    	   }  
		    			    	  
		    		 break;
				  case MotionEvent.ACTION_UP:
		    			   		  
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


	    	
	    	Reloading = new ChangeableText(50,60,font,"Reloading...");
        gameHUD.attachChild(Reloading);
        this.Reloading.setVisible(false);
		    

		   
		   tank1 = new Tank("Player1", new AnimatedSprite(15,190,tile_usa_tank.deepCopy()) { 

		   
		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
		        		 float pTouchAreaLocalY) {          
		 
		             
		             if(pSceneTouchEvent.isActionDown()){ 
		            	 
		            		  // The aim origin sits 30 px right of and 30 px above the touch
		            		  // point, so a plain tap and release still yields vx = 30/10 = 3 and
		            		  // vy = -30/10 = -3, which passes the firing test below.
		            		  px = pSceneTouchEvent.getX()+30;
		            		  py = pSceneTouchEvent.getY()-30;
		            	 
		            	 isAimSpanning = true;
	            		  
		            		 
		            		  // isAimSpanning is set just above, so this block always runs on
		            		  // touch-down.
		            		  if (isAimSpanning){

		            		  // The red aim line runs from the finger to the tank's right edge,
		            		  // one sixth of the way down the hull.
		            		  AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
		            				  (tank1.TankBody.getX()+tank1.TankBody.getWidth()),(tank1.TankBody.getY()+tank1.TankBody.getHeight()/6));
		            		  AimLine.setColor(1,0,0);
		            		  gameScene.attachChild(AimLine);
		            		  
		            		  aim = new Sprite((tank1.TankBody.getX()+tank1.TankBody.getWidth()-5),(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4),tex_aim);
		            		  gameScene.attachChild(aim);
		            		  // The movement buttons are disabled while aiming so the drag cannot
		            		  // drive the tank. They are registered again on release.
		            		  gameHUD.unregisterTouchArea(moveLeft);
		            		  gameHUD.unregisterTouchArea(moveRight);
		            		  
		            		  }	  
		            		  	  
		             	}
		             else if(pSceneTouchEvent.isActionMove()){
		            	 
		            	 // The power marker's x is the plain pixel distance from the aim origin to
		            	 // the finger, with no upper limit. A drag 60 px left and 80 px down puts
		            	 // it at x = 100.
		            	 power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())
		            			 + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
		            	 
		            	 // The line and sight are moved only while an aim gesture that began on
		            	 // the tank is active.
		            	 if (isAimSpanning){
		            		 
		            	 AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
	            				  (tank1.TankBody.getX()+tank1.TankBody.getWidth()),(tank1.TankBody.getY()+tank1.TankBody.getHeight()/7));
		            	 
		            	aim.setPosition((tank1.TankBody.getX()+tank1.TankBody.getWidth()-5),(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4));
	            		 // The preview divides the drag by 1.775 while the release divides it by
	            		 // 10. A drag 177.5 px left of px previews with vx = 100 but launches with
	            		 // vx = 17.75.
	            		 vx = (px-pSceneTouchEvent.getX())/1.775f;
			    	    vy = (py-pSceneTouchEvent.getY())/1.775f;
			    	    
			    	    DrawTraject(px,py,vx,vy);
			    	    
		            	 }
		             }
		             
		             else if(pSceneTouchEvent.isActionUp()){
		            	 
		            	 // Launch velocity is the drag from the aim origin divided by 10. For
		            	 // example, 150 px left and 200 px down gives vx = 15, vy = -20.
		            	 vx = (px-pSceneTouchEvent.getX())/10;
		    	    vy = (py-pSceneTouchEvent.getY())/10;
		    	   System.out.println("VX ="+vx);
		    	   System.out.println("VY ="+vy);
		    	    
		    	    // A shot fires only when the finger ends up left of and below the aim origin
		    	    // (vx > 0, vy < 0) and canShoot is set. Screen y grows downward, so the
		    	    // projectile leaves rightward and upward.
		    	    if (vx>0&&vy<0&&canShoot){
		    	    	
		    	    	if (canShootRocket) {SoundRocket();} else {SoundShoot();}
		    	    	addBall(px,py,vx,vy);
	  			    	   GunShot((tank1.TankBody.getX()+tank1.TankBody.getWidth())-tank1.TankBody.getWidth()/4,(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4));
	  			    	   canShoot = false;
	  			    	   Reloading.setVisible(true);
	  			    	   // After a shot the tank stops taking touches, so no new aim can start
	  			    	   // until its touch area is registered again.
	  			    	   gameScene.unregisterTouchArea(tank1.TankBody);
		    	  		}
		    	    
		    	    // The detach is queued to the update thread rather than done inside the touch
		    	    // handler. The null check skips a release that had no matching touch-down.
		    	    if (AimLine!=null)
		    	    mEngine.runOnUpdateThread(new Runnable() {
		  	 			   public void run() {
		  	 			   AimLine.detachSelf();
		  	 			   }
		  	 			  });
		    	    
		    	    if (aim!=null)
		    	    	mEngine.runOnUpdateThread(new Runnable() {
			  	 			   public void run() {
			  	 				   aim.detachSelf();
			  	 			   }
			  	 			  });
		     	    // Resets the power marker to where it started.
		     	    power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					                           
		    	    power=0; 
		    	    
 		    // This is posted on every release, whether or not a shot was fired.
 		    mHandler.postDelayed(allow2shoot, 5000);
		    isAimSpanning=false;
        
 		    gameHUD.registerTouchArea(moveLeft);
		    gameHUD.registerTouchArea(moveRight);
	                      
		     	}
		             
		         
		     	return true;
		     	}
		      	}, false, false, true, false);
		           

		    // The player uses column 0 of the tank sheet and enemies use column 1. Row 0 is
		    // undamaged.
		    tank1.TankBody.setCurrentTileIndex(0);
		   
		   tank2 = new Tank("Player2", new AnimatedSprite(700,330,tile_nazi_tank.deepCopy()), false, false, false, true);
		   tank2.TankBody.setCurrentTileIndex(1);
		   gameScene.attachChild(tank2.TankBody);
		    		    
		    tank3 = new Tank("Player3", new AnimatedSprite(700,205,tile_nazi_tank.deepCopy()), false, false, false, true);
		    tank3.TankBody.setCurrentTileIndex(1);
		   
 		    
 		    Sprite wheel1 = new Sprite(10,220,tex_wheel.deepCopy());
 		    Sprite wheel2 = new Sprite(25,220,tex_wheel.deepCopy());
 		    Sprite wheel3 = new Sprite(40,220,tex_wheel.deepCopy());
 		    Sprite wheel4 = new Sprite(55,220,tex_wheel.deepCopy());
 		    Sprite wheel5 = new Sprite(70,220,tex_wheel.deepCopy());
 		    Sprite wheel6 = new Sprite(85,220,tex_wheel.deepCopy());
 		    Sprite wheel7 = new Sprite(100,220,tex_wheel.deepCopy());
 		    
 		    
 		    Sprite ground_superior = new Sprite(0,0,tex_ground_superior);
 		    gameScene.attachChild(ground_superior);
 		    PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
            ground_superior.registerUpdateHandler(physicsHandler);
 		    
 		    Sprite ground = new Sprite(0,380,tex_ground);
 		    gameScene.attachChild(ground);
 		    
 		   Sprite ground_support = new Sprite(700,(350-100),tex_ground_support);
 		    gameScene.attachChild(ground_support);
 		    
 		    Sprite sandbag1 = new Sprite(650,(350-10),tex_sandbag);
		    gameScene.attachChild(sandbag1);
		    		    
		    gameScene.attachChild(tank1.TankBody);
		    
		    gameScene.attachChild(tank3.TankBody);
		    
 		    gameScene.attachChild(wheel1);
 		    gameScene.attachChild(wheel2);
 		    gameScene.attachChild(wheel3);
 		    gameScene.attachChild(wheel4);
 		    gameScene.attachChild(wheel5);
 		    gameScene.attachChild(wheel6);
 		    gameScene.attachChild(wheel7);
 		    
 		    //---- Physix
           

           mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
           
           // Static 2 px walls along the bottom, top and left edges of the 800x480 camera area.
           final Shape botton = new Rectangle(0, CAMERA_HEIGHT-2, CAMERA_WIDTH, 2);
   	   	botton.setColor(0, 0, 0);
   	   final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
   	   	roof.setColor(0, 0, 0);
   	   
   	final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
   	 left.setColor(0, 0, 0);
   	 
   	 // Walls use density 0, elasticity 0.1 and friction 0.5. Other bodies use FIXTURE_DEF: density
   	 // 1, elasticity 0.2, friction 0.5.
   	 FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
       
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
        
        gameScene.attachChild(botton);
        gameScene.attachChild(roof);
        gameScene.attachChild(left);
 		    
 		    gameScene.registerUpdateHandler(mPhysicsWorld);
 		    tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, (tank1.TankBody), BodyType.DynamicBody, FIXTURE_DEF);
            
 		    // The sprite follows both the position and the rotation of the hull body.
 		    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {

                @Override
                public void onUpdate(float pSecondsElapsed) {
                	
                    super.onUpdate(pSecondsElapsed);

                        // The skirt is re-positioned onto the hull on every physics step only
                        // while it is worn. Once removed it stays where it was detached.
                        if(tank1.isArmoured){
                          skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
                         }
                   }
           });
 		    
          tank1_body.setUserData("tank1");
          wheel1_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel1, wheel1_body, true, true));
           
           wheel2_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel2, wheel2_body, true, true));
           
           wheel3_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel3, wheel3_body, true, true));
           
           wheel4_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel4, wheel4_body, true, true));
           
           wheel5_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel5, wheel5_body, true, true));
           
           wheel6_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel6, wheel6_body, true, true));
           
           wheel7_body = PhysicsFactory.createCircleBody (mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
           mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector
        		   (wheel7, wheel7_body, true, true));
           
           RevoluteJointDef jd = new RevoluteJointDef();
           RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
    	    // Each joint pins a wheel to the hull at the wheel's centre. motor2 drives wheel4,
    	    // motor3 drives wheel2 and motor4 drives wheel3. The buttons set all seven motors
    	    // alike, so the mapping does not matter there.
    	    MotorConfig1.initialize (wheel1_body, tank1_body, wheel1_body.getWorldCenter());
    	    MotorConfig1.enableMotor = true;
    	    MotorConfig1.motorSpeed = 0;
    	    // The torque cap of 30 limits how hard each wheel can push the 1-density hull.
    	    MotorConfig1.maxMotorTorque = 30;
    	                
    	    RevoluteJointDef jd2 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
    	    MotorConfig2.initialize (wheel4_body, tank1_body, wheel4_body.getWorldCenter());
    	    MotorConfig2.enableMotor = true;
    	    MotorConfig2.motorSpeed = 0;
    	    MotorConfig2.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd3 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
    	    MotorConfig3.initialize (wheel2_body, tank1_body, wheel2_body.getWorldCenter());
    	    MotorConfig3.enableMotor = true;
    	    MotorConfig3.motorSpeed = 0;
    	    MotorConfig3.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd4 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
    	    MotorConfig4.initialize (wheel3_body, tank1_body, wheel3_body.getWorldCenter());
    	    MotorConfig4.enableMotor = true;
    	    MotorConfig4.motorSpeed = 0;
    	    MotorConfig4.maxMotorTorque = 30;	

    	    RevoluteJointDef jd5 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
    	    MotorConfig5.initialize (wheel5_body, tank1_body, wheel5_body.getWorldCenter());
    	    MotorConfig5.enableMotor = true;
    	    MotorConfig5.motorSpeed = 0;
    	    MotorConfig5.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd6 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
    	    MotorConfig6.initialize (wheel6_body, tank1_body, wheel6_body.getWorldCenter());
    	    MotorConfig6.enableMotor = true;
    	    MotorConfig6.motorSpeed = 0;
    	    MotorConfig6.maxMotorTorque = 30;
    	    
    	    RevoluteJointDef jd7 = new RevoluteJointDef();
    	    RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
    	    MotorConfig7.initialize (wheel7_body, tank1_body, wheel7_body.getWorldCenter());
    	    MotorConfig7.enableMotor = true;
    	    MotorConfig7.motorSpeed = 0;
    	    MotorConfig7.maxMotorTorque = 30;
 		    
 		    motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
	        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
	        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
 		    
 		    
 		    final Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector (ground, xau_body, true, true));
            
            final Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector (sandbag1, sandbag_body, true, true));
            
            gameScene.registerUpdateHandler(new IUpdateHandler() {
                

                @Override
                public void onUpdate(final float pSecondsElapsed) {
                	
                	// These are called every frame before any projectile is checked.
                	DropNuke();
                	DropBomb();
                	
        
                	if(rocket != null && rocketCanCollide){
                		               		
                                   // The rocket and the player's ball also burst on
                                   // ground_support. The enemy balls at ball2 and ball3 only check
                                   // ground and ground_superior.
                                   if (rocket.collidesWith(ground)||rocket.collidesWith(ground_superior)||rocket.collidesWith(ground_support)){
            		      rocketCanCollide = false;
            		      ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
            		      SoundExplosion();
            		
            		      
            		 mEngine.runOnUpdateThread(new Runnable() {
   			       		 		 public void run() {
   			       		// The projectile is parked far outside the 800x480 view instead of being
   			       		// destroyed, so its body and sprite stay available for the next shot.
   			       		rocket_body.setTransform(1000,1000,0);
   				    			 rocket.setPosition(1000,1000);
                    	}});
   				    		// The flag is set back to true right after the move is queued, before
   				    		// the queued move runs.
   				    		rocketCanCollide = true;
           				    		
           			    }
                                   
                                   // The tank checks still run in the same frame after a ground
                                   // hit, because the parked position is applied later.
                                   if (rocket.collidesWith(tank2.TankBody)){
                      		      rocketCanCollide = false;
                      		      player2washitbyrocket = true;
                      		      ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
                      		      SoundExplosion();

                      		 mEngine.runOnUpdateThread(new Runnable() {
         			       		 		 public void run() {
         			       		rocket_body.setTransform(1000,1000,0);
         				    			 rocket.setPosition(1000,1000);
                    	}});
         				    		rocketCanCollide = true;
                    				    
                    	    		if (player2washitbyrocket==true){
                                		
                    	    			// A rocket hit destroys the tank at once. HitPoints is set
                    	    			// to 5, past the threshold of 4, which also stops the fire
                    	    			// timer below.
                    	    			tank2.HitPoints = 5;
                    	    			tank2.TankBody.setCurrentTileIndex(1,4);
                    	    			player2washitbyrocket = false;
                    	    			tank2.isDEAD = true; 
                    	    			
                    	    			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
                                				     }
                      		 
                      	    }
                                   
                                   if (rocket.collidesWith(tank3.TankBody)){
                     		      rocketCanCollide = false;
                     		      player3washitbyrocket = true;
                     		      ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
                     		      SoundExplosion();

                     		 mEngine.runOnUpdateThread(new Runnable() {
        			       		 		 public void run() {
        			       		rocket_body.setTransform(1000,1000,0);
        				    			 rocket.setPosition(1000,1000);
                   	}});
        				    		rocketCanCollide = true;
                   				    
                   	    		if (player3washitbyrocket==true){
                               		
                   	    			tank3.HitPoints = 5;
                   	    			tank3.TankBody.setCurrentTileIndex(1,4);
                   	    			player3washitbyrocket = false;
                   	    			tank3.isDEAD = true; 
                   	    			
                   	    			putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
                    				     }
                     		 
                     	    }
                               
          			    }
                	
                	if(ball != null && ballCanCollide){
              		
              		if (ball.collidesWith(ground)||ball.collidesWith(ground_superior)||ball.collidesWith(ground_support)){
  		      ballCanCollide = false;
  		      ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
  		      SoundExplosion();
  		      
  		      mEngine.runOnUpdateThread(new Runnable() {
  	   		 		 public void run() {
  	         		ball_body.setTransform(1000,1000,0);
  		             		 ball.setPosition(1000,1000);
  	      	}});
  		    		ballCanCollide = true;
      				    		
      			    }
              	
              		if (ball.collidesWith(tank2.TankBody)){
                  		      ballCanCollide = false;
                  		      player2washit = true;
                		      ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
                		      SoundExplosion();

                		      mEngine.runOnUpdateThread(new Runnable() {
         	   		 		 public void run() {
         	         		ball_body.setTransform(1000,1000,0);
         		             		 ball.setPosition(1000,1000);
               	}});
                		   		
                		    		ballCanCollide = true;
                				    
                	    		if (player2washit==true){
                            		tank2.HitPoints ++;
                	    			// Four hits destroy a tank. Below that, row HitPoints of the
                	    			// sprite sheet shows the damage, with column 1 for enemies and
                	    			// column 0 for the player.
                	    			if (tank2.HitPoints>=4){
                	    			tank2.TankBody.setCurrentTileIndex(1,4);
                	    			player2washit = false;
                	    			tank2.isDEAD = true; 
                	    			
                	    			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
                				     }
                	    			else {tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
                	    			player2washit = false;}
                				     }
                		 
                	    }
              		
              		if (ball.collidesWith(tank3.TankBody)){
                  		      ballCanCollide = false;
                  		      player3washit = true;
                		      ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
                		      SoundExplosion();

                		      mEngine.runOnUpdateThread(new Runnable() {
         	   		 		 public void run() {
         	         		ball_body.setTransform(1000,1000,0);
         		             		 ball.setPosition(1000,1000);
               	}});
                		   		
                		    		ballCanCollide = true;
                				    
                	    		if (player3washit==true){
                            		tank3.HitPoints ++;
                	    			if (tank3.HitPoints>=4){
                	    			tank3.TankBody.setCurrentTileIndex(1,4);
                	    			player3washit = false;
                	    			tank3.isDEAD = true; 
                	    			
                	    			putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
                				     }
                	    			else {tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
                	    			player3washit = false;}
                				     }
                		 
                	    }
                	}
                	
                	if(ball2 != null && ball2CanCollide){
            		
            		if (ball2.collidesWith(ground)||ball2.collidesWith(ground_superior)){
		      ball2CanCollide = false;
		      ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
		      SoundExplosion();
		      
		      mEngine.runOnUpdateThread(new Runnable() {
	   		 		 public void run() {
	         		ball_body2.setTransform(1000,1000,0);
		             		 ball2.setPosition(1000,1000);
	      	}});
		    		ball2CanCollide = true;
  				    		
  			    }
          	
          		if (ball2.collidesWith(tank1.TankBody)){
              		      ball2CanCollide = false;
              		      player1washit = true;
            		      ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
            		      SoundExplosion();

            		      mEngine.runOnUpdateThread(new Runnable() {
     	   		 		 public void run() {
     	         		ball_body2.setTransform(1000,1000,0);
     		             		 ball2.setPosition(1000,1000);
           	}});
            		   		
            		    		ball2CanCollide = true;
            				    
            	    		if (player1washit==true){
            	    			
            	    			// The armour skirt absorbs one hit
            	    			if (tank1.isArmoured) {
      							   tank1.isArmoured =false; 
      							 mEngine.runOnUpdateThread(new Runnable() {
      					   		 		 public void run() {
      					   			 		skirt.detachSelf();}});
            	    			}
            	    			else tank1.HitPoints ++;
                	    			// This runs after an absorbed hit too. It can only trip if
                	    			// HitPoints had already reached 4.
                	    			if (tank1.HitPoints>=4){
                	    			tank1.TankBody.setCurrentTileIndex(0,4);
                	    			player1washit = false;
                	    			tank1.isDEAD = true; 
                	    			
                	    			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
                				     }
                	    			else {tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                	    			player1washit = false;}
                				     }
            		 
            	    }
          		
          		
            	}
                	
                	
                	if(ball3 != null && ball3CanCollide){
               		
               		if (ball3.collidesWith(ground)||ball3.collidesWith(ground_superior)){
   		      ball3CanCollide = false;
   		      ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
   		      SoundExplosion();
   		      
   		      mEngine.runOnUpdateThread(new Runnable() {
   	   		 		 public void run() {
   	         		ball_body3.setTransform(1000,1000,0);
   		             		 ball3.setPosition(1000,1000);
   	      	}});
   		    		ball3CanCollide = true;
     				    		
     			    }
             	
             		if (ball3.collidesWith(tank1.TankBody)){
                 		      ball3CanCollide = false;
                 		      player1washit = true;
               		      ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
               		      SoundExplosion();

               		      mEngine.runOnUpdateThread(new Runnable() {
        	   		 		 public void run() {
        	         		ball_body3.setTransform(1000,1000,0);
        		             		 ball3.setPosition(1000,1000);
              	}});
               		   		
               		    		ball3CanCollide = true;
               				    
               	    		if (player1washit==true){
               	    			
               	    			if (tank1.isArmoured) {
         							   tank1.isArmoured =false; 
         							 mEngine.runOnUpdateThread(new Runnable() {
         					   		 		 public void run() {
         					   			 		skirt.detachSelf();}});
               	    			}
               	    			else tank1.HitPoints ++;
                   	    			if (tank1.HitPoints>=4){
                   	    			tank1.TankBody.setCurrentTileIndex(0,4);
                   	    			player1washit = false;
                   	    			tank1.isDEAD = true; 
                   	    			
                   	    			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
                   				     }
                   	    			else {tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                   	    			player1washit = false;}
                   				     }
               		 
               	    }
             		
             		
               	}
                	
                	
                	// This is evaluated every frame, so setDefeat or setVictory is called again on
                	// each frame while its condition holds. Defeat is checked first.
                	if(tank1.isDEAD){setDefeat();}
					if((tank2.isDEAD)&&(tank3.isDEAD) ){setVictory();}
                }
 
                @Override
               	public void reset() {

                }
            });
            
            
            // A fixed pool of 180 aim-helper dots, created once and parked off-screen at
            // (-10,-10).
            for(int i=0;i<180;i++){
                Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
                gameScene.attachChild(Aimers.get(i));
            }
            
    //--> Timers
            
            gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback()
            {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {
                      	  
                     	  // Every 6 s, repeating: tank2 fires at once and tank3 fires 1 s later.
                     	  // Each fires only while it is AI-controlled and has fewer than 4 hits.
                     	  if (tank2.isAI==true&&tank2.HitPoints<4) enemyFire();
                            	   
                     	  if (tank3.isAI==true&&tank3.HitPoints<4) mHandler.postDelayed(shoot2, 1000);
                            
                      
                    } 
                            
            }));
            
          
            
            // Shooting is first enabled 1 s after the level is built.
            mHandler.postDelayed(allow2shoot, 1000); 
    
		camera.setHUD(gameHUD);
    	
      }
    
}
