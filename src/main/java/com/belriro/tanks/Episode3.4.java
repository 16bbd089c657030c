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

public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
    /**
     * Shared by the tanks, the wheels and all static scenery: density 1, elasticity 0.2, friction
     * 0.5.
     */
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
    Line AimLine;
    ChangeableText Reloading;
    Sprite aim;
    Sprite ball;
    Sprite ball2;
    Body ball_body;
    Body ball_body2;
    Sprite bomb;
    Body bomb_body;
    AnimatedSprite bomber_button;
    SmoothCamera camera;
    Sprite cancel;
    Sprite cancel2;
    Font font;
    HUD gameHUD;
    Scene gameplayScene;
    private Handler mHandler;
    PhysicsWorld mPhysicsWorld;
    RevoluteJoint motor1;
    RevoluteJoint motor2;
    RevoluteJoint motor3;
    RevoluteJoint motor4;
    RevoluteJoint motor5;
    RevoluteJoint motor6;
    RevoluteJoint motor7;
    RevoluteJoint motor8;
    AnimatedSprite moveLeft;
    AnimatedSprite moveRight;
    Sprite nuke;
    Body nuke_body;
    AnimatedSprite nuke_button;
    Sprite power_bar;
    Sprite power_shot;
    float px;
    float py;
    Sprite rocket;
    Body rocket_body;
    AnimatedSprite rocket_button;
    ChangeableText select_target;
    Sprite skirt;
    AnimatedSprite skirt_button;
    Tank tank1;
    Body tank1_body;
    Tank tank2;
    Body tank2_body;
    TextureRegion tex_aim;
    TextureRegion tex_aimhelper;
    TextureRegion tex_background_sand1;
    TextureRegion tex_cancel;
    TextureRegion tex_pixel;
    TextureRegion tex_power_bar;
    TextureRegion tex_power_shot;
    TextureRegion tex_sand;
    TextureRegion tex_sandbag;
    TextureRegion tex_sandbag_horizontal;
    TextureRegion tex_skirt;
    TextureRegion tex_xau_sand1;
    TiledTextureRegion tile_bomber_button;
    TiledTextureRegion tile_moveLeft;
    TiledTextureRegion tile_moveRight;
    TiledTextureRegion tile_tank2_sand;
    TiledTextureRegion tile_tank_sand;
    TiledTextureRegion tiled_nuke_button;
    TiledTextureRegion tiled_rocket_button;
    TiledTextureRegion tiled_skirt_button;
    TiledTextureRegion tiled_wheel;
    float vx;
    float vy;
    AnimatedSprite wheel1;
    Body wheel1_body;
    AnimatedSprite wheel2;
    Body wheel2_body;
    AnimatedSprite wheel3;
    Body wheel3_body;
    AnimatedSprite wheel4;
    Body wheel4_body;
    AnimatedSprite wheel5;
    Body wheel5_body;
    AnimatedSprite wheel6;
    Body wheel6_body;
    AnimatedSprite wheel7;
    Body wheel7_body;
    AnimatedSprite wheel8;
    Body wheel8_body;
    Body xau_body;
    ArrayList<Sprite> Aimers = new ArrayList<>();
    boolean canShoot = true;
    boolean player1washit = false;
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
    boolean rocketCanCollide = true;
    boolean ballCanCollide = true;
    boolean ball2CanCollide = true;
    boolean bombCanCollide = true;
    boolean nukeCanCollide = true;
    float power = 0.0f;

    /**
     * Builds the whole level: background, HUD controls, both tanks with motorised wheels, scenery
     * bodies, the per-frame hit checks, the aim dot pool and the enemy fire timer. The HUD, scene,
     * font, textures, camera and mHandler must already exist. Every call adds new sprites, bodies,
     * handlers and 180 more aim dots.
     */
    public void CreatGame25() {

        // A black clear colour with one parallax layer at factor 0, so the sand backdrop never
        // scrolls. The sprite is placed so its bottom meets the 480 pixel screen edge.
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand1.getHeight(), tex_background_sand1)));
        gameplayScene.setBackground(autoParallaxBackground);

        select_target = new ChangeableText(300, 100, font, "Select Target Area :");
        select_target.setColor(1, 0, 0);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);

        // Leaves bomber target mode. It shares the spot at (680, 90) with the nuke cancel button,
        // and both start hidden.
        cancel2 = new Sprite(680, 90, tex_cancel) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        isBomberMode = false;
                        select_target.setVisible(false);
                        EnableForBomber();
                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        gameHUD.attachChild(cancel2);
        cancel2.setVisible(false);

        // Leaves nuke target mode. Unlike the bomber cancel, it also stops the alarm.
        cancel = new Sprite(680, 90, tex_cancel) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        SoundAlarmStop();
                        isNukeMode = false;
                        select_target.setVisible(false);
                        EnableForNuke();
                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        gameHUD.attachChild(cancel);
        cancel.setVisible(false);

        skirt = new Sprite(0, 0, tex_skirt);
        skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Usable once per game: it arms tank1 with the skirt and switches the
                        // button to tile 1.
                        if (SkirtAllowed) {
                            tank1.isArmoured = true;
                            gameplayScene.attachChild(skirt);
                            SkirtAllowed = false;
                            skirt_button.setCurrentTileIndex(1);
                            SoundPutArmour();
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        // Tile 0 means the item is still available and tile 1 means it is used, so the button
        // matches the flag even if this runs after the item is spent.
        if (SkirtAllowed == true) {
            skirt_button.setCurrentTileIndex(0);
        } else {
            skirt_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(skirt_button);
        gameHUD.registerTouchArea(skirt_button);

        rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Only marks the next shot as a rocket, which selects the rocket sound on
                        // release. The button is spent after one press.
                        if (RocketAllowed) {
                            canShootRocket = true;
                            RocketAllowed = false;
                            rocket_button.setCurrentTileIndex(1);
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        if (RocketAllowed == true) {
            rocket_button.setCurrentTileIndex(0);
        } else {
            rocket_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(rocket_button);
        gameHUD.registerTouchArea(rocket_button);

        nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button) {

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
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        if (NukeAllowed == true) {
            nuke_button.setCurrentTileIndex(0);
        } else {
            nuke_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(nuke_button);
        gameHUD.registerTouchArea(nuke_button);

        bomber_button = new AnimatedSprite(580, 15, tile_bomber_button) {

            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (BomberAllowed) {
                            AddTargetSelectorBomber();
                        }
                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        };
        if (BomberAllowed == true) {
            bomber_button.setCurrentTileIndex(0);
        } else {
            bomber_button.setCurrentTileIndex(1);
        }
        gameHUD.attachChild(bomber_button);
        gameHUD.registerTouchArea(bomber_button);

        power_bar = new Sprite(20, 10, tex_power_bar);
        gameHUD.attachChild(power_bar);
        power_shot = new Sprite(25, 13, tex_power_shot);
        gameHUD.attachChild(power_shot);

        // Only tank1's four motors are driven. A speed of +7 rolls it left and -7 rolls it right,
        // in Box2D motor units of radians per second. Release always sets the speed back to 0,
        // even after the tank has died.
        moveLeft = new AnimatedSprite(20, 410, tile_moveLeft) {
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (tank1.isDEAD == false) {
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
                        break;
                }
                return true;
            }
        };
        gameHUD.attachChild(moveLeft);
        gameHUD.registerTouchArea(moveLeft);

        moveRight = new AnimatedSprite(690, 410, tile_moveRight) {
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        if (tank1.isDEAD == false) {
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
            }
        };
        gameHUD.attachChild(moveRight);
        gameHUD.registerTouchArea(moveRight);

        Reloading = new ChangeableText(50, 60, font, "Reloading...");
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);

        tank1 = new Tank("Player1", new AnimatedSprite(140, 300, tile_tank_sand.deepCopy()) {
            public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The anchor sits 30 to the right of and 30 above the touch point. Every drag
                    // vector is measured from this anchor, not from where the finger went down.
                    px = pSceneTouchEvent.getX() + 30;//offset
                    py = pSceneTouchEvent.getY() - 30;//offset
                    isAimSpanning = true;
                    if (isAimSpanning) {
                        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6f);
                        AimLine.setColor(1, 0, 0);
                        gameplayScene.attachChild(AimLine);
                        aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4f, tex_aim);
                        gameplayScene.attachChild(aim);
                        // While aiming, the move buttons take no touches, so the drag cannot drive
                        // the tank. Both are registered again on release.
                        gameHUD.unregisterTouchArea(moveLeft);
                        gameHUD.unregisterTouchArea(moveRight);
                    }
                } else if (pSceneTouchEvent.isActionMove()) {
                    // The power marker's x becomes the straight-line drag distance from the
                    // anchor. A drag 30 across and 40 down puts it at x 50; its y stays where it
                    // is.
                    power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX())) + ((py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY()))), power_shot.getY());
                    if (isAimSpanning) {
                        AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7f);
                        aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4f);
                        // The preview divides the drag by 1.775, while the shot fired on release
                        // divides it by 10. A drag of 100 gives a preview speed of about 56.3 but
                        // a fired speed of 10.
                        vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                        vy = (py - pSceneTouchEvent.getY()) / 1.775f;
                        DrawTraject(px, py, vx, vy);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {
                    //Current Power here.
                    vx = (px - pSceneTouchEvent.getX()) / 10;
                    vy = (py - pSceneTouchEvent.getY()) / 10;
                    System.out.println("VX =" + vx);
                    System.out.println("VY =" + vy);
                    // A shot leaves only if the release point is left of and below the anchor, so
                    // the shot goes right and upward (screen y grows downward). Example: anchor
                    // (200, 260) and release (100, 340) give vx = 10 and vy = -8, which fires.
                    // Releasing at (250, 340) gives vx = -5, which does not.
                    if (vx > 0 && vy < 0) {
                        if (canShoot == true) {
                            if (canShootRocket == true) {
                                SoundRocket();
                            } else {
                                SoundShoot();
                            }
                            addBall(px, py, vx, vy);
                            // The muzzle flash sits three quarters of the way along the hull and a
                            // quarter of the hull's height above its top.
                            GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4f, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4f);
                            canShoot = false;
                            Reloading.setVisible(true);
                            // After a shot the tank takes no touches, so no new aim can start
                            // until its touch area is registered again.
                            gameplayScene.unregisterTouchArea(tank1.TankBody);
                        }
                    }
                    // Detaching is queued onto the update thread so the scene graph is not changed
                    // while it is being updated.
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
                    // The power marker goes back to its starting place and the stored power is
                    // cleared for the next aim.
                    power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
                    power = 0;
                    // allow2shoot is scheduled 5000 ms ahead on every release, whether or not a
                    // shot was fired.
                    mHandler.postDelayed(allow2shoot, 5000); //Change Shooting delay here!
                    isAimSpanning = false;
                    gameHUD.registerTouchArea(moveLeft);
                    gameHUD.registerTouchArea(moveRight);
                }
                return true;
            }
        }, false, false, true, false);
        // Each tank has its own tile column and each damage level its own row. Tank1 uses column
        // 0, tank2 uses column 1, and row 4 is the wreck.
        tank1.TankBody.setCurrentTileIndex(0);
        gameplayScene.attachChild(tank1.TankBody);

        tank2 = new Tank("Player2", new AnimatedSprite(650, 300, tile_tank2_sand), false, false, false, true);
        tank2.TankBody.setCurrentTileIndex(1);
        gameplayScene.attachChild(tank2.TankBody);

        // Each wheel gets its own copy of the region, so a tile change on one wheel does not show
        // on the others.
        wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel1);
        wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel2);
        wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel3);
        wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
        gameplayScene.attachChild(wheel4);

        //Tank 2 Wheels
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

        Sprite sandbag1 = new Sprite(250, 360, tex_sandbag);
        gameplayScene.attachChild(sandbag1);
        Sprite sandbag2 = new Sprite(90, 360, tex_sandbag);
        gameplayScene.attachChild(sandbag2);
        Sprite sandbag3 = new Sprite(90, 325, tex_sandbag);
        gameplayScene.attachChild(sandbag3);
        Sprite sandbag4 = new Sprite(90, 290, tex_sandbag_horizontal);
        gameplayScene.attachChild(sandbag4);
        Sprite sandbag5 = new Sprite(160, 290, tex_sandbag_horizontal);
        gameplayScene.attachChild(sandbag5);

        // Gravity points along +y because screen y grows downward. Bodies are allowed to sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        // This is a static strip two pixels thick along the bottom of the 800 by 480 field, from y
        // 478 to 480.
        final Shape ground = new Rectangle(0, 478, 800, 2);
        ground.setColor(0, 0, 0);
        // Density is 0 since the body is static; elasticity is 0.1 and friction 0.5.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
        gameplayScene.attachChild(ground);

        gameplayScene.registerUpdateHandler(mPhysicsWorld);
        tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        // Each step, this keeps the skirt on tank1's position while the armour is on. Once the
        // armour is lost, the skirt stops following.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                if (tank1.isArmoured == true) {
                    skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
                }
            }
        });
        // Bodies are tagged with string user data: tank1, tank2, baseground, pixel1 and pixel2.
        tank1_body.setUserData("tank1");

        tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
            }
        });
        tank2_body.setUserData("tank2");

        // Static bodies at the left and right edges, x 0 and x 800, at height 390.
        Sprite pixel1 = new Sprite(0, 390, tex_pixel);
        gameplayScene.attachChild(pixel1);
        Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
        gameplayScene.attachChild(pixel2);

        wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
        wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
        wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
        wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

        wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
        wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
        wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
        wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));

        RevoluteJointDef Rvd1 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
        // Each wheel is pinned to its hull at the wheel's own centre. A motor with speed 0 and a
        // torque limit of 30 resists rolling, so the tank holds still until a move button sets a
        // speed, and it can never push with more than 30.
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor = true;
        MotorConfig1.motorSpeed = 0;
        MotorConfig1.maxMotorTorque = 30;

        RevoluteJointDef Rvd2 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor = true;
        MotorConfig2.motorSpeed = 0;
        MotorConfig2.maxMotorTorque = 30;

        RevoluteJointDef Rvd3 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor = true;
        MotorConfig3.motorSpeed = 0;
        MotorConfig3.maxMotorTorque = 30;

        RevoluteJointDef Rvd4 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor = true;
        MotorConfig4.motorSpeed = 0;
        MotorConfig4.maxMotorTorque = 30;

        RevoluteJointDef Rvd5 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
        MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor = true;
        MotorConfig5.motorSpeed = 0;
        MotorConfig5.maxMotorTorque = 30;

        RevoluteJointDef Rvd6 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
        MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor = true;
        MotorConfig6.motorSpeed = 0;
        MotorConfig6.maxMotorTorque = 30;

        RevoluteJointDef Rvd7 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
        MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor = true;
        MotorConfig7.motorSpeed = 0;
        MotorConfig7.maxMotorTorque = 30;

        RevoluteJointDef Rvd8 = new RevoluteJointDef();
        RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor = true;
        MotorConfig8.motorSpeed = 0;
        MotorConfig8.maxMotorTorque = 30;

        // Joints and wheels do not match in order: motor1 is wheel1, motor2 is wheel4, motor3 is
        // wheel2 and motor4 is wheel3. Motors 5 to 8 belong to tank2 and are not driven here.
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
        motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

        // xau is both the static ground body and the sprite that the per-frame checks test shots
        // against.
        xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
        xau_body.setUserData("baseground");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));

        Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
        pixel_body1.setUserData("pixel1");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));

        Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
        pixel_body2.setUserData("pixel2");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));

        Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
        Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
        Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
        Body sandbag4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
        Body sandbag5_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));

        // Runs every frame. Hits are found by sprite overlap with collidesWith, not by Box2D
        // contacts, so a shot counts only once its sprite rectangle touches the target's. Spent
        // shots are never detached: their body and sprite are moved to (1000, 1000) on the update
        // thread, outside the 800 by 480 field, so the objects stay alive.
        gameplayScene.registerUpdateHandler(new IUpdateHandler() {

            public void onUpdate(float pSecondsElapsed) {

                DropNuke();
                DropBomb();

                if (rocket != null) {
                    if (rocketCanCollide) {
                        if (rocket.collidesWith(xau)) {
                            rocketCanCollide = false;
                            ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    rocket_body.setTransform(1000, 1000, 0);
                                    rocket.setPosition(1000, 1000);
                                }
                            });
                            rocketCanCollide = true;
                        }
                        // The ground check runs first and the tank check second, so both can
                        // trigger in the same frame.
                        if (rocket.collidesWith(tank2.TankBody)) {
                            rocketCanCollide = false;
                            player2washitbyrocket = true;
                            ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
                            SoundExplosion();

                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    rocket_body.setTransform(1000, 1000, 0);
                                    rocket.setPosition(1000, 1000);
                                }

                            });
                            rocketCanCollide = true;
                            // A rocket hit kills outright. HitPoints is set to 5, past the
                            // threshold of 4 used by the ball checks and by the enemy fire timer.
                            if (player2washitbyrocket) {
                                tank2.HitPoints = 5;
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washitbyrocket = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                            }
                        }
                    }
                }

                if (ball != null) {
                    if (ballCanCollide) {
                        if (ball.collidesWith(xau)) {
                            ballCanCollide = false;
                            ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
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
                            ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    ball_body.setTransform(1000, 1000, 0);
                                    ball.setPosition(1000, 1000);
                                }
                            });
                            ballCanCollide = true;
                            // Ordinary shots on tank2 add one point per hit, and the count picks
                            // the damage row in tank2's tile column 1. Hits one to three show rows
                            // 1 to 3; the fourth shows the wreck row 4 and marks the tank dead.
                            if (player2washit) {
                                tank2.HitPoints += 1;
                                if (tank2.HitPoints >= 4) {
                                    tank2.TankBody.setCurrentTileIndex(1, 4);
                                    player2washit = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                                } else {
                                    tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
                                    player2washit = false;
                                }
                            }
                        }
                    }
                }
                if (ball2 != null) {
                    if (ball2CanCollide) {
                        if (ball2.collidesWith(xau)) {
                            ball2CanCollide = false;
                            ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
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
                            ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    ball_body2.setTransform(1000, 1000, 0);
                                    ball2.setPosition(1000, 1000);
                                }
                            });
                            ball2CanCollide = true;
                            // Armour soaks up exactly one enemy hit. That hit only removes the
                            // skirt and leaves HitPoints unchanged; later hits count as usual, and
                            // the tank is dead at 4.
                            if (player1washit) {
                                if (tank1.isArmoured == true) {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable() {
                                        public void run() {
                                            skirt.detachSelf();
                                        }
                                    });

                                } else {
                                    tank1.HitPoints += 1;
                                }
                                if (tank1.HitPoints >= 4) {
                                    tank1.TankBody.setCurrentTileIndex(0, 4);
                                    player1washit = false;
                                    tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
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
                        // Unlike balls and rockets, a bomb also bursts on the sandbags, not only
                        // on the ground strip.
                        if (bomb.collidesWith(xau) || bomb.collidesWith(sandbag1) || bomb.collidesWith(sandbag2)
                                || bomb.collidesWith(sandbag3) || bomb.collidesWith(sandbag4) || bomb.collidesWith(sandbag5)) {
                            bombCanCollide = false;
                            BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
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
                            BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
                            SoundExplosion();
                            mEngine.runOnUpdateThread(new Runnable() {

                                public void run() {
                                    bomb_body.setTransform(1000, 1000, 0);
                                    bomb.setPosition(1000, 1000);
                                }

                            });
                            bombCanCollide = true;
                            // A bomb hit on tank2 reuses the rocket flag and the same instant kill
                            // as a rocket.
                            if (player2washitbyrocket) {
                                tank2.HitPoints = 5;
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washitbyrocket = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                            }
                        }
                    }
                }


                // A nuke bursts on the ground strip, any sandbag or either tank, and always
                // destroys tank2 wherever it stands. Tank1 takes no damage here.
                if (nuke != null) {
                    if (nukeCanCollide) {
                        if (nuke.collidesWith(xau) || nuke.collidesWith(sandbag1) || nuke.collidesWith(sandbag2)
                                || nuke.collidesWith(sandbag3) || nuke.collidesWith(sandbag4) || nuke.collidesWith(sandbag5)
                                || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)) {
                            SoundNukeExplosion();
                            NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY() - nuke.getHeight() * 2);
                            mEngine.runOnUpdateThread(new Runnable() {
                                public void run() {
                                    nuke_body.setTransform(1000, 1000, 0);
                                    nuke.setPosition(1000, 1000);
                                }
                            });
                            tank2.HitPoints = 5;
                            tank2.TankBody.setCurrentTileIndex(1, 4);
                            player2washitbyrocket = false;
                            tank2.isDEAD = true;
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
                        }
                    }
                }

                // These run on every frame while the flags stay set, not just once. If both tanks
                // die in the same frame, defeat is reported before victory.
                if (tank1.isDEAD) {
                    setDefeat();
                }
                if (tank2.isDEAD) {
                    setVictory();
                }
            }

            public void reset() {
            }
        });

        // A pool of 180 trajectory dots, each with its own region copy, parked just off screen at
        // (-10, -10) and attached once here.
        for (int i = 0; i < 180; i++) {
            Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
            gameplayScene.attachChild(Aimers.get(i));
        }

        // Repeats every 7 seconds. The enemy fires only while tank2 is AI driven and has fewer
        // than 4 hit points, so it also stops after a rocket, bomb or nuke sets them to 5.
        gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() {     //Enemy fire interval
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (tank2.isAI == true) {
                    if (tank2.HitPoints < 4) {
                        enemyFire();
                    }
                }
            }
        }));


        // The first allow2shoot runs one second after setup.
        mHandler.postDelayed(allow2shoot, 1000); //Change 1st Shot here!

        // The HUD is handed to the camera only after tank1 and motors 1 to 4, which its buttons
        // use, have been created.
        camera.setHUD(gameHUD);
    }
}
