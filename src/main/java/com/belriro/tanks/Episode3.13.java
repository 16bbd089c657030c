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
 * The activity for this episode. The shown code builds one level in CreatGame35 and drives it from
 * touch callbacks, a per-frame update handler and a repeating timer.
 */
public class Episode3  extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener{
	
	private Handler mHandler;
	Font font;
	SmoothCamera camera;
	Scene gameplayScene;
	TextureRegion tex_xau_sand1;
	TextureRegion tex_background_sand2;
	TextureRegion tex_sand;
	TextureRegion tex_sandbag;
	TextureRegion tex_sandbag_horizontal;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_cancel;
	TextureRegion tex_skirt;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	
	TextureRegion tex_pixel;
	
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body bomb_body;
	Body nuke_body;
	Body enemybomb_body;
	Body rocket_body;
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body xau_body;
	
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite rocket;
	Sprite nuke;
	Sprite enemybomb;
	Sprite bomb;
	Sprite cancel;
	Sprite cancel2;
	Sprite skirt;
	
	PhysicsWorld mPhysicsWorld;
	
	Line AimLine;
	Sprite aim;
	Sprite power_bar;
	Sprite power_shot;
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	
	Tank tank1;//User
	Tank tank2;//enemy
	Tank tank3;//enemy
	
	HUD gameHUD;
	
	float px;
	float py;
	float vx;
	float vy;
	float power = 0;
	
	ArrayList<Sprite> Aimers = new ArrayList<>();
	
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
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
	boolean enemybombCanCollide = true;
	
