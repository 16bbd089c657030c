package com.belriro.tanks;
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

/**
 * Level activity. CreatGame24 builds the whole level: background, HUD buttons, both tanks, the
 * physics world, the per-frame game rules and the boss fire timer.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	// ===========================================================
	// Fields
	// ===========================================================

  /*
  Buttons & Control Variables
  */
   boolean SkirtAllowed = true;
   /**
    * Android Handler used for the delayed reload (allow2shoot) and the boss's second shot. It must
    * exist before CreatGame24 runs, because that method posts to it.
    */
   private Handler mHandler;
   boolean RocketAllowed = true;
   boolean canShootRocket=false;
   AnimatedSprite rocket_button;
   AnimatedSprite nuke_button;
   boolean NukeAllowed = true;
   boolean isNukeMode = false;
   boolean BomberAllowed = true;
   boolean isBomberMode = false;
   AnimatedSprite skirt_button;
   AnimatedSprite bomber_button;
   ChangeableText Reloading;
   ChangeableText select_target;
   AnimatedSprite moveLeft;
   AnimatedSprite moveRight;
   Sprite bomb;
   Body bomb_body;
   Sprite power_bar;
   Sprite power_shot;
   Sprite skirt;
   Sprite cancel;
   Sprite cancel2;
   Sprite nuke;
   Body nuke_body;
   Sprite rocket;
   Body rocket_body;
   Sprite rocket2;
   Body rocket2_body;

   /**
    * Each projectile has a CanCollide flag, which gates its hit checks in the update handler.
    * Every hit branch sets the flag false and then back to true within the same frame.
    */
   boolean rocketCanCollide=true;
   boolean ballCanCollide=true;
   boolean bombCanCollide=true;
   boolean nukeCanCollide=true;
   boolean rocket2CanCollide=true;

   boolean canShoot = true;
   boolean player1washit = false;
   boolean bosstankwashit = false;
   boolean bosstankwashitbyrocket = false;
   boolean isAimSpanning = false;
   float power = 0.0F;
   float px;
   float py;
   float vx;
   float vy;

   /*
   CAMERA & Main Game HUD SCENE ATTACHED
   */
   SmoothCamera camera; // create smooth camera
   Scene gameplayScene; // create the main scene
   HUD gameHUD;
   /*
   Texture assets
   */
   TextureRegion tex_asfalto;
   TextureRegion tex_skirt;
   TextureRegion tex_power_bar;
   TextureRegion tex_power_shot;
   TextureRegion tex_cancel;

   /*
   TextureRegion assets
   */
   TextureRegion tex_background_city2;
   TiledTextureRegion tile_bosstank;

   TiledTextureRegion tiled_wheel;
   TiledTextureRegion tiled_tank1;
   TiledTextureRegion tiled_tank2;
   TiledTextureRegion tiled_rocket_button;
   TiledTextureRegion tiled_nuke_button;
   TiledTextureRegion tile_bomber_button;
   TiledTextureRegion tiled_skirt_button;
   TextureRegion tex_aim;
   TextureRegion tex_aimhelper;
   TiledTextureRegion tile_moveLeft;
   TiledTextureRegion tile_moveRight;

   /*Background allocations and assignments*/
   TextureRegion tiled_background_mid;



   /*Foreground allocations and assignments*/
   TextureRegion tex_xau_asfalto;
   TextureRegion tex_pixel;
   TextureRegion tex_sandbag;


   AnimatedSprite wheel1;
   AnimatedSprite wheel2;
   AnimatedSprite wheel3;
   AnimatedSprite wheel4;

   /*
   Define All Physics Items
   */
   PhysicsWorld mPhysicsWorld;
   /**
    * Shared by the tank, the wheels, the boss and the static ground pieces: density 1, elasticity
    * 0.2, friction 0.5.
    */
   static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
   RevoluteJoint motor1;
   RevoluteJoint motor2;
   RevoluteJoint motor3;
   RevoluteJoint motor4;
   Body xau_body;
   Body ball_body;
   Body tank1_body;
   Body BossTank_body;
   Body wheel1_body;
   Body wheel2_body;
   Body wheel3_body;
   Body wheel4_body;

   Sprite aim;

   Line AimLine;
   ArrayList<Sprite> Aimers = new ArrayList<Sprite>(); //setup Sprite list


   Sprite ball;

   Tank tank1;
   BossTank bosstank1;
   Font font;


	   /**
	    * The motor fields used by the move buttons are only assigned further down in this method.
	    * Touch handling relies on this method having finished.
	    */
	   public void CreatGame24()
	   {
		  //set the background
      final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
	  //attache the background and the Mid Background to the game
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_city2.getHeight(), tex_background_city2)));
      // Only this mid layer scrolls, at -2.5 times the background's auto rate of 5.
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.5f, new Sprite(0, 65, tiled_background_mid)));
      gameplayScene.setBackground(autoParallaxBackground);

  /**
   * Buttons & Control Variables
   */
      select_target = new ChangeableText(300, 100, font, "Select Target Area :");
      select_target.setColor(1f,0f,0f);
	  gameHUD.attachChild(select_target);
      select_target.setVisible(false);

        // Cancels bomber mode. It shares position (680, 90) with cancel and starts hidden. This
        // method does not register it as a touch area.
        cancel2 = new Sprite(680, 90, tex_cancel){
        @Override
        public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        { switch(pSceneTouchEvent.getAction()){ case TouchEvent.ACTION_DOWN:{isBomberMode = false; select_target.setVisible(false); EnableForBomber(); break;}
            default:
            break; }
            return true; }
        };
        this.gameHUD.attachChild(cancel2);
        cancel2.setVisible(false);


        // Cancels nuke mode and stops the alarm. It shares its position with cancel2.
        cancel = new Sprite(680, 90, tex_cancel){
        @Override
        public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        { switch(pSceneTouchEvent.getAction()){ case TouchEvent.ACTION_DOWN:{ SoundAlarmStop(); isNukeMode = false; select_target.setVisible(false); EnableForNuke(); break;}
            default:
            break; }
            return true; }
        };
        this.gameHUD.attachChild(cancel);
        cancel.setVisible(false);

        // Created here but attached only when the armour button is pressed.
        skirt = new Sprite(0,0, tex_skirt);
        skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
  @Override
  public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
  {
    switch(pSceneTouchEvent.getAction())
    {
    case TouchEvent.ACTION_DOWN:
	{
         // Armour can be put on only once. Clearing SkirtAllowed stops a second attach of the same
         // sprite, and tile 1 shows the used state.
         if(SkirtAllowed)
		 { tank1.isArmoured = true;
	      gameplayScene.attachChild(skirt);
          SkirtAllowed = false; skirt_button.setCurrentTileIndex(1);  SoundPutArmour(); }
	  break;}
    default:
    break; }
            return true; }
        };

        // The starting tile follows the flag, so the button looks used if the flag is already
        // false.
        if(SkirtAllowed){ skirt_button.setCurrentTileIndex(0); }else{ skirt_button.setCurrentTileIndex(1); }
        this.gameHUD.attachChild(skirt_button);
        this.gameHUD.registerTouchArea(skirt_button);

        rocket_button  = new AnimatedSprite(480, 15, tiled_rocket_button){
          @Override
          public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
          {
            switch(pSceneTouchEvent.getAction())
            {
            case TouchEvent.ACTION_DOWN:
		    {
		     if(RocketAllowed)
		     {
		     	// One-shot rocket. canShootRocket picks the rocket sound on the next release and
		     	// is not cleared here.
		     	canShootRocket = true; RocketAllowed = false; rocket_button.setCurrentTileIndex(1);
		     }
			 break;
             }
            default:
            break; }
            return true; }
        };

        if(RocketAllowed){ rocket_button.setCurrentTileIndex(0); }else{ rocket_button.setCurrentTileIndex(1); }
        this.gameHUD.attachChild(rocket_button);
        this.gameHUD.registerTouchArea(rocket_button);

        nuke_button  = new AnimatedSprite(680, 15, tiled_nuke_button){
         @Override
         public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
         {
            switch(pSceneTouchEvent.getAction())
            {
               case TouchEvent.ACTION_DOWN:
               {
                 // The alarm is stopped before it is started, so a repeated tap restarts it.
                 if(NukeAllowed)
                 { AddTargetSelector(); SoundAlarmStop();  SoundAlarm(); }
		         break;
              }
            default:
            break; }
            return true; }
        };

        if(NukeAllowed){ nuke_button.setCurrentTileIndex(0); }else{ nuke_button.setCurrentTileIndex(1); }
        this.gameHUD.attachChild(nuke_button);
        this.gameHUD.registerTouchArea(nuke_button);

        bomber_button  = new AnimatedSprite(580, 15, tile_bomber_button) {
         @Override
         public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
         {
			switch(pSceneTouchEvent.getAction())
            {
               case TouchEvent.ACTION_DOWN:
               {
                 if(BomberAllowed)
                 { AddTargetSelectorBomber(); }
		         break;
              }
            default:
            break; }
            return true; }
        };

        if(BomberAllowed){ bomber_button.setCurrentTileIndex(0); }else{ bomber_button.setCurrentTileIndex(1); }
        this.gameHUD.attachChild(bomber_button);
        this.gameHUD.registerTouchArea(bomber_button);

        power_bar = new Sprite(20, 10, tex_power_bar);
	    gameHUD.attachChild(power_bar);

        power_shot = new Sprite(25, 13, tex_power_shot);
	    gameHUD.attachChild(power_shot);

        moveLeft = new AnimatedSprite(20, 410, tile_moveLeft)
		{
	  @Override
	  public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
      {
 			switch(pSceneTouchEvent.getAction())
            {
               case TouchEvent.ACTION_DOWN:
               {
                  // A dead tank cannot start driving. Releasing still zeroes the motors whatever
                  // isDEAD is.
                  if(!tank1.isDEAD)
			      {
	              // All four wheel motors get the same speed so the wheels drive together.
	              // Positive speed moves left; -7 on the other button moves right.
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
            default:
            break; }
            return true; }
        };
	    gameHUD.attachChild(moveLeft);
	    gameHUD.registerTouchArea(moveLeft);


        moveRight = new AnimatedSprite(690, 410, tile_moveRight)
		{
 		 @Override
	  public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
      {
	     	switch(pSceneTouchEvent.getAction())
            {
               case TouchEvent.ACTION_DOWN:
               {
                  if(!tank1.isDEAD)
	              {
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
            default:
            break; }
            return true; }
        };

	    gameHUD.attachChild(moveRight);
        gameHUD.registerTouchArea(moveRight);

        Reloading = new ChangeableText(50, 60, font, "Reloading...");
	    gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);

 	    /**
         * Here we setup our player and instantiate the tank class */
        tank1 = new Tank("Player1",  new AnimatedSprite( 100, 300, tiled_tank1.deepCopy()) {
 		@Override
	    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	     if(pSceneTouchEvent.isActionDown())
		 {
           // aiming origin is offset from the touch point
           px = pSceneTouchEvent.getX()+30;
           py = pSceneTouchEvent.getY()-30;
		   isAimSpanning = true;

		         if(isAimSpanning){
		          AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/6));
		          AimLine.setColor(1,0,0); gameplayScene.attachChild(AimLine);
                  aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
			      tank1.TankBody.getY()-(tank1.TankBody.getHeight()/ 4), tex_aim);
			      gameplayScene.attachChild(aim);
                  // The move buttons stop taking touches while aiming, so a drag across them
                  // cannot drive the tank. They are registered again on release.
                  gameHUD.unregisterTouchArea(moveLeft);
		          gameHUD.unregisterTouchArea(moveRight);
                }

         }
	    else if(pSceneTouchEvent.isActionMove())
        { power_shot.setPosition(
		 (float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());

	    if(isAimSpanning){
        AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
	    tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/7));
        aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/ 4));

        // Preview velocity. Dragging 60 left and 60 down gives (33.8, -33.8).
        vx = ((px - pSceneTouchEvent.getX()) / 1.775F);
        vy = ((py - pSceneTouchEvent.getY()) / 1.775F);
        DrawTraject(px, py, vx, vy);
       }

	   }
	  else if(pSceneTouchEvent.isActionUp())
	  {
	   // The fired velocity divides by 10 instead, so the same drag fires at (6, -6).
	   vx = (px - pSceneTouchEvent.getX()) / 10;
       vy = (py - pSceneTouchEvent.getY()) / 10;
       System.out.println("VX =" + vx); System.out.println("VY =" + vy);

	    // A shot fires only when the finger ends left of and below the origin, and canShoot is
	    // set. Any other release still clears the aim and starts the reload delay.
	    if((vx > 0) && (vy < 0))
         if(canShoot)
         {
          if(canShootRocket){ SoundRocket();  }else{ SoundShoot(); }
          addBall(px, py, vx, vy);
          GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4), tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4));
          // Until allow2shoot runs, the tank ignores touches and "Reloading..." is shown.
          canShoot = false;
		  Reloading.setVisible(true);
		  gameplayScene.unregisterTouchArea(tank1.TankBody);
	     }

		  if(AimLine!=null)
		  {
		  // Detaching is queued with runOnUpdateThread, so the scene graph changes on the engine's
		  // update thread.
		  mEngine.runOnUpdateThread(new Runnable(){ @Override
          public void run() {
	      AimLine.detachSelf();
          } });
		  }

		  if(aim!=null)
		  {
		   mEngine.runOnUpdateThread(new Runnable(){ @Override
           public void run() {
	       aim.detachSelf();
           } });
		  }

		   power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
		   power=0;
		   // Posted on every release, including releases that fired nothing.
		   mHandler.postDelayed(allow2shoot, 5000);
		   isAimSpanning = false;

		   gameHUD.registerTouchArea(moveLeft);
		   gameHUD.registerTouchArea(moveRight);
	   }
	   return true;
	    }
       },false,false,true,false);

       // Tile 0 is the undamaged frame.
       tank1.TankBody.setCurrentTileIndex(0); gameplayScene.attachChild(tank1.TankBody);

       bosstank1 = new BossTank("Player2", new AnimatedSprite( 900, 325, tile_bosstank)
	   ,false,false,false,true);
        // The boss frame index equals its HitPoints, from 0 to 9.
        bosstank1.TankBody.setCurrentTileIndex(0); gameplayScene.attachChild(bosstank1.TankBody);

      ///////////////////////////////PHYSICS WORLD START/////////////////////////////////

      wheel1 = new AnimatedSprite( 110, 330, tiled_wheel.deepCopy());
      gameplayScene.attachChild(wheel1);

      wheel2 = new AnimatedSprite( 130, 330, tiled_wheel.deepCopy());
      gameplayScene.attachChild(wheel2);

      wheel3 = new AnimatedSprite( 150, 330, tiled_wheel.deepCopy());
      gameplayScene.attachChild(wheel3);

      wheel4 = new AnimatedSprite( 170, 330, tiled_wheel.deepCopy());
      gameplayScene.attachChild(wheel4);

                       Sprite xau = new Sprite(0, 400, tex_xau_asfalto.deepCopy());
	  	                   this.gameplayScene.attachChild(xau);
	  				   Sprite grass = new Sprite(0, 393, tex_asfalto);
	  	                   this.gameplayScene.attachChild(grass);


	  /** CREATING THE PHYSICS WORLD */
	       mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665F), true);
	       // A thin static floor along the bottom of an 800x480 view. Density 0 is fine because
	       // the body is static.
	       final Shape ground = new Rectangle(0, 478, 800, 2);
	       ground.setColor(0f, 0f, 0f);
			final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
	       gameplayScene.attachChild(ground);
		   // Registered before the game-logic handler below, so each frame steps physics first.
		   gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
	  ////////////////////////////////////////////////////////////////////////////////////

	  /** CREATING THE PHYSICS DEFINITIONS FOR THE GAME */
	       tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		   // Keeps the sprite in step with the body's position and rotation. While armoured, it
		   // also drags the skirt along with the tank.
		   this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true)
		   {
       	   @Override
           public void onUpdate(float pSecondsElapsed){ super.onUpdate(pSecondsElapsed);
	       if(tank1.isArmoured)
	       {
	      skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
		   }} });
		  // Tags the body so it can be identified by its user data.
		  tank1_body.setUserData("tank1");

        	  // Static, so the boss neither falls nor gets pushed by hits.
        	  BossTank_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, bosstank1.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bosstank1.TankBody, BossTank_body, true, true));
		      BossTank_body.setUserData("bosstank");

		   /**CREATE THE PHYSICS COLLISION BODY FOR THE GROUND*/
		   Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		   gameplayScene.attachChild(pixel1);

		       wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		       this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));

		       wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		       this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));

		       wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		       this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

		       wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		       this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

		    new RevoluteJointDef();
	        final RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
			// Anchoring at the wheel centre makes each wheel spin on its own axle against the
			// hull. With speed 0 and torque capped at 30, the motors hold the wheels until a
			// button sets a speed.
			MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	        MotorConfig1.enableMotor = true;
	        MotorConfig1.motorSpeed = 0;
	        MotorConfig1.maxMotorTorque = 30;

		    new RevoluteJointDef();
            final RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
	        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
            MotorConfig2.enableMotor = true;
	        MotorConfig2.motorSpeed = 0;
	        MotorConfig2.maxMotorTorque = 30;

		    new RevoluteJointDef();
            final RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
			MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
            MotorConfig3.enableMotor = true;
	        MotorConfig3.motorSpeed = 0;
	        MotorConfig3.maxMotorTorque = 30;

		    new RevoluteJointDef();
            final RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
			MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
            MotorConfig4.enableMotor = true;
	        MotorConfig4.motorSpeed = 0;
	        MotorConfig4.maxMotorTorque = 30;

            // Motors map to wheels 1, 4, 2, 3. The order does not matter while all four always get
            // the same speed.
            this.motor1 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig1);
            this.motor2 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig2);
            this.motor3 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig3);
            this.motor4 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig4);

           // xau is the surface that every projectile's ground hit is tested against.
           xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
           xau_body.setUserData("baseground");
	       this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));

           Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	       pixel_body1.setUserData("pixel1");
		   this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));


		   Sprite sandbag = new Sprite(840, 360, tex_sandbag.deepCopy());
		   gameplayScene.attachChild(sandbag);
           Body sandbag_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	       this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag, sandbag_body, true, true));


	    //////////MAIN UPDATE METHOD AS LOOPING THREAD USING THE UPDATE HANDLER///////////////////
	    this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

	 	 @Override
		public void onUpdate(float pSecondsElapsed) {

		// Called every frame before the hit checks.
		DropNuke();
		DropBomb();

	       // projectiles that hit something are parked off-screen at (1000, 1000)
	       if(rocket!=null)
           if(rocketCanCollide)
           {
		    if(rocket.collidesWith(xau))
		    {
			rocketCanCollide=false;
		   	// The explosion is drawn two sprite sizes up and left of the projectile. A 20x10
		   	// rocket at (500, 380) explodes at (460, 360).
		   	ShotExplosion(rocket.getX()-rocket.getWidth()*2.f,rocket.getY()-rocket.getHeight()*2.f); SoundExplosion();

	        mEngine.runOnUpdateThread(new Runnable(){ @Override
            public void run()
            {
	        rocket_body.setTransform(1000f, 1000f, 0f);
	    	rocket.setPosition(1000f, 1000f);
          } });
          rocketCanCollide=true;
			}

			if(rocket.collidesWith(bosstank1.TankBody))
		    {
		    rocketCanCollide=false;
			bosstankwashitbyrocket = true;
		   	ShotExplosion(rocket.getX()-rocket.getWidth()*2.f,rocket.getY()-rocket.getHeight()*2.f); SoundExplosion();

	        mEngine.runOnUpdateThread(new Runnable(){ @Override
            public void run()
            {
	        rocket_body.setTransform(1000f, 1000f, 0f);
	    	rocket.setPosition(1000f, 1000f);
          } });
          rocketCanCollide=true;

		  if(bosstankwashitbyrocket)
		  {
	    	// A rocket does 2 damage, clamped at 9, which destroys the boss. For example, 7+2 = 9
	    	// is destroyed, while 6+2 = 8 shows tile 8.
	    	bosstank1.HitPoints = bosstank1.HitPoints+2;
	        if(bosstank1.HitPoints>=9)
	        {
			bosstank1.HitPoints=9;
            bosstank1.TankBody.setCurrentTileIndex(9); bosstankwashitbyrocket=false; bosstank1.isDEAD = true;
		   	putTankDebri(bosstank1.TankBody.getX(), bosstank1.TankBody.getY()+20f, tiled_tank2, bosstank1.TankBody);
	      }
	      else
	      {
	       	bosstank1.TankBody.setCurrentTileIndex(bosstank1.HitPoints); bosstankwashitbyrocket=false;
		  }
		  }
		  }
		  }

	       if(ball!=null)
           if(ballCanCollide)
           {
		   if(ball.collidesWith(xau))
		   {
		   ballCanCollide=false;
		   ShotExplosion(ball.getX()-ball.getWidth()*2.f,ball.getY()-ball.getHeight()*2.f); SoundExplosion();

	       mEngine.runOnUpdateThread(new Runnable(){ @Override
           public void run()
           {
	       ball_body.setTransform(1000f, 1000f, 0f);
	    	ball.setPosition(1000f, 1000f);
         } });
         ballCanCollide=true;
		 }

		 if(ball.collidesWith(bosstank1.TankBody))
		 {
		 ballCanCollide=false;
		 bosstankwashit = true;
		   ShotExplosion(ball.getX()-ball.getWidth()*2.f,ball.getY()-ball.getHeight()*2.f); SoundExplosion();

	       mEngine.runOnUpdateThread(new Runnable(){ @Override
           public void run()
           {
	        ball_body.setTransform(1000f, 1000f, 0f);
			ball.setPosition(1000f, 1000f);
         } });
         ballCanCollide=true;

		  if(bosstankwashit)
		  {
	      // A cannon ball does 1 damage, with the same clamp at 9.
	      bosstank1.HitPoints = bosstank1.HitPoints+1;
	       if(bosstank1.HitPoints>=9)
	       {
           bosstank1.HitPoints=9;
	       bosstank1.TankBody.setCurrentTileIndex(9); bosstankwashit=false; bosstank1.isDEAD = true;
		   	putTankDebri(bosstank1.TankBody.getX(), bosstank1.TankBody.getY()+20f, tiled_tank2, bosstank1.TankBody);
	      }
	      else
	      {
	      bosstank1.TankBody.setCurrentTileIndex(bosstank1.HitPoints); bosstankwashit=false;
		  }
		 }
		}
		}

		 if(rocket2!=null)
         if(rocket2CanCollide)
         {
		   if(rocket2.collidesWith(xau))
		   {
		     rocket2CanCollide=false;
			 BombExplosion(rocket2.getX()-rocket2.getWidth()*2.f,rocket2.getY()-rocket2.getHeight()*2.f); SoundExplosion();

		    mEngine.runOnUpdateThread(new Runnable(){ @Override
            public void run()
            {
		    rocket2_body.setTransform(1000f, 1000f, 0f);
			rocket2.setPosition(1000f, 1000f);
            } });
            rocket2CanCollide=true;
		 }

		 // rocket2 is the boss's shot. When armoured, the hit only strips the skirt. Otherwise a
		 // single hit destroys the player.
		 if(rocket2.collidesWith(tank1.TankBody))
		 {
		   rocket2CanCollide=false;
		   player1washit = true;
		 ShotExplosion(rocket2.getX()-rocket2.getWidth()*2.f,rocket2.getY()-rocket2.getHeight()*2.f); SoundExplosion();

	     mEngine.runOnUpdateThread(new Runnable(){ @Override
          public void run()
          {
		  rocket2_body.setTransform(1000f, 1000f, 0f);
		  rocket2.setPosition(1000f, 1000f);
        } });
        rocket2CanCollide=true;

		 if(player1washit)
		 {
		  if(tank1.isArmoured)
		  {
		   	 tank1.isArmoured = false; mEngine.runOnUpdateThread(new Runnable(){ @Override
         public void run()
		 { skirt.detachSelf();  }
		   });
		  }
		  else
	      {
		  // Sets the player to tile (0, 4), the destroyed frame.
		  tank1.HitPoints = 4; tank1.TankBody.setCurrentTileIndex(0,4); player1washit=false; tank1.isDEAD = true;
          putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
	      }
	     }
		}
		}

        if(bomb!=null)
	    if(bombCanCollide)
        {
		 // The bomb also explodes on the sandbag.
		 if(bomb.collidesWith(xau) || bomb.collidesWith(sandbag))
		 {
		  bombCanCollide=false;
		     BombExplosion(bomb.getX()-bomb.getWidth()*2.f,bomb.getY()-bomb.getHeight()*2.f);
	         SoundExplosion();

	        mEngine.runOnUpdateThread(new Runnable(){ @Override
            public void run()
            {
				bomb_body.setTransform(1000f, 1000f, 0f); bomb.setPosition(1000f, 1000f);
            } });
           bombCanCollide=true;
		    }

		 if(bomb.collidesWith(bosstank1.TankBody))
		 {
		   bombCanCollide=false;
		   // The bomb reuses the rocket flag, so it does the same 2 damage.
		   bosstankwashitbyrocket = true;
       BombExplosion(bomb.getX()-bomb.getWidth()*2.f,bomb.getY()-bomb.getHeight()*2.f); SoundExplosion();

	     mEngine.runOnUpdateThread(new Runnable(){ @Override
          public void run()
          {
          bomb_body.setTransform(1000f, 1000f, 0f);
			bomb.setPosition(1000f, 1000f);
        } });

      bombCanCollide=true;

		  if(bosstankwashitbyrocket)
		  {
			bosstank1.HitPoints = bosstank1.HitPoints+2;
	        if(bosstank1.HitPoints>=9)
	        {
			  bosstank1.HitPoints=9;
              bosstank1.TankBody.setCurrentTileIndex(9); bosstankwashitbyrocket=false; bosstank1.isDEAD = true;
		   	  putTankDebri(bosstank1.TankBody.getX(), bosstank1.TankBody.getY()+20f, tiled_tank2, bosstank1.TankBody);
	      }
	      else
	      {
	      bosstank1.TankBody.setCurrentTileIndex(bosstank1.HitPoints); bosstankwashitbyrocket=false;
		 }
		 }
		 }
		 }

        if(nuke!=null)
        if(nukeCanCollide)
        {
		 // Any nuke impact destroys the boss outright, including one on the ground or the sandbag.
		 if(nuke.collidesWith(xau) || nuke.collidesWith(sandbag) || nuke.collidesWith(bosstank1.TankBody))
		 {
		  SoundNukeExplosion();
          NukeExplosion(nuke.getX()-nuke.getWidth()*2.f,nuke.getY()-nuke.getHeight()*2.f);

	     mEngine.runOnUpdateThread(new Runnable(){ @Override
         public void run()
         {
		  nuke_body.setTransform(1000f, 1000f, 0f); nuke.setPosition(1000f, 1000f);
        } });


		 bosstank1.HitPoints=9;
         bosstank1.TankBody.setCurrentTileIndex(9); bosstankwashitbyrocket=false; bosstank1.isDEAD = true;
		 putTankDebri(bosstank1.TankBody.getX(), bosstank1.TankBody.getY()+20f, tiled_tank2, bosstank1.TankBody);
		 }
        }

		 // Checked every frame, so setDefeat and setVictory are called again on each frame while
		 // the flag stays set.
		 if(tank1.isDEAD)
		  setDefeat();

		 if(bosstank1.isDEAD)
		  setVictory();
		 }

         @Override
         public void reset() {}

         });


       // A pool of 180 trajectory dots, created once and parked off-screen at (-10, -10).
       for( int i = 0; i< 180; i++ )
	   {
	    Aimers.add( new Sprite(-10, -10, tex_aimhelper.deepCopy()));
	    gameplayScene.attachChild(Aimers.get(i));
       }


	   //////////MAIN UPDATE METHOD AS LOOPING THREAD USING THE TIMER HANDLER///////////////////
	   gameplayScene.registerUpdateHandler(new TimerHandler(8f, true, new ITimerCallback()
          {
              @Override
              public void onTimePassed( final TimerHandler pTimerHandler )
              {
				if(bosstank1.isAI && (bosstank1.HitPoints < 9))
				{
                 BossTankFire();
                 mHandler.postDelayed( BossFire, 4000);
		        }
             }
          }));

       // The first reload release comes 1 s after setup.
       mHandler.postDelayed( allow2shoot, 1000);
       camera.setHUD(gameHUD);

        }

         /**
          * Runs on the Handler's thread, so it hands the actual firing to the engine's update
          * thread.
          */
         Runnable BossFire = new Runnable(){
         @Override
         public void run() {
          mEngine.runOnUpdateThread(new Runnable(){
          @Override public void run() { BossTankFire(); }
          });
          } };
}
