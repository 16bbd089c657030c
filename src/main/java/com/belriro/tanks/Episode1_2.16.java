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

public class Episode1_2 extends LayoutGameActivity  implements  IAccelerometerListener, Scene.IOnSceneTouchListener{

	HUD gameHUD;

	//GL_LINES Stuff
	Line AimLine;


	/**
	 * Shared by tanks, wheels and static scenery: density 1, elasticity 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	private Handler mHandler;
	
	PhysicsWorld mPhysicsWorld;
	Body tank1_body;Body tank2_body;Body tank3_body;
	Body ball_body;Body ball_body2;Body ball_body3;Body bomb_body;Body rocket_body;Body nuke_body;
	Body wheel1_body;Body wheel2_body;Body wheel3_body;Body wheel4_body;
	RevoluteJoint motor1;RevoluteJoint motor2;RevoluteJoint motor3;RevoluteJoint motor4;
	
	Scene gameplayScene;
	
	SmoothCamera camera;
	
	AnimatedSprite wheel1;AnimatedSprite wheel2;AnimatedSprite wheel3;AnimatedSprite wheel4;
	AnimatedSprite moveLeft,moveRight;
	
	Sprite power_bar,power_shot;
	
	Sprite skirt;
	AnimatedSprite skirt_button;
	boolean SkirtAllowed=true;
	
	AnimatedSprite rocket_button;
	boolean RocketAllowed=true;
	boolean canShootRocket=false;
	
	AnimatedSprite nuke_button;
	boolean NukeAllowed=true;
	boolean isNukeMode=false;
	
	AnimatedSprite bomber_button;
	boolean BomberAllowed=true;
	boolean isBomberMode=false;
	

	//AnimtedSprites
    TiledTextureRegion tiled_skirt_button;
    TiledTextureRegion tiled_rocket_button;
    TiledTextureRegion tiled_nuke_button;
    
    TiledTextureRegion tile_bomber_button;
	
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion  tiled_wheel;
	TiledTextureRegion  tile_moveLeft;
	TiledTextureRegion  tile_moveRight;
	TiledTextureRegion tiled_subwing;
	
	TextureRegion tex_grass1;
	
	TextureRegion tex_terra1;
	TextureRegion tiled_background_mid;
	TextureRegion tex_background_sea;
	TextureRegion tex_background_water;

	TextureRegion tex_skirt;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_pixel;
	TextureRegion tex_cancel;
	
	//Text Stuff
	Font font;
	ChangeableText Reloading,select_target;
	
	//MY CLASSES
	Tank tank1,tank2,tank3;
	Sub sub1,subwing1;
	
	//Sub Stuff
	TiledTextureRegion tile_sub;
	
	//Cannon Stuff
	TiledTextureRegion tile_subgun;
	TiledTextureRegion tiled_AT_gun;
	TiledTextureRegion tile_biggun;
	
	/**
	 * The aim anchor (px,py) and launch velocity (vx,vy) are shared between the drag preview and
	 * the release handler.
	 */
	float px,py,vx,vy;
	
	Sprite ball,bomb,rocket,nuke,ball2,ball3;
	Sprite aim,cancel,cancel2;

	ArrayList<Sprite> Aimers=new ArrayList<Sprite>();
	boolean canShoot=true;	
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;

	//FLAGS
	boolean isAimSpanning=false;
	
	boolean rocketCanCollide=true;
	boolean ballCanCollide=true;
	boolean ball2CanCollide=true;
	boolean ball3CanCollide=true;
	boolean bombCanCollide=true;
	boolean nukeCanCollide=true;
	
	float power=0;


