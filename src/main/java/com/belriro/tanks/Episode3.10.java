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

public class Episode3 extends LayoutGameActivity 
implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	/**
	 * Density 1, elasticity 0.2, friction 0.5. Shared by the tanks, wheels, terrain and sandbags.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	PhysicsWorld mPhysicsWorld;
	private Handler mHandler;
	
	/**
	 * px, py is the launch point set on touch-down, and vx, vy is the latest velocity worked out
	 * from the drag.
	 */
	float px, py, vx, vy;
	Line AimLine;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	
	Scene gameplayScene;
	Font font;
	HUD gameHUD;
	SmoothCamera camera;
	
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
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
	
	ChangeableText Reloading;
	ChangeableText select_target;
	
	/**
	 * Each of these flags is cleared and set again within the same frame check.
	 */
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	
	// ===========================================================
    // TextureRegions
    // ===========================================================
	
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	
	TextureRegion tex_cancel;
	TextureRegion tex_sandbag;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_xau_sand1;
	TextureRegion tex_sand;
	TextureRegion tex_pixel;
	TextureRegion tex_sandbag_horizontal;
	TextureRegion tex_skirt;
	TextureRegion tex_background_sand2;
	
	// ===========================================================
    // Game Objects
    // =========================================================== 
	
	Sprite skirt;
	Sprite power_bar;
	Sprite power_shot;
	Sprite aim;
	Sprite cancel;
	Sprite cancel2;
	Sprite ball;
	Sprite ball2;
	Sprite bomb;
	Sprite nuke;
	Sprite enemybomb;
	Sprite rocket;
	
	AnimatedSprite bomber_button;
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	
	Tank tank1;
	Tank tank2;
	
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
	Body xau_body;
	Body ball_body;
	Body ball_body2;
	Body bomb_body;
	Body nuke_body;
	Body enemybomb_body;
	Body rocket_body;
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	
	/**
	 * Written only on release, where it is reset to 0.
	 */
	float power = 0;
	

	/**
	 * Builds the whole level: background, HUD buttons, both tanks, terrain, physics bodies, wheel
	 * motors, the hit-check loop and the enemy fire timer. gameplayScene, gameHUD, camera, font,
	 * mHandler and every texture region must already be set. A new PhysicsWorld is created on
	 * every call.
	 */
	public void CreatGame32()
	{
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The background sprite is placed so its bottom edge sits at y 480. A parallax factor of 0
		// keeps it from scrolling.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand2.getHeight(), tex_background_sand2)));
		gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Attached hidden and not registered for touches in this method.
		cancel2 = new Sprite(680, 90, tex_cancel){
	        @Override
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        { 
	        	switch(pAreaTouchEvent.getAction()) { 
                	case TouchEvent.ACTION_DOWN: { 
                		
                		// Leaves bomber targeting and restores the controls. cancel2 and cancel
                		// share a position, and both start hidden.
                		isBomberMode = false;
                		select_target.setVisible(false);
                		EnableForBomber();
                		break;
                	}
	        	}
	        	return true; 
	        } 
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
	        
		// Leaves nuke targeting and stops the alarm that the nuke button started.
		cancel = new Sprite(680, 90, tex_cancel){
	        @Override
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        { 
	        	switch(pAreaTouchEvent.getAction()) { 
	            	        	case TouchEvent.ACTION_DOWN: { 
	            	        		SoundAlarmStop();
	            	        		isNukeMode = false;
	            	        		select_target.setVisible(false);
	            	        		EnableForNuke();
	            	        		break;
	            	        	}
	        	}
	        	return true; 
	        } 
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		
		skirt = new Sprite(0,0, tex_skirt);
		skirt_button = new AnimatedSprite(380,15, tiled_skirt_button){
		@Override 
        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
        	switch(pAreaTouchEvent.getAction()) { 
            	        	case TouchEvent.ACTION_DOWN:{ 
            	        		// The armour can be added once per level. It attaches the skirt
            	        		// and greys the button.
            	        		if(SkirtAllowed){
            	        		tank1.isArmoured=true;
            	        		gameplayScene.attachChild(skirt);
            	        		SkirtAllowed=false;
            	        		skirt_button.setCurrentTileIndex(1);
            	        		SoundPutArmour();
            	        		}
            	        		break;
            	        	}
        	} 
        	return true; 
        } 
        };
        // The button flags are fields, so each button's tile (0 ready, 1 used) matches whatever
        // state the flag already holds when the level is built.
        if(SkirtAllowed){
        	skirt_button.setCurrentTileIndex(0);
        }else{
        	skirt_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(skirt_button);
        gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480,15, tiled_rocket_button){
			@Override 
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
	        	switch(pAreaTouchEvent.getAction()) { 
	            	        	case TouchEvent.ACTION_DOWN:{ 
	            	        		if(RocketAllowed){
	            	        		canShootRocket=true;
	            	        		RocketAllowed=false;
	            	        		rocket_button.setCurrentTileIndex(1);
	            	        		}
	            	        		break;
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
		 
        nuke_button = new AnimatedSprite(680,15, tiled_nuke_button){
        	@Override 
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
            	switch(pAreaTouchEvent.getAction()) { 
                	        	case TouchEvent.ACTION_DOWN:{ 
                	        		if(NukeAllowed){
                	        			AddTargetSelector();
                	        			// Every press stops the alarm before starting it again.
                	        			SoundAlarmStop();
                	        			SoundAlarm();
                	        		}
                	        		break;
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
        
        bomber_button = new AnimatedSprite(580,15, tile_bomber_button){
        	@Override 
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
            	switch(pAreaTouchEvent.getAction()) { 
                	        	case TouchEvent.ACTION_DOWN:{ 
                	        		if(BomberAllowed){
                	        			AddTargetSelectorBomber();
                	        		}
                	        		break;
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
        
        power_bar = new Sprite(20,10, tex_power_bar);
		
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13, tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		
		moveLeft = new AnimatedSprite(20,410, tile_moveLeft){
			@Override 
	        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
	        	switch(pAreaTouchEvent.getAction()) { 
                	        	case TouchEvent.ACTION_DOWN: { 
                	        		if(tank1.isDEAD==false){
	                	        		// Only tank1's four motors are driven from the HUD. The
	                	        		// sign sets the direction: +7 here for left, -7 for right.
	                	        		motor1.setMotorSpeed(7);
	                	        		motor2.setMotorSpeed(7);
	                	        		motor3.setMotorSpeed(7);
	                	        		motor4.setMotorSpeed(7);
                	        		}
                	        			break;
                	        		} 
                	        	case TouchEvent.ACTION_UP: {
                                    
	                	        		// The motors are stopped on release even when the tank is
	                	        		// dead, so a tank can always be brought to rest.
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
		
		moveRight = new AnimatedSprite(690,410, tile_moveRight){
			@Override 
		        public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { 
		        	switch(pAreaTouchEvent.getAction()) { 
		            	        	case TouchEvent.ACTION_DOWN:{ 
		            	        		if(tank1.isDEAD==false){ 
			            	        		motor1.setMotorSpeed(-7);
			            	        		motor2.setMotorSpeed(-7);
			            	        		motor3.setMotorSpeed(-7);
			            	        		motor4.setMotorSpeed(-7);
		            	        		}
		            	        			break;
		            	        		}
		            	        	case TouchEvent.ACTION_UP: {
		                                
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
			
			Reloading = new ChangeableText(50, 60, font, "Reloading...");
	        gameHUD.attachChild(Reloading);
	        Reloading.setVisible(false);
		
		
		tank1 = new Tank("Player1",
				new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()){
	        @Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        { 
	        	if(pSceneTouchEvent.isActionDown()){
		      		// The launch point is the touch point shifted 30 right and 30 up. Both the aim
		      		// velocity and the shot velocity are measured from here, not from the finger's
		      		// first position.
		      		px = pSceneTouchEvent.getX()+30;
		      		py = pSceneTouchEvent.getY()-30;
		      		isAimSpanning = true;
		      		if(isAimSpanning){
		      			// The aim line runs from the finger to the front of the tank.
		      			AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
		      			AimLine.setColor(1, 0, 0);
		      			gameplayScene.attachChild(AimLine);
		      			aim = new Sprite(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4, tex_aim);
		      			gameplayScene.attachChild(aim);
		      			// the movement buttons stay inactive while aiming
		      			gameHUD.unregisterTouchArea(moveLeft);
		      			gameHUD.unregisterTouchArea(moveRight);
		      		}
	      		}else if(pSceneTouchEvent.isActionMove()){ 
	      			// The power gauge is placed at an absolute x equal to the drag distance from
	      			// (px, py), not offset from its start x of 25. Pressing at (100, 300) gives px
	      			// 130, py 270; dragging to (100, 310) is 30 across and 40 down, so the gauge
	      			// moves to x 50.
	      			power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())* (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())* (py - pSceneTouchEvent.getY())), power_shot.getY());
	      			
	      			if(isAimSpanning){
	      				// While aiming, the line and the aim marker are re-anchored to the tank on
	      				// every move because the tank may still be moving.
	      				AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
	      				aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
	      				// The preview velocity feeds DrawTraject only; nothing is fired until
	      				// release.
	      				vx = ((px - pSceneTouchEvent.getX())/1.775f);
	      				vy = ((py - pSceneTouchEvent.getY())/1.775f);
	      				DrawTraject(px, py, vx, vy);
	      			}
	        	}else if(pSceneTouchEvent.isActionUp()){ 
	        		
	        		// The shot velocity divides the drag by 10, while the preview during the move
	        		// divides by 1.775. A drag of 177.5 px gives a preview vx of 100 but a fired
	        		// vx of 17.75.
	        		vx = ((px - pSceneTouchEvent.getX())/10);
		      		vy = ((py - pSceneTouchEvent.getY())/10);
		      		System.out.println("VX ="+vx);
		      		System.out.println("VY ="+vy);
		      		// A shot only fires when the finger is released left of and below (px, py),
		      		// which sends it right and up. Pressing at (100, 300) and releasing at (60,
		      		// 340) gives vx = (130 - 60) / 10 = 7 and vy = (270 - 340) / 10 = -7. Any
		      		// other release cancels the shot but still runs the cleanup below.
		      		if(vx>0 && vy<0){
			        		if (canShoot){
			        			if (canShootRocket){
			        				SoundRocket();
			        			}else{
			        				SoundShoot();
			        			}
			        			addBall(px, py, vx, vy);
			        			GunShot((tank1.TankBody.getX() + tank1.TankBody.getWidth()) - tank1.TankBody.getWidth()/4, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
			        			canShoot=false;
			        			Reloading.setVisible(true);
			        			// Until the touch area is registered again, tank1 takes no
			        			// touches, so a second aim cannot start while reloading.
			        			gameplayScene.unregisterTouchArea(tank1.TankBody);
			        		}
		      			}
		      		if(AimLine !=null){
		      			// Touch events arrive off the update thread, so detaching an entity is
		      			// deferred to the update thread. This avoids changing the scene while it
		      			// is being iterated.
		      			mEngine.runOnUpdateThread(new Runnable() {				
	      					public void run() {
	      						AimLine.detachSelf();
	      					}
	      				});
		      		}if(aim !=null){
		      			mEngine.runOnUpdateThread(new Runnable() {				
	      					public void run() {
	      						aim.detachSelf();
	      					}
	      				});
		      		}
		      		// The gauge is reset to its starting position on every release.
		      		power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
		      		power =0;
		      		// This is posted on every release, even when no shot was fired.
		      		mHandler.postDelayed(allow2shoot, 5000);
		      		isAimSpanning = false;
		      		gameHUD.registerTouchArea(moveLeft);
    				gameHUD.registerTouchArea(moveRight);
	      		}
	        return true; 
	        } 
		}, false, false, true, false);
		// Column 0 of the tank sheet is tank1 and column 1 is tank2. The second index used on hits
		// is the damage row, from 0 to 4.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",
				new AnimatedSprite(650, 300, tile_tank2_sand), false, false, false , true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		
		// Wheels 1-4 sit under tank1 (x 140) and wheels 5-8 under tank2 (x 650), 20 px apart. Each
		// wheel has its own tile copy so it animates on its own.
		wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		wheel5 = new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		Sprite grass = new Sprite(0, 393, tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		// The enemy bomber starts at x 1400, outside the 800-wide ground.
		AddEnemyBomber(1400,50);
		
		Sprite sandbag1 = new Sprite(550, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		Sprite sandbag2 = new Sprite(550, 325, tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		Sprite sandbag10 = new Sprite(590, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag10);
		Sprite sandbag11 = new Sprite(625, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag11);
		Sprite sandbag12 = new Sprite(660, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag12);
		Sprite sandbag13 = new Sprite(695, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag13);
		Sprite sandbag14 = new Sprite(730, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag14);
		Sprite sandbag15 = new Sprite(765, 360, tex_sandbag);
		gameplayScene.attachChild(sandbag15);
		
		Sprite sandbag4 = new Sprite(620, 200, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag4);
		Sprite sandbag5 = new Sprite(690, 200, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag5);
		Sprite sandbag6 = new Sprite(760, 200, tex_sandbag_horizontal);
		gameplayScene.attachChild(sandbag6);
		
		// Gravity is positive on y because screen y grows downward. The second argument lets
		// resting bodies sleep.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// A 2 px static strip along the bottom edge of the 480-high screen. Its fixture has zero
		// density.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0,0,0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
		// Physics bodies are built from the sprites' current position and size, so the sprites
		// must be created and placed before this point.
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
					// The skirt sprite follows tank1 only while the armour flag is set. It is
					// moved after super.onUpdate so it uses the tank's new position for this step.
					if(tank1.isArmoured){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
				}
			});
		// The user-data string is the tag that identifies this body to any code that reads body
		// user data.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				}
			});
		tank2_body.setUserData("tank2");
		
		// These are static bodies at the left and right screen edges, x 0 and 800.
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		gameplayScene.attachChild(pixel1);
		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		
		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
			
		wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));		
				
				// Each joint pins a wheel to its tank at the wheel's centre. Motors start enabled
				// at speed 0, so the wheels hold the tank still until a button sets a speed.
				// Torque is capped at 30.
				RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
				MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
				MotorConfig1.enableMotor = true;
				MotorConfig1.motorSpeed = 0;
				MotorConfig1.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
				MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
				MotorConfig2.enableMotor = true;
				MotorConfig2.motorSpeed = 0;
				MotorConfig2.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
				MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
				MotorConfig3.enableMotor = true;
				MotorConfig3.motorSpeed = 0;
				MotorConfig3.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
				MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
				MotorConfig4.enableMotor = true;
				MotorConfig4.motorSpeed = 0;
				MotorConfig4.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
				MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
				MotorConfig5.enableMotor = true;
				MotorConfig5.motorSpeed = 0;
				MotorConfig5.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
				MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
				MotorConfig6.enableMotor = true;
				MotorConfig6.motorSpeed = 0;
				MotorConfig6.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
				MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
				MotorConfig7.enableMotor = true;
				MotorConfig7.motorSpeed = 0;
				MotorConfig7.maxMotorTorque = 30;
				RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
				MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
				MotorConfig8.enableMotor = true;
				MotorConfig8.motorSpeed = 0;
				MotorConfig8.maxMotorTorque = 30;
				
				
				// Joints can only be created once both the wheel bodies and the tank bodies exist.
				this.motor1 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig1);
				this.motor2 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig2);
				this.motor3 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig3);
				this.motor4 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig4);
				this.motor5 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig5);
				this.motor6 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig6);
				this.motor7 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig7);
				this.motor8 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig8);
				
		// xau is the main terrain. Every projectile checks for ground hits against this sprite.
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		sandbag1_body.setUserData("sandbag");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		sandbag2_body.setUserData("sandbag");		
		
		Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
		sandbag4_body.setUserData("sandbag");
		
		Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
		sandbag5_body.setUserData("sandbag");	
		
		Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
		sandbag6_body.setUserData("sandbag");
		
		Body sandbag10_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag10, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag10, sandbag10_body, true, true));
		sandbag10_body.setUserData("sandbag");	
		
		Body sandbag11_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag11, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag11, sandbag11_body, true, true));
		sandbag11_body.setUserData("sandbag");	
		
		Body sandbag12_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag12, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag12, sandbag12_body, true, true));
		sandbag12_body.setUserData("sandbag");
		
		Body sandbag13_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag13, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag13, sandbag13_body, true, true));
		sandbag13_body.setUserData("sandbag");
		
		Body sandbag14_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag14, BodyType.StaticBody, FIXTURE_DEF);	
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag14, sandbag14_body, true, true));	
		sandbag14_body.setUserData("sandbag");
		
		Body sandbag15_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag15, BodyType.StaticBody, FIXTURE_DEF);	
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag15, sandbag15_body, true, true));	
		sandbag15_body.setUserData("sandbag");	
		
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
            
            @Override
            public void reset() {
            }
            
                    @Override
                    public void onUpdate(float pSecondsElapsed) {

                		// Hits are found by sprite overlap (collidesWith) on every frame, not by
                		// Box2D contacts. The Drop methods run first, so each frame checks the
                		// state they leave behind.
                		DropNuke();
                		DropBomb();
                		DropEnemyBomb();
                		
                    	if(rocket!=null){
            				if(rocketCanCollide){
	                		if(rocket.collidesWith(xau)){
	                			rocketCanCollide = false;
	                			ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY() -rocket.getHeight()*2);
	                			SoundExplosion();
	                			// A spent projectile is not destroyed. Its body and sprite are
	                			// parked far off-screen so the same field can be fired again. The
	                			// move is deferred because a Box2D body must not be repositioned
	                			// during a world step.
	                			mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						rocket_body.setTransform(1000, 1000,0);
                						rocket.setPosition(1000, 1000);
                					}
                				});
	                			rocketCanCollide = true;
	                		}
	            			if(rocket.collidesWith(tank2.TankBody)){
	            				rocketCanCollide = false;
	            				player2washitbyrocket = true;
	            				ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY() -rocket.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {		
                					public void run() {
                						rocket_body.setTransform(1000, 1000,0);
                						rocket.setPosition(1000, 1000);
                					}
                				});
	            				rocketCanCollide = true;
	            				// Rocket and bomb hits destroy tank2 outright. HitPoints jumps to
	            				// 5, which is above the limit of 4 used for cannon hits, and the
	            				// tile row becomes 4, the wrecked frame.
	            				if(player2washitbyrocket){
	            					tank2.HitPoints = 5;
	            					tank2.TankBody.setCurrentTileIndex(1,4);
	            					player2washitbyrocket = false;
	            					tank2.isDEAD = true;
	            					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
	            				}
	            			}
            			}
                	}
                        
                        	
                       	if(ball!=null){
            				if(ballCanCollide){
	                		if(ball.collidesWith(xau)){
	                			ballCanCollide = false;
	                			ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY() -ball.getHeight()*2);
	                			SoundExplosion();
	                			mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						ball_body.setTransform(1000, 1000,0);
                						ball.setPosition(1000, 1000);
                					}
                				});
	                			ballCanCollide=true;
	                		}
	            			if(ball.collidesWith(tank2.TankBody)){
	            				ballCanCollide=false;
	            				player2washit = true;
	            				ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						ball_body.setTransform(1000, 1000,0);
                						ball.setPosition(1000, 1000);
                					}
                				});
	            				ballCanCollide=true;
	            				if(player2washit){
	            					// Each cannon hit adds one point and shows that damage row.
	            					// After three hits tank2 is at row 3; the fourth makes
	            					// HitPoints 4, which marks it dead and leaves debris.
	            					tank2.HitPoints += 1;
	            					if(tank2.HitPoints>=4){
	            						tank2.TankBody.setCurrentTileIndex(1,4);
	            						player2washit = false;
	            						tank2.isDEAD = true;
	            						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
	            					}else{ 
	            						tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
	            						player2washit = false;
	            					}
	            				}
	            			}
            			}	
                	}          		
                                             
                        if(ball2!=null){
                        	if(ball2CanCollide){
	                        	if(ball2.collidesWith(xau)){
	                        		ball2CanCollide=false;
	                        		ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
	                        		SoundExplosion();
	                        		mEngine.runOnUpdateThread(new Runnable() {				
                    					public void run() {
                    						ball_body2.setTransform(1000, 1000,0);
                    						ball2.setPosition(1000, 1000);
                    					}
                    				});
	                        		ball2CanCollide=true;
	                        	}
	            			if(ball2.collidesWith(tank1.TankBody)){
	            				ball2CanCollide=false;
	            				player1washit = true;
	            				ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						ball_body2.setTransform(1000, 1000,0);
                						ball2.setPosition(1000, 1000);
                					}
                				});
	            				ball2CanCollide=true;	
	            				if(player1washit){
	            					// Armour absorbs exactly one hit. The skirt is removed and
	            					// HitPoints stays the same, but the death check below still
	            					// runs on the unchanged count.
	            					if(tank1.isArmoured){
	            						tank1.isArmoured = false;
	            						mEngine.runOnUpdateThread(new Runnable() {		
                        					public void run() {
                        						skirt.detachSelf();  
                        					}
                        				});
	            					}else{
	            						tank1.HitPoints += 1;
	            					}
	            					if(tank1.HitPoints>=4){
	            						tank1.TankBody.setCurrentTileIndex(0,4);
	            						player1washit  = false;
	            						tank1.isDEAD = true;
	            						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
	            					}else{ 
	            						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
	            						player1washit  = false;
	            					}
		            			}
	            			}
            			}	
                	}   
                        // Bombs also burst on the sandbags. sandbag6 is left out of this list.
                        if(bomb!=null){
                        	if(bombCanCollide){
	                        	if(bomb.collidesWith(xau)||
	                        	   bomb.collidesWith(sandbag1)||
	                        	   bomb.collidesWith(sandbag2)||
	                        	   bomb.collidesWith(sandbag4)||
	                        	   bomb.collidesWith(sandbag5)||
	                        	   bomb.collidesWith(sandbag10)||
	                        	   bomb.collidesWith(sandbag11)||
	                        	   bomb.collidesWith(sandbag12)||
	                        	   bomb.collidesWith(sandbag13)||
	                        	   bomb.collidesWith(sandbag14)||
	                        	   bomb.collidesWith(sandbag15)){
	                        		bombCanCollide=false;
	                        		BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
	                        		SoundExplosion();
	                        		mEngine.runOnUpdateThread(new Runnable() {				
                    					public void run() {
                    						bomb_body.setTransform(1000, 1000,0);
                    						bomb.setPosition(1000, 1000);
                    					}
                    				});
	                        		bombCanCollide=true;
	                        	}
	            			if(bomb.collidesWith(tank2.TankBody)){
	            				bombCanCollide=false;
	            				player2washitbyrocket = true;
	            				BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						bomb_body.setTransform(1000, 1000,0);
                						bomb.setPosition(1000, 1000);
                					}
                				});
	            				bombCanCollide=true;
	            				if(player2washitbyrocket){
	            					tank2.HitPoints = 5;
	            					tank2.TankBody.setCurrentTileIndex(1,4);
	            					player2washitbyrocket = false;
	            					tank2.isDEAD = true;
	            					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
	            				}
	            			}
                        } 
                	}         
                        if(nuke!=null){
                        	if(nukeCanCollide){
                        		// Any overlap, including one with tank1 or a sandbag, destroys
                        		// tank2. This branch never touches nukeCanCollide.
                        		if(nuke.collidesWith(xau)||
                    			   nuke.collidesWith(tank1.TankBody)||
                    			   nuke.collidesWith(tank2.TankBody)||
                    			   nuke.collidesWith(sandbag1)||
                    			   nuke.collidesWith(sandbag2)||
                    			   nuke.collidesWith(sandbag4)||
                    			   nuke.collidesWith(sandbag5)||
                    			   nuke.collidesWith(sandbag10)||
                    			   nuke.collidesWith(sandbag11)||
                    			   nuke.collidesWith(sandbag12)||
                    			   nuke.collidesWith(sandbag13)||
                    			   nuke.collidesWith(sandbag14)||
                    			   nuke.collidesWith(sandbag15)){
                    				SoundNukeExplosion();
                    				NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
        	            			mEngine.runOnUpdateThread(new Runnable() {		
                    					public void run() {
                    						nuke_body.setTransform(1000, 1000,0);
                    						nuke.setPosition(1000, 1000);
                    					}
                    				});
                    				tank2.HitPoints = 5;
            	        			tank2.TankBody.setCurrentTileIndex(1,4);
            	        			player2washitbyrocket = false;
            	        			tank2.isDEAD = true;
            	        			putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                                }
                        	}        		
        				}
                        if(enemybomb!=null){
                        	if(enemybombCanCollide){
	                        	if(enemybomb.collidesWith(xau)){
	                        		enemybombCanCollide=false;
	                        		BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
	                        		SoundExplosion();
	                        		mEngine.runOnUpdateThread(new Runnable() {				
                    					public void run() {
                    						enemybomb_body.setTransform(1000, 1000,0);
                    						enemybomb.setPosition(1000, 1000);
                    					}
                    				});
	                        		enemybombCanCollide=true;
	                        	}
	            			if(enemybomb.collidesWith(tank1.TankBody)){
	            				enemybombCanCollide=false;
	            				BombExplosion(enemybomb.getX()-enemybomb.getWidth()*2, enemybomb.getY()-enemybomb.getHeight()*2);
	            				SoundExplosion();
	            				mEngine.runOnUpdateThread(new Runnable() {				
                					public void run() {
                						enemybomb_body.setTransform(1000, 1000,0);
                						enemybomb.setPosition(1000, 1000);
                					}
                				});
	            				enemybombCanCollide=true;
	            				// Against tank1 the enemy bomb is fatal unless armour is on; with
	            				// armour it only strips the skirt.
	            				if(tank1.isArmoured){
            						tank1.isArmoured = false;
            						mEngine.runOnUpdateThread(new Runnable() {		
                    					public void run() {
                    						skirt.detachSelf();  
                    					}
                    				});
            					}else{ 
	            					tank1.HitPoints = 5;
			    					tank1.TankBody.setCurrentTileIndex(0,4);
			    					player1washitbyrocket = false;
			    					tank1.isDEAD  = true;
			    					putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
	            				}  
	            			}
                	}         		
				}
                        
                        	
                        	// These run on every frame while the flag stays set, not just once. If
                        	// both tanks are dead in the same frame, setDefeat runs before
                        	// setVictory.
                        	if(tank1.isDEAD){
                        		setDefeat();
                        	}
                        	
                        	if(tank2.isDEAD){
                        		setVictory();
                        	}
                    }
            });
		
		// 180 aim-helper sprites are created once and parked off-screen at (-10, -10). Each has
		// its own region copy so it can be placed independently.
		for(int i=0; i<180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback(){
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{ 
				// The enemy fires every 7 seconds, but only while tank2 is AI-controlled and not
				// destroyed. HitPoints of 4 or 5 both mean destroyed.
				if (tank2.isAI && tank2.HitPoints<4){
						enemyFire();
				}
			} 
		}));
		
		// The first allow2shoot is posted after 1 second, sooner than the 5-second delay that
		// follows each release.
		this.mHandler.postDelayed(allow2shoot, 1000);
	
		this.camera.setHUD(gameHUD);
	}
	
}
