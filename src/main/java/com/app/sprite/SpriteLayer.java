/*
 * Manages a fixed array of actor slots. Each update compacts live sprites into a scratch list,
 * runs collideWith for mode 2 sprites, then resolveCollisions and each actor's update, and counts
 * cooldowns down. draw places the camera at the role 1 sprite, adds up to four lights, draws the
 * sprites by repeated selection and ends the frame. Sprites whose type and role are both -1,
 * called inert below, are skipped by collisions, updates, drawing and start/stop. Free slots are
 * null, and addSprite fills the first one.
 */
package com.app.sprite;

import com.app.graphics.Canvas;
import com.app.util.HitTest;

/** Sprite layer manages list of sprites - collision checks and drawing.
 * Override updateSprites method to change collisions logic */
public class SpriteLayer  extends Entity {

    /**
     * Slot array. A null entry is free, and each actor's slot field holds its index here.
     */
    protected Actor sprites[];
    /**
     * Rebuilt by updateSprites: entries below activeCount are the non-dead sprites in slot order,
     * and the rest are null.
     */
    private Actor activeSprites[];
    private int activeCount;

    /**
     * Buffers filled, returned and overwritten by sortedSprites, all sized to the slot count.
     */
    private Actor sortedSprites[];
    private int sortIndices[];
    private float sortKeys[];
    /**
     * Chooses the tie-break that drawSprites uses.
     */
    private int sortMode;
    
    /** Create layer with its bounds and the number of sprite slots
     * it will allocate for sprite management */
    public SpriteLayer(float x, float y, float w, float h, int mapSize) {
    	super (x, y, w, h);
        // Every array has mapSize entries, so with mapSize 0 addSprite always returns -1.
        sprites = new Actor[mapSize];
        activeSprites = new Actor[mapSize];
        sortedSprites = new Actor[mapSize];
        sortIndices = new int[mapSize];
        sortKeys = new float[mapSize];
        sortMode = 0;
    }

    /** Release all sprites and buffers */
    @Override
    public void reset() {
        // Actors are released before the array is dropped. Afterwards getPlayer returns null and
        // every sprite loop checks for a null array, so updates and draws touch no sprites.
        if (sprites != null) {
            releaseAll();
            sprites = null;
        }
        activeSprites = null;
        activeCount = 0;
        sortedSprites = null;
        sortIndices = null;
        sortKeys = null;
        super.reset();
    }

	/** Process all the active sprites on the map */
    @Override
    public int update() {
    	// Sprites are updated before the base entity's own update, whose result is returned.
    	updateSprites();
    	return super.update();
    }

    /** Draw all the sprites on the canvas */
    @Override
    public void draw(Canvas gr) {
    	// Without a player the camera and lights are left untouched, but sprites are still drawn
    	// and the frame is still ended.
    	if (getPlayer() != null) {
        	drawPlayerView(false, gr);
        	gr.clearLights();
	        // Slot of the first visible, loaded sprite, or -1. The second pass skips this slot so
	        // it is not lit twice.
	        int mp = -1;
	        {
	            int spriteCount = 0;
	            int i;
	            for (i = 0; i < sprites.length; ++i) {
	                if (sprites[i] != null
	                    && sprites[i].visible
	                    && sprites[i].loaded) {
	                    // Y is negated here as in the camera setup, so lights and camera share the
	                    // same flipped axis.
	                    gr.addLight(sprites[i].position.x, -sprites[i].position.y,
	                    		sprites[i].position.z,
	                    		sprites[i].angle,
	                    		sprites[i].scaleX, sprites[i].scaleY, sprites[i].alpha);
	                    mp = i;
	                    ++spriteCount;
	                    break;
	                }
	            }
	            for (i = 0; i < sprites.length; ++i) {
	            	if (sprites[i] != null
	            			&& sprites[i].visible 
	            			&& i != mp) {
	            		// At most four lights in total, and this pass does not require loaded.
	            		// With visible sprites in slots 0 to 5 and only slot 2 loaded, slots 2, 0,
	            		// 1 and 3 get lights, and slot 4 ends the loop.
	            		if (spriteCount < 4) {
	                        gr.addLight(sprites[i].position.x, -sprites[i].position.y,
	                        		sprites[i].position.z,
	                        		sprites[i].angle,
	                        		sprites[i].scaleX, sprites[i].scaleY, sprites[i].alpha);
	                        ++spriteCount;
	            		} else {
	            			break;
	            		}
	            	}
	            }
            }
        }
    	drawSprites(gr);
    	gr.endFrame();
        super.draw(gr);
    }

