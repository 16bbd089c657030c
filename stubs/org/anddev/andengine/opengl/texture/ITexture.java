// Stand-in for AndEngine's ITexture, written for this project: what a texture region lies on.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
}
