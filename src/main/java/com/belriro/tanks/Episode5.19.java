package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

    float CAMERA_WIDTH = 800;

    ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

    float VELOCITY_OF_ROCK = 120;
    float VELOCITY_OF_GOO = 9;

    private SharedPreferences Audio; 

    Handler mHandler;

    ////////////////////////////Shuttle loading system
    float VELOCITY_OF_SHUTTLE = 0;

    //////////////////////////////////Atom bomb
    boolean canDropNuke = false;
    boolean canDropBomb = false;
    float BomberCoordTarget;
    float NukeCoordTarget;
    boolean is2RemoveBomber = false;
    boolean is2RemovePlane = false;

    /////////////////////////////////Enemy bomb
    SpriteBomberEnemy PlaneEnemyBomber;

    boolean canEnemyDropBomb = false;
    boolean canEnemyDropBombAgain = true;
    PixelPerfectSprite enemybomb;
    Body enemybomb_body;

    float DEMO_VELOCITY = 60;

    Random rand = new Random();
    /**
     * Density 1, elasticity 0.2, friction 0.5.
     */
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

    TextureRegion tex_bomber_evil;
    PixelPerfectTextureRegion tex_bomb;

    Sound sound_tank_shoot;
    Sound sound_explosion;
    Sound sound_nuke_fall;
    Sound sound_nuke_explosion;
    Sound sound_plane;
    Sound sound_put_armour;
    Sound sound_defeat;
    Sound sound_win;
    Sound sound_alarm;
    Sound sound_bomber;
    Sound sound_rocket;

    TiledTextureRegion tile_bomb_explosion;
    TiledTextureRegion tile_nuke_explosion;
    TiledTextureRegion tile_toxic_explosion;

    Tank tank1;

    PhysicsWorld mPhysicsWorld;

    Scene gameScene;

    private Body ground2(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // Box2D works in meters: pixels are divided by 32 and halved to get half-extents around
        // the sprite centre. A 128x64 sprite gives (-2,-0.5), (-1.5,-0.5), (2,1), (-2,1).
        final float width = pShape.getWidthScaled() * 0.5f / 32;
        final float height = pShape.getHeightScaled() * 0.5f / 32;

        final float topY = -height;
        final float bottomY = +height;
        final float leftX = -width;
        final float rightX = +width;
        final Vector2[] vertices = {
                new Vector2(leftX, topY / 2),
                new Vector2((leftX + (leftX/2))/2, topY / 2),
                new Vector2(rightX, bottomY),
                new Vector2(leftX, bottomY)};

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
    }


    private Body sandbag2climb(final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        // The vertices form a right triangle rising toward the right edge. A 64x64 sprite gives
        // (-1,1), (1,-1), (1,1).
        final float width = pShape.getWidthScaled() * 0.5f / 32;
        final float height = pShape.getHeightScaled() * 0.5f / 32;

        final float topY = -height;
        final float bottomY = +height;
        final float leftX = -width;
        final float rightX = +width;
        final Vector2[] vertices = {
                new Vector2(leftX, bottomY),
                new Vector2(rightX, topY),
                new Vector2(rightX, bottomY)};

        return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
    }



    public void BombExplosion(final float pX, final float pY){

        final AnimatedSprite bomb_explosion = new AnimatedSprite(pX,(pY), tile_bomb_explosion);
        bomb_explosion.setScale(1.5f);
        gameScene.attachChild(bomb_explosion);
        bomb_explosion.animate(80);

        Runnable removeBattle = new Runnable() {
            @Override
            public void run() {
                // The Handler callback does not run on the engine's update thread. The detach is
                // passed to that thread so the scene graph is changed between updates.
                mEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        bomb_explosion.stopAnimation();
                        bomb_explosion.detachSelf();
                    }
                });
            }
        };
        // The explosion is removed after 1.3 s, whatever the animation is doing at that moment. At
        // 80 ms per frame, that is about 16 frames.
        mHandler.postDelayed(removeBattle, 1300);
    }

    public void ToxicExplosion(final float pX, final float pY){

        final AnimatedSprite bomb_explosion = new AnimatedSprite(pX,(pY), tile_toxic_explosion);
        bomb_explosion.setScale(1.5f);
        gameScene.attachChild(bomb_explosion);
        bomb_explosion.animate(80);

        Runnable removeBattle = new Runnable() {
            @Override
            public void run() {
                mEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        bomb_explosion.stopAnimation();
                        bomb_explosion.detachSelf();
                    }
                });
            }
        };
        mHandler.postDelayed(removeBattle, 1300);
    }

    public void NukeExplosion(final float pX, final float pY){

        final AnimatedSprite nuke_explosion = new AnimatedSprite(pX,(pY), tile_nuke_explosion);
        nuke_explosion.setScale(3.0f);
        gameScene.attachChild(nuke_explosion);
        nuke_explosion.animate(80);

        Runnable removeBattle = new Runnable() {
            @Override
            public void run() {
                mEngine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        nuke_explosion.stopAnimation();
                        nuke_explosion.detachSelf();
                    }
                });
            }
        };
        // The larger nuke explosion stays for 1.8 s.
        mHandler.postDelayed(removeBattle, 1800);
    }

    public void DropEnemyBomb() {

        // One trigger drops one bomb, at the tank's current x and y 40. The flag is cleared so the
        // next frame does not drop again.
        if(canEnemyDropBomb){
            addEnemyBomb((tank1.TankBody.getX()), 40);
            canEnemyDropBomb = false;}
    }

    public void addEnemyBomb(final float pX, final float pY) {

        // Only one enemy bomb ever exists. Later drops move the same sprite and body instead of
        // creating new ones. Only the first creation clears both drop flags.
        if (enemybomb!=null){

            enemybomb.setPosition(pX+20, pY);
            enemybomb_body.setTransform(new Vector2(pX/ 32, pY/ 32), 0);
            // A nonzero velocity, however tiny, makes Box2D wake a body that was allowed to sleep,
            // so a reused bomb falls again instead of hanging where it was moved. It also clears
            // any speed left over from the previous drop.
            enemybomb_body.setLinearVelocity(new Vector2(0,0.000001f));

        } else {

            enemybomb = new PixelPerfectSprite(pX+20, pY, tex_bomb);
            enemybomb_body = ( createBoxHalf(mPhysicsWorld, enemybomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF));
            gameScene.attachChild(enemybomb);

            // Both flags are true, so the sprite follows the body's position and rotation.
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemybomb, enemybomb_body, true, true));
            enemybomb_body.setSleepingAllowed(true);

            canEnemyDropBomb = false;
            canEnemyDropBombAgain = false;
        }
    }

    public void AddEnemyBomber(float pX, float pY){

        SoundBomber();

        PlaneEnemyBomber = new SpriteBomberEnemy(pX, pY, tex_bomber_evil);
        PhysicsHandler physicsHandler = new PhysicsHandler(PlaneEnemyBomber);
        PlaneEnemyBomber.registerUpdateHandler(physicsHandler);
        physicsHandler.setVelocity(-DEMO_VELOCITY, 0);
        gameScene.attachChild(PlaneEnemyBomber);
    }


    // ===========================================================
    // Various internal methods
    // ===========================================================
    /*
	 * Обробник для клавіш телефона. Ми хочемо вийти, якщо
	 * користувач торкнеться кнопки НАЗАД
	 */
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // BACK is consumed so the default handling does not finish the activity. Leaving the game
        // goes through exitGame on the handler.
        if (pKeyCode == KeyEvent.KEYCODE_BACK
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            mHandler.post(exitGame);
            return true;
        } else {
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }

    @Override
    public void onLoadComplete() {
    }

    /////////////////////////////////////Sounds ////////////////////////////////////////////////

    public void SoundShoot() {
        // The default is true, so sound plays until the "Audio" preference is written as false.
        if (Audio.getBoolean("Audio", true)) {
            sound_tank_shoot.play();
        }
    }

    public void SoundExplosion() {
        if (Audio.getBoolean("Audio", true)) {
            sound_explosion.play();
        }
    }

    public void SoundNukeExplosion() {
        if (Audio.getBoolean("Audio", true)) {
            // The falling sound is stopped first, so it does not overlap the blast.
            sound_nuke_fall.stop();
            sound_nuke_explosion.play();
        }
    }

    public void SoundNukeFall() {
        if (Audio.getBoolean("Audio", true)) {
            sound_nuke_fall.play();
        }
    }

    public void SoundPlane() {
        if (Audio.getBoolean("Audio", true)) {
            sound_plane.play();
        }
    }

    public void SoundAlarm() {
        if (Audio.getBoolean("Audio", true)) {
            // The alarm loops until SoundAlarmStop is called.
            sound_alarm.setLooping(true);
            sound_alarm.play();
        }
    }

    public void SoundAlarmStop() {
        if (Audio.getBoolean("Audio", true)) {
            sound_alarm.stop();
        }
    }

    public void SoundPutArmour() {
        if (Audio.getBoolean("Audio", true)) {
            sound_put_armour.play();
        }
    }

    public void SoundBomber() {
        if (Audio.getBoolean("Audio", true)) {
            sound_bomber.play();
        }
    }

    public void SoundBossBomber() {
        if (Audio.getBoolean("Audio", true)) {
            // The boss bomber reuses the plane sound.
            sound_plane.play();
        }
    }

    public void SoundRocket() {
        if (Audio.getBoolean("Audio", true)) {
            sound_rocket.play();
        }
    }

    public void SoundWin() {
        if (Audio.getBoolean("Audio", true)) {
            sound_win.play();
        }
    }

    public void SoundDefeat() {
        if (Audio.getBoolean("Audio", true)) {
            sound_defeat.play();
        }
    }

    /////////////////////////////////////Music ////////////////////////////////////////////////


    Music mine_rock;
    Music miner_sound;
    Music nuclear_wind;
    Music nuclear_alarm;
    Music gota;


    public void MusicMineRock() {
        if (Audio.getBoolean("Audio", true)) {
            mine_rock.play();
        }
    }

    public void MusicMiner() {
        if (Audio.getBoolean("Audio", true)) {
            miner_sound.play();
        }

    }

    public void MusicNuclearWind() {
        if (Audio.getBoolean("Audio", true)) {
            nuclear_wind.play();
        }
    }

    public void MusicNuclearAlarm() {
        if (Audio.getBoolean("Audio", true)) {
            nuclear_alarm.play();
        }
    }

    public void MusicGota() {
        if (Audio.getBoolean("Audio", true)) {
            gota.play();
        }
    }

    //////////////////////////////Вичисление траектории///////////////////////////////

    public Vector2 CalculteTraject(float px, float py, float vx, float vy, float time) {

        float g = 9.80665f;

        Vector2 vector_velocity = new Vector2(vx, vy);
        Vector2 vector_start_position = new Vector2(px, py);

        // Position follows p + v*t + g*t^2/2. The gravity term is added because y grows downward
        // on screen. Example: p=(0,0), v=(10,-20), t=2 gives (20, -20.39).
        Vector2 vector_result = new Vector2(vector_velocity.x * time + vector_start_position.x,
                (g * time * time) / 2 + vector_velocity.y * time + vector_start_position.y);


        return vector_result;
    }


    public void DrawTraject(float px, float py, float vx, float vy) {

        // Aimers must hold at least 60 sprites. Point i is placed at time i, in whole-second steps
        // starting at the launch point.
        for (int i = 0; i < 60; i++) {

            float t = (float) i;

            Vector2 vector_result = CalculteTraject(px, py, vx, vy, t);
            Aimers.get(i).setPosition(vector_result.x, vector_result.y);

        }
    }

    private class SpriteBomberEnemy extends Sprite {

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);


        public SpriteBomberEnemy(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {


            float target2bomb = tank1.TankBody.getX();

            if(this.mX > 1200){
                mPhysicsHandler.setVelocityX(-DEMO_VELOCITY);
            }

            // The two flags make a one-shot trigger: the bomb is armed once per pass, when the
            // plane's x reaches the tank's x. It is armed again only after the plane wraps around.
            if (this.mX <= (target2bomb) && canEnemyDropBombAgain) {

                canEnemyDropBomb = true;
                canEnemyDropBombAgain = false;
            }


            // Once the plane is more than half a camera width (400 px) past the left edge, it
            // respawns at x 1400, y 50 and may bomb again.
            if (this.mX < (0-CAMERA_WIDTH/2)) {
                this.setPosition(1400, 50);
                canEnemyDropBombAgain = true;
            }


            super.onManagedUpdate(pSecondsElapsed);
        }
    }


    private class SpriteBomber extends Sprite {

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);


        public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            if (this.mX < 0) {
                mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
            }
            else if ((this.mX + this.getWidth()/3) >= BomberCoordTarget) {
                canDropBomb = true;
            }


            // The bomber is marked for removal once its right edge is past two camera widths (1600
            // px). This code only sets the flag.
            if (this.mX + this.getWidth() > CAMERA_WIDTH* 2) {
                is2RemoveBomber = true;
            }


            super.onManagedUpdate(pSecondsElapsed);
        }
    }

    private class SpritePlane extends Sprite {

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);


        public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {


            if (this.mX < 0) {
                mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
            }
            else if ((this.mX + this.getWidth()/3) >= NukeCoordTarget) {
                canDropNuke = true;
            }


            // The plane is marked for removal once its right edge is past 1600 px.
            if (this.mX + this.getWidth() > CAMERA_WIDTH* 2) {
                is2RemovePlane = true;
            }


            super.onManagedUpdate(pSecondsElapsed);
        }
    }


    private class Shuttle extends Sprite {

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

        public Shuttle(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            // Speed is re-read every frame, so changing VELOCITY_OF_SHUTTLE takes effect on the
            // next update. It starts at 0, so the shuttle stays put.
            mPhysicsHandler.setVelocityY(-VELOCITY_OF_SHUTTLE);

            // Above y 250 the shuttle climbs at twice the speed.
            if (this.getY() < 250) {
                mPhysicsHandler.setVelocityY(-2 * VELOCITY_OF_SHUTTLE);
            }

            super.onManagedUpdate(pSecondsElapsed);

        }
    }

    private class RockSprite extends Sprite {

        protected static final int getWeight = 0;

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

        public RockSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            // Fall speed is reapplied every frame from VELOCITY_OF_ROCK, 120 px/s by default.
            mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK);

            // Past y 480 the rock respawns above the screen at one of three heights, keeping its
            // x. This staggers the rocks' return times.
            if (this.mY > 480) {

                int rockSpawnpoint = rand.nextInt(3);

                if (rockSpawnpoint == 0) {
                    super.setPosition(super.getX(), -100);
                }

                if (rockSpawnpoint == 1) {
                    super.setPosition(super.getX(), -400);
                }

                if (rockSpawnpoint == 2) {
                    super.setPosition(super.getX(), -700);
                }

            }

            super.onManagedUpdate(pSecondsElapsed);

        }
    }


    private class GooSprite extends Sprite {

        protected static final int getWeight = 0;

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

        public GooSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            // Goo drifts left at VELOCITY_OF_GOO, 9 px/s by default.
            mPhysicsHandler.setVelocityX(-VELOCITY_OF_GOO);

            super.onManagedUpdate(pSecondsElapsed);

        }
    }


    private class GooDropSprite extends Sprite {

        protected static final int getWeight = 0;

        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

        public GooDropSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
            super(pX, pY, pTextureRegion);
            this.registerUpdateHandler(mPhysicsHandler);
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {

            // Drops fall at 1.5 times the rock speed: 180 px/s by default.
            mPhysicsHandler.setVelocityY(VELOCITY_OF_ROCK * 1.5f);

            // Past y 800 a drop respawns at -400, -1400 or -2000, keeping its x.
            if (this.mY > 800) {

                int rockSpawnpoint = rand.nextInt(3);

                if (rockSpawnpoint == 0) {
                    super.setPosition(super.getX(), -400);
                }

                if (rockSpawnpoint == 1) {
                    super.setPosition(super.getX(), -1400);
                }

                if (rockSpawnpoint == 2) {
                    super.setPosition(super.getX(), -2000);
                }

            }

            super.onManagedUpdate(pSecondsElapsed);

        }
    }

    @Override
    protected int getLayoutID() {
        // LayoutGameActivity inflates this layout and looks up the render surface by the id below.
        return R.layout.activity_tank;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutexample_rendersurfaceview;
    }
}