    /** Set sorting mode for the sprites - 0 sorts by priority and depth,
     * any other value by priority and distance from the player */
    public void setSortMode(int mode) {
    	sortMode = mode;
    }
    
    /** Prepare matrix to draw the frame from player's point of view */
	public void drawPlayerView(boolean onlyTransformation, Canvas gr) {
		// Passes near clip 10, far clip 100000 and field of view 25.
		drawPlayerViewAt(onlyTransformation, 10f, 100000f, 25f, gr);
	}

	public void drawPlayerViewAt(boolean onlyTransformation,
			float nearClip, float farClip, float fieldOfView,
			Canvas gr) {
		Shape player = getPlayer();
		if (player != null) {
			gr.setPerspective(onlyTransformation, nearClip, farClip, fieldOfView);
        	// The Y components of position, look target and up vector are all negated to match the
        	// lights.
        	gr.lookAt(player.position.x, -player.position.y,
        			player.position.z,
        			player.lookX, -player.lookY, player.lookZ,
        			player.upX, -player.upY, player.upZ);
        }
	}

    /** Find number of sprites with specified "type" */
    public int countType(int find) {
        // Counts every occupied slot with that type, whatever its role.
        int count = 0;
        if (sprites != null) {
            for (int i = 0; i < sprites.length; ++i) {
                if (sprites[i] != null
                    && sprites[i].type == find) {
                    ++count;
                }
            }
        }
        return count;
    }

    /** Gets the size of the handler, so you can access sprites directly */
    public int size() {
        // Returns the slot count, not the number of occupied slots; it is 0 after reset.
        return sprites == null ? 0 : sprites.length;
    }

    /** Resolve collisions for specified actor - steps the actor and nudges it
     * when it overlaps another active sprite */
    public void resolveCollisions(Actor sp) {
    	sp.beginResolve();
    	
    	sp.collided = false;
    	sp.blocked = false;
    	sp.stuck = false;

    	// The outer loop repeats only after a step sequence ended in a hit. It stops when
    	// stepIndex reaches stepTotal, or when a sequence finishes with no overlap.
    	while (sp.stepIndex < sp.stepTotal) {
	        boolean allowNextMove;
	        boolean hit;
	        do {
	            // Each iteration takes one step. A zero from nextStep ends the sequence after this
	            // step's overlap check.
	            allowNextMove = sp.nextStep() != 0;
	            hit = false;
	            // Only modes other than 0 and 2 test overlaps here; mode 2 sprites are collided in
	            // updateSprites instead.
	            if (sp.mode != 0 && sp.mode != 2) {
	                for (int i = 0; i < activeCount; ++i) {
	                    // An inert sp checks nothing. Since sp does not change, this exits on the
	                    // first iteration.
	                    if (sp.type == -1 && sp.role == -1) {
	                        break;
	                    }
	                    // Another sprite counts only if it is not inert and its mode is not 0, 2
	                    // or 3.
	                    if (activeSprites[i] != sp
	                        && !(activeSprites[i].type == -1
	                              && activeSprites[i].role == -1)
	                        && activeSprites[i].mode != 0
	                        && activeSprites[i].mode != 2
	                        && activeSprites[i].mode != 3
	                        && sp.overlaps(activeSprites[i])) {
	                        // Only the first overlapping sprite is handled: sp is nudged by zero
	                        // and the inner loop stops.
	                        sp.nudge(0, 0, 0);
	                        hit = true;
	                        break;
	                    }
	                }
	            }
	        } while (allowNextMove && !hit);
	        // keep stepping only after a collision was handled
	        if (!hit) {
	            return;
	        }
    	}
    }

