/*
 * Draws one 3D weapon mesh inside this entity's 2D bounds and can spin it in place. setWeapon
 * picks a mesh group and its textures from shared loader and sprite tables by weapon type number.
 * update advances the turn angle while the model is not active. render lights the scene, fits the
 * mesh to the shorter side of the bounds, applies a per-type scale, offset and mesh transform,
 * then draws. update and render are synchronized on the instance, so the angle they share cannot
 * change in the middle of a draw.
 */
package com.app.game.ui;

import android.opengl.Matrix;

import com.game.model.ModelLoader;
import com.game.model.SpriteBank;
import com.app.graphics.Canvas;
import com.game.engine.MeshGroup;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

public class WeaponModel extends Entity {
	
	/**
	 * Owned mesh group, replaced and released by setWeapon and released and set to null by
	 * dispose; render skips all 3D drawing while it is null.
	 */
	private MeshGroup model;
	/**
	 * Chooses a case in both setWeapon and render, which handle only the values 1 through 20.
	 */
	private int weaponType;
	
	/**
	 * Counts update calls, including paused ones.
	 */
	private int frameCount;
	
	/**
	 * While true the angle holds still. reset sets it and resume clears it, which lets update
	 * start turning the model.
	 */
	private boolean active;
	private boolean paused;
	
	/**
	 * One depth used for both the model position and the light's z, so the light keeps its
	 * distance when the model moves in depth.
	 */
	private float zOffset;
	/**
	 * Added in render to every component of the light's second and third color triples.
	 */
	private float brightness;
	
	/**
	 * Multiplier on the fitted size; the constructor sets it to 1 and nothing here changes it.
	 */
	private float scale;
	/**
	 * Degrees passed to setRotation; reset puts it at 90.
	 */
	private float angle;
	
	/**
	 * Scratch 4x4 matrix in the android.opengl.Matrix array layout, rebuilt in each render before
	 * a mesh receives it.
	 */
	private float matrix[];
	
	public WeaponModel(int weaponType, int x, int y, int width, int height) {
		super(x, y, width, height);
		
		// setWeapon runs before scale and matrix are assigned, which works because it reads
		// neither.
		setWeapon(weaponType);
		
		scale = 1.f;
		matrix = new float[16];
		
		reset();
	}
	