	ChangeableText Reloading;
	ChangeableText select_target;
	
	
	/**
	 * Density 1, elasticity 0.2, friction 0.5. This one definition is shared by the tanks, wheels,
	 * ground strip, sandbags and pixel sprites.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	
	
	/**
	 * Builds the level. gameplayScene, gameHUD, camera, font, mHandler and every region must be
	 * set before this runs. The physics world only exists from 610 on, so no body can be created
	 * before that line.
	 */
	public void CreatGame35(){
		
	
		// Black colour and a change rate of 5 per second. The single layer has factor 0, so it
		// does not scroll. y = 480 minus the texture height puts its bottom edge on the scene
		// bottom.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_sand2.getHeight(), this.tex_background_sand2)));
		gameplayScene.setBackground(autoParallaxBackground);
		
		this.select_target = new ChangeableText(300,100,this.font,"Select Target Area :");
        select_target.setColor(1, 0, 0);
        this.gameHUD.attachChild(select_target);
        select_target.setVisible(false);
		
        
        // Both cancel sprites sit at (680,90) and start hidden. Neither is registered as a touch
        // area in this method.
        this. cancel2 = new Sprite(680,90,tex_cancel){

        	@Override
        	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
        			float pTouchAreaLocalX, float pTouchAreaLocalY) {

        		switch(pAreaTouchEvent.getAction()){
        		case TouchEvent.ACTION_DOWN:
        			// Leaves bomber target mode and hides the prompt before EnableForBomber runs.
        			isBomberMode = false;
        			select_target.setVisible(false);
        			EnableForBomber();
        			
        		}
        		return true;
        	}
        	
        	
       }; 
       this.gameHUD.attachChild(cancel2);
       this.cancel2.setVisible(false);
		
		
		this. cancel = new Sprite(680,90,tex_cancel){

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
				}
				return true;
			}
			
			
		}; 
		this.gameHUD.attachChild(cancel);
		this.cancel.setVisible(false);
		
		
		this.skirt = new Sprite(0,0,tex_skirt);
	     
		
		
		
		this. skirt_button= new AnimatedSprite(380,15,tiled_skirt_button){
  		   
  		 @Override
  		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
  				float pTouchAreaLocalX, float pTouchAreaLocalY) {

  			
  			switch(pAreaTouchEvent.getAction()){
  			case TouchEvent.ACTION_DOWN:
  				
  				if(SkirtAllowed){
  					
  					// Armour lasts for one hit, because the hit handlers below clear it and detach
  					// the skirt. Clearing SkirtAllowed makes the button usable only once.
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
  	   
  	   // The initial tile follows SkirtAllowed, so if that flag is already false when this runs,
  	   // the button shows as used.
  	   if(SkirtAllowed)skirt_button.setCurrentTileIndex(0);
  	   else skirt_button.setCurrentTileIndex(1);
  	   
  	   this.gameHUD.attachChild(skirt_button);
  	   this.gameHUD.registerTouchArea(skirt_button);
		
		
		
		this. rocket_button= new AnimatedSprite(480,15,tiled_rocket_button){
  		   
  		 @Override
  		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
  				float pTouchAreaLocalX, float pTouchAreaLocalY) {

  			
  			switch(pAreaTouchEvent.getAction()){
  			case TouchEvent.ACTION_DOWN:
  				if(RocketAllowed){ 
  					
  					// This only arms the rocket and marks the button used. Within this method,
  					// canShootRocket only picks the launch sound.
  					canShootRocket = true;
  					RocketAllowed = false;
  					rocket_button.setCurrentTileIndex(1);

  				}
  			}
  			

	   		 return true;
  		}
  		   
  	   };
  	   
  	   if(RocketAllowed){
  		   	rocket_button.setCurrentTileIndex(0); 	   	
  	   	}
  	   else  
  		    rocket_button.setCurrentTileIndex(1);
  	   
	   this.gameHUD.attachChild(rocket_button);
	   this.gameHUD.registerTouchArea(rocket_button);
		
		
	   this. nuke_button= new AnimatedSprite(680,15,tiled_nuke_button){
  		   
	    	 @Override
	    	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	    			float pTouchAreaLocalX, float pTouchAreaLocalY) {

	    		
	    		switch(pAreaTouchEvent.getAction()){
	    		case TouchEvent.ACTION_DOWN:
	    			// NukeAllowed is not cleared here, so each press calls AddTargetSelector
	    			// again. The alarm is stopped before it is started again.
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
	    }	   	
	   else 	   		
	   			nuke_button.setCurrentTileIndex(1);
	    	   
	  	   this.gameHUD.attachChild(nuke_button);
	  	   this.gameHUD.registerTouchArea(nuke_button);
	  	   
	  	   
	  	 this. bomber_button= new AnimatedSprite(580,15,tile_bomber_button){
    		   
    		 @Override
    		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
    				float pTouchAreaLocalX, float pTouchAreaLocalY) {

    			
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
   	   		
   	   	}   			
   			   else bomber_button.setCurrentTileIndex(1);
    	   
    	   this.gameHUD.attachChild(bomber_button);
    	   this.gameHUD.registerTouchArea(bomber_button);
    	   
    	   

		this.power_bar =new Sprite(20,10,tex_power_bar);
		this.gameHUD.attachChild(power_bar);	
		
		this.power_shot = new Sprite(25,13,tex_power_shot);
		this.gameHUD.attachChild(power_shot);
		
		this.moveLeft = new AnimatedSprite(20,410,tile_moveLeft){
			
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 
		   		  switch(pSceneTouchEvent.getAction()){
		   		  case TouchEvent.ACTION_DOWN:
		   			 if(!tank1.isDEAD){
		   				// All four motors get the same speed. Left uses +7 and right uses -7, so
		   				// swapping the signs swaps the controls. Release stops the motors even if
		   				// the tank died while moving.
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
		   			   
		   		  }
		   		  return true;
		   		  
		   	 }
	    
			
		};
		
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		this.moveRight = new AnimatedSprite(690,410,tile_moveRight){
			
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 
		   		  switch(pSceneTouchEvent.getAction()){
		   		  case TouchEvent.ACTION_DOWN:
		   			if(!tank1.isDEAD){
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
		   			   
		   		  }
		   		  return true;
		   		  
		   	 }
	    
			
		};
		
		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		
		this.Reloading = new ChangeableText(50,60,font,"Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		// Drag-to-aim on the player tank. On touch down, an anchor is placed 30 px right of and 30
		// px above the touch. On release, the launch velocity is (anchor minus release point) /
		// 10. Example: down at (200,300) gives the anchor (230,270). Releasing at (130,340) then
		// gives vx = 10 and vy = -7. Scene y grows downward, so a shot comes from dragging down
		// and to the left.
		tank1 = new Tank("Player1",new AnimatedSprite(140,300,tile_tank_sand.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()){
				px = pSceneTouchEvent.getX()+30;
				py = pSceneTouchEvent.getY()-30;
				
				isAimSpanning = true;
				
				// isAimSpanning was set just above, so this block always runs.
				if(isAimSpanning){
					AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
					AimLine.setColor(1, 0, 0);
					gameplayScene.attachChild(AimLine);
					aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
					gameplayScene.attachChild(aim);
					
					// The movement buttons are unregistered while aiming and restored on release
					// at 528, so the tank cannot drive during a drag.
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
				}
				
				
			}
			else		
			if(pSceneTouchEvent.isActionMove()){
	
				// The power indicator's x becomes the raw drag distance from the anchor in pixels,
				// with no clamp. For example, a drag of (60,80) moves it to x = 100.
				power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());
				
				if(isAimSpanning){
					AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					// The preview velocity uses a divisor of 1.775, while the fired velocity at
					// 485 uses 10. DrawTraject receives the preview values.
					vx = (px-pSceneTouchEvent.getX())/1.775f;
					vy = (py-pSceneTouchEvent.getY())/1.775f;
					DrawTraject(px,py,vx,vy);
					
				}
				
				
			}
			else {
				if(pSceneTouchEvent.isActionUp()){
					
					vx = (px-pSceneTouchEvent.getX())/10f;
					vy = (py-pSceneTouchEvent.getY())/10f;
					
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
				// A shot fires only when vx > 0 and vy < 0, which means rightward and upward, and
				// only while canShoot is set. Any other release just ends the aim without firing.
				if(vx>0&&vy<0&&canShoot){
					
					//rocket
					
					if(canShootRocket){
						SoundRocket();	
					}
					else SoundShoot();
					addBall(px,py,vx,vy);
					//gun shot effect
					GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);;
					canShoot = false;
					Reloading.setVisible(true);
					// The tank stops taking touches here, and nothing in this method registers it
					// again.
					gameplayScene.unregisterTouchArea(tank1.TankBody);
				}
				
				if(AimLine!=null){
					// Detaching is deferred to the update thread because touch callbacks arrive on
					// the UI thread while the scene graph is walked on the update thread.
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							AimLine.detachSelf();
				}});}
				

					
				if(aim!=null){mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						aim.detachSelf();
			}});}
					
				// The indicator and power are reset on every release, whether or not a shot fired.
				power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
				power = 0;
				
				// This is posted on every release, even when no shot fired, so repeated taps queue
				// several pending allow2shoot callbacks.
				mHandler.postDelayed(allow2shoot, 5000);
				
				isAimSpanning = false;
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
				
			}
		}
	
		
		return true;		
}},false,false,true,false);
		
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		
		
		
		//create AI
		tank2 = new Tank("Player2",new AnimatedSprite(600,250,tile_tank2_sand.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(600,350,tile_tank2_sand.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		
		
		
		//add wheel to tank
		
		wheel1 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		// The wheels sit 20 px apart at y 330, below the tank sprite at (140,300).
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		
		
		Sprite xau = new Sprite(0,400,tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		Sprite grass = new Sprite(0,393,tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		Sprite sandbag1=new Sprite(550,360,tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		Sprite sandbag2=new Sprite(750,360,tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		Sprite sandbag3=new Sprite(750,325,tex_sandbag);
		gameplayScene.attachChild(sandbag3);
		Sprite sandbag4=new Sprite(750,325,tex_sandbag);
		gameplayScene.attachChild(sandbag4);
		Sprite sandbag5=new Sprite(750,290,tex_sandbag);
		gameplayScene.attachChild(sandbag5);
		Sprite sandbag6=new Sprite(750,255,tex_sandbag);
		gameplayScene.attachChild(sandbag6);
		
		Sprite sandbag7=new Sprite(550,255,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag7);
		Sprite sandbag8=new Sprite(620,255,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag8);
		Sprite sandbag9=new Sprite(690,255,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag9);
		
		Sprite sandbag10=new Sprite(750,220,tex_sandbag);
		gameplayScene.attachChild(sandbag10);
		Sprite sandbag11=new Sprite(750,185,tex_sandbag);
		gameplayScene.attachChild(sandbag11);
		Sprite sandbag12=new Sprite(750,150,tex_sandbag);
		gameplayScene.attachChild(sandbag12);
		
		Sprite sandbag13=new Sprite(550,145,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag13);
		Sprite sandbag14=new Sprite(620,145,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag14);
		Sprite sandbag15=new Sprite(690,145,tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag15);
		
		
		
		// Gravity is positive y because scene y grows downward. The second argument lets resting
		// bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		// A 2 px static floor along the bottom of the 800x480 scene. wallFixtureDef gives it
		// density 0.
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		
		AddEnemyBomber(1600,50);
		
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,tank1_body,true,true){
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
			
				super.onUpdate(pSecondsElapsed);
				// While armour is on, the skirt is moved onto the tank each physics step. Once a
				// hit clears isArmoured, the skirt stops following.
				if(tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				
				
			}
			
		});
		// These strings are the only tags set on the tank bodies. Any code matching them must use
		// these exact values.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,tank2_body,true,true));
		tank2_body.setUserData("tank2");
		
		tank3_body=  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody,tank3_body,true,true));
		tank3_body.setUserData("player3");
		
		Sprite pixel1 =new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2 =new Sprite(1600,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		
		//add wheel body
		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		
		//joints
		new RevoluteJointDef();
		// Each joint pins a wheel to tank1 at the wheel centre. The motors are not in wheel order:
		// motor1 = wheel1, motor2 = wheel4, motor3 = wheel2 and motor4 = wheel3. With the motor
		// enabled at speed 0 and a torque cap of 30, the joints resist wheel rotation, which holds
		// the tank still.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		
		MotorConfig1.enableMotor = true;
		
		MotorConfig1.motorSpeed = 0;
		
		MotorConfig1.maxMotorTorque = 30;
		
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		
		MotorConfig2.enableMotor = true;
		
		MotorConfig2.motorSpeed = 0;
		
		MotorConfig2.maxMotorTorque = 30;
		
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		
		MotorConfig3.enableMotor = true;
		
		MotorConfig3.motorSpeed = 0;
		
		MotorConfig3.maxMotorTorque = 30;
		
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		
		MotorConfig4.enableMotor = true;
		
		MotorConfig4.motorSpeed = 0;
		
		MotorConfig4.maxMotorTorque = 30;
		
		this.motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		
		
		//add other objects
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,xau_body,true,true));
		
		Body pixel_body1  = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,pixel_body1,true,true));
		
		Body pixel_body2   = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,pixel_body2,true,true));
		
		Body sandbag1_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		sandbag1_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,sandbag1_body,true,true));
		
		Body sandbag2_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		sandbag2_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2,sandbag2_body,true,true));
		
		Body sandbag3_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		sandbag3_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3,sandbag3_body,true,true));
		
		Body sandbag4_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		sandbag4_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4,sandbag4_body,true,true));
		
		Body sandbag5_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		sandbag5_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5,sandbag5_body,true,true));
		
		Body sandbag6_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		sandbag6_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6,sandbag6_body,true,true));
		
		Body sandbag7_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag7, BodyType.StaticBody, FIXTURE_DEF);
		sandbag7_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag7,sandbag7_body,true,true));
		
		Body sandbag8_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag8, BodyType.StaticBody, FIXTURE_DEF);
		sandbag8_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag8,sandbag8_body,true,true));
		
		Body sandbag9_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag9, BodyType.StaticBody, FIXTURE_DEF);
		sandbag9_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag9,sandbag9_body,true,true));
		
		Body sandbag10_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag10, BodyType.StaticBody, FIXTURE_DEF);
		sandbag10_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag10,sandbag10_body,true,true));
		
		Body sandbag11_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag11, BodyType.StaticBody, FIXTURE_DEF);
		sandbag11_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag11,sandbag11_body,true,true));
		
		Body sandbag12_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag12, BodyType.StaticBody, FIXTURE_DEF);
		sandbag12_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag12,sandbag12_body,true,true));
		
		Body sandbag13_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag13, BodyType.StaticBody, FIXTURE_DEF);
		sandbag13_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag13,sandbag13_body,true,true));
		
		Body sandbag14_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag14, BodyType.StaticBody, FIXTURE_DEF);
		sandbag14_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag14,sandbag14_body,true,true));
		
		Body sandbag15_body= PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag15, BodyType.StaticBody, FIXTURE_DEF);
		sandbag15_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag15,sandbag15_body,true,true));
		
		
		// Hits are found by polling sprite overlap with collidesWith each frame, not through
		// physics contacts. The order each frame is: drops first, then rocket, cannon balls, bomb,
		// nuke and enemy bomb, and finally the win and loss test.
		gameplayScene.registerUpdateHandler(new IUpdateHandler(){

			public void onUpdate(float arg0) {
			
				//Drop bomb and nuke if it dropped
				
				DropNuke();
				
				DropBomb();
				
				DropEnemyBomb();
				
				
				//if rocket
				
				if(rocket!=null&&rocketCanCollide){
					
					if(rocket.collidesWith(xau)){
						
						// The flag is cleared and set back within this same frame, so it spans
						// only this branch. Keeping the projectile out of later checks relies on
						// the parking runnable.
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-( rocket.getWidth()*2), rocket.getY()-( rocket.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								// The rocket is not removed. Its body and sprite are moved to
								// (1000,1000), outside the 800x480 scene. The field stays
								// non-null, so the checks here keep running every frame.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						}
					
				
				if(rocket.collidesWith(tank2.TankBody)){
					
					rocketCanCollide = false;
					player2washitbyrocket = true;
					
					ShotExplosion(rocket.getX()-( rocket.getWidth()*2), rocket.getY()-( rocket.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}
					});
					rocketCanCollide = true;
					
					// player2washitbyrocket was set just above, so this branch always runs.
					if(player2washitbyrocket){
						
						
						// A rocket hit is fatal at once. HitPoints 5 is past the threshold of 4,
						// which also stops the timer at 1465 from making this tank fire.
						tank2.HitPoints = 5;
						
						
						

									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washitbyrocket = false;
										
							
							tank2.isDEAD = true;
					        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

							
							
						
						
					}
					
				}
				
				if(rocket.collidesWith(tank3.TankBody)){
					
					rocketCanCollide = false;
					player3washitbyrocket = true;
					
					ShotExplosion(rocket.getX()-( rocket.getWidth()*2), rocket.getY()-( rocket.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000, 1000);
						}
					});
					rocketCanCollide = true;
					
					if(player3washitbyrocket){
						
						
						tank3.HitPoints = 5;
						
						
						

									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washitbyrocket = false;
										
							
							tank3.isDEAD = true;
					        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

							
							
						
						
					}
					
				}
					
					
					
				}
			
				if(ball!=null&&ballCanCollide){
					
				
				if(ball.collidesWith(xau)){
					
					ballCanCollide = false;
					ShotExplosion(ball.getX()-( ball.getWidth()*2), ball.getY()-( ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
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
					
					ShotExplosion(ball.getX()-( ball.getWidth()*2), ball.getY()-( ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}
					});
					ballCanCollide = true;
					
					if(player2washit){
						
						// Cannon hits accumulate. Hits 1 to 3 select damage rows 1 to 3. The
						// fourth hit sets HitPoints to 4, shows row 4 and marks the tank dead.
						tank2.HitPoints++;
						if(tank2.HitPoints>=4){
							
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washit = false;
								
							
							
							tank2.isDEAD = true;
					        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

							
						}
						else {
							
							   // The tank sheets are indexed as (column, row). Column 0 is the
							   // player tank and column 1 the enemy tank. The row follows
							   // HitPoints, and row 4 is the wreck.
							   tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
							   player2washit = false;
						}
						
						
					}
					
				}
				
				if(ball.collidesWith(tank3.TankBody)){
					ballCanCollide = false;
					player3washit = true;
					
					ShotExplosion(ball.getX()-( ball.getWidth()*2), ball.getY()-( ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body.setTransform(1000, 1000, 0);
							ball.setPosition(1000, 1000);
						}
					});
					ballCanCollide = true;
				
					if(player3washit){
						
						tank3.HitPoints++;
						if(tank3.HitPoints>=4){
							
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washit = false;
								
							
							
							tank3.isDEAD = true;
					        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

							
						}
						else {
							
							   tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
							   player3washit = false;
						}
						
						
					}
				
				
				}
				
				}
				
				if(ball2!=null&&ball2CanCollide){
					
				
				if(ball2.collidesWith(xau)){
					
					ball2CanCollide = false;
					ShotExplosion(ball2.getX()-( ball2.getWidth()*2), ball2.getY()-( ball2.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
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
					
					ShotExplosion(ball2.getX()-( ball2.getWidth()*2), ball2.getY()-( ball2.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
				

						
							ball_body2.setTransform(1000, 1000, 0);
							ball2.setPosition(1000, 1000);
						}
					});
					ball2CanCollide = true;
					
					if(player1washit){
						
						// Armour absorbs one hit without adding to HitPoints, and the skirt is
						// detached on the update thread. The hit-point check below still runs with
						// the unchanged value.
						if(tank1.isArmoured){
							
							
							tank1.isArmoured = false;
							
							mEngine.runOnUpdateThread(new Runnable() {
								
								public void run() {
						

								
									skirt.detachSelf();
								}
							});
							
						}
						
						else tank1.HitPoints++;
						
						if(tank1.HitPoints>=4){
							
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
								
							
							
							tank1.isDEAD = true;
					        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);

					        
							
						}
						else {
							
							   tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							   player1washit = false;
						}
						
						
					}
					
				}
				
				}
				
				if(ball3!=null&&ball3CanCollide){
				
				if(ball3.collidesWith(xau)){
					
					ball3CanCollide = false;
					ShotExplosion(ball3.getX()-( ball3.getWidth()*2), ball3.getY()-( ball3.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
							

						
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}
					});
					ball3CanCollide = true;
					}
				
				if(ball3.collidesWith(tank1.TankBody)){
					ball3CanCollide = false;
					player1washit = true;
					
					ShotExplosion(ball3.getX()-( ball3.getWidth()*2), ball3.getY()-( ball3.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
					
						public void run() {
				

						
							ball_body3.setTransform(1000, 1000, 0);
							ball3.setPosition(1000, 1000);
						}
					});
					ball3CanCollide = true;
					
					if(player1washit){
						
						if(tank1.isArmoured){
							
							
							tank1.isArmoured = false;
							
							mEngine.runOnUpdateThread(new Runnable() {
								
								public void run() {
						

								
									skirt.detachSelf();
								}
							});
							
						}
						
						else tank1.HitPoints++;
						
						if(tank1.HitPoints>=4){
							
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
								
							
							
							tank1.isDEAD = true;
					        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);

							
						}
						else {
							
							   tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							   player1washit = false;
						}
						
						
					}
					
				}
				
				}
				
				
				//Bomb explosion
				if(bomb!=null&&bombCanCollide){
					
					
					// The player's bomb explodes on the ground or on any sandbag. When it overlaps
					// an enemy tank, the block below makes that hit fatal.
					if(bomb.collidesWith(xau)||bomb.collidesWith(sandbag1)||bomb.collidesWith(sandbag2)||bomb.collidesWith(sandbag3)||bomb.collidesWith(sandbag4)||bomb.collidesWith(sandbag5)||bomb.collidesWith(sandbag6)||bomb.collidesWith(sandbag7)||bomb.collidesWith(sandbag8)||bomb.collidesWith(sandbag8)||bomb.collidesWith(sandbag9)||bomb.collidesWith(sandbag10)||bomb.collidesWith(sandbag11)||bomb.collidesWith(sandbag12)||bomb.collidesWith(sandbag13)||bomb.collidesWith(sandbag14)||bomb.collidesWith(sandbag15)){
						
						bombCanCollide = false;
						BombExplosion(bomb.getX()-( bomb.getWidth()*2), bomb.getY()-( bomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						}
					
					if(bomb.collidesWith(tank2.TankBody)){
						bombCanCollide = false;
						player2washitbyrocket = true;
						
						BombExplosion(bomb.getX()-( bomb.getWidth()*2), bomb.getY()-( bomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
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
						        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

								
								
							
							
						}
						
					}
					
					
					if(bomb.collidesWith(tank3.TankBody)){
						bombCanCollide = false;
						player3washitbyrocket = true;
						
						BombExplosion(bomb.getX()-( bomb.getWidth()*2), bomb.getY()-( bomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						
						if(player3washitbyrocket){
							
							
							tank3.HitPoints = 5;
							
							
							

										tank3.TankBody.setCurrentTileIndex(1,4);
										player3washitbyrocket = false;
											
								
								tank3.isDEAD = true;
						        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

								
								
							
							
						}
						
					}
					
					
				}
				
				//Nuke explosion
				if(nuke!=null&&nukeCanCollide){
					
					
					// Any nuke contact destroys both enemy tanks: with the ground, any tank or any
					// sandbag. tank1 can trigger the blast but takes no damage in this block.
					if(nuke.collidesWith(xau)||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(tank3.TankBody)||nuke.collidesWith(sandbag1)||nuke.collidesWith(sandbag2)||nuke.collidesWith(sandbag3)||nuke.collidesWith(sandbag4)||nuke.collidesWith(sandbag5)||nuke.collidesWith(sandbag6)||nuke.collidesWith(sandbag7)||nuke.collidesWith(sandbag8)||nuke.collidesWith(sandbag9)||nuke.collidesWith(sandbag10)||nuke.collidesWith(sandbag11)||nuke.collidesWith(sandbag12)||nuke.collidesWith(sandbag13)||nuke.collidesWith(sandbag14)||nuke.collidesWith(sandbag15)){
						
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-( nuke.getWidth()*2), nuke.getY()-( nuke.getHeight()*2));
						
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
					
						tank2.HitPoints = 5;
						
						
						

									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washitbyrocket = false;
										
							
							tank2.isDEAD = true;
					        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);

							
							tank3.HitPoints = 5;
							
							
							

										tank3.TankBody.setCurrentTileIndex(1,4);
										player3washitbyrocket = false;
											
								
								tank3.isDEAD = true;
						        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);

								
								
							
						
						
						
						
						}
					
					
				}
				
				//Enemy bomb
				if(enemybomb!=null&&enemybombCanCollide){
					
					
					// The enemy bomb detonates only on the ground strip or on sandbags 6 and 2.
					if(enemybomb.collidesWith(xau)||enemybomb.collidesWith(sandbag6)||enemybomb.collidesWith(sandbag2)){
						
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX()-( enemybomb.getWidth()*2), enemybomb.getY()-( enemybomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
						}
					
					if(enemybomb.collidesWith(tank1.TankBody)){
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-( enemybomb.getWidth()*2), enemybomb.getY()-( enemybomb.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
						
							public void run() {
								

							
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
						
						
							// Against the enemy bomb, armour again absorbs the hit. Without armour
							// the bomb is fatal at once.
							if(tank1.isArmoured){
								
								
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									
									public void run() {
							

									
										skirt.detachSelf();
									}
								});
							
							
							
								}
							else {
							
							
							tank1.HitPoints = 5;
							
							
							

										tank1.TankBody.setCurrentTileIndex(1,4);
										player1washitbyrocket = false;
											
								
								tank1.isDEAD = true;
						        putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);

								
								
							
							}
						
					}
					
					
					
				}
				// This is checked every frame, so setDefeat or setVictory is called again on every
				// frame while its condition holds. Defeat is tested before victory.
				if(tank1.isDEAD){
					
					setDefeat();
				}
				if(tank2.isDEAD&&tank3.isDEAD){
					setVictory();
				}
			}

			public void reset() {
				
			}});
		
		// 180 trajectory markers are created once at (-10,-10), off-screen, each from its own
		// region copy.
		for(int i=0;i<180;i++){
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
				
		// Every 7 seconds, repeating, tank2 fires at once and tank3 fires 2.5 seconds later
		// through shoot2. A tank stops firing once its HitPoints reaches 4 or more.
		gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback() {
			
			public void onTimePassed(TimerHandler pTimerHandler) {
				
                   if(tank2.isAI&&tank2.HitPoints<4)	
                	    enemyFire();
                   if(tank3.isAI&&tank3.HitPoints<4)mHandler.postDelayed(shoot2, 2500);
				
			}
		}));
		
		
		// allow2shoot runs 1 second after setup, although canShoot already starts true.
		mHandler.postDelayed(allow2shoot, 1000);
		
		
		// The HUD is set on the camera last, after every HUD child is attached.
		this.camera.setHUD(gameHUD);
	}
	
	/**
	 * Posted on mHandler, then handed to the update thread, so enemy2Fire runs on the same thread
	 * as the physics step.
	 */
	Runnable shoot2 = new Runnable() {

		public void run() {
			
			mEngine.runOnUpdateThread(new Runnable() {
				
				public void run() {
					
                 enemy2Fire();
					
				}
			});
		}
	};
	
	
}
