package com.belriro.tanks;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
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
 * Game activity for this episode. It builds the map, takes touch and accelerometer input, and runs
 * the per-frame collision and damage rules.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	//Defects: All nukes attack all unities
	
	
	
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	Font font;
	SmoothCamera camera;
	Scene gameScene;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
    /**
     * Density 1, elasticity 0.2, friction 0.5. This is shared by the tanks, wheels, ground, wreck
     * and shields.
     */
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	Line AimLine;
	float power=0;
	boolean canShoot=true;
	boolean isAimSpanning=false;
	float px,py;
	float vx,vy;
	TextureRegion  tex_background,tex_background_mid,tex_ground,tex_bar;
	Sprite aim;
	Tank tank1,tank2,tank3;
	Body ball_body,ball_body2,ball_body3,rocket_body,wheel1_body,wheel2_body;
	
	Body nuke_body;
	Body wheel3_body,wheel4_body,wheel5_body,wheel6_body,wheel7_body;
	Body wheel8_body,wheel9_body,wheel10_body,wheel11_body,bomb_body;


	TextureRegion tex_wrecked,tex_moveLeft,tex_moveRight;
	TextureRegion tex_wheel,tex_bar_ball,tex_shield,tex_shield_horizontal,tex_skirt; 
	Body tank1_body,tank2_body;
	PixelPerfectSprite ball,ball2,ball3,rocket,nuke,bomb;
	RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7,motor8,motor9,motor10,motor11;
	Sprite moveLeft,moveRight,power_bar,power_shot,cancel,cancel2,skirt;
	

	TiledTextureRegion tile_nazi_gun,tile_usa_tank,tile_nazi_tank,tile_button_shield,tile_button_rocket,tile_button_nuke,tile_button_airstrike;
	ChangeableText Reloading,select_target;
	boolean SkirtAllowed=true;
	boolean RocketAllowed=true;
	boolean canShootRocket=false;
	boolean NukeAllowed=true;
	boolean isNukeMode=false;
	boolean BomberAllowed=true;
	boolean isBomberMode=false;
	AnimatedSprite skirt_button, rocket_button,nuke_button,bomber_button;
	ArrayList<Sprite> Aimers=new ArrayList<Sprite>();
	/**
	 * Per-projectile flags checked each frame before that projectile's collision tests run.
	 */
	boolean ballCanCollide=true,rocketCanCollide=true,bombCanCollide=true, nukeCanCollide=true,ball2CanCollide=true,ball3CanCollide=true;
	/**
	 * Hit flags are set and cleared within the same frame's collision handling.
	 */
	boolean player1washit=false;
	boolean player2washit=false;
	boolean player2washitbyrocket=false;
	boolean player3washit=false;
	boolean player3washitbyrocket=false;	 
    Handler mHandler;
	TextureRegion tex_button_cancel,tex_aim,tex_aimhelper;
	
	// Builds the third map: scenery, HUD buttons, tanks with wheels and motors, physics bodies and per-frame collision handling.
	public void Map3(){
		// gameScene, gameHUD, camera, font, mHandler and all texture regions must be set before
		// this runs. A new physics world is made on each call.
		Sprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8,wheel9,wheel10,wheel11,wreck,ground,shield,shield2,shield_horizontal;
		
		// Black background changing at 5 per second. The layer with factor 0 stays still and the
		// mid layer at -2 scrolls.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Placed so the bottom of the background meets the bottom of the 480 px camera.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background.getHeight(), this.tex_background)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 60, this.tex_background_mid)));

		gameScene.setBackground(autoParallaxBackground);

		//Add HUD elements
		select_target=new ChangeableText(300, 100, font,"Select Target Area :");select_target.setColor(1, 0, 0);gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		cancel2=new Sprite(680,90,tex_button_cancel){
			@Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		        switch(pAreaTouchEvent.getAction())
		        {   
		            case TouchEvent.ACTION_DOWN:
		                    isBomberMode=false;
		                    select_target.setVisible(false);
		                    EnableForBomber();
		                    break; 
		            default:
		                    break;
		        }
		        return true;
		    }};
		gameHUD.attachChild(cancel2);cancel2.setVisible(false);
		// Uses its own copy of the cancel region, like the other sprites built from shared
		// regions. This button leaves nuke mode and stops the alarm; cancel2 above leaves bomber
		// mode.
		cancel=new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		        switch(pAreaTouchEvent.getAction())
		        {   
		            case TouchEvent.ACTION_DOWN:
		            		SoundAlarmStop();   	
		                    isNukeMode=false;
		                    select_target.setVisible(false);
		                    EnableForNuke();
		                    break; 
		            default:
		                    break;
		        }
		        return true;
		    }};
		gameHUD.attachChild(cancel);cancel.setVisible(false);
		skirt=new Sprite(0,0,tex_skirt);
		// The armour button is single use: tile 0 means available, tile 1 means used. Pressing it
		// arms tank1 and attaches the skirt, which later absorbs one hit.
		skirt_button=new AnimatedSprite(380,15,tile_button_shield.deepCopy()){
			  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				        switch(pAreaTouchEvent.getAction())
				        {   
				            case TouchEvent.ACTION_DOWN:
				            		if (SkirtAllowed){
				            			tank1.isArmoured=true;
				            			gameScene.attachChild(skirt);
				            			SkirtAllowed=false;
				            			skirt_button.setCurrentTileIndex(1);
				            			SoundPutArmour();
				            			
				            		}
				            		break; 
				            default:
				                    break;
				        }
				        return true;
				    }};
			// The tile reflects the flag, so a rebuilt map shows a power that is already spent as
			// used.
			if (SkirtAllowed) skirt_button.setCurrentTileIndex(0) ; else skirt_button.setCurrentTileIndex(1);
			gameHUD.attachChild(skirt_button);
			gameHUD.registerTouchArea(skirt_button);
			rocket_button=new AnimatedSprite(480,15,tile_button_rocket){
				  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
					        switch(pAreaTouchEvent.getAction())
					        {   
					            case TouchEvent.ACTION_DOWN:
					            		// Only arms the next shot as a rocket; the button then
					            		// turns to its used tile.
					            		if (RocketAllowed){
					            			canShootRocket=true;
					            			RocketAllowed=false;
					            			rocket_button.setCurrentTileIndex(1);
					            		
					            			
					            		}
					            		break; 
					            default:
					                    break;
					        }
					        return true;
					    }};
				if (RocketAllowed) rocket_button.setCurrentTileIndex(0) ; else rocket_button.setCurrentTileIndex(1);
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				nuke_button=new AnimatedSprite(680,15,tile_button_nuke){
					  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
						        switch(pAreaTouchEvent.getAction())
						        {   
						            case TouchEvent.ACTION_DOWN:
						            		// The alarm is stopped before it starts, so a second
						            		// press does not leave an earlier alarm running
						            		// alongside.
						            		if (NukeAllowed){
						            			AddTargetSelector();
						            			SoundAlarmStop();
						            			SoundAlarm();
						            			
						            			
						            		}
						            		break; 
						            default:
						                    break;
						        }
						        return true;
						    }};
					if (NukeAllowed) nuke_button.setCurrentTileIndex(0) ; else nuke_button.setCurrentTileIndex(1);
					gameHUD.attachChild(nuke_button);
					gameHUD.registerTouchArea(nuke_button);
					
					bomber_button=new AnimatedSprite(580,15,tile_button_airstrike){
						  @Override public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
							        switch(pAreaTouchEvent.getAction())
							        {   
							            case TouchEvent.ACTION_DOWN:
							            		if (BomberAllowed){
							            			AddTargetSelectorBomber();
							            			
							            		}
							            		break; 
							            default:
							                    break;
							        }
							        return true;
							    }};
						if (BomberAllowed) bomber_button.setCurrentTileIndex(0) ; else bomber_button.setCurrentTileIndex(1);
						gameHUD.attachChild(bomber_button);
						gameHUD.registerTouchArea(bomber_button);
			
		power_bar=new Sprite(20,10,tex_bar);gameHUD.attachChild(power_bar);power_shot=new Sprite(25,13,tex_bar_ball);gameHUD.attachChild(power_shot);
		moveLeft=new Sprite(20,410,tex_moveLeft){
			@Override
		    public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
		        switch(pAreaTouchEvent.getAction())
		        {   
		            case TouchEvent.ACTION_DOWN:
		            		if(!tank1.isDEAD){
		            			// Only motors 1 to 7 drive tank1. The left button uses speed +7
		            			// and the right button uses -7; the sign alone sets the direction.
		            			motor1.setMotorSpeed(7);motor2.setMotorSpeed(7);motor3.setMotorSpeed(7);
		            			motor4.setMotorSpeed(7);motor5.setMotorSpeed(7);motor6.setMotorSpeed(7);
		            			motor7.setMotorSpeed(7);
		            		} break; 
		            // Release stops the motors unconditionally, so the tank halts even if it died
		            // while the button was held.
		            case TouchEvent.ACTION_UP:
		                    motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);motor3.setMotorSpeed(0);
	            			motor4.setMotorSpeed(0);motor5.setMotorSpeed(0);motor6.setMotorSpeed(0);
	            			motor7.setMotorSpeed(0);
		                    break;  
		            default:
		                    break;
		        }
		        return true;
		    }}; gameHUD.attachChild(moveLeft);gameHUD.registerTouchArea(moveLeft);
		    
		    moveRight=new Sprite(690,410,tex_moveRight){
		    	@Override
			    public boolean onAreaTouched(TouchEvent pAreaTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
			        switch(pAreaTouchEvent.getAction())
			        {   
			            case TouchEvent.ACTION_DOWN:
			            		if(!tank1.isDEAD){
			            			motor1.setMotorSpeed(-7);motor2.setMotorSpeed(-7);motor3.setMotorSpeed(-7);
			            			motor4.setMotorSpeed(-7);motor5.setMotorSpeed(-7);motor6.setMotorSpeed(-7);
			            			motor7.setMotorSpeed(-7);  } break; 
			            case TouchEvent.ACTION_UP:
			                    motor1.setMotorSpeed(0);motor2.setMotorSpeed(0);motor3.setMotorSpeed(0);
	            			motor4.setMotorSpeed(0);motor5.setMotorSpeed(0);motor6.setMotorSpeed(0);
	            			motor7.setMotorSpeed(0);
			                    break;  
			            default:
			                    break;
			        }
			        return true;
			    }};gameHUD.attachChild(moveRight);gameHUD.registerTouchArea(moveRight);	    
		 
		    Reloading=new ChangeableText(50,60,font,"Reloading...");gameHUD.attachChild(Reloading);Reloading.setVisible(false);
		    
		    tank1=new Tank("Player1",new AnimatedSprite(15,300,tile_usa_tank.deepCopy()){
		    	
		    	
		    	@Override 
			    public boolean onAreaTouched( TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY )
			    {
		  	        	 
		  	        	if(pSceneTouchEvent.isActionDown()){
		  	        		
		  	        		 // The launch point is offset 30 px right of and 30 px above the
		  	        		 // touch. Both the power bar and the velocity are measured from it.
		  	        		 px= pSceneTouchEvent.getX()+30;py=pSceneTouchEvent.getY()-30;
		  	        		 isAimSpanning=true;
		  	        		 if (isAimSpanning){
		  	        		 AimLine=new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
		  	        		 AimLine.setColor(1, 0, 0);
		  	        		 gameScene.attachChild(AimLine);
		  	        		aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);gameScene.attachChild(aim);
		  	        		 // The move buttons are unregistered while aiming so a drag across
		  	        		 // them does not drive the tank. They are registered again on release.
		  	        		 gameHUD.unregisterTouchArea(moveLeft);gameHUD.unregisterTouchArea(moveRight);
		  	        		 }
		  	        	}else if(pSceneTouchEvent.isActionMove()){
		  	        		
		  	        		// The bar's x becomes the straight-line drag distance from the launch
		  	        		// point. A drag of 30 px across and 40 px down puts it at x=50.
		  	        		power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), power_shot.getY());
		  	        		if (isAimSpanning){ 
		  	        		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
		  	        		aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		  	        		
		  			        
		  	        		// The preview divides the same offset by 1.775 instead of 10. A 177.5
		  	        		// px drag previews as 100 but fires at 17.75.
		  	        		vx= (px-pSceneTouchEvent.getX())/1.775f;
		  	                vy= (py-pSceneTouchEvent.getY())/1.775f;
		  	                DrawTraject(px,py,vx,vy);
		  	                }
		  	        		} else if(pSceneTouchEvent.isActionUp()){

		  	        		// The fired velocity is the drag offset divided by 10. For example,
		  	        		// releasing 100 px left of and 50 px below the launch point gives
		  	        		// vx=10, vy=-5.
		  	        		vx= (px-pSceneTouchEvent.getX())/10;
		  	                vy= (py-pSceneTouchEvent.getY())/10;
		  	                  System.out.println("VX ="+vx);
		  	                System.out.println("VY ="+vy);
		                // A shot leaves only when it heads right (vx>0) and up (vy<0, since screen
		                // y grows downward) and the reload flag allows it. Tank1 is then dropped
		                // as a scene touch area.
		                if (vx>0 && vy<0 && canShoot) {
		                	// The sound is chosen from canShootRocket as it stands at release,
		                	// before addBall runs.
		                	if (canShootRocket){SoundRocket();}else{SoundShoot();}
		                	addBall(px, py, vx, vy);
		                		GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);canShoot=false;Reloading.setVisible(true);gameScene.unregisterTouchArea(tank1.TankBody);}
		               
		                // Detaching is deferred to the update thread so the scene's child list is
		                // only changed there.
		                if (AimLine!=null){
                        	mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() {AimLine.detachSelf();}
	        					});
		                }
		                if (aim!=null){
                        	mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run() {aim.detachSelf();}
	        					});
		                }
		                power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
		                // The reload timer of 5 s is posted on every release, whether or not a
		                // shot was fired.
		                power=0;mHandler.postDelayed(allow2shoot,5000);isAimSpanning=false;
		                gameHUD.registerTouchArea(moveLeft);gameHUD.registerTouchArea(moveRight);
		  	                
		  	        		}
		  	           
		  	        	return true;  }    
		  	    },false,false,true,false);
		    // Player1 uses tile column 0 and the enemies column 1. The row is the damage level,
		    // from 0 to 4.
		    tank1.TankBody.setCurrentTileIndex(0);gameScene.attachChild(tank1.TankBody);
		    tank2=new Tank("Player2",new AnimatedSprite(610,300,tile_nazi_tank.deepCopy()),false,false,false,true);tank2.TankBody.setCurrentTileIndex(1);gameScene.attachChild(tank2.TankBody);
		    tank3=new Tank("Player3",new AnimatedSprite(410,205,tile_nazi_gun.deepCopy()),false,false,false,true);tank3.TankBody.setCurrentTileIndex(1);gameScene.attachChild(tank3.TankBody);
		
		   
		    		    
		    // Player wheels sit 15 px apart from x=10 to 100; tank2's are 20 px apart from 620 to
		    // 680; all are at y=330.
		    wheel1=new Sprite(10,330,tex_wheel.deepCopy());
		    wheel2=new Sprite(25,330,tex_wheel.deepCopy());
		    wheel3=new Sprite(40,330,tex_wheel.deepCopy());
		    wheel4=new Sprite(55,330,tex_wheel.deepCopy());
		    wheel5=new Sprite(70,330,tex_wheel.deepCopy());
		    wheel6=new Sprite(85,330,tex_wheel.deepCopy());
		    wheel7=new Sprite(100,330,tex_wheel.deepCopy());
		    wheel8=new Sprite(620,330,tex_wheel.deepCopy());
		    wheel9=new Sprite(640,330,tex_wheel.deepCopy());
		    wheel10=new Sprite(660,330,tex_wheel.deepCopy());
		    wheel11=new Sprite(680,330,tex_wheel.deepCopy());
		    
		    wreck=new Sprite(350,230,tex_wrecked);
		    gameScene.attachChild(wreck);
		    ground=new Sprite(0,380,tex_ground);
		    gameScene.attachChild(ground);
		    
		    shield=new Sprite(703,260,tex_shield);
		    gameScene.attachChild(shield);
		    
		    shield2=new Sprite(558,260,tex_shield);
		    gameScene.attachChild(shield2);
		    
		    shield_horizontal=new Sprite(558,260,tex_shield_horizontal);
		    gameScene.attachChild(shield_horizontal);
		    
		    gameScene.attachChild(wheel1);
		    gameScene.attachChild(wheel2);
		    gameScene.attachChild(wheel3);
		    gameScene.attachChild(wheel4);
		    gameScene.attachChild(wheel5);
		    gameScene.attachChild(wheel6);gameScene.attachChild(wheel7);
		    gameScene.attachChild(wheel8);gameScene.attachChild(wheel9);
		    gameScene.attachChild(wheel10);gameScene.attachChild(wheel11);
		    	   
		    // Gravity is positive y because screen y grows downward. Sleeping bodies are allowed.
		    mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);
		    
		    // The walls are 2 px wide at x=0 and x=798 and start at y=360, so they only fence the
		    // ground level, not the sky.
		    Shape  left1=new Rectangle(0,360,2,CAMERA_HEIGHT);
		    left1.setColor(0, 0, 0);Shape right=new Rectangle(CAMERA_WIDTH-2,360,2,CAMERA_HEIGHT);right.setColor(0, 0, 0);
		    // Density 0 suits static walls; elasticity is 0.1 and friction 0.5.
		    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);PhysicsFactory.createBoxBody(mPhysicsWorld, left1, BodyDef.BodyType.StaticBody, wallFixtureDef);
		    PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
		    gameScene.attachChild(left1);
		    gameScene.attachChild(right);
		    // Update handlers run in the order they are registered. The physics world is added
		    // before the collision handler below, so collisions are tested against positions after
		    // the step.
		    gameScene.registerUpdateHandler(mPhysicsWorld);
		    
		    // The tank1 connector also carries the skirt along on every physics update while
		    // armour is on.
		    tank1_body=PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
		    	@Override
			    public void onUpdate(float pSecondsElapsed) {
			        super.onUpdate(pSecondsElapsed);
			        if (tank1.isArmoured){skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
			        }
			    }});tank1_body.setUserData("tank1");
		    // tank3 is given no body here, so it stays a fixed sprite, and only sprite overlap can
		    // hit it.
		    tank2_body=PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		    wheel1_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		    wheel2_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		    wheel3_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		    wheel4_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		    wheel5_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		    wheel6_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		    wheel7_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		    
		    
		    wheel8_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		    wheel9_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		    wheel10_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		    wheel11_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
		    
		    final RevoluteJointDef MotorConfig=new RevoluteJointDef();
		    // Each joint pins a wheel to the hull at the wheel's own centre. Wheels 1 to 7 belong
		    // to tank1; motor2 and motor3 take wheels 4 and 2, which does not matter because all
		    // seven are always set together.
		    final RevoluteJointDef MotorConfig1=new RevoluteJointDef();MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());MotorConfig1.enableMotor=true;MotorConfig1.motorSpeed=0;MotorConfig1.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig2=new RevoluteJointDef();MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());MotorConfig2.enableMotor=true;MotorConfig2.motorSpeed=0;MotorConfig2.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig3=new RevoluteJointDef();MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());MotorConfig3.enableMotor=true;MotorConfig3.motorSpeed=0;MotorConfig3.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig4=new RevoluteJointDef();MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());MotorConfig4.enableMotor=true;MotorConfig4.motorSpeed=0;MotorConfig4.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig5=new RevoluteJointDef();MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());MotorConfig5.enableMotor=true;MotorConfig5.motorSpeed=0;MotorConfig5.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig6=new RevoluteJointDef();MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());MotorConfig6.enableMotor=true;MotorConfig6.motorSpeed=0;MotorConfig6.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig7=new RevoluteJointDef();MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());MotorConfig7.enableMotor=true;MotorConfig7.motorSpeed=0;MotorConfig7.maxMotorTorque=30;
		  
		    
		    
		    // Motors 8 to 11 hold speed 0 with 30 torque, and the move buttons never touch them.
		    // They act as brakes that keep tank2 from rolling.
		    final RevoluteJointDef MotorConfig8=new RevoluteJointDef();MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());MotorConfig8.enableMotor=true;MotorConfig8.motorSpeed=0;MotorConfig8.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig9=new RevoluteJointDef();MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());MotorConfig9.enableMotor=true;MotorConfig9.motorSpeed=0;MotorConfig9.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig10=new RevoluteJointDef();MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());MotorConfig10.enableMotor=true;MotorConfig10.motorSpeed=0;MotorConfig10.maxMotorTorque=30;
		    final RevoluteJointDef MotorConfig11=new RevoluteJointDef();MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());MotorConfig11.enableMotor=true;MotorConfig11.motorSpeed=0;MotorConfig11.maxMotorTorque=30;
		    
		    
		      
		    motor1=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);    
		    motor2=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		    motor3=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		    motor4=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);  
		    motor5=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		    motor6=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		    motor7=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		    motor8=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		    motor9=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		    motor10=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		    motor11=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
		      
		 
		    
		    
		   
		    Body xau_body=PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		    Body wreck_body=PhysicsFactory.createBoxBody(mPhysicsWorld, wreck, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wreck, wreck_body, true, true));
		    Body shield_body=PhysicsFactory.createBoxBody(mPhysicsWorld, shield, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield, shield_body, true, true));
		    Body shield2_body=PhysicsFactory.createBoxBody(mPhysicsWorld, shield2, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield2, shield2_body, true, true));
		    Body shield_horizontal_body=PhysicsFactory.createBoxBody(mPhysicsWorld, shield_horizontal, BodyDef.BodyType.StaticBody,FIXTURE_DEF);mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield_horizontal, shield_horizontal_body, true, true));
		    ////////////////////////////////////////////////////////////////////////////////////////////////////////
		    //                                        U P D A  T  E                ///////////////////////////////
		    ///////////////////////////////////////////////////////////////////////////////////////////////////////
		    gameScene.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(float pSecondsElapsed) {
					// The nuke and bomb drops are advanced every frame, before the collision
					// checks below.
					DropNuke();
					DropBomb();
					
					// Each projectile block follows the same pattern. It clears its CanCollide
					// flag, plays the explosion, then parks the body and sprite at 1000,1000 on
					// the update thread instead of destroying them, so the same body can be fired
					// again. setTransform takes physics-world units and setPosition takes pixels,
					// but both put the object far off screen.
					if (rocket!=null && rocketCanCollide){
						if (rocket.collidesWith(ground)||rocket.collidesWith(wreck)){
							rocketCanCollide=false;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							 // Moving the body is deferred to the update thread so the physics
							 // world and scene are only changed between steps, not during this
							 // handler's own iteration.
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	rocket_body.setTransform(1000, 1000, 0);
					                rocket.setPosition(1000, 1000);}});
							
					        	rocketCanCollide=true;}
						// A rocket hit is an instant kill. HitPoints is forced to 5, and the tile
						// row HitPoints-1 is 4, the same wreck row a ball reaches after its fourth
						// hit.
						if (rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide=false;
							player2washitbyrocket=true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							rocket_body.setTransform(1000, 1000, 0);
			                rocket.setPosition(1000, 1000);}});
				        	rocketCanCollide=true;
							if (player2washitbyrocket==true){
								tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints-1);
							player2washitbyrocket=false;
							tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							
				        	}}
						if (rocket.collidesWith(tank3.TankBody)){
							rocketCanCollide=false;
							player3washitbyrocket=true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							rocket_body.setTransform(1000, 1000, 0);
			                rocket.setPosition(1000, 1000);}});
				        	rocketCanCollide=true;
							if (player3washitbyrocket==true){
								tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints-1);
							player3washitbyrocket=false;
							tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
				        	}}
						
						}
					if (ball!=null && ballCanCollide){
						if (ball.collidesWith(ground)||ball.collidesWith(wreck)){
							ballCanCollide=false;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	ball_body.setTransform(1000, 1000, 0);
					                ball.setPosition(1000, 1000);}});
							
					        	ballCanCollide=true;}
						if (ball.collidesWith(tank2.TankBody)){
							ballCanCollide=false;
							player2washit=true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body.setTransform(1000, 1000, 0);
			                ball.setPosition(1000, 1000);}});
				        	ballCanCollide=true;
							// Ball damage adds one per hit. The new count picks the tile row, so
							// hits 1, 2 and 3 show rows 1 to 3. Reaching 4 marks the tank dead and
							// shows row 4.
							if (player2washit==true){
							tank2.HitPoints=tank2.HitPoints+1;
							if (tank2.HitPoints>=4){
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit=false;
								tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}else{	
							
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
							player2washit=false;
							}}
						}
						if (ball.collidesWith(tank3.TankBody)){
							ballCanCollide=false;
							player3washit=true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body.setTransform(1000, 1000, 0);
			                ball.setPosition(1000, 1000);}});
				        	ballCanCollide=true;
							if (player3washit==true){
							tank3.HitPoints=tank3.HitPoints+1;
							if (tank3.HitPoints>=4){
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washit=false;
								tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}else{	
							
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit=false;
		                    
							}}
						}
						
						
						
					}
					
					 if (ball2!=null && ball2CanCollide){
						if (ball2.collidesWith(ground)||ball2.collidesWith(wreck)){
							ball2CanCollide=false;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	ball_body2.setTransform(1000, 1000, 0);
					                ball2.setPosition(1000, 1000);}});
					            
					        	ball2CanCollide=true;} 
						if (ball2.collidesWith(tank1.TankBody)){
							ball2CanCollide=false;
							player1washit=true;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body2.setTransform(1000, 1000, 0);
			                ball2.setPosition(1000, 1000);}});
				        	ball2CanCollide=true;
							// Armour soaks up exactly one hit. It clears isArmoured and detaches
							// the skirt on the update thread instead of adding to HitPoints. The
							// HitPoints check below still runs, so the current row is simply shown
							// again.
							if (player1washit==true){
								if (tank1.isArmoured){
									tank1.isArmoured=false;
			        				mEngine.runOnUpdateThread(new Runnable(){
										 @Override
							                public void run(){
			        					skirt.detachSelf();
							                }});
									}else{
							tank1.HitPoints=tank1.HitPoints+1;}
							if (tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit=false;
								tank1.isDEAD=true;putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}else{	
							
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit=false;
							}}
						} 
					
					}
					 if (ball3!=null && ball3CanCollide){
							if (ball3.collidesWith(ground)||ball3.collidesWith(wreck)){
							ball3CanCollide=false;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
									 public void run(){
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);}});
					        	ball3CanCollide=true;}
						 if (ball3.collidesWith(tank1.TankBody)){
							ball3CanCollide=false;
							player1washit=true;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							ball_body3.setTransform(1000, 1000, 0);
			                ball3.setPosition(1000, 1000);}});
				        	ball3CanCollide=true;
							if (player1washit==true){
								if (tank1.isArmoured){
									tank1.isArmoured=false;
			        				mEngine.runOnUpdateThread(new Runnable(){
										 @Override
							                public void run(){
			        					skirt.detachSelf();
							                }});
									}else{
							tank1.HitPoints=tank1.HitPoints+1;}
							if (tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit=false;
								tank1.isDEAD=true;putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}else{	
							
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit=false;
							}
						
						}
					}

					}
					if (bomb!=null && bombCanCollide){
						// Unlike balls and rockets, a bomb also explodes on the two shields and
						// the horizontal shield.
						if (bomb.collidesWith(ground)||bomb.collidesWith(wreck)||bomb.collidesWith(shield)||bomb.collidesWith(shield2)||bomb.collidesWith(shield_horizontal)){
							bombCanCollide=false;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	bomb_body.setTransform(1000, 1000, 0);
					                bomb.setPosition(1000, 1000);}});
							
					        	bombCanCollide=true;}
						if (bomb.collidesWith(tank2.TankBody)){
							bombCanCollide=false;
							// The bomb reuses the rocket-hit flag, so it is also a one-hit kill:
							// HitPoints 5, tile row 4.
							player2washitbyrocket=true;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							bomb_body.setTransform(1000, 1000, 0);
			                bomb.setPosition(1000, 1000);}});
				        	bombCanCollide=true;
							if (player2washitbyrocket==true){
								tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints-1);
							player2washitbyrocket=false;
							tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							
				        	}}
						if (bomb.collidesWith(tank3.TankBody)){
							bombCanCollide=false;
							player3washitbyrocket=true;
							BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
							bomb_body.setTransform(1000, 1000, 0);
			                bomb.setPosition(1000, 1000);}});
				        	bombCanCollide=true;
							if (player3washitbyrocket==true){
								tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints-1);
							player3washitbyrocket=false;
							tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}}
				         }
					if (nuke!=null && nukeCanCollide){
						// The nuke goes off on the ground, the wreck, any shield, or the tank1 or
						// tank2 sprites. Wherever it lands, it then destroys both tank2 and tank3.
						if (nuke.collidesWith(ground)||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody)
								||nuke.collidesWith(wreck)||nuke.collidesWith(shield)||nuke.collidesWith(shield2)||nuke.collidesWith(shield_horizontal)){
							SoundNukeExplosion();
							NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
							
							 mEngine.runOnUpdateThread(new Runnable(){
								 @Override
					                public void run(){
					            	nuke_body.setTransform(1000, 1000, 0);
					                nuke.setPosition(1000, 1000);}});
							
					        	tank2.HitPoints=5;
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints-1);
							player2washitbyrocket=false;
							tank2.isDEAD=true;putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							
							tank3.HitPoints=5;
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints-1);
							player3washitbyrocket=false;
							tank3.isDEAD=true;putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}}
					
					// This runs every frame, and victory depends on tank2 alone. tank3 being
					// destroyed does not count towards it.
					if (tank1.isDEAD==true){setDefeat();}
					if (tank2.isDEAD==true){setVictory();}
					
								}

				@Override
				public void reset() {
				}	
		    	});
		    // 180 trajectory markers are made once and parked at -10,-10 off screen. Each gets its
		    // own copy of the region.
		    for (int i=0;i<180;i++){
		    	Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
		    	gameScene.attachChild(Aimers.get(i));
		    }
			// Repeats every 6 s. tank3 fires only while it is AI and has under 4 HitPoints, so a
			// rocket, bomb or nuke (which set 5) or four ball hits stop it.
			gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
				   @Override
				   public void onTimePassed(TimerHandler pTimerHandler) {
					   if (tank3.isAI){
					   if (tank3.HitPoints<4){enemy2Fire();
					   }}
				   }
				  }));
		    // The same runnable used for reloading, posted here after 1 s at map start.
		    mHandler.postDelayed(allow2shoot,1000);
		    // The HUD is attached to the camera last, once all its children and touch areas exist.
		    camera.setHUD(gameHUD);
		    
	}
}
