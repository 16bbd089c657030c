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
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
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
 * Game activity for this level. Map10 builds the scene, the HUD controls, the physics bodies and
 * the per-frame hit rules.
 */
public class Episode4 extends LayoutGameActivity implements
                IAccelerometerListener, Scene.IOnSceneTouchListener {
       
        /**
         * Aim anchor in scene coordinates, set on press and read on move and release.
         */
        float px;
        float py;
        /**
         * Launch velocity: the preview scale while dragging, then the launch scale on release.
         */
        float vx;
        float vy;
        float power;
       
        /**
         * The camera size sets the wall rectangles and the background placement.
         */
        float CAMERA_WIDTH = 800;
        float CAMERA_HEIGHT = 480;
       
        Handler mHandler;
       
        /**
         * Cleared on each shot, and stays false until something sets it back.
         */
        boolean canShoot = true;
        boolean isAimSpanning = false;
       
        /**
         * Weapon flags. An Allowed flag is consumed on use and picks the button's tile: 0 means
         * usable, 1 means spent.
         */
        boolean SkirtAllowed = true;
        boolean RocketAllowed = true;
        boolean canShootRocket = false;
        boolean NukeAllowed = false;
        boolean isNukeMode = false;
        boolean BomberAllowed = false;
        boolean isBomberMode = false;
        /**
         * Per-projectile and per-rock guards, checked before each hit test in the frame handler.
         */
        boolean ballCanCollide = true;
        boolean rocketCanCollide = true;
        boolean ball2CanCollide = true;
        boolean ball3CanCollide = true;
        boolean ball4CanCollide = true;
        boolean tank1CanCollidewithRock1 = true;
        boolean tank1CanCollidewithRock2 = true;
        boolean tank1CanCollidewithRock3 = true;
        /**
         * Hit markers, set at impact and cleared again in the same pass once the damage is
         * applied.
         */
        boolean player1washit = false;
        boolean player2washit = false;
        boolean player2washitbyrocket = false;
        boolean player3washit = false;
        boolean player3washitbyrocket = false;
        boolean player4washit = false;
        boolean player4washitbyrocket = false;
       
        Scene gameScene;
        HUD gameHUD;
       
        PixelPerfectSprite ball;
        PixelPerfectSprite ball2;
        PixelPerfectSprite ball3;
        PixelPerfectSprite ball4;
       
        Sprite moveLeft;
        Sprite moveRight;
        Sprite power_bar;
        Sprite power_shot;
        Sprite aim;
        Sprite skirt;
        Sprite cancel;
        Sprite cancel2;
        AnimatedSprite rocket_button;
        PixelPerfectSprite rocket;
        AnimatedSprite nuke_button;
        AnimatedSprite bomber_button;
        AnimatedSprite skirt_button;
        TextureRegion tex_wheel;
        TextureRegion tex_ground;
        TextureRegion tex_ground_support;
        TextureRegion tex_ground_superior;
        TextureRegion tex_mine_inside;
        TextureRegion tex_sandbag;
        TextureRegion tex_moveLeft;
        TextureRegion tex_moveRight;
        TextureRegion tex_bar;
        TextureRegion tex_bar_ball;
        TextureRegion tex_skirt;
        TextureRegion tex_rock;
        TextureRegion tex_aim;
        TextureRegion tex_button_cancel;
        TextureRegion tex_aimhelper;
        ChangeableText Reloading;
        ChangeableText select_target;
        Font font;
        TiledTextureRegion tile_usa_tank;
        TiledTextureRegion tile_nazi_tank;
        TiledTextureRegion tile_button_airstrike;
        TiledTextureRegion tile_button_rocket;
        TiledTextureRegion tile_button_nuke;
        TiledTextureRegion tile_button_shield;
       
        /**
         * Trajectory dots, filled once in Map10 and reused for every preview.
         */
        ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
        SmoothCamera camera;
       
        Line AimLine;

        PhysicsWorld mPhysicsWorld;
       
        // A reference to the first tank
        Tank tank1;
        Tank tank2;
        Tank tank3;
        Tank tank4;

        // A reference to the first tanks body
        Body tank1_body;
        Body rocket_body;
        Body wheel1_body;
        Body wheel2_body;
        Body wheel3_body;
        Body wheel4_body;
        Body wheel5_body;
        Body wheel6_body;
        Body wheel7_body;
       
        Body ball_body;
        Body ball_body2;
        Body ball_body3;
        Body ball_body4;
       
       /**
        * Wheel motors joining each wheel to tank1_body. Their speed is set only by the movement
        * buttons.
        */
       RevoluteJoint motor1;
       RevoluteJoint motor2;
       RevoluteJoint motor3;
       RevoluteJoint motor4;
       RevoluteJoint motor5;
       RevoluteJoint motor6;
       RevoluteJoint motor7;
       
        /**
         * Shared by the tank hull, the wheels, the ground and the sandbag: density 1, elasticity
         * 0.2 and friction 0.5.
         */
        final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(
                        1, 0.2f, 0.5f);
       
        /**
         * Posted on mHandler for a delayed enemy shot. The body re-posts onto the engine's update
         * thread, so enemy2Fire runs there like the rest of the game logic.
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
       
        /**
         * This is the same two-step hop as shoot2, for the third tank.
         */
        Runnable shoot3 = new Runnable() {

                public void run() {
                        mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                        enemy3Fire();
                                }

                        });
                }

        };
       
       
        public void Map10() {
                // A black fill with a change rate of 5 per second. Its single layer has parallax
                // factor 0, so it stays still, and the picture's bottom sits on the camera's
                // bottom edge.
                AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
                        0, 0, 0, 5);
                autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
                        0, new Sprite(0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));
                // First Layer of Background
               
                gameScene.setBackground(autoParallaxBackground);
               
                // Hidden until a nuke or bomber target is being chosen. The cancel buttons below
                // hide it again.
                select_target = new ChangeableText(300, 100, font, "Select Target Area :");
                select_target.setColor(1,0,0);
                gameHUD.attachChild(select_target);
                select_target.setVisible(false);
               
                // Cancel for bomber targeting, at the same spot as the nuke cancel. It leaves
                // bomber mode, hides the prompt and calls EnableForBomber.
                cancel2 = new Sprite(680,90, tex_button_cancel){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                isBomberMode= false;
                                select_target.setVisible(false);
                                EnableForBomber();
                                break;
                                }
                                return true;
                        }
                };
                gameHUD.attachChild(cancel2);
                cancel2.setVisible(false);
               
                // Cancel for nuke targeting. It also stops the alarm that the nuke button started.
                cancel = new Sprite(680,90, tex_button_cancel.deepCopy()){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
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
               
                skirt = new Sprite(0,0,tex_skirt);
                // One-shot armour. Tile 0 means available and tile 1 used. The starting tile is
                // read from SkirtAllowed, so the button matches whatever state the flag already
                // holds.
                skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (SkirtAllowed) {
                                tank1.isArmoured =true;
                                gameScene.attachChild(skirt);
                                SkirtAllowed = false;
                                skirt_button.setCurrentTileIndex(1);
                                SoundPutArmour();
                                }

                                break;
                                }
                                return true;
                                };
                };
                if (SkirtAllowed)
                skirt_button.setCurrentTileIndex(0);
                else
                skirt_button.setCurrentTileIndex(1);
                gameHUD.attachChild(skirt_button);
                gameHUD.registerTouchArea(skirt_button);
               
                // Arms a rocket for the next shot, once per RocketAllowed. While canShootRocket is
                // set, the release handler plays the rocket sound.
                rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (RocketAllowed) {
                                canShootRocket = true;
                                RocketAllowed = false;
                                rocket_button.setCurrentTileIndex(1);
                                }

                                break;
                                }
                                return true;
                                };
                };
                if (RocketAllowed)
                rocket_button.setCurrentTileIndex(0);
                else
                rocket_button.setCurrentTileIndex(1);
                gameHUD.attachChild(rocket_button);
                gameHUD.registerTouchArea(rocket_button);
               
                nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (NukeAllowed) {
                                AddTargetSelector();
                                // Stops any alarm still playing before starting it again.
                                SoundAlarmStop();
                                SoundAlarm();
                                }

                                break;
                                }
                                return true;
                                };
                };
                if (NukeAllowed)
                nuke_button.setCurrentTileIndex(0);
                else
                nuke_button.setCurrentTileIndex(1);
                gameHUD.attachChild(nuke_button);
                gameHUD.registerTouchArea(nuke_button);
               
                // BomberAllowed and NukeAllowed start false, so these buttons begin on tile 1 and
                // do nothing until the flags are set.
                bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {

                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                switch (pAreaTouchEvent.getAction()) {

                                case TouchEvent.ACTION_DOWN:
                                if (BomberAllowed)
                                AddTargetSelectorBomber();

                                break;
                                }
                                return true;
                                };
                };
                if (BomberAllowed)
                bomber_button.setCurrentTileIndex(0);
                else
                bomber_button.setCurrentTileIndex(1);
                gameHUD.attachChild(bomber_button);
                gameHUD.registerTouchArea(bomber_button);

                power_bar = new Sprite(20,10,tex_bar);
                gameHUD.attachChild(power_bar);

                power_shot = new Sprite(25, 13, tex_bar_ball);
                gameHUD.attachChild(power_shot);
               
                moveLeft = new Sprite(20,410,tex_moveLeft){
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                        if (!tank1.isDEAD)
                                        {
                                        // All seven motors get the same speed, in radians per
                                        // second as Box2D joint motors use. moveRight uses the
                                        // opposite sign to turn the wheels the other way.
                                        motor1.setMotorSpeed(7);
                                        motor2.setMotorSpeed(7);
                                        motor3.setMotorSpeed(7);
                                        motor4.setMotorSpeed(7);
                                        motor5.setMotorSpeed(7);
                                        motor6.setMotorSpeed(7);
                                        motor7.setMotorSpeed(7);
                                        }
                                        break;
                                // Releasing stops the motors even if the tank died during the
                                // press.
                                case TouchEvent.ACTION_UP:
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
                        public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                        float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                switch (pAreaTouchEvent.getAction()) {
                                case TouchEvent.ACTION_DOWN:
                                        if (!tank1.isDEAD)
                                        {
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
                                }
                        return true;
                        }
                };
                gameHUD.attachChild(moveRight);
                gameHUD.registerTouchArea(moveRight);
               
                Reloading = new ChangeableText(50,60,font,"Reloading...");
                gameHUD.attachChild(Reloading);
                Reloading.setVisible(false);
               
                // The player tank. Pressing on the hull starts an aim, dragging sets power and
                // direction, and releasing fires.
                tank1 = new Tank("Player1", new AnimatedSprite(15,190,tile_usa_tank.deepCopy()){

                                @Override
                                public boolean onAreaTouched(
                                                TouchEvent pSceneTouchEvent,
                                                float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                        // Always returns true, so every press, move and release on
                                        // the hull is consumed here.
                                        if (pSceneTouchEvent.isActionDown())
                                        {
                                        // The anchor sits 30 px right of and 30 px above the
                                        // finger, and all power and velocity values are measured
                                        // from it rather than from the touch point. For example, a
                                        // touch at (100, 200) gives an anchor of (130, 170).
                                        px = pSceneTouchEvent.getX() + 30;
                                        py = pSceneTouchEvent.getY() - 30;
                                        isAimSpanning = true;
                                                if (isAimSpanning)
                                                {
                                                        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+ tank1.TankBody.getHeight()/6);
                                                        AimLine.setColor(1,0,0);
                                                        gameScene.attachChild(AimLine);
                                                        aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY() - tank1.TankBody.getHeight()/4,tex_aim);
                                                        gameScene.attachChild(aim);
                                                        // The movement buttons are unregistered while
                                                        // aiming, so a drag across them cannot drive the
                                                        // tank. They are registered again on release.
                                                        gameHUD.unregisterTouchArea(moveLeft);
                                                        gameHUD.unregisterTouchArea(moveRight);
                                        }
                                        }
                                        else if (pSceneTouchEvent.isActionMove())
                                        {
                                        // The power marker's x becomes the straight-line drag
                                        // distance from the anchor, and its y stays where it is.
                                        // For example, with the anchor at (130, 170) and the
                                        // finger at (100, 210), dx = 30 and dy = 40, so x = 50.
                                        power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())),power_shot.getY());
                                        if (isAimSpanning)
                                        {
                                        AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+ tank1.TankBody.getHeight()/7);
                                        aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
                                        // This velocity only feeds the DrawTraject preview. It is
                                        // recomputed on every move and replaced by the
                                        // divide-by-10 value on release.
                                        vx = (px-pSceneTouchEvent.getX())/1.775f;
                                        vy = (py-pSceneTouchEvent.getY())/1.775f;
                                        DrawTraject(px,py,vx,vy);
                                        }
                                        }
                                        else if (pSceneTouchEvent.isActionUp())
                                        {
                                        // The launch velocity divides the drag by 10, but the
                                        // preview during the drag divides by 1.775, so changing
                                        // one scale leaves the other untouched. For example, a 90
                                        // px drag gives vx = 9 here and about 50.7 in the preview.
                                        vx = (px-pSceneTouchEvent.getX())/10;
                                        vy = (py-pSceneTouchEvent.getY())/10;
                                        System.out.println("VX ="+vx);
                                        System.out.println("VY ="+vy);
                                        // A shot leaves only when the release lies left of and
                                        // below the anchor, which gives vx > 0 and vy < 0:
                                        // rightward and upward on screen, because y grows
                                        // downward. For example, with the anchor at (130, 170), a
                                        // release at (40, 260) gives vx = 9 and vy = -9 and fires.
                                        // A release on the anchor itself gives 0 and 0 and fires
                                        // nothing.
                                        if (vx> 0 && vy < 0 && canShoot)
                                        {
                                        if (canShootRocket)
                                        SoundRocket();
                                        else
                                        SoundShoot();
                                        addBall(px,py,vx,vy);
                                        GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
                                        canShoot = false;
                                        Reloading.setVisible(true);
                                        // After firing, the hull stops taking touches, so no new
                                        // aim can start until it is registered as a touch area
                                        // again. canShoot stays false in the meantime.
                                        gameScene.unregisterTouchArea(tank1.TankBody);
                                        }
                                        if (AimLine != null)
                                        {
                                        // Detaching is queued onto the update thread so the scene
                                        // graph is not changed while the engine is walking it.
                                        mEngine.runOnUpdateThread(new Runnable(){
                        public void run()
                        {
                                AimLine.detachSelf();
                        }
                });
                                        }
                                        if (aim != null)
                                        {
                mEngine.runOnUpdateThread(new Runnable(){
                        public void run()
                        {
                                aim.detachSelf();
                        }
                });
                                        }
                                        // The power marker goes back to where it was created, and
                                        // power to 0, ready for the next aim.
                                        power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
                                        power = 0;
                                    // allow2shoot is posted 5000 ms later on every release,
                                    // whether or not a shot was fired.
                                    mHandler.postDelayed(allow2shoot, 5000);
                                    isAimSpanning = false;
                                    gameHUD.registerTouchArea(moveLeft);
                                    gameHUD.registerTouchArea(moveRight);
                                        }
                                        return true;
                                }
                                                },false,false,true,false);
                tank1.TankBody.setCurrentTileIndex(0); // Start as usa tank
               
                tank2 = new Tank("Player2", new AnimatedSprite(700,335,tile_nazi_tank.deepCopy()),false,false,false,true);
                tank2.TankBody.setCurrentTileIndex(1); // Start as nazi tank
                // Children draw in attach order. tank2 is attached before the grounds and sandbag,
                // so those draw over it. Tanks 1, 3 and 4 are attached after them and draw on top.
                gameScene.attachChild(tank2.TankBody);
               
                tank3 = new Tank("Player3", new AnimatedSprite(700,205,tile_nazi_tank.deepCopy()),false,false,false,true);
                tank3.TankBody.setCurrentTileIndex(1); // Start as nazi tank
               
                tank4 = new Tank("Player4", new AnimatedSprite(700,80,tile_nazi_tank.deepCopy()),false,false,false,true);
                tank4.TankBody.setCurrentTileIndex(1); // Start as nazi tank
               
                // Seven wheels sit 15 px apart, from x 10 to 100, at y 220, just under the hull
                // placed at (15, 190).
                final Sprite wheel1 = new Sprite(10,220, tex_wheel.deepCopy());
                final Sprite wheel2 = new Sprite(25,220, tex_wheel.deepCopy());
                final Sprite wheel3 = new Sprite(40,220, tex_wheel.deepCopy());
                final Sprite wheel4 = new Sprite(55,220, tex_wheel.deepCopy());
                final Sprite wheel5 = new Sprite(70,220, tex_wheel.deepCopy());
                final Sprite wheel6 = new Sprite(85,220, tex_wheel.deepCopy());
                final Sprite wheel7 = new Sprite(100,220, tex_wheel.deepCopy());
               
                // Rocks start above or at the top edge at staggered heights of -500, 0 and -900.
                final Sprite rock1 = new RockSprite(90, -500, tex_rock);
                gameScene.attachChild(rock1);
                final Sprite rock2 = new RockSprite(190, 0, tex_rock);
                gameScene.attachChild(rock2);
                final Sprite rock3 = new RockSprite(290, -900, tex_rock); 
                gameScene.attachChild(rock3);
               
                final Sprite ground_superior = new Sprite(-400, 0, tex_ground_superior);
                gameScene.attachChild(ground_superior);
               
                // PhysicsHandler moves ground_superior by whatever velocity it is given, and
                // nothing here sets one.
                PhysicsHandler physicshandler = new PhysicsHandler(ground_superior);
                ground_superior.registerUpdateHandler(physicshandler);
               
                final Sprite ground = new Sprite(0, 380, tex_ground);
                gameScene.attachChild(ground);
                
                final Sprite ground_support = new Sprite(700,250,tex_ground_support);
                gameScene.attachChild(ground_support);
               
                final Sprite ground_support2 = new Sprite(700,125,tex_ground_support);
                gameScene.attachChild(ground_support2);
                
                final Sprite sandbag1 = new Sprite(650,340,tex_sandbag);
                gameScene.attachChild(sandbag1);
               
                gameScene.attachChild(tank1.TankBody);
                gameScene.attachChild(tank3.TankBody);
                gameScene.attachChild(tank4.TankBody);
               
                gameScene.attachChild(wheel1);
                gameScene.attachChild(wheel2);
                gameScene.attachChild(wheel3);
                gameScene.attachChild(wheel4);
                gameScene.attachChild(wheel5);
                gameScene.attachChild(wheel6);
                gameScene.attachChild(wheel7);
               
                // Gravity is +9.81 on y, which points down the screen because y grows downward.
                // The world must exist before any of the body or joint calls below.
                mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
               
                // Only the bottom, the roof and the left edge get walls. Each is 2 px thick and
                // spans the 800 x 480 camera, and nothing bounds the right edge.
                final Rectangle botton = new Rectangle(0,CAMERA_HEIGHT - 2,CAMERA_WIDTH, 2);
                botton.setColor(0,0,0);
                final Rectangle roof = new Rectangle(0,0,CAMERA_WIDTH, 2);
                roof.setColor(0,0,0);
                final Rectangle left = new Rectangle(0,0,2, CAMERA_HEIGHT);
                left.setColor(0,0,0);
               
                // Density 0, elasticity 0.1 and friction 0.5. Static bodies ignore density.
                final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
                PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
                PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
                PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
               
                gameScene.attachChild(botton);
                gameScene.attachChild(roof);
                gameScene.attachChild(left);
               
                // Register a PhysicsWorld Update-Handler, so the scene is updated with the PhysicsWorld
                gameScene.registerUpdateHandler(mPhysicsWorld);
               
                // Create a Body for our first Tank
                tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
               
                // Physic Connector To Entity, So the simulated Body adjusts the Position of the Entity.
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                tank1.TankBody, tank1_body, true, true) {
                        // The skirt has no body of its own. While tank1 is armoured, it is moved
                        // to the hull's top-left corner on every physics update.
                        public void onUpdate(float pSecondsElapsed) {
                                super.onUpdate(pSecondsElapsed);
                               
                                if (Episode4.this.tank1.isArmoured)
                                {
                                        Episode4.this.skirt.setPosition(Episode4.this.tank1.TankBody.getX(),Episode4.this.tank1.TankBody.getY());
                                }
                        }
                });
         
                tank1_body.setUserData("tank1");
               
                wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel1,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,wheel1_body,true,true));
               
                wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel2,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,wheel2_body,true,true));
               
                wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel3,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,wheel3_body,true,true));
               
                wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel4,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,wheel4_body,true,true));
               
                wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel5,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,wheel5_body,true,true));
               
                wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel6,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,wheel6_body,true,true));
               
                wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel7,BodyType.DynamicBody,FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,wheel7_body,true,true));
               
                RevoluteJointDef jointdef1 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
               
                // The anchor is the wheel's own centre, so the wheel turns about its axle on the
                // hull. maxMotorTorque 30 caps how hard the motor drives toward motorSpeed.
                MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
                MotorConfig1.enableMotor = true;
                MotorConfig1.motorSpeed = 0;
                MotorConfig1.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef2 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
               
                MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
                MotorConfig2.enableMotor = true;
                MotorConfig2.motorSpeed = 0;
                MotorConfig2.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef3 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
               
                MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
                MotorConfig3.enableMotor = true;
                MotorConfig3.motorSpeed = 0;
                MotorConfig3.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef4 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
               
                MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
                MotorConfig4.enableMotor = true;
                MotorConfig4.motorSpeed = 0;
                MotorConfig4.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef5 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
               
                MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
                MotorConfig5.enableMotor = true;
                MotorConfig5.motorSpeed = 0;
                MotorConfig5.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef6 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
               
                MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
                MotorConfig6.enableMotor = true;
                MotorConfig6.motorSpeed = 0;
                MotorConfig6.maxMotorTorque = 30;
               
                RevoluteJointDef jointdef7 = new RevoluteJointDef();
                RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
               
                MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
                MotorConfig7.enableMotor = true;
                MotorConfig7.motorSpeed = 0;
                MotorConfig7.maxMotorTorque = 30;
               
                // Joints are created only after both of their bodies exist. motor1 to motor7 drive
                // wheels 1, 4, 2, 3, 5, 6 and 7. Every motor always gets the same speed, so this
                // order does not change behaviour.
                motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
                motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
                motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
                motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
                motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
                motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
                motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
               
                final Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                ground, xau_body, true, true));
               
                final Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
                mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                                sandbag1, sandbag_body, true, true));
               
                gameScene.registerUpdateHandler(new IUpdateHandler() {

                                @Override
                                public void reset() {
                                }

                                @Override
                                public void onUpdate(float pSecondsElapsed) {
                                        // This runs once per frame on the update thread. DropNuke
                                        // and DropBomb are called every frame, whether or not a
                                        // nuke or bomber is active.
                                        DropNuke();
                                        DropBomb();
                                       
                                        // Projectiles are not detached on impact. They are parked
                                        // at (1000, 1000) so the same sprite and body can be
                                        // reused. The park is queued with runOnUpdateThread, so
                                        // later checks in this same frame still see the projectile
                                        // where it hit, and one frame can count it against both
                                        // the ground and a tank.
                                        if (Episode4.this.rocket != null && rocketCanCollide)
                                        {
                                        if  (Episode4.this.rocket.collidesWith(ground) || Episode4.this.rocket.collidesWith(ground_superior)
                                                        || Episode4.this.rocket.collidesWith(ground_support)|| Episode4.this.rocket.collidesWith(ground_support2)) {
                                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                                }
                                        if (Episode4.this.rocket.collidesWith(tank2.TankBody)) {
                        player2washitbyrocket = true;
                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                            if (player2washitbyrocket)
                            {
                                // A rocket hit sets HitPoints to 5, past the kill threshold of 4,
                                // so one rocket wrecks the tank outright. The 6-second fire timer
                                // tests HitPoints < 4, so the wrecked tank also stops firing.
                                tank2.HitPoints = 5;
                                    // The two arguments are column and row of the tiled texture.
                                    // Column 1 is the nazi tank, the row is the damage stage, and
                                    // row 4 is the wrecked frame.
                                    tank2.TankBody.setCurrentTileIndex(1,4);
                                    player2washitbyrocket = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
                            }
                    }
                    if (Episode4.this.rocket.collidesWith(tank3.TankBody)) {
                        player3washitbyrocket = true;
                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                            if (player3washitbyrocket)
                            {
                            tank3.HitPoints = 5;
                            tank3.TankBody.setCurrentTileIndex(1,4);
                                    player3washitbyrocket = false;
                                    tank3.isDEAD = true;
                                    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
                            }
                    }
                    if (Episode4.this.rocket.collidesWith(tank4.TankBody)) {
                        player4washitbyrocket = true;
                        rocketCanCollide = false;
                            ShotExplosion(Episode4.this.rocket.getX()-Episode4.this.rocket.getWidth()*2,Episode4.this.rocket.getY()-Episode4.this.rocket.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.rocket_body.setTransform(1000,1000,0);
                                        Episode4.this.rocket.setPosition(1000, 1000);
                                }

                            });
                        rocketCanCollide = true;
                            if (player4washitbyrocket)
                            {
                                tank4.HitPoints = 5;
                                    tank4.TankBody.setCurrentTileIndex(1,4);
                                    player4washitbyrocket = false;
                                    tank4.isDEAD = true;
                                    putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
                            }
                    }
                }
                                       
                                        if (Episode4.this.ball != null && ballCanCollide) {
                    if  (Episode4.this.ball.collidesWith(ground) || Episode4.this.ball.collidesWith(ground_superior)
                                || Episode4.this.ball.collidesWith(ground_support)) {
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                                        }

                    if (Episode4.this.ball.collidesWith(tank2.TankBody)) {
                        player2washit = true;
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                            if (player2washit) {
                            // Each shell hit adds one point. Rows 1 to 3 show the damage stage,
                            // and the fourth hit (HitPoints 4) wrecks the tank. For example,
                            // HitPoints 2 becomes 3 and shows row 3.
                            tank2.HitPoints ++;
                            if (tank2.HitPoints >= 4)
                            {
                                    tank2.TankBody.setCurrentTileIndex(1,4);
                                    player2washit = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
                            }
                            else
                            {
                                    tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
                                    player2washit = false;
                            }
                            }
                    }

                    if (Episode4.this.ball.collidesWith(tank3.TankBody)) {
                        player3washit = true;
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                            if (player3washit) {
                            tank3.HitPoints ++;
                            if (tank3.HitPoints >= 4)
                            {
                                    tank3.TankBody.setCurrentTileIndex(1,4);
                                    player3washit = false;
                                    tank3.isDEAD = true;
                                    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
                            }
                            else
                            {
                                    tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
                                    player3washit = false;
                            }
                            }
                    }
                   
                    if (Episode4.this.ball.collidesWith(tank4.TankBody)) {
                        player4washit = true;
                        ballCanCollide = false;
                            ShotExplosion(Episode4.this.ball.getX()-Episode4.this.ball.getWidth()*2,Episode4.this.ball.getY()-Episode4.this.ball.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body.setTransform(1000,1000,0);
                                        Episode4.this.ball.setPosition(1000, 1000);
                                }

                            });
                        ballCanCollide = true;
                            if (player4washit) {
                            tank4.HitPoints ++;
                            if (tank4.HitPoints >= 4)
                            {
                                    tank4.TankBody.setCurrentTileIndex(1,4);
                                    player4washit = false;
                                    tank4.isDEAD = true;
                                    putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_tank, tank4.TankBody);
                            }
                            else
                            {
                                    tank4.TankBody.setCurrentTileIndex(1,tank4.HitPoints);
                                    player4washit = false;
                            }
                            }
                    }
                }
                                       
                                        // Enemy shells are checked only against the ground, the
                                        // upper ground and tank1.
                                        if (Episode4.this.ball2 != null && ball2CanCollide) {
                    if  (Episode4.this.ball2.collidesWith(ground) || Episode4.this.ball2.collidesWith(ground_superior)) {
                        ball2CanCollide = false;
                            ShotExplosion(Episode4.this.ball2.getX()-Episode4.this.ball2.getWidth()*2,Episode4.this.ball2.getY()-Episode4.this.ball2.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body2.setTransform(1000,1000,0);
                                        Episode4.this.ball2.setPosition(1000, 1000);
                                }
                            });
                        ball2CanCollide = true;
                                        }

                    if (Episode4.this.ball2.collidesWith(tank1.TankBody)) {
                        player1washit = true;
                        ball2CanCollide = false;
                            ShotExplosion(Episode4.this.ball2.getX()-Episode4.this.ball2.getWidth()*2,Episode4.this.ball2.getY()-Episode4.this.ball2.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body2.setTransform(1000,1000,0);
                                        Episode4.this.ball2.setPosition(1000, 1000);
                                }

                            });
                        ball2CanCollide = true;
                            if (player1washit) {
                            // The skirt takes the whole hit. It clears isArmoured and detaches the
                            // skirt instead of adding a point, and the tile is redrawn at the
                            // unchanged stage. Only one hit is absorbed, because the shield button
                            // sets SkirtAllowed to false after its first use.
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                            }
                                    });
                            }
                            else
                            tank1.HitPoints++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                    }
                }
               
                                        if (Episode4.this.ball3 != null && ball3CanCollide) {
                    if  (Episode4.this.ball3.collidesWith(ground) || Episode4.this.ball3.collidesWith(ground_superior)) {
                        ball3CanCollide = false;
                            ShotExplosion(Episode4.this.ball3.getX()-Episode4.this.ball3.getWidth()*2,Episode4.this.ball3.getY()-Episode4.this.ball3.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body3.setTransform(1000,1000,0);
                                        Episode4.this.ball3.setPosition(1000, 1000);
                                }

                            });
                        ball3CanCollide = true;
                                        }

                    if (Episode4.this.ball3.collidesWith(tank1.TankBody)) {
                        player1washit = true;
                        ball3CanCollide = false;
                            ShotExplosion(Episode4.this.ball3.getX()-Episode4.this.ball3.getWidth()*2,Episode4.this.ball3.getY()-Episode4.this.ball3.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body3.setTransform(1000,1000,0);
                                        Episode4.this.ball3.setPosition(1000, 1000);
                                }

                            });
                        ball3CanCollide = true;
                            if (player1washit) {
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                            }
                                    });
                            }
                            else
                            tank1.HitPoints++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                    }
                }
                                       
                                        if (Episode4.this.ball4 != null && ball4CanCollide) {
                    if  (Episode4.this.ball4.collidesWith(ground) || Episode4.this.ball4.collidesWith(ground_superior)) {
                        ball4CanCollide = false;
                            ShotExplosion(Episode4.this.ball4.getX()-Episode4.this.ball4.getWidth()*2,Episode4.this.ball4.getY()-Episode4.this.ball4.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body4.setTransform(1000,1000,0);
                                        Episode4.this.ball4.setPosition(1000, 1000);
                                }

                            });
                        ball4CanCollide = true;
                                        }

                    if (Episode4.this.ball4.collidesWith(tank1.TankBody)) {
                        player1washit = true;
                        ball4CanCollide = false;
                            ShotExplosion(Episode4.this.ball4.getX()-Episode4.this.ball4.getWidth()*2,Episode4.this.ball4.getY()-Episode4.this.ball4.getHeight()*2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        Episode4.this.ball_body4.setTransform(1000,1000,0);
                                        Episode4.this.ball4.setPosition(1000, 1000);
                                }

                            });
                        ball4CanCollide = true;
                            if (player1washit) {
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                            }
                                    });
                            }
                            else
                            tank1.HitPoints++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                    }
                }
                       
                                        // A rock hit on tank1 counts like a shell hit, under the
                                        // same skirt rule. Afterwards the rock is lifted to y =
                                        // -200, keeping its x.
                                        if(tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody)){
                                                tank1CanCollidewithRock1 = false;
                            RockExplosion(rock1.getX()-10,rock1.getY() +5);
                            mEngine.runOnUpdateThread(new Runnable()
                                                        {

                                                                public void run()
                                                                {
                                                                        rock1.setPosition(rock1.getX(),-200);
                                                                }

                                                        });
                                                if (tank1.isArmoured)
                                                {
                                                        tank1.isArmoured = false;
                                                        mEngine.runOnUpdateThread(new Runnable()
                                                        {
                                                                public void run()
                                                                {
                                                                        skirt.detachSelf();
                                                                        tank1CanCollidewithRock1 = true;
                                                                }
                                                        });
                                                }
                                                else
                                                {
                                                tank1.HitPoints ++;
                                                if (tank1.HitPoints >= 4)
                                                {
                                                tank1.TankBody.setCurrentTileIndex(0,4);
                                                player1washit = false;
                                                tank1.isDEAD = true;
                                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                                                }
                                                else
                                                {
                                                tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                                                player1washit = false;
                                                }
                                                }
                                                        tank1CanCollidewithRock1 = true;
                        }
                       
                                        if(tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody)){
                                                tank1CanCollidewithRock2 = false;
                            RockExplosion(rock2.getX()-10,rock2.getY() +5);
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        rock2.setPosition(rock2.getX(),-200);
                                }

                            });
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                                    tank1CanCollidewithRock2 = true;
                                            }
                                    });
                            }
                            else
                            {
                            tank1.HitPoints ++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                                                tank1CanCollidewithRock2 = true;
                         }
                         
                         if(tank1CanCollidewithRock3 && rock3.collidesWith(tank1.TankBody)){
                                 tank1CanCollidewithRock3 = false;
                            RockExplosion(rock3.getX()-10,rock3.getY() +5);
                            mEngine.runOnUpdateThread(new Runnable()
                            {

                                public void run()
                                {
                                        rock3.setPosition(rock3.getX(),-200);
                                }

                            });
                            if (tank1.isArmoured)
                            {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable()
                                    {
                                            public void run()
                                            {
                                                    skirt.detachSelf();
                                                    tank1CanCollidewithRock3 = true;
                                            }
                                    });
                            }
                            else
                            {
                            tank1.HitPoints ++;
                            if (tank1.HitPoints >= 4)
                            {
                            tank1.TankBody.setCurrentTileIndex(0,4);
                            player1washit = false;
                            tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
                            }
                            else
                            {
                            tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
                            player1washit = false;
                            }
                            }
                                tank1CanCollidewithRock3 = true;
                                        }
                        
                        // Both checks run on every frame, so setDefeat and setVictory are called
                        // again each frame for as long as their condition holds.
                        if (tank1.isDEAD)
                                setDefeat();
                        // On booleans, & evaluates all three operands and gives the same result as
                        // &&.
                        if (tank2.isDEAD && tank3.isDEAD & tank4.isDEAD)
                                setVictory();
                                }

                        });
               
                // This is a pool of 180 trajectory dots, created once and parked off-screen at
                // (-10, -10). get(i) assumes the list was empty before the loop, so that the i-th
                // add lands at index i.
                for (int i=0 ; i < 180 ; i++)
                {
                Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
                gameScene.attachChild(Aimers.get(i));
                }
               
                // Every 6 s each surviving enemy fires, staggered: tank2 at once, tank3 after 1 s
                // and tank4 after 3 s. Surviving here means HitPoints < 4, so a rocket kill
                // (HitPoints 5) also silences a tank.
                gameScene.registerUpdateHandler(new TimerHandler(6, true,
                new ITimerCallback() {

                public void onTimePassed(TimerHandler pTimerHandler) {
                        if (Episode4.this.tank2.isAI && tank2.HitPoints < 4)
                        {
                                enemyFire();
                        }
                        if (Episode4.this.tank3.isAI && tank3.HitPoints < 4)
                        {
                                // This is delayed through mHandler. shoot2 and shoot3 hop back
                                // onto the update thread before they fire.
                                mHandler.postDelayed(shoot2,1000);
                                }
                                if (Episode4.this.tank4.isAI && tank4.HitPoints < 4)
                        {
                        mHandler.postDelayed(shoot3,3000);
                        }
                        }
                }));
                // Schedules allow2shoot one second after setup. canShoot already starts true.
                mHandler.postDelayed(allow2shoot, 1000);
                // The HUD is attached to the camera last, after all of its controls exist.
                camera.setHUD(gameHUD);
               
        }

       
}
