/*
 * Uploads the cube's bitmaps as GL textures and keeps the two flags the renderer checks before it
 * re-uploads. Each loader adds itself to the cube's listener list when it is built.
 */
package app.render;

import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public final class CubeTextureLoader {
    public final CubeTextures cube;
    public boolean needsUpload = false;
    public boolean uploaded = false;

    public CubeTextureLoader(CubeTextures cube) {
        this.cube = cube;
        cube.listeners.add(this);
    }

    /**
     * Writes six new texture names into cube.textureIds, then binds and fills one texture per
     * source bitmap in index order; it runs from the renderer's GL callbacks.
     */
    public final void uploadTextures(GL10 gl) {
        CubeTextures cube = this.cube;
        gl.glGenTextures(6, cube.textureIds, 0);
        for (int i = 0; i < cube.sourceBitmaps.length; i++) {
            gl.glBindTexture(3553, cube.textureIds[i]);
            gl.glTexParameterf(3553, 10241, 9728.0f);
            gl.glTexParameterf(3553, 10240, 9729.0f);
            gl.glTexParameterf(3553, 10242, 33071.0f);
            gl.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, cube.sourceBitmaps[i], 0);
            // Set inside the loop, so it stays false when there are no source bitmaps.
            this.uploaded = true;
        }
    }
}