    /** Removes dead sprites, then runs collision checks and updates
     * for every active sprite, once per step it asks for. Sprites in
     * cooldown only count their cooldown down. */
    public void updateSprites() {
        if (sprites != null) {
            int i;

            // Dead sprites lose their slot here, so addSprite can reuse it. Live sprites are
            // copied in slot order.
            activeCount = 0;
            for (i = 0; i < sprites.length; ++i) {
                if (sprites[i] != null) {
                    if (sprites[i].dead) {
                        sprites[i] = null;
                    } else {
                        activeSprites[activeCount] = sprites[i];
                        ++activeCount;
                    }
                }
            }

            // Clearing the tail keeps references from the previous tick out of the list.
            for (i = activeCount; i < activeSprites.length; ++i) {
                activeSprites[i] = null;
            }

            for (i = 0; i < activeCount; ++i) {
                // stepCount gives the number of passes this tick; zero or negative runs none.
                int steps = activeSprites[i].stepCount();
                while (steps-- > 0) {
                    activeSprites[i].prevStep = activeSprites[i].curStep;
                    // Inert sprites only count their cooldown down.
                    if (activeSprites[i].type != -1 || activeSprites[i].role != -1) {
                        // Cooldown blocks collisions and update but still counts down once per
                        // pass. Cooldown 2 with 3 steps skips two passes and runs the third.
                        if (activeSprites[i].cooldown == 0) {
                            // mode 2 sprites are checked against the other active sprites
                            if (activeSprites[i].mode == 2) {
                                // A mode 2 sprite calls collideWith on every other active sprite
                                // that is not inert and has a nonzero mode, stopping once the
                                // caller is dead.
                                for (int j = 0; (j < activeCount)
                                         && (!activeSprites[i].dead);
                                     ++j) {
                                    if ((j != i) && !(activeSprites[j].type == -1
                                         && activeSprites[j].role == -1)
                                        && activeSprites[j].mode != 0
                                        && !activeSprites[i].dead) {
                                        activeSprites[i].collideWith(activeSprites[j]);
                                    }
                                }
                            }
                            // Death is rechecked after each call, so a sprite found dead skips the
                            // rest of the pass. It keeps its slot until the next updateSprites.
                            if (!activeSprites[i].dead) {
                                resolveCollisions(activeSprites[i]);
                            }
                            if (!activeSprites[i].dead) {
                                activeSprites[i].update();
                            }
                        }
                    }
                    if (!activeSprites[i].dead) {
                        if (activeSprites[i].cooldown > 0) {
                            --activeSprites[i].cooldown;
                        }
                    }
                }
            }
        }
    }

