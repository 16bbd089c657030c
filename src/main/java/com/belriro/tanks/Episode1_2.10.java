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
 * Level activity that builds the harbour scene, the HUD controls, the Box2D world and a per-frame
 * check that resolves projectile hits and ends the level.
 */
public class Episode1_2 extends LayoutGameActivity implements
        IAccelerometerListener, Scene.IOnSceneTouchListener {

    private Handler mHandler;

    /**
     * Cleared when a shot is fired and the tank sprite stops taking touches, so only one shot
     * leaves per aim.
     */
    boolean canShoot = true;

    /**
     * px/py hold the aim anchor taken on touch-down; vx/vy hold the velocity computed from how far
     * the finger was dragged from it.
     */
    float px, py, vx, vy;
    Line AimLine;
    ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

    ChangeableText Reloading;
    ChangeableText select_target;

    boolean player1washit = false;
    boolean player2washit = false;
    boolean player2washitbyrocket = false;
    boolean isAimSpanning = false;

    Sprite aim;
    Sprite ball;
    Body ball_body;

    Sprite nuke;
    Body nuke_body;

    Sprite ball2;
    Body ball_body2;

    Sprite bomb;
    Body bomb_body;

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

    Sprite rocket;
    Body rocket_body;
    Body wheel1_body;
    Body wheel2_body;
    Body wheel3_body;
    Body wheel4_body;

    RevoluteJoint motor1;
    RevoluteJoint motor2;
    RevoluteJoint motor3;
    RevoluteJoint motor4;

    Body tank1_body;
    Body tank2_body;

    Body xau_body;

    /**
     * Density 1, elasticity 0.2, friction 0.5, shared by the tank, wheels and all static scenery
     * bodies.
     */
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f,
            0.2f, 0.5f);

    PhysicsWorld mPhysicsWorld;

    Sprite power_bar;
    Sprite power_shot;
    float power = 0;

    Font font;

    SmoothCamera camera;

    Scene gameplayScene;

    HUD gameHUD;

    AnimatedSprite wheel1;
    AnimatedSprite wheel2;
    AnimatedSprite wheel3;
    AnimatedSprite wheel4;

    Sprite cancel;
    Sprite cancel2;
    Sprite skirt;

    AnimatedSprite moveLeft;
    AnimatedSprite moveRight;

    AnimatedSprite skirt_button;
    AnimatedSprite rocket_button;
    AnimatedSprite nuke_button;
    AnimatedSprite bomber_button;

    TextureRegion tex_aim;
    TextureRegion tex_aimhelper;
    TextureRegion tex_background_sea;
    TextureRegion tex_background_water;
    TextureRegion tex_cancel;
    TextureRegion tex_harbor;
    TextureRegion tex_pixel;
    TextureRegion tex_power_bar;
    TextureRegion tex_power_shot;
    TextureRegion tex_skirt;
    TextureRegion tex_sub1_part1;
    TextureRegion tex_sub1_part2;
    TextureRegion tex_xau3;
    TiledTextureRegion tile_bomber_button;
    TiledTextureRegion tile_grass;
    TiledTextureRegion tile_moveLeft;
    TiledTextureRegion tile_moveRight;
    TiledTextureRegion tile_subgun;
    TextureRegion tiled_background_mid;
    TiledTextureRegion tiled_nuke_button;
    TiledTextureRegion tiled_rocket_button;
    TiledTextureRegion tiled_skirt_button;
    TiledTextureRegion tiled_tank1;
    TiledTextureRegion tiled_tank2;
    TiledTextureRegion tiled_wheel;

    Tank tank1;
    Tank tank2;

    /**
     * Expects the textures, font, gameplayScene, gameHUD, camera and mHandler to be set before it
     * runs; each is dereferenced here without a null check.
     */
    public void CreatGame5() {
        // Black base colour; the change rate of 5 only moves the layers whose parallax factor is
        // non-zero.
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
                0, 0, 0, 5);
        // Factor 0 keeps the sea still; its y of 480 minus its height puts its bottom edge on y
        // 480, e.g. a 200 px tall region sits at y 280.
        autoParallaxBackground
                .attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
                        0.0f,
                        new Sprite(
                                0,
                                480
                                        - this.tex_background_sea.getHeight(),
                                tex_background_sea)));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-3.0f,
                new Sprite(0, 400, tex_background_water)));
        // Uses its own region copy rather than the same region as the layer above.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f,
                new Sprite(0, 430, tex_background_water
                        .deepCopy())));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f,
                new Sprite(0, 0 + 50, tiled_background_mid)));
        this.gameplayScene.setBackground(autoParallaxBackground);

        // Hidden until a nuke or bomber target selection begins.
        select_target = new ChangeableText(300, 100, font,
                "Select Target Area :");
        select_target.setColor(1, 0, 0);
        this.gameHUD.attachChild(select_target);
        select_target.setVisible(false);

        // cancel2 and cancel sit on the same spot, so which one is visible decides whether the
        // bomber or the nuke selection is dropped. Neither is registered as a touch area here.
        this.cancel2 = new Sprite(680, 90, tex_cancel) {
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
        this.gameHUD.attachChild(cancel2);
        cancel2.setVisible(false);

        this.cancel = new Sprite(680, 90, tex_cancel) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    // Also silences the alarm started by the nuke button.
                    SoundAlarmStop();
                    isNukeMode = false;
                    select_target.setVisible(false);
                    EnableForNuke();
                    break;
                }
                return true;
            }
        };
        this.gameHUD.attachChild(cancel);
        cancel.setVisible(false);

        this.skirt = new Sprite(0, 0, tex_skirt);

        // One use per level: the first touch arms tank1, attaches the skirt and clears
        // SkirtAllowed, so later touches do nothing. Tile 1 marks the button as spent.
        skirt_button = new AnimatedSprite(380, 15,
                tiled_skirt_button) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if (SkirtAllowed) {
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

        // Tile follows the current flag so a button already spent at setup time shows its used
        // frame. The same pattern repeats for the other weapon buttons.
        if (SkirtAllowed) {
            skirt_button.setCurrentTileIndex(0);
        } else {
            skirt_button.setCurrentTileIndex(1);
        }
        this.gameHUD.attachChild(skirt_button);
        this.gameHUD.registerTouchArea(skirt_button);

        rocket_button = new AnimatedSprite(480, 15,
                tiled_rocket_button) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    // Only arms the next shot; the rocket sound is chosen on release of the aim
                    // drag while canShootRocket is set.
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

        if (RocketAllowed) {
            rocket_button.setCurrentTileIndex(0);
        } else {
            rocket_button.setCurrentTileIndex(1);
        }

        this.gameHUD.attachChild(rocket_button);
        this.gameHUD.registerTouchArea(rocket_button);

        nuke_button = new AnimatedSprite(680, 15,
                tiled_nuke_button) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if (NukeAllowed) {
                        // Any running alarm is stopped before it is started again on each press.
                        AddTargetSelector();
                        SoundAlarmStop();
                        SoundAlarm();
                    }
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
        this.gameHUD.attachChild(nuke_button);
        this.gameHUD.registerTouchArea(nuke_button);

        bomber_button = new AnimatedSprite(580, 15,
                tile_bomber_button) {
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
        if (BomberAllowed) {
            bomber_button.setCurrentTileIndex(0);
        } else {
            bomber_button.setCurrentTileIndex(1);
        }
        this.gameHUD.attachChild(bomber_button);
        this.gameHUD.registerTouchArea(bomber_button);


        // Placed at x -1000 and tagged "baseground" below; projectiles that touch it explode.
        final Sprite xau = new Sprite(-1000, 400, tex_xau3);
        gameplayScene.attachChild(xau);

        final AnimatedSprite grass = new AnimatedSprite(-1000, 393, tile_grass);
        gameplayScene.attachChild(grass);
        final Sprite harbor = new Sprite(196, 400, tex_harbor);
        gameplayScene.attachChild(harbor);
        final Sprite subpart1 = new Sprite(830, 350, tex_sub1_part1);
        gameplayScene.attachChild(subpart1);
        final Sprite subpart2 = new Sprite(990, 290, tex_sub1_part2);
        gameplayScene.attachChild(subpart2);
        power_bar = new Sprite(20, 10, tex_power_bar);
        gameHUD.attachChild(power_bar);

        power_shot = new Sprite(25, 13, tex_power_shot);
        gameHUD.attachChild(power_shot);

        moveLeft = new AnimatedSprite(20, 410,
                tile_moveLeft) {
            @Override
            public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    // Positive speed rolls the tank left, negative rolls it right. Release stops
                    // all four motors even when the tank is dead.
                    if (!tank1.isDEAD) {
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
        this.gameHUD.attachChild(moveLeft);
        this.gameHUD.registerTouchArea(moveLeft);
        moveRight = new AnimatedSprite(690, 410,
                tile_moveRight) {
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

        this.gameHUD.attachChild(moveRight);
        this.gameHUD.registerTouchArea(moveRight);

        Reloading = new ChangeableText(50, 60, font, "Reloading...");
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);

        // The tank sprite doubles as the aim control: down anchors, move previews, up fires.
        this.tank1 = new Tank("Player1", new AnimatedSprite(100, 300,
                tiled_tank1.deepCopy()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The anchor is offset 30 px right and 30 px up from the touch point.
                    px = pSceneTouchEvent.getX() + 30;
                    py = pSceneTouchEvent.getY() - 30;
                    isAimSpanning = true;

                    // isAimSpanning was just set, so this block always runs on touch-down.
                    if (isAimSpanning) {
                        AimLine = new Line(pSceneTouchEvent.getX(),
                                pSceneTouchEvent.getY(), tank1.TankBody.getX()
                                        + tank1.TankBody.getWidth(),
                                tank1.TankBody.getY()
                                        + tank1.TankBody.getHeight() / 6);
                        AimLine.setColor(1, 0, 0);
                        gameplayScene.attachChild(AimLine);

                        aim = new Sprite(tank1.TankBody.getX()
                                + tank1.TankBody.getWidth() - 5, tank1.TankBody
                                .getY()
                                - tank1.TankBody.getHeight()
                                / 4, tex_aim);
                        gameplayScene.attachChild(aim);
                        // Movement buttons stop taking touches while aiming so the drag cannot
                        // drive the tank; release registers them again.
                        gameHUD.unregisterTouchArea(moveLeft);
                        gameHUD.unregisterTouchArea(moveRight);
                    }
                } else if (pSceneTouchEvent.isActionMove()) {
                    // Power bar x equals the drag distance from the anchor, e.g. a drag of 60 px
                    // across and 80 px down puts it at x 100.
                    power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX()) *
                            (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY())), power_shot.getY());

                    if (isAimSpanning) {
                        AimLine.setPosition(pSceneTouchEvent.getX(),
                                pSceneTouchEvent.getY(), tank1.TankBody.getX()
                                        + tank1.TankBody.getWidth(),
                                tank1.TankBody.getY()
                                        + tank1.TankBody.getHeight() / 7);
                        aim.setPosition(tank1.TankBody.getX()
                                + tank1.TankBody.getWidth() - 5, tank1.TankBody
                                .getY()
                                - tank1.TankBody.getHeight()
                                / 4);
                        // Preview velocity uses a divisor of 1.775, while the real shot on release
                        // divides by 10, so a 100 px drag previews 56.3 but fires 10.
                        vx = (px - pSceneTouchEvent.getX()) / 1.775f;
                        vy = (py - pSceneTouchEvent.getY()) / 1.775f;
                        DrawTraject(px, py, vx, vy);
                    }
                } else if (pSceneTouchEvent.isActionUp()) {

                    vx = (px - pSceneTouchEvent.getX()) / 10;
                    vy = (py - pSceneTouchEvent.getY()) / 10;

                    System.out.println("VX ="  + vx);
                    System.out.println("VY ="  + vy);
                    // Fires only when the finger ended left of and below the anchor: vx > 0 sends
                    // the shot right and vy < 0 sends it up in screen coordinates. Release at (30,
                    // 370) from anchor (130, 270) gives vx 10, vy -10.
                    if (vx > 0 && vy < 0) {
                        if (canShoot) {
                            if (canShootRocket) {
                                SoundRocket();
                            } else {
                                SoundShoot();
                            }
                            addBall(px, py, vx, vy);


                            GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);

                            canShoot = false;

                            Reloading.setVisible(true);

                            // No new aim can start from the tank until its touch area is
                            // registered again.
                            gameplayScene.unregisterTouchArea(tank1.TankBody);

                        }
                    }
                    // Detaching is queued on the update thread, as AndEngine expects scene graph
                    // changes to happen there. This runs on every release, fired or not.
                    if (AimLine != null) {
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
                    power_shot.setPosition(power_shot.getInitialX(),
                            power_shot.getInitialY());
                    power = 0;

                    // Queued on every release, including releases that did not fire.
                    mHandler.postDelayed(Episode1_2.this.allow2shoot, 5000);
                    isAimSpanning = false;

                    gameHUD.registerTouchArea(moveLeft);
                    gameHUD.registerTouchArea(moveRight);
                }

                return true;
            }
        }, false, false, true, false);
        tank1.TankBody.setCurrentTileIndex(0);
        gameplayScene.attachChild(tank1.TankBody);

        this.tank2 = new Tank("Player2", new AnimatedSprite(890, 310,
                tile_subgun), false, false, false, true);
        // Tile index 1 picks the undamaged frame; hits later select row 1 with a column per damage
        // level.
        tank2.TankBody.setCurrentTileIndex(1);
        gameplayScene.attachChild(tank2.TankBody);
        tank2.canMove = false;


        // Each wheel gets its own region copy so their animation frames are independent.
        wheel1 = new AnimatedSprite(110, 330, tiled_wheel.deepCopy());

        gameplayScene.attachChild(wheel1);

        wheel2 = new AnimatedSprite(130, 330, tiled_wheel.deepCopy());

        gameplayScene.attachChild(wheel2);

        wheel3 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());

        gameplayScene.attachChild(wheel3);

        wheel4 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());

       gameplayScene.attachChild(wheel4);

        /* WORLD */
        this.mPhysicsWorld = new PhysicsWorld(
                new Vector2(0, 9.80665f), true);

        // Floor strip at y 720; the defeat check ends the level well before the tank could reach
        // it.
        Shape ground = new Rectangle(0, 720, 800, 2);
        ground.setColor(0, 0, 0);
        
        // Density 0 suits a static body.
        FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        
        final Body groundshape = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, groundshape, true, true));

        groundshape.setUserData("down");

        gameplayScene.attachChild(ground);
        
        
        // The world steps with the scene from here on; bodies created below join it immediately.
        gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
        

        tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
                tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        // While armoured, the skirt is moved to the tank's position after each physics step so it
        // rides along.
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                tank1.TankBody, tank1_body, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                if (tank1.isArmoured)
                    skirt.setPosition(tank1.TankBody.getX(),
                            tank1.TankBody.getY());
            }
        });
        tank1_body.setUserData("tank1");

        // Static, so hits and gravity never move tank2.
        tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
                tank2.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                tank2.TankBody, tank2_body, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
            }
        });
        tank2_body.setUserData("tank2");

        final Sprite pixel = new Sprite(0, 390, tex_pixel);

        gameplayScene.attachChild(pixel);

        wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
                wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                wheel1, wheel1_body, true, true));

        wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
                wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                wheel2, wheel2_body, true, true));

        wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
                wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                wheel3, wheel3_body, true, true));

        wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
                wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                wheel4, wheel4_body, true, true));

        RevoluteJointDef revoluteJoint = new RevoluteJointDef();

        RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
        // Each wheel is pinned at its own centre to the hull, so the motor spins it in place and
        // friction with the ground moves the tank. wheel1 and wheel4 drive through motor1 and
        // motor2, wheel2 and wheel3 through motor3 and motor4.
        MotorConfig1.initialize(this.wheel1_body, this.tank1_body,
                this.wheel1_body.getWorldCenter());

        MotorConfig1.enableMotor = true;
        MotorConfig1.motorSpeed = 0;
        // Torque cap of 30 on each wheel. Speed starts at 0 so the tank stays put until a move
        // button is pressed.
        MotorConfig1.maxMotorTorque = 30;

        RevoluteJointDef revoluteJoint2 = new RevoluteJointDef();

        RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
        MotorConfig2.initialize(this.wheel4_body, this.tank1_body,
                this.wheel4_body.getWorldCenter());

        MotorConfig2.enableMotor = true;
        MotorConfig2.motorSpeed = 0;
        MotorConfig2.maxMotorTorque = 30;

        RevoluteJointDef revoluteJoint3 = new RevoluteJointDef();

        RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
        MotorConfig3.initialize(this.wheel2_body, this.tank1_body,
                this.wheel2_body.getWorldCenter());

        MotorConfig3.enableMotor = true;
        MotorConfig3.motorSpeed = 0;
        MotorConfig3.maxMotorTorque = 30;

        RevoluteJointDef revoluteJoint4 = new RevoluteJointDef();

        RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
        MotorConfig4.initialize(this.wheel3_body, this.tank1_body,
                this.wheel3_body.getWorldCenter());

        MotorConfig4.enableMotor = true;
        MotorConfig4.motorSpeed = 0;
        MotorConfig4.maxMotorTorque = 30;

        motor1 = (RevoluteJoint) this.mPhysicsWorld
                .createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) this.mPhysicsWorld
                .createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) this.mPhysicsWorld
                .createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) this.mPhysicsWorld
                .createJoint(MotorConfig4);

        xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau,
                BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        // Tags the body with a string; nothing shown here reads it.
        xau_body.setUserData("baseground");

        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
                xau_body, true, true));

        Body pixel_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
                pixel, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        pixel_body.setUserData("pixel");

        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel,
                pixel_body, true, true));

        Body harbor_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
                harbor, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        harbor_body.setUserData("harbor");

        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                harbor, harbor_body, true, true));

        Body sub_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
                subpart1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        sub_body.setUserData("sub");

        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
                subpart1, sub_body, true, true));

        // Runs every frame on the update thread. Hits are found by sprite overlap with
        // collidesWith, not by physics contacts, so tags on bodies play no part here.
        this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float arg0) {

                // Called before the hit checks on every frame.
                DropNuke();
                DropBomb();

                if (rocket != null) {
                    if (rocketCanCollide) {
                        if (rocket.collidesWith(xau)
                                || rocket.collidesWith(harbor)
                                || rocket.collidesWith(subpart1)) {
                            rocketCanCollide = false;
                            ShotExplosion(rocket.getX()
                                    - rocket.getWidth() * 2, rocket.getY()
                                    - rocket.getHeight() * 2);
                            SoundExplosion();
                            // Projectiles are parked far off screen instead of being removed, so
                            // their fields stay non-null. The move is queued so the body is not
                            // repositioned in the middle of this frame's checks.
                            mEngine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    rocket_body.setTransform(1000, 1000, 0);
                                    rocket.setPosition(1000, 1000);
                                }
                            });

                            rocketCanCollide = true;
                        }
                        if (rocket.collidesWith(tank2.TankBody)) {
                            rocketCanCollide = false;
                            player2washitbyrocket = true;
                            ShotExplosion(rocket.getX()
                                    - rocket.getWidth() * 2, rocket.getY()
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
                            // A rocket hit destroys tank2 outright: HitPoints jumps to 5 and the
                            // wrecked tile row 4 is shown, whatever the earlier damage.
                            if (player2washitbyrocket) {
                                tank2.HitPoints = 5;
                                tank2.TankBody.setCurrentTileIndex(1, 4);
                                player2washitbyrocket = false;
                                tank2.isDEAD = true;
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
                            }
                        }
                    }
                }

                if (ball != null) {
                    if (ballCanCollide) {
                        if (ball.collidesWith(xau) || ball.collidesWith(subpart1)
                                || ball.collidesWith(harbor) ){
                            ballCanCollide = false;
                            ShotExplosion(ball.getX()
                                    - ball.getWidth() * 2, ball.getY()
                                    - ball.getHeight() * 2);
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
                        if (ball.collidesWith(tank2.TankBody)) {
                            ballCanCollide = false;
                            player2washit = true;

                            ShotExplosion(ball.getX()
                                    - ball.getWidth() * 2, ball.getY()
                                    - ball.getHeight() * 2);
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
                                // Each cannon hit adds one point; at 4 tank2 is destroyed,
                                // otherwise the tile column shows the damage, e.g. the second hit
                                // shows tile (1, 2).
                                tank2.HitPoints = tank2.HitPoints + 1;
                                if (tank2.HitPoints >= 4) {
                                    tank2.TankBody.setCurrentTileIndex(1, 4);
                                    player2washit = false;
                                    tank2.isDEAD = true;
                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
                                } else {

                                    tank2.TankBody.setCurrentTileIndex(1,
                                            tank2.HitPoints);
                                    player2washit = false;
                                }
                            }
                        }
                    }
                }

                if (ball2 != null) {
                    if (ball2CanCollide) {
                        if (ball2.collidesWith(xau)
                                || ball2.collidesWith(harbor)
                                || ball2.collidesWith(subpart1)) {
                            ball2CanCollide = false;
                            ShotExplosion(ball2.getX()
                                    - ball2.getWidth() * 2, ball2.getY()
                                    - ball2.getHeight() * 2);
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

                            ShotExplosion(ball2.getX()
                                    - ball2.getWidth() * 2, ball2.getY()
                                    - ball2.getHeight() * 2);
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
                                // Armour absorbs one hit: it is removed and HitPoints stays the
                                // same, though the frame below is still refreshed from HitPoints.
                                if(tank1.isArmoured)
                                {
                                    tank1.isArmoured = false;
                                    mEngine.runOnUpdateThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            skirt.detachSelf();
                                        }
                                    });

                                }
                                else {
                                    tank1.HitPoints = tank1.HitPoints + 1;
                                }

                                 // The tank is destroyed once four unarmoured hits have landed.
                                 if (tank1.HitPoints >= 4) {
                                    tank1.TankBody.setCurrentTileIndex(0, 4);
                                    player1washit = false;
                                    tank1.isDEAD = true;
                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
                                } else {

                                    tank1.TankBody.setCurrentTileIndex(0,
                                            tank1.HitPoints);
                                    player1washit = false;
                                }
                            }
                        }
                    }
                }

                if (bomb != null) {
                    if (bombCanCollide) {
                        if (bomb.collidesWith(xau)
                                || bomb.collidesWith(harbor)
                                || bomb.collidesWith(subpart1)) {
                            bombCanCollide = false;
                            BombExplosion(bomb.getX()
                                    - bomb.getWidth() * 2, bomb.getY()
                                    - bomb.getHeight() * 2);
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
                        if (bomb.collidesWith(tank2.TankBody)) {
                            bombCanCollide = false;
                            // A bomb reuses the rocket flag and, like the rocket, destroys tank2
                            // in one hit.
                            player2washitbyrocket = true;
                            BombExplosion(bomb.getX()
                                    - bomb.getWidth() * 2, bomb.getY()
                                    - bomb.getHeight() * 2);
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
                                putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
                            }
                        }
                    }
                }

                // Any nuke contact, including scenery, destroys tank2. nukeCanCollide is not
                // changed in this branch.
                if (nuke != null) {
                    if (nukeCanCollide) {
                        if (nuke.collidesWith(xau)
                                || nuke.collidesWith(tank2.TankBody)
                                || nuke.collidesWith(harbor)
                                || nuke.collidesWith(subpart1)) {
                            SoundNukeExplosion();
                            NukeExplosion(nuke.getX() - nuke.getWidth()
                                    * 2, nuke.getY() - nuke.getHeight()
                                    * 2);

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
                            putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);

                        }
                    }
                }
                // Falling below y 400, as when the tank rolls off the harbour, counts as defeat.
                // Both outcome calls repeat on every frame while their condition holds.
                if(tank1.isDEAD || tank1.TankBody.getY()>400)
                    setDefeat();
                if(tank2.isDEAD)
                    setVictory();

            }
    });

        // Every 7 s the AI fires while tank2 has fewer than 4 hit points. Rocket, bomb and nuke
        // kills set 5, which also stops this.
        this.gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() 
        {
                public void onTimePassed(final TimerHandler pTimerHandler) 
                {
                        if (tank2.isAI && tank2.HitPoints < 4) {
                            enemyFire();
                        }
                }
        }));

        
        // 180 trajectory marker sprites are created once, each with its own region copy, and
        // parked at (-10, -10) off screen.
        for (int i = 0; i < 180; i++) {
            Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
            this.gameplayScene.attachChild(Aimers.get(i));
        }

        // Schedules allow2shoot one second after setup.
        mHandler.postDelayed(this.allow2shoot, 1000);

        // The HUD is attached to the camera only after all its controls have been added.
        this.camera.setHUD(gameHUD);

	}

}
