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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{
	
	/**
	 * Density 1, elasticity 0.2, friction 0.5. Shared by tanks, wheels, ground and rocks.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	
/**
 * Trajectory helper dots, filled with 180 entries during setup.
 */
ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	private Handler mHandler;
	
	float px;
	float py;
	float vx;
	float vy;
	float power;

	
	ChangeableText Reloading;
	ChangeableText select_target;
	
	Font font;

	
	PhysicsWorld mPhysicsWorld;
	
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
    
    /**
     * Per-projectile guards checked at the top of each collision block in the update loop.
     */
    boolean rocketCanCollide = true;
    boolean ballCanCollide = true;
    boolean ball2CanCollide = true;
    boolean ball3CanCollide = true;
    boolean bombCanCollide = true;
    boolean nukeCanCollide = true;
    
    
    //sprites
    Sprite aim;
    Sprite ball;
    Sprite ball2;
    Sprite ball3;
    Sprite skirt;
    Sprite rocket;
    Sprite nuke;
    Sprite bomb;
    Sprite power_bar;
    Sprite power_shot;
    Sprite cancel;
    Sprite cancel2;
    
    
    //TextureRegions 
    TextureRegion tex_power_bar;
    TextureRegion tex_power_shot;
    TextureRegion tex_skirt;
    TextureRegion tex_background_dusk;
    TextureRegion tiled_background_mid;
    TextureRegion tex_xau2;
    TextureRegion tex_pixel;
    TextureRegion tex_penedo;
    TextureRegion tex_aim;
    TextureRegion tex_aimhelper;
    TextureRegion tex_cancel;
    
    //TiledTextureRegions
    TiledTextureRegion tiled_rocket_button;
    TiledTextureRegion tiled_skirt_button;
    TiledTextureRegion tiled_nuke_button;
    TiledTextureRegion tile_bomber_button;
    TiledTextureRegion tiled_tank1;
    TiledTextureRegion tiled_tank2;
    TiledTextureRegion tiled_AT_gun;
    TiledTextureRegion tiled_wheel;
    TiledTextureRegion tile_grass;
    TiledTextureRegion tile_moveLeft;
    TiledTextureRegion tile_moveRight;
    
    //Animated Sprites
    AnimatedSprite bomber_button;
    AnimatedSprite rocket_button;
    AnimatedSprite skirt_button;
    AnimatedSprite nuke_button;
    AnimatedSprite wheel1;
    AnimatedSprite wheel2;
    AnimatedSprite wheel3;
    AnimatedSprite wheel4;
    AnimatedSprite wheel5;
    AnimatedSprite wheel6;
    AnimatedSprite wheel7;
    AnimatedSprite wheel8;
    AnimatedSprite grass;
    AnimatedSprite moveLeft;
    AnimatedSprite moveRight;
    

    //MotorJoints
    RevoluteJoint motor1;
    RevoluteJoint motor2;
    RevoluteJoint motor3;
    RevoluteJoint motor4;
    RevoluteJoint motor5;
    RevoluteJoint motor6;
    RevoluteJoint motor7;
    RevoluteJoint motor8;
    
    //Bodys
    Body ball_body;
    Body ball_body2;
    Body ball_body3;
    Body rocket_body;
    Body nuke_body;
    Body bomb_body;
    Body tank1_body;
    Body tank2_body;
    Body tank3_body;
    Body xau_body;
    Body wheel1_body;
    Body wheel2_body;
    Body wheel3_body;
    Body wheel4_body;
    Body wheel5_body;
    Body wheel6_body;
    Body wheel7_body;
    Body wheel8_body;
    
    //Tanks
    Tank tank1;
    Tank tank2;
    Tank tank3;
    
    Line AimLine;
    
    HUD gameHUD;
    Scene gameplayScene;
    SmoothCamera camera;
    
    //second enemy fires on the update thread
    Runnable shoot2 = new Runnable(){
    	@Override
    	public void run() {
    		mEngine.runOnUpdateThread(new Runnable(){
    			@Override
    			public void run() {
    				enemy2Fire();
    			}
    		});
    	}
    };
    
        
        /**
         * Builds the whole level: background, HUD controls, tanks, physics world, wheel motors,
         * the per-frame collision and win/lose loop, and the enemy fire timer. gameplayScene,
         * gameHUD, camera, font, mHandler and every texture region must be set before this is
         * called. mPhysicsWorld is created here, so no body may be made earlier.
         */
        public void CreatGame10(){
         	  
            // Background colour is black. Layers scroll at 5 units per second times their factor:
            // the dusk layer (factor 0) stays still and the middle layer (factor -2) moves.
            final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
    		// Placed at 480 minus its height so its bottom edge meets a 480-pixel-high scene.
    		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_dusk.getHeight(), tex_background_dusk)));
    		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 40, tiled_background_mid)));
    		gameplayScene.setBackground(autoParallaxBackground);
    		
    		
           //TargetSelect text
            select_target = new ChangeableText(300, 100, font, "Select Target Area :");
            select_target.setColor(1,0,0);
            gameHUD.attachChild(select_target);
            select_target.setVisible(false);
            	
    		
    		//Cancel 2 button
    		
    		cancel2 = new Sprite(680,90, tex_cancel){
    			@Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
                        final float pTouchAreaLocalX,
                        final float pTouchAreaLocalY) {
                    switch(pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                    	
                    	// ACTION_DOWN has no break and falls into the empty ACTION_MOVE case.
                    	// Returning true consumes every touch on this sprite.
                    	isBomberMode = false;
                    	select_target.setVisible(false);
                    	EnableForBomber();
                    	
                    	 
                    case TouchEvent.ACTION_MOVE:
                    	
                            break;
                    case TouchEvent.ACTION_UP:
                    	
                            break;
                       
                  }
                    return true;
                }
            };
      		    
            gameHUD.attachChild(cancel2);
            cancel2.setVisible(false);
    		
    		//Cancel buttton
    		
    		cancel = new Sprite(680,90, tex_cancel){
    			@Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
                        final float pTouchAreaLocalX,
                        final float pTouchAreaLocalY) {
                    switch(pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                    	SoundAlarmStop();
                    	isNukeMode = false;
                    	select_target.setVisible(false);
                    	EnableForNuke();
                    	
                    case TouchEvent.ACTION_MOVE:
                    	
                            break;
                    case TouchEvent.ACTION_UP:
                    	
                            break;
                       
                  }
                    return true;
                }
            };
    		    
            gameHUD.attachChild(cancel);
            cancel.setVisible(false);
    		
    	   skirt = new Sprite(0,0,tex_skirt);
    	   skirt_button =new AnimatedSprite(380,15,tiled_skirt_button){
    		    @Override
    	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
    	                final float pTouchAreaLocalX,
    	                final float pTouchAreaLocalY) {
    	            switch(pAreaTouchEvent.getAction()) {
    	            case TouchEvent.ACTION_DOWN:
    	                   
    	            	// The skirt can be fitted only once per level. Tile 1 shows the used
    	            	// button.
    	            	if(SkirtAllowed){

        	            tank1.isArmoured = true;
        	            gameplayScene.attachChild(skirt);

        	            SkirtAllowed = false;
        	            
        	            skirt_button.setCurrentTileIndex(1);
        	            SoundPutArmour();
    	            	}
    	              
    	            case TouchEvent.ACTION_MOVE:
    	            	
    	                    break;
    	            case TouchEvent.ACTION_UP:
    	            	
    	                    break;
    	               
    	          }
    	            return true;
    	        }
    	    };
    	    
    	    // The button's starting frame mirrors the allowed flag, which keeps its value if this
    	    // method runs again on the same activity.
    	    if(SkirtAllowed){
    	    skirt_button.setCurrentTileIndex(0);
    	    }else{
    	    	skirt_button.setCurrentTileIndex(1);
    	    }
    	   
    	    
    	    gameHUD.attachChild(skirt_button);
    		gameHUD.registerTouchArea(skirt_button);
    	   
    	    rocket_button = new AnimatedSprite(480,15,tiled_rocket_button){
    	    	@Override
    	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
    	                final float pTouchAreaLocalX,
    	                final float pTouchAreaLocalY) {
    	            switch(pAreaTouchEvent.getAction()) {
    	            case TouchEvent.ACTION_DOWN:
    	            	
    	            	if(RocketAllowed){
    	            	
    	            	rocket_button.setCurrentTileIndex(1);
    	            	RocketAllowed = false;
    	            	
    	            	// Read when tank1's shot is released, to choose the rocket sound.
    	            	canShootRocket = true;
    	            	
    	            	}
    	            	
    	                case TouchEvent.ACTION_MOVE:
    	                	
    	                    break;
    	                case TouchEvent.ACTION_UP:
    	                       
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
    		
    		
    		nuke_button = new AnimatedSprite(680,15,tiled_nuke_button){
    			
    			@Override
    	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
    	                final float pTouchAreaLocalX,
    	                final float pTouchAreaLocalY) {
    	            switch(pAreaTouchEvent.getAction()) {
    	            case TouchEvent.ACTION_DOWN:
    	            	// Stops any running alarm before starting it again.
    	            	if(NukeAllowed){
    	            		AddTargetSelector();
    	        		SoundAlarmStop();
    	        		SoundAlarm();
    	        	
    	        	}
    	                	
    	                case TouchEvent.ACTION_MOVE:
    	                	
    	                    break;
    	                case TouchEvent.ACTION_UP:
    	                       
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
    	 
    	    // bomber_button
    	    bomber_button = new AnimatedSprite(580,15,tile_bomber_button){
    	    	
    	    	@Override
    	          public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
    	                  final float pTouchAreaLocalX,
    	                  final float pTouchAreaLocalY) {
    	              switch(pAreaTouchEvent.getAction()) {
    	              case TouchEvent.ACTION_DOWN:
    	            	  
    	            	  if(BomberAllowed){
    	            		  AddTargetSelectorBomber();
    	            	  }
    	              	
    	                  case TouchEvent.ACTION_MOVE:
    	                  	
    	                      break;
    	                  case TouchEvent.ACTION_UP:
    	                         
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
    		
    		
    		power_bar = new Sprite(20,10,tex_power_bar);
    		gameHUD.attachChild(power_bar);
    		
    		power_shot = new Sprite(25,13,tex_power_shot);
    		gameHUD.attachChild(power_shot);
    		
    		
    		//DIRECTIONAL BUTTONS
    		moveLeft = new AnimatedSprite(20,410, tile_moveLeft){
    			
    			@Override
    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
    				switch(pSceneTouchEvent.getAction()) {
    				case TouchEvent.ACTION_DOWN:
    					// Positive motor speed turns the wheels so tank1 rolls left, and negative
    					// rolls it right. Only motors 1 to 4 belong to tank1.
    					if(!tank1.isDEAD){
    					motor1.setMotorSpeed(7);
    					motor2.setMotorSpeed(7);
    					motor3.setMotorSpeed(7);
    					motor4.setMotorSpeed(7);
    					}
    					break;
    					
    				case TouchEvent.ACTION_MOVE:
    					
    					break;
    					
    				// Releasing stops the motors even when tank1 is dead, so the wheels never keep
    				// spinning.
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
    	
    		moveRight = new AnimatedSprite(690,410, tile_moveRight){
    			@Override
    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
    				switch(pSceneTouchEvent.getAction()) {
    				case TouchEvent.ACTION_DOWN:
    					if(!tank1.isDEAD){
    					motor1.setMotorSpeed(-7);
    					motor2.setMotorSpeed(-7);
    					motor3.setMotorSpeed(-7);
    					motor4.setMotorSpeed(-7);
    					}
    					break;
    					
    				case TouchEvent.ACTION_MOVE:
    					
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
    		
    		
    	    //Reload Info
    		
    		Reloading = new ChangeableText(50,60,font,"Reloading...");
    		gameHUD.attachChild(Reloading);
    		Reloading.setVisible(false);
    		
    		
    	    //sprite generator
    	    
         	  tank1 = new Tank("Player1",new AnimatedSprite(100,300,tiled_tank1.deepCopy()){
         		 @Override
         		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
         	            if(pSceneTouchEvent.isActionDown()) {
         	            	
         	            	// The anchor sits 30 px right of and 30 px above the touch-down point,
         	            	// so a release at the exact touch-down point still gives vx = 30/10 =
         	            	// 3 and vy = -30/10 = -3, and the shot is allowed.
         	            	px = pSceneTouchEvent.getX() + 30;
         	 	            	           	
         	 	            	py = pSceneTouchEvent.getY() - 30;
         	 	            	
         	 	            	// The flag is set just before it is tested, so this block always
         	 	            	// runs on touch-down.
         	 	            	isAimSpanning = true;
         	 	            	if(isAimSpanning){
         	 	            	 // The aim line runs from the finger to the tank's right edge at
         	 	            	 // 1/6 of its height. The move handler below uses 1/7.
         	 	            	 AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight()/6));
         	 	            	 AimLine.setColor(1, 0, 0);
         	 	            	 
         	 	            	 gameplayScene.attachChild(AimLine);
         	 	            	 
         	 	            	 aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4), tex_aim);
            		 	    	gameplayScene.attachChild(aim);
        	         	 	    
            		 	    	  // Movement buttons stop taking touches while aiming and are
            		 	    	  // registered again on release.
            		 	    	  gameHUD.unregisterTouchArea(moveLeft);
             					  gameHUD.unregisterTouchArea(moveRight);
             					
         	 	            	}
         	            } else if(pSceneTouchEvent.isActionMove()) {
         	            	
         	            	//power display calc
         	            	
         	            	power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX())) + ((py -  pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY()))), power_shot.getY());
         	            	if(isAimSpanning){
         	            		
         	            	AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight()/7));
         	            	
         	            	aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4));

         	            	
         	            	// The preview divides the drag by 1.775 while the release divides by
         	            	// 10. A 71-pixel horizontal drag previews vx = 40 but fires with vx =
         	            	// 7.1, so changing one divisor without the other puts the trajectory
         	            	// dots out of step with the real shot.
         	            	vx = (px - pSceneTouchEvent.getX()) / 1.775f;     	                  
        	            	
         	            	vy = (py - pSceneTouchEvent.getY()) / 1.775f;
         	            	
         	            	  DrawTraject(px, py, vx, vy);
         	            	
         	            	}
         	            	
        	               
         	            }else if(pSceneTouchEvent.isActionUp()) {
         	            	
         	            	vx = (px - pSceneTouchEvent.getX()) / 10;     	                  
         	            	vy = (py - pSceneTouchEvent.getY()) / 10;
         	            	System.out.println("VX =" + vx);
         	            	System.out.println("VY =" + vy);
         	            	
         	            	// A shot fires only when the drag ends left of and below the anchor,
         	            	// which gives vx > 0 and vy < 0, i.e. up and to the right on screen,
         	            	// where y grows downward. Any other release only runs the cleanup
         	            	// below, and allow2shoot is still posted.
         	            	if((vx > 0 && vy < 0) && canShoot) {
         	            		
         	            		if(canShootRocket){
         	            	    SoundRocket();
         	            	
         	            	}else{
         	            		
         	            		SoundShoot();
         	            		
         	            	}
                	            	
         	            		addBall(px, py, vx, vy); 
        
                	
         	GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - (tank1.TankBody.getWidth() / 4), tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4));
  	                
         	canShoot = false;
         	Reloading.setVisible(true);
         	// Tank1 stops taking aim touches after a shot. Nothing in this handler registers it
         	// again.
         	gameplayScene.unregisterTouchArea(tank1.TankBody);
         	
         	            	}
         		    	
         		    	// Detachment is queued on the update thread so the scene graph is not
         		    	// changed while it is being walked.
         		    	if(AimLine != null){
         		    	mEngine.runOnUpdateThread(new Runnable(){
    	        	            
         		                    @Override
    	        	                public void run() {
         		                    	AimLine.detachSelf();
                	                }
               });
                }if(aim != null){
              		    	
         		    	mEngine.runOnUpdateThread(new Runnable(){
    	        	            
         		                    @Override
    	        	                public void run() {
         		                    	aim.detachSelf();
                	                }
               });
                }     		    	
                	
                	// Always resets the power marker and posts allow2shoot 5 seconds later,
                	// whether or not a shot fired.
                	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
                	power = 0;
                	mHandler.postDelayed(allow2shoot, 5000);
                	isAimSpanning = false;
                	
                	 gameHUD.registerTouchArea(moveLeft);
   				    gameHUD.registerTouchArea(moveRight);
                	
         	            }
         	            return true;
         	        }
         		 
         	  },false,false,true,false);
         	  
         	  // setCurrentTileIndex(column, row) is used later. Tank1 uses column 0 and the
         	  // enemies column 1, and the row tracks damage, with row 4 being destroyed.
         	  tank1.TankBody.setCurrentTileIndex(0);
         	  gameplayScene.attachChild(tank1.TankBody);
         	  
         	  tank2 = new Tank("Player2",new AnimatedSprite(650,300,tiled_tank2),false,false,false,true);
         	  tank2.TankBody.setCurrentTileIndex(1);
         	  gameplayScene.attachChild(tank2.TankBody);
         	  
         	 tank3 = new Tank("Player3",new AnimatedSprite(350,180,tiled_AT_gun),false,false,false,true);
         	 tank3.TankBody.setCurrentTileIndex(1);
        	 gameplayScene.attachChild(tank3.TankBody);
         	 
         	  wheel1 = new AnimatedSprite(110,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel1);
         	  
         	   wheel2 = new AnimatedSprite(130,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel2);
         	 
         	  wheel3 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel3);
         	 
         	  wheel4 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel4);
         	  
         	  wheel5 = new AnimatedSprite(660,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel5);
         	  
         	  wheel6= new AnimatedSprite(680,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel6);
         	  
         	  wheel7 = new AnimatedSprite(700,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel7);
         	 
         	  wheel8 = new AnimatedSprite(720,330,tiled_wheel.deepCopy());
         	  gameplayScene.attachChild(wheel8);
         	  
         	  final Sprite master_xau = new Sprite(0,400, tex_xau2);
         	  
         	  grass = new AnimatedSprite(0,393,tile_grass);
         	  
   /*GROUND DISPLAY                */
         	
         	 mPhysicsWorld = new PhysicsWorld(new Vector2(0,SensorManager.GRAVITY_EARTH), true);
         	 
         	 // A 2-pixel static strip along the bottom of the 800x480 area. Its zero density is
         	 // ignored for static bodies.
         	 final Shape ground = new Rectangle(0, 478, 800, 2);
         	 ground.setColor(0,0,0);
             
         	 final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
    	        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);         	                                                      
         	 
           	 gameplayScene.attachChild(ground);
           	                                                   
    	       gameplayScene.registerUpdateHandler(mPhysicsWorld);
         	 
    	    tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	    
    	   // The connector copies body position and rotation onto the sprite each step. The skirt
    	   // follows tank1's position only, not its rotation.
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
    		   
    		   @Override
   	    		public void onUpdate(final float pSecondsElapsed) {
                      super.onUpdate(pSecondsElapsed);
                      
                      if(tank1.isArmoured){
                      	skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
                      }  	                 
                  }
         	});

    	   tank1_body.setUserData("tank1");
    	   
    	   tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
    		   
    		   @Override
   	    		public void onUpdate(final float pSecondsElapsed) {
                     super.onUpdate(pSecondsElapsed);
                 	                 
                 }
         	});
    	   
    	   tank2_body.setUserData("tank2");
    	   
    	   // Static, so the anti-tank gun never moves or falls, and the contact tests stay against
    	   // a fixed box.
    	   tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.StaticBody,FIXTURE_DEF);
    	   
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
    	   
    	   tank3_body.setUserData("player3");
    	   
         	
         	// Static bodies at x = 0 and x = 800, the two edges of the play area.
         	Sprite pixel1 = new Sprite(0,390, tex_pixel);
    		gameplayScene.attachChild(pixel1);
         	
         	Sprite pixel2 = new Sprite(800,390, tex_pixel.deepCopy());
     		gameplayScene.attachChild(pixel2);
     		
         	
    	   wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
    	   
    	   wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
    	   
    	   wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
    	   
    	   wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
    	   
    	   wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
    	   
    	   wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
    	 
    	   wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
   	 
    	   wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
           	  
    	   
    	   // Each joint pins a wheel to its hull at the wheel's centre. The motor is enabled with
    	   // speed 0, so up to 30 units of torque hold the wheel still until a direction button
    	   // sets a speed.
    	   RevoluteJointDef MotorConfig = new RevoluteJointDef();
    	   MotorConfig.initialize(wheel1_body,tank1_body, wheel1_body.getWorldCenter());
    	   MotorConfig.enableMotor = true;
    	   MotorConfig.motorSpeed = 0;
    	   MotorConfig.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
    	   MotorConfig2.initialize(wheel4_body,tank1_body, wheel4_body.getWorldCenter());
    	   MotorConfig2.enableMotor = true;
    	   MotorConfig2.motorSpeed = 0;
    	   MotorConfig2.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
    	   MotorConfig3.initialize(wheel2_body,tank1_body, wheel2_body.getWorldCenter());
    	   MotorConfig3.enableMotor = true;
    	   MotorConfig3.motorSpeed = 0;
    	   MotorConfig3.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
    	   MotorConfig4.initialize(wheel3_body,tank1_body, wheel3_body.getWorldCenter());
    	   MotorConfig4.enableMotor = true;
    	   MotorConfig4.motorSpeed = 0;
    	   MotorConfig4.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
    	   MotorConfig5.initialize(wheel5_body,tank2_body, wheel5_body.getWorldCenter());
    	   MotorConfig5.enableMotor = true;
    	   MotorConfig5.motorSpeed = 0;
    	   MotorConfig5.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
    	   MotorConfig6.initialize(wheel6_body,tank2_body, wheel6_body.getWorldCenter());
    	   MotorConfig6.enableMotor = true;
    	   MotorConfig6.motorSpeed = 0;
    	   MotorConfig6.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
    	   MotorConfig7.initialize(wheel7_body,tank2_body, wheel7_body.getWorldCenter());
    	   MotorConfig7.enableMotor = true;
    	   MotorConfig7.motorSpeed = 0;
    	   MotorConfig7.maxMotorTorque = 30;
    	   
    	   RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
    	   MotorConfig8.initialize(wheel8_body,tank2_body, wheel8_body.getWorldCenter());
    	   MotorConfig8.enableMotor = true;
    	   MotorConfig8.motorSpeed = 0;
    	   MotorConfig8.maxMotorTorque = 30;
    	   // Joints are created only after both the wheel and hull bodies exist. motor1 to motor4
    	   // drive tank1 and motor5 to motor8 drive tank2.
    	   motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig);
    	   motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
    	   motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
    	   motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
    	   motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
    	   motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
    	   motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
    	   motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
    	   
    	   
    	   // The ground body must exist before the per-frame checks that test master_xau.
    	   xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, master_xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	   xau_body.setUserData("baseground");
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(master_xau, xau_body, true, true));
    	   
    	  final Sprite penedo = new Sprite(300, 210, tex_penedo);
    	  gameplayScene.attachChild(penedo);
    	  
           
    	   //GroundDisplay
    	   
    	   	gameplayScene.attachChild(master_xau);	
    	    // Attached after master_xau, so the grass draws on top of the ground.
    	    gameplayScene.attachChild(grass);
    	   
    	   
    	   Body penedo_body = PhysicsFactory.createBoxBody(mPhysicsWorld, penedo, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	   penedo_body.setUserData("penedo");
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(penedo, penedo_body, true, true));
    	   
    	   Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	   pixel_body1.setUserData("pixel1");
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
    	   
    	   Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	   pixel_body2.setUserData("pixel2");
    	   mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
    	   
    	   
    	   gameplayScene.registerUpdateHandler(new IUpdateHandler() {
    		 	
                @Override
                
                public void reset() {}

                @Override
              
                public void onUpdate(final float pSecondsElapsed) {
                                        
                	// The drop methods run before the collision checks, so anything they move is
                	// tested in the same frame.
                	DropNuke();
                	DropBomb();
                	
                	
                	// Hits are found by sprite bounding-box overlap (collidesWith), not by Box2D
                	// contacts. The check runs once per frame for as long as the projectile
                	// overlaps something.
                	if(rocket != null && rocketCanCollide){
                		
                		 if(rocket.collidesWith(master_xau) || rocket.collidesWith(penedo)){
              					
        	            	 rocketCanCollide = false;
              					
        	            	 // Shifts the explosion up and left by twice the projectile size. A
        	            	 // 10x5 rocket at (300,200) puts the explosion at (280,190).
        	            	 ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
              					SoundExplosion();

              					mEngine.runOnUpdateThread(new Runnable() {

              						@Override
              						public void run() {
              							
              						// Parks the projectile far away instead of removing the body.
              						// setTransform takes world units and setPosition takes pixels,
              						// so both end up off screen. The body stays in the world and
              						// can be reused.
              						rocket_body.setTransform(1000,1000,0);
              						rocket.setPosition(1000, 1000);
              							
              						}

              					});	
              					
             					// The flag is cleared and restored within this same pass. The
             					// off-screen move only happens later, when the queued Runnable
             					// runs on the update thread.
             					rocketCanCollide = true;
              					
              				}
        	            
        	            if(rocket.collidesWith(tank2.TankBody)){
        	            	
        	            	rocketCanCollide = false;
        	            	
        					player2washitbyrocket = true;
   
        				  
        				  ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
     					  SoundExplosion();

     					  mEngine.runOnUpdateThread(new Runnable() {

     						@Override
     						public void run() {
     							
     						rocket_body.setTransform(1000,1000,0);
     						rocket.setPosition(1000, 1000);
     							
     						}

     					});	 
     					  
     					rocketCanCollide = true;
     					  
     					  
        				  if(player2washitbyrocket){
        				        				    
                          // A rocket destroys the target at once. HitPoints = 5 selects tile row 5
                          // - 1 = 4, the same destroyed frame that a fourth ball hit selects.
                          tank2.HitPoints = 5;
                          tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints - 1);
                          player2washitbyrocket = false;
                          
                          tank2.isDEAD = true;
                          
                          putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2,tank2.TankBody);
        				  }
        	            	
        	            }
        	            
        	            
        	            if(rocket.collidesWith(tank3.TankBody)){
          	            	
          	            	rocketCanCollide = false;
          	            	
          					player3washitbyrocket = true;
     
          				  
          				  ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
       					  SoundExplosion();

       					  mEngine.runOnUpdateThread(new Runnable() {

       						@Override
       						public void run() {
       							
       						rocket_body.setTransform(1000,1000,0);
       						rocket.setPosition(1000, 1000);
       							
       						}

       					});	 
       					  
       					rocketCanCollide = true;
       					  
       					  
          				  if(player3washitbyrocket){
          				        				    
                            tank3.HitPoints = 5;
                            tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints - 1);
                            player3washitbyrocket = false;
                            
                            tank3.isDEAD = true;
                            
                            putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2,tank3.TankBody);
          				  }
          	            	
          	            }
                		
                	}
                	
                	
                	
                	if(ball != null && ballCanCollide){
                		
                		 if(ball.collidesWith(master_xau) || ball.collidesWith(penedo)){
           					
     	            	 ballCanCollide = false;
           					
     	            	 ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
           					SoundExplosion();

           					mEngine.runOnUpdateThread(new Runnable() {

           						@Override
           						public void run() {
           							
           						ball_body.setTransform(1000,1000,0);
           						ball.setPosition(1000, 1000);
           							
           						}

           					});
           					
          					ballCanCollide = true;
           					
           				}
     	            
     	            if(ball.collidesWith(tank2.TankBody)){
     	            	
     	            	ballCanCollide = false;
     	            	
     					player2washit = true;

					  
					  ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
				  		SoundExplosion();

       					mEngine.runOnUpdateThread(new Runnable() {

       						@Override
       						public void run() {
       							
       						ball_body.setTransform(1000,1000,0);
       						ball.setPosition(1000, 1000);
       							
       						}

       					});	 
       					  
       					ballCanCollide = true;
					  
					  
     				  if(player2washit){
     				    
     				    // Each ball hit adds one to HitPoints, and the value is used as the tile
     				    // row. Starting from 0, hits one to three show rows 1 to 3, and the fourth
     				    // hit shows row 4 and marks the tank dead.
     				    tank2.HitPoints = tank2.HitPoints + 1;
     				    
     				    if(tank2.HitPoints >= 4){
   				   
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washit = false;
                        
                        tank2.isDEAD = true;
                        
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2,tank2.TankBody);
     				    }else{
     				    	
     				    tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
     				    player2washit = false;
     				    
     				    }
                     
     				  }
     	            	
     	            }
     	           
     	         if(ball.collidesWith(tank3.TankBody)){
      	            	
      	            	ballCanCollide = false;
      	            	
      					player3washit = true;

					  
					  ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
				  		SoundExplosion();

       					mEngine.runOnUpdateThread(new Runnable() {

       						@Override
       						public void run() {
       							
       						ball_body.setTransform(1000,1000,0);
       						ball.setPosition(1000, 1000);
       							
       						}

       					});	 
       					  
       					ballCanCollide = true;
					  
					  
     				  if(player3washit){
     				    
     				    tank3.HitPoints = tank3.HitPoints + 1;
     				    
     				    if(tank3.HitPoints >= 4){
   				   
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washit = false;
                        
                        tank3.isDEAD = true;
                        
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2,tank3.TankBody);
     				    }else{
     				    	
     				    tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
     				    player3washit = false;
     				    
     				    }
                     
     				  }
     	            	
     	            }
                	}
                	
                	
                	if(ball2 != null && ball2CanCollide){
                		
                		 if(ball2.collidesWith(master_xau) || ball2.collidesWith(penedo)){
           					
     	            	 ball2CanCollide = false;
           					
     	            	 ShotExplosion(ball2.getX() - (ball2.getWidth() * 2), ball2.getY() - (ball2.getHeight() * 2));
           					SoundExplosion();

           					mEngine.runOnUpdateThread(new Runnable() {

           						@Override
           						public void run() {
           							
           						ball_body2.setTransform(1000,1000,0);
           						ball2.setPosition(1000, 1000);
           							
           						}

           					});
           					
          					ball2CanCollide = true;
           					
           				}
     	            
     	            if(ball2.collidesWith(tank1.TankBody)){
     	            	
     	            	ball2CanCollide = false;
     	            	
     					player1washit = true;

					  
					  ShotExplosion(ball2.getX() - (ball2.getWidth() * 2), ball2.getY() - (ball2.getHeight() * 2));
				  		SoundExplosion();
				  		
         					mEngine.runOnUpdateThread(new Runnable() {
         						@Override
         						public void run() {
         							
         						ball_body2.setTransform(1000,1000,0);
         						ball2.setPosition(1000, 1000);
         							
         						}

         					});
         					
        					ball2CanCollide = true;
        					
     				  if(player1washit){

     				    // Armour absorbs one hit. The skirt is cleared and detached, and HitPoints
     				    // does not change. The threshold check below still runs, so the current
     				    // tile is set again.
     				    if(tank1.isArmoured){
     				    	tank1.isArmoured = false;
     				    	
     				    	 mEngine.runOnUpdateThread(new Runnable() {
              						@Override
              						public void run() {
              							
              						skirt.detachSelf();
              							
              						}

              					});
     				    	
     				    }else{
     				 
     				    tank1.HitPoints = tank1.HitPoints + 1;
     				 
     				    }
     				    
     				    
     				    if(tank1.HitPoints >= 4){
   				   
                        tank1.TankBody.setCurrentTileIndex(0, 4);
                        player1washit = false;
                        
                        tank1.isDEAD = true;
                        
                        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1,tank1.TankBody);
     				    }else{
     				    	
     				    tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
     				    player1washit = false;
     				    
     				    }
     				    
     				  }
     	            	
     	            }
                	}
                	
                	if(ball3 != null && ball3CanCollide){
                		
                		 if(ball3.collidesWith(master_xau) || ball3.collidesWith(penedo)){
           					
     	            	 ball3CanCollide = false;
           					
     	            	 ShotExplosion(ball3.getX() - (ball3.getWidth() * 2), ball3.getY() - (ball3.getHeight() * 2));
           					SoundExplosion();

           					mEngine.runOnUpdateThread(new Runnable() {

           						@Override
           						public void run() {
           							
           						ball_body3.setTransform(1000,1000,0);
           						ball3.setPosition(1000, 1000);
           							
           						}

           					});
           					
          					ball3CanCollide = true;
           					
           				}
     	            
     	            if(ball3.collidesWith(tank1.TankBody)){
     	            	
     	            	ball3CanCollide = false;
     	            	
     					player1washit = true;

					  
					  ShotExplosion(ball3.getX() - (ball3.getWidth() * 2), ball3.getY() - (ball3.getHeight() * 2));
				  		SoundExplosion();
				  		
         					mEngine.runOnUpdateThread(new Runnable() {
         						@Override
         						public void run() {
         							
         						ball_body3.setTransform(1000,1000,0);
         						ball3.setPosition(1000, 1000);
         							
         						}

         					});
         					
        					ball3CanCollide = true;
        					
     				  if(player1washit){

     				    if(tank1.isArmoured){
     				    	tank1.isArmoured = false;
     				    	
     				    	 mEngine.runOnUpdateThread(new Runnable() {
              						@Override
              						public void run() {
              							
              						skirt.detachSelf();
              							
              						}

              					});
     				    	
     				    }else{
     				 
     				    tank1.HitPoints = tank1.HitPoints + 1;
     				 
     				    }
     				    
     				    
     				    if(tank1.HitPoints >= 4){
   				   
                        tank1.TankBody.setCurrentTileIndex(0, 4);
                        player1washit = false;
                        
                        tank1.isDEAD = true;
                        
                        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1,tank1.TankBody);
     				    }else{
     				    	
     				    tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
     				    player1washit = false;
     				    
     				    }
     				    
     				  }
     	            	
     	            }
                	}
                	
                	
                	
                	if(bomb != null && bombCanCollide){
                		
                		 if(bomb.collidesWith(master_xau) || bomb.collidesWith(penedo)){
           					
     	            	 bombCanCollide = false;
           					
     	            	 BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
           					SoundExplosion();

           					mEngine.runOnUpdateThread(new Runnable() {

           						@Override
           						public void run() {
           							
           						bomb_body.setTransform(1000,1000,0);
           						bomb.setPosition(1000, 1000);
           							
           						}

           					});	
           					
          					bombCanCollide = true;
           					
           				}
     	            
     	            if(bomb.collidesWith(tank2.TankBody)){
     	            	
     	            	bombCanCollide = false;
     	            	
     					player2washitbyrocket = true;

					  
					  BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
				  		SoundExplosion();

       					mEngine.runOnUpdateThread(new Runnable() {

       						@Override
       						public void run() {
       							
       						bomb_body.setTransform(1000,1000,0);
       						bomb.setPosition(1000, 1000);
       							
       						}

       					});	
       					
      					bombCanCollide = true;
					  
					  
     				  if(player2washitbyrocket){
     				 
                       tank2.HitPoints = 5;
                       tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints - 1);
                       player2washitbyrocket = false;
                       
                       tank2.isDEAD = true;
                       
                       putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2,tank2.TankBody);
     				    }
     	            	
     	            }
     	            
     	        if(bomb.collidesWith(tank3.TankBody)){
      	            	
      	            	bombCanCollide = false;
      	            	
      					player3washitbyrocket = true;

					  
					  BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
				  		SoundExplosion();

       					mEngine.runOnUpdateThread(new Runnable() {

       						@Override
       						public void run() {
       							
       						bomb_body.setTransform(1000,1000,0);
       						bomb.setPosition(1000, 1000);
       							
       						}

       					});	
       					
      					bombCanCollide = true;
					  
					  
     				  if(player3washitbyrocket){
     				 
                       tank3.HitPoints = 5;
                       tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints - 1);
                       player3washitbyrocket = false;
                       
                       tank3.isDEAD = true;
                       
                       putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun,tank3.TankBody);
     				    }
     	            	
     	            }	
     	            
                	}
                	
                	if(nuke != null && nukeCanCollide){
                		
                		// Any nuke contact, whether with the ground, the rock or either enemy,
                		// destroys both tank2 and tank3 regardless of distance.
                		if(nuke.collidesWith(master_xau) || nuke.collidesWith(penedo) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)){
		    	            	
	   						SoundNukeExplosion();
	       					NukeExplosion(nuke.getX() - (nuke.getWidth() * 2), nuke.getY() - (nuke.getHeight() * 2));
	           					
	           					mEngine.runOnUpdateThread(new Runnable() {
	
	           						@Override
	           						public void run() {
	           							
	           						nuke_body.setTransform(1000,1000,0);
	           						nuke.setPosition(1000, 1000);
	           							
	           						}
	
	           					});
		                       // Same kill routine as a rocket hit, applied to both enemies.
		                       tank2.HitPoints = 5;
		                       tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints - 1);
		                       player2washitbyrocket = false;
		                       
		                       tank2.isDEAD = true;
		                       
		                       putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2,tank2.TankBody);
		                       
		                       tank3.HitPoints = 5;
		                       tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints - 1);
		                       player3washitbyrocket = false;
		                       
		                       tank3.isDEAD = true;
		                       
		                       putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun,tank3.TankBody);
		                          					
	           				}
                		
                	}
                	
                	// Runs on every frame while the flag stays set, and is checked before victory.
                	// If all three tanks die in one frame, both setDefeat and setVictory are
                	// called.
                	if(tank1.isDEAD){
                		setDefeat();
                	}
              
                	if(tank2.isDEAD && tank3.isDEAD){
                		setVictory();
                	}
                	
        }
    	   });
    	   
    	   
    	   // Creates 180 helper dots once, each on its own region copy, parked at (-10,-10) off
    	   // the visible area.
    	   for(int i = 0; i<180;i++){
              Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
    	     	   gameplayScene.attachChild(Aimers.get(i));
    	   }
	    	  // Repeats every 7 seconds. Tank2 fires at the tick itself. Tank3's shot goes through
	    	  // mHandler with a 4-second delay, so it lands 4 seconds into each 7-second cycle,
	    	  // and shoot2 then moves the work back onto the update thread.
	    	  gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() {
	              @Override
	              public void onTimePassed(final TimerHandler pTimerHandler) {

	                 // Enemy fire is gated on HitPoints below 4. A ball kill leaves HitPoints at
	                 // 4, and a rocket, bomb or nuke kill sets it to 5, so a destroyed tank stops
	                 // shooting without isDEAD being checked here.
	                 if(tank2.isAI)
	                if(tank2.HitPoints < 4){	
	                	enemyFire();
	                
	                }	
	                
	               //shoot2 automated
	                  
	                if(tank3.isAI)
	                  if(tank3.HitPoints < 4)
	                	  if(!tank3.isDEAD)
	                	  mHandler.postDelayed(shoot2, 4000);
	                	
	              }
	            }));
    	   
    	   // The first allow2shoot is posted 1 second after setup.
    	   mHandler.postDelayed(allow2shoot, 1000);
    	   
         	  // The HUD is attached to the camera last, once every control is in place.
         	  camera.setHUD(gameHUD);   
    	      
        	       }

}