    /** Draw all sprites from the handler collection */
    public void drawSprites(Canvas gr)
    {
        int i, npos;
        float plx, ply, pld;
        Shape player = getPlayer();
        if (sprites != null) {
            // Each pass scans every slot for the lowest-priority sprite that is ready, not inert
            // and not yet queued, draws it and marks it queued. Passes repeat until none is left,
            // so each drawn sprite costs one full scan.
            do {
                npos = -1;
                for (plx = 10000,
                         ply = 1e8f,
                         pld = 0,
                         i = 0;
                     i < sprites.length;
                     ++i) {
                    if (sprites[i] != null) {
                        if ((sprites[i].type != -1 
                        		|| sprites[i].role != -1)
                            && sprites[i].queued == 0
                            && sprites[i].ready) {
                            // Mode 0 breaks priority ties by smaller position.z. With equal
                            // priority, a sprite at z 3 is drawn before one at z 7.
                            if (sortMode == 0) {
                                if ((sprites[i].priority < plx)
                                    || ((sprites[i].priority == plx)
                                        && (sprites[i].position.z < ply)
                                    )
                                    ) {
                                    plx = sprites[i].priority;
                                    ply = sprites[i].position.z;
                                    npos = i;
                                }
                            } else if (player != null) {
                            	// Other modes break ties by the larger HitTest.distance over x and
                            	// z to the player, so farther sprites are drawn first. Without a
                            	// player, these modes choose no sprite.
                            	float dst = HitTest
                                	.distance(sprites[i].position.x,
	                                		sprites[i].position.z,
	                                		player.position.x,
	                                		player.position.z);
	                            if ((sprites[i].priority < plx)
	                                || ((sprites[i].priority == plx)
	                                    && (dst > pld)
	                                )
	                                ) {
	                                plx = sprites[i].priority;
	                                pld = dst;
	                                npos = i;
	                            }
                            }
                        }
                    }
                }
                if (npos != -1) {
                    sprites[npos].queued = 1;
                    sprites[npos].draw(gr);
                }
            } while (npos != -1);
            // Clearing queued lets the next draw consider every sprite again.
            for (i = 0; i < sprites.length; ++i) {
                if (sprites[i] != null) {
                    sprites[i].queued = 0;
                }
            }
        }
    }

    /** queries or creates new one actor with specified properties */
    public Shape obtainShape(
    						float dx, float dy, float dz, 
                            float p3x, float p3y, float p3z, 
                            float zrot, float xrot, float yrot) {
        // An existing role 1 sprite is reconfigured with setup. Otherwise a new Shape is built and
        // stored.
        Shape result = getPlayer();
        if (result == null) {
            result = new Shape(
            					dx, dy, dz, 
                                p3x, p3y, p3z, 
                                zrot, xrot, yrot);
            // With no free slot, the new shape is released and null is returned.
            if (addSprite(result) == -1) {
                result.release();
                result = null;
            }
        } else {
            result.setup(
            				dx, dy, dz, 
                            p3x, p3y, p3z, 
                            zrot, xrot, yrot);
        }
        return result;	
    }
    
    /** Obtain/create sized shaped 3D sprite object */
    public Shape obtainSizedShape(
			float dx, float dy, float dz, 
            float p3x, float p3y, float p3z, 
            float zrot, float xrot, float yrot,
            float size) {
        Shape result = getPlayer();
        if (result == null) {
            result = new Shape(
            					dx, dy, dz, 
                                p3x, p3y, p3z, 
                                zrot, xrot, yrot);
            if (addSprite(result) == -1) {
                result.release();
                return null;
            }
        }
        // Unlike obtainShape, setupSized runs on an existing shape as well as on a new one.
        result.setupSized(
        				dx, dy, dz, 
                        p3x, p3y, p3z, 
                        zrot, xrot, yrot, size);
        return result;	
    }

    /** Find the first sprite with role 1 - the player */
    public Shape getPlayer() {
    	// The role 1 sprite must be a Shape, or the cast throws ClassCastException.
    	return (Shape) findSprite(1, 0);
    }
    
    /** Find sprite with specified role; index counts the
     * matching sprites to skip. */
    private Actor findSprite(int role, int index) {
    	// index counts matches to skip: index 1 returns the second sprite with that role. A
    	// negative index never reaches 0 and yields null.
    	Actor p = null;
        if (sprites != null) {
            for (int i = 0; i < sprites.length; ++i) {
                if (sprites[i] != null
                        && sprites[i].role == role) {
                    if (index == 0) {
                        p = sprites[i];
                        break;
                    }
                    --index;
                }
            }
        }
        return p;
    }