	/**
	 * Releases the previous model, then builds a new MeshGroup. Model slot and sprite row do not
	 * follow the type number: type 4 uses model 4 with sprite row 3, and type 11 uses model 21
	 * with sprite row 19. The first string passed to setTextures is the mesh name that render
	 * looks up with getMesh for the same type, so both switches must change together.
	 */
	public void setWeapon(int weaponType) {
		this.weaponType = weaponType;
		
		if (model != null)
			model.release();
		
		// Default brightness for every type; only type 1 lowers it to 0 after its model is built.
		setBrightness(0.6f);
		
		switch (this.weaponType) {
		case 1:
			// Every case passes sprite row entries 0, 1 and 2, with null in the slot between the
			// first two.
			model = new MeshGroup(ModelLoader.weaponModels[1], null, null);
			model.setTextures("colt1911_white",
					SpriteBank.weaponSprites[1][0],
					null,
					SpriteBank.weaponSprites[1][1],
					SpriteBank.weaponSprites[1][2]);
			setBrightness(0.f);
			break;
		case 2:
			model = new MeshGroup(ModelLoader.weaponModels[0], null, null);
			model.setTextures("m16",
					SpriteBank.weaponSprites[0][0],
					null,
					SpriteBank.weaponSprites[0][1],
					SpriteBank.weaponSprites[0][2]);
			break;
		case 3:
			model = new MeshGroup(ModelLoader.weaponModels[2], null, null);
			model.setTextures("remington870",
					SpriteBank.weaponSprites[2][0],
					null,
					SpriteBank.weaponSprites[2][1],
					SpriteBank.weaponSprites[2][2]);
			break;
		case 4:
			model = new MeshGroup(ModelLoader.weaponModels[4], null, null);
			model.setTextures("at4",
					SpriteBank.weaponSprites[3][0],
					null,
					SpriteBank.weaponSprites[3][1],
					SpriteBank.weaponSprites[3][2]);
			break;
		case 5:
			model = new MeshGroup(ModelLoader.weaponModels[5], null, null);
			model.setTextures("minigun",
					SpriteBank.weaponSprites[4][0],
					null,
					SpriteBank.weaponSprites[4][1],
					SpriteBank.weaponSprites[4][2]);
			break;
		case 6:
			model = new MeshGroup(ModelLoader.weaponModels[7], null, null);
			model.setTextures("AK-47",
					SpriteBank.weaponSprites[5][0],
					null,
					SpriteBank.weaponSprites[5][1],
					SpriteBank.weaponSprites[5][2]);
			break;
		case 7:
			model = new MeshGroup(ModelLoader.weaponModels[8], null, null);
			model.setTextures("m4super",
					SpriteBank.weaponSprites[6][0],
					null,
					SpriteBank.weaponSprites[6][1],
					SpriteBank.weaponSprites[6][2]);
			break;
		case 8:
			model = new MeshGroup(ModelLoader.weaponModels[9], null, null);
			model.setTextures("p90",
					SpriteBank.weaponSprites[7][0],
					null,
					SpriteBank.weaponSprites[7][1],
					SpriteBank.weaponSprites[7][2]);
			break;
		case 9:
			model = new MeshGroup(ModelLoader.weaponModels[10], null, null);
			model.setTextures("Revolver",
					SpriteBank.weaponSprites[8][0],
					null,
					SpriteBank.weaponSprites[8][1],
					SpriteBank.weaponSprites[8][2]);
			break;
		case 10:
			model = new MeshGroup(ModelLoader.weaponModels[11], null, null);
			model.setTextures("smg_uzi",
					SpriteBank.weaponSprites[9][0],
					null,
					SpriteBank.weaponSprites[9][1],
					SpriteBank.weaponSprites[9][2]);
			break;
		case 11:
			model = new MeshGroup(ModelLoader.weaponModels[21], null, null);
			model.setTextures("Thompson",
					SpriteBank.weaponSprites[19][0],
					null,
					SpriteBank.weaponSprites[19][1],
					SpriteBank.weaponSprites[19][2]);
			break;
		case 12:
			model = new MeshGroup(ModelLoader.weaponModels[19], null, null);
			model.setTextures("m1887",
					SpriteBank.weaponSprites[17][0],
					null,
					SpriteBank.weaponSprites[17][1],
					SpriteBank.weaponSprites[17][2]);
			break;
		case 13:
			model = new MeshGroup(ModelLoader.weaponModels[13], null, null);
			model.setTextures("famas",
					SpriteBank.weaponSprites[11][0],
					null,
					SpriteBank.weaponSprites[11][1],
					SpriteBank.weaponSprites[11][2]);
			break;
		case 14:
			model = new MeshGroup(ModelLoader.weaponModels[16], null, null);
			model.setTextures("mp5",
					SpriteBank.weaponSprites[14][0],
					null,
					SpriteBank.weaponSprites[14][1],
					SpriteBank.weaponSprites[14][2]);
			break;
		case 15:
			model = new MeshGroup(ModelLoader.weaponModels[14], null, null);
			model.setTextures("g36",
					SpriteBank.weaponSprites[12][0],
					null,
					SpriteBank.weaponSprites[12][1],
					SpriteBank.weaponSprites[12][2]);
			break;
		case 16:
			model = new MeshGroup(ModelLoader.weaponModels[15], null, null);
			model.setTextures("glock18",
					SpriteBank.weaponSprites[13][0],
					null,
					SpriteBank.weaponSprites[13][1],
					SpriteBank.weaponSprites[13][2]);
			break;
		case 17:
			model = new MeshGroup(ModelLoader.weaponModels[20], null, null);
			model.setTextures("spas12",
					SpriteBank.weaponSprites[18][0],
					null,
					SpriteBank.weaponSprites[18][1],
					SpriteBank.weaponSprites[18][2]);
			break;
		case 18:
			model = new MeshGroup(ModelLoader.weaponModels[17], null, null);
			model.setTextures("k-2",
					SpriteBank.weaponSprites[15][0],
					null,
					SpriteBank.weaponSprites[15][1],
					SpriteBank.weaponSprites[15][2]);
			break;
		case 19:
			model = new MeshGroup(ModelLoader.weaponModels[12], null, null);
			model.setTextures("ump45",
					SpriteBank.weaponSprites[10][0],
					null,
					SpriteBank.weaponSprites[10][1],
					SpriteBank.weaponSprites[10][2]);
			break;
		case 20:
			model = new MeshGroup(ModelLoader.weaponModels[18], null, null);
			model.setTextures("ksg15",
					SpriteBank.weaponSprites[16][0],
					null,
					SpriteBank.weaponSprites[16][1],
					SpriteBank.weaponSprites[16][2]);
			break;
		}
	}
	
