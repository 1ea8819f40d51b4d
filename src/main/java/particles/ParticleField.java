/*
 * Draws each listed particle with the one image: moved to its x and y, turned by its rotation in
 * degrees and faded by its alpha.
 */
package particles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

/** The view a ParticleEmitter adds over the screen to draw its active particles. */
public final class ParticleField extends View {
    public ArrayList particles = new ArrayList();
    public Drawable image;

    public ParticleField(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        int halfWidth = image.getIntrinsicWidth() / 2;
        int halfHeight = image.getIntrinsicHeight() / 2;
        // Iterates a copy, so changes to the list during a frame cannot disturb the loop.
        for (Object item : new ArrayList(particles)) {
            Particle particle = (Particle) item;
            canvas.save();
            canvas.translate(particle.x, particle.y);
            canvas.rotate(particle.rotation);
            // Bounds centred on the origin put the image's middle on the particle and turn it
            // about that point.
            image.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
            image.setAlpha(particle.alpha);
            image.draw(canvas);
            canvas.restore();
        }
    }
}