	/**
	 * Posted through mHandler with a delay, then hopped onto the engine update thread so
	 * enemy2Fire changes the physics world on the same thread that steps it.
	 */
	Runnable shoot2=new Runnable(){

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
	 * Builds level 1-2 in this order: background, HUD controls, tank1 with drag-to-aim, enemy guns
	 * and submarine, scenery, physics bodies and wheel motors, then per-frame hit checks and enemy
	 * fire timers.
	 */
	public void CreatGame12(){

		// Each parallax factor scales the base rate of 5. The sea at 0 stays still, the middle
		// layer at -4 scrolls fastest, and the water strips speed up from -1 to -2 toward the
		// front.
		AutoParallaxBackground bake1=new AutoParallaxBackground(0, 0, 0, 5);
		// The sea sprite is placed so its bottom edge sits at y=480. y is 480 minus the texture
		// height.
		bake1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,new Sprite(0,480-tex_background_sea.getHeight(),tex_background_sea)));
		bake1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f,new Sprite(0,50,tiled_background_mid)));
		bake1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f,new Sprite(0,390,tex_background_water)));
		bake1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.5f,new Sprite(0,410,tex_background_water)));
		bake1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f,new Sprite(0,430,tex_background_water)));
		gameplayScene.setBackground(bake1);
		
		//TEXT STUFF
		select_target=new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1,0,0);
		gameHUD.attachChild(select_target);
		
		select_target.setVisible(false);
		
		// cancel2 and cancel share one position. cancel2 leaves bomber target selection and cancel
		// leaves nuke target selection. Both start hidden.
		cancel2=new Sprite(680,90,tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()){
				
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
		
		cancel=new Sprite(680,90,tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()){
				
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
		
		//Sprites
		skirt=new Sprite(0,0,tex_skirt);
		
		skirt_button=new AnimatedSprite(380,15,tiled_skirt_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()){
				
					case TouchEvent.ACTION_DOWN:
						// One use per level. The flag is cleared and the button switches to tile
						// 1, and tank1.isArmoured enables the skirt's one-hit absorb.
						if(SkirtAllowed){
							tank1.isArmoured=true;
						gameplayScene.attachChild(skirt);				
						SkirtAllowed=false;	
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
						}
					break;
					
					}
				return true;
			}
		};
		
		// The tile is chosen from the flag, so a button whose use has already been spent shows
		// tile 1 when the level is built.
		if(SkirtAllowed)
		skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		rocket_button=new AnimatedSprite(480,15,tiled_rocket_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// This only arms the next shot, through canShootRocket. On release the rocket
					// sound is picked instead of the normal shot sound.
					if(RocketAllowed){
					canShootRocket=true;
					
					RocketAllowed=false;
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
		
		nuke_button=new AnimatedSprite(680,15,tiled_nuke_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()){
				
					case TouchEvent.ACTION_DOWN:
						if(NukeAllowed){				
						
						AddTargetSelector();
						// Any alarm already playing is stopped before it is started again, so
						// repeated taps do not layer alarms. NukeAllowed is not cleared here.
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
		
		bomber_button=new AnimatedSprite(580, 15, tile_bomber_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                      float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()){
								
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
												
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
		
		//Power BARS for Aiming
		power_bar=new Sprite(20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot=new Sprite(25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		//Direction buttons
        moveLeft=new AnimatedSprite(20,410,tile_moveLeft){
        	
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch ( pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
			      {
			        
			    	  // A dead tank cannot be driven. On release the motors are zeroed regardless,
			    	  // so the wheels always stop when the finger lifts.
			    	  if(!tank1.isDEAD){
			    	  motor1.setMotorSpeed(7);
			    		motor2.setMotorSpeed(7);
			    		motor3.setMotorSpeed(7);
			    		motor4.setMotorSpeed(7);
			    	  }
			        break;
			      }
			    
			      case TouchEvent.ACTION_UP:
			      {
			        
			        	motor1.setMotorSpeed(0);
			    		motor2.setMotorSpeed(0);
			    		motor3.setMotorSpeed(0);
			    		motor4.setMotorSpeed(0);
			        break;
			      }
				
				}
				
				return true;
				
			}
			
        };
        gameHUD.attachChild(moveLeft);
        gameHUD.registerTouchArea(moveLeft);
        
        moveRight=new AnimatedSprite(690,410,tile_moveRight){
        	
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				switch ( pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
			      {
			        
				    if(!tank1.isDEAD){
			        // The negative speed turns the wheels the opposite way from moveLeft's +7.
			        motor1.setMotorSpeed(-7);
			    		motor2.setMotorSpeed(-7);
			    		motor3.setMotorSpeed(-7);
			    		motor4.setMotorSpeed(-7);
				    }
			        break;
			      }
			    
			      case TouchEvent.ACTION_UP:
			      {
			        
			        	motor1.setMotorSpeed(0);
			    		motor2.setMotorSpeed(0);
			    		motor3.setMotorSpeed(0);
			    		motor4.setMotorSpeed(0);
			        break;
			      }
				
				}
				
				return true;
				
			}
			
        };		
        gameHUD.attachChild(moveRight);
        gameHUD.registerTouchArea(moveRight);
        
        Reloading=new ChangeableText(50, 60, font, "Reloading...");
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);
        
        //Tank INITTED
        
        tank1 = new Tank("Player1",new AnimatedSprite(100,200,tiled_tank1.deepCopy()){
        	
					@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {

			    if(pSceneTouchEvent.isActionDown()){
			    	
			    	// The aim anchor is offset 30 px right of and 30 px above the first touch. All
			    	// velocity and power values are measured from this anchor, not from the touch
			    	// point.
			    	px=pSceneTouchEvent.getX()+30;
			    	py=pSceneTouchEvent.getY()-30;			    	
			    	             
			    	isAimSpanning=true;
			    	
			    	if(isAimSpanning){
			    	AimLine=new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
			    			tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
			    	AimLine.setColor(1,0,0);
			    	gameplayScene.attachChild(AimLine);
			    	
			    	aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
			    			tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
			    	gameplayScene.attachChild(aim);
			    	
					// While aiming, the move buttons are unregistered so the tank cannot be driven
					// mid-aim. They are registered again on release.
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
					
			    	}
			    	
			    }
			    else if(pSceneTouchEvent.isActionMove()) {
			    	
			    	// The power marker's x is the straight-line drag distance from the anchor.
			    	// Dragging 60 px left and 80 px down gives sqrt(3600+6400) = 100, so the
			    	// marker sits at x=100.
			    	power_shot.setPosition(
			    			(float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+
			    			(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
			    	
				    	if(isAimSpanning){
					
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
								tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
				    			tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						
						
						// The drag divisor is 1.775 for the preview and 10 for the launch below.
						// For a drag of 100 px, the preview vx is about 56.3 and the launched vx
						// is 10.
						vx=(px-pSceneTouchEvent.getX()) /1.775f;
						vy=(py-pSceneTouchEvent.getY()) /1.775f;
						
						DrawTraject(px,py,vx,vy);
						
				    	}				    	
	                
			    }
			    else if(pSceneTouchEvent.isActionUp()) {
		    		            
			    	vx=(px-pSceneTouchEvent.getX()) /10f;
					vy=(py-pSceneTouchEvent.getY()) /10f;
					
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
										
					// Fires only if the touch was released left of and below the anchor, since
					// vx>0 and vy<0 with screen y growing downward. The shot therefore always
					// leaves to the right and upward. canShoot blocks further shots until
					// allow2shoot runs.
					if((vx>0 && vy<0) && canShoot){
											
						if(canShootRocket){
						SoundRocket();	
						}
						else
							SoundShoot();
						
						addBall(px,py, vx, vy);
		    			GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
							tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		    			canShoot=false;
		    			Reloading.setVisible(true);
		    			gameplayScene.unregisterTouchArea(tank1.TankBody);	    			
		    		}
			    	
			    	
			    		// Detaching is deferred to the update thread so the scene's child list is
			    		// not changed while that thread walks it.
			    		if(AimLine!=null)
			    	mEngine.runOnUpdateThread(new Runnable(){
			    		@Override
			    		public void run(){
					AimLine.detachSelf();
					
			    		}
			    	});			    			    	
			    		if(aim!=null)
			    			mEngine.runOnUpdateThread(new Runnable(){
			    		@Override
			    		public void run(){
					aim.detachSelf();
			    		}
			    		});
			    		
			    	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
			    	
			    	power=0;
			    	
			    	// Posted on every release, including releases that fired nothing, so the
			    	// reload timer restarts each time the player lets go.
			    	mHandler.postDelayed(allow2shoot, 5000);
			    	
			    	isAimSpanning=false;
			    	
			    	gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
					
			    }
			    
			    return true;
			}
        }
        ,false,false,true,false);
        
        tank1.TankBody.setCurrentTileIndex(0);
        gameplayScene.attachChild(tank1.TankBody);
                        	       
        
        //SUBMARINE MAN
        
        sub1=new Sub();        
        
        sub1.sub_image=new AnimatedSprite(425, 350, tile_sub);
        gameplayScene.attachChild(sub1.sub_image);
        
        subwing1=new Sub();
        
        subwing1.sub_image=new AnimatedSprite(640, 270, tiled_subwing);
        gameplayScene.attachChild(subwing1.sub_image);
        
        tank2=new Tank("Player2",new AnimatedSprite(500,310,tile_biggun),
        		false,false,false,true);
        tank2.TankBody.setCurrentTileIndex(1);
        gameplayScene.attachChild(tank2.TankBody);
                
        tank3=new Tank("Player3",new AnimatedSprite(655,245,tile_subgun),
        		false,false,false,true);
        tank3.TankBody.setCurrentTileIndex(1);
        gameplayScene.attachChild(tank3.TankBody);
               
        
        // Each wheel gets its own copy of the tiled region so its animation frame is not shared
        // with the other wheels.
        wheel1=new AnimatedSprite(110,230,tiled_wheel.deepCopy());
        
        gameplayScene.attachChild(wheel1);
        wheel2=new AnimatedSprite(130,230,tiled_wheel.deepCopy());        
        gameplayScene.attachChild(wheel2);
        wheel3=new AnimatedSprite(150,230,tiled_wheel.deepCopy());        
        gameplayScene.attachChild(wheel3);        
        wheel4=new AnimatedSprite(170,230,tiled_wheel.deepCopy());        
        gameplayScene.attachChild(wheel4);
        
        Sprite terra1=new Sprite(-5,290,tex_terra1);
        gameplayScene.attachChild(terra1);
        
        Sprite grass_for_terra1=new Sprite(-23,282,tex_grass1);
        gameplayScene.attachChild(grass_for_terra1);
        
        //Create Physics world        
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

        // Static floor at y=600, below the 480-pixel view, so falling bodies come to rest
        // off-screen. It is tagged "hell".
        final Shape ground = new Rectangle(0, 600, 800, 2);
        ground.setColor(0,0,0);
        
        // Density 0 for the static floor, whose mass is never simulated.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        final Body ground_shape=PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
        ground_shape.setUserData("hell");
        gameplayScene.attachChild(ground);
        
        // Registering the world as an update handler makes it step once per frame.
        gameplayScene.registerUpdateHandler(mPhysicsWorld);
        
        // Sprites are created before their bodies because createBoxBody and createCircleBody take
        // their size and position from the sprite.
        tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        // Besides syncing position and rotation, this connector drags the skirt sprite onto the
        // tank after every physics step while armour is on.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,tank1_body,true,true){
        	
        	@Override
        	public void onUpdate(float pSecondsElapsed) {
        		super.onUpdate(pSecondsElapsed);
        		
        		if(tank1.isArmoured)
        		skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
        	}
        });
        // The user-data strings "tank1", "tank2", "player3", "pixel", "terra1", "sub", "subwing"
        // and "hell" are the only tags set here. Code that matches on them must use exactly these
        // values.
        tank1_body.setUserData("tank1");
        
        tank2_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body,true,true));
        tank2_body.setUserData("tank2");
        
        tank3_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body,true,true));
        tank3_body.setUserData("player3");
        
        Sprite pixel=new Sprite(0,0+255,tex_pixel);
        gameplayScene.attachChild(pixel);
                
        wheel1_body= PhysicsFactory.createCircleBody(this.mPhysicsWorld,wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body,true,true));
        
        wheel2_body= PhysicsFactory.createCircleBody(this.mPhysicsWorld,wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body,true,true));
        
        wheel3_body= PhysicsFactory.createCircleBody(this.mPhysicsWorld,wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body,true,true));
        
        wheel4_body= PhysicsFactory.createCircleBody(this.mPhysicsWorld,wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body,true,true));
        
        new RevoluteJointDef();
        RevoluteJointDef MotorConfig=new RevoluteJointDef();
        // Each joint pins a wheel to the tank at the wheel's own centre, so the wheel spins in
        // place. maxMotorTorque 30 caps how hard the motor can push.
        MotorConfig.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig.enableMotor=true;
        MotorConfig.motorSpeed=0;
        MotorConfig.maxMotorTorque=30f;
        
        new RevoluteJointDef();
        RevoluteJointDef MotorConfig2=new RevoluteJointDef();
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor=true;
        MotorConfig2.motorSpeed=0;
        MotorConfig2.maxMotorTorque=30f;
        
        new RevoluteJointDef();
        RevoluteJointDef MotorConfig3=new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor=true;
        MotorConfig3.motorSpeed=0;
        MotorConfig3.maxMotorTorque=30f;
        
        new RevoluteJointDef();
        RevoluteJointDef MotorConfig4=new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor=true;
        MotorConfig4.motorSpeed=0;
        MotorConfig4.maxMotorTorque=30f;
        
        // Joints can only be created after all four wheel bodies and tank1_body exist in the
        // world.
        motor1=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig);
        motor2=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
        motor3=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
        motor4=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
       
        final Body pixel_body=PhysicsFactory.createBoxBody(mPhysicsWorld, pixel, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        pixel_body.setUserData("pixel");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel,pixel_body,true,true));
        
        final Body terra1_body=PhysicsFactory.createBoxBody(mPhysicsWorld, terra1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        terra1_body.setUserData("terra1");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(terra1,terra1_body,true,true));
        
        final Body sub_body=PhysicsFactory.createBoxBody(mPhysicsWorld, sub1.sub_image, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        sub_body.setUserData("sub");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sub1.sub_image,sub_body,true,true));
        
        final Body subwing_body=PhysicsFactory.createBoxBody(mPhysicsWorld, subwing1.sub_image, BodyDef.BodyType.StaticBody,FIXTURE_DEF);
        subwing_body.setUserData("subwing");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subwing1.sub_image,subwing_body, true, true));
        

        
        // Projectile collision checks, run every frame
        gameplayScene.registerUpdateHandler(new IUpdateHandler(){

			@Override
	        public void reset() {}
			@Override
			public void onUpdate(float arg0) {
				
				DropNuke();
				DropBomb();
			
				// Collisions are tested by sprite overlap every frame, not through Box2D contact
				// callbacks. A projectile that stays overlapping a target is tested again on each
				// frame until its sprite is moved away.
				if(rocket!=null && rocketCanCollide)
				{
					if(rocket.collidesWith(terra1))
					{
						rocketCanCollide=false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {							
								// The spent projectile is parked at 1000,1000 rather than
								// destroyed, so the field stays non-null and the same body can be
								// relaunched. Both the body and the sprite are moved because the
								// connector copies the body's position onto the sprite.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000,1000);
							}							
						});
						rocketCanCollide=true;
					}
					if(rocket.collidesWith(tank2.TankBody))
					{	rocketCanCollide=false;
					player2washitbyrocket=true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000,1000);
						}							
					});
					rocketCanCollide=true;
					
					if(player2washitbyrocket)
					{
						// A rocket kills a tank outright. HitPoints is set past the threshold of 4
						// and the final damage row 4 is shown.
						tank2.HitPoints=5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					}
					}
					 if(rocket.collidesWith(tank3.TankBody))
					 {	rocketCanCollide=false;
					player3washitbyrocket=true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000,1000);
						}							
					});
					rocketCanCollide=true;
					
					if(player3washitbyrocket)
					{
						tank3.HitPoints=5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
					}}
				
					if(rocket.collidesWith(sub1.sub_image)){
						rocketCanCollide=false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000,1000);
							}							
						});
					        // The submarine takes rocket and ball hits as single damage steps.
					        // Tiles 1 to 3 show damage, and tile 4 with isDead is reached on the
					        // fourth hit.
					        sub1.hitpoints++;
					        if(sub1.hitpoints>=4){
					        	sub1.sub_image.setCurrentTileIndex(4);
					        	sub1.isDead=true;
					        	}
					        else
					        	sub1.sub_image.setCurrentTileIndex(sub1.hitpoints);
					        
					}
				}	
			
			if(ball!=null && ballCanCollide){
			if(ball.collidesWith(terra1))
			{
				ballCanCollide=false;
				ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
				SoundExplosion();
				
				mEngine.runOnUpdateThread(new Runnable(){
					@Override
					public void run() {							
						ball_body.setTransform(1000, 1000, 0);
						ball.setPosition(1000,1000);
					}							
				});
				ballCanCollide=true;
			}
			if(ball.collidesWith(tank2.TankBody))
			{
				ballCanCollide=false;
				player2washit=true;
				ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable(){
					@Override
					public void run() {							
						ball_body.setTransform(1000, 1000, 0);
						ball.setPosition(1000,1000);
					}							
				});
				ballCanCollide=true;
				
				if(player2washit){
					// Each ball hit adds one point. The tile row follows the count, so a second
					// hit shows row 2 in column 1. The tank dies when the count reaches 4.
					tank2.HitPoints++;
					if(tank2.HitPoints>=4){
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washit=false;
						tank2.isDEAD=true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					}
				else{
					tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
					player2washit=false;
				}
				
			}
			}
			if(ball.collidesWith(tank3.TankBody))
			{
				ballCanCollide=false;
				player3washit=true;
				ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable(){
					@Override
					public void run() {							
						ball_body.setTransform(1000, 1000, 0);
						ball.setPosition(1000,1000);
					}							
				});
				ballCanCollide=true;
				
				if(player3washit){
					tank3.HitPoints++;
					if(tank3.HitPoints>=4){
						tank3.TankBody.setCurrentTileIndex(1,4);
						//if BALL TANK Die			
						player3washit=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
					}
				else{
					tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
					player3washit=false;
				}
			}	
			} // End of If BALL COLLIDE With TANK 3
				if(ball.collidesWith(sub1.sub_image)){
					ballCanCollide=false;
					ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
					SoundExplosion();
					
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000,1000);
						}							
					});
				
					ballCanCollide=true;
				        sub1.hitpoints++;
				        if(sub1.hitpoints>=4){
				        	sub1.sub_image.setCurrentTileIndex(4);
				        	sub1.isDead=true;
				        	}
				        else
				        	sub1.sub_image.setCurrentTileIndex(sub1.hitpoints);
				        
				}
		  }//BALL Null 
			
			if(ball2!=null && ball2CanCollide)
			{
				if(ball2.collidesWith(terra1))
				{
					ball2CanCollide=false;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000,1000);
						}							
					});
					ball2CanCollide=true;
				}
				
				if( ball2.collidesWith(tank1.TankBody))
				{	
					ball2CanCollide=false;
					player1washit=true;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000,1000);
						}							
					});
					ball2CanCollide=true;
					
					if(player1washit){
						// The skirt absorbs one hit completely. Armour is removed and detached,
						// and HitPoints is left unchanged for that hit.
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() {
									skirt.detachSelf();
								}							
							});
						}
						else
						{tank1.HitPoints++;}
						
						if(tank1.HitPoints>=4){
							tank1.TankBody.setCurrentTileIndex(0,4);
							//if BALL TANK Die							
							player1washit=false;
							tank1.isDEAD=true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
						}
					else{
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						player1washit=false;
					}
					}
							
				}	
			
				
			}
		
			if(ball3!=null && ball3CanCollide)
			{
				if(ball3.collidesWith(terra1))
				{
					ball3CanCollide=false;
					ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000,1000);
						}							
					});
					ball3CanCollide=true;
				}
				
				if( ball3.collidesWith(tank1.TankBody))
				{	
					ball3CanCollide=false;
					player1washit=true;
					ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000,1000);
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
						}
						else
						{tank1.HitPoints++;}
						
						if(tank1.HitPoints>=4){
							tank1.TankBody.setCurrentTileIndex(0,4);
							//if BALL TANK Die							
							player1washit=false;
							tank1.isDEAD=true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
						}
					else{
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						player1washit=false;
					}
					}
							
				}	
			
				
			}
			
			
			//If BOMB
			if(bomb!=null && bombCanCollide){
				
				if(bomb.collidesWith(terra1))
				{
					bombCanCollide=false;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000,1000);
						}							
					});
					bombCanCollide=true;
				}
				
				if( bomb.collidesWith(tank2.TankBody))
				{
					bombCanCollide=false;
					player2washitbyrocket=true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000,1000);
						}							
					});
					bombCanCollide=true;
					
					if(player2washitbyrocket)
					{tank2.HitPoints=5;
					tank2.TankBody.setCurrentTileIndex(1,4);
					//if BOMB TANK Die			
					player2washitbyrocket=false;
					tank2.isDEAD=true;
					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					}}
				 if(bomb.collidesWith(tank3.TankBody))
				 {bombCanCollide=false;
					player3washitbyrocket=true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							bomb_body.setTransform(1000, 1000, 0);
							bomb.setPosition(1000,1000);
						}							
					});
					bombCanCollide=true;
					
					if(player3washitbyrocket)
					{
						tank3.HitPoints=5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						//if BOMB TANK Die			
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
					}}
				 
				 if(bomb.collidesWith(sub1.sub_image)){
				    	
						bombCanCollide=false;
						ShotExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000,1000);
							}							
						});
					
						bombCanCollide=true;
					        // A bomb kills the submarine at once, unlike rockets and balls, which
					        // count up its hitpoints.
					        sub1.sub_image.setCurrentTileIndex(4);
					        sub1.isDead=true;

					}
				
			}
			
			//If NUKE
			if(nuke!=null && nukeCanCollide){
				
				// Any nuke contact with the terrain or either enemy kills tank2, tank3 and the
				// submarine together, whichever one it touched.
				if(nuke.collidesWith(terra1) || nuke.collidesWith(tank2.TankBody)
						|| nuke.collidesWith(tank3.TankBody))
				{
					SoundNukeExplosion();
					NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
					
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {							
							nuke_body.setTransform(1000, 1000, 0);
							nuke.setPosition(1000,1000);
						}							
					});
					
				//Tank2 DIE
				tank2.HitPoints=5;
				tank2.TankBody.setCurrentTileIndex(1,4);
				
				player2washitbyrocket=false;
				tank2.isDEAD=true;
				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
				
				//Tank3 DIE
					
					tank3.HitPoints=5;
					tank3.TankBody.setCurrentTileIndex(1,4);
					player3washitbyrocket=false;
					tank3.isDEAD=true;
					putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
					
					sub1.sub_image.setCurrentTileIndex(4);
			        sub1.isDead=true;
										
				}
					
			}
				
			// Checked every frame, so setDefeat is called on each frame while the tank is dead or
			// has fallen below y=400.
			if(tank1.isDEAD){
				setDefeat();
			}
			else if(tank1.TankBody.getY()>400)
				setDefeat();
			// Victory needs both enemy guns and sub1 dead. subwing1 is not part of the condition.
			if(tank2.isDEAD && tank3.isDEAD && sub1.isDead)
				setVictory();
					
			}//end of onUpdate
        });
       
        // A pool of 180 aim-helper dots is created off-screen at -10,-10, each with its own region
        // copy, for drawing the trajectory preview.
        for(int i=0;i<180;i++){
        	Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
        	gameplayScene.attachChild(Aimers.get(i));
        }
                
        // Repeats every 7 seconds. tank2 fires at once, and tank3 fires 4 seconds later through
        // shoot2, so the two enemy shots are staggered within each cycle. Instant kills set
        // HitPoints to 5, so the <4 test also stops a destroyed gun from firing.
        gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(tank2.isAI)
				{	if(tank2.HitPoints<4)
						enemyFire();
				}
				if(tank3.isAI)
				{	if(tank3.HitPoints<4 && !tank3.isDEAD)
					mHandler.postDelayed(shoot2, 4000);
				}	
			}
        }));        
		// The first shot is allowed 1 second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);
        
        // The HUD is attached to the camera only after every button and text on it has been added.
        camera.setHUD(gameHUD);
	}

}