	/**
	 * Stops the turn and puts the angle back to 90 degrees, whatever angle update had reached.
	 */
	public void reset() {
		active = true;
		angle = 90.f;
	}
	
	/**
	 * Clearing active lets update add 2 degrees per call; from 90, 45 updates reach 180.
	 */
	public void resume() {
		active = false;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
	public void setZOffset(float offset) {
		this.zOffset = offset;
	}
	
	/**
	 * Called only from setWeapon, so brightness follows the chosen weapon type.
	 */
	private void setBrightness(float brightness) {
		this.brightness = brightness;
	}
	
	@Override
	public void dispose() {
		// Nulling model makes any later render skip the 3D branch, which is also the only place
		// that reads the nulled matrix.
		if (model != null) {
			model.release();
			model = null;
		}
		
		matrix = null;
		super.dispose();
	}
	
	@Override
	public synchronized int update() {
		// Counted before the pause check, so it advances on every call.
		frameCount++;
		
		// turn the model 2 degrees per update until reset() stops it
		if (!paused && !active)
			angle += 2.f;

		return super.update();
	}
	
	@Override
	public synchronized void render(Canvas canvas) {
		
		Bounds bounds = getBounds();
		
		if (model != null) {
		
			// Depth testing is on only while the mesh draws and is turned off again before
			// super.render.
			canvas.setDepthTest(true);
			
			// y is measured from the bottom of the canvas
			int x = bounds.x + bounds.offsetX;
			// Converts to a bottom-up y: with a canvas height of 800, bounds.y of 100 and offsetY
			// of 0, y is 700.
			int y = canvas.height - (bounds.y + bounds.offsetY);
			
			canvas.resetLights();
			// Places one light 400 right of and 600 above the model centre, at z 2000 plus
			// zOffset. With the default brightness of 0.6, the second and third triples become 1.4
			// and 1.45, while type 1 with brightness 0 keeps 0.8 and 0.85. The first triple stays
			// at 0.3.
			canvas.setLight(x+400, y+600,
					2000.f+zOffset,
					0.3f, 0.3f, 0.3f,
					0.8f+brightness, 0.8f+brightness, 0.8f+brightness,
					0.85f+brightness, 0.85f+brightness, 0.85f+brightness,
					100000.f);
				
			// Fits the shorter side: bounds of 200 by 100 at scale 1 give 100, which each case
			// then multiplies by its own factor.
			float size = bounds.width < bounds.height ? bounds.width*scale : bounds.height*scale;
			
			// Base rotation for all types; cases 8, 10 and 15 replace it with the angle plus 90 or
			// 180.
			model.setRotation(angle);
			
			// Each case sets position with a per-type vertical nudge, sets a uniform scale, gives
			// the named mesh a transform for this draw, draws the group, then clears that
			// transform.
			switch (weaponType) {
			case 1:	
				model.setPosition(x, y, zOffset);
				
				// For example, a fitted size of 100 becomes about 17.86, used on all three axes.
				size *= 0.178571f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("colt1911_white", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("colt1911_white", false).clearTransform();
				
				break;
			case 2:
				model.setPosition(x, y, zOffset);
				
				// A fitted size of 100 gives a scale of 2.5.
				size *= 0.025f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("m16", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("m16", false).clearTransform();
				
				break;
			case 3:
				// Drawn 10 units lower than the bounds centre in the bottom-up y.
				model.setPosition(x, y-10, zOffset);
				
				size *= 0.025f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				// Instead of the scratch matrix, this mesh copies the transform of the group's
				// bone_main mesh between a push and a pop, so the reset matrix above is not used
				// here.
				model.getMesh("remington870", false).pushTransform();
				model.getMesh("remington870", false).setTransform(model.getMesh("bone_main", false).transform);
				model.draw(canvas);
				model.getMesh("remington870", false).popTransform();
				model.getMesh("remington870", false).clearTransform();
				
				break;
			case 4:
				model.setPosition(x, y, zOffset);
				
				size *= 0.028571f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("at4", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("at4", false).clearTransform();
				
				break;
			case 5:
				model.setPosition(x, y, zOffset);
				
				size *= 0.02f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("minigun", false).pushTransform();
				// Same push, copy from bone_main, and pop sequence as type 3.
				model.getMesh("minigun", false).setTransform(model.getMesh("bone_main", false).transform);
				model.draw(canvas);
				model.getMesh("minigun", false).popTransform();
				model.getMesh("minigun", false).clearTransform();
				
				break;
			case 6:
				model.setPosition(x, y, zOffset);
				
				size *= 0.0764699f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				// Shifts the mesh 1 unit back along z in its own transform; cases 7, 8, 10, 18 and
				// 19 use other shifts along z or x.
				Matrix.translateM(matrix, 0, 0.f, 0.f, -1.f);
				model.getMesh("AK-47", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("AK-47", false).clearTransform();
				
				break;
			case 7:
				model.setPosition(x, y-25, zOffset);
				
				size *= 0.0749994f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				Matrix.translateM(matrix, 0, 0.f, 0.f, 2.f);
				model.getMesh("m4super", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("m4super", false).clearTransform();
				
				break;
			case 8:
				model.setPosition(x, y, zOffset);
				
				size *= 0.046153203f;
				model.setScale(size, size, size);	
				// Replaces the base rotation with the angle plus 90 degrees for this type only.
				model.setRotation(angle+90.f);
				
				Matrix.setIdentityM(matrix, 0);
				Matrix.translateM(matrix, 0, 15.f, 0.f, 0.f);
				model.getMesh("p90", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("p90", false).clearTransform();
				
				break;
			case 9:
				model.setPosition(x, y, zOffset);
				
				size *= 0.142857f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("Revolver", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("Revolver", false).clearTransform();
				
				break;
			case 10:
				model.setPosition(x, y-35, zOffset);
				
				size *= 0.037930198f;
				model.setScale(size, size, size);	
				// Same quarter-turn override as type 8, together with a 35-unit downward nudge.
				model.setRotation(angle+90.f);
				
				Matrix.setIdentityM(matrix, 0);
				Matrix.translateM(matrix, 0, -3.f, 0.f, 0.f);
				model.getMesh("smg_uzi", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("smg_uzi", false).clearTransform();
				
				break;
			case 11:
				model.setPosition(x, y+20, zOffset);
				
				size *= 0.0295f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("Thompson", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("Thompson", false).clearTransform();
				
				break;
			case 12:
				model.setPosition(x, y-10, zOffset);
				
				size *= 0.031f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("m1887", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("m1887", false).clearTransform();
				
				break;
			case 13:
				model.setPosition(x, y, zOffset);
				
				size *= 0.0268f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("famas", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("famas", false).clearTransform();
				
				break;
			case 14:
				model.setPosition(x, y, zOffset);
				
				size *= 0.0288f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("mp5", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("mp5", false).clearTransform();
				
				break;
			case 15:
				model.setPosition(x, y, zOffset);
				
				size *= 0.0135f;
				model.setScale(size, size, size);
				// Half-turn override: the angle plus 180 degrees.
				model.setRotation(angle+180.f);
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("g36", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("g36", false).clearTransform();
				
				break;
			case 16:
				model.setPosition(x, y, zOffset);
				
				size *= 0.056f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("glock18", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("glock18", false).clearTransform();
				
				break;
			case 17:
				model.setPosition(x, y+15, zOffset);
				
				size *= 0.031f;
				model.setScale(size, size, size);	
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("spas12", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("spas12", false).clearTransform();
				
				break;
			case 18:
				model.setPosition(x, y+30, zOffset);
				
				size *= 0.0335f;
				model.setScale(size, size, size);
				
				Matrix.setIdentityM(matrix, 0);
				// Pushes this mesh 9 units along z, combined with a 30-unit upward nudge.
				Matrix.translateM(matrix, 0, 0.f, 0.f, 9.f);
				model.getMesh("k-2", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("k-2", false).clearTransform();
				
				break;
			case 19:
				model.setPosition(x, y+26, zOffset);
				
				size *= 0.029f;
				model.setScale(size, size, size);
				
				Matrix.setIdentityM(matrix, 0);
				// Moves this mesh 8 units back along z.
				Matrix.translateM(matrix, 0, 0.f, 0.f, -8.f);
				model.getMesh("ump45", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("ump45", false).clearTransform();
				
				break;
			case 20:
				model.setPosition(x, y-15, zOffset);
				
				size *= 0.033f;
				model.setScale(size, size, size);
				
				Matrix.setIdentityM(matrix, 0);
				model.getMesh("ksg15", false).setTransform(matrix);
				model.draw(canvas);
				model.getMesh("ksg15", false).clearTransform();
				
				break;
			}
			
			// Reached after every case, including unmatched types that draw nothing.
			canvas.setDepthTest(false);
		}
		
		// Runs whether or not a model exists, after the mesh, with depth testing already off.
		super.render(canvas);
		
	}

	public void play() {
		// Starts the turn in the same way as resume.
		resume();
	}
}
