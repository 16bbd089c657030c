package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;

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
 * Single-level battle screen: the player's tank on the left, driven by seven motorised wheels,
 * against three enemies on the right. Shells, the rocket, bombs and the nuke are tested for hits
 * by sprite overlap on every update, not by physics contacts.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

   Scene gameScene;
   /**
    * Density 1, elasticity 0.2, friction 0.5. It is shared by the player's hull, its wheels, tank2
    * and every static piece of scenery.
    */
   static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
   float CAMERA_WIDTH = 800;
   float CAMERA_HEIGHT = 480;
   Line AimLine;
   Sprite aim;
   float px, py;
   float vx, vy;
   SmoothCamera camera;
   HUD gameHUD;
   PhysicsWorld mPhysicsWorld;
   TextureRegion tex_skirt;
   ChangeableText Reloading;
   Font font;
   ChangeableText select_target;
   TextureRegion tex_button_cancel;
   TextureRegion tex_aim;
   /**
    * The player's projectiles are ball, rocket, bomb and nuke. ball2 to ball4 are only ever tested
    * against tank1 and the ground.
    */
   PixelPerfectSprite ball;
   PixelPerfectSprite rocket;
   PixelPerfectSprite ball2;
   PixelPerfectSprite ball3;
   PixelPerfectSprite ball4;
   boolean canShoot = true;

   boolean isAimSpanning = false;
   TextureRegion tex_aimhelper;
   ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
   Body ball_body;
   Body rocket_body;
   Body ball_body2;
   Body ball_body3;
   Body ball_body4;

   /**
    * Each special weapon works once. Its Allowed flag is cleared on first use and its button
    * switches to tile 1.
    */
   boolean SkirtAllowed = true;
   boolean RocketAllowed = true;
   boolean canShootRocket = false;
   boolean NukeAllowed = true;
   boolean isNukeMode = false;
   boolean BomberAllowed = true;
   boolean isBomberMode = false;
   boolean ballCanCollide = true;
   boolean rocketCanCollide = true;
   boolean bombCanCollide =true;
   boolean nukeCanCollide = true;
   boolean ball2CanCollide = true;
   boolean ball3CanCollide = true;
   boolean ball4CanCollide = true;
   /**
    * These hit flags are set and cleared within the same update pass, so they carry nothing from
    * one frame to the next.
    */
   boolean player1washit = false;
   boolean player2washit = false;
   boolean player2washitbyrocket = false;
   boolean player3washit = false;
   boolean player3washitbyrocket = false;
   boolean player4washit = false;
   boolean player4washitbyrocket = false;

   Sprite skirt;
   Sprite cancel2;
   Sprite cancel;
   AnimatedSprite skirt_button;
   AnimatedSprite rocket_button;
   AnimatedSprite nuke_button;
   AnimatedSprite bomber_button;

   PixelPerfectSprite nuke;
   PixelPerfectSprite bomb;
   Body nuke_body;
   Body bomb_body;
   Sprite power_bar;
   Sprite power_shot;
   /**
    * Reset to 0 on every release of the aim drag.
    */
   float power = 0;
   Body tank1_body;
   Body tank2_body;
   Body wheel1_body;
   Body wheel2_body;
   Body wheel3_body;
   Body wheel4_body;
   Body wheel5_body;
   Body wheel6_body;
   Body wheel7_body;
   RevoluteJoint motor1;
   RevoluteJoint motor2;
   RevoluteJoint motor3;
   RevoluteJoint motor4;
   RevoluteJoint motor5;
   RevoluteJoint motor6;
   RevoluteJoint motor7;

   Sprite moveLeft;
   TextureRegion tex_moveLeft;
   Sprite moveRight;
   TextureRegion tex_moveRight;
   TextureRegion tex_bar;
   TextureRegion tex_bar_ball;
   Tank tank1;
   Tank tank2;
   Tank tank3;
   Tank tank4;
   TextureRegion tex_ground_factory;
   TextureRegion tex_wheel;
   TextureRegion tex_support_factory;
   TextureRegion tex_sandbag;
   TextureRegion tex_background4;
   TextureRegion tex_background_mid3;
   TiledTextureRegion tile_button_airstrike;
   TiledTextureRegion tile_button_nuke;
   TiledTextureRegion tile_button_rocket;
   TiledTextureRegion tile_button_shield;
   TiledTextureRegion tile_nazi_gun;
   TiledTextureRegion tile_nazi_tank;
   TiledTextureRegion tile_usa_tank;

   Handler mHandler;

   /**
    * Builds the whole level into gameScene and gameHUD: background, HUD buttons, tanks, scenery,
    * physics, the per-frame hit checks and the enemy fire timer. The textures, font, camera,
    * gameScene, gameHUD and mHandler must already exist when this is called.
    */
   public void Map11() {

      // The clear colour is black. Each attached layer scrolls at its factor times 5 per second.
      AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

      // Factor 0 keeps the far layer still, pinned to the bottom of the 480-high view.
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
            new Sprite(0, CAMERA_HEIGHT - tex_background4.getHeight(), tex_background4)));
      
      // The same strip is added three times, at y 400, 420 and 440, with rising speeds, so each
      // lower copy moves faster.
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f,
            new Sprite(0, 400, tex_background_mid3)));
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.5f,
            new Sprite(0, 420, tex_background_mid3)));
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f,
            new Sprite(0, 440, tex_background_mid3)));

      gameScene.setBackground(autoParallaxBackground);

      select_target = new ChangeableText(300, 100, font, "Select Target Area :");
      select_target.setColor(1, 0, 0);
      gameHUD.attachChild(select_target);
      select_target.setVisible(false);

      // Cancels airstrike targeting. It sits at the same spot as cancel.
      cancel2 = new Sprite(680, 90, tex_button_cancel) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               isBomberMode = false;
               select_target.setVisible(false);
               EnableForBomber();

               break;
            default:
               break;
            }

            return true;
         }

      };

      gameHUD.attachChild(cancel2);
      cancel2.setVisible(false);

      // Cancels nuke targeting and stops the alarm started by nuke_button. It uses its own copy of
      // the region, not the one cancel2 holds.
      cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               SoundAlarmStop();
               isNukeMode = false;
               select_target.setVisible(false);
               EnableForNuke();

               break;
            default:
               break;
            }

            return true;
         }

      };

      gameHUD.attachChild(cancel);
      cancel.setVisible(false);

      // Drawn over tank1 while it is armoured. The tank1 physics connector keeps it on the hull.
      skirt = new Sprite(0, 0, tex_skirt);

      skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // Works once. While armoured, tank1 absorbs the next enemy shell that hits it
               // instead of taking damage.
               if (SkirtAllowed) {
                  tank1.isArmoured = true;
                  gameScene.attachChild(skirt);

                  SkirtAllowed = false;
                  skirt_button.setCurrentTileIndex(1);
                  SoundPutArmour();
               }
               break;
            default:
               break;
            }

            return true;
         }

      };

      // disable button if not allowed

      if (SkirtAllowed) {
         skirt_button.setCurrentTileIndex(0);
      } else {
         skirt_button.setCurrentTileIndex(1);
      }

      gameHUD.attachChild(skirt_button);
      gameHUD.registerTouchArea(skirt_button);

      rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // Only arms the rocket. On the next shot, the release handler plays the rocket
               // sound while canShootRocket is set.
               if (RocketAllowed) {

                  canShootRocket = true;
                  RocketAllowed = false;
                  rocket_button.setCurrentTileIndex(1);
               }
               break;
            default:
               break;
            }

            return true;
         }

      };

      if (RocketAllowed) {
         rocket_button.setCurrentTileIndex(0);
      } else {
         rocket_button.setCurrentTileIndex(1);
      }

      gameHUD.attachChild(rocket_button);
      gameHUD.registerTouchArea(rocket_button);

      nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // NukeAllowed is not changed here. Each tap re-enters target selection, stops the
               // alarm and starts it again.
               if (NukeAllowed) {
                  AddTargetSelector();
                  SoundAlarmStop();
                  SoundAlarm();
               }
               break;
            default:
               break;
            }

            return true;
         }

      };

      if (NukeAllowed) {
         nuke_button.setCurrentTileIndex(0);
      } else {
         nuke_button.setCurrentTileIndex(1);
      }

      gameHUD.attachChild(nuke_button);
      gameHUD.registerTouchArea(nuke_button);

      bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // BomberAllowed is left as it is; this only starts target selection.
               if (BomberAllowed) {
                  AddTargetSelectorBomber();
               }
               break;
            default:
               break;
            }

            return true;
         }

      };

      if (BomberAllowed) {
         bomber_button.setCurrentTileIndex(0);
      } else {
         bomber_button.setCurrentTileIndex(1);
      }

      gameHUD.attachChild(bomber_button);
      gameHUD.registerTouchArea(bomber_button);

      // power_shot slides along this bar; its x is set from the drag length while aiming.
      power_bar = new Sprite(20, 10, tex_bar);
      gameHUD.attachChild(power_bar);

      power_shot = new Sprite(25, 13, tex_bar_ball);
      gameHUD.attachChild(power_shot);

      moveLeft = new Sprite(20, 410, tex_moveLeft) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            // A positive motor speed drives the tank left and a negative one drives it right. All
            // seven joints get the same value, so no wheel fights the others.
            case TouchEvent.ACTION_DOWN:
               if (!tank1.isDEAD) {
                  motor1.setMotorSpeed(7);
                  motor2.setMotorSpeed(7);
                  motor3.setMotorSpeed(7);
                  motor4.setMotorSpeed(7);
                  motor5.setMotorSpeed(7);
                  motor6.setMotorSpeed(7);
                  motor7.setMotorSpeed(7);
               }

               break;
            // Stops on release even if the tank died while moving, because this branch ignores
            // isDEAD.
            case TouchEvent.ACTION_UP:
               motor1.setMotorSpeed(0);
               motor2.setMotorSpeed(0);
               motor3.setMotorSpeed(0);
               motor4.setMotorSpeed(0);
               motor5.setMotorSpeed(0);
               motor6.setMotorSpeed(0);
               motor7.setMotorSpeed(0);

               break;
            default:
               break;
            }
            return true;
         }
      };

      gameHUD.attachChild(moveLeft);
      gameHUD.registerTouchArea(moveLeft);

      moveRight = new Sprite(690, 410, tex_moveRight) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
               // Mirror of moveLeft with a negative speed.
               if (!tank1.isDEAD) {
                  motor1.setMotorSpeed(-7);
                  motor2.setMotorSpeed(-7);
                  motor3.setMotorSpeed(-7);
                  motor4.setMotorSpeed(-7);
                  motor5.setMotorSpeed(-7);
                  motor6.setMotorSpeed(-7);
                  motor7.setMotorSpeed(-7);
               }
               break;
            case TouchEvent.ACTION_UP:
               motor1.setMotorSpeed(0);
               motor2.setMotorSpeed(0);
               motor3.setMotorSpeed(0);
               motor4.setMotorSpeed(0);
               motor5.setMotorSpeed(0);
               motor6.setMotorSpeed(0);
               motor7.setMotorSpeed(0);

               break;
            default:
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

      // Only tank1's sprite takes touches. A press starts aiming, a drag sets power and the
      // preview arc, and a release fires.
      tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank
            .deepCopy()) {
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if (pSceneTouchEvent.isActionDown()) {

               // The shot anchor is offset 30 right and 30 up from the press point. Every velocity
               // and power value is measured from this anchor.
               px = pSceneTouchEvent.getX() + 30;
               py = pSceneTouchEvent.getY() - 30;

               isAimSpanning = true;
               if (isAimSpanning) {

                  AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent
                        .getY(), tank1.TankBody.getX()
                        + tank1.TankBody.getWidth(),
                        (tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6));
                  AimLine.setColor(1, 0, 0);
                  gameScene.attachChild(AimLine);

                  aim = new Sprite(tank1.TankBody.getX()
                        + tank1.TankBody.getWidth() - 5,
                        (tank1.TankBody.getY() - tank1.TankBody.getHeight()
                              / 4), tex_aim);
                  gameScene.attachChild(aim);
                  
                  
                  // The drive buttons are disabled while aiming, so a drag across them does not
                  // move the tank. The release registers them again.
                  gameHUD.unregisterTouchArea(moveLeft);
                  gameHUD.unregisterTouchArea(moveRight);
                  
               }

            } else if (pSceneTouchEvent.isActionMove()) {

               // The indicator's x equals the straight-line drag distance from the anchor. For
               // example, 60 across and 80 down gives x = 100.
               power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent
                     .getX())
                     * (px - pSceneTouchEvent.getX())
                     + (py - pSceneTouchEvent.getY())
                     * (py - pSceneTouchEvent.getY())), power_shot.getY());

               if (isAimSpanning) {
                  AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent
                        .getY(), tank1.TankBody.getX()
                        + tank1.TankBody.getWidth(),
                        (tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7));
                  aim.setPosition(tank1.TankBody.getX()
                        + tank1.TankBody.getWidth() - 5,
                        (tank1.TankBody.getY() - tank1.TankBody.getHeight()
                              / 4));
                  // The preview velocity is the offset divided by 1.775, while the release divides
                  // by 10. An offset of 100 gives 56.3 here and 10 when fired.
                  vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                  vy = (py - pSceneTouchEvent.getY()) / 1.775f;

                  DrawTraject(px, py, vx, vy);
               }
            } else if (pSceneTouchEvent.isActionUp()) {

               // The velocity points from the release point towards the anchor, so dragging back
               // and down launches the shot up and to the right.
               vx = (px - pSceneTouchEvent.getX()) / 10;
               vy = (py - pSceneTouchEvent.getY()) / 10;
               System.out.println("VX =" + vx);
               System.out.println("VY =" + vy);

               // Only a release left of and below the anchor fires. For example, anchor (130, 270)
               // with release (80, 320) gives vx = 5 and vy = -5. Any other release just ends the
               // aim.
               if ((vx > 0) && (vy < 0)) {

                  if (canShoot) {

                     if (canShootRocket) {
                        SoundRocket();

                     } else {
                        SoundShoot();
                     }

                     addBall(px, py, vx, vy);
                     GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth()
                           - tank1.TankBody.getWidth() / 4, tank1.TankBody
                           .getY()
                           - tank1.TankBody.getHeight() / 4);
                     // One shot per reload. canShoot stays false and the hull stops taking touches
                     // until allow2shoot runs.
                     canShoot = false;
                     Reloading.setVisible(true);
                     gameScene.unregisterTouchArea(tank1.TankBody);
                  }

               }
               if (AimLine != null) {
                  // Detaching is posted to the update thread so the scene graph is not changed
                  // while it is being updated or drawn.
                  mEngine.runOnUpdateThread(new Runnable() {
                     @Override
                     public void run() {
                        AimLine.detachSelf();
                     }
                  });
               }

               if (aim != null) {
                  mEngine.runOnUpdateThread(new Runnable() {
                     @Override
                     public void run() {
                        aim.detachSelf();
                     }
                  });
               }
               power_shot.setPosition(power_shot.getInitialX(), power_shot
                     .getInitialY());
               power = 0;
               // Posted on every release, whether or not a shot was fired.
               mHandler.postDelayed(allow2shoot, 5000);

               isAimSpanning = false;
               
               gameHUD.registerTouchArea(moveLeft);
               gameHUD.registerTouchArea(moveRight);
               
            }
            return true;
         }
      }, false, false, true, false);

      // Damage frames are chosen later as (column, row). Column 0 is tank1 and column 1 the
      // enemies; the row is the hit count, and row 4 is the destroyed frame.
      tank1.TankBody.setCurrentTileIndex(0);
      gameScene.attachChild(tank1.TankBody);

      // Of the enemies, only tank2 gets a physics body below. tank3 and tank4 stay where they are
      // placed.
      tank2 = new Tank("Player2", new AnimatedSprite(680, 342, tile_nazi_gun
            .deepCopy()), false, false, false, true);
      tank2.TankBody.setCurrentTileIndex(1);

      gameScene.attachChild(tank2.TankBody);

      tank3 = new Tank("Player3", new AnimatedSprite(700, 138, tile_nazi_gun
            .deepCopy()), false, false, false, true);
      tank3.TankBody.setCurrentTileIndex(1);
      gameScene.attachChild(tank3.TankBody);

      tank4 = new Tank("Player4", new AnimatedSprite(600, 138, tile_nazi_gun
            .deepCopy()), false, false, false, true);
      tank4.TankBody.setCurrentTileIndex(1);
      gameScene.attachChild(tank4.TankBody);

      // Seven wheels sit 15 apart under tank1, from x 10 to 100. Each has its own region copy.
      Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
      Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
      Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
      Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
      Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
      Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
      Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

      // GROUND

      Sprite ground = new Sprite(-1400, 380, tex_ground_factory);
      // The ground sprite starts at x -1400, so it reaches far past the left edge.
      gameScene.attachChild(ground);

      // BARRIER

      Sprite support = new Sprite(620, 180, tex_support_factory);
      gameScene.attachChild(support);
      Sprite support2 = new Sprite(620, 380, tex_support_factory);
      gameScene.attachChild(support2);

      // SANDBAG
      Sprite sandbag = new Sprite(630, 342, tex_sandbag);
      gameScene.attachChild(sandbag);

      // TANK_MOVER
      gameScene.attachChild(wheel1);
      gameScene.attachChild(wheel2);
      gameScene.attachChild(wheel3);
      gameScene.attachChild(wheel4);
      gameScene.attachChild(wheel5);
      gameScene.attachChild(wheel6);
      gameScene.attachChild(wheel7);
      // PHYSICS
      mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

      // WALL
      Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
      // Each wall is 2 wide at one screen edge, starts at y 360 and is as tall as the view.
      // Density 0 is used because static bodies need no mass.
      left.setColor(0, 0, 0);
      Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
      right.setColor(0, 0, 0);
      FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
            0.5f);
      PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody,
            wallFixtureDef);
      PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody,
            wallFixtureDef);
      gameScene.attachChild(left);
      gameScene.attachChild(right);

      // The world steps with the scene. Gravity is +9.81 on y because screen y grows downward.
      gameScene.registerUpdateHandler(mPhysicsWorld);

      tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
            BodyType.DynamicBody, FIXTURE_DEF);
      // Besides syncing the hull, this carries the skirt with tank1 on every step while it is
      // armoured.
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
         @Override
         public void onUpdate(float pSecondsElapsed) {
            super.onUpdate(pSecondsElapsed);
            if(tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
         }
      });
      // Tags the hull body with the string "tank1".
      tank1_body.setUserData("tank1");

      tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
            tank2.TankBody, tank2_body, true, true));

      wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
            wheel1_body, true, true));

      wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
            wheel2_body, true, true));

      wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
            wheel3_body, true, true));

      wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
            wheel4_body, true, true));

      wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
            wheel5_body, true, true));

      wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
            wheel6_body, true, true));

      wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
            BodyType.DynamicBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
            wheel7_body, true, true));

      // Each joint pins a wheel to tank1's hull at the wheel centre. Joint numbers do not follow
      // wheel numbers (motor2 drives wheel4, motor3 wheel2, motor4 wheel3). This only does no harm
      // as long as all seven always get the same speed.
      RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
      MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body
            .getWorldCenter());
      MotorConfig1.enableMotor = true;
      MotorConfig1.motorSpeed = 0;
      // Speed 0 at start keeps the tank still. A torque of 30 caps how hard each wheel can push.
      MotorConfig1.maxMotorTorque = 30;

      RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
      MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body
            .getWorldCenter());
      MotorConfig2.enableMotor = true;
      MotorConfig2.motorSpeed = 0;
      MotorConfig2.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
      MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body
            .getWorldCenter());
      MotorConfig3.enableMotor = true;
      MotorConfig3.motorSpeed = 0;
      MotorConfig3.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
      MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body
            .getWorldCenter());
      MotorConfig4.enableMotor = true;
      MotorConfig4.motorSpeed = 0;
      MotorConfig4.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
      MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body
            .getWorldCenter());
      MotorConfig5.enableMotor = true;
      MotorConfig5.motorSpeed = 0;
      MotorConfig5.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
      MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body
            .getWorldCenter());
      MotorConfig6.enableMotor = true;
      MotorConfig6.motorSpeed = 0;
      MotorConfig6.maxMotorTorque = 30;
      RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
      MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body
            .getWorldCenter());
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
      // Scenery bodies are static, so their connectors never move the sprites.
      Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
            BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
            xau_body, true, true));
      Body support_body = PhysicsFactory.createBoxBody(mPhysicsWorld, support,
            BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support,
            support_body, true, true));
      Body support_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld,
            support2, BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support2,
            support_body2, true, true));

      Body sandbag_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag,
            BodyType.StaticBody, FIXTURE_DEF);
      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag,
            sandbag_body2, true, true));

      // Runs every frame on the update thread. It runs the nuke and bomb drops, tests every live
      // projectile against scenery and tanks, then checks for the end of the game.
      gameScene.registerUpdateHandler(new IUpdateHandler() {
         @Override
         public void reset() {
         }

         @Override
         public void onUpdate(float pSecondsElapsed) {
            DropNuke();
            DropBomb();

            if (rocket != null) {
               if (rocketCanCollide) {
                  // A projectile that hits is parked at (1000, 1000) instead of being detached.
                  // Its sprite and body stay in the world.
                  if (rocket.collidesWith(ground) || rocket.collidesWith(support)
                        || rocket.collidesWith(support2)) {
                     rocketCanCollide = false;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - 
                           rocket.getHeight() * 2);
                     SoundExplosion();
                     // The move runs on a later update. Until then, the checks after this one in
                     // the same pass still see the rocket at the impact point and can score a
                     // second hit.
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           rocket_body.setTransform(1000, 1000, 0);
                           rocket.setPosition(1000, 1000);

                        }
                     });
                     rocketCanCollide = true;
                  }
                  // A rocket destroys an enemy in one hit. HitPoints 5 is above the 4 that also
                  // stops the fire timer for that tank.
                  if (rocket.collidesWith(tank2.TankBody)) {
                     rocketCanCollide = false;
                     player2washitbyrocket = true;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - 
                           rocket.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           rocket_body.setTransform(1000, 1000, 0);
                           rocket.setPosition(1000, 1000);

                        }
                     });
                     rocketCanCollide = true;

                     if (player2washitbyrocket) {

                        tank2.HitPoints = 5;
                        // Column 1, row 4 is the destroyed frame.
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank,
                              tank2.TankBody);

                     }

                  }
                  if (rocket.collidesWith(tank3.TankBody)) {
                     rocketCanCollide = false;
                     player3washitbyrocket = true;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - 
                           rocket.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           rocket_body.setTransform(1000, 1000, 0);
                           rocket.setPosition(1000, 1000);

                        }
                     });
                     rocketCanCollide = true;
                     if (player3washitbyrocket) {

                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun,
                              tank3.TankBody);
                     }
                  }
                  if (rocket.collidesWith(tank4.TankBody)) {
                     rocketCanCollide = false;
                     player4washitbyrocket = true;
                     ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                        - rocket.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           rocket_body.setTransform(1000, 1000, 0);
                           rocket.setPosition(1000, 1000);

                        }
                     });
                     rocketCanCollide = true;
                     if (player4washitbyrocket) {

                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                              tank4.TankBody);

                     }

                  }

               }
            }

            if (ball != null) {
               if (ballCanCollide) {
                  if (ball.collidesWith(ground) || ball.collidesWith(support)
                        || ball.collidesWith(support2)) {
                     ballCanCollide = false;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - 
                           ball.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body.setTransform(1000, 1000, 0);
                           ball.setPosition(1000, 1000);

                        }
                     });
                     ballCanCollide = true;
                  }
                  // Each shell adds one hit and four hits destroy the tank. Below that, the row
                  // shows the damage, so the third hit shows row 3.
                  if (ball.collidesWith(tank2.TankBody)) {
                     ballCanCollide = false;
                     player2washit = true;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - 
                           ball.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body.setTransform(1000, 1000, 0);
                           ball.setPosition(1000, 1000);

                        }
                     });
                     ballCanCollide = true;

                     if (player2washit) {
                        tank2.HitPoints++;

                        if (tank2.HitPoints >= 4) {
                           tank2.TankBody.setCurrentTileIndex(1, 4);
                           player2washit = false;
                           tank2.isDEAD = true;
                           putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank,
                                 tank2.TankBody);
                        } else {
                           tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
                           player2washit = false;
                        }
                     }

                  }
                  if (ball.collidesWith(tank3.TankBody)) {
                     ballCanCollide = false;
                     player3washit = true;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body.setTransform(1000, 1000, 0);
                           ball.setPosition(1000, 1000);

                        }
                     });
                     ballCanCollide = true;
                     if (player3washit) {
                        tank3.HitPoints++;

                        if (tank3.HitPoints >= 4) {
                           tank3.TankBody.setCurrentTileIndex(1, 4);
                           player3washit = false;
                           tank3.isDEAD = true;
                           putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun,
                              tank3.TankBody);
                        } else {
                           tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
                           player3washit = false;
                        }
                     }
                  }
                  if (ball.collidesWith(tank4.TankBody)) {
                     ballCanCollide = false;
                     player4washit = true;
                     ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - 
                           ball.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body.setTransform(1000, 1000, 0);
                           ball.setPosition(1000, 1000);

                        }
                     });
                     ballCanCollide = true;
                     if (player4washit) {
                        tank4.HitPoints++;

                        if (tank4.HitPoints >= 4) {
                           tank4.TankBody.setCurrentTileIndex(1, 4);
                           player4washit = false;
                           tank4.isDEAD = true;
                           putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                                 tank4.TankBody);
                        } else {
                           tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
                           player4washit = false;
                        }
                     }
                  }
               }
            }

            if (ball2 != null) {
               // Enemy shells test only the ground and tank1, not the supports.
               if (ball2CanCollide) {
                  if (ball2.collidesWith(ground)) {
                     ball2CanCollide = false;
                     ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - 
                           ball2.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body2.setTransform(1000, 1000, 0);
                           ball2.setPosition(1000, 1000);

                        }
                     });
                     ball2CanCollide = true;
                  }
                  if (ball2.collidesWith(tank1.TankBody)) {
                     ball2CanCollide = false;
                     player1washit = true;
                     ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - 
                           ball2.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body2.setTransform(1000, 1000, 0);
                           ball2.setPosition(1000, 1000);

                        }
                     });
                     ball2CanCollide = true;

                     if (player1washit) {
                        // Armour takes the whole hit: the skirt is removed and HitPoints stays the
                        // same.
                        if(tank1.isArmoured) { 
                           tank1.isArmoured = false;
                           mEngine.runOnUpdateThread(new Runnable() {
                              @Override
                              public void run() {
                                 skirt.detachSelf();
                              }
                           });
                        }else {tank1.HitPoints++;}
                        if (tank1.HitPoints >= 4) {
                           // Column 0, row 4 is tank1's destroyed frame.
                           tank1.TankBody.setCurrentTileIndex(0, 4);
                           player1washit = false;
                           tank1.isDEAD = true;
                           putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank,
                                 tank1.TankBody);
                        } else {
                           tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                           player1washit = false;
                        }
                     }

                  }

               }
            }
            if (ball3 != null) {
               if (ball3CanCollide) {
                  if (ball3.collidesWith(ground)) {
                     ball3CanCollide = false;
                     ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY() - ball3.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body3.setTransform(1000, 1000, 0);
                           ball3.setPosition(1000, 1000);

                        }
                     });
                     ball3CanCollide = true;
                  }
                  if (ball3.collidesWith(tank1.TankBody)) {
                     ball3CanCollide = false;
                     player1washit = true;
                     ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY() - ball3.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body3.setTransform(1000, 1000, 0);
                           ball3.setPosition(1000, 1000);

                        }
                     });
                     ball3CanCollide = true;

                     if (player1washit) {
                        if(tank1.isArmoured) { 
                           tank1.isArmoured = false;
                           mEngine.runOnUpdateThread(new Runnable() {
                              @Override
                              public void run() {
                                 skirt.detachSelf();
                              }
                           });
                        }else {tank1.HitPoints++;}
                        if (tank1.HitPoints >= 4) {
                           tank1.TankBody.setCurrentTileIndex(0, 4);
                           player1washit = false;
                           tank1.isDEAD = true;
                           putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank,
                              tank1.TankBody);
                        } else {
                           tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                           player1washit = false;
                        }
                     }

                  }

               }
            }
            if (ball4 != null) {
               if (ball4CanCollide) {
                  if (ball4.collidesWith(ground)) {
                     ball4CanCollide = false;
                     ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY() - 
                           ball4.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body4.setTransform(1000, 1000, 0);
                           ball4.setPosition(1000, 1000);

                        }
                     });
                     ball4CanCollide = true;
                  }
                  if (ball4.collidesWith(tank1.TankBody)) {
                     ball4CanCollide = false;
                     player1washit = true;
                     ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY() - 
                           ball4.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           ball_body4.setTransform(1000, 1000, 0);
                           ball4.setPosition(1000, 1000);

                        }
                     });
                     ball4CanCollide = true;

                     if (player1washit) {
                        if(tank1.isArmoured) { 
                           tank1.isArmoured = false;
                           mEngine.runOnUpdateThread(new Runnable() {
                              @Override
                              public void run() {
                                 skirt.detachSelf();
                              }
                           });
                        }else {tank1.HitPoints++;}
                        if (tank1.HitPoints >= 4) {
                           tank1.TankBody.setCurrentTileIndex(0, 4);
                           player1washit = false;
                           tank1.isDEAD = true;
                           putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank,
                                 tank1.TankBody);
                        } else {
                           tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                           player1washit = false;
                        }
                     }

                  }

               }
            }

            if (bomb != null) {

               if (bombCanCollide) {
                  // Bombs test the ground and support, not support2.
                  if (bomb.collidesWith(ground) || bomb.collidesWith(support)) {

                     bombCanCollide = false;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                  }
                  // Like a rocket, a bomb destroys an enemy in one hit, and it reuses the rocket
                  // hit flags.
                  if (bomb.collidesWith(tank2.TankBody)) {
                     bombCanCollide = false;
                     player2washitbyrocket = true;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                     if (player2washitbyrocket) {

                        tank2.HitPoints = 5;
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank,
                              tank2.TankBody);

                     }

                  }
                  if (bomb.collidesWith(tank3.TankBody)) {
                     bombCanCollide = false;
                     player3washitbyrocket = true;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                     if (player3washitbyrocket) {

                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, 
                              tank3.TankBody);
                     }
                  }
                  if (bomb.collidesWith(tank4.TankBody)) {
                     bombCanCollide = false;
                     player4washitbyrocket = true;
                     BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - 
                           bomb.getHeight() * 2);
                     SoundExplosion();
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           bomb_body.setTransform(1000, 1000, 0);
                           bomb.setPosition(1000, 1000);

                        }
                     });
                     bombCanCollide = true;
                     if (player4washitbyrocket) {

                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                              tank4.TankBody);

                     }

                  }

               }
            }

            if (nuke != null) {
               if (nukeCanCollide) {
                  // Any one of these contacts destroys all three enemies at once, wherever the
                  // nuke lands.
                  if (nuke.collidesWith(ground) || nuke.collidesWith(support)
                        || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)
                        || nuke.collidesWith(tank4.TankBody) || nuke.collidesWith(support2)) {

                     SoundNukeExplosion();
                     NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY() - 
                           nuke.getHeight() * 2);
                     mEngine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {

                           nuke_body.setTransform(1000, 1000, 0);
                           nuke.setPosition(1000, 1000);

                        }
                     });
                        tank2.HitPoints = 5;
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_gun, 
                              tank2.TankBody);
                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, 
                              tank3.TankBody);
                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun,
                              tank4.TankBody);

                  }
               }

            }

            // Checked every frame, so setDefeat is called on each pass while the condition holds.
            // A y above 480 means tank1 has fallen below the view.
            if(tank1.isDEAD || tank1.TankBody.getY() > 480) setDefeat();
            
            // Also checked every frame, so setVictory repeats while all three enemies stay dead.
            if(tank2.isDEAD && tank3.isDEAD && tank4.isDEAD) setVictory();

         }

      });

      // TRAJECT_LINE
      for (int i = 0; i < 180; i++) {
         // A pool of 180 trajectory dots, parked off-screen at (-10, -10), each with its own
         // region copy.
         Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));

         gameScene.attachChild(Aimers.get(i));
      }

      // Every 6 seconds, repeating, the living enemies fire in turn: tank2 at once, tank3 after
      // 2.5 s and tank4 after 4.5 s, all within one period. HitPoints below 4 means the tank is
      // not yet destroyed.
      gameScene.registerUpdateHandler(new TimerHandler(6, true,
            new ITimerCallback() {
               @Override
               public void onTimePassed(TimerHandler pTimerHandler) {

                  if (tank2.isAI && tank2.HitPoints < 4) {

                     enemyFire();

                  }
                  if (tank3.isAI && tank3.HitPoints < 4) {

                     // mHandler runs these off the update thread, so shoot2 and shoot3 post back
                     // to it before firing. tank2 fires directly because this timer already runs
                     // there.
                     mHandler.postDelayed(shoot2, 2500);

                  }
                  if (tank4.isAI && tank4.HitPoints < 4) {

                     mHandler.postDelayed(shoot3, 4500);
                  }

               }
            }));

      // Runs the reload path once, one second after setup.
      mHandler.postDelayed(allow2shoot, 1000);
      // The HUD is attached to the camera last, after all its children exist.
      camera.setHUD(gameHUD);

   }

   /**
    * Fires tank3's shot on the update thread, where scene and physics changes are made.
    */
   Runnable shoot2 = new Runnable() {
      public void run() {
         mEngine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

               enemy2Fire();

            }
         });
      }
   };

   /**
    * Fires tank4's shot on the update thread, in the same way as shoot2.
    */
   Runnable shoot3 = new Runnable() {
      public void run() {
         mEngine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

               enemy3Fire();

            }
         });
      }
   };
}