    /** Find next empty slot at the sprites map and set it to actor */
    public int addSprite(Actor sp) {
        int res = -1;
        if (sprites != null) {
            // Takes the lowest free slot and returns its index, or -1 when the array is full or
            // after reset.
            for (int i = 0; i < sprites.length; ++i) {
                if (sprites[i] == null) {
                    sprites[i] = sp;
                    sprites[i].attach(this);
                    sprites[i].slot = i;
                    res = i;
                    break;
                }
            }
        }
        return res;
    }

    /** Find sprite that has a type but no role; index counts the
     * matching sprites to skip. */
    public Actor findSpawned(int index) {
    	Actor p = null;
        if (sprites != null) {
            for (int i = 0; i < sprites.length; ++i) {
            	// Matches any typed sprite that has no role, skipping index matches first.
            	if (sprites[i] != null
            			&& sprites[i].type != -1
            			&& sprites[i].role == -1) {
                    if (index == 0) {
                        p = sprites[i];
                        break;
                    }
                    --index;
                }
            }
        }
        return p;
    	
    }
    
    /** Find sprites of specified type and index on the board
     * Normally index is zero unless more than one
     * object of specified type on the board. */
    public Actor findSpriteOfType(int type, int index) {
    	Actor p = null;
        if (sprites != null) {
            for (int i = 0; i < sprites.length; ++i) {
                // Requires the exact type and role -1, so the role 1 player is never returned
                // here.
                if (sprites[i] != null
                        && sprites[i].type == type
                         && sprites[i].role == -1) {
                    if (index == 0) {
                        p = sprites[i];
                        break;
                    }
                    --index;
                }
            }
        }
        return p;
    }

	/** Release all objects in the map - to allow them to be collected by GC */
	private void releaseAll() {
		if (sprites != null) {
	        for (int i = 0; i < sprites.length; ++i) {
	            if (sprites[i] != null) {
	                sprites[i].release();
	                sprites[i] = null;
	            }
	        }
	    }
	}

	/** Sort the sprites according to specified sorting mode */
	public Actor[] sortedSprites(int mode) {
		if (sprites != null) {
			// Mode 2 sorts descending. Modes 1 and 2 use position.z as the key.
			boolean ascending = true;
			int spriteCount = 0;
			switch (mode) {
				case 2:
					ascending = false;
					break;
			}
			for (int i = 0; i < sprites.length; ++i) {
				// Sprites with type -1 are left out, including role sprites that have that type.
				if ((sprites[i] != null) 
						&& (sprites[i].type != -1)) {
					sortIndices[spriteCount] = i;
					switch (mode) {
						case 1:
						case 2:
							sortKeys[spriteCount] = sprites[i].position.z;
							break;
					}
					++spriteCount;
				}
			}
			HitTest.sort(sortKeys,
				sortIndices, 
				0, spriteCount-1, 
				ascending);
			// Entries past the sorted count are nulled. The returned array is shared and is
			// rewritten by the next call.
			for (int i = 0; i < sortedSprites.length; ++i) {
				if (i < spriteCount) {
					sortedSprites[i] = sprites[sortIndices[i]];
				} else {
					sortedSprites[i] = null;
				}
			}
			return sortedSprites;
		}
		return null;
	}

	/** causes all sprites to start moving */
	public void startAll() {
        if (sprites != null) {
            for (int i = 0; i < sprites.length; ++i) {
                // Inert sprites are not started, and stopAll skips them the same way.
                if (sprites[i] != null
                        && (sprites[i].type != -1
        				|| sprites[i].role != -1)) {
                	sprites[i].start();
                }
            }
        }
	}

	/** causes all sprites to stop moving */
	public void stopAll() {
        if (sprites != null) {
            for (int i = 0; i < sprites.length; ++i) {
                if (sprites[i] != null
                        && (sprites[i].type != -1
        				|| sprites[i].role != -1)) {
                	sprites[i].stop();
                }
            }
        }
	}
}
