/*
 * Draws a textured cube that turns a little further on every frame. Each frame clears the screen,
 * rotates by the shared static angle about an axis that drifts, and scales the cube. It then
 * re-uploads textures through the loader if needed and draws six quads from one vertex and
 * texture-coordinate buffer, each bound to its own texture. onSurfaceCreated sets GL state and
 * makes the first upload before drawing starts, and onSurfaceChanged rebuilds the perspective for
 * the new size.
 */
package app.render;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CubeRenderer implements GLSurfaceView.Renderer {
    /**
     * Static, so every renderer instance reads and advances the same angle; each drawn frame adds
     * 4.5 degrees, which is 80 frames per full turn.
     */
    public static float spinAngle;
    public final boolean mirrored;
    public float tiltX = 0.15f;
    public float tiltY = 1.0f;
    public final CubeTextureLoader uploader;

    public CubeRenderer(CubeTextures cube, boolean isInverted) {
        this.uploader = new CubeTextureLoader(cube);
        this.mirrored = isInverted;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl) {
        gl.glClear(16640);
        gl.glLoadIdentity();
        // Mirrored renderers rotate by the positive angle and the others by the negative, so two
        // views sharing spinAngle turn in opposite directions.
        if (!this.mirrored) {
            gl.glRotatef(-spinAngle, this.tiltX, this.tiltY, 0.0f);
        } else {
            gl.glRotatef(spinAngle, this.tiltX, this.tiltY, 0.0f);
        }
        gl.glScalef(0.6f, 0.6f, 0.6f);
        CubeTextureLoader loader = this.uploader;
        CubeTextures cube = loader.cube;
        // A pending re-upload runs only after an earlier upload has succeeded, and the pending
        // flag is cleared in both cases.
        if (loader.needsUpload) {
            if (loader.uploaded) {
                loader.uploadTextures(gl);
            }
            loader.needsUpload = false;
        }
        gl.glFrontFace(2305);
        gl.glEnableClientState(32884);
        gl.glEnableClientState(32888);
        gl.glVertexPointer(3, 5126, 0, cube.vertexBuffer);
        gl.glTexCoordPointer(2, 5126, 0, cube.texCoordBuffer);
        // Each face is drawn inside its own push/pop, so its rotation and its one-unit shift along
        // z do not carry over to the next face; the quads span two units, so the shift places each
        // one on a side of the cube.
        gl.glPushMatrix();
        gl.glTranslatef(0.0f, 0.0f, 1.0f);
        gl.glBindTexture(3553, cube.textureIds[0]);
        // Each face draws the four vertices of its own quad, at offsets 0, 4, 8, 12, 16 and 20 in
        // the shared buffers.
        gl.glDrawArrays(5, 0, 4);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(270.0f, 0.0f, 1.0f, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, 1.0f);
        gl.glBindTexture(3553, cube.textureIds[1]);
        gl.glDrawArrays(5, 4, 4);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, 1.0f);
        gl.glBindTexture(3553, cube.textureIds[2]);
        gl.glDrawArrays(5, 8, 4);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, 1.0f);
        gl.glBindTexture(3553, cube.textureIds[3]);
        gl.glDrawArrays(5, 12, 4);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(270.0f, 1.0f, 0.0f, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, 1.0f);
        gl.glBindTexture(3553, cube.textureIds[4]);
        gl.glDrawArrays(5, 16, 4);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, 1.0f);
        gl.glBindTexture(3553, cube.textureIds[5]);
        gl.glDrawArrays(5, 20, 4);
        gl.glPopMatrix();
        gl.glDisableClientState(32884);
        gl.glDisableClientState(32888);
        // The axis drifts on every frame: starting from tiltY 1.0, the first frame gives tiltY 2.0
        // and tiltX 1.15, and from then on tiltX trails tiltY by 0.85.
        spinAngle += 4.5f;
        float f = this.tiltY + 1.0f;
        this.tiltY = f;
        this.tiltX = f - 0.85f;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // A zero height is replaced by one to avoid dividing by zero; a 1080 by 1920 surface gives
        // an aspect of 0.5625.
        float aspect = (float) width / (height == 0 ? 1 : height);
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45.0f, aspect, 0.1f, 100.0f);
        gl.glMatrixMode(5888);
        gl.glLoadIdentity();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glDisable(3024);
        gl.glHint(3152, 4353);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glEnable(2884);
        gl.glShadeModel(7425);
        gl.glEnable(2929);
        gl.glClear(16640);
        // Texture names are created here, so each time the surface is recreated the bitmaps are
        // uploaded again.
        this.uploader.uploadTextures(gl);
        gl.glEnable(3553);
    }
}
