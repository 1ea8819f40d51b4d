/*
 * Holds the bitmaps, texture names and geometry for the cube, and starts a dice roll. The
 * constructor decodes one bitmap per resource id and builds one centred quad per bitmap in a
 * vertex buffer, with matching texture coordinates, which the renderer and texture loader read.
 * rollDice notifies the registered deal listeners and fills a CounterState with three die values,
 * taken from a scripted roll or from Random. It then posts a dispatch task after delayMs.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.state.CounterState;
import app.state.DealListener;
import app.state.EmitWrapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

import androidx.constraintlayout.core.a_2;
import dice.DiceRoll;
import app.poker.straight.Flags;
import util.CardIndex;
import app.action.DispatchTask;
import app.core.BaseApplication;

public final class CubeTextures {
    public Bitmap[] faces;
    /**
     * CubeTextureLoader instances add themselves here in their constructor.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * DealListener entries, each one called at the start of rollDice.
     */
    public final ArrayList callbacks = new ArrayList();
    public final Context context;
    /**
     * Milliseconds that rollDice waits before posting its dispatch task; with the default, the
     * task runs about 3.5 seconds after the roll.
     */
    public int delayMs = 3500;
    public Bitmap[] sourceBitmaps;
    public FloatBuffer texCoordBuffer;
    /**
     * Sized to the bitmap count and filled by CubeTextureLoader.uploadTextures.
     */
    public int[] textureIds;
    public FloatBuffer vertexBuffer;

    public CubeTextures(Context context, int[] resIds) {
        this.context = context;
        loadBitmaps(resIds);
    }

    public static int[] buildFaceTypes(int card) {
        // Indices 0, 1, 3 and 4 each choose their own six-value set built from arguments 2 to 7;
        // index 2 and every other index share one set.
        int index = CardIndex.toIndex(card);
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            return new int[]{a_2.g(2), a_2.g(3), a_2.g(4), a_2.g(5), a_2.g(6), a_2.g(7)};
                        }
                        return new int[]{a_2.h(2), a_2.h(3), a_2.h(4), a_2.h(5), a_2.h(6), a_2.h(7)};
                    }
                    return new int[]{a_2.a(2), a_2.a(3), a_2.a(4), a_2.a(5), a_2.a(6), a_2.a(7)};
                }
                return new int[]{a_2.g(2), a_2.g(3), a_2.g(4), a_2.g(5), a_2.g(6), a_2.g(7)};
            }
            return new int[]{a_2.f(2), a_2.f(3), a_2.f(4), a_2.f(5), a_2.f(6), a_2.f(7)};
        }
        return new int[]{a_2.e(2), a_2.e(3), a_2.e(4), a_2.e(5), a_2.e(6), a_2.e(7)};
    }

    // Indices 2..6 map to faces 1..5, everything else to face 0
    public final Bitmap getFace(int card) {
        Bitmap[] faces = this.faces;
        // faces needs at least six entries for index 6 to resolve.
        int index = CardIndex.toIndex(card);
        if (index != 2) {
            if (index != 3) {
                if (index == 4) {
                    return faces[3];
                }
                if (index == 5) {
                    return faces[4];
                }
                if (index == 6) {
                    return faces[5];
                }
            } else {
                return faces[2];
            }
        } else {
            return faces[1];
        }
        return faces[0];
    }

    public final void loadBitmaps(int[] resIds) {
        Bitmap[] bitmapArr = new Bitmap[resIds.length];
        this.faces = bitmapArr;
        // faces and sourceBitmaps hold the same Bitmap objects.
        this.sourceBitmaps = new Bitmap[bitmapArr.length];
        for (int i = 0; i < resIds.length; i++) {
            this.sourceBitmaps[i] = BitmapFactory.decodeResource(this.context.getResources(), resIds[i]);
            this.faces[i] = this.sourceBitmaps[i];
        }
        int length = this.sourceBitmaps.length;
        this.textureIds = new int[length];
        // Each face needs 48 bytes, for four vertices of three floats at four bytes each; GL
        // vertex pointers require direct, native-order storage.
        ByteBuffer buffer = ByteBuffer.allocateDirect(length * 48);
        buffer.order(ByteOrder.nativeOrder());
        // Both buffers are rewound to position zero after filling, so GL reads from the first face
        // rather than past the last one.
        this.vertexBuffer = buffer.asFloatBuffer();
        for (int i = 0; i < length; i++) {
            int width = this.sourceBitmaps[i].getWidth();
            int height = this.sourceBitmaps[i].getHeight();
            float ySize;
            float xSize;
            // The longer side spans 2 units and the shorter one keeps the bitmap's aspect: 200 by
            // 100 gives x from -1 to 1 and y from -0.5 to 0.5, while a square bitmap takes the
            // else branch with both sides at 2.
            if (width > height) {
                ySize = height * 2.0F / width;
                xSize = 2.0F;
            } else {
                xSize = width * 2.0F / height;
                ySize = 2.0F;
            }
            float left = -xSize / 2.0F;
            float right = -left;
            float top = ySize / 2.0F;
            float bottom = -top;
            // Vertex order is bottom-left, bottom-right, top-left, top-right, which matches the
            // order of the texture coordinates below.
            float[] quad = {left, bottom, 0.0F, right, bottom, 0.0F, left, top, 0.0F, right, top, 0.0F};
            this.vertexBuffer.put(quad);
        }
        ((Buffer) this.vertexBuffer).position(0);
        // Bottom vertices take v of 1 and top ones v of 0, so the bitmap's first row appears at
        // the top of the quad; 32 bytes per face hold four pairs of floats.
        float[] uvs = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        ByteBuffer coordBuffer = ByteBuffer.allocateDirect(32 * length);
        coordBuffer.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = coordBuffer.asFloatBuffer();
        for (int i2 = 0; i2 < length; i2++) {
            this.texCoordBuffer.put(uvs);
        }
        ((Buffer) this.texCoordBuffer).position(0);
    }

    public final void rollDice() {
        EmitWrapper notify = new EmitWrapper(true);
        ArrayList callbacks = this.callbacks;
        // The size is read once, so the loop visits only the listeners present when it starts.
        int size = callbacks.size();
        int i = 0;
        while (i < size) {
            Object o = callbacks.get(i);
            i++;
            ((DealListener) o).onDealFinished(this, notify);
        }
        CounterState stats = new CounterState();
        // Two extra values are converted but not stored
        if (Flags.enabled) {
            DiceRoll roll = Flags.nextRoll();
            stats.count = a_2.d(roll.first);
            stats.step = a_2.d(roll.second);
            stats.max = a_2.d(roll.third);
            a_2.d(0);
            a_2.d(0);
        } else {
            Random random = new Random();
            stats.count = a_2.d(random.nextInt(6) + 1);
            stats.step = a_2.d(random.nextInt(6) + 1);
            stats.max = a_2.d(random.nextInt(6) + 1);
            a_2.d(random.nextInt(6) + 1);
            a_2.d(random.nextInt(6) + 1);
        }
        BaseApplication.postDelayed2(new DispatchTask(6, this, stats), this.delayMs);
    }
}
