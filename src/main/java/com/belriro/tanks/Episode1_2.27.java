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
	//====================================CONSTANTS==============//
	// ===========================================================
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	

	// ===========================================================
	// Fields
	// ===========================================================
	com.badlogic.gdx.physics.box2d.Body tank1_body, xau_body, wheel1_body, wheel2_body,wheel3_body,wheel4_body,wheel5_body,
	tank2_body,tank3_body,wheel6_body,wheel7_body,wheel8_body,ball_body,nuke_body,bomb_body,ball_body2,ball_body3,
	rocket_body;
	com.badlogic.gdx.physics.box2d.joints.RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7,motor8;
	SmoothCamera camera; 
	TextureRegion tex_background_city4;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	TextureRegion tex_asfalto,tex_xau_asfalto, tex_pixel, tex_building4, tex_aimhelper, tex_aim, tex_cancel,tex_skirt;
	TextureRegion tex_power_bar, tex_power_shot;
	TiledTextureRegion tiled_tank1, tiled_AT_gun, tiled_wheel, tiled_tank2,tiled_rocket_button,tiled_skirt_button;
	TiledTextureRegion tile_moveLeft,tile_moveRight,tile_bomber_button,tiled_nuke_button;
	PhysicsWorld mPhysicsWorld;
	Tank tank1,tank2,tank3;
	Sprite skirt,ball,ball2,ball3,power_bar,power_shot,rocket,cancel2,cancel,nuke,bomb,aim;
	AnimatedSprite moveLeft, moveRight,skirt_button,wheel1,wheel2,wheel3,wheel4,wheel5,wheel6, wheel7,wheel8,rocket_button,nuke_button,bomber_button;
	Scene gameplayScene;
	Line AimLine;
	HUD gameHUD;
	float px, py, vx, vy;
	boolean canShoot = true;
	ChangeableText Reloading,select_target;
	boolean player1washit=false,player2washit=false,player2washitbyrocket=false,player3washit=false,player3washitbyrocket=false;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true,canShootRocket = false;
	boolean NukeAllowed = true,isNukeMode=false;
	boolean BomberAllowed = true,isBomberMode=false;
	boolean rocketCanCollide=true,ballCanCollide=true,ball2CanCollide=true,ball3CanCollide=true,bombCanCollide=true,nukeCanCollide=true;
	float power = 0;
	Font font;
	private Handler mHandler;

		// let the second enemy fire on the update thread
		 Runnable shoot2 = new Runnable()
          {
              // This runs from mHandler.postDelayed in the enemy timer. It hops onto the engine's
              // update thread so that enemy2Fire creates bodies and sprites on the thread that
              // steps physics.
              @Override public void run() 
              {
            	 mEngine.runOnUpdateThread(new Runnable()
                   {
                       @Override
                       public void run()
                       {
                    	   enemy2Fire();
                   			
                       }
                   });
              }
          };

		/**
		 * Builds the bomber-and-nuke level: background, HUD controls, three tanks, physics bodies
		 * and wheel motors, a per-frame hit handler and the enemy fire timer. Textures, font,
		 * gameplayScene, gameHUD, camera and mHandler must already be set.
		 */
		public void CreatGame16() // bomber and Nuke
		{
			
			// create background
			final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
					// The background sprite is aligned to the bottom of a 480 px high scene (y =
					// 480 - height). Its parallax factor is 0, so it does not scroll.
					autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_city4.getHeight(), this.tex_background_city4)));
					gameplayScene.setBackground(autoParallaxBackground);
			
			// target selection prompt
			select_target = new ChangeableText(300, 100,font,"Select Target Area :");
			select_target.setColor(1, 0, 0);
			this.gameHUD.attachChild(select_target);
			select_target.setVisible(false);
					
			// cancel button
			cancel2 = new Sprite(680, 90,tex_cancel)
					{
						public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			            {
							switch(pAreaTouchEvent.getAction())
			                {
			                        case TouchEvent.ACTION_DOWN:
			                        	// Cancelling the bomber clears bomber mode and hides the
			                        	// prompt before EnableForBomber runs.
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
					
					// cancel button
					cancel = new Sprite(680, 90,tex_cancel)
					{
						public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			            {
							switch(pAreaTouchEvent.getAction())
			                {
			                        case TouchEvent.ACTION_DOWN:
			                        	// Cancelling the nuke stops the alarm first, then leaves
			                        	// nuke mode.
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
					
					// activate skirt armour
					skirt = new Sprite(0, 0, this.tex_skirt);
					skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button)
					{
						public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			            {
							switch(pAreaTouchEvent.getAction())
			                {
			                        case TouchEvent.ACTION_DOWN:
			                        	// Armour can be used once. The flag drops and tile 1 marks
			                        	// the button as spent.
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
			
					// The button's starting tile mirrors its flag, so a spent item still looks
					// spent when the level is built again.
					if(SkirtAllowed)
					{
						skirt_button.setCurrentTileIndex(0);
					}
					else
					{
						skirt_button.setCurrentTileIndex(1);
					}
					
					// attach button to game
					gameHUD.attachChild(skirt_button);
					gameHUD.registerTouchArea(skirt_button);	
					
					// activate rocket
					rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button)
					{
						public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			            {
							switch(pAreaTouchEvent.getAction())
			                {
			                        case TouchEvent.ACTION_DOWN:
			                        	if(RocketAllowed)
			                        	{
			                        		// The rocket button only arms the next shot.
			                        		// canShootRocket is read on release to pick the rocket
			                        		// sound.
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
					
					// attach button to game
					gameHUD.attachChild(rocket_button);
					gameHUD.registerTouchArea(rocket_button);	
					
					// activate Nuke
					nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button)
					{
						public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			            {
							switch(pAreaTouchEvent.getAction())
			                {
			                        case TouchEvent.ACTION_DOWN:
			                        	// NukeAllowed is not changed on this tap. The alarm is
			                        	// stopped before it starts, so repeated taps restart it
			                        	// rather than layering it.
			                        	if(NukeAllowed)
			                        	{
			                        		AddTargetSelector();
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
					
					// attach button to game
					gameHUD.attachChild(nuke_button);
					gameHUD.registerTouchArea(nuke_button);
					
					// activate bomber
					bomber_button = new AnimatedSprite(580, 15, tile_bomber_button)
					{
						public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			            {
							switch(pAreaTouchEvent.getAction())
			                {
			                        case TouchEvent.ACTION_DOWN:
			                        	// The bomber button only opens target selection.
			                        	// BomberAllowed is left as it is.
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
					
					// attach button to game
					gameHUD.attachChild(bomber_button);
					gameHUD.registerTouchArea(bomber_button);	
					
					// Power bar
			
			power_bar = new Sprite(20,10, this.tex_power_bar);		
			gameHUD.attachChild(power_bar);
			
			//Power shot bar
			power_shot = new Sprite(25,13, this.tex_power_shot);		
			gameHUD.attachChild(power_shot);
			
			
			// Move left button
			moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft)
			{ public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {
                    switch(pAreaTouchEvent.getAction())
                    {
                            case TouchEvent.ACTION_DOWN:
                            	// Movement is ignored once tank1 is dead.
                            	if(!tank1.isDEAD)
                            	{
                            	// The left button drives all four tank1 motors at +7 and the right
                            	// button at -7. The sign alone sets the direction. Only motors 1–4
                            	// are touched, so tank2 never moves from here.
                            	motor1.setMotorSpeed(7);
                            	motor2.setMotorSpeed(7);
                            	motor3.setMotorSpeed(7);
                            	motor4.setMotorSpeed(7);
                            	}
                                break;
                             // The stop on ACTION_UP ignores isDEAD, so a dead tank's motors can
                             // still be zeroed.
                             case TouchEvent.ACTION_UP:
                            	 motor1.setMotorSpeed(0);
                             	motor2.setMotorSpeed(0);
                             	motor3.setMotorSpeed(0);
                             	motor4.setMotorSpeed(0);
                            	break;
                    }
                return true;
                } };
                gameHUD.attachChild(moveLeft);
                gameHUD.registerTouchArea(moveLeft);	
                
                // Move right button
                moveRight = new AnimatedSprite(690, 410, this.tile_moveRight)
                {public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                    {
                        switch(pAreaTouchEvent.getAction())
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
                    } };
                    gameHUD.attachChild(moveRight);
                    gameHUD.registerTouchArea(moveRight);
                    
                    // The reload text starts hidden and is shown after each player shot.
                    Reloading = new ChangeableText(50,60,font, "Reloading...");
                	gameHUD.attachChild(Reloading);
                	Reloading.setVisible(false);
		
		// create Tank
		
		tank1 = new Tank("Player1", new AnimatedSprite(100, 300,  this.tiled_tank1.deepCopy()){
	        @Override 
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
	                {
                    	
	        	 			if(pSceneTouchEvent.isActionDown())
	        	 			{
	        	 				
	        	 				
	        	 				// The launch point is offset from the touch by +30 in x and -30 in
	        	 				// y. Both the preview and the shot are computed from px/py, not
	        	 				// from the raw touch.
	        	 				px = pSceneTouchEvent.getX()+30; //30 attacker position
	        	 				py = pSceneTouchEvent.getY()-30;
	        	 				isAimSpanning = true;
	        	 				
	        	 				if(isAimSpanning)
	        	 				{
	        	 				AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
          					    AimLine.setColor(1, 0, 0);
          						gameplayScene.attachChild(AimLine);
          					    
          					  aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
   		        	 			gameplayScene.attachChild(aim);
   		        	 		
   		        	 		// Let tank to stand still in the level of shooting
							gameHUD.unregisterTouchArea(moveLeft);
							gameHUD.unregisterTouchArea(moveRight);
	        	 				}
	        	 					
	        	 					
	        	 			}
	        	 			else if(pSceneTouchEvent.isActionMove())
	        	 			{
	        	 				// The power indicator's x is set to the drag distance from the
	        	 				// launch point. Example: launch point (130,270) and finger at
	        	 				// (70,350) give dx=60, dy=80, so the distance is 100 and
	        	 				// power_shot moves to x=100.
	        	 				power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
	        	 				
	        	 				if(isAimSpanning)
	        	 				{
	        	 					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
	        	 					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
	        	 					// While dragging, the preview velocity is the offset divided
	        	 					// by 1.775. On release it is divided by 10 instead. Example:
	        	 					// an offset of 177.5 previews as vx=100 but fires with
	        	 					// vx=17.75.
	        	 					vx = (px-pSceneTouchEvent.getX())/1.775f; 
	        	 					vy = (py-pSceneTouchEvent.getY())/1.775f; 
	        	 					DrawTraject(px, py, vx, vy);
	        	 				}
	        	 				
	        	 			}
	        	 			else if(pSceneTouchEvent.isActionUp())
	        	 			{
	        	 				vx = (px-pSceneTouchEvent.getX())/10; 
	        	 				vy = (py-pSceneTouchEvent.getY())/10;
	        	 				System.out.println("VX ="+vx);
	        	 				System.out.println("VY ="+vy);
	        	 				
	        	 				// A shot fires only for vx>0 and vy<0, so the finger must end left
	        	 				// of and below the launch point. Screen y grows downward, so the
	        	 				// shot goes right and upward. A zero component, or a release while
	        	 				// canShoot is false, fires nothing.
	        	 				if(vx>0&&vy< 0&&canShoot)
	    		 				{
	        	 					if(canShootRocket)
	        	 					{
	        	 					SoundRocket();	
	        	 					}
	        	 					else
	        	 					{
	        	 				    SoundShoot();
	        	 					}
	    		 					addBall( px, py, vx, vy);
	    		 					GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
	    		 					canShoot = false;
	    		 				    Reloading.setVisible(true); 
	    		 				    // After firing, tank1 takes no touches and canShoot stays
	    		 				    // false. allow2shoot is posted for 5000 ms later.
	    		 				    gameplayScene.unregisterTouchArea(tank1.TankBody);
	    		 				    
	    		 				 
	    		 				}
	        	 				
	        	 				// Removing the aim line and marker is queued with
	        	 				// runOnUpdateThread, so it happens between engine updates and not
	        	 				// inside this touch callback.
	        	 				if(AimLine!=null)
	        	 				{
	        	 					mEngine.runOnUpdateThread(new Runnable()
	        						{
	        							public void run() 
	        							{
	        								AimLine.detachSelf();
	        								
	        							}
	        							
	        						});
	        	 				}
	        	 				
        	 					if(aim!=null)
	        	 				{
	        	 					mEngine.runOnUpdateThread(new Runnable()
        	 						{
        	 							public void run() 
        	 							{
        	 								aim.detachSelf();
        	 								
        	 							}
        	 							
        	 						});
	        	 				}
	        	 				
        	 					// This reset runs on every release, whether or not a shot fired.
        	 					// The power bar returns to its start and the move buttons come
        	 					// back.
        	 					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
        	 					power = 0;
        	 					mHandler.postDelayed(allow2shoot, 5000);
        	 					isAimSpanning = false;
        	 					gameHUD.registerTouchArea(moveLeft);
        						gameHUD.registerTouchArea(moveRight);
    							
	        	 			}
						return true;
	        } 
		}, false, false, true, false); //would create player1
		
		// The tile column selects the side: 0 for the player and 1 for the enemies. The row later
		// shows damage, with row 4 as destroyed.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2", new  AnimatedSprite(900, 300, this.tiled_tank2), false, false, false, true); 
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		// The gun sits above the building, at x=400 like the building.
		tank3 = new Tank("Player3", new  AnimatedSprite(400, 180, this.tiled_AT_gun), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		//Draw Wheels
		  this.wheel1 = new AnimatedSprite(110, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel1);
		  this.wheel2 = new AnimatedSprite(130, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel2);
		  this.wheel3 = new AnimatedSprite(150, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel3);
		  this.wheel4 = new AnimatedSprite(170, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel4);
		  this.wheel5 = new AnimatedSprite(910, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel5);
		  this.wheel6 = new AnimatedSprite(930, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel6);
		  this.wheel7 = new AnimatedSprite(950, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel7);
		  this.wheel8 = new AnimatedSprite(970, 330,this.tiled_wheel.deepCopy());
		  gameplayScene.attachChild(wheel8); 
		
		  //Draw building
		  Sprite building = new Sprite(400, 200, tex_building4);
	      gameplayScene.attachChild(building);
		
		// base ground
	      Sprite xau = new Sprite(0, 400,this.tex_xau_asfalto.deepCopy());
   		  gameplayScene.attachChild(xau);
   		// grass
	      Sprite grass = new Sprite(0, 393, this.tex_asfalto);
	      gameplayScene.attachChild(grass);
		
		// create Physics 
	      mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
	      //physics for ground
	        final Shape ground = new Rectangle(0, 478, 800, 2);
			ground.setColor(0,0,0);
			// Density 0 suits a static body, which never moves.
			final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		    gameplayScene.attachChild(ground);
		    // Registering the world as an update handler makes it step once per scene update.
		    // Without this, no body moves.
		    gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
			
		    
		// Create physix body for Tank1
	      tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true)
	      {
	    	  @Override
	    	    public void onUpdate(final float pSecondsElapsed)
	    	    {
	    	        super.onUpdate(pSecondsElapsed);

	    	        // The skirt follows the tank on every physics update, but only while it is
	    	        // armoured. Once the armour is lost the skirt stops being moved.
	    	        if(tank1.isArmoured == true)// depends on whether tank is also armoured
	    	        {
	    	        	skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
	    	        	
	    	        }
	    	    }	
	      });
	   
	      // These user-data strings are the tags the bodies carry: "tank1", "tank2", "player3",
	      // "baseground", "pixel1", "pixel2" and "building".
	      tank1_body.setUserData("tank1");
	      
	    // Create physix body for Tank2
	      tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
	      tank2_body.setUserData("tank2");
	      
	    // Create physix body for Tank3
	      tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
	      tank3_body.setUserData("player3");
	      
	    // Create 2 pixel for the moving part
	      Sprite pixel1 = new Sprite(0,390, this.tex_pixel); 
		  gameplayScene.attachChild(pixel1);
		  Sprite pixel2 = new Sprite(1200,390, this.tex_pixel.deepCopy()); 
		  gameplayScene.attachChild(pixel2);
	    
	    // wheel1 body
	  	  this.wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
	  	 
	  	// wheel2 body
	  	  this.wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
	  	  
	  	// wheel3 body
	  	  this.wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
	  	  
	   // wheel4 body
	  	  this.wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
	  	  
	   // wheel5 body
	  	  this.wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
	  	  
	   // wheel6 body
	  	  this.wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
	  	  
	   // wheel7 body
	  	  this.wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
	  	  
	   // wheel8 body
	  	  this.wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	  	  mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
	  	
	  	// configure joint1
	  	  RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		  MotorConfig1 = new RevoluteJointDef();
		  // Each joint is anchored at its wheel's centre. Wheels 1–4 join tank1 and wheels 5–8
		  // join tank2. With the motor enabled at speed 0, the wheels are held still until a move
		  // button sets a speed. The torque is capped at 30.
		  MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		  MotorConfig1.enableMotor = true;
		  MotorConfig1.motorSpeed = 0;
		  MotorConfig1.maxMotorTorque = 30;
		  
	  	// configure joint2
		  RevoluteJointDef MotorConfig2 =
		  new RevoluteJointDef();
		  MotorConfig2 = new RevoluteJointDef();
		  MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		  MotorConfig2.enableMotor = true;
		  MotorConfig2.motorSpeed = 0;
		  MotorConfig2.maxMotorTorque = 30;
		  
	  	// configure joint3
		  RevoluteJointDef MotorConfig3 =
		  new RevoluteJointDef();
		  MotorConfig3 = new RevoluteJointDef();
		  MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		  MotorConfig3.enableMotor = true;
		  MotorConfig3.motorSpeed = 0;
		  MotorConfig3.maxMotorTorque = 30;
		  
	  	// configure joint4
		  RevoluteJointDef MotorConfig4 =
		  new RevoluteJointDef();
		  MotorConfig4 = new RevoluteJointDef();
		  MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		  MotorConfig4.enableMotor = true;
		  MotorConfig4.motorSpeed = 0;
		  MotorConfig4.maxMotorTorque = 30;
		  
	  	// configure joint5
		  RevoluteJointDef MotorConfig5 =
		  new RevoluteJointDef();
		  MotorConfig5 = new RevoluteJointDef();
		  MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		  MotorConfig5.enableMotor = true;
		  MotorConfig5.motorSpeed = 0;
		  MotorConfig5.maxMotorTorque = 30;
		  
	  	// configure joint6
		  RevoluteJointDef MotorConfig6 =
		  new RevoluteJointDef();
		  MotorConfig6 = new RevoluteJointDef();
		  MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		  MotorConfig6.enableMotor = true;
		  MotorConfig6.motorSpeed = 0;
		  MotorConfig6.maxMotorTorque = 30;
		  
	  	// configure joint7
		  RevoluteJointDef MotorConfig7 =
		  new RevoluteJointDef();
		  MotorConfig7 = new RevoluteJointDef();
		  MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		  MotorConfig7.enableMotor = true;
		  MotorConfig7.motorSpeed = 0;
		  MotorConfig7.maxMotorTorque = 30;
		  
	  	// configure joint8
		  RevoluteJointDef MotorConfig8 =
		  new RevoluteJointDef();
		  MotorConfig8 = new RevoluteJointDef();
		  MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		  MotorConfig8.enableMotor = true;
		  MotorConfig8.motorSpeed = 0;
		  MotorConfig8.maxMotorTorque = 30;
		  
		  // create the joint
		  motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		  motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		  motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		  motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		  motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		  motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		  motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		  motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		  
	    // Create physix body for xau
	      xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      xau_body.setUserData("baseground");
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		    
	    // Create physix body for the pixel1
	      Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      pixel_body1.setUserData("pixel1");
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
	    
	    // Create physix body for the pixel2
	      Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      pixel_body2.setUserData("pixel2");
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
	      
	    // Create physix body for the building
	      Body building_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      building_body.setUserData("building");
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building, building_body, true, true));
		  
		  // run things every frame 
		    gameplayScene.registerUpdateHandler(new IUpdateHandler() 
		    {
		        @Override
		        public void onUpdate(float pSecondsElapsed) 
		        {
		        	// The nuke and bomb drops are advanced each frame before any collision check
		        	// runs.
		        	Episode1_2.this.DropNuke();
		        	Episode1_2.this.DropBomb();
		        	
		        	// physix for rockets
		        	if(rocket!=null && rocketCanCollide)
		        	{
		        	// Hits are detected by sprite overlap (collidesWith), not by physics contacts.
		        	// So the projectile sprite has to be moved too, not only its body.
		        	if(rocket.collidesWith(xau)||rocket.collidesWith(building))
		        	{
		        		rocketCanCollide=false;
		        		// The explosion is drawn at the projectile position minus twice its size.
		        		// Example: a 10 px ball at x=500 puts the explosion at x=480.
		        		ShotExplosion(rocket.getX() - (rocket.getWidth() *2),rocket.getY() - (rocket.getHeight() *2));
		        		SoundExplosion();
		        		 mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 // Projectiles are parked far outside the level rather than
		        		    	 // removed. Their bodies and sprites stay alive for later shots.
		        		    	 // The move is queued on the update thread so the body changes
		        		    	 // between physics steps.
		        		    	 rocket_body.setTransform(1000, 1000, 0);
		        		    	 rocket.setPosition(1000, 1000);
		        		    }
		        		});
		        		 rocketCanCollide=true;
		        	}
		        	
		        	if(rocket.collidesWith(tank2.TankBody))
		        	{
		        		rocketCanCollide=false;
		        		player2washitbyrocket = true;
		        		ShotExplosion(rocket.getX() - (rocket.getWidth() *2),rocket.getY() - (rocket.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 rocket_body.setTransform(1000, 1000, 0);
		        		    	 rocket.setPosition(1000, 1000);
		        		    }
		        		});
		        		rocketCanCollide=true;
		        		
		        		// A rocket hit is always lethal. HitPoints jumps to 5, above the threshold
		        		// of 4, and the tank shows the destroyed frame in row 4.
		        		if(player2washitbyrocket)
						 {
							player2washitbyrocket = false;
							tank2.HitPoints = 5;
					    	tank2.TankBody.setCurrentTileIndex(1, 4);
					    	tank2.isDEAD = true;
					    	putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
						 }
		        	}
		        	
		        	if(rocket.collidesWith(tank3.TankBody))
		        	{
		        		rocketCanCollide=false;
		        		player3washitbyrocket = true;
		        		ShotExplosion(rocket.getX() - (rocket.getWidth() *2),rocket.getY() - (rocket.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 rocket_body.setTransform(1000, 1000, 0);
		        		    	 rocket.setPosition(1000, 1000);
		        		    }
		        		});
		        		rocketCanCollide=true;
		        		
		        		if(player3washitbyrocket)
						 {
							player3washitbyrocket = false;
							tank3.HitPoints = 5;
    						tank3.TankBody.setCurrentTileIndex(1, 4);
    						tank3.isDEAD = true;
    						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
						 }
		        	}
		        	}
		        	
		        	// physix for ball
		        	if(ball!=null && ballCanCollide)
		        	{
		        	if(ball.collidesWith(xau)||ball.collidesWith(building))
		        	{
		        		ballCanCollide=false;
		        		ShotExplosion(ball.getX() - (ball.getWidth() *2) ,ball.getY() - (ball.getHeight() *2));
		        		SoundExplosion();
		        		 mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 ball_body.setTransform(1000, 1000, 0);
		        		    	 ball.setPosition(1000, 1000);
		        		    }
		        		});
		        		ballCanCollide=true;
		        	}
		        	
		        	if(ball.collidesWith(tank2.TankBody))
		        	{
		        		ballCanCollide=false;
		        		player2washit = true;
		        		ShotExplosion(ball.getX() - (ball.getWidth() *2) ,ball.getY() - (ball.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 ball_body.setTransform(1000, 1000, 0);
		        		    	 ball.setPosition(1000, 1000);
		        		    }
		        		});
		        		ballCanCollide=true;
		        		
		        		if(player2washit)
						 {
							player2washit = false;
							// A ball adds one hit. At 4 the tank is destroyed. Below 4 the damage
							// row equals the hit count. Example: 2 becomes 3 and shows frame
							// (1,3); 3 becomes 4 and destroys the tank.
							tank2.HitPoints = tank2.HitPoints +1;
							if(tank2.HitPoints >=4)
							{
								tank2.TankBody.setCurrentTileIndex(1, 4);
	    						tank2.isDEAD = true;
	    						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
							}
							else
							{
								tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
							}
						 }
		        	}
		        	
		        	if(ball.collidesWith(tank3.TankBody))
		        	{
		        		ballCanCollide=false;
		        		player3washit = true;
		        		ShotExplosion(ball.getX() - (ball.getWidth() *2) ,ball.getY() - (ball.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 ball_body.setTransform(1000, 1000, 0);
		        		    	 ball.setPosition(1000, 1000);
		        		    }
		        		});
		        		ballCanCollide=true;
		        		
		        		if(player3washit)
						 {
							player3washit = false;
							tank3.HitPoints = tank3.HitPoints + 1;
							
							if(tank3.HitPoints >=4)
							{
								tank3.TankBody.setCurrentTileIndex(1, 4);
	    						tank3.isDEAD = true;
	    						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
							}
							else
							{
								tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							}
						 }
		        	}
		        	
		        	}
		        	
		        	if(ball2!=null && ball2CanCollide)
		        	{
		        	if(ball2.collidesWith(xau) || ball2.collidesWith(building))
		        	{
		        		ball2CanCollide=false;
		        		ShotExplosion(ball2.getX() - (ball2.getWidth() *2) ,ball2.getY() - (ball2.getHeight() *2));
		        		SoundExplosion();
		        		 mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 ball_body2.setTransform(1000, 1000, 0);
		        		    	 ball2.setPosition(1000, 1000);
		        		    }
		        		});
		        		ball2CanCollide=true;
		        	}
		        	
		        	if(ball2.collidesWith(tank1.TankBody))
		        	{
		        		ball2CanCollide=false;
		        		player1washit = true;
		        		ShotExplosion(ball2.getX() - (ball2.getWidth() *2) ,ball2.getY() - (ball2.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 ball_body2.setTransform(1000, 1000, 0);
		        		    	 ball2.setPosition(1000, 1000);
		        		    }
		        		});
		        		ball2CanCollide=true;
		        		
		        		if(player1washit)
						 {
							player1washit = false;
							 // Armour absorbs exactly one hit. The skirt is removed and HitPoints
							 // stays unchanged. Only an unarmoured tank takes damage.
							 if(tank1.isArmoured)
							 {
								 tank1.isArmoured = false;
								 
								 mEngine.runOnUpdateThread(new Runnable() {      
		        		        		    @Override
		        		        		    public void run() 
		        		        		    {
		        		        		        skirt.detachSelf();
		        		        		    }
		        		        		});
							 }
							 else
							 {	
								 tank1.HitPoints = tank1.HitPoints + 1;
							 }
							 
							 if(tank1.HitPoints  >=4)
							 {
								 tank1.TankBody.setCurrentTileIndex(0, 4);
    							 tank1.isDEAD = true;
    							 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
							 }
							 else
							 {
								 tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							 }
								
							  
						 }
		        	}
		        	
		        	}
		        	
		        	if(ball3!=null && ball3CanCollide)
		        	{	
		        	if(ball3.collidesWith(xau)||ball3.collidesWith(building))
		        	{
		        		ball3CanCollide=false;
		        		ShotExplosion(ball3.getX() - (ball3.getWidth() *2)  ,ball3.getY() - (ball3.getHeight() *2));
		        		SoundExplosion();
		        		 mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 ball_body3.setTransform(1000, 1000, 0);
		        		    	 ball3.setPosition(1000, 1000);
		        		    }
		        		});
		        		 ball3CanCollide=true;
		        	}
		        	
		        	if(ball3.collidesWith(tank1.TankBody))
		        	{
		        		ball3CanCollide=false;
		        		player1washit = true;
		        		ShotExplosion(ball3.getX() - (ball3.getWidth() *2) ,ball3.getY() - (ball3.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	ball_body3.setTransform(1000, 1000, 0);
		        		    	ball3.setPosition(1000, 1000);
		        		    }
		        		});
		        		ball3CanCollide=true;
		        		
		        		if(player1washit)
						 {
							player1washit = false;
							 if(tank1.isArmoured)
							 {
								 tank1.isArmoured = false;
								
								 mEngine.runOnUpdateThread(new Runnable() {      
		        		        		    @Override
		        		        		    public void run() 
		        		        		    {
		        		        		        skirt.detachSelf();
		        		        		    }
		        		        		});
							
							 }
							 else
							 {	
								tank1.HitPoints = tank1.HitPoints + 1;
							 }
							 
							 if(tank1.HitPoints  >=4)
							 {
								 tank1.TankBody.setCurrentTileIndex(0, 4);
    							 tank1.isDEAD = true;
    							 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
							 }
							 else
							 {
								 tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							 }
								
						 }
		        	}
		        	
		        	}
		        	
		        	if(bomb!=null && bombCanCollide)
		        	{
		        	if(bomb.collidesWith(xau)||bomb.collidesWith(building))
		        	{
		        		bombCanCollide=false;
		        		BombExplosion(bomb.getX() - (bomb.getWidth() *2) ,bomb.getY() - (bomb.getHeight() *2));
		        		SoundExplosion();
		        		mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	bomb_body.setTransform(1000, 1000, 0);
		        		    	bomb.setPosition(1000, 1000);
		        		    	
		        		    }
		        		});
		        		bombCanCollide=true;
		        	}
		        	
		        	if(bomb.collidesWith(tank2.TankBody))
		        	{
		        		bombCanCollide=false;
		        		player2washitbyrocket = true;
		        		BombExplosion(bomb.getX() - (bomb.getWidth() *2) ,bomb.getY() - (bomb.getHeight() *2));
		        		SoundExplosion();
		        		 mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 bomb_body.setTransform(1000, 1000, 0);
		        		    	 bomb.setPosition(1000, 1000);
		        		    }
		        		});
		        		bombCanCollide=true;
		        		
		        		if(player2washitbyrocket)
						 {
							player2washitbyrocket = false;
							tank2.HitPoints = 5;
					    	tank2.TankBody.setCurrentTileIndex(1, 4);
					    	tank2.isDEAD = true;
					    	putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
							
						 }
		        	}
		        	
		        	if(bomb.collidesWith(tank3.TankBody))
		        	{
		        		bombCanCollide=false;
		        		player3washitbyrocket = true;
		        		BombExplosion(bomb.getX() - (bomb.getWidth() *2) ,bomb.getY() - (bomb.getHeight() *2));
		        		SoundExplosion();
		        		 mEngine.runOnUpdateThread(new Runnable() {
		        		    @Override
		        		    public void run() 
		        		    {
		        		    	 bomb_body.setTransform(1000, 1000, 0);
		        		    	 bomb.setPosition(1000, 1000);
		        		    }
		        		});
		        		bombCanCollide=true;
		        		
		        		if(player3washitbyrocket)
						 {
							player3washitbyrocket = false;
							tank3.HitPoints = 5;
    						tank3.TankBody.setCurrentTileIndex(1, 4);
    						tank3.isDEAD = true;
    						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
							
						 }
		        	}
		        	
		        	}
		        	
		        	if(nuke!=null && nukeCanCollide)
		        	{
		        	// Touching ground, building or either enemy sets off the nuke. It destroys
		        	// both enemies wherever it lands.
		        	if(nuke.collidesWith(xau)||nuke.collidesWith(building)||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(tank3.TankBody))
		        	{
		        			SoundNukeExplosion();
		        			
		        			NukeExplosion(nuke.getX() - (nuke.getWidth() *2) ,nuke.getY() - (nuke.getHeight() *2));
		        			
			        		 mEngine.runOnUpdateThread(new Runnable() {
			        		    @Override
			        		    public void run() 
			        		    {
			        		    	nuke_body.setTransform(1000, 1000, 0);
			        		    	nuke.setPosition(1000, 1000);
			        		    }
			        		});
			        		
			        		tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
					    	tank2.isDEAD = true;
					    	putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					    	
					    	tank3.HitPoints = 5;
    						tank3.TankBody.setCurrentTileIndex(1, 4);
    						player3washitbyrocket = false;
    						tank3.isDEAD = true;
    						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
					    	
		        	}
		        	}
		        	
		        	// Defeat is tested before victory in the same frame.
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
		        public void reset() 
		        {}
		    });
		  
		  // Create helping aim body does not sense collision
			 for(int n=0; n<180 ; n++)
		     { 
		   		  Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
			      gameplayScene.attachChild(Aimers.get(n));
		   		 
		     }
		  
		  // enemy fire timer
			 gameplayScene.registerUpdateHandler(new TimerHandler(7 , true, new ITimerCallback() 
		  		{
		              @Override
		              public void onTimePassed(final TimerHandler pTimerHandler) 
		              {
		                  if(Episode1_2.this.tank2.isAI && Episode1_2.this.tank2.HitPoints < 4)
		                  {
		                      enemyFire();
		                  }
		                  
		                  if(tank3.isAI && tank3.HitPoints < 4)
		                  {
		                	  // shoot2 is posted rather than run at once, which gives tank3 its
		                	  // 2.5 s lag behind tank2.
		                	  mHandler.postDelayed(shoot2, 2500);
		                  }
		              }
		  		}));
			 
			  // allow shooting after 1 sec
		      mHandler.postDelayed(allow2shoot, 1000); 
		      
		      // The HUD is given to the camera last, after all its buttons and texts are attached.
		      camera.setHUD(gameHUD);
	}
}
