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
 * Activity for this level. Map1 builds the HUD, the four tanks, the physics world and the
 * per-frame rules. The touch callbacks, the scene update handler and Runnables posted through
 * mHandler all share state through the fields below.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener,
        Scene.IOnSceneTouchListener {

    /**
     * Map1 fills this with 180 trajectory dots. Each is attached to gameScene and parked at (-10,
     * -10), just outside the visible area.
     */
    ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
    ChangeableText select_target, Reloading;
    TextureRegion tex_sandbag, tex_wheel, tex_ground, tex_background, tex_aim,
            tex_aimhelper, tex_button_cancel, tex_ground_support, tex_skirt, tex_moveLeft,
            tex_moveRight, tex_bar, tex_bar_ball;
    TiledTextureRegion tile_usa_tank, tile_nazi_tank, tile_nazi_gun, tile_button_rocket,
            tile_button_nuke, tile_button_shield, tile_button_airstrike;
    AnimatedSprite rocket_button, nuke_button, skirt_button, bomber_button;
    Sprite skirt, moveLeft, moveRight, power_shot, power_bar;
    /**
     * These sizes place the background against the bottom edge and put the right wall at x = 800 -
     * 2 = 798.
     */
    float CAMERA_WIDTH = 800;
    float CAMERA_HEIGHT = 480;
    float vx, vy;
    float px, py;
    float power = 0;
    Font font;
    /**
     * Density 1, elasticity 0.2, friction 0.5. Tanks, wheels, ground, sandbag and tower all share
     * this one fixture definition.
     */
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
    Scene gameScene;
    SmoothCamera camera;
    Tank tank1, tank2, tank3, tank4;
    HUD gameHUD;
    RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7, motor8, motor9,
            motor10, motor11, motor12, motor13, motor14, motor15;
    /**
     * Each sprite here pairs with the body of the same position in the next list (ball with
     * ball_body, and so on). The collision code always moves both together.
     */
    PixelPerfectSprite ball, ball2, ball3, ball4, rocket, nuke, bomb;
    Body ball_body, ball_body2, ball_body3, ball_body4, rocket_body, nuke_body,
            bomb_body;
    /**
     * Tank1 clears this when it fires. Map1 never sets it back itself.
     */
    boolean canShoot = true;
    boolean isAimSpanning = false;
    boolean SkirtAllowed = true;
    boolean RocketAllowed = true, canShootRocket = false;
    boolean NukeAllowed = true, isNukeMode = false;
    boolean BomberAllowed = true, isBomberMode = false;
    Body wheel1_body, wheel2_body, wheel3_body, wheel4_body, wheel5_body,
            wheel6_body, wheel7_body, wheel8_body, wheel9_body, wheel10_body,
            wheel11_body, wheel12_body, wheel13_body, wheel14_body, wheel15_body;
    boolean ballCanCollide = true, rocketCanCollide = true, bombCanCollide = true,
            nukeCanCollide = true;
    boolean ball2CanCollide = true, ball3CanCollide = true, ball4CanCollide = true;
    /**
     * In the update handler these are set and cleared inside one collision branch, so they carry
     * nothing from one frame to the next.
     */
    boolean player1washit = false, player2washit = false, player2washitbyrocket = false;
    Sprite cancel2;
    Line AimLine;
    Sprite aim, cancel;
    boolean player3washit = false, player3washitbyrocket = false,
            player4washit = false, player4washitbyrocket = false;
    PhysicsWorld mPhysicsWorld;
    Body tank1_body, tank2_body, tank3_body;
    Handler mHandler;

    /**
     * mHandler runs this on the handler's thread, not on the engine's update thread.
     * runOnUpdateThread queues enemy2Fire so its scene and physics changes happen between engine
     * updates.
     */
    Runnable shoot2 = new Runnable() {
        @Override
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
     * Same hop as shoot2: the handler thread queues enemy3Fire onto the update thread.
     */
    Runnable shoot3 = new Runnable() {
        @Override
        public void run() {
            mEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    enemy3Fire();
                }
            });
        }
    };

    /**
     * Builds the whole level. gameScene, gameHUD, camera, font, mHandler and every texture region
     * must already exist. Sprites are created before the physics world because each body takes its
     * size and position from its sprite.
     */
    public void Map1() {
        // Black clear colour with a change rate of 5. The single entity has factor 0, so the
        // background never scrolls.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
                0, 0, 0, 5);
        // Bottom-aligned: y = 480 - texture height. For example, a 300 px high image starts at y =
        // 180.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
                new Sprite(0, CAMERA_HEIGHT
                - tex_background.getHeight(), tex_background)));
        gameScene.setBackground(autoParallaxBackground);
        // ///////////////////////////////
        // BombSelect
        // //////////////////////////////
        select_target = new ChangeableText(300, 100, font, "Select Target Area :");
        select_target.setColor(1, 0, 0);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);
        // Both cancel sprites sit at (680, 90) and start hidden. Map1 attaches them but never
        // registers them as touch areas, so they get no touches until something registers them.
        cancel2 = new Sprite(680, 90, tex_button_cancel) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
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
        // Pressing cancel stops the alarm before leaving nuke mode. cancel2 leaves bomber mode and
        // does not touch the alarm.
        cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
            @Override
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
        // //////////////////////////////
        // HUD Building
        // /////////////////////////////
        // skirt :
        skirt = new Sprite(0, 0, tex_skirt);
        // The shield can be used once. The first press sets the armour flag, attaches the skirt
        // and switches to tile 1. Later presses do nothing.
        skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (SkirtAllowed) {
                            tank1.isArmoured = true;
                            // The skirt goes into the world scene, not the HUD, because tank1's
                            // physics connector moves it along with the tank.
                            gameScene.attachChild(skirt);
                            SkirtAllowed = false;
                            skirt_button.setCurrentTileIndex(1);
                            SoundPutArmour();
                        }
                        break;
                }
                return true;
            }
        };
        // The tile shows the flag as it stands when Map1 runs. The flags start true, so tile 0 is
        // shown unless they were cleared before this call.
        if (SkirtAllowed)
            skirt_button.setCurrentTileIndex(0);
        else
            skirt_button.setCurrentTileIndex(1);
        gameHUD.attachChild(skirt_button);
        gameHUD.registerTouchArea(skirt_button);
        // rocket
        rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
            @Override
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
            }
        };
        if (RocketAllowed)
            rocket_button.setCurrentTileIndex(0);
        else
            rocket_button.setCurrentTileIndex(1);
        gameHUD.attachChild(rocket_button);
        gameHUD.registerTouchArea(rocket_button);
        // Nuke
        nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (NukeAllowed) {
                            AddTargetSelector();
                            SoundAlarmStop();
                            SoundAlarm();

                        }
                        break;
                }
                return true;
            }
        };
        if (NukeAllowed)
            nuke_button.setCurrentTileIndex(0);
        else
            nuke_button.setCurrentTileIndex(1);
        gameHUD.attachChild(nuke_button);
        gameHUD.registerTouchArea(nuke_button);
        // Bomber
        bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (BomberAllowed) {
                            AddTargetSelectorBomber();
                        }
                        break;
                }
                return true;
            }
        };
        if (BomberAllowed)
            bomber_button.setCurrentTileIndex(0);
        else
            bomber_button.setCurrentTileIndex(1);
        gameHUD.attachChild(bomber_button);
        gameHUD.registerTouchArea(bomber_button);
        // The power bar :
        power_bar = new Sprite(20, 10, tex_bar);
        gameHUD.attachChild(power_bar);
        // Starts at (25, 13) on the bar. While aiming, its x becomes the drag distance. On release
        // it goes back to its initial position.
        power_shot = new Sprite(25, 13, tex_bar_ball);
        gameHUD.attachChild(power_shot);
        // Move control button
        moveLeft = new Sprite(20, 410, tex_moveLeft) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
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
                    // Speed 0 with a torque limit of 30 makes the motors brake the wheels instead
                    // of letting them roll freely.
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
        // Mirror of moveLeft with the opposite motor sign. The motor list must stay the same seven
        // joints tied to tank1.
        moveRight = new Sprite(690, 410, tex_moveRight) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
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
                }
                return true;
            }
        };
        gameHUD.attachChild(moveRight);
        gameHUD.registerTouchArea(moveRight);
        // Reloading
        Reloading = new ChangeableText(50, 60, font, "Reloading...");
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);
        // /////////////////////////////////////
        // Make the Tank
        // /////////////////////////////////////
        tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The launch origin is the press point moved 30 px right and 30 px up. For
                    // example, a press at (100, 300) gives px = 130, py = 270.
                    px = pSceneTouchEvent.getX() + 30;
                    py = pSceneTouchEvent.getY() - 30;
                    // The flag is set just before it is tested, so the aim line and sight are
                    // always created on a press.
                    isAimSpanning = true;
                    if (isAimSpanning) {
                        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
                                tank1.TankBody.getX() + tank1.TankBody.getWidth(),
                                tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
                        AimLine.setColor(1, 0, 0);
                        gameScene.attachChild(AimLine);
                        aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()
                                - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()
                                / 4, tex_aim);
                        gameScene.attachChild(aim);
                        // The move buttons are removed while aiming so a drag across them does not
                        // drive the tank. Every release adds them back.
                        gameHUD.unregisterTouchArea(moveLeft);
                        gameHUD.unregisterTouchArea(moveRight);
                    }
                } else if (pSceneTouchEvent.isActionMove()) {
                    // The power dot's x is the straight-line distance from the origin to the
                    // finger. With origin (130, 270) and finger (70, 330): sqrt(60² + 60²) ≈ 84.9.
                    power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())
                            * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())
                            * (py - pSceneTouchEvent.getY())), power_shot.getY());
                    if (isAimSpanning) {
                        AimLine.setPosition(pSceneTouchEvent.getX(),
                                pSceneTouchEvent.getY(), tank1.TankBody.getX()
                                + tank1.TankBody.getWidth(), tank1.TankBody.getY()
                                + tank1.TankBody.getHeight() / 7);
                        aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,
                                tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
                        // The preview divides the drag by 1.775, while the launch divides by 10.
                        // For the same 60 px drag the preview gets about 33.8 and the shot gets 6.
                        // DrawTraject always receives the 1.775 values.
                        vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                        vy = (py - pSceneTouchEvent.getY()) / 1.775f;
                        DrawTraject(px, py, vx, vy);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    // Launch velocity is the drag vector from finger to origin divided by 10.
                    // Release at (70, 330) with origin (130, 270) gives vx = 6, vy = -6.
                    vx = (px - pSceneTouchEvent.getX()) / 10f;
                    vy = (py - pSceneTouchEvent.getY()) / 10f;
                    System.out.println("VX =" + vx);
                    System.out.println("VY =" + vy);
                    // A shot needs vx > 0 and vy < 0: the finger must end left of and below the
                    // origin, so the shell goes right and up. Release at (150, 300) gives vx = -2,
                    // so nothing fires, but the aim UI is still cleared.
                    if (vx > 0 && vy < 0 && canShoot) {
                        if (canShootRocket)
                            SoundRocket();
                        else
                            SoundShoot();
                        addBall(px, py, vx, vy);
                        GunShot(
                                tank1.TankBody.getX()
                                + tank1.TankBody.getWidth()
                                - (tank1.TankBody.getWidth() / 4),
                                tank1.TankBody.getY()
                                - (tank1.TankBody.getHeight() / 4));
                        canShoot = false;
                        Reloading.setVisible(true);
                        // After firing, tank1 is removed from the scene's touch areas, so no new
                        // aim can start until it is registered again.
                        gameScene.unregisterTouchArea(tank1.TankBody);
                    }
                    // Detaching is queued to the update thread so the scene's child list does not
                    // change while the engine walks it.
                    if (AimLine != null) {
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                AimLine.detachSelf();
                            }
                        });
                    }
                    if (aim != null) {
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                aim.detachSelf();
                            }
                        });
                    }
                    // The power display is reset on every release, whether or not a shot was
                    // fired.
                    power_shot.setPosition(power_shot.getInitialX(),
                            power_shot.getInitialY());
                    power = 0;
                    // allow2shoot is posted 5 s after every release, also when no shot was fired.
                    // Several releases in a row queue several posts.
                    mHandler.postDelayed(allow2shoot, 5000);
                    isAimSpanning = false;
                    gameHUD.registerTouchArea(moveLeft);
                    gameHUD.registerTouchArea(moveRight);

                }

                return true;
            }
        }, false, false, true, false);
        // Index 0 here and 1 for the enemies select the undamaged frames. The later (column, row)
        // calls build on them: column 0 for tank1, column 1 for the rest, and the row follows the
        // damage.
        tank1.TankBody.setCurrentTileIndex(0);
        gameScene.attachChild(tank1.TankBody);
        // tank 2
        tank2 = new Tank("Player2", new AnimatedSprite(400, 300,
                tile_nazi_tank.deepCopy()), false, false, false, true);
        // Enemy tanks use column 1 of their sheet. A ball hit moves them to row HitPoints.
        // Destruction moves them to row 4.
        tank2.TankBody.setCurrentTileIndex(1);
        gameScene.attachChild(tank2.TankBody);
        // tank3
        tank3 = new Tank("Player3", new AnimatedSprite(600, 300,
                tile_nazi_tank.deepCopy()), false, false, false, true);
        tank3.TankBody.setCurrentTileIndex(1);
        gameScene.attachChild(tank3.TankBody);
        // The gun on the tower gets no physics body, connector or wheels. It stays at (700, 160)
        // above the tower at y 200 and never falls.
        tank4 = new Tank("Player4", new AnimatedSprite(700, 160, tile_nazi_gun.deepCopy()),
                false, false, false, true);
        tank4.TankBody.setCurrentTileIndex(1);
        gameScene.attachChild(tank4.TankBody);
        // wheel
        Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
        Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
        Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
        Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
        Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
        Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
        Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());
        Sprite wheel8 = new Sprite(410, 330, tex_wheel.deepCopy());
        Sprite wheel9 = new Sprite(430, 330, tex_wheel.deepCopy());
        Sprite wheel10 = new Sprite(450, 330, tex_wheel.deepCopy());
        Sprite wheel11 = new Sprite(470, 330, tex_wheel.deepCopy());
        Sprite wheel12 = new Sprite(610, 330, tex_wheel.deepCopy());
        Sprite wheel13 = new Sprite(630, 330, tex_wheel.deepCopy());
        Sprite wheel14 = new Sprite(650, 330, tex_wheel.deepCopy());
        Sprite wheel15 = new Sprite(670, 330, tex_wheel.deepCopy());

        // The tower is a static body, so it supports nothing physically for the gun sprite. It
        // only blocks other bodies.
        Sprite tower = new Sprite(700, 200, tex_ground_support);
        gameScene.attachChild(tower);

        Sprite ground = new Sprite(0, 380, tex_ground);
        gameScene.attachChild(ground);
        Sprite sandbag1 = new Sprite(200, 340, tex_sandbag);
        gameScene.attachChild(sandbag1);

        gameScene.attachChild(wheel1);
        gameScene.attachChild(wheel2);
        gameScene.attachChild(wheel3);
        gameScene.attachChild(wheel4);
        gameScene.attachChild(wheel5);
        gameScene.attachChild(wheel6);
        gameScene.attachChild(wheel7);
        gameScene.attachChild(wheel8);
        gameScene.attachChild(wheel9);
        gameScene.attachChild(wheel10);
        gameScene.attachChild(wheel11);
        gameScene.attachChild(wheel12);
        gameScene.attachChild(wheel13);
        gameScene.attachChild(wheel14);
        gameScene.attachChild(wheel15);

        // Gravity is positive y because AndEngine's y axis points down. The second argument lets
        // bodies that come to rest sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        // Add walls here...
        Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
        left.setColor(0, 0, 0);
        Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
        right.setColor(0, 0, 0);
        // Density 0, elasticity 0.1, friction 0.5. The wall bodies are static and get no
        // connector, because their sprites never move.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody,
                wallFixtureDef);
        PhysicsFactory
        .createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
        gameScene.attachChild(left);
        gameScene.attachChild(right);
        gameScene.registerUpdateHandler(mPhysicsWorld);
        // The connector moves the sprite from the body. Its override also carries the skirt while
        // armour is active.
        tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody,
                FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true,
                true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                // super.onUpdate runs first so the sprite already has this step's position when
                // the skirt copies its top-left corner.
                if (tank1.isArmoured)
                    skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
            }
        });
        // Only tank1's body carries user data. The tank2 and tank3 bodies carry none.
        tank1_body.setUserData("tank1");

        // Physics Box for tank2
        tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body,
                true, true));
        // Physicsbox for tank3
        tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body,
                true, true));
        // //////////////////////////////
        // Make all wheels
        // //////////////////////////////
        wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body,
                true, true));
        wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body,
                true, true));
        wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body,
                true, true));
        wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body,
                true, true));
        wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body,
                true, true));
        wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body,
                true, true));
        wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body,
                true, true));
        // wheel for Enemy tank
        wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body,
                true, true));
        wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body,
                true, true));
        wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body,
                true, true));
        wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body,
                true, true));
        // tank 3 wheel
        wheel12_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel12,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel12, wheel12_body,
                true, true));
        wheel13_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel13,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel13, wheel13_body,
                true, true));
        wheel14_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel14,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel14, wheel14_body,
                true, true));
        wheel15_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel15,
                BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel15, wheel15_body,
                true, true));
        // ///////////////////
        // Make all motors
        // //////////////////
        RevoluteJointDef MotorJointDef = new RevoluteJointDef();
        // Each config pins one wheel (body A) to its hull (body B) at the wheel's centre, so the
        // wheel spins about its own axle. Motor speed 0 with max torque 30 holds the tank still
        // until a button sets a speed.
        RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor = true;
        MotorConfig1.motorSpeed = 0;
        MotorConfig1.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef2 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
        // Motor numbers do not follow wheel numbers (motor2 drives wheel4, motor3 wheel2, motor4
        // wheel3). This is harmless only while all seven are always set together.
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor = true;
        MotorConfig2.motorSpeed = 0;
        MotorConfig2.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef3 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor = true;
        MotorConfig3.motorSpeed = 0;
        MotorConfig3.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef4 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor = true;
        MotorConfig4.motorSpeed = 0;
        MotorConfig4.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef5 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
        MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor = true;
        MotorConfig5.motorSpeed = 0;
        MotorConfig5.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef6 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
        MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor = true;
        MotorConfig6.motorSpeed = 0;
        MotorConfig6.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef7 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
        MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor = true;
        MotorConfig7.motorSpeed = 0;
        MotorConfig7.maxMotorTorque = 30.0f;

        // Enemy
        RevoluteJointDef MotorJointDef8 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor = true;
        MotorConfig8.motorSpeed = 0;
        MotorConfig8.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef9 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
        MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
        MotorConfig9.enableMotor = true;
        MotorConfig9.motorSpeed = 0;
        MotorConfig9.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef10 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
        MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
        MotorConfig10.enableMotor = true;
        MotorConfig10.motorSpeed = 0;
        MotorConfig10.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef11 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
        MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
        MotorConfig11.enableMotor = true;
        MotorConfig11.motorSpeed = 0;
        MotorConfig11.maxMotorTorque = 30.0f;

        // Enemy3
        RevoluteJointDef MotorJointDef12 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig12 = new RevoluteJointDef();
        MotorConfig12.initialize(wheel12_body, tank3_body, wheel12_body.getWorldCenter());
        MotorConfig12.enableMotor = true;
        MotorConfig12.motorSpeed = 0;
        MotorConfig12.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef13 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig13 = new RevoluteJointDef();
        MotorConfig13.initialize(wheel13_body, tank3_body, wheel13_body.getWorldCenter());
        MotorConfig13.enableMotor = true;
        MotorConfig13.motorSpeed = 0;
        MotorConfig13.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef14 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig14 = new RevoluteJointDef();
        MotorConfig14.initialize(wheel14_body, tank3_body, wheel14_body.getWorldCenter());
        MotorConfig14.enableMotor = true;
        MotorConfig14.motorSpeed = 0;
        MotorConfig14.maxMotorTorque = 30.0f;
        RevoluteJointDef MotorJointDef15 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig15 = new RevoluteJointDef();
        MotorConfig15.initialize(wheel15_body, tank3_body, wheel15_body.getWorldCenter());
        MotorConfig15.enableMotor = true;
        MotorConfig15.motorSpeed = 0;
        MotorConfig15.maxMotorTorque = 30.0f;

        // Create all motors
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
        // enemy
        motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
        motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
        motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
        motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

        // Enemy3
        motor12 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig12);
        motor13 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig13);
        motor14 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig14);
        motor15 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig15);
        // ground
        Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
                BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body,
                true, true));
        Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1,
                BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
                sandbag_body, true, true));
        Body tower_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tower,
                BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tower, tower_body,
                true, true));
        // /////////////////////////////////
        // UPDATE HANDLER
        // //////////////////////////////
        gameScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // The nuke and bomb drops are handled before the collision checks below.
                DropNuke();
                DropBomb();
                if (rocket != null && rocketCanCollide) {
                    if (rocket.collidesWith(ground) || rocket.collidesWith(tower)) {
                        rocketCanCollide = false;
                        // The explosion is shifted two projectile sizes left and up. For a 10×10
                        // shell it starts 20 px left of and 20 px above the shell.
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                // The projectile is moved to (1000, 1000), outside the 800×480
                                // view, instead of being destroyed. The sprite and body references
                                // therefore stay non-null.
                                rocket_body.setTransform(1000, 1000, 0);
                                rocket.setPosition(1000, 1000);
                            }
                        });
                        rocketCanCollide = true;
                    }
                    if (rocket.collidesWith(tank2.TankBody)) {
                        rocketCanCollide = false;
                        player2washitbyrocket = true;
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                rocket_body.setTransform(1000, 1000, 0);
                                rocket.setPosition(1000, 1000);
                            }
                        });
                        rocketCanCollide = true;
                        if (player2washitbyrocket) {
                            // A rocket destroys any enemy in one hit. HitPoints 5 keeps the
                            // timer's "< 4" test false, so that enemy stops firing.
                            tank2.HitPoints = 5;
                            tank2.TankBody.setCurrentTileIndex(1, 4);
                            player2washitbyrocket = false;
                            tank2.isDEAD = true;
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                    tile_nazi_tank, tank2.TankBody);
                        }
                    }
                    if (rocket.collidesWith(tank3.TankBody)) {
                        rocketCanCollide = false;
                        player3washitbyrocket = true;
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                            putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                    tile_nazi_tank, tank3.TankBody);
                        }
                    }
                    if (rocket.collidesWith(tank4.TankBody)) {
                        rocketCanCollide = false;
                        player4washitbyrocket = true;
                        ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY()
                                - rocket.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                            putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                    tile_nazi_tank, tank4.TankBody);
                        }
                    }
                }
                if (ball != null && ballCanCollide) {
                    if (ball.collidesWith(ground) || ball.collidesWith(tower)) {
                        ballCanCollide = false;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body.setTransform(1000, 1000, 0);
                                ball.setPosition(1000, 1000);
                            }
                        });
                        ballCanCollide = true;
                    }
                    if (ball.collidesWith(tank2.TankBody)) {
                        ballCanCollide = false;
                        player2washit = true;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body.setTransform(1000, 1000, 0);
                                ball.setPosition(1000, 1000);
                            }
                        });
                        ballCanCollide = true;
                        if (player2washit) {
                            // Normal shells count hits: after hits 1, 2 and 3 the tank shows rows
                            // 1 to 3, and the 4th hit destroys it.
                            tank2.HitPoints = tank2.HitPoints + 1;
                            if (tank2.HitPoints >= 4) {
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washit = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                        tile_nazi_tank, tank2.TankBody);
                            } else {
                                tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
                                player2washit = false;
                            }
                        }
                    }
                    if (ball.collidesWith(tank3.TankBody)) {
                        ballCanCollide = false;
                        player3washit = true;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body.setTransform(1000, 1000, 0);
                                ball.setPosition(1000, 1000);
                            }
                        });
                        ballCanCollide = true;
                        if (player3washit) {
                            tank3.HitPoints = tank3.HitPoints + 1;
                            if (tank3.HitPoints >= 4) {
                                tank3.TankBody.setCurrentTileIndex(1, 4);
                                player3washit = false;
                                tank3.isDEAD = true;
                                putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                        tile_nazi_tank, tank3.TankBody);
                            } else {
                                tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
                                player3washit = false;
                            }
                        }
                    }
                    if (ball.collidesWith(tank4.TankBody)) {
                        ballCanCollide = false;
                        player4washit = true;
                        ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY()
                                - ball.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body.setTransform(1000, 1000, 0);
                                ball.setPosition(1000, 1000);
                            }
                        });
                        ballCanCollide = true;
                        if (player4washit) {
                            tank4.HitPoints = tank4.HitPoints + 1;
                            if (tank4.HitPoints >= 4) {
                                tank4.TankBody.setCurrentTileIndex(1, 4);
                                player4washit = false;
                                tank4.isDEAD = true;
                                putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                        tile_nazi_tank, tank4.TankBody);
                            } else {
                                tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
                                player4washit = false;
                            }
                        }
                    }
                }
                if (ball2 != null && ball2CanCollide) {
                    // Enemy shells are tested only against the ground and tank1. Tower and sandbag
                    // contact is left to the physics engine and does not trigger an explosion.
                    if (ball2.collidesWith(ground)) {
                        ball2CanCollide = false;
                        ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY()
                                - ball2.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                        ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY()
                                - ball2.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body2.setTransform(1000, 1000, 0);
                                ball2.setPosition(1000, 1000);
                            }
                        });
                        ball2CanCollide = true;
                        if (player1washit) {
                            // Armour absorbs one whole hit. HitPoints stays unchanged and the
                            // skirt is detached. For example, armoured at 2 hits, the tank stays
                            // at 2 and the next hit makes 3.
                            if (tank1.isArmoured) {
                                tank1.isArmoured = false;
                                mEngine.runOnUpdateThread(new Runnable() {
                                    public void run() {
                                        skirt.detachSelf();
                                    }
                                });
                            } else
                                tank1.HitPoints = tank1.HitPoints + 1;
                            // This check also runs after an armour hit, so the tank redraws its
                            // current damage row.
                            if (tank1.HitPoints >= 4) {
                                tank1.TankBody.setCurrentTileIndex(0, 4);
                                player1washit = false;
                                tank1.isDEAD = true;
                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),
                                        tile_usa_tank, tank1.TankBody);
                            } else {
                                tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                                player1washit = false;
                            }
                        }
                    }
                }
                // ball3
                if (ball3 != null && ball3CanCollide) {
                    if (ball3.collidesWith(ground)) {
                        ball3CanCollide = false;
                        ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY()
                                - ball3.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                        ShotExplosion(ball3.getX() - ball3.getWidth() * 2, ball3.getY()
                                - ball3.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body3.setTransform(1000, 1000, 0);
                                ball3.setPosition(1000, 1000);
                            }
                        });
                        ball3CanCollide = true;
                        if (player1washit) {
                            if (tank1.isArmoured) {
                                tank1.isArmoured = false;
                                mEngine.runOnUpdateThread(new Runnable() {
                                    public void run() {
                                        skirt.detachSelf();
                                    }
                                });
                            } else
                                tank1.HitPoints = tank1.HitPoints + 1;
                            if (tank1.HitPoints >= 4) {
                                tank1.TankBody.setCurrentTileIndex(0, 4);
                                player1washit = false;
                                tank1.isDEAD = true;
                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),
                                        tile_usa_tank, tank1.TankBody);
                            } else {
                                tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                                player1washit = false;
                            }
                        }
                    }
                }
                // ball4
                if (ball4 != null && ball4CanCollide) {
                    if (ball4.collidesWith(ground)) {
                        ball4CanCollide = false;
                        ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY()
                                - ball4.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                        ShotExplosion(ball4.getX() - ball4.getWidth() * 2, ball4.getY()
                                - ball4.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                ball_body4.setTransform(1000, 1000, 0);
                                ball4.setPosition(1000, 1000);
                            }
                        });
                        ball4CanCollide = true;
                        if (player1washit) {
                            if (tank1.isArmoured) {
                                tank1.isArmoured = false;
                                mEngine.runOnUpdateThread(new Runnable() {
                                    public void run() {
                                        skirt.detachSelf();
                                    }
                                });
                            } else
                                tank1.HitPoints = tank1.HitPoints + 1;
                            if (tank1.HitPoints >= 4) {
                                tank1.TankBody.setCurrentTileIndex(0, 4);
                                player1washit = false;
                                tank1.isDEAD = true;
                                putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),
                                        tile_usa_tank, tank1.TankBody);
                            } else {
                                tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
                                player1washit = false;
                            }
                        }
                    }
                }
                if (bomb != null && bombCanCollide) {
                    if (bomb.collidesWith(ground)) {
                        bombCanCollide = false;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                bomb_body.setTransform(1000, 1000, 0);
                                bomb.setPosition(1000, 1000);
                            }
                        });
                        bombCanCollide = true;
                    }
                    if (bomb.collidesWith(tank2.TankBody)) {
                        bombCanCollide = false;
                        player2washitbyrocket = true;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                    tile_nazi_tank, tank2.TankBody);
                        }
                    }
                    if (bomb.collidesWith(tank3.TankBody)) {
                        bombCanCollide = false;
                        player3washitbyrocket = true;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                            putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                    tile_nazi_tank, tank3.TankBody);
                        }
                    }
                    if (bomb.collidesWith(tank4.TankBody)) {
                        bombCanCollide = false;
                        player4washitbyrocket = true;
                        BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY()
                                - bomb.getHeight() * 2);
                        SoundExplosion();
                        mEngine.runOnUpdateThread(new Runnable() {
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
                            putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                    tile_nazi_gun, tank4.TankBody);
                        }
                    }
                }
                // nuke
                if (nuke != null && nukeCanCollide) {
                    // The nuke goes off on contact with anything listed here, including tank1. It
                    // then destroys tanks 2–4 wherever they are and leaves tank1 untouched.
                    if (nuke.collidesWith(ground) || nuke.collidesWith(sandbag1)
                            || nuke.collidesWith(tower)
                            || nuke.collidesWith(tank1.TankBody)
                            || nuke.collidesWith(tank2.TankBody)
                            || nuke.collidesWith(tank3.TankBody)
                            || nuke.collidesWith(tank4.TankBody)) {
                        SoundNukeExplosion();
                        NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY()
                                - nuke.getHeight() * 2);
                        mEngine.runOnUpdateThread(new Runnable() {
                            public void run() {
                                nuke_body.setTransform(1000, 1000, 0);
                                nuke.setPosition(1000, 1000);
                            }
                        });
                        // Same destruction state as a rocket hit: HitPoints 5, row 4, isDEAD set
                        // and debris added.
                        tank2.HitPoints = 5;
                        tank2.TankBody.setCurrentTileIndex(1, 4);
                        player2washitbyrocket = false;
                        tank2.isDEAD = true;
                        putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),
                                tile_nazi_tank, tank2.TankBody);

                        tank3.HitPoints = 5;
                        tank3.TankBody.setCurrentTileIndex(1, 4);
                        player3washitbyrocket = false;
                        tank3.isDEAD = true;
                        putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),
                                tile_nazi_tank, tank3.TankBody);

                        tank4.HitPoints = 5;
                        tank4.TankBody.setCurrentTileIndex(1, 4);
                        player4washitbyrocket = false;
                        tank4.isDEAD = true;
                        putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),
                                tile_nazi_gun, tank4.TankBody);

                    }
                }
                // Defeat is checked before victory. If all four tanks are dead in the same frame,
                // both methods run.
                if (tank1.isDEAD) {
                    setDefeat();
                }
                // The single & still evaluates tank4.isDEAD when tank3 is alive. For booleans the
                // result equals that of &&.
                if (tank2.isDEAD && tank3.isDEAD & tank4.isDEAD) {
                    setVictory();
                }

            }
        });
        // Dots used to draw the trajectory
        for (int i = 0; i < 180; i++) {
            Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
            gameScene.attachChild(Aimers.get(i));
        }

        // ///////////////////////////////
        // Timer Handler:
        // ///////////////////////////////
        gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (tank2.isAI) {
                    if (tank2.HitPoints < 4) {
                        enemyFire();
                        // enemyFire runs directly because timer callbacks already run on the
                        // update thread. shoot2 and shoot3 go through mHandler and come back to
                        // that thread.
                        mHandler.postDelayed(MoveTank1, 500);
                    }
                }
                if (tank3.isAI) {
                    if (tank3.HitPoints < 4) {
                        mHandler.postDelayed(shoot2, 1000);
                        mHandler.postDelayed(MoveTank2, 1500);
                    }
                }
                if (tank4.isAI) {
                    if (tank4.HitPoints < 4) {

                        // The gun on the tower only fires; no move is posted for it.
                        mHandler.postDelayed(shoot3, 3000);

                    }
                }

            }
        }));
        // The first allow2shoot arrives 1 s after Map1. After that it is posted only when tank1's
        // aim is released.
        mHandler.postDelayed(allow2shoot, 1000);
        // The HUD is handed to the camera last, after all its children and touch areas are in
        // place.
        camera.setHUD(gameHUD);
    }

}
